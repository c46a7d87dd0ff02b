/*
 * Immutable set of header display values: preformatted day-of-week, date and time strings, an
 * optional flavour category with a separate favourable flag, the current date, and optional
 * end-day and end-date strings. equals, hashCode and toString cover all eight fields.
 */
package uk.co.fenmezo.whenwinetastesbest;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;

public final class HeaderViewModel {
    private final String dayOfWeek;
    private final String date;
    private final String time;
    private final FlavourCategory wine;
    private final boolean isFavourable;
    private final DateTime currentDate;
    private final String endDay;
    private final String endDate;

    /**
     * dayOfWeek, date, time and currentDate must be non-null, while wine, endDay and endDate may
     * be null. isFavourable is stored as passed and is not derived from wine.isFavourable(), so
     * nothing here ties the two together.
     */
    public HeaderViewModel(String dayOfWeek, String date, String time, FlavourCategory wine, boolean isFavourable, DateTime currentDate, String endDay, String endDate) {
        Intrinsics.checkNotNullParameter(dayOfWeek, "dayOfWeek");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(currentDate, "currentDate");
        this.dayOfWeek = dayOfWeek;
        this.date = date;
        this.time = time;
        this.wine = wine;
        this.isFavourable = isFavourable;
        this.currentDate = currentDate;
        this.endDay = endDay;
        this.endDate = endDate;
    }

    public final String getDayOfWeek() {
        return this.dayOfWeek;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getTime() {
        return this.time;
    }

    public final FlavourCategory getWine() {
        return this.wine;
    }

    public final boolean isFavourable() {
        return this.isFavourable;
    }

    public final String getEndDay() {
        return this.endDay;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HeaderViewModel)) return false;
        HeaderViewModel other = (HeaderViewModel) o;
        if (!Intrinsics.areEqual(this.dayOfWeek, other.dayOfWeek)) return false;
        if (!Intrinsics.areEqual(this.date, other.date)) return false;
        if (!Intrinsics.areEqual(this.time, other.time)) return false;
        // Enum identity comparison; a null category equals only another null.
        if (this.wine != other.wine) return false;
        if (this.isFavourable != other.isFavourable) return false;
        if (!Intrinsics.areEqual(this.currentDate, other.currentDate)) return false;
        if (!Intrinsics.areEqual(this.endDay, other.endDay)) return false;
        return Intrinsics.areEqual(this.endDate, other.endDate);
    }

    @Override
    public int hashCode() {
        // Combines fields in declaration order with multiplier 31; the three nullable fields add 0
        // when null, and isFavourable adds 1 or 0. The first two steps give dayOfWeek.hashCode() *
        // 31 + date.hashCode(), which is multiplied by 31 again before time is added.
        int result = this.dayOfWeek.hashCode();
        int hash = result * 31;
        hash += this.date.hashCode();
        hash *= 31;
        hash += this.time.hashCode();
        hash *= 31;
        FlavourCategory wine = this.wine;
        result = hash + (wine == null ? 0 : wine.hashCode());
        hash = result * 31;
        int favourable = this.isFavourable ? 1 : 0;
        result = hash + favourable;
        // currentDate is non-null by the constructor check, so its hash is taken without a null
        // guard.
        result = result * 31 + this.currentDate.hashCode();
        result *= 31;
        String endDay = this.endDay;
        result += (endDay == null ? 0 : endDay.hashCode());
        result *= 31;
        String endDate = this.endDate;
        result += (endDate == null ? 0 : endDate.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "HeaderViewModel(dayOfWeek=" + this.dayOfWeek + ", date=" + this.date + ", time=" + this.time + ", wine=" + this.wine + ", isFavourable=" + this.isFavourable + ", currentDate=" + this.currentDate + ", endDay=" + this.endDay + ", endDate=" + this.endDate + ")";
    }
}
