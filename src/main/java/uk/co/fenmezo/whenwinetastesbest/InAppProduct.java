/*
 * Immutable purchase-item record holding a sku, year, name and price, all required, with value
 * equality over the four fields.
 */
package uk.co.fenmezo.whenwinetastesbest;

import kotlin.jvm.internal.Intrinsics;

public final class InAppProduct {
    private final String sku;
    private final int year;
    private final String name;
    private final String price;

    /**
     * sku, name and price must be non-null; year can be any int and is not range-checked.
     */
    public InAppProduct(String sku, int year, String name, String price) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(price, "price");
        this.sku = sku;
        this.year = year;
        this.name = name;
        this.price = price;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getSku() {
        return this.sku;
    }

    public final int getYear() {
        return this.year;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InAppProduct)) return false;
        InAppProduct other = (InAppProduct) o;
        if (!Intrinsics.areEqual(this.sku, other.sku)) return false;
        if (this.year != other.year) return false;
        if (!Intrinsics.areEqual(this.name, other.name)) return false;
        return Intrinsics.areEqual(this.price, other.price);
    }

    @Override
    public int hashCode() {
        // Computes ((sku * 31 + year) * 31 + name) * 31 + price using each string's hashCode and
        // the raw year, so a year of 2021 enters the sum unchanged before the next multiply.
        int result = this.sku.hashCode();
        int hash = result * 31;
        hash += this.year;
        hash *= 31;
        hash += this.name.hashCode();
        hash *= 31;
        hash += this.price.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "InAppProduct(sku=" + this.sku + ", year=" + this.year + ", name=" + this.name + ", price=" + this.price + ")";
    }
}
