package uk.co.fenmezo.whenwinetastesbest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class ObservableSchedulersKt {
    /**
     * This is the public entry point for the generic helper below.
     */
    public static final <T> Observable<T> applySchedulers(Observable<T> observable) {
        return onNewThreadToMain(observable);
    }

    // work runs on a new thread, results are delivered on the main thread
    private static final <T> Observable<T> onNewThreadToMain(Observable<T> observable) {
        // Each subscription starts its own new thread, so subscribing again repeats the work.
        Observable<T> scheduled = observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(
                scheduled,
            "subscribeOn(Schedulers.n\u2026dSchedulers.mainThread())"
        );
        return scheduled;
    }
}
