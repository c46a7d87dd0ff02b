/*
 * Declares the single inject call for one TimezoneActivity instance.
 */
package uk.co.fenmezo.whenwinetastesbest.settings;

/**
 * The component returned by generatedComponent() is cast to this type to inject a
 * TimezoneActivity.
 */
public interface TimezoneActivityInjector {
    void inject(TimezoneActivity timezoneActivity);
}
