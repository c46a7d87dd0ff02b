/*
 * Base Application that owns the application-level graph: its component manager gets a supplier
 * that runs AppComponent.builder() with an ApplicationContextModule around this application, and
 * onCreate triggers one injection through it before the rest of onCreate.
 */
package uk.co.fenmezo.whenwinetastesbest;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableApplication extends Application implements GeneratedComponentManager {
    private boolean injected = false;
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // Each run of the supplier builds a new graph from a new ApplicationContextModule
            // wrapping this application.
            return AppComponent.builder().setAppModule(new ApplicationContextModule(InjectableApplication.this)).build();
        }
    });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    protected void injectOnce() {
        if (!injected) {
            // Setting the flag first makes any later injectOnce call do nothing.
            injected = true;
            ((WineApplicationInjector) generatedComponent()).injectApplication((WineApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        injectOnce();
        super.onCreate();
    }
}
