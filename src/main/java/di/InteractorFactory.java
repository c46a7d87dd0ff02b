/*
 * Static entry point that has ActivityScopeModule build the main screen's Interactor from the
 * calendar source, settings, wine data source and day resolver. Every call yields a new
 * Interactor, and each reads its starting selection from the resolver when it is constructed.
 */
package di;

import dagger.internal.Preconditions;

import uk.co.fenmezo.whenwinetastesbest.CalendarDataSource;
import uk.co.fenmezo.whenwinetastesbest.DayResolver;
import uk.co.fenmezo.whenwinetastesbest.Interactor;
import uk.co.fenmezo.whenwinetastesbest.SettingsStore;
import uk.co.fenmezo.whenwinetastesbest.WineDataSource;

/**
 * Hands on the Interactor that ActivityScopeModule.provideInteractor builds.
 */
public final class InteractorFactory {
    private InteractorFactory() {
    }

    public static Interactor provide(ActivityScopeModule module, CalendarDataSource calendarDataSource, SettingsStore settings, WineDataSource wineDataSource, DayResolver dayResolver) {
        return Preconditions.checkNotNullFromProvides(module.provideInteractor(calendarDataSource, settings, wineDataSource, dayResolver));
    }
}
