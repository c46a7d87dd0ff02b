package uk.co.fenmezo.whenwinetastesbest;

import java.util.List;
import java.util.Map;

/**
 * Day lookups return maps keyed by f4.b_2. Year data nests one such map under each f4.b_2 key.
 */
public interface CalendarDataSource {
    List<Integer> getIds();

    Map<f4.b_2, Map<f4.b_2, FlavourCategory>> getYearData(f4.b_2 startDate);

    Map<f4.b_2, FlavourCategory> getDayData(f4.b_2 date);
}
