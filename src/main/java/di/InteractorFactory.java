package di;

import dagger.internal.Preconditions;

import uk.co.fenmezo.whenwinetastesbest.CalendarDataSource;
import uk.co.fenmezo.whenwinetastesbest.DayResolver;
import uk.co.fenmezo.whenwinetastesbest.Interactor;
import uk.co.fenmezo.whenwinetastesbest.SettingsStore;
import uk.co.fenmezo.whenwinetastesbest.WineDataSource;

/**
 * Hands on the Interactor that ActivityScopeModule.provideScreenFactory builds.
 */
public final class ScreenFactoryProvider {
    private ScreenFactoryProvider() {
    }

    public static Interactor provide(ActivityScopeModule module, CalendarDataSource calendarDataSource, SettingsStore settings, WineDataSource wineDataSource, DayResolver dayResolver) {
        return Preconditions.checkNotNullFromProvides(module.provideScreenFactory(calendarDataSource, settings, wineDataSource, dayResolver));
    }
}
