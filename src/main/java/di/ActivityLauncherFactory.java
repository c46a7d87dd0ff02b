/*
 * Static entry point for the activity launcher. The module returns the given BillingManager
 * itself, and Dagger's provides-method null check rejects a null result.
 */
package di;

import dagger.internal.Preconditions;

import uk.co.fenmezo.whenwinetastesbest.ActivityLauncher;
import uk.co.fenmezo.whenwinetastesbest.BillingManager;

/**
 * Hands on the ActivityLauncher that SingletonModule.provideActivityLauncher builds.
 */
public final class ActivityLauncherFactory {
    private ActivityLauncherFactory() {
    }

    public static ActivityLauncher provide(SingletonModule module, BillingManager billingManager) {
        return Preconditions.checkNotNullFromProvides(module.provideActivityLauncher(billingManager));
    }
}
