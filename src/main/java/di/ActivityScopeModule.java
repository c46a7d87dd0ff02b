/*
 * Constructs the per-screen presenters from shared dependencies: the main screen's Interactor, the
 * settings view model and the time zone presenter. Each method returns a new instance on every
 * call, so the caller decides whether any instance is shared.
 */
package di;

import io.reactivex.android.schedulers.AndroidSchedulers;

import uk.co.fenmezo.whenwinetastesbest.CalendarDataSource;
import uk.co.fenmezo.whenwinetastesbest.DayResolver;
import uk.co.fenmezo.whenwinetastesbest.Interactor;
import uk.co.fenmezo.whenwinetastesbest.SettingsStore;
import uk.co.fenmezo.whenwinetastesbest.WineDataSource;
import uk.co.fenmezo.whenwinetastesbest.settings.SettingsViewModel;
import uk.co.fenmezo.whenwinetastesbest.settings.TimezonePresenter;

/**
 * Builds each screen's presenter; the factories beside it call these methods.
 */
public final class ActivityScopeModule {
    public Interactor provideInteractor(CalendarDataSource calendarDataSource, SettingsStore settings, WineDataSource wineDataSource, DayResolver dayResolver) {
        return new Interactor(calendarDataSource, settings, wineDataSource, dayResolver);
    }

    public SettingsViewModel provideSettingsInteractor(SettingsStore settings, WineDataSource wineDataSource) {
        // Only the settings view model takes a scheduler, and this module always gives it
        // Android's main-thread scheduler.
        return new SettingsViewModel(settings, wineDataSource, AndroidSchedulers.mainThread());
    }

    public TimezonePresenter provideTimezoneInteractor(SettingsStore settings) {
        return new TimezonePresenter(settings);
    }
}
