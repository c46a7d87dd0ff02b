/*
 * One static setter that writes an injected Lazy presenter straight into a TimezoneActivity's
 * interactor field.
 */
package uk.co.fenmezo.whenwinetastesbest.settings;

import dagger.Lazy;

/**
 * Assigns the injected presenter directly, so the interactor field must stay public.
 */
public final class TimezoneActivityFieldInjector {
    public static void setInteractor(TimezoneActivity timezoneActivity, Lazy<TimezonePresenter> interactor) {
        timezoneActivity.interactor = interactor;
    }
}
