/*
 * Static entry point that has ActivityScopeModule build a new SettingsViewModel from the settings
 * store and wine data source. The module, not this caller, supplies the scheduler it also needs.
 */
package di;

import dagger.internal.Preconditions;

import uk.co.fenmezo.whenwinetastesbest.SettingsStore;
import uk.co.fenmezo.whenwinetastesbest.WineDataSource;
import uk.co.fenmezo.whenwinetastesbest.settings.SettingsViewModel;

/**
 * Hands on the SettingsViewModel that ActivityScopeModule.provideSettingsInteractor builds.
 */
public final class SettingsInteractorFactory {
    private SettingsInteractorFactory() {
    }

    public static SettingsViewModel provide(ActivityScopeModule module, SettingsStore settings, WineDataSource wineDataSource) {
        return Preconditions.checkNotNullFromProvides(module.provideSettingsInteractor(settings, wineDataSource));
    }
}
