/*
 * End-to-end Robolectric tests of MainActivity: the day dial before and after buying 2026,
 * dragging the thumb to change the hour and across the top to the next day, and the menu toggle to
 * the week dial, which must survive recreation and wrap to the next week. Expected categories are
 * recomputed from the bundled CSV rather than written out.
 */
package uk.co.fenmezo.whenwinetastesbest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.view.MotionEvent;
import android.widget.TextView;

import billing.StoreBillingClient;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainScreenTest extends WineTestBase {
    private static List<FlavourCategory> csvDay(String dayMonth) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("wine-data-2026.csv")));
        List<String> cells = null;
        for (String line = reader.readLine(); cells == null; line = reader.readLine()) {
            // The trailing comma keeps 1-1 from matching a 1-10 row.
            if (line.startsWith(dayMonth + ",")) {
                cells = Arrays.asList(line.split(","));
            }
        }
        List<FlavourCategory> hours = new ArrayList<>();
        // Cells 2 to 25 are the 24 hourly codes after the day-month and the ignored cell.
        for (String code : cells.subList(2, 26)) {
            int index = "LFWR".indexOf(code);
            // L, F, W and R map to leaf, fruit, flower and root; a code that indexOf does not find
            // is expected as unfavourable.
            hours.add(index < 0 ? FlavourCategory.UNFAVOURABLE : new FlavourCategory[]{FlavourCategory.LEAF, FlavourCategory.FRUIT, FlavourCategory.FLOWER, FlavourCategory.ROOT}[index]);
        }
        return hours;
    }

    private static String categoryText(FlavourCategory category) {
        // Example: FRUIT becomes Fruit: favourable, as MainActivity renders a one-word category.
        String name = category.name().charAt(0) + category.name().substring(1).toLowerCase();
        return name + (category.isFavourable() ? ": favourable" : ": unfavourable");
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Touches the dial on its track at a fraction of a turn, clockwise from the top.
     */
    private static void touch(CircularSlider slider, int action, double turn) {
        float density = slider.getResources().getDisplayMetrics().density;
        // The 60dp inset puts the touch on the dial's track; turn 0 is the top because y subtracts
        // the cosine.
        double radius = Math.min(slider.getWidth(), slider.getHeight()) / 2.0 - 60 * density;
        float x = (float) (slider.getWidth() / 2.0 + radius * Math.sin(turn * 2 * Math.PI));
        float y = (float) (slider.getHeight() / 2.0 - radius * Math.cos(turn * 2 * Math.PI));
        slider.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
        idle();
    }

    @Test
    public void theDayDialShowsTheBoughtYearsHoursAndMovesWithTheThumb() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Interactor interactor = activity.interactor.get();
        // Before any purchase every one of the 24 hours is gated to NOT_PURCHASED.
        assertEquals(24, interactor.getDayModel().getValue().getDayData().size());
        for (FlavourCategory hour : interactor.getDayModel().getValue().getDayData().values()) {
            assertEquals(FlavourCategory.NOT_PURCHASED, hour);
        }

        // Buying year_2026 lifts the gate, and the dial and header refresh without restarting the
        // activity.
        StoreBillingClient.completePurchase(activity, "year_2026");
        idle();

        List<FlavourCategory> ninthOfMarch = csvDay("9-3");
        assertEquals(ninthOfMarch, new ArrayList<>(interactor.getDayModel().getValue().getDayData().values()));
        assertEquals("Monday", text(activity, R.id.startDayText));
        assertEquals("9 March 2026", text(activity, R.id.startDateText));
        // The expected header is Monday 9 March 2026 at 14:30.
        assertEquals("14:30", text(activity, R.id.timeText));
        // Hour 14 holds 14:30, so its category is the one shown.
        assertEquals(categoryText(ninthOfMarch.get(14)), text(activity, R.id.categoryText));

        CircularSlider dial = activity.findViewById(R.id.daySlider);
        dial.draw(new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888)));
        // 14.5/24 of a turn lands on the thumb at 14:30; moving to a quarter turn selects 6 of 24
        // hours, 06:00.
        touch(dial, MotionEvent.ACTION_DOWN, 14.5 / 24);
        touch(dial, MotionEvent.ACTION_MOVE, 0.25);
        assertEquals("6:00", text(activity, R.id.timeText));
        assertEquals(categoryText(ninthOfMarch.get(6)), text(activity, R.id.categoryText));

        // Going from 0.95 to 0.05 crosses the top clockwise, so the selection wraps to Tuesday 10
        // March and its hours.
        touch(dial, MotionEvent.ACTION_MOVE, 0.95);
        touch(dial, MotionEvent.ACTION_MOVE, 0.05);
        touch(dial, MotionEvent.ACTION_UP, 0.05);
        assertEquals("Tuesday", text(activity, R.id.startDayText));
        assertEquals("10 March 2026", text(activity, R.id.startDateText));
        assertEquals(csvDay("10-3"), new ArrayList<>(interactor.getDayModel().getValue().getDayData().values()));
    }

    @Test
    public void theMenuSwitchesToTheWeekDialOfEachDaysMostFrequentCategory() throws Exception {
        // Buying before the activity is built means its first load is already ungated.
        StoreBillingClient.completePurchase(RuntimeEnvironment.getApplication(), "year_2026");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        shadowOf(activity).clickMenuItem(R.id.action_toggle_mode);
        idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.weekSlider).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.daySlider).getVisibility());
        assertEquals("Monday 9 March 2026 Sunday 15 March 2026", text(activity, R.id.startDayText) + " " + text(activity, R.id.startDateText)
                + " " + text(activity, R.id.endDayText) + " " + text(activity, R.id.endDateText));
        List<FlavourCategory> overview = new ArrayList<>();
        for (String dayMonth : new String[]{"9-3", "10-3", "11-3", "12-3", "13-3", "14-3", "15-3"}) {
            List<FlavourCategory> hours = csvDay(dayMonth);
            // A day's overview is its first hour's category when that fills at least 12 of its 24
            // hours, otherwise its last hour's.
            overview.add(Collections.frequency(hours, hours.get(0)) >= 12 ? hours.get(0) : hours.get(23));
        }
        assertEquals(overview, activity.interactor.get().getWeekModel().getValue().getWeekOverviewData());

        // The device turns: the new screen shows the same week and time through the loader's Interactor.
        activity = controller.recreate().get();
        // Nothing is toggled again, so the week dial checked here comes from state kept across
        // recreation.
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.weekSlider).getVisibility());
        assertEquals("9 March 2026 15 March 2026 14:30", text(activity, R.id.startDateText) + " " + text(activity, R.id.endDateText)
                + " " + text(activity, R.id.timeText));

        CircularSlider dial = activity.findViewById(R.id.weekSlider);
        dial.draw(new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888)));
        // (14.5/24)/7 is about 0.0863 of a turn for Monday 14:30; starting 25 degrees earlier
        // gives about 0.0169.
        touch(dial, MotionEvent.ACTION_DOWN, (14.5 / 24) / 7 - 25 / 360.0);
        // Steps of at most 0.3 of a turn carry the drag round to 0.97; the test then expects the
        // following week.
        for (double turn : new double[]{0.3, 0.6, 0.9, 0.97}) {
            touch(dial, MotionEvent.ACTION_MOVE, turn);
        }
        assertEquals("16 March 2026", text(activity, R.id.startDateText));
        assertEquals("22 March 2026", text(activity, R.id.endDateText));

        shadowOf(activity).clickMenuItem(R.id.action_toggle_mode);
        idle();
        // The toggle returns to the day dial.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.daySlider).getVisibility());
    }
}
