/*
 * Shows a searchable list of timezone strings supplied by a TimezonePresenter and acts as that
 * presenter's TimezoneView. The presenter comes from the injected lazy provider through
 * getProviders, and getPresenter looks it up in getData() by its class. Until it exists, the list
 * reports zero items and clicks and typing are ignored. onCreate wires a RecyclerView adapter that
 * asks the presenter for the count and for each timezone, plus a text watcher that forwards the
 * search text; the presenter calls back through refreshList and close.
 */
package uk.co.fenmezo.whenwinetastesbest.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.TimezoneBinding;
import dagger.Lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import uk.co.fenmezo.whenwinetastesbest.LifecycleListener;
import uk.co.fenmezo.whenwinetastesbest.R;
import uk.co.fenmezo.whenwinetastesbest.ScreenCallbacks;
import uk.co.fenmezo.whenwinetastesbest.InteractorData;

public final class TimezoneActivity extends HiltTimezoneActivity implements TimezoneView {
    /**
     * Assigned during injection; getInteractor throws while it is null.
     */
    public Lazy<TimezonePresenter> interactor;
    private TimezoneBinding binding;

    public final Lazy<TimezonePresenter> getInteractor() {
        Lazy<TimezonePresenter> provider = this.interactor;
        if (provider != null) {
            return provider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("interactor");
        return null;
    }

    /**
     * Returns null while getData() is null; every adapter and watcher call checks for that.
     */
    public final TimezonePresenter getPresenter() {
        InteractorData data = getData();
        if (data != null) {
            return (TimezonePresenter) data.get(Reflection.getOrCreateKotlinClass(TimezonePresenter.class));
        }
        return null;
    }

    /**
     * Part of TimezoneView; it ends this activity.
     */
    @Override
    public void close() {
        finish();
    }

    /**
     * Views are set up before super.onCreate here, and injection happens inside that call, so
     * nothing before it may read the interactor field.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        setContentView(R.layout.activity_timezone);
        // The rest of the class works on this binding, and its root replaces the content view on
        // the next line.
        TimezoneBinding inflated = TimezoneBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }
        setContentView(inflated.getRoot());
        setSupportActionBar(inflated.toolbar);
        super.onCreate(bundle);
        TimezoneBinding timezoneBinding = this.binding;
        if (timezoneBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            timezoneBinding = null;
        }
        // A vertical linear layout is needed, since a RecyclerView lays out nothing without a
        // layout manager.
        timezoneBinding.timezoneList.setLayoutManager(new LinearLayoutManager(this));
        TimezoneBinding timezoneBinding2 = this.binding;
        if (timezoneBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            timezoneBinding2 = null;
        }
        timezoneBinding2.timezoneList.setAdapter(new RecyclerView.Adapter<TimezoneViewHolder>() {
            @Override
            public void onBindViewHolder(TimezoneViewHolder timezoneViewHolder, int position) {
                String timezone;
                Intrinsics.checkNotNullParameter(timezoneViewHolder, "holder");
                TimezonePresenter presenter = TimezoneActivity.this.getPresenter();
                if (presenter != null && (timezone = presenter.getTimezone(position)) != null) {
                    timezoneViewHolder.bind(timezone);
                }
                timezoneViewHolder.itemView.setOnClickListener(view -> onItemClicked(TimezoneActivity.this, position, view));
            }

            // Ignores the tap while no presenter exists; otherwise it passes the position and this
            // activity, as the view, to the presenter.
            private static void onItemClicked(TimezoneActivity timezoneActivity, int position, View view) {
                Intrinsics.checkNotNullParameter(timezoneActivity, "this$0");
                TimezonePresenter presenter = timezoneActivity.getPresenter();
                if (presenter != null) {
                    presenter.onItemClicked(position, timezoneActivity);
                }
            }

            @Override
            public TimezoneViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater layoutInflater = TimezoneActivity.this.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                return new TimezoneViewHolder(layoutInflater, viewGroup);
            }

            @Override
            public int getItemCount() {
                TimezonePresenter presenter = TimezoneActivity.this.getPresenter();
                if (presenter != null) {
                    return presenter.getCount();
                }
                return 0;
            }
        });
        TimezoneBinding timezoneBinding3 = this.binding;
        if (timezoneBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            timezoneBinding3 = null;
        }
        timezoneBinding3.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                TimezonePresenter presenter = TimezoneActivity.this.getPresenter();
                if (presenter != null) {
                    presenter.onSearchTextChanged(charSequence, TimezoneActivity.this);
                }
            }
        });
    }

    @Override
    public void refreshList() {
        TimezoneBinding timezoneBinding = this.binding;
        if (timezoneBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            timezoneBinding = null;
        }
        RecyclerView.Adapter adapter = timezoneBinding.timezoneList.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Function0<LifecycleListener>[] getProviders() {
        // Wraps the injected provider; getInteractor throws if injection has not run.
        return new Function0[]{new TimezoneInteractorGetter(getInteractor())};
    }

    @Override
    public ScreenCallbacks[] getLifecycleHooks() {
        return new ScreenCallbacks[0];
    }

    @Override
    public void onDataUpdated() {
    }
}
