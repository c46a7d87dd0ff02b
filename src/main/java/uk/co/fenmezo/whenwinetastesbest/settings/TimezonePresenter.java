/*
 * Drives a searchable list of zone ids: the view reads getCount and getTimezone from the current
 * filtered list, each search rebuilds that list from the full one and refreshes the view, and a
 * pick saves the id and closes the view. Start and stop use the LifecycleListener defaults.
 */
package uk.co.fenmezo.whenwinetastesbest.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTimeZone;

import uk.co.fenmezo.whenwinetastesbest.LifecycleListener;
import uk.co.fenmezo.whenwinetastesbest.SettingsStore;

/**
 * Holds joda-time's zone ids, sorted, narrowed to those containing the search text in any case.
 * A tap stores the zone and turns the device zone off.
 */
public final class TimezonePresenter implements LifecycleListener {
    private final SettingsStore settings;
    private final List<String> allZones;
    /**
     * Starts as allZones itself; each search replaces it with a new list rather than editing it.
     */
    private List<String> zones;

    public TimezonePresenter(SettingsStore settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.settings = settings;
        this.allZones = CollectionsKt.sorted(DateTimeZone.getAvailableIDs());
        this.zones = this.allZones;
    }

    public final int getCount() {
        return this.zones.size();
    }

    public final String getTimezone(int position) {
        return this.zones.get(position);
    }

    public final void onSearchTextChanged(CharSequence text, TimezoneView view) {
        // Both sides are lowercased with Locale.ROOT, so new_y matches America/New_York; an empty
        // query keeps every zone.
        String query = text.toString().toLowerCase(Locale.ROOT);
        List<String> matches = new ArrayList<>();
        for (String zone : this.allZones) {
            if (zone.toLowerCase(Locale.ROOT).contains(query)) {
                matches.add(zone);
            }
        }
        this.zones = matches;
        view.refreshList();
    }

    public final void onItemClicked(int position, TimezoneView view) {
        // position indexes the filtered list that the view last saw.
        this.settings.setTimezone(getTimezone(position));
        this.settings.setSystemTime(false);
        view.close();
    }

    @Override
    public void start() {
        LifecycleListener.Defaults.defaultStart(this);
    }

    @Override
    public void stop() {
        LifecycleListener.Defaults.defaultStop(this);
    }
}
