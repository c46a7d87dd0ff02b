/*
 * Robolectric checks that the launcher intent starts MainActivity with its component and shared
 * Interactor, and that the settings, time-zone and about screens each show a toolbar with a
 * navigation icon.
 */
package uk.co.fenmezo.whenwinetastesbest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.fenmezo.whenwinetastesbest.about.AboutActivity;
import uk.co.fenmezo.whenwinetastesbest.settings.SettingsActivity;
import uk.co.fenmezo.whenwinetastesbest.settings.TimezoneActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsOnTheMainScreenFromTheLauncherIntent() throws Exception {
        WineApplication application = (WineApplication) RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.getPackageName());
        // Resolving the launcher entry from the manifest, rather than naming MainActivity, makes
        // the test follow whichever activity is declared.
        ResolveInfo resolved = application.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(application, resolved.activityInfo.name);
        Class<? extends Activity> launched = Class.forName(resolved.activityInfo.name).asSubclass(Activity.class);

        // The cast fails the test if that activity is not MainActivity.
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launched, launcher).setup().get();

        assertTrue(application.generatedComponent() instanceof ApplicationComponentBase);
        assertNotNull(activity.interactor);
        // One instance must come from both the injected Lazy and the loader's data, since
        // MainActivity binds and toggles through the data.
        assertSame(activity.interactor.get(), activity.getData().get(Reflection.getOrCreateKotlinClass(Interactor.class)));
    }

    @Test
    public void everyScreenOpensFromItsIntentWithItsLayout() {
        for (Class<? extends Activity> screen : new Class[]{SettingsActivity.class, TimezoneActivity.class, AboutActivity.class}) {
            // setup() drives each activity to its resumed state before the toolbar is checked.
            Activity activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            // The simple name labels any failure with the screen that broke.
            assertTrue(screen.getSimpleName(), toolbar.isShown());
            assertNotNull(screen.getSimpleName(), toolbar.getNavigationIcon());
        }
    }
}
