/*
 * Immutable header state made of the current day, an optional flavour category and a week-mode
 * flag, with equality, hash and text built from all three fields.
 */
package uk.co.fenmezo.whenwinetastesbest;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;

public final class HeaderState {
    private final DateTime currentDay;
    private final FlavourCategory wine;
    private final boolean isWeekMode;

    /**
     * Only currentDay is checked for null; wine may be null.
     */
    public HeaderState(DateTime currentDay, FlavourCategory wine, boolean isWeekMode) {
        Intrinsics.checkNotNullParameter(currentDay, "currentDay");
        this.currentDay = currentDay;
        this.wine = wine;
        this.isWeekMode = isWeekMode;
    }

    public final DateTime getCurrentDay() {
        return currentDay;
    }

    public final FlavourCategory getWine() {
        return wine;
    }

    public final boolean isWeekMode() {
        return isWeekMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HeaderState)) return false;
        HeaderState other = (HeaderState) o;
        if (!Intrinsics.areEqual(this.currentDay, other.currentDay)) return false;
        // Enum constants are singletons, so identity comparison matches equals here; two nulls
        // also match.
        if (this.wine != other.wine) return false;
        return this.isWeekMode == other.isWeekMode;
    }

    @Override
    public int hashCode() {
        // With currentDay hash h, no category and week mode on, the result is (h * 31 + 0) * 31 +
        // 1 = 961h + 1.
        int result = this.currentDay.hashCode();
        int hash = result * 31;
        FlavourCategory wine = this.wine;
        result = hash + (wine == null ? 0 : wine.hashCode());
        hash = result * 31;
        int weekMode = this.isWeekMode ? 1 : 0;

        return hash + weekMode;
    }

    @Override
    public String toString() {
        return "HeaderState(currentDay=" + this.currentDay + ", wine=" + this.wine + ", isWeekMode=" + this.isWeekMode + ")";
    }
}
