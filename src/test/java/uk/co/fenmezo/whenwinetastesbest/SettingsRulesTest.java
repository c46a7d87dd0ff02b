/*
 * Checks the rules behind the settings screen and the purchase limits without drawing any view. A
 * fake calendar shows how PurchaseGate hides hours of unbought years, copyWithDefaults is probed
 * mask by mask, SettingsStore is reopened to show what it keeps, and SettingsViewModel runs over
 * BillingManager and the billing stub. Purchases recorded with completePurchase reach the model
 * through the main looper, so each one is followed by idle() before the state is read.
 */
package uk.co.fenmezo.whenwinetastesbest;

import static java.util.Arrays.asList;
import static java.util.Collections.nCopies;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static uk.co.fenmezo.whenwinetastesbest.FlavourCategory.FLOWER;
import static uk.co.fenmezo.whenwinetastesbest.FlavourCategory.LEAF;
import static uk.co.fenmezo.whenwinetastesbest.FlavourCategory.NOT_PURCHASED;

import android.app.Application;

import billing.StoreBillingClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import uk.co.fenmezo.whenwinetastesbest.settings.SettingsState;
import uk.co.fenmezo.whenwinetastesbest.settings.SettingsViewModel;

public class SettingsRulesTest extends WineTestBase {
    /** LEAF before noon, FLOWER from noon, in the day's zone; a week is its first day; 2026 bought. */
    private static final class HalfLeafHalfFlowerCalendarWith2026Bought implements CalendarDataSource, WineDataSource {
        @Override
        public List<Integer> getIds() {
            return asList(2025, 2026);
        }

        @Override
        public Map<DateTime, Map<DateTime, FlavourCategory>> getWeekData(DateTime startDate) {
            return Collections.singletonMap(startDate, getDayData(startDate));
        }

        @Override
        public Map<DateTime, FlavourCategory> getDayData(DateTime date) {
            Map<DateTime, FlavourCategory> hours = new LinkedHashMap<>();
            for (int hour = 0; hour < 24; hour++) {
                hours.put(date.plusHours(hour), hour < 12 ? LEAF : FLOWER);
            }
            return hours;
        }

        @Override
        public List<Integer> getBoughtYears() {
            return singletonList(2026);
        }

        @Override
        public List<InAppProduct> getProductsForSale() {
            return null;
        }

        @Override
        public PublishSubject<List<Integer>> observeBoughtYears() {
            return null;
        }
    }

    /** The day's 24 hours: count of first, then the rest. */
    private static List<FlavourCategory> hours(int count, FlavourCategory first, FlavourCategory rest) {
        // count must lie in 0..24; outside that range one of the two nCopies calls gets a negative
        // size and throws.
        List<FlavourCategory> hours = new ArrayList<>(nCopies(count, first));
        hours.addAll(nCopies(24 - count, rest));
        return hours;
    }

    private static List<Object> fields(SettingsState state) {
        // Pairs the enabled flag with the second field, the product list, so copies can be
        // compared as two-element lists.
        return asList(state.getEnabled(), state.component2());
    }

    private static List<Integer> yearsForSale(SettingsViewModel model) {
        List<Integer> years = new ArrayList<>();
        // Reads the latest state the model published, not what billing knows now; the last test
        // relies on this after stop().
        for (InAppProduct product : model.getStateSubject().getValue().component2()) {
            years.add(product.getYear());
        }
        return years;
    }

    @Test
    public void purchaseGateShowsOnlyBoughtYearsJudgingEachHourByItsUtcYear() {
        HalfLeafHalfFlowerCalendarWith2026Bought calendarAndPurchases = new HalfLeafHalfFlowerCalendarWith2026Bought();
        PurchaseGate gate = new PurchaseGate(calendarAndPurchases, calendarAndPurchases);
        DateTime december30InNewYork = new DateTime(2025, 12, 30, 0, 0, DateTimeZone.forID("America/New_York"));

        // New York is UTC-5 in December, so 30 December's local hours 00:00 to 23:00 are 05:00 on
        // the 30th to 04:00 on the 31st in UTC. All of them fall in unbought 2025, which gives 24
        // NOT_PURCHASED.
        assertEquals(hours(24, NOT_PURCHASED, FLOWER), new ArrayList<>(gate.getWeekData(december30InNewYork).get(december30InNewYork).values()));
        // On 31 December, local hours 0 to 18 are still in 2025 in UTC, which gives 19
        // NOT_PURCHASED. Hours 19 to 23 fall on 1 January UTC, in bought 2026, and keep their
        // FLOWER.
        assertEquals(hours(19, NOT_PURCHASED, FLOWER), new ArrayList<>(gate.getDayData(december30InNewYork.plusDays(1)).values()));
        // Every hour of 1 January in New York is already 2026 in UTC, so the fake's 12 LEAF then
        // 12 FLOWER pass through unchanged.
        assertEquals(hours(12, LEAF, FLOWER), new ArrayList<>(gate.getDayData(december30InNewYork.plusDays(2)).values()));
        // The ids pass through as they are, unbought 2025 included.
        assertEquals(asList(2025, 2026), gate.getIds());
    }

    @Test
    public void stateCopyKeepsTheFieldsItsMaskNamesAndTakesTheOthersFromTheArguments() {
        List<InAppProduct> held = singletonList(new InAppProduct("year_2026", 2026, "2026", "£1.99"));
        List<InAppProduct> given = Collections.emptyList();
        SettingsState state = new SettingsState(true, held);

        // Mask bit 1 keeps the state's enabled flag, true, and takes the given empty list.
        assertEquals(asList(true, given), fields(SettingsState.copyWithDefaults(state, false, given, 1, null)));
        // Bit 2 keeps the held product list and takes false from the arguments.
        assertEquals(asList(false, held), fields(SettingsState.copyWithDefaults(state, false, given, 2, null)));
        // With mask 0 both fields come from the arguments.
        assertEquals(asList(false, given), fields(SettingsState.copyWithDefaults(state, false, given, 0, null)));
    }

    @Test
    public void settingsStoreEmitsTheZoneInForceAfterEachChangeAndKeepsItForTheNextStore() {
        Application application = RuntimeEnvironment.getApplication();
        SettingsStore store = new SettingsStore(application);
        TestObserver<DateTimeZone> zones = store.getUpdates().test();
        DateTimeZone tokyo = DateTimeZone.forID("Asia/Tokyo");

        store.setTimezone("Asia/Tokyo");
        store.setSystemTime(true);
        store.setSystemTime(false);
        // Turning system time on emits the device zone, which is UTC because WineTestBase makes it
        // the default. Turning it off brings back the stored Tokyo zone without setting it again.
        zones.assertValues(tokyo, DateTimeZone.UTC, tokyo);

        // A second store over the same application reads what the first one saved.
        SettingsStore reopened = new SettingsStore(application);
        assertFalse(reopened.isSystemTime());
        assertEquals(tokyo, reopened.getTimeZone());
    }

    @Test
    public void settingsViewModelDropsABoughtYearKeepingTheSwitchAndStopsFollowingOnceStopped() {
        Application application = RuntimeEnvironment.getApplication();
        BillingManager billing = new BillingManager(new AssetWineCsvSource(application), application);
        SettingsViewModel model = new SettingsViewModel(new SettingsStore(application), billing, AndroidSchedulers.mainThread());
        model.start();
        assertEquals(asList(2026, 2027), yearsForSale(model));

        // The stub records this in its preferences, and their change listener tells
        // BillingManager.
        StoreBillingClient.completePurchase(application, "year_2026");
        idle();
        assertEquals(singletonList(2027), yearsForSale(model));
        // Dropping a year changes only the product list; the switch keeps its value.
        assertTrue(model.getStateSubject().getValue().getEnabled());

        model.stop();
        StoreBillingClient.completePurchase(application, "year_2027");
        idle();
        // Billing still hears of the 2027 purchase after stop(), but the model no longer follows
        // it, so its list still offers 2027.
        assertEquals(asList(2026, 2027), billing.getBoughtYears());
        assertEquals(singletonList(2027), yearsForSale(model));
    }
}
