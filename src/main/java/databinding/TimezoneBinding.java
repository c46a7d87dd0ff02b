/*
 * Binds the time zone screen's search field, its RecyclerView list and its toolbar to one holder
 * with the LinearLayout root. inflate makes a parentless tree; bind fails with a
 * NullPointerException that names the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import uk.co.fenmezo.whenwinetastesbest.R;

/**
 * View binding for res/layout/activity_timezone.xml.
 */
public final class TimezoneBinding {
    private final LinearLayout rootView;

    public final EditText searchInput;

    public final RecyclerView timezoneList;

    public final Toolbar toolbar;

    private TimezoneBinding(
        LinearLayout rootView,
        EditText searchInput,
        RecyclerView timezoneList,
        Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.timezoneList = timezoneList;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TimezoneBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_timezone, null, false);
        return bind(root);
    }

    /**
     * The order of checks is search field, list, toolbar. A layout that is missing several of them
     * reports only the first.
     */
    public static TimezoneBinding bind(View rootView) {
        EditText searchInput = rootView.findViewById(R.id.searchInput);
        if (searchInput == null) {
            throw missing("searchInput");
        }
        RecyclerView timezoneList = rootView.findViewById(R.id.timezoneList);
        if (timezoneList == null) {
            throw missing("timezoneList");
        }
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw missing("toolbar");
        }
        // The root is cast without a check, so a root that is not a LinearLayout throws
        // ClassCastException.
        return new TimezoneBinding((LinearLayout) rootView, searchInput, timezoneList, toolbar);
    }

    private static NullPointerException missing(String name) {
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
