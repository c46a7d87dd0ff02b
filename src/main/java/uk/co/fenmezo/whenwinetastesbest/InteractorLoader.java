/*
 * Links a loader's start and stop to the listeners held by one InteractorData: onStartLoading
 * calls start on each listener, and onStopLoading delivers that same InteractorData as the result
 * and then calls stop on each. Nothing is delivered when loading starts; the only deliverResult
 * call is in onStopLoading.
 */
package uk.co.fenmezo.whenwinetastesbest;

import android.content.Context;

import androidx.loader.content.Loader;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loader for one fixed InteractorData object that drives its listeners' start and stop.
 */
public final class InteractorLoader extends Loader<InteractorData> {
    private final InteractorData interactors;

    public InteractorLoader(Context context, InteractorData interactors) {
        super(context);
        // The null checks run after super(context), since Java requires the super call first.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(interactors, "interactors");
        this.interactors = interactors;
    }

    @Override
    protected void onStartLoading() {
        // getListeners is read again on each start and stop, so each pass walks the collection as
        // it is at that moment.
        Iterable<LifecycleListener> listeners = this.interactors.getListeners();
        Iterator<LifecycleListener> iterator = listeners.iterator();

        while(iterator.hasNext()) {
            LifecycleListener listener = iterator.next();
            listener.start();
        }

    }

    @Override
    protected void onStopLoading() {
        // The interactors are handed to deliverResult before any listener is stopped.
        this.deliverResult(this.interactors);
        Iterable<LifecycleListener> listeners = this.interactors.getListeners();
        Iterator<LifecycleListener> iterator = listeners.iterator();

        while(iterator.hasNext()) {
            LifecycleListener listener = iterator.next();
            listener.stop();
        }

    }
}
