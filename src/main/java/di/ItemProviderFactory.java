/*
 * Static entry point for the item provider. SingletonModule builds a new AssetWineCsvSource over
 * the application, and Dagger's null check guards the result.
 */
package di;

import android.app.Application;

import dagger.internal.Preconditions;

import uk.co.fenmezo.whenwinetastesbest.ItemProvider;

/**
 * Hands on the ItemProvider that SingletonModule.provideItemProvider builds.
 */
public final class ItemProviderFactory {
    private ItemProviderFactory() {
    }

    public static ItemProvider provide(SingletonModule module, Application application) {
        return Preconditions.checkNotNullFromProvides(module.provideItemProvider(application));
    }
}
