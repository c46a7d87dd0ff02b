/*
 * Wraps a map from Kotlin class to LifecycleListener: getListeners hands back every listener for
 * starting and stopping, and get fetches one by its class, which MainActivity casts to Interactor.
 */
package uk.co.fenmezo.whenwinetastesbest;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

/**
 * The screen's listeners, keyed by their Kotlin class; the loader starts and stops them.
 */
public final class InteractorData {
    private final Map<KClass<?>, LifecycleListener> listeners;

    public InteractorData(Map<KClass<?>, LifecycleListener> listeners) {
        Intrinsics.checkNotNullParameter(listeners, "listeners");
        this.listeners = listeners;
    }

    public final Iterable<LifecycleListener> getListeners() {
        // A values view of the map, in the map's own iteration order.
        return this.listeners.values();
    }

    /**
     * Returns null when no listener of that class was provided.
     */
    public final Object get(KClass<?> type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return this.listeners.get(type);
    }
}
