/*
 * Shows OfferResult entries in a RecyclerView as one TextView row per offer, and reports a tap to
 * a single registered OfferClickListener with the offer's id and name. Callers push data through
 * setData, which refills the adapter's own list and asks for a full refresh; setArrayList swaps
 * the list reference without notifying. The context is captured from the parent in
 * onCreateViewHolder, so getContext throws until the first holder has been created.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.OfferResult;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.OfferViewHolder> {
    /**
     * Null until OnOfferItemClick is called; handleOfferClick drops taps while it is null.
     */
    private OfferClickListener click;
    /**
     * Assigned in onCreateViewHolder; until then getContext throws Kotlin's uninitialized-property
     * exception.
     */
    public Context context;
    private ArrayList<OfferResult> arrayList = new ArrayList<>();

    public interface OfferClickListener {
        void onOfferClick(String offerId, String offerName);
    }

    /**
     * Static bridge called from each row's click lambda. It reads the listener at tap time, so a
     * listener registered after binding still receives clicks on rows that are already on screen.
     */
    public static final void handleOfferClick(OfferListAdapter offerListAdapter, OfferResult offerResult, View view) {
        Intrinsics.checkNotNullParameter(offerListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(offerResult, "$data");
        OfferClickListener offerClickListener = offerListAdapter.click;
        if (offerClickListener != null) {
            offerClickListener.onOfferClick(offerResult.getId(), offerResult.getOffername());
        }
    }

    public final class OfferViewHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public OfferViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // Looks up R.id.text1 inside the inflated item_offer row; this text view is the only
            // view the holder uses.
            this.text = (TextView) view.findViewById(R.id.text1);
        }

        public final TextView getText() {
            return this.text;
        }

        public final void setText(TextView textView) {
            this.text = textView;
        }
    }

    public final void setArrayList(ArrayList<OfferResult> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.arrayList = arrayList;
    }

    public final ArrayList<OfferResult> getArrayList() {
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

    public final void OnOfferItemClick(OfferClickListener offerClickListener) {
        Intrinsics.checkNotNullParameter(offerClickListener, "click");
        this.click = offerClickListener;
    }

    /**
     * Copies the elements into the existing list instead of keeping the caller's list, so later
     * changes to the argument do not reach the adapter. An empty argument clears every row.
     */
    public final void setData(ArrayList<OfferResult> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "list");
        this.arrayList.clear();
        this.arrayList.addAll(arrayList);
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(OfferViewHolder offerViewHolder, int position) {
        Intrinsics.checkNotNullParameter(offerViewHolder, "holder");
        // The position comes from RecyclerView and stays below getItemCount, which reads this same
        // list.
        final OfferResult offerResult = this.arrayList.get(position);
        Intrinsics.checkNotNullExpressionValue(offerResult, "arrayList[position]");
        // A null or empty name hides the row instead of showing blank text.
        if (offerResult.getOffername() != null && !offerResult.getOffername().equals("")) {
            offerViewHolder.getText().setText(offerResult.getOffername());
            offerViewHolder.getText().setVisibility(View.VISIBLE);
        } else {
            offerViewHolder.getText().setVisibility(View.GONE);
        }
        // A fresh listener is attached on every bind because a recycled holder must report the
        // offer it shows now, not the one it was bound to before.
        offerViewHolder.getText().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                OfferListAdapter.handleOfferClick(OfferListAdapter.this, offerResult, view);
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public OfferViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // Stored before getContext is used on the next line, so the inflater call below cannot hit
        // the uninitialized-context exception.
        setContext(context);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_offer, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "v");
        return new OfferViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.arrayList.size();
    }
}
