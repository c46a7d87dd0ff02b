/*
 * An immutable pair of the device-zone flag and the product list, with componentN accessors for
 * destructuring and a static copy helper.
 */
package uk.co.fenmezo.whenwinetastesbest.settings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import uk.co.fenmezo.whenwinetastesbest.InAppProduct;

/**
 * Settings screen state: the device time zone switch and the products still for sale.
 */
public final class SettingsState {
    private final boolean enabled;
    private final List<InAppProduct> products;

    public SettingsState(boolean enabled, List<InAppProduct> products) {
        Intrinsics.checkNotNullParameter(products, "products");
        this.enabled = enabled;
        this.products = products;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean component1() {
        return this.enabled;
    }

    public final List<InAppProduct> component2() {
        return this.products;
    }

    /**
     * Mask bit 1 keeps the state's enabled flag, bit 2 keeps its products; marker is not read.
     */
    public static SettingsState copyWithDefaults(SettingsState state, boolean enabled, List<InAppProduct> products, int mask, Object marker) {
        // Example: mask 1 keeps the state's flag and takes the given products; mask 3 reproduces
        // the state; mask 0 uses both arguments.
        return new SettingsState((mask & 1) != 0 ? state.enabled : enabled, (mask & 2) != 0 ? state.products : products);
    }
}
