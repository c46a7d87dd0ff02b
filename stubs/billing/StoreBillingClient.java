/*
 * Stand-in for the app store's billing service, which can't be had here. It answers from its own
 * small catalogue, holds no purchases, and its purchase flow always ends unpaid. Only a test's own
 * call to completePurchase records a purchase.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StoreBillingClient {
    public static final int RESULT_OK = 0;
    public static final int RESULT_UNPAID = 1;

    /**
     * Told of each finished purchase flow, with the SKUs bought (none when unpaid).
     */
    public interface PurchasesListener {
        void onPurchasesUpdated(int result, List<String> skus);
    }

    public static final class ProductDetails {
        public final String sku;
        public final String title;
        public final String price;

        ProductDetails(String sku, String title, String price) {
            this.sku = sku;
            this.title = title;
            this.price = price;
        }
    }

    private static final Map<String, ProductDetails> CATALOGUE = new LinkedHashMap<>();

    static {
        for (int year = 2025; year <= 2028; year++) {
            String sku = "year_" + year;
            CATALOGUE.put(sku, new ProductDetails(sku, "Wine tasting days " + year, "£1.99"));
        }
    }

    private final Context context;
    private final PurchasesListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field: SharedPreferences holds its change listeners weakly.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener recordListener;

    public StoreBillingClient(Context context, PurchasesListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.recordListener = (preferences, sku) -> {
            if (preferences.getBoolean(sku, false)) {
                listener.onPurchasesUpdated(RESULT_OK, Collections.singletonList(sku));
            }
        };
        records(this.context).registerOnSharedPreferenceChangeListener(this.recordListener);
    }

    private static SharedPreferences records(Context context) {
        return context.getSharedPreferences("store-billing-stub", Context.MODE_PRIVATE);
    }

    /**
     * The catalogue's details of the SKUs that it sells; other SKUs are left out.
     */
    public List<ProductDetails> queryProductDetails(List<String> skus) {
        List<ProductDetails> details = new ArrayList<>();
        for (String sku : skus) {
            ProductDetails product = CATALOGUE.get(sku);
            if (product != null) {
                details.add(product);
            }
        }
        return details;
    }

    public List<String> queryPurchases() {
        List<String> owned = new ArrayList<>();
        for (Map.Entry<String, ?> record : records(this.context).getAll().entrySet()) {
            if (Boolean.TRUE.equals(record.getValue())) {
                owned.add(record.getKey());
            }
        }
        return owned;
    }

    /**
     * Shows the store's notice and ends unpaid: no payment can be taken here.
     */
    public void launchPurchaseFlow(Activity activity, String sku) {
        ProductDetails product = CATALOGUE.get(sku);
        String title = product == null ? sku : product.title;
        Toast.makeText(activity, title + ": payment not completed", Toast.LENGTH_SHORT).show();
        this.mainHandler.post(() -> this.listener.onPurchasesUpdated(RESULT_UNPAID, Collections.emptyList()));
    }

    /**
     * For tests only: records a purchase of the SKU for this application, as the store would after
     * a payment. Clients of the application hear of it.
     */
    public static void completePurchase(Context context, String sku) {
        records(context.getApplicationContext()).edit().putBoolean(sku, true).commit();
    }
}
