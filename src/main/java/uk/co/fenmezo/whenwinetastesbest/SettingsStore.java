/*
 * Persists display settings (24-hour mode, a system-time flag and a chosen time zone id) in the
 * private SETTINGS preferences file. Each value is kept in a field after its first read or write.
 * Setters commit synchronously before updating the field. The two zone-related setters push a
 * DateTimeZone to a BehaviorSubject, so subscribers learn of zone changes and late subscribers get
 * the latest one.
 */
package uk.co.fenmezo.whenwinetastesbest;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.subjects.BehaviorSubject;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTimeZone;
import uk.co.fenmezo.whenwinetastesbest.settings.SettingsContract;

public final class SettingsStore implements SettingsContract {
    private final Application application;
    /**
     * Starts with no value, so subscribers receive nothing until setSystemTime or setTimezone
     * runs.
     */
    private final BehaviorSubject<DateTimeZone> zoneSubject;
    /**
     * These caches are null until read or written; after that, preferences are no longer consulted
     * for them.
     */
    private Boolean hour24Cache;
    private String timezoneCache;
    private Boolean systemTimeCache;

    public SettingsStore(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
        this.zoneSubject = BehaviorSubject.create();
    }

    private final SharedPreferences getPreferences() {
        return this.application.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
    }

    @Override
    public BehaviorSubject<DateTimeZone> getUpdates() {
        return this.zoneSubject;
    }

    @Override
    public void setSystemTime(boolean systemTime) {
        getPreferences().edit().putBoolean("SystemTime", systemTime).commit();
        this.systemTimeCache = Boolean.valueOf(systemTime);
        // Emits the effective zone, which with the flag just set is either the device default or
        // the zone of the stored id.
        getUpdates().onNext(getTimeZone());
    }

    @Override
    public boolean is24HourMode() {
        Boolean cached = this.hour24Cache;
        boolean value = cached != null
                ? cached.booleanValue()
                : getPreferences().getBoolean("24HourMode", true);
        this.hour24Cache = Boolean.valueOf(value);
        return value;
    }

    @Override
    public void set24HourMode(boolean is24HourMode) {
        getPreferences().edit().putBoolean("24HourMode", is24HourMode).commit();
        this.hour24Cache = Boolean.valueOf(is24HourMode);
    }

    @Override
    public DateTimeZone getTimeZone() {
        DateTimeZone systemDefault;
        if (isSystemTime()) {
            systemDefault = DateTimeZone.getDefault();
            Intrinsics.checkNotNullExpressionValue(
                systemDefault, "{\n" + "                DateTi…etDefault()\n" + "            }"
            );
        } else {
            // With no stored id, forID(null) yields Joda's default zone; an unknown id makes forID
            // throw IllegalArgumentException.
            systemDefault = DateTimeZone.forID(getTimezoneId());
            Intrinsics.checkNotNullExpressionValue(
                systemDefault, "{\n" + "                DateTi…D(timezone)\n" + "            }"
            );
        }
        return systemDefault;
    }

    @Override
    public void setTimezone(String timezone) {
        getPreferences().edit().putString("Timezone", timezone).commit();
        this.timezoneCache = timezone;
        getUpdates().onNext(DateTimeZone.forID(timezone));
    }

    public String getTimezoneId() {
        String timezone = this.timezoneCache;
        // When no id was ever stored, the cache stays null, so each call reads preferences again.
        if (timezone == null) {
            timezone = getPreferences().getString("Timezone", null);
            this.timezoneCache = timezone;
        }
        return timezone;
    }

    public boolean isSystemTime() {
        Boolean cached = this.systemTimeCache;
        boolean value = cached != null
                ? cached.booleanValue()
                : getPreferences().getBoolean("SystemTime", true);
        this.systemTimeCache = Boolean.valueOf(value);
        return value;
    }
}
