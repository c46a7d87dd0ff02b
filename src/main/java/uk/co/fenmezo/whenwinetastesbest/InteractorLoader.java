package uk.co.fenmezo.whenwinetastesbest;

import android.content.Context;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loader for one fixed Interactors object that drives its listeners' start and stop.
 */
public final class InteractorLoader extends f0.a_2<Interactors> {
    private final Interactors interactors;

    public InteractorLoader(Context context, Interactors interactors) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(interactors, "interactors");
        super(context);
        this.interactors = interactors;
    }

    @Override
    protected void h() {
        // Starts the listeners in iteration order. If one throws, the later listeners are never
        // started.
        Iterable<LifecycleListener> listeners = this.interactors.getListeners();
        Iterator<LifecycleListener> iterator = listeners.iterator();

        while(iterator.hasNext()) {
            LifecycleListener listener = iterator.next();
            listener.start();
        }

    }

    @Override
    protected void i() {
        // The interactors are handed to d before any listener is stopped.
        this.d(this.interactors);
        Iterable<LifecycleListener> listeners = this.interactors.getListeners();
        Iterator<LifecycleListener> iterator = listeners.iterator();

        while(iterator.hasNext()) {
            LifecycleListener listener = iterator.next();
            listener.stop();
        }

    }
}
