/*
 * Constructs the app-wide object graph. One item provider feeds both the day-level
 * WineGridRepository and the BillingManager, which derives its product list from the provider's
 * IDs. A PurchaseGate wraps that repository together with the years bought. A single
 * BillingManager serves as both the wine data source and the activity launcher, so purchases it
 * reports reach every observer of the years bought.
 */
package di;

import android.app.Application;

import org.joda.time.DateTime;

import uk.co.fenmezo.whenwinetastesbest.ActivityLauncher;
import uk.co.fenmezo.whenwinetastesbest.AssetWineCsvSource;
import uk.co.fenmezo.whenwinetastesbest.BillingManager;
import uk.co.fenmezo.whenwinetastesbest.CalendarDataSource;
import uk.co.fenmezo.whenwinetastesbest.DayResolver;
import uk.co.fenmezo.whenwinetastesbest.ItemProvider;
import uk.co.fenmezo.whenwinetastesbest.PurchaseGate;
import uk.co.fenmezo.whenwinetastesbest.SettingsStore;
import uk.co.fenmezo.whenwinetastesbest.WineDataSource;
import uk.co.fenmezo.whenwinetastesbest.WineGridRepository;

/**
 * Builds the application-wide objects; the factories beside it call these methods.
 */
public final class SingletonModule {
    public ItemProvider provideItemProvider(Application application) {
        return new AssetWineCsvSource(application);
    }

    public CalendarDataSource provideDayDataSource(ItemProvider itemProvider) {
        return new WineGridRepository(itemProvider);
    }

    /**
     * The resolver is handed in with the graph's other inputs; the gate needs only the years
     * bought.
     */
    public CalendarDataSource provideCalendarDataSource(CalendarDataSource dayDataSource, WineDataSource wineDataSource, DayResolver dayResolver) {
        // The gate reads years bought from wineDataSource, which is the BillingManager given to
        // provideWineDataSource.
        return new PurchaseGate(dayDataSource, wineDataSource);
    }

    /**
     * The current moment in the given zone.
     */
    public DayResolver provideDayResolver() {
        // The lambda reads the clock each time it is called, so two calls with the same zone can
        // return different moments.
        return zone -> DateTime.now(zone);
    }

    public SettingsStore provideSettingsRepository(Application application) {
        return new SettingsStore(application);
    }

    public BillingManager provideBillingManager(ItemProvider itemProvider, Application application) {
        return new BillingManager(itemProvider, application);
    }

    public WineDataSource provideWineDataSource(BillingManager billingManager) {
        // The same object is returned, not a new one. Readers of the years bought and the purchase
        // flow from provideActivityLauncher therefore share one store client and one list.
        return billingManager;
    }

    public ActivityLauncher provideActivityLauncher(BillingManager billingManager) {
        return billingManager;
    }
}
