/*
 * Tests the time zone picker: its list of every Joda zone id in sorted order, the search box that
 * narrows it, and the tap that stores the zone and turns system time off before closing. One test
 * goes from the main screen's menu to the picker and back, and shows the main clock move into the
 * picked zone. Another drives TimezonePresenter alone with a view that counts refreshes.
 */
package uk.co.fenmezo.whenwinetastesbest.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import uk.co.fenmezo.whenwinetastesbest.MainActivity;
import uk.co.fenmezo.whenwinetastesbest.R;
import uk.co.fenmezo.whenwinetastesbest.SettingsStore;
import uk.co.fenmezo.whenwinetastesbest.WineTestBase;

public class TimezoneScreenTest extends WineTestBase {
    /** Lays the list out on a phone-sized screen and returns the rows it shows. */
    private static List<TextView> shownRows(TimezoneActivity activity) {
        RecyclerView list = activity.findViewById(R.id.timezoneList);
        // A RecyclerView makes no child rows until it is measured and laid out, so it is given a
        // fixed 1080 by 1920 pixel frame.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i).findViewById(R.id.timezoneText));
        }
        return rows;
    }

    private static void searchAndTap(TimezoneActivity activity, String search, String zone) {
        ((EditText) activity.findViewById(R.id.searchInput)).setText(search);
        for (TextView row : shownRows(activity)) {
            // contentEquals compares the row's CharSequence text without converting it to a String
            // first.
            if (zone.contentEquals(row.getText())) {
                row.performClick();
                return;
            }
        }
        // Fails the test when the search hides the zone or the zone lies below the visible rows.
        throw new AssertionError(zone + " is not shown after searching " + search);
    }

    @Test
    public void timezoneScreenListsSortedZonesNarrowsBySearchAndStoresTheTappedZone() {
        TimezoneActivity activity = Robolectric.buildActivity(TimezoneActivity.class).setup().get();
        List<String> sorted = new ArrayList<>(DateTimeZone.getAvailableIDs());
        Collections.sort(sorted);
        assertEquals(sorted.size(), ((RecyclerView) activity.findViewById(R.id.timezoneList)).getAdapter().getItemCount());
        List<TextView> rows = shownRows(activity);
        // More than one row must show, or the order check below would prove little.
        assertTrue(rows.size() > 1);
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(sorted.get(i), rows.get(i).getText().toString());
        }

        searchAndTap(activity, "lond", "Europe/London");

        SharedPreferences settings = activity.getSharedPreferences("SETTINGS", 0);
        assertEquals("Europe/London", settings.getString("Timezone", null));
        // Picking a zone also turns system time off; the default of true makes the check fail if
        // the value was never written.
        assertFalse(settings.getBoolean("SystemTime", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void zonePickedFromTheMainMenuMovesTheMainScreensTimeIntoThatZone() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView time = main.get().findViewById(R.id.timeText);
        // NOW is 14:30 in UTC, the default zone in these tests.
        assertEquals("14:30", time.getText().toString());
        main.get().onOptionsItemSelected(new RoboMenuItem(R.id.action_timezone));
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(TimezoneActivity.class.getName(), started.getComponent().getClassName());
        // The main screen is stopped, as it would be under the picker, so the restart below is
        // when it can pick up the stored zone.
        main.pause().stop();

        searchAndTap(Robolectric.buildActivity(TimezoneActivity.class, started).setup().get(), "tokyo", "Asia/Tokyo");
        main.restart().start().resume();
        idle();

        // Tokyo is UTC+9, so 14:30 UTC shows as 23:30.
        assertEquals("23:30", time.getText().toString());
    }

    @Test
    public void searchIgnoresCaseEmptyTextShowsAllNoMatchShowsNoneAndEveryChangeRefreshesTheList() {
        TimezonePresenter presenter = new TimezonePresenter(new SettingsStore(RuntimeEnvironment.getApplication()));
        int[] refreshes = {0};
        TimezoneView view = new TimezoneView() {
            @Override public void refreshList() { refreshes[0]++; }
            @Override public void close() { }
        };

        presenter.onSearchTextChanged("LONDON", view);
        // The search ignores case: "LONDON" finds exactly one id.
        assertEquals(1, presenter.getCount());
        assertEquals("Europe/London", presenter.getTimezone(0));
        presenter.onSearchTextChanged("", view);
        assertEquals(DateTimeZone.getAvailableIDs().size(), presenter.getCount());
        presenter.onSearchTextChanged("no such zone", view);
        assertEquals(0, presenter.getCount());
        // Each of the three changes refreshes the list once, even the one that leaves nothing to
        // show.
        assertEquals(3, refreshes[0]);
    }
}
