/*
 * Builds the product SKUs by prefixing each ID from the item provider, then asks the store client
 * for their details and for past purchases, and keeps the products and the years bought in memory.
 * Later purchase updates arrive through onPurchasesUpdated. Each update that adds a year pushes a
 * copy of the full list to observers. The constructor queries the store directly, so the queries
 * run on whichever thread builds this object.
 */
package uk.co.fenmezo.whenwinetastesbest;

import android.app.Activity;
import android.app.Application;

import billing.StoreBillingClient;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sells one product for each year that the data assets hold, through the app store. It is the
 * source of the years bought and the launcher of the store's purchase flow.
 */
public final class BillingManager implements WineDataSource, ActivityLauncher, StoreBillingClient.PurchasesListener {
    /**
     * Each SKU is this prefix plus a year, for example 2015 becomes "year_2015", and yearOf
     * reverses that by dropping the prefix.
     */
    private static final String SKU_PREFIX = "year_";

    private final StoreBillingClient storeClient;
    private final List<InAppProduct> products = new ArrayList<>();
    private final List<Integer> boughtYears = new ArrayList<>();
    /**
     * A PublishSubject keeps no value, so a subscriber sees only changes made after it subscribes.
     * The current list comes from getBoughtYears.
     */
    private final PublishSubject<List<Integer>> boughtYearsSubject = PublishSubject.create();

    public BillingManager(ItemProvider itemProvider, Application application) {
        Intrinsics.checkNotNullParameter(itemProvider, "itemProvider");
        Intrinsics.checkNotNullParameter(application, "application");
        this.storeClient = new StoreBillingClient(application, this);
        List<String> skus = new ArrayList<>();
        for (int year : itemProvider.getIds()) {
            skus.add(SKU_PREFIX + year);
        }
        for (StoreBillingClient.ProductDetails details : this.storeClient.queryProductDetails(skus)) {
            // Only products whose details the store returns are kept. An ID with no details is
            // never offered for sale, and its purchase is never recorded.
            this.products.add(new InAppProduct(details.sku, yearOf(details.sku), details.title, details.price));
        }
        recordPurchases(this.storeClient.queryPurchases());
    }

    private static int yearOf(String sku) {
        // Throws NumberFormatException if the text after the prefix is not an integer.
        return Integer.parseInt(sku.substring(SKU_PREFIX.length()));
    }

    /**
     * Adds the year of each known product whose SKU appears in the list and skips years already
     * held, so the list never holds duplicates. It returns true only when a year was added, and
     * the caller uses that to decide whether to notify.
     */
    private boolean recordPurchases(List<String> skus) {
        boolean changed = false;
        for (InAppProduct product : this.products) {
            if (skus.contains(product.getSku()) && !this.boughtYears.contains(product.getYear())) {
                this.boughtYears.add(product.getYear());
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void onPurchasesUpdated(int result, List<String> skus) {
        // Updates that fail, and updates that add no new year, emit nothing.
        if (result == StoreBillingClient.RESULT_OK && recordPurchases(skus)) {
            this.boughtYearsSubject.onNext(getBoughtYears());
        }
    }

    @Override
    public List<Integer> getBoughtYears() {
        // Returns a copy, so callers cannot change the internal list, and a list already emitted
        // stays the same when later purchases arrive.
        return new ArrayList<>(this.boughtYears);
    }

    @Override
    public List<InAppProduct> getProductsForSale() {
        List<InAppProduct> forSale = new ArrayList<>();
        for (InAppProduct product : this.products) {
            // A product leaves this list once its year is bought. The remaining products keep the
            // order in which the store returned their details.
            if (!this.boughtYears.contains(product.getYear())) {
                forSale.add(product);
            }
        }
        return forSale;
    }

    @Override
    public PublishSubject<List<Integer>> observeBoughtYears() {
        return this.boughtYearsSubject;
    }

    @Override
    public void launch(String sku, Activity originActivity) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(originActivity, "originActivity");
        this.storeClient.launchPurchaseFlow(originActivity, sku);
    }
}
