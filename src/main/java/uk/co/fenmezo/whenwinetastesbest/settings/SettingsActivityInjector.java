package uk.co.fenmezo.whenwinetastesbest.settings;

/**
 * The component returned by generatedComponent() is cast to this type to inject a SettingsActivity.
 */
public interface SettingsActivityInjector {
    void inject(SettingsActivity settingsActivity);
}
