package uk.co.fenmezo.whenwinetastesbest;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Maps a DateTimeZone value to the corresponding DateTime day.
 */
public interface DayResolver {
    DateTime toDay(DateTimeZone zone);
}
