/*
 * Shows the about screen. onCreate inflates the AboutBinding layout, makes its root the content
 * view and installs that binding's toolbar as the action bar. The screen supplies no listener
 * providers and no screen callbacks, and it ignores data updates, so the base activity gets
 * nothing to drive for it. Other screens get a launch intent from the static Companion's
 * createIntent.
 */
package uk.co.fenmezo.whenwinetastesbest.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import databinding.AboutBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import uk.co.fenmezo.whenwinetastesbest.LifecycleListener;
import uk.co.fenmezo.whenwinetastesbest.ScreenCallbacks;
import uk.co.fenmezo.whenwinetastesbest.WineActivity;

/**
 * Screen that hosts the about page.
 */
public final class AboutActivity extends WineActivity {
    /**
     * Assigned once in onCreate; each later read passes a null check that throws naming "binding"
     * if the field were unset.
     */
    private AboutBinding binding;
    public static final Companion Companion = new Companion(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base activity's own setup runs before this screen builds its views.
        super.onCreate(savedInstanceState);
        AboutBinding inflated = AboutBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }
        // The toolbar passed to setSupportActionBar comes from this same binding, so the content view must be this
        // binding's root.
        setContentView(inflated.getRoot());
        AboutBinding aboutBinding = this.binding;
        if (aboutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            aboutBinding = null;
        }
        setSupportActionBar(aboutBinding.toolbar);
    }

    @Override
    public Function0<LifecycleListener>[] getProviders() {
        // Empty array: this screen supplies no function that produces a LifecycleListener.
        return new Function0[0];
    }

    @Override
    public ScreenCallbacks[] getLifecycleHooks() {
        return new ScreenCallbacks[0];
    }

    /**
     * Left empty because nothing on this screen reads the shared data.
     */
    @Override
    public void onDataUpdated() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The static Companion field is built through this constructor with a null marker; it only
         * delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds an explicit intent for AboutActivity; a null context fails the parameter check
         * with an exception before any intent is built.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, AboutActivity.class);
        }
    }
}
