/*
 * Holds the selected moment and the loaded week and turns them into day, week and header models,
 * each published through a BehaviorSubject that replays its latest value to late subscribers.
 * start subscribes to time zone changes and to years bought, each of which triggers a reload, and
 * then loads once. stop drops those subscriptions and any load in flight. Moving the dial changes
 * the selection within the current day or week and republishes only the header. Wrapping past
 * either end moves the selection by a day or a week and reloads.
 */
package uk.co.fenmezo.whenwinetastesbest;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * The main screen's presenter: the selected moment, the week of hours around it and the dial mode.
 * It starts at now in the settings' time zone and reloads when the zone or the years bought change.
 */
public final class Interactor implements LifecycleListener, CircularSlider.OnSliderChangeListener {
    private static final int MINUTES_PER_DAY = 24 * 60;

    private final CalendarDataSource calendar;
    private final SettingsStore settings;
    private final WineDataSource wineDataSource;
    private final BehaviorSubject<DayViewModel> dayModel = BehaviorSubject.create();
    private final BehaviorSubject<WeekViewModel> weekModel = BehaviorSubject.create();
    private final BehaviorSubject<HeaderViewModel> header = BehaviorSubject.create();
    /**
     * Starts false, so the dial covers a single day until toggleWeekMode is called.
     */
    private final BehaviorSubject<Boolean> weekMode = BehaviorSubject.createDefault(false);
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Starts out already disposed, so the first reload can dispose it without a null check.
     */
    private Disposable loading = Disposables.disposed();
    private DateTime selected;
    /**
     * Keyed by the start of each day, then by the hour within that day. The map is empty until the
     * first load lands, so a publish before then finds no day data.
     */
    private Map<DateTime, Map<DateTime, FlavourCategory>> weekData = Collections.emptyMap();

    public Interactor(CalendarDataSource calendar, SettingsStore settings, WineDataSource wineDataSource, DayResolver dayResolver) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(wineDataSource, "wineDataSource");
        Intrinsics.checkNotNullParameter(dayResolver, "dayResolver");
        this.calendar = calendar;
        this.settings = settings;
        this.wineDataSource = wineDataSource;
        // The starting selection is the current moment in the stored zone, read once at
        // construction.
        this.selected = dayResolver.toDay(settings.getTimeZone());
    }

    public final BehaviorSubject<DayViewModel> getDayModel() {
        return this.dayModel;
    }

    public final BehaviorSubject<WeekViewModel> getWeekModel() {
        return this.weekModel;
    }

    public final BehaviorSubject<HeaderViewModel> getHeader() {
        return this.header;
    }

    public final BehaviorSubject<Boolean> getWeekMode() {
        return this.weekMode;
    }

    private boolean isWeekMode() {
        return Boolean.TRUE.equals(this.weekMode.getValue());
    }

    @Override
    public void start() {
        this.subscriptions.add(this.settings.getUpdates().subscribe(zone -> {
            // Keeps the same instant but moves it into the new zone, so the start of the day and
            // the start of the week are computed in that zone.
            this.selected = this.selected.withZone(zone);
            reload();
        }));
        this.subscriptions.add(this.wineDataSource.observeBoughtYears().subscribe(years -> reload()));
        reload();
    }

    @Override
    public void stop() {
        // clear disposes the subscriptions but leaves the container usable, so start can subscribe
        // again after stop.
        this.subscriptions.clear();
        this.loading.dispose();
    }

    /**
     * Loads the selected week off the main thread, then shows it. A newer load replaces one still
     * running, so an older week never lands last.
     */
    private void reload() {
        // The week start is captured before the callable runs, so a selection change during the
        // load cannot alter which week is fetched.
        DateTime weekStart = WeekDatesKt.weekStart(this.selected);
        Observable<Map<DateTime, Map<DateTime, FlavourCategory>>> load = Observable.fromCallable(() -> this.calendar.getWeekData(weekStart));
        this.loading.dispose();
        this.loading = ObservableSchedulersKt.applySchedulers(load).subscribe(week -> {
            this.weekData = week;
            publish();
        });
    }

    private void publish() {
        List<Integer> years = this.calendar.getIds();
        // With no years held, the range collapses to the selected year; for example, a selection
        // in 2020 gives a minimum and maximum of 2020.
        int minYear = years.isEmpty() ? this.selected.getYear() : Collections.min(years);
        int maxYear = years.isEmpty() ? this.selected.getYear() : Collections.max(years);
        boolean is24Hour = this.settings.is24HourMode();
        DateTime dayStart = this.selected.withTimeAtStartOfDay();
        Map<DateTime, FlavourCategory> dayData = this.weekData.get(dayStart);
        // The last-but-one argument is the fraction of the day that has passed; for example, 18:00
        // gives 1080 / 1440 = 0.75.
        this.dayModel.onNext(new DayViewModel(minYear, maxYear, this.selected, dayData == null ? Collections.emptyMap() : dayData,
                (double) this.selected.getMinuteOfDay() / MINUTES_PER_DAY, is24Hour));
        List<FlavourCategory> overview = new ArrayList<>();
        // Adds one entry per loaded day, in the week map's own order, and a day with no categories
        // adds null.
        for (Map<DateTime, FlavourCategory> day : this.weekData.values()) {
            overview.add(mostFrequent(day));
        }
        this.weekModel.onNext(new WeekViewModel(minYear, maxYear, this.selected, this.weekData, overview, weekFraction(), is24Hour));
        publishHeader();
    }

    private double weekFraction() {
        // Whole minutes since the start of the week. For example, two days and six hours in is
        // 3240 minutes, and 3240 / 10080 gives about 0.32.
        long minutes = (this.selected.getMillis() - WeekDatesKt.weekStart(this.selected).getMillis()) / 60000L;
        return (double) minutes / (7 * MINUTES_PER_DAY);
    }

    /**
     * The category held by most hours of the day; a tie goes to the one met first.
     */
    private static FlavourCategory mostFrequent(Map<DateTime, FlavourCategory> day) {
        Map<FlavourCategory, Integer> counts = new LinkedHashMap<>();
        FlavourCategory best = null;
        for (FlavourCategory category : day.values()) {
            // Null hours are skipped, so a day that holds only nulls, or holds nothing, returns
            // null.
            if (category == null) {
                continue;
            }
            Integer count = counts.get(category);
            counts.put(category, count == null ? 1 : count + 1);
            // The strict greater-than means the leader changes only when another category passes
            // it. For example, with A, B, B, A the result is B: B reaches two first, and A's later
            // equal count does not replace it.
            if (best == null || counts.get(category) > counts.get(best)) {
                best = category;
            }
        }
        return best;
    }

    private FlavourCategory categoryAtSelected() {
        Map<DateTime, FlavourCategory> day = this.weekData.get(this.selected.withTimeAtStartOfDay());
        if (day == null) {
            return null;
        }
        // Hours are keyed at minute zero, so the selected time is cut down to its hour; for
        // example, 14:37:12 looks up 14:00.
        return day.get(this.selected.withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0));
    }

    private void publishHeader() {
        this.header.onNext(toHeader(new HeaderState(this.selected, categoryAtSelected(), isWeekMode())));
    }

    private HeaderViewModel toHeader(HeaderState state) {
        // In week mode the header shows the week's first and seventh days. In day mode it shows
        // only the selected day, and the end fields stay null.
        DateTime start = state.isWeekMode() ? WeekDatesKt.weekStart(state.getCurrentDay()) : state.getCurrentDay();
        DateTime end = state.isWeekMode() ? start.plusDays(6) : null;
        // For example, 14:05 prints as "14:05" in 24-hour mode and as "2:05 PM" otherwise.
        String timePattern = this.settings.is24HourMode() ? "H:mm" : "h:mm a";
        FlavourCategory wine = state.getWine();
        return new HeaderViewModel(
                DateTimeFormat.forPattern("EEEE").print(start),
                DateTimeFormat.forPattern("d MMMM yyyy").print(start),
                DateTimeFormat.forPattern(timePattern).print(state.getCurrentDay()),
                wine,
                wine != null && wine.isFavourable(),
                state.getCurrentDay(),
                end == null ? null : DateTimeFormat.forPattern("EEEE").print(end),
                end == null ? null : DateTimeFormat.forPattern("d MMMM yyyy").print(end));
    }

    public final void toggleWeekMode() {
        // Flips the mode and republishes all models without reloading, because the loaded week
        // already holds the data for both modes.
        this.weekMode.onNext(!isWeekMode());
        publish();
    }

    /**
     * The dial's value is the fraction of the day, or in week mode of the week, at the thumb.
     */
    @Override
    public void onValueChanged(double value) {
        // In day mode, a value of 0.5 selects 12:00 on the selected day. In week mode, 0.5 selects
        // minute 5040, three days and twelve hours after the week start. The cast truncates toward
        // zero.
        DateTime start = isWeekMode() ? WeekDatesKt.weekStart(this.selected) : this.selected.withTimeAtStartOfDay();
        int span = isWeekMode() ? 7 * MINUTES_PER_DAY : MINUTES_PER_DAY;
        this.selected = start.plusMinutes((int) (value * span));
        // Only the header is republished, so the day and week models keep the old selection until
        // the next publish.
        publishHeader();
    }

    @Override
    public void onWrappedForward() {
        moveBy(isWeekMode() ? 7 : 1);
    }

    @Override
    public void onWrappedBackward() {
        moveBy(isWeekMode() ? -7 : -1);
    }

    /**
     * Moves the selection by whole days, never out of the years that the calendar holds.
     */
    private void moveBy(int days) {
        DateTime moved = this.selected.plusDays(days);
        List<Integer> years = this.calendar.getIds();
        // A move that would leave the range of years held is ignored, and so is any move when no
        // years are held.
        if (years.isEmpty() || moved.getYear() < Collections.min(years) || moved.getYear() > Collections.max(years)) {
            return;
        }
        this.selected = moved;
        // Reloads even when the new day lies in the same week, so that week is fetched again.
        reload();
    }
}
