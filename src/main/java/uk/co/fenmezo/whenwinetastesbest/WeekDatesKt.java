package uk.co.fenmezo.whenwinetastesbest;

import org.joda.time.DateTime;

public final class WeekDatesKt {
    /**
     * Delegates to weekStartOf, which applies withDayOfWeek(1) and then withTimeAtStartOfDay() to date.
     */
    public static final DateTime weekStart(DateTime date) {
        return weekStartOf(date);
    }

    private static final DateTime weekStartOf(DateTime date) {
        return date.withDayOfWeek(1).withTimeAtStartOfDay();
    }
}
