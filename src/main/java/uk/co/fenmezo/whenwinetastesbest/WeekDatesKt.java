package uk.co.fenmezo.whenwinetastesbest;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public final class WeekDatesKt {
    /**
     * Delegates to weekStartOf, which applies withDayOfWeek(MONDAY) and then withTimeAtStartOfDay()
     * to date.
     */
    public static final DateTime weekStart(DateTime date) {
        return weekStartOf(date);
    }

    private static final DateTime weekStartOf(DateTime date) {
        return date.withDayOfWeek(DateTimeConstants.MONDAY).withTimeAtStartOfDay();
    }
}
