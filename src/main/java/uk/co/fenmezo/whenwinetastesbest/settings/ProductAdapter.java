/*
 * Turns a list of InAppProduct items into list rows, each showing the product's year through the
 * buy_year_text string and its price. getView binds to a recycled row when it is given one and
 * otherwise inflates a new product_item binding. It fills the two texts and sets a click listener
 * that passes that row's product to the callback given at construction. In SettingsActivity, that
 * callback starts billing for the tapped product.
 */
package uk.co.fenmezo.whenwinetastesbest.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import databinding.ProductItemBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import uk.co.fenmezo.whenwinetastesbest.InAppProduct;
import uk.co.fenmezo.whenwinetastesbest.R;

public final class ProductAdapter extends ArrayAdapter<InAppProduct> {
    /**
     * Invoked with the tapped product on every row click.
     */
    private final Function1<? super InAppProduct, Unit> onItemPressedCallback;

    public ProductAdapter(Context context, List<InAppProduct> objects, Function1<? super InAppProduct, Unit> onItemPressedCallback) {
        // The layout id goes to ArrayAdapter, but getView builds every row from its own binding
        // rather than the default row.
        super(context, R.layout.product_item, objects);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(objects, "objects");
        Intrinsics.checkNotNullParameter(onItemPressedCallback, "onItemPressedCallback");
        this.onItemPressedCallback = onItemPressedCallback;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ProductItemBinding binding;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // A recycled view is reused through bind(), so scrolling does not inflate a new row for
        // each item.
        if (view == null) {
            // Inflated with the adapter's context and no parent; SettingsActivity passes the
            // application context here.
            binding = ProductItemBinding.inflate(LayoutInflater.from(getContext()));
            Intrinsics.checkNotNullExpressionValue(binding, "{\n                val in\u2026e(inflater)\n            }");
        } else {
            binding = ProductItemBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "{\n                Produc\u2026onvertView)\n            }");
        }
        // getItem must not return null for this position; checkNotNull throws if it does.
        final InAppProduct inAppProduct = getItem(position);
        Intrinsics.checkNotNull(inAppProduct);
        // getYear() is boxed to an Integer and substituted into the format placeholder of
        // buy_year_text.
        binding.yearText.setText(getContext().getString(R.string.buy_year_text, Integer.valueOf(inAppProduct.getYear())));
        binding.priceText.setText(inAppProduct.getPrice());
        // The listener is replaced on each getView, so a recycled row reports the product now at
        // its position rather than one bound earlier.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ProductAdapter.onProductClicked(ProductAdapter.this, inAppProduct, view2);
            }
        });
        LinearLayout linearLayout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
        return linearLayout;
    }

    /**
     * Static target of the row listener; the parameter checks throw if the adapter or the product
     * were null.
     */
    private static final void onProductClicked(ProductAdapter productAdapter, InAppProduct inAppProduct, View view) {
        Intrinsics.checkNotNullParameter(productAdapter, "this$0");
        Intrinsics.checkNotNullParameter(inAppProduct, "$product");
        productAdapter.onItemPressedCallback.invoke(inAppProduct);
    }
}
