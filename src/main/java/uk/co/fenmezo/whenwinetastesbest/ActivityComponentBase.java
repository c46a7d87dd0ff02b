/*
 * Abstract class with no body that joins the activity component interfaces with three injector
 * interfaces, so one object acts as both component and injector for the main, settings and
 * timezone screens.
 */
package uk.co.fenmezo.whenwinetastesbest;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;
import uk.co.fenmezo.whenwinetastesbest.settings.SettingsActivityInjector;
import uk.co.fenmezo.whenwinetastesbest.settings.TimezoneActivityInjector;

public abstract class ActivityComponentBase implements ActivityComponent, GeneratedComponent, ActivityInjector, SettingsActivityInjector, TimezoneActivityInjector {
}
