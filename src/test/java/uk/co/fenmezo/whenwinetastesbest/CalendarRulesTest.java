/*
 * Checks WineGridRepository against CSV text built in memory: code mapping, a local day spanning
 * two years' tables, the shape of a week, the bundled asset years, and WeekDatesKt.weekStart's
 * Monday midnight.
 */
package uk.co.fenmezo.whenwinetastesbest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CalendarRulesTest extends WineTestBase {
    /**
     * The fake provider lists the map's years as ids and hands back null for any other year.
     */
    private static WineGridRepository repository(Map<Integer, String> tables) {
        return new WineGridRepository(new ItemProvider() {
            @Override public List<Integer> getIds() { return new ArrayList<>(tables.keySet()); }
            @Override public String get(int year) { return tables.get(year); }
        });
    }

    /** A CSV row: the day-month cell, an ignored cell, then the given codes padded to 24 with the last one. */
    private static String row(String dayMonth, String... codes) {
        // Example: row("4-3", "R") yields 4-3,Day followed by 24 R cells.
        List<String> hours = new ArrayList<>(Arrays.asList(codes));
        while (hours.size() < 24) {
            hours.add(codes[codes.length - 1]);
        }
        return dayMonth + ",Day," + String.join(",", hours);
    }

    @Test
    public void aRowBecomesTwentyFourHoursOfItsDayMonthWithEachCodesCategory() {
        Map<Integer, String> tables = new HashMap<>();
        // Neighbouring rows and mixed line ends surround the 5-3 row, so the asserted day must
        // come from that row alone.
        tables.put(2026, row("4-3", "R") + "\n" + row("5-3", "F", "L", "S", "W", "R", "X", "", "f", "W") + "\r\n" + row("6-3", "R"));
        // The test expects F, L, S, W and R as fruit, leaf, special fruit, flower and root, while
        // X, the empty cell and lowercase f are all unfavourable.
        List<FlavourCategory> codes = Arrays.asList(FlavourCategory.FRUIT, FlavourCategory.LEAF, FlavourCategory.SPECIAL_FRUIT,
                FlavourCategory.FLOWER, FlavourCategory.ROOT, FlavourCategory.UNFAVOURABLE, FlavourCategory.UNFAVOURABLE, FlavourCategory.UNFAVOURABLE);
        Map<DateTime, FlavourCategory> expected = new LinkedHashMap<>();
        for (int hour = 0; hour < 24; hour++) {
            // Padding repeats the last code W, so hours 8 to 23 are flower.
            expected.put(new DateTime(2026, 3, 5, hour, 0, DateTimeZone.UTC), hour < 8 ? codes.get(hour) : FlavourCategory.FLOWER);
        }

        assertEquals(expected, repository(tables).getDayData(new DateTime(2026, 3, 5, 0, 0, DateTimeZone.UTC)));
    }

    @Test
    public void aDayCrossingNewYearReadsBothYearsTables() {
        Map<Integer, String> tables = new HashMap<>();
        tables.put(2026, row("31-12", "F"));
        tables.put(2027, row("1-1", "R"));
        // Midnight at UTC-5 is 05:00 UTC, so this local day runs from 31 Dec 05:00 to 1 Jan 05:00
        // UTC: 19 hours from the 2026 table, then 5 from 2027.
        DateTime newYearsEve = new DateTime(2026, 12, 31, 0, 0, DateTimeZone.forOffsetHours(-5));

        Map<DateTime, FlavourCategory> day = repository(tables).getDayData(newYearsEve);

        List<FlavourCategory> expected = new ArrayList<>(Collections.nCopies(19, FlavourCategory.FRUIT));
        expected.addAll(Collections.nCopies(5, FlavourCategory.ROOT));
        assertEquals(expected, new ArrayList<>(day.values()));
        // Joda equality includes the zone, so the first key must keep the requested UTC-5 zone.
        assertEquals(newYearsEve, day.keySet().iterator().next());
    }

    @Test
    public void weekDataHoldsSevenConsecutiveDaysOfTwentyFourHours() {
        DateTime start = new DateTime(2026, 3, 9, 0, 0, DateTimeZone.UTC);
        // Only the 9-3 row exists, yet each of the seven days is expected to hold 24 hours.
        Map<DateTime, Map<DateTime, FlavourCategory>> week = repository(Collections.singletonMap(2026, row("9-3", "F"))).getWeekData(start);

        List<DateTime> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(start.plusDays(i));
            assertEquals(24, week.get(start.plusDays(i)).size());
        }
        assertEquals(days, new ArrayList<>(week.keySet()));
    }

    @Test
    public void assetSourceListsTheBundledYearsAndHasNoTableForOthers() {
        AssetWineCsvSource source = new AssetWineCsvSource(RuntimeEnvironment.getApplication());
        List<Integer> ids = new ArrayList<>(source.getIds());
        Collections.sort(ids);

        // The asset source is expected to bundle exactly 2026 and 2027, with 2027's table opening
        // on its 1-1 row.
        assertEquals(Arrays.asList(2026, 2027), ids);
        assertTrue(source.get(2027).startsWith("1-1,"));
        assertNull(source.get(2028));
    }

    @Test
    public void weekStartIsThatWeeksMondayMidnightInTheDatesOwnZone() {
        DateTimeZone newYork = DateTimeZone.forID("America/New_York");
        DateTimeZone tokyo = DateTimeZone.forID("Asia/Tokyo");
        // 15 March 2026 is a Sunday, so its 22:00 belongs to the week from Monday 9 March; Tokyo's
        // 01:00 on Monday 16 March already starts the next week.
        assertEquals(new DateTime(2026, 3, 9, 0, 0, newYork), WeekDatesKt.weekStart(new DateTime(2026, 3, 15, 22, 0, newYork)));
        assertEquals(new DateTime(2026, 3, 16, 0, 0, tokyo), WeekDatesKt.weekStart(new DateTime(2026, 3, 16, 1, 0, tokyo)));
    }
}
