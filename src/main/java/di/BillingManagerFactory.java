/*
 * Static entry point for the BillingManager. Each call has the module construct a new one, whose
 * constructor queries the store at once. Dagger's null check guards the result.
 */
package di;

import android.app.Application;

import dagger.internal.Preconditions;

import uk.co.fenmezo.whenwinetastesbest.BillingManager;
import uk.co.fenmezo.whenwinetastesbest.ItemProvider;

/**
 * Hands on the BillingManager that SingletonModule.provideBillingManager builds.
 */
public final class BillingManagerFactory {
    private BillingManagerFactory() {
    }

    public static BillingManager provide(SingletonModule module, ItemProvider itemProvider, Application application) {
        return Preconditions.checkNotNullFromProvides(module.provideBillingManager(itemProvider, application));
    }
}
