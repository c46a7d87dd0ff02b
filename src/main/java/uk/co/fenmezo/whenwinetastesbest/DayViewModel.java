/*
 * Immutable value for a day view: a year range, the current day, a map of times to flavour
 * categories, an optional starting angle and a 24-hour flag. Instances come from the main
 * constructor, from a mask constructor that substitutes defaults for chosen arguments, or from
 * copy and copyWithDefaults. equals and hashCode use all six fields, so two views built from equal
 * values compare equal.
 */
package uk.co.fenmezo.whenwinetastesbest;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;

public final class DayViewModel extends NonInstantiableBase {
    private final int minYear;
    private final int maxYear;
    private final DateTime currentDay;
    private final Map<DateTime, FlavourCategory> dayData;
    private final Double initialAngle;
    private final boolean is24HourTime;

    public DayViewModel(int minYear, int maxYear, DateTime currentDay, Map<DateTime, ? extends FlavourCategory> dayData, Double initialAngle, boolean is24HourTime) {
        // Passes a null marker to the only accessible base constructor, which ignores it.
        super(null);
        Intrinsics.checkNotNullParameter(currentDay, "currentDay");
        Intrinsics.checkNotNullParameter(dayData, "dayData");
        this.minYear = minYear;
        this.maxYear = maxYear;
        this.currentDay = currentDay;
        // The cast only narrows the wildcard type; the caller's map is stored as given, not
        // copied, so later changes to it show through getDayData.
        this.dayData = (Map<DateTime, FlavourCategory>) dayData;
        this.initialAngle = initialAngle;
        this.is24HourTime = is24HourTime;
    }

    // Bit 8 of the mask selects the default day data, bit 32 the default 24-hour setting
    public DayViewModel(int minYear, int maxYear, DateTime currentDay, Map dayData, Double initialAngle, boolean is24HourTime, int mask, DefaultConstructorMarker marker) {
        // Bits other than 8 and 32 are ignored here; for example mask 40 (8 plus 32) yields an
        // empty map and a true flag whatever dayData and is24HourTime were passed, while mask 0
        // passes every argument through.
        this(minYear, maxYear, currentDay, (mask & 8) != 0 ? (Map) MapsKt.emptyMap() : dayData, initialAngle, (mask & 32) != 0 ? true : is24HourTime);
    }

    // Each set bit of the mask keeps the value of the source instance
    public static DayViewModel copyWithDefaults(DayViewModel source, int minYear, int maxYear, DateTime currentDay, Map dayData, Double initialAngle, boolean is24HourTime, int mask, Object marker) {
        // For example, mask 5 (1 plus 4) keeps source.minYear and source.currentDay and takes the
        // other four fields from the arguments; the marker is never read. With bit 4 or 8 clear, a
        // null currentDay or dayData argument fails the not-null check in copy.
        return source.copy((mask & 1) != 0 ? source.minYear : minYear, (mask & 2) != 0 ? source.maxYear : maxYear, (mask & 4) != 0 ? source.currentDay : currentDay, (mask & 8) != 0 ? source.dayData : dayData, (mask & 16) != 0 ? source.initialAngle : initialAngle, (mask & 32) != 0 ? source.is24HourTime : is24HourTime);
    }

    public final DayViewModel copy(
            int minYear,
            int maxYear,
            DateTime currentDay,
            Map<DateTime, ? extends FlavourCategory> dayData,
            Double initialAngle,
            boolean is24HourTime
    ) {
        Intrinsics.checkNotNullParameter(currentDay, "currentDay");
        Intrinsics.checkNotNullParameter(dayData, "dayData");
        return new DayViewModel(minYear, maxYear, currentDay, dayData, initialAngle, is24HourTime);
    }

    public final DateTime getCurrentDay() {
        return this.currentDay;
    }

    public final Map<DateTime, FlavourCategory> getDayData() {
        return this.dayData;
    }

    public final Double getInitialAngle() {
        return this.initialAngle;
    }

    public final int getMaxYear() {
        return this.maxYear;
    }

    public final int getMinYear() {
        return this.minYear;
    }

    public final boolean is24HourTime() {
        return this.is24HourTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DayViewModel)) return false;
        DayViewModel other = (DayViewModel) o;
        if (this.minYear != other.minYear) return false;
        if (this.maxYear != other.maxYear) return false;
        if (!Intrinsics.areEqual(this.currentDay, other.currentDay)) return false;
        if (!Intrinsics.areEqual(this.dayData, other.dayData)) return false;
        // Intrinsics.areEqual falls back to Double.equals, so two NaN angles count as equal, 0.0
        // differs from -0.0, and two null angles are equal.
        if (!Intrinsics.areEqual(this.initialAngle, other.initialAngle)) return false;
        return this.is24HourTime == other.is24HourTime;
    }

    @Override
    public int hashCode() {
        // Folds each field into a running total with multiplier 31 in declaration order; a null
        // angle adds 0 and the flag adds 1 or 0. For minYear 2020 and maxYear 2021 the first step
        // gives 2020 * 31 + 2021 = 64641.
        int result = this.minYear;
        int hash = result * 31;
        hash += this.maxYear;
        result = hash * 31 + this.currentDay.hashCode();
        hash = result * 31;
        result = hash + this.dayData.hashCode();
        hash = result * 31;
        Double angle = this.initialAngle;
        result = hash + (angle == null ? 0 : angle.hashCode());
        hash = result * 31;
        int twentyFourHour = this.is24HourTime ? 1 : 0;
        result = hash + twentyFourHour;
        return result;
    }

    @Override
    public String toString() {
        return "DayViewModel(minYear=" + this.minYear + ", maxYear=" + this.maxYear + ", currentDay=" + this.currentDay + ", dayData=" + this.dayData + ", initialAngle=" + this.initialAngle + ", is24HourTime=" + this.is24HourTime + ")";
    }
}
