/*
 * Static entry point for the settings store. SingletonModule constructs a new SettingsStore over
 * the application on each call, and Dagger's null check guards the result.
 */
package di;

import android.app.Application;

import dagger.internal.Preconditions;

import uk.co.fenmezo.whenwinetastesbest.SettingsStore;

/**
 * Hands on the SettingsStore that SingletonModule.provideSettingsRepository builds.
 */
public final class SettingsRepositoryFactory {
    private SettingsRepositoryFactory() {
    }

    public static SettingsStore provide(SingletonModule module, Application application) {
        return Preconditions.checkNotNullFromProvides(module.provideSettingsRepository(application));
    }
}
