/*
 * Shows gifts (CoinsDataPayload) in a list, each with a price and an icon, and highlights one
 * selected gift. Selection starts at -1, so no row is highlighted until a tap. A tap first reports
 * the gift to GiftListener.onGiftClick, then stores its position and rebinds every row. That
 * clears the old highlight and draws the new one. The gift list is kept as the caller's own
 * reference.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.CoinsDataPayload;

import callbacks.GiftListener;

import java.util.ArrayList;

public final class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {
    public GiftAdapter(Activity activity, GiftListener listener, ArrayList<CoinsDataPayload> listGifts) {
        super();
        this.activity = activity;
        this.listener = listener;
        this.listGifts = listGifts;
        // -1 matches no adapter position, so every row starts with no background.
        this.selectedPosition = -1;
    }

    /** The name the shared click router uses for a gift tap. */
    public static void onGiftItemClick(GiftAdapter adapter, int position, View view) {
        onItemClick(adapter, position, view);
    }

    /**
     * For example, tapping row 2 while row 0 is selected sets selectedPosition from 0 to 2. The
     * full refresh then redraws row 0 with no background and row 2 with the gray rectangle. The
     * listener is called before the selection changes.
     */
    public static void onItemClick(GiftAdapter adapter, int position, View view) {
        GiftListener listener = adapter.listener;
        CoinsDataPayload gift = adapter.listGifts.get(position);
        listener.onGiftClick(gift);
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public int getItemCount() {
        return this.listGifts.size();
    }

    public final GiftListener getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(GiftViewHolder viewHolder, int position) {
        viewHolder.getTvPrice().setText(this.listGifts.get(position).getAmount());
        RequestBuilder<Drawable> builder = Glide.with(this.activity).load(this.listGifts.get(position).getIcon());
        builder.thumbnail(0.5f);
        builder.into(viewHolder.getIvGift());
        // Highlight the last selected gift
        if(this.selectedPosition == position) {
            viewHolder.getClMain().setBackgroundResource(R.drawable.bg_gray_rectangle);
        }
        else {
            // Resource 0 removes the background. Rows are recycled, so without this a reused row
            // would keep an earlier gray highlight.
            viewHolder.getClMain().setBackgroundResource(0);
        }
        // The lambda captures this bind's position, which becomes the selection when the row is
        // tapped.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(this, position, v));
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = unnamed.UiHelpers.inflateLayoutFromParent(viewGroup, "viewGroup", R.layout.item_rv_gifts_golive, viewGroup, false);
        return new GiftViewHolder(view);
    }

    public static final class GiftViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout clMain;
        private final ImageView ivGift;
        private final TextView tvPrice;

        /**
         * The three views are found once per holder and reused on every bind.
         */
        public GiftViewHolder(View view) {
            super(view);
            View priceView = view.findViewById(R.id.tvPrice);
            this.tvPrice = (TextView)priceView;
            View mainView = view.findViewById(R.id.clMain);
            this.clMain = (ConstraintLayout)mainView;
            View giftView = view.findViewById(R.id.ivGift);
            this.ivGift = (ImageView)giftView;
        }

        public final ConstraintLayout getClMain() {
            return this.clMain;
        }

        public final ImageView getIvGift() {
            return this.ivGift;
        }

        public final TextView getTvPrice() {
            return this.tvPrice;
        }
    }

    private final Activity activity;
    private final GiftListener listener;
    private final ArrayList<CoinsDataPayload> listGifts;
    /**
     * Holds the last tapped position, or -1 for none. It is not reset when the gift list changes.
     */
    private int selectedPosition;
}
