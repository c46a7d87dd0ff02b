/*
 * Base for activities whose state comes from a loader. onCreate starts loader 1 with this activity
 * as its callbacks. onCreateLoader builds one listener from each provider, indexes them by runtime
 * class in a new InteractorData, keeps it in data and hands it to an InteractorLoader. Each
 * onLoadFinished replaces data and calls onDataUpdated, which onStart also calls. The subclass's
 * lifecycle hooks are prepared, started, stopped and released alongside the matching activity
 * callbacks.
 */
package uk.co.fenmezo.whenwinetastesbest;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KClass;

public abstract class WineActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<InteractorData> {
    /**
     * Null until onCreateLoader runs; afterwards the latest loader result.
     */
    private InteractorData data;

    public abstract Function0<LifecycleListener>[] getProviders();

    public abstract void onDataUpdated();

    public abstract ScreenCallbacks[] getLifecycleHooks();

    public final InteractorData getData() {
        return this.data;
    }
    
    @Override
    public void onLoadFinished(
        Loader<InteractorData> loader,
        InteractorData data
    ) {
        this.data = data;
        this.onDataUpdated();
    }
    
    @Override
    public void onLoaderReset(Loader<InteractorData> loader) {
    }
    
    @Override
    public Loader<InteractorData> onCreateLoader(
        int id,
        Bundle args
    ) {
        Function0<LifecycleListener>[] allProviders = this.getProviders();
        ArrayList<LifecycleListener> listeners = new ArrayList<>(allProviders.length);
        for (Function0<LifecycleListener> provider : allProviders) {
            listeners.add(provider.invoke());
        }
        // At least 16, larger for many listeners, so the map need not grow while filling.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(listeners, 10)), 16);
        // Index the listeners by their class
        Map<KClass<?>, LifecycleListener> listenersByType = new LinkedHashMap<>(capacity);
        Iterator<LifecycleListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            LifecycleListener listener = iterator.next();
            // Listeners of the same class share one key, so a later one replaces an earlier one.
            listenersByType.put(Reflection.getOrCreateKotlinClass(listener.getClass()), listener);
        }
        this.data = new InteractorData(listenersByType);
        return new InteractorLoader(this, this.data);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getSupportLoaderManager().initLoader(
            1, 
            new Bundle(), 
            this
        );
        // Hooks run after the superclass call in each forwarded callback, onStop and onDestroy
        // included.
        ScreenCallbacks[] lifecycleHooks = this.getLifecycleHooks();
        for (ScreenCallbacks lifecycleHook : lifecycleHooks)
            lifecycleHook.prepare();
    }

    @Override
	protected void onDestroy() {
        super.onDestroy();
        ScreenCallbacks[] lifecycleHooks = this.getLifecycleHooks();
        for (ScreenCallbacks lifecycleHook : lifecycleHooks)
            lifecycleHook.release();
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button closes this activity.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
	protected void onStart() {
        super.onStart();
        ScreenCallbacks[] lifecycleHooks = this.getLifecycleHooks();
        for (ScreenCallbacks lifecycleHook : lifecycleHooks) lifecycleHook.start();
        // Runs with whatever data is held at this point, which may be from an earlier load.
        this.onDataUpdated();
    }
    @Override
	protected void onStop() {
        super.onStop();
        ScreenCallbacks[] lifecycleHooks = this.getLifecycleHooks();
        for (ScreenCallbacks lifecycleHook : lifecycleHooks) lifecycleHook.stop();
    }
}
