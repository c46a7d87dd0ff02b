/*
 * Static entry point for the wine data source. SingletonModule returns the given BillingManager
 * itself, so the years bought come from the same object that runs purchases.
 */
package di;

import dagger.internal.Preconditions;

import uk.co.fenmezo.whenwinetastesbest.BillingManager;
import uk.co.fenmezo.whenwinetastesbest.WineDataSource;

/**
 * Hands on the WineDataSource that SingletonModule.provideWineDataSource builds.
 */
public final class WineDataSourceFactory {
    private WineDataSourceFactory() {
    }

    public static WineDataSource provide(SingletonModule module, BillingManager billingManager) {
        return Preconditions.checkNotNullFromProvides(module.provideWineDataSource(billingManager));
    }
}
