/*
 * Static entry point for the day-level calendar source. SingletonModule builds a
 * WineGridRepository over the item provider, and CalendarDataSourceFactory takes that repository
 * as its dayDataSource.
 */
package di;

import dagger.internal.Preconditions;

import uk.co.fenmezo.whenwinetastesbest.CalendarDataSource;
import uk.co.fenmezo.whenwinetastesbest.ItemProvider;

/**
 * Hands on the CalendarDataSource that SingletonModule.provideDayDataSource builds.
 */
public final class DayDataSourceFactory {
    private DayDataSourceFactory() {
    }

    public static CalendarDataSource provide(SingletonModule module, ItemProvider itemProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideDayDataSource(itemProvider));
    }
}
