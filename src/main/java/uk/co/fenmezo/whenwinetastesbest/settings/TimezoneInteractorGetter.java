/*
 * Adapts a dagger Lazy holding the timezone presenter into a no-argument function. Each invoke
 * calls get() on the stored receiver and casts the result to TimezonePresenter. The superclass
 * constructor records that receiver along with the name and signature of the referenced get
 * method.
 */
package uk.co.fenmezo.whenwinetastesbest.settings;

import dagger.Lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to the interactor provider's {@code get()}.
 */
final class TimezoneInteractorGetter extends FunctionReferenceImpl implements Function0 {
    TimezoneInteractorGetter(Object provider) {
        super(0, provider, Lazy.class, "get", "get()Ljava/lang/Object;", 0);
    }

    @Override
    public final TimezonePresenter invoke() {
        Object instance;
        instance = ((Lazy) this.receiver).get();
        return (TimezonePresenter) instance;
    }
}
