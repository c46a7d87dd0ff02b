/*
 * Inflates one row with the parent's layout params but without attaching it, which RecyclerView
 * does itself, and bind shows one zone id.
 */
package uk.co.fenmezo.whenwinetastesbest.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import uk.co.fenmezo.whenwinetastesbest.R;

/**
 * One row of the time-zone list: the zone id as text.
 */
public final class TimezoneViewHolder extends RecyclerView.ViewHolder {
    public TimezoneViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.timezone_item, parent, false));
    }

    /**
     * Casts itemView, so timezone_item's root view must be a TextView.
     */
    public final void bind(String timezone) {
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        ((TextView) this.itemView).setText(timezone);
    }
}
