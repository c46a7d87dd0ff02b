/*
 * Injects an activity once it has a context: the constructor registers a listener, the listener
 * calls injectOnce, and injectOnce fetches the activity component from a lazily built
 * ActivityComponentManager and injects the instance as a MainActivity. The injected flag keeps
 * repeated context callbacks from injecting twice.
 */
package uk.co.fenmezo.whenwinetastesbest;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableActivity extends WineActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    InjectableActivity() {
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    /**
     * Called at most once per instance, from getComponentManager under the lock.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before the inject call, so a failed injection is not retried on a
            // later callback; only a MainActivity instance passes the cast.
            injected = true;
            ((ActivityInjector) generatedComponent()).inject((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    // Lazily creates the component manager with double-checked locking
    public final ActivityComponentManager getComponentManager() {
        // The field is volatile, so a thread that sees it non-null outside the lock also sees the
        // fully built manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }
}
