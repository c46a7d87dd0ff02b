/*
 * Static entry point that has ActivityScopeModule build a new TimezonePresenter over the settings
 * store, with Dagger's null check rejecting a null result.
 */
package di;

import dagger.internal.Preconditions;

import uk.co.fenmezo.whenwinetastesbest.SettingsStore;
import uk.co.fenmezo.whenwinetastesbest.settings.TimezonePresenter;

/**
 * Hands on the TimezonePresenter that ActivityScopeModule.provideTimezoneInteractor builds.
 */
public final class TimezoneInteractorFactory {
    private TimezoneInteractorFactory() {
    }

    public static TimezonePresenter provide(ActivityScopeModule module, SettingsStore settings) {
        return Preconditions.checkNotNullFromProvides(module.provideTimezoneInteractor(settings));
    }
}
