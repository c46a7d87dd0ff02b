/*
 * Immutable value for a week screen: year bounds, the current day, a two-level DateTime-keyed map
 * of categories, an overview list, an optional starting thumb angle and the clock mode. Equality,
 * hash and text form cover all seven fields, so instances with equal contents act as equal values.
 * copy builds a new instance from seven explicit values. copyWithDefaults lets a bit mask choose
 * which of them come from an existing instance instead.
 */
package uk.co.fenmezo.whenwinetastesbest;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.joda.time.DateTime;

public final class WeekViewModel extends NonInstantiableBase {
    
    private final int minYear;
    
    private final int maxYear;
    
    private final DateTime currentDay;
    private final List<FlavourCategory> weekOverviewData;
    /**
     * May be null; equals and hashCode both allow for that.
     */
    private final Double initialAngle;
    private final Map<DateTime, Map<DateTime, FlavourCategory>> weekData;
    private final boolean is24HourTime;
    public WeekViewModel(
        int minYear,
        int maxYear,
        DateTime currentDay,
        Map<DateTime, ? extends Map<DateTime, ? extends FlavourCategory>> weekData,
        List<? extends FlavourCategory> weekOverviewData,
        Double initialAngle,
        boolean is24HourTime
    ) {
        super(null);
        this.minYear = minYear;
        this.maxYear = maxYear;
        this.currentDay = currentDay;
        // The given map and list are stored as they are, not copied, so later changes by the
        // caller show through; the casts only narrow the generic types.
        this.weekData = (Map<DateTime, Map<DateTime, FlavourCategory>>) (Map) weekData;
        this.weekOverviewData = (List<FlavourCategory>) weekOverviewData;
        this.initialAngle = initialAngle;
        this.is24HourTime = is24HourTime;
    }

    public final DateTime getCurrentDay() {
        return currentDay;
    }

    public final Double getInitialAngle() {
        return initialAngle;
    }

    public final int getMaxYear() {
        return maxYear;
    }

    public final int getMinYear() {
        return minYear;
    }
    public final Map<DateTime, Map<DateTime, FlavourCategory>> getWeekData() {
        return weekData;
    }

    public final List<FlavourCategory> getWeekOverviewData() {
        return weekOverviewData;
    }
    public final boolean is24HourTime() {
        return is24HourTime;
    }
    @Override
	public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeekViewModel)) {
            return false;
        }
        if (minYear != ((WeekViewModel)other).minYear) {
            return false;
        }
        if (maxYear != ((WeekViewModel)other).maxYear) {
            return false;
        }
        if (!Objects.equals(currentDay, ((WeekViewModel)other).currentDay)) {
            return false;
        }
        if (!Objects.equals(weekData, ((WeekViewModel)other).weekData)) {
            return false;
        }
        if (!Objects.equals(weekOverviewData, ((WeekViewModel)other).weekOverviewData)) {
            return false;
        }
        if (!Objects.equals(initialAngle, ((WeekViewModel)other).initialAngle)) {
            return false;
        }
        return is24HourTime == ((WeekViewModel)other).is24HourTime;
    }
    @Override
	public int hashCode() {
        int result = minYear;
        result = 31 * result + maxYear;
        // currentDay, weekData and weekOverviewData are dereferenced directly, so hashCode needs
        // all three non-null, while equals accepts nulls.
        result = 31 * result + currentDay.hashCode();
        result = 31 * result + weekData.hashCode();
        result = 31 * result + weekOverviewData.hashCode();
        result = 31 * result + (initialAngle == null ? 0 : initialAngle.hashCode());
        result = 31 * result + (is24HourTime ? 1 : 0);
        return result;
    }
    
    @Override
	public String toString() {
        return "WeekViewModel(minYear=" + minYear + ", maxYear=" + maxYear + ", currentDay=" + currentDay + 
                    ", weekData=" + weekData + ", weekOverviewData=" + weekOverviewData + 
                    ", initialAngle=" + initialAngle + ", is24HourTime=" + is24HourTime + ')';
    }

    /**
     * Only bit 64 of mask is read: it forces is24HourTime to true, and every other argument passes
     * through unchanged.
     */
    public WeekViewModel(
        int minYear,
        int maxYear,
        DateTime currentDay,
        Map weekData,
        List weekOverviewData,
        Double initialAngle,
        boolean is24HourTime,
        int mask,
        DefaultConstructorMarker marker
    ) {
        this(
            minYear,
            maxYear,
            currentDay, 
            weekData, 
            weekOverviewData, 
            initialAngle, 
            (mask & 64) != 0 ? true : is24HourTime
        );
    }
    
    /**
     * Each set bit keeps the existing instance's field instead of the argument: 1 minYear, 2
     * maxYear, 4 currentDay, 8 weekData, 16 weekOverviewData, 32 initialAngle, 64 is24HourTime.
     * Example: mask 33 keeps minYear and initialAngle and takes the other five from the arguments.
     * marker is not read.
     */
    public static WeekViewModel copyWithDefaults(
        WeekViewModel weekViewModel,
        int minYear,
        int maxYear,
        DateTime currentDay,
        Map weekData,
        List weekOverviewData,
        Double initialAngle,
        boolean is24HourTime,
        int mask,
        Object marker
    ) {
        return weekViewModel.copy(
            (mask & 1) != 0 ? weekViewModel.minYear : minYear,
            (mask & 2) != 0 ? weekViewModel.maxYear : maxYear, 
            (mask & 4) != 0 ? weekViewModel.currentDay : currentDay,
            (mask & 8) != 0 ? weekViewModel.weekData : weekData, 
            (mask & 16) != 0 ? weekViewModel.weekOverviewData : weekOverviewData, 
            (mask & 32) != 0 ? weekViewModel.initialAngle : initialAngle, 
            (mask & 64) != 0 ? weekViewModel.is24HourTime : is24HourTime
        );
    }

    /**
     * Returns a new instance even when every value matches this one.
     */
    public final WeekViewModel copy(
        int minYear,
        int maxYear,
        DateTime currentDay,
        Map<DateTime, ? extends Map<DateTime, ? extends FlavourCategory>> weekData,
        List<? extends FlavourCategory> weekOverviewData,
        Double initialAngle,
        boolean is24HourTime
    ) {
        return new WeekViewModel(
            minYear, 
            maxYear, 
            currentDay, 
            weekData, 
            weekOverviewData, 
            initialAngle, 
            is24HourTime
        );
    }
}
