/*
 * Ties the screen's views to the Interactor stored in getData(). prepare inflates the layout and
 * finds the views, onDataUpdated subscribes them once, stop clears those subscriptions so the next
 * onDataUpdated binds afresh, and release disposes the container. The options menu reads the
 * current week-mode value to title the toggle, and every week-mode emission invalidates the menu
 * so that title follows.
 */
package uk.co.fenmezo.whenwinetastesbest;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import dagger.Lazy;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import uk.co.fenmezo.whenwinetastesbest.about.AboutActivity;
import uk.co.fenmezo.whenwinetastesbest.settings.SettingsActivity;
import uk.co.fenmezo.whenwinetastesbest.settings.TimezoneActivity;

/**
 * The main screen: the 24-hour or the week dial of wine-tasting hours, under a date header. It
 * works through the Interactor that getData() holds, which the loader keeps across a turn: the
 * views are bound to it when the data arrives, and its own stop hook lets them go.
 */
public final class MainActivity extends InjectableActivity implements ScreenCallbacks {
    /**
     * Set through MainActivityBinder when the activity is injected.
     */
    public Lazy<Interactor> interactor;
    /**
     * Its size doubles as the bound flag: onDataUpdated subscribes only while it is empty. clear()
     * in stop empties it and keeps it usable; after dispose() in release, RxJava disposes anything
     * added at once.
     */
    private final CompositeDisposable bindings = new CompositeDisposable();
    private DateHeaderView dateHeader;
    private TextView timeText;
    private TextView categoryText;
    private CircularSlider daySlider;
    private CircularSlider weekSlider;

    @Override
    public Function0<LifecycleListener>[] getProviders() {
        // The provider resolves the injected Lazy only when it is called, so the field must be set
        // before then.
        return new Function0[]{() -> this.interactor.get()};
    }

    @Override
    public ScreenCallbacks[] getLifecycleHooks() {
        return new ScreenCallbacks[]{this};
    }

    /**
     * Returns null until getData() supplies the Interactor, so every caller must handle null.
     */
    private Interactor getPresenter() {
        InteractorData data = getData();
        if (data != null) {
            // Keyed by Interactor's KClass; with no entry InteractorData.get returns null, which
            // flows back to every caller here.
            return (Interactor) data.get(Reflection.getOrCreateKotlinClass(Interactor.class));
        }
        return null;
    }

    /**
     * Runs on every start and after each load: binds the views once, until stop lets them go.
     */
    @Override
    public void onDataUpdated() {
        Interactor presenter = getPresenter();
        // A non-empty container means the views are already subscribed; binding again would stack
        // duplicate subscriptions that each redraw the same views.
        if (presenter == null || this.bindings.size() > 0) {
            return;
        }
        // Both dials report to the same presenter, whichever one is visible.
        this.daySlider.setListener(presenter);
        this.weekSlider.setListener(presenter);
        // The day map's values become a list in map order, one category per hour of the day.
        this.bindings.add(presenter.getDayModel().subscribe(model ->
                this.daySlider.setData(new ArrayList<>(model.getDayData().values()), model.getInitialAngle(), model.is24HourTime())));
        this.bindings.add(presenter.getWeekModel().subscribe(model ->
                this.weekSlider.setData(model.getWeekOverviewData(), model.getInitialAngle(), model.is24HourTime())));
        this.bindings.add(presenter.getHeader().subscribe(header -> {
            this.dateHeader.setDates(header.getDayOfWeek(), header.getDate(), header.getEndDay(), header.getEndDate());
            this.timeText.setText(header.getTime());
            this.categoryText.setText(categoryText(header));
        }));
        // Week mode shows only the week dial and day mode only the day dial; invalidateOptionsMenu
        // reruns onPrepareOptionsMenu to retitle the toggle.
        this.bindings.add(presenter.getWeekMode().subscribe(weekMode -> {
            this.daySlider.setVisibility(weekMode ? View.GONE : View.VISIBLE);
            this.weekSlider.setVisibility(weekMode ? View.VISIBLE : View.GONE);
            invalidateOptionsMenu();
        }));
    }

    @Override
    public void prepare() {
        // Must run before onDataUpdated, whose subscribers dereference these view fields.
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        this.dateHeader = findViewById(R.id.dateHeader);
        this.timeText = findViewById(R.id.timeText);
        this.categoryText = findViewById(R.id.categoryText);
        this.daySlider = findViewById(R.id.daySlider);
        this.weekSlider = findViewById(R.id.weekSlider);
    }

    /**
     * The views are bound in onDataUpdated, once the loader's Interactor is at hand.
     */
    @Override
    public void start() {
    }

    private String categoryText(HeaderViewModel header) {
        if (header.getWine() == null) {
            return "";
        }
        // Locale.ROOT keeps the lowercasing independent of the device language. Example:
        // SPECIAL_FRUIT becomes special fruit, then Special fruit below.
        String name = header.getWine().name().replace('_', ' ').toLowerCase(Locale.ROOT);
        String category = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        // The capitalised name is the format argument of the chosen string.
        return getString(header.isFavourable() ? R.string.favourable_text : R.string.unfavourable_text, category);
    }

    @Override
    public void stop() {
        this.bindings.clear();
    }

    @Override
    public void release() {
        this.bindings.dispose();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Interactor presenter = getPresenter();
        // Boolean.TRUE.equals counts a missing presenter or a null value as day mode.
        boolean weekMode = presenter != null && Boolean.TRUE.equals(presenter.getWeekMode().getValue());
        // The title names the mode a tap switches to.
        menu.findItem(R.id.action_toggle_mode).setTitle(weekMode ? R.string.action_day_mode : R.string.action_week_mode);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // With no presenter yet the tap does nothing but is still reported as handled.
        if (id == R.id.action_toggle_mode) {
            Interactor presenter = getPresenter();
            if (presenter != null) {
                presenter.toggleWeekMode();
            }
        } else if (id == R.id.action_timezone) {
            startActivity(new Intent(this, TimezoneActivity.class));
        } else if (id == R.id.action_settings) {
            startActivity(SettingsActivity.Companion.createIntent(this));
        } else if (id == R.id.action_about) {
            startActivity(AboutActivity.Companion.createIntent(this));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
