/*
 * Wraps the date header layout, which holds a start day and date, a separator, and an end
 * container with its own day and date. inflate lets the caller choose whether the new root is
 * added to the given parent. bind checks each required view in turn and stops at the first one
 * that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.fenmezo.whenwinetastesbest.R;

/**
 * View binding for res/layout/date_header.xml.
 */
public final class DateHeaderBinding {
    private final LinearLayout rootView;

    public final TextView endDateText;

    public final TextView endDayText;

    public final LinearLayout rangeEndContainer;

    public final View rangeSeparator;

    public final TextView startDateText;

    public final TextView startDayText;

    private DateHeaderBinding(
        LinearLayout rootView,
        TextView endDateText,
        TextView endDayText,
        LinearLayout rangeEndContainer,
        View rangeSeparator,
        TextView startDateText,
        TextView startDayText
    ) {
        this.rootView = rootView;
        this.endDateText = endDateText;
        this.endDayText = endDayText;
        this.rangeEndContainer = rangeEndContainer;
        this.rangeSeparator = rangeSeparator;
        this.startDateText = startDateText;
        this.startDayText = startDayText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DateHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent lets the root take its layout parameters from that parent.
        // Passing false here leaves attaching to the flag below, so the view is added exactly
        // once. If attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.date_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All six IDs are required, the range-end views included, whether or not a caller later shows
     * them. The lookups run in this fixed order, so an error names the first absent view in this
     * order.
     */
    public static DateHeaderBinding bind(View rootView) {
        TextView endDateText = rootView.findViewById(R.id.endDateText);
        if (endDateText == null) {
            throw missing("endDateText");
        }
        TextView endDayText = rootView.findViewById(R.id.endDayText);
        if (endDayText == null) {
            throw missing("endDayText");
        }
        LinearLayout rangeEndContainer = rootView.findViewById(R.id.rangeEndContainer);
        if (rangeEndContainer == null) {
            throw missing("rangeEndContainer");
        }
        View rangeSeparator = rootView.findViewById(R.id.rangeSeparator);
        if (rangeSeparator == null) {
            throw missing("rangeSeparator");
        }
        TextView startDateText = rootView.findViewById(R.id.startDateText);
        if (startDateText == null) {
            throw missing("startDateText");
        }
        TextView startDayText = rootView.findViewById(R.id.startDayText);
        if (startDayText == null) {
            throw missing("startDayText");
        }
        // The root is cast to LinearLayout; a layout with another root type throws
        // ClassCastException.
        return new DateHeaderBinding(
            (LinearLayout) rootView,
            endDateText,
            endDayText,
            rangeEndContainer,
            rangeSeparator,
            startDateText,
            startDayText
        );
    }

    private static NullPointerException missing(String name) {
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
