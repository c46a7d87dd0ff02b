/*
 * Shows the settings screen: a toggle for the enabled flag and a list of products that can be
 * bought. Hilt injects a lazy view-model provider and a billing launcher, and getProviders wraps
 * the provider for the base class. getViewModel then looks the view model up in getData() by its
 * class. Each onDataUpdated call swaps in a new subscription to the view model's state subject,
 * and each emitted state sets the switch and rebuilds the product list. Tapping the toggle
 * container asks the view model to flip the flag, and tapping a product starts billing for it.
 */
package uk.co.fenmezo.whenwinetastesbest.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import databinding.SettingsBinding;
import dagger.Lazy;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import uk.co.fenmezo.whenwinetastesbest.ActivityLauncher;
import uk.co.fenmezo.whenwinetastesbest.InAppProduct;
import uk.co.fenmezo.whenwinetastesbest.LifecycleListener;
import uk.co.fenmezo.whenwinetastesbest.R;
import uk.co.fenmezo.whenwinetastesbest.ScreenCallbacks;
import uk.co.fenmezo.whenwinetastesbest.InteractorData;

public final class SettingsActivity extends HiltSettingsActivity {
    /**
     * Assigned in onCreate; every later read goes through a null check that throws naming
     * "binding".
     */
    private SettingsBinding binding;
    /**
     * Assigned by SettingsActivityFieldInjector during injection; getBillingFlowLauncher throws
     * while it is still null.
     */
    public ActivityLauncher billingFlowLauncher;
    /**
     * Holds the subscription from the latest onDataUpdated call and is replaced each time, after
     * the previous one is disposed. onStop calls dispose() on it.
     */
    private Disposable disposable;
    /**
     * Assigned by SettingsActivityFieldInjector; getProviders reads it through getInteractor,
     * which throws while it is null.
     */
    public Lazy<SettingsViewModel> interactor;
    public static final Companion Companion = new Companion(null);

    public final ActivityLauncher getBillingFlowLauncher() {
        ActivityLauncher activityLauncher = this.billingFlowLauncher;
        if (activityLauncher != null) {
            return activityLauncher;
        }
        Intrinsics.throwUninitializedPropertyAccessException("billingFlowLauncher");
        return null;
    }

    public final Lazy<SettingsViewModel> getInteractor() {
        Lazy<SettingsViewModel> provider = this.interactor;
        if (provider != null) {
            return provider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("interactor");
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        // This binding's views are the ones every later step uses, and its root becomes the
        // content view below, so the listener and toolbar belong to the visible hierarchy.
        SettingsBinding inflated = SettingsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }
        // Taps anywhere on the container, not only on the switch, go to onToggleClicked.
        inflated.toggleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SettingsActivity.onToggleClicked(SettingsActivity.this, view);
            }
        });
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding = null;
        }
        setContentView(settingsBinding.getRoot());
        SettingsBinding settingsBinding2 = this.binding;
        if (settingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding2 = null;
        }
        setSupportActionBar(settingsBinding2.toolbar);
    }

    /**
     * Does nothing while getData() has no view model yet; otherwise toggleEnabled flips the state
     * and writes the new flag to the store.
     */
    private static final void onToggleClicked(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        SettingsViewModel viewModel = settingsActivity.getViewModel();
        if (viewModel != null) {
            viewModel.toggleEnabled();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After disposal, the field still holds the finished subscription until the next
        // onDataUpdated replaces it.
        Disposable subscription = this.disposable;
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * Returns null until getData() is available; otherwise it casts the entry stored under
     * SettingsViewModel's class.
     */
    private final SettingsViewModel getViewModel() {
        InteractorData data = getData();
        if (data != null) {
            return (SettingsViewModel) data.get(Reflection.getOrCreateKotlinClass(SettingsViewModel.class));
        }
        return null;
    }

    @Override
    public Function0<LifecycleListener>[] getProviders() {
        // Wraps the injected provider so the view model is obtained through its get() when invoked.
        // getInteractor throws if injection has not run.
        return new Function0[]{new InteractorGetter(getInteractor())};
    }

    @Override
    public ScreenCallbacks[] getLifecycleHooks() {
        // This screen registers no screen callbacks.
        return new ScreenCallbacks[0];
    }

    @Override
    public void onDataUpdated() {
        // The old subscription is disposed first, so repeated calls never leave two observers
        // writing to the same views.
        Disposable previous = this.disposable;
        if (previous != null) {
            previous.dispose();
        }
        SettingsViewModel viewModel = getViewModel();
        Observable stateObservable;
        Disposable subscription;
        // With no view model yet, the field is set to null, so onStop has nothing to dispose.
        if (viewModel != null && (stateObservable = viewModel.getStateSubject()) != null) {
            final class SettingsStateObserver extends Lambda<Unit> implements Function1<SettingsState, Unit> {
                SettingsStateObserver() {
                    super(1);
                }

                @Override
                public Unit invoke(SettingsState settingsState) {
                    update(settingsState);
                    return Unit.INSTANCE;
                }

                public final void update(SettingsState settingsState) {
                    // component1 and component2 unpack the state into the enabled flag and the
                    // product list, in that order.
                    boolean enabled = settingsState.component1();
                    List<InAppProduct> products = settingsState.component2();
                    SettingsBinding switchBinding = SettingsActivity.this.binding;
                    SettingsBinding listBinding = null;
                    if (switchBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        switchBinding = null;
                    }
                    switchBinding.enabledSwitch.setChecked(enabled);
                    SettingsBinding currentBinding = SettingsActivity.this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        listBinding = currentBinding;
                    }
                    ListView listView = listBinding.productList;
                    Context applicationContext = SettingsActivity.this.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    // A fresh adapter is built for each emitted state on the application context;
                    // the callback holds this activity so that taps can reach its billing
                    // launcher.
                    listView.setAdapter(new ProductAdapter(applicationContext, products, new ProductClickCallback(SettingsActivity.this)));
                }
            }
            Function1 observer = new SettingsStateObserver();
            // The state is held in a BehaviorSubject, so subscribing delivers the current state at
            // once and the views are filled on every call, not only on the next change.
            subscription = stateObservable.subscribe(value -> dispatchState(observer, value));
        } else {
            subscription = null;
        }
        this.disposable = subscription;
    }

    /**
     * Static target of the subscription lambda; it hands each emitted value to the observer
     * unchanged.
     */
    private static final void dispatchState(Function1 observer, Object value) {
        Intrinsics.checkNotNullParameter(observer, "$tmp0");
        observer.invoke(value);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds an explicit intent for SettingsActivity; a null context fails the parameter check
         * before any intent is built.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, SettingsActivity.class);
        }
    }
}
