/*
 * Drives the settings screen through Robolectric: its switch, its product list drawn from the
 * billing stub's catalogue, a purchase attempt that ends unpaid, and a purchase recorded after the
 * screen is stopped and restarted. It then builds the main screen's data path, PurchaseGate over
 * WineGridRepository and the screen's billing object. This shows that a bought year's hours pass
 * through and other years' hours are hidden.
 */
package uk.co.fenmezo.whenwinetastesbest;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import billing.StoreBillingClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import uk.co.fenmezo.whenwinetastesbest.settings.SettingsActivity;
import uk.co.fenmezo.whenwinetastesbest.settings.SettingsViewModel;

public class SettingsScreenTest extends WineTestBase {
    private static List<String> rowTexts(ListView productList) {
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < productList.getAdapter().getCount(); position++) {
            // Builds each row straight from the adapter with no view to reuse, so rows can be read
            // whether or not the list has laid them out.
            View row = productList.getAdapter().getView(position, null, productList);
            rows.add(((TextView) row.findViewById(R.id.yearText)).getText() + " " + ((TextView) row.findViewById(R.id.priceText)).getText());
        }
        return rows;
    }

    @Test
    public void settingsScreenSellsEachYearOnceAndABoughtYearLeavesTheListAndOpensOnTheMainScreensSource() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        idle();
        assertTrue(((SwitchCompat) activity.findViewById(R.id.enabledSwitch)).isChecked());
        ListView productList = activity.findViewById(R.id.productList);
        String buy2026 = activity.getString(R.string.buy_year_text, 2026) + " £1.99";
        String buy2027 = activity.getString(R.string.buy_year_text, 2027) + " £1.99";
        assertEquals(asList(buy2026, buy2027), rowTexts(productList));

        // The click goes to the row view the adapter builds, not through the ListView, so that row
        // must handle its own clicks to start the purchase flow.
        productList.getAdapter().getView(0, null, productList).performClick();
        idle();
        String notice = ShadowToast.getTextOfLatestToast();
        // The stub's toast names the product title, which contains the year. The flow then ends
        // unpaid, so the list keeps both years.
        assertTrue(notice, notice.contains("2026") && notice.contains("payment not completed"));
        assertEquals(asList(buy2026, buy2027), rowTexts(productList));

        // Back from another screen, the list follows a purchase again, and a stop leaves no
        // subscription on the state behind.
        controller.pause().stop().restart().start().resume();
        idle();
        // The activity's data map is keyed by Kotlin class, so the Java class is turned into one
        // to look the view model up.
        SettingsViewModel viewModel = (SettingsViewModel) activity.getData().get(Reflection.getOrCreateKotlinClass(SettingsViewModel.class));
        controller.pause().stop();
        assertFalse(viewModel.getStateSubject().hasObservers());
        controller.restart().start().resume();
        idle();
        StoreBillingClient.completePurchase(activity, "year_2026");
        idle();
        assertEquals(singletonList(buy2027), rowTexts(productList));
        // The activity's billing flow launcher also serves as the WineDataSource of bought years.
        WineDataSource billing = (WineDataSource) activity.getBillingFlowLauncher();
        assertEquals(singletonList(2026), billing.getBoughtYears());
        WineGridRepository appData = new WineGridRepository(new AssetWineCsvSource(activity.getApplication()));
        PurchaseGate mainScreenSource = new PurchaseGate(appData, billing);
        // NOW is in UTC, so every hour of its day falls in bought 2026 and the gate leaves the
        // data unchanged. A day one year later is in unbought 2027, so all 24 of its hours are
        // hidden.
        DateTime dayIn2026 = NOW.withTimeAtStartOfDay();
        assertEquals(appData.getDayData(dayIn2026), mainScreenSource.getDayData(dayIn2026));
        assertEquals(24, Collections.frequency(mainScreenSource.getDayData(dayIn2026.plusYears(1)).values(), FlavourCategory.NOT_PURCHASED));
    }

    @Test
    public void tappingTheDeviceZoneRowTurnsTheSwitchOffAndStoresIt() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.toggleContainer).performClick();
        idle();
        assertFalse(((SwitchCompat) activity.findViewById(R.id.enabledSwitch)).isChecked());
        // The default is true, so the check fails if the value was never stored.
        assertFalse(activity.getSharedPreferences("SETTINGS", 0).getBoolean("SystemTime", true));
    }
}
