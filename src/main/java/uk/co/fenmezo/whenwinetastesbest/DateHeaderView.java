/*
 * Header that shows one date or a date range. The constructor inflates the date_header layout
 * through its view binding and adds the binding's root to this LinearLayout. setDates fills the
 * start day and date, and shows the separator and end fields only when both end values are given.
 */
package uk.co.fenmezo.whenwinetastesbest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import databinding.DateHeaderBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DateHeaderView extends LinearLayout {
    private DateHeaderBinding binding;

    public DateHeaderView(
        Context context,
        AttributeSet attrs
    ) {
        this(context, attrs, 0);
    }

	public DateHeaderView(
        Context context,
        AttributeSet attrs,
        int defStyle
    ) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.date_header, this, false);
        DateHeaderBinding inflate = DateHeaderBinding.inflate(inflater, this, false);
        this.binding = inflate;
        addView(binding.getRoot());
    }

    public DateHeaderView(
        Context context,
        AttributeSet attrs,
        int defStyle,
        int mask,
        DefaultConstructorMarker marker
    ) {
        // Bit 2 of mask drops attrs and bit 4 replaces defStyle with 0; other bits are ignored.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
    
    public final void setDates(
        String startDay,
        String startDate,
        String endDay,
        String endDate
    ) {
        binding.startDayText.setText(startDay);
        binding.startDateText.setText(startDate);
        // If either end value is null the end part is hidden; a later call with both values shows
        // it again.
        if (endDay == null || endDate == null) {
            binding.rangeSeparator.setVisibility(View.GONE);
            binding.rangeEndContainer.setVisibility(View.GONE);
            return;
        }
        binding.rangeSeparator.setVisibility(View.VISIBLE);
        binding.rangeEndContainer.setVisibility(View.VISIBLE);
        binding.endDayText.setText(endDay);
        binding.endDateText.setText(endDate);
    }
}
