/*
 * Declares the settings operations; getUpdates is a BehaviorSubject, so each new subscriber first
 * receives the latest zone it holds.
 */
package uk.co.fenmezo.whenwinetastesbest.settings;

import io.reactivex.subjects.BehaviorSubject;
import org.joda.time.DateTimeZone;

/**
 * The app's settings: the time zone shown, whether it follows the device, and the clock format.
 */
public interface SettingsContract {
    BehaviorSubject<DateTimeZone> getUpdates();

    void setSystemTime(boolean systemTime);

    boolean is24HourMode();

    void set24HourMode(boolean is24HourMode);

    DateTimeZone getTimeZone();

    void setTimezone(String timezone);
}
