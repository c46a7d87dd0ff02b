/*
 * Holds the price and year text views of one product row together with the row's root. inflate
 * creates a detached row, and bind checks both views before building the holder. A missing view
 * raises a NullPointerException that names its ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.fenmezo.whenwinetastesbest.R;

/**
 * View binding for res/layout/product_item.xml.
 */
public final class ProductItemBinding {
    private final LinearLayout rootView;

    public final TextView priceText;

    public final TextView yearText;

    private ProductItemBinding(LinearLayout rootView, TextView priceText, TextView yearText) {
        this.rootView = rootView;
        this.priceText = priceText;
        this.yearText = yearText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProductItemBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.product_item, null, false);
        return bind(root);
    }

    /**
     * bind works on any view tree that holds both IDs and has a LinearLayout root, so an existing
     * row can be bound again instead of inflated. The price is checked first, so if both views are
     * missing, the error names priceText.
     */
    public static ProductItemBinding bind(View rootView) {
        TextView priceText = rootView.findViewById(R.id.priceText);
        if (priceText == null) {
            throw missing("priceText");
        }
        TextView yearText = rootView.findViewById(R.id.yearText);
        if (yearText == null) {
            throw missing("yearText");
        }
        return new ProductItemBinding((LinearLayout) rootView, priceText, yearText);
    }

    private static NullPointerException missing(String name) {
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
