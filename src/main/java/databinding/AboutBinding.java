/*
 * Looks up the about screen's toolbar in an inflated view tree and keeps it next to the root, so
 * callers read a field instead of searching again. inflate builds the tree with no parent and
 * passes it to bind. bind throws a NullPointerException that names the first ID it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import uk.co.fenmezo.whenwinetastesbest.R;

/**
 * View binding for res/layout/activity_about.xml.
 */
public final class AboutBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;

    private AboutBinding(LinearLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AboutBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_about, null, false);
        return bind(root);
    }

    public static AboutBinding bind(View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw missing("toolbar");
        }
        // The cast assumes the layout's root is a LinearLayout; any other root type throws
        // ClassCastException here.
        return new AboutBinding((LinearLayout) rootView, toolbar);
    }

    private static NullPointerException missing(String name) {
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
