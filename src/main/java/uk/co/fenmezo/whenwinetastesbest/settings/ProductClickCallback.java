/*
 * Bridges a product-row tap to a purchase. invoke forwards the product to onProductSelected, which
 * passes the product's SKU and the owning SettingsActivity to that activity's billing flow
 * launcher. The launcher is read through the getter on each tap, so a tap before injection throws
 * naming "billingFlowLauncher".
 */
package uk.co.fenmezo.whenwinetastesbest.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import uk.co.fenmezo.whenwinetastesbest.InAppProduct;

final class ProductClickCallback extends Lambda<Unit> implements Function1<InAppProduct, Unit> {
    final SettingsActivity activity;

    ProductClickCallback(SettingsActivity settingsActivity) {
        super(1);
        this.activity = settingsActivity;
    }

    @Override
    public Unit invoke(InAppProduct inAppProduct) {
        onProductSelected(inAppProduct);
        return Unit.INSTANCE;
    }

    public final void onProductSelected(InAppProduct inAppProduct) {
        Intrinsics.checkNotNullParameter(inAppProduct, "product");
        this.activity.getBillingFlowLauncher().launch(inAppProduct.getSku(), this.activity);
    }
}
