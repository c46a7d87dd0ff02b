/*
 * Static entry point for the calendar source the rest of the graph sees. SingletonModule wraps the
 * given day-level source and the wine data source in a PurchaseGate, and Dagger's null check
 * rejects a null result.
 */
package di;

import dagger.internal.Preconditions;

import uk.co.fenmezo.whenwinetastesbest.CalendarDataSource;
import uk.co.fenmezo.whenwinetastesbest.DayResolver;
import uk.co.fenmezo.whenwinetastesbest.WineDataSource;

/**
 * Hands on the CalendarDataSource that SingletonModule.provideCalendarDataSource builds.
 */
public final class CalendarDataSourceFactory {
    private CalendarDataSourceFactory() {
    }

    public static CalendarDataSource provide(SingletonModule module, CalendarDataSource dayDataSource, WineDataSource wineDataSource, DayResolver dayResolver) {
        return Preconditions.checkNotNullFromProvides(module.provideCalendarDataSource(dayDataSource, wineDataSource, dayResolver));
    }
}
