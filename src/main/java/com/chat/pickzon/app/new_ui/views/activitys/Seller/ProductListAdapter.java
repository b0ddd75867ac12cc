/*
 * Shows catalog ProductItem entries in a RecyclerView as one TextView row per product. A tap is
 * reported to a single registered ProductClickListener with the item's category id, title and id.
 * setData refills the adapter's own list and asks for a full refresh, while setArrayList only
 * swaps the reference. The context is taken from the parent when a holder is created, and
 * getContext throws before that.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import catalog.ProductItem;

import com.chat.pickzon.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {
    /**
     * Null until OnProductItemClick is called; handleProductClick drops taps while it is null.
     */
    private ProductClickListener click;
    /**
     * Assigned in onCreateViewHolder; until then getContext throws Kotlin's uninitialized-property
     * exception.
     */
    public Context context;
    private ArrayList<ProductItem> arrayList = new ArrayList<>();

    public interface ProductClickListener {
        void onProductClick(String categoryId, String title, String productId);
    }

    /**
     * Reads the listener at tap time, so registering it after rows are bound still works. The
     * arguments are passed in the order category id, title, product id, matching onProductClick's
     * parameters.
     */
    public static final void handleProductClick(ProductListAdapter productListAdapter, ProductItem productItem, View view) {
        Intrinsics.checkNotNullParameter(productListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(productItem, "$data");
        ProductClickListener productClickListener = productListAdapter.click;
        if (productClickListener != null) {
            productClickListener.onProductClick(productItem.getCategoryId(), productItem.getTitle(), productItem.getId());
        }
    }

    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public ProductViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // Looks up R.id.text1, which comes from the shared item_offer row layout inflated
            // below.
            this.text = (TextView) view.findViewById(R.id.text1);
        }

        public final TextView getText() {
            return this.text;
        }

        public final void setText(TextView textView) {
            this.text = textView;
        }
    }

    public final void setArrayList(ArrayList<ProductItem> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.arrayList = arrayList;
    }

    public final ArrayList<ProductItem> getArrayList() {
        return this.arrayList;
    }

    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void OnProductItemClick(ProductClickListener productClickListener) {
        Intrinsics.checkNotNullParameter(productClickListener, "click");
        this.click = productClickListener;
    }

    /**
     * Copies the elements into the adapter's existing list, so the caller keeps ownership of its
     * argument. An empty list leaves no rows.
     */
    public final void setData(ArrayList<ProductItem> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "list");
        this.arrayList.clear();
        this.arrayList.addAll(arrayList);
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ProductViewHolder productViewHolder, int position) {
        Intrinsics.checkNotNullParameter(productViewHolder, "holder");
        // The position stays within getItemCount, which reads this same list.
        final ProductItem productItem = this.arrayList.get(position);
        Intrinsics.checkNotNullExpressionValue(productItem, "arrayList[position]");
        // A null or empty title hides the row instead of showing blank text.
        if (productItem.getTitle() != null && !productItem.getTitle().equals("")) {
            productViewHolder.getText().setText(productItem.getTitle());
            productViewHolder.getText().setVisibility(View.VISIBLE);
        } else {
            productViewHolder.getText().setVisibility(View.GONE);
        }
        // Rebound on every bind so a recycled holder reports the product it currently shows.
        productViewHolder.getText().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ProductListAdapter.handleProductClick(ProductListAdapter.this, productItem, view);
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        setContext(context);
        // Reuses the item_offer row layout, so product rows look the same as offer rows.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_offer, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "v");
        return new ProductViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.arrayList.size();
    }
}
