package uk.co.fenmezo.whenwinetastesbest;

public final class WeekDatesKt {
    /**
     * Delegates to weekStartOf, which applies J(1) and then R() to date.
     */
    public static final f4.b_2 weekStart(f4.b_2 date) {
        return weekStartOf(date);
    }

    private static final f4.b_2 weekStartOf(f4.b_2 date) {
        return date.J(1).R();
    }
}
