/*
 * Keeps the settings state (the store's system-time flag plus the products for sale) in a
 * BehaviorSubject that SettingsActivity subscribes to. start subscribes to bought-year emissions,
 * delivered on the given scheduler, and to store updates. A purchase refreshes only the product
 * list, while a store change rebuilds the whole state from the store. stop disposes the two
 * subscriptions made by the last start. toggleEnabled flips the flag in the subject before writing
 * it back to the store.
 */
package uk.co.fenmezo.whenwinetastesbest.settings;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import uk.co.fenmezo.whenwinetastesbest.LifecycleListener;
import uk.co.fenmezo.whenwinetastesbest.SettingsStore;
import uk.co.fenmezo.whenwinetastesbest.WineDataSource;

/**
 * Holds the settings screen state in a subject seeded from the store and the data source. While
 * started, it republishes that state when products or settings change.
 */
public final class SettingsViewModel implements LifecycleListener {
    /**
     * Null until start runs; stop checks for null before disposing.
     */
    private Disposable billingSubscription;
    private final WineDataSource billingClientWrapper;
    private final SettingsStore settings;
    private final BehaviorSubject<SettingsState> stateSubject;
    private Disposable settingsSubscription;
    /**
     * Built once here; observeOn means the products observer runs on the injected scheduler rather
     * than on the thread the data source emits on.
     */
    private final Observable<List<Integer>> boughtYearsObservable;
    /**
     * Held as a field so that every start subscribes the same observer instance.
     */
    private final Function1<List<Integer>, Unit> productsObserver;
    private final Function1<Object, Unit> settingsObserver;

    public SettingsViewModel(SettingsStore settings, WineDataSource billingClientWrapper, Scheduler scheduler) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(billingClientWrapper, "billingClientWrapper");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.settings = settings;
        this.billingClientWrapper = billingClientWrapper;
        // Seeded with createState(), so the first value reflects the current store flag and the
        // current getProductsForSale() list.
        BehaviorSubject<SettingsState> subject = BehaviorSubject.createDefault(createState());
        Intrinsics.checkNotNullExpressionValue(subject, "createDefault(createState())");
        this.stateSubject = subject;
        this.boughtYearsObservable = billingClientWrapper.observeBoughtYears().observeOn(scheduler);
        final class ProductsObserver extends Lambda<Unit> implements Function1<List<Integer>, Unit> {
            ProductsObserver() {
                super(1);
            }

            @Override
            public Unit invoke(List<Integer> list) {
                update(list);
                return Unit.INSTANCE;
            }

            /**
             * The emitted list is not used; each emission only triggers a fresh read of
             * getProductsForSale().
             */
            public final void update(List<Integer> list) {
                SettingsState current = SettingsViewModel.this.getStateSubject().getValue();
                if (current != null) {
                    BehaviorSubject<SettingsState> stateSubject = SettingsViewModel.this.getStateSubject();
                    // copyWithDefaults mask 1 (bit 0) skips the passed false, so enabled keeps its
                    // current value and only the products list is replaced.
                    SettingsState updated = SettingsState.copyWithDefaults(current, false, SettingsViewModel.this.billingClientWrapper.getProductsForSale(), 1, null);
                    if (updated != null) {
                        stateSubject.onNext(updated);
                    }
                }
            }
        }
        this.productsObserver = new ProductsObserver();
        final class SettingsObserver extends Lambda<Unit> implements Function1<Object, Unit> {
            SettingsObserver() {
                super(1);
            }

            @Override
            public Unit invoke(Object change) {
                update(change);
                return Unit.INSTANCE;
            }

            public final void update(Object change) {
                // Reads both isSystemTime and getProductsForSale again, so the flag follows the
                // store even when something other than toggleEnabled changed it.
                SettingsState state = SettingsViewModel.this.createState();
                SettingsViewModel.this.getStateSubject().onNext(state);
            }
        }
        this.settingsObserver = new SettingsObserver();
    }

    /**
     * Static targets of the subscription lambdas in start; each forwards the emitted value to its
     * observer.
     */
    private static final void dispatchProducts(Function1 observer, Object value) {
        Intrinsics.checkNotNullParameter(observer, "$tmp0");
        observer.invoke(value);
    }

    private static final void dispatchSettings(Function1 observer, Object value) {
        Intrinsics.checkNotNullParameter(observer, "$tmp0");
        observer.invoke(value);
    }

    /**
     * Called for the subject's seed value and on every store change, always reading both sources
     * at that moment.
     */
    private final SettingsState createState() {
        return new SettingsState(this.settings.isSystemTime(), this.billingClientWrapper.getProductsForSale());
    }

    /**
     * Skips the update when the subject has no current value, and publishes nothing if the updater
     * returns null.
     */
    private final void updateState(Function1<? super SettingsState, SettingsState> updater) {
        SettingsState current = this.stateSubject.getValue();
        if (current != null) {
            SettingsState updated = updater.invoke(current);
            if (updated != null) {
                this.stateSubject.onNext(updated);
            }
        }
    }

    @Override
    public void start() {
        this.billingSubscription = this.boughtYearsObservable.subscribe(value -> dispatchProducts(this.productsObserver, value));
        // No observeOn is applied to this stream, so store changes are handled on whatever thread
        // getUpdates emits on.
        this.settingsSubscription = this.settings.getUpdates().subscribe(value -> dispatchSettings(this.settingsObserver, value));
    }

    @Override
    public void stop() {
        // Both subscriptions are checked for null, so stop is harmless before the first start.
        Disposable billing = this.billingSubscription;
        if (billing != null) {
            billing.dispose();
        }
        Disposable settingsChanges = this.settingsSubscription;
        if (settingsChanges != null) {
            settingsChanges.dispose();
        }
    }

    public final BehaviorSubject<SettingsState> getStateSubject() {
        return this.stateSubject;
    }

    /**
     * The subject is updated first and the store is then written from its new value; for example,
     * enabled false becomes true and setSystemTime(true) follows. If the store emits on that write
     * while the model is started, SettingsObserver publishes a state rebuilt from the store.
     */
    public final void toggleEnabled() {
        updateState(SettingsToggleUpdater.INSTANCE);
        SettingsStore settingsStore = this.settings;
        SettingsState current = this.stateSubject.getValue();
        settingsStore.setSystemTime(current != null ? current.getEnabled() : false);
    }
}
