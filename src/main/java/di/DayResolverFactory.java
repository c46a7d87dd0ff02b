/*
 * Static entry point for the module's DayResolver, a lambda that reads the current moment in
 * whatever zone it is given.
 */
package di;

import dagger.internal.Preconditions;

import uk.co.fenmezo.whenwinetastesbest.DayResolver;

/**
 * Hands on the DayResolver that SingletonModule.provideDayResolver builds.
 */
public final class DayResolverFactory {
    private DayResolverFactory() {
    }

    public static DayResolver provide(SingletonModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideDayResolver());
    }
}
