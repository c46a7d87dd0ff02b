/*
 * Drives Interactor on the bundled tables with a fixed clock to test wrapping limits and week-dial
 * times, then feeds a bare CircularSlider a touch path to pin down when it reports wraps.
 */
package uk.co.fenmezo.whenwinetastesbest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainScreenRulesTest extends WineTestBase {
    private static Interactor startedAt(DateTime now, SettingsStore settings) {
        Application app = RuntimeEnvironment.getApplication();
        AssetWineCsvSource tables = new AssetWineCsvSource(app);
        // The clock lambda returns the fixed instant in whatever zone is asked for, so every
        // Interactor here sees the same now.
        Interactor interactor = new Interactor(new WineGridRepository(tables), settings, new BillingManager(tables, app), zone -> now.withZone(zone));
        interactor.start();
        idle();
        return interactor;
    }

    private static DateTime selected(Interactor interactor) {
        // currentDay carries the time of day too, so assertions compare the hour as well as the
        // date.
        return interactor.getDayModel().getValue().getCurrentDay();
    }

    @Test
    public void wrapsMoveADayOrAWeekButNeverOutOfTheYearsTheTablesHold() {
        SettingsStore settings = new SettingsStore(RuntimeEnvironment.getApplication());
        // 31 Dec 2027 is the last day of the bundled tables, so the forward wrap leaves the
        // selection where it was.
        Interactor lastDay = startedAt(new DateTime(2027, 12, 31, 20, 0, DateTimeZone.UTC), settings);
        lastDay.onWrappedForward();
        idle();
        assertEquals(new DateTime(2027, 12, 31, 20, 0, DateTimeZone.UTC), selected(lastDay));

        Interactor firstDay = startedAt(new DateTime(2026, 1, 1, 2, 0, DateTimeZone.UTC), settings);
        // The backward wrap from 1 Jan 2026 is refused likewise; in week mode a forward wrap then
        // moves seven days, to 8 January at 02:00, and back again.
        firstDay.onWrappedBackward();
        firstDay.toggleWeekMode();
        firstDay.onWrappedForward();
        idle();
        assertEquals(new DateTime(2026, 1, 8, 2, 0, DateTimeZone.UTC), selected(firstDay));
        firstDay.onWrappedBackward();
        idle();
        assertEquals(new DateTime(2026, 1, 1, 2, 0, DateTimeZone.UTC), selected(firstDay));
    }

    @Test
    public void theWeekDialsValueIsTheFractionOfTheWeekAndTwelveHourModeFormatsTheTime() {
        SettingsStore settings = new SettingsStore(RuntimeEnvironment.getApplication());
        settings.set24HourMode(false);
        Interactor interactor = startedAt(NOW, settings);
        interactor.toggleWeekMode();
        // In week mode the value is the fraction of the week: half a week from Monday 9 March
        // 00:00 is 3.5 days, Thursday 12 March 12:00, shown as 12:00 PM.
        interactor.onValueChanged(0.5);

        assertEquals("12:00 PM", interactor.getHeader().getValue().getTime());
        assertFalse(interactor.getWeekModel().getValue().is24HourTime());
        interactor.toggleWeekMode();
        // The day model keeps the week dial's choice after switching back.
        assertEquals(new DateTime(2026, 3, 12, 12, 0, DateTimeZone.UTC), selected(interactor));
    }

    @Test
    public void theSliderWrapsOnlyWhenTheThumbCrossesTheTop() {
        CircularSlider slider = new CircularSlider(RuntimeEnvironment.getApplication(), null);
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(slider);
        // A 600-pixel square puts the centre at 300,300, so the track radius of 240 reaches from y
        // 60 to y 540.
        slider.layout(0, 0, 600, 600);
        slider.setData(null, 0.5, true);
        slider.draw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)));
        List<String> calls = new ArrayList<>();
        slider.setListener(new CircularSlider.OnSliderChangeListener() {
            @Override
            public void onValueChanged(double value) {
                calls.add(String.valueOf(Math.round(value * 100)));
            }

            @Override
            public void onWrappedForward() {
                calls.add("forward");
            }

            @Override
            public void onWrappedBackward() {
                calls.add("backward");
            }
        });
        // The thumb at half a turn is at the bottom; the slider's radius is 300 - 10 - 50 pixels.
        int[][] path = {{300, 540}, {60, 300}, {290, 60}, {310, 60}, {290, 60}, {300, 540}};
        for (int index = 0; index < path.length; index++) {
            int action = index == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            slider.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, path[index][0], path[index][1], 0));
        }

        // Trace: the touch on the bottom gives 0.50, the left edge 0.75, just left of the top
        // about 0.993; stepping right across the top reports forward then about 0.007, stepping
        // back reports backward then 0.99, and the jump to the bottom reports 0.50 with no wrap.
        assertEquals(List.of("50", "75", "99", "forward", "1", "backward", "99", "50"), calls);
    }
}
