/*
 * Collects the settings screen's views: the enable switch, the product list, the container around
 * the toggle and the toolbar, all under a LinearLayout root. inflate builds a detached tree and
 * hands it to bind. bind finds each view by ID and throws a NullPointerException that names the
 * first one missing, so a partly bound object never escapes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import uk.co.fenmezo.whenwinetastesbest.R;

/**
 * View binding for res/layout/activity_settings.xml.
 */
public final class SettingsBinding {
    private final LinearLayout rootView;

    public final SwitchCompat enabledSwitch;

    public final ListView productList;

    public final LinearLayout toggleContainer;

    public final Toolbar toolbar;

    private SettingsBinding(
        LinearLayout rootView,
        SwitchCompat enabledSwitch,
        ListView productList,
        LinearLayout toggleContainer,
        Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.enabledSwitch = enabledSwitch;
        this.productList = productList;
        this.toggleContainer = toggleContainer;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_settings, null, false);
        return bind(root);
    }

    /**
     * The checks run switch, list, container, toolbar, which fixes which name an error reports
     * when several are absent. Each lookup searches the whole tree under rootView, so an ID nested
     * at any depth is found.
     */
    public static SettingsBinding bind(View rootView) {
        SwitchCompat enabledSwitch = rootView.findViewById(R.id.enabledSwitch);
        if (enabledSwitch == null) {
            throw missing("enabledSwitch");
        }
        ListView productList = rootView.findViewById(R.id.productList);
        if (productList == null) {
            throw missing("productList");
        }
        LinearLayout toggleContainer = rootView.findViewById(R.id.toggleContainer);
        if (toggleContainer == null) {
            throw missing("toggleContainer");
        }
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw missing("toolbar");
        }
        // The root must be a LinearLayout or this cast throws ClassCastException. The binding does
        // not check the root's own ID.
        return new SettingsBinding((LinearLayout) rootView, enabledSwitch, productList, toggleContainer, toolbar);
    }

    private static NullPointerException missing(String name) {
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
