package uk.co.fenmezo.whenwinetastesbest.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to the interactor provider's {@code get()}.
 */
final class InteractorGetter extends FunctionReferenceImpl implements Function0<SettingsViewModel> {
    /**
     * The name and signature strings identify the referenced get() for reflection and reference
     * equality, so they must match the provider's method.
     */
    InteractorGetter(Object provider) {
        super(0, provider, f2.a_2.class, "get", "get()Ljava/lang/Object;", 0);
    }

    @Override
    public final SettingsViewModel invoke() {
        Object instance;
        // The cast fails at call time if the provider yields anything other than a
        // SettingsViewModel.
        instance = ((f2.a_2) this.receiver).a();
        return (SettingsViewModel) instance;
    }
}
