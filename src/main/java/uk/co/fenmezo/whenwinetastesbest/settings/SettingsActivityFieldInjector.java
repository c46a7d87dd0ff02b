/*
 * Static setters that assign the two injected fields of a SettingsActivity. Each one writes its
 * argument straight into the public field, so the matching getter throws while that field is still
 * null.
 */
package uk.co.fenmezo.whenwinetastesbest.settings;

import dagger.Lazy;

import uk.co.fenmezo.whenwinetastesbest.ActivityLauncher;

public final class SettingsActivityFieldInjector {
    public static void setBillingFlowLauncher(SettingsActivity settingsActivity, ActivityLauncher activityLauncher) {
        settingsActivity.billingFlowLauncher = activityLauncher;
    }

    public static void setInteractor(SettingsActivity settingsActivity, Lazy<SettingsViewModel> interactor) {
        settingsActivity.interactor = interactor;
    }
}
