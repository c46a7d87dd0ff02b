/*
 * Turns per-year CSV tables into hourly flavour categories for calendar views. getDayData converts
 * a requested day to UTC and loads and caches whole years through loadTable (csvRepo text, then
 * parsed rows, then hour-to-category pairs). It then looks up 24 consecutive hours and returns
 * them keyed in the caller's zone, and getWeekData repeats this for seven days. gridCache is the
 * only state shared between calls: each year is parsed at most once, and a missing table is cached
 * as an empty map.
 */
package uk.co.fenmezo.whenwinetastesbest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class WineGridRepository implements CalendarDataSource {
    private final Map<Integer, Map<DateTime, FlavourCategory>> gridCache = new LinkedHashMap();
    private final ItemProvider csvRepo;

    public WineGridRepository(ItemProvider csvRepo) {
        Intrinsics.checkNotNullParameter(csvRepo, "csvRepo");
        this.csvRepo = csvRepo;
    }

    // the following day may already fall into the next year's table
    private final void ensureLoaded(DateTime start) {
        List<DateTime> dateTimelist = CollectionsKt.listOf(
                new DateTime[] {start, start.plusDays(1)});
        Collection years = new ArrayList(CollectionsKt.collectionSizeOrDefault(dateTimelist, 10));
        for (DateTime dateTime : dateTimelist) {
            years.add(Integer.valueOf(dateTime.getYear()));
        }
        // distinct avoids a double load: 2024-06-01 gives only 2024, while 2024-12-31 gives 2024
        // and 2025.
        Iterator iterator = CollectionsKt.distinct(years).iterator();
        while (iterator.hasNext()) {
            int year = ((Number) iterator.next()).intValue();
            // A stored empty map is non-null, so a year without a table is not requested again.
            if (this.gridCache.get(Integer.valueOf(year)) == null) {
                this.gridCache.put(Integer.valueOf(year), loadTable(year));
            }
        }
    }

    private final List<DateTime> hoursOf(DateTime dayStart) {
        Iterable hourRange =
                RangesKt.until(0, 24);
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(hourRange, 10));
        Iterator iterator = hourRange.iterator();
        while (iterator.hasNext()) {
            // Offsets 0 to 23 from dayStart; in UTC each step is exactly one hour.
            destination.add(dayStart.plusHours(((IntIterator) iterator).nextInt()));
        }
        return (List<DateTime>) destination;
    }

    private final FlavourCategory slotFor(DateTime hour) {
        FlavourCategory flavourCategory = null;
        // An hour whose year or slot is absent from the tables maps to null rather than to a
        // category.
        Map<DateTime, FlavourCategory> yearData = gridCache.get(hour.getYear());
        if (yearData != null) {
            flavourCategory = yearData.get(
                    hour.withMinuteOfHour(0)
            );
        }
        return flavourCategory;
    }

    private final DateTime parseStart(String date, int year) {
        Iterable parts = StringsKt.split(
                date, new String[] {"-"}, false, 0
        );
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));

        for (Object part : parts) {
            destination.add(Integer.parseInt(
                    (String) part
            ));
        }

        // the date cell is written day-month
        int day = ((Number) ((List) destination).get(0)).intValue();
        int month = ((Number) ((List) destination).get(1)).intValue();
        // Example: cell 05-03 in the 2024 table gives 2024-03-05T00:00Z; the year comes from the
        // table id, not from the cell.
        return new DateTime(year, month, day, 0, 0, DateTimeZone.UTC);
    }

    private final List<Pair<DateTime, FlavourCategory>> parseRow(List<String> cells, int year) {
        // Column 0 holds the date and column 1 is skipped. Columns 2 to 25 are the 24 hourly
        // codes, so a row with fewer than 26 cells makes subList throw.
        List<DateTime> hours = hoursOf(this.parseStart(cells.get(0), year));
        Iterable hourCells =
                cells.subList(2, 26);
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(hourCells, 10));

        for (Object cell : hourCells) {
            destination.add(parseFruitType((String) cell));
        }

        // zip pairs hour i with code i, covering midnight to 23:00 of that date.
        return (List<Pair<DateTime, FlavourCategory>>)
                CollectionsKt.zip(hours, (List) destination);
    }

    private final FlavourCategory parseFruitType(String code) {
        // Codes are matched exactly and case-sensitively; any other value, including an empty
        // cell, counts as UNFAVOURABLE.
        return ("F".equals(code))
                ? FlavourCategory.FRUIT :
                ("L".equals(code))
                        ? FlavourCategory.LEAF :
                        ("S".equals(code))
                                ? FlavourCategory.SPECIAL_FRUIT :
                                ("W".equals(code))
                                        ? FlavourCategory.FLOWER :
                                        ("R".equals(code))
                                                ? FlavourCategory.ROOT : FlavourCategory.UNFAVOURABLE
                ;
    }

    private final Map<DateTime, FlavourCategory> loadTable(int year) {
        // The year itself is the id asked of the provider.
        String raw = csvRepo.get(year);
        if (raw == null) {
            return MapsKt.emptyMap();
        }
        Iterable rows =
                CsvParserKt.parseCsv(raw);
        Collection destination = new ArrayList();
        Iterator iterator = rows.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            List row = (List) element;
            CollectionsKt.addAll(
                    destination,
                    (Iterable<? extends Pair<DateTime, FlavourCategory>>)
                    parseRow(row, year)
            );
        }
        List<Pair<DateTime, FlavourCategory>> pairs = (List<Pair<DateTime, FlavourCategory>>) destination;
        // If two rows cover the same hour, toMap keeps the later row's value.
        return (Map) MapsKt.toMap(pairs);
    }

    @Override
    public List<Integer> getIds() {
        return this.csvRepo.getIds();
    }

    @Override
    public Map<DateTime, Map<DateTime, FlavourCategory>> getWeekData(
            DateTime start) {
        Intrinsics.checkNotNullParameter(start, "start");
        Iterable dayRange =
                RangesKt.until(0, 7);
        Collection destination =
                new ArrayList(CollectionsKt.collectionSizeOrDefault(dayRange, 10));
        Iterator iterator = dayRange.iterator();
        while (iterator.hasNext()) {
            // plusDays keeps start's zone and local time, so each day begins at the same
            // wall-clock hour.
            destination.add(start.plusDays(((IntIterator) iterator).nextInt()));
        }
        Iterable days = (List) destination;
        Map weekMap = new LinkedHashMap(
                RangesKt.coerceAtLeast(
                        MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(
                                        days, 10)), 16)
        );

        for (Object element : days) {
            DateTime it = (DateTime) element;
            weekMap.put(
                    it,
                    getDayData(it)
            );
        }
        return (Map) weekMap;
    }

    @Override
    public Map<DateTime, FlavourCategory> getDayData(DateTime start) {
        Intrinsics.checkNotNullParameter(start, "start");
        // Example: 2024-06-01T00:00+01:00 becomes 2024-05-31T23:00Z, so the 24 slots run from
        // 23:00Z on 31 May to 22:00Z on 1 June, covering the caller's local day.
        DateTime normalized = start.withZone(DateTimeZone.UTC);
        ensureLoaded(normalized);
        Iterable hours = hoursOf(normalized);
        Map destination = new LinkedHashMap(
                RangesKt.coerceAtLeast(
                        MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(
                                        hours, 10)), 16)
        );

        for (Object element : hours) {
            DateTime it = (DateTime) element;
            destination.put(
                    it.withZone(
                            start.getZone()),
                    slotFor(it)
            );
        }
        return (Map) destination;
    }
}
