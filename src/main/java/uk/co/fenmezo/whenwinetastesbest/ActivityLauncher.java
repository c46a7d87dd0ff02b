/*
 * Single-method contract for starting a route from a given origin activity.
 */
package uk.co.fenmezo.whenwinetastesbest;

import android.app.Activity;

public interface ActivityLauncher {
    void launch(String route, Activity originActivity);
}
