/*
 * Gives TimezoneActivity its injected fields through Hilt's ActivityComponentManager. The listener
 * registered in the constructor fires when androidx dispatches context availability from
 * ComponentActivity's onCreate, so fields are injected inside the subclass's super.onCreate call.
 * inject casts the generated component to TimezoneActivityInjector and passes this activity to it.
 * The manager is built lazily under a lock, and the injected flag makes only the first inject call
 * take effect.
 */
package uk.co.fenmezo.whenwinetastesbest.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.fenmezo.whenwinetastesbest.WineActivity;

/**
 * Base of {@link TimezoneActivity} that injects its fields once a context is available.
 */
public abstract class HiltTimezoneActivity extends WineActivity implements GeneratedComponentManager {
    /**
     * volatile so a thread reading it without the lock sees a completely constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Flipped to true before injecting, so repeated calls to inject skip the work.
     */
    private boolean injected = false;

    HiltTimezoneActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltTimezoneActivity.this.inject();
            }
        });
    }

    /**
     * Factory that subclasses may override; getComponentManager invokes it at most once per
     * instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: after the first creation, callers return without locking; the inner
     * check prevents two managers from racing into existence.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Throws ClassCastException unless the generated component implements TimezoneActivityInjector
     * and this object is a TimezoneActivity.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((TimezoneActivityInjector) generatedComponent()).inject((TimezoneActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
