/*
 * Decorates another CalendarDataSource: ids pass straight through, while day and week maps are
 * copied hour by hour with each unbought hour replaced. Each call asks for the bought years once,
 * so all seven days of a week are gated against the same list.
 */
package uk.co.fenmezo.whenwinetastesbest;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Shows the calendar only for the years bought: every hour of another year is NOT_PURCHASED.
 * Years are those of the tables, which are kept in UTC.
 */
public final class PurchaseGate implements CalendarDataSource {
    private final CalendarDataSource calendar;
    private final WineDataSource purchases;

    public PurchaseGate(CalendarDataSource calendar, WineDataSource purchases) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        this.calendar = calendar;
        this.purchases = purchases;
    }

    private Map<DateTime, FlavourCategory> gate(Map<DateTime, FlavourCategory> hours, List<Integer> boughtYears) {
        // LinkedHashMap keeps the source's hour order, which MainActivity copies into the dial's
        // list.
        Map<DateTime, FlavourCategory> gated = new LinkedHashMap<>();
        for (Map.Entry<DateTime, FlavourCategory> hour : hours.entrySet()) {
            // Keys keep their own zone; only the year test uses UTC. Example: 31 Dec 2026 20:00 at
            // UTC-5 is 1 Jan 2027 01:00 UTC, so that hour needs 2027 bought.
            boolean bought = boughtYears.contains(hour.getKey().withZone(DateTimeZone.UTC).getYear());
            gated.put(hour.getKey(), bought ? hour.getValue() : FlavourCategory.NOT_PURCHASED);
        }
        return gated;
    }

    @Override
    public List<Integer> getIds() {
        return this.calendar.getIds();
    }

    @Override
    public Map<DateTime, Map<DateTime, FlavourCategory>> getWeekData(DateTime startDate) {
        List<Integer> boughtYears = this.purchases.getBoughtYears();
        Map<DateTime, Map<DateTime, FlavourCategory>> week = new LinkedHashMap<>();
        for (Map.Entry<DateTime, Map<DateTime, FlavourCategory>> day : this.calendar.getWeekData(startDate).entrySet()) {
            // Day keys and their order are kept as the source gave them.
            week.put(day.getKey(), gate(day.getValue(), boughtYears));
        }
        return week;
    }

    @Override
    public Map<DateTime, FlavourCategory> getDayData(DateTime date) {
        return gate(this.calendar.getDayData(date), this.purchases.getBoughtYears());
    }
}
