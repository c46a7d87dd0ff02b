/*
 * Base for the Robolectric tests here. It saves the default zone and restores it, along with the
 * system clock and RxJava's hooks, after each test, so one test's settings don't carry into the
 * next.
 */
package uk.co.fenmezo.whenwinetastesbest;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Fixes the clock at NOW in UTC and runs the loads' new threads in place; the main looper runs
 * what they hand back, and lays views out, when a test idles it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WineTestBase {
    protected static final DateTime NOW = new DateTime(2026, 3, 9, 14, 30, DateTimeZone.UTC);
    private DateTimeZone defaultZone;

    @Before
    public void fixClockAndThreads() {
        this.defaultZone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.UTC);
        DateTimeUtils.setCurrentMillisFixed(NOW.getMillis());
        // Every newThread() scheduler becomes the trampoline, so background loads run
        // synchronously on the calling thread.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void restoreClockAndThreads() {
        DateTimeUtils.setCurrentMillisSystem();
        DateTimeZone.setDefault(this.defaultZone);
        RxJavaPlugins.reset();
    }

    protected static void idle() {
        // Runs the main looper's tasks that fall due within the next 100 ms of its clock, posted
        // ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
