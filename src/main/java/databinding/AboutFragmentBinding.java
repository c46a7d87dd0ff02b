/*
 * Finds the about text view inside the fragment's inflated layout and keeps it with the scrolling
 * root. bind throws a NullPointerException that names the ID if the view is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import uk.co.fenmezo.whenwinetastesbest.R;

/**
 * View binding for res/layout/fragment_about.xml.
 */
public final class AboutFragmentBinding {
    private final ScrollView rootView;

    public final TextView aboutText;

    private AboutFragmentBinding(ScrollView rootView, TextView aboutText) {
        this.rootView = rootView;
        this.aboutText = aboutText;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static AboutFragmentBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout parameters are not resolved, and the caller
        // attaches the returned root itself.
        View root = inflater.inflate(R.layout.fragment_about, null, false);
        return bind(root);
    }

    public static AboutFragmentBinding bind(View rootView) {
        TextView aboutText = rootView.findViewById(R.id.aboutText);
        if (aboutText == null) {
            throw missing("aboutText");
        }
        // The layout's root must be a ScrollView, or this cast throws ClassCastException.
        return new AboutFragmentBinding((ScrollView) rootView, aboutText);
    }

    private static NullPointerException missing(String name) {
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
