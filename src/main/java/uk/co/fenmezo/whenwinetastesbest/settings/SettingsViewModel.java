package uk.co.fenmezo.whenwinetastesbest.settings;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import q2.e_2;

import uk.co.fenmezo.whenwinetastesbest.LifecycleListener;
import uk.co.fenmezo.whenwinetastesbest.WineDataSource;

/**
 * Holds the settings screen state in a subject seeded from the store and the data source. It
 * republishes that state when products or settings change.
 */
public final class SettingsViewModel implements LifecycleListener {
    private t2.b_2 billingSubscription;
    private final WineDataSource billingClientWrapper;
    private final SettingsStore settings;
    private final g3.a_2<SettingsState> stateSubject;
    private t2.b_2 settingsSubscription;

    public SettingsViewModel(SettingsStore settings, WineDataSource billingClientWrapper, e_2 scheduler) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(billingClientWrapper, "billingClientWrapper");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.settings = settings;
        this.billingClientWrapper = billingClientWrapper;
        // Seeded with createState(), so the first value reflects the current store flag and the
        // current getWeeks() list.
        g3.a_2<SettingsState> subject = g3.a_2.o(createState());
        Intrinsics.checkNotNullExpressionValue(subject, "createDefault(createViewModel())");
        this.stateSubject = subject;
        q2.b_2<List<Integer>> daysObservable = billingClientWrapper.observeDays().m(scheduler);
        final class ProductsObserver extends Lambda implements Function1<List<Integer>, Unit> {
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
             * getWeeks().
             */
            public final void update(List<Integer> list) {
                SettingsState current = SettingsViewModel.this.getStateSubject().p();
                // Nothing is published while the subject holds no current value.
                if (current != null) {
                    g3.a_2<SettingsState> stateSubject = SettingsViewModel.this.getStateSubject();
                    // copy$default mask 1 (bit 0) skips the passed false, so enabled keeps its
                    // current value and only the products list is replaced.
                    SettingsState updated = SettingsState.copy$default(current, false, SettingsViewModel.this.billingClientWrapper.getWeeks(), 1, null);
                    if (updated != null) {
                        stateSubject.e(updated);
                    }
                }
            }
        }
        ProductsObserver productsObserver = new ProductsObserver();
        this.billingSubscription = daysObservable.j(value -> dispatchProducts(productsObserver, value));
        q2.b_2 settingsObservable = settings.observeChanges();
        final class SettingsObserver extends Lambda implements Function1<Object, Unit> {
            SettingsObserver() {
                super(1);
            }

            @Override
            public Unit invoke(Object change) {
                update(change);
                return Unit.INSTANCE;
            }

            /**
             * Any settings change rebuilds the whole state from the store, so the change value
             * itself is never read.
             */
            public final void update(Object change) {
                SettingsState state = SettingsViewModel.this.createState();
                SettingsViewModel.this.getStateSubject().e(state);
            }
        }
        SettingsObserver settingsObserver = new SettingsObserver();
        this.settingsSubscription = settingsObservable.j(value -> dispatchSettings(settingsObserver, value));
    }

    private static final void dispatchProducts(Function1 observer, Object value) {
        Intrinsics.checkNotNullParameter(observer, "$tmp0");
        observer.invoke(value);
    }

    private static final void dispatchSettings(Function1 observer, Object value) {
        Intrinsics.checkNotNullParameter(observer, "$tmp0");
        observer.invoke(value);
    }

    private final SettingsState createState() {
        return new SettingsState(this.settings.isEnabled(), this.billingClientWrapper.getWeeks());
    }

    /**
     * Applies the updater to the current value. Nothing is published if there is no current value
     * or the updater returns null.
     */
    private final void updateState(Function1<? super SettingsState, SettingsState> updater) {
        SettingsState current = this.stateSubject.p();
        if (current != null) {
            SettingsState updated = updater.invoke(current);
            if (updated != null) {
                this.stateSubject.e(updated);
            }
        }
    }

    @Override
    public void start() {
        t2.b_2 billing = this.billingSubscription;
        if (billing != null) {
            billing.b();
        }
        t2.b_2 settingsChanges = this.settingsSubscription;
        if (settingsChanges != null) {
            settingsChanges.b();
        }
    }

    @Override
    public void stop() {
        LifecycleListener.Defaults.defaultStop(this);
    }

    public final g3.a_2<SettingsState> getStateSubject() {
        return this.stateSubject;
    }

    /**
     * Order matters: the state is flipped first, and the store is then written from the value read
     * back afterwards. If there is no current state, the store is set to false.
     */
    public final void toggleEnabled() {
        updateState(SettingsToggleUpdater.INSTANCE);
        SettingsStore settingsStore = this.settings;
        SettingsState current = this.stateSubject.p();
        settingsStore.setEnabled(current != null ? current.getEnabled() : false);
    }
}
