package uk.co.fenmezo.whenwinetastesbest;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Day lookups return maps keyed by DateTime. Week data nests one such map under each DateTime key.
 */
public interface CalendarDataSource {
    List<Integer> getIds();

    Map<DateTime, Map<DateTime, FlavourCategory>> getWeekData(DateTime startDate);

    Map<DateTime, FlavourCategory> getDayData(DateTime date);
}
