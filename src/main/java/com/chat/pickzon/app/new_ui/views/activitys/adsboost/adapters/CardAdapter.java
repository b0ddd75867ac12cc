/*
 * Lists DummyCard entries as payment method rows, writing each card's text into the row label and
 * colouring the row background by its position. Colours come from the resources returned by
 * VideoEditorUtils. They are applied as an SRC_ATOP colour filter on the background drawable of
 * the linearBg layout. setData appends to the list and redraws, while setArrayList replaces the
 * list reference without notifying the RecyclerView.
 */
package com.chat.pickzon.app.new_ui.views.activitys.adsboost.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.videoeditor.utils.VideoEditorUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import addmoney.DummyCard;

public final class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    private Context context;
    private ArrayList<DummyCard> arrayList = new ArrayList<>();

    public ArrayList<DummyCard> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<DummyCard> arrayList) {
        this.arrayList = arrayList;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Adds to whatever rows are already held, so it does not clear earlier data, and each call
     * triggers a full rebind.
     */
    public void setData(@NotNull ArrayList<DummyCard> list) {
        this.arrayList.addAll(list);
        notifyDataSetChanged();
    }

    @NotNull
    @Override
    public CardAdapter.CardViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Takes the context from the parent, replacing any value set earlier through setContext.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.payment_method_item, parent, false);

        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        holder.getTv().setText(arrayList.get(position).getCard());
        // Only positions 0 to 3 get a tint. From position 4 on, this method clears the background
        // filter.
        switch (position){
            case 0: holder.getLinearBg().getBackground().setColorFilter(VideoEditorUtils.getResources().getColor(R.color.green_500), PorterDuff.Mode.SRC_ATOP);
                break;
            case 1:  holder.getLinearBg().getBackground().setColorFilter(VideoEditorUtils.getResources().getColor(R.color.dark_orange), PorterDuff.Mode.SRC_ATOP);
                break;
            case 2:  holder.getLinearBg().getBackground().setColorFilter(VideoEditorUtils.getResources().getColor(R.color.purple), PorterDuff.Mode.SRC_ATOP);
                break;
            case 3:  holder.getLinearBg().getBackground().setColorFilter(VideoEditorUtils.getResources().getColor(R.color.md_yellow_700), PorterDuff.Mode.SRC_ATOP);
                break;
            // Clearing is needed because holders are recycled: a holder that showed row 1 in
            // orange and is rebound to row 6 would otherwise keep the orange filter.
            default: holder.getLinearBg().getBackground().clearColorFilter();
                break;
        }


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public final class CardViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;
        private LinearLayout linearBg;

        public CardViewHolder(@NotNull View view) {
            super(view);
            tv = view.findViewById(R.id.tvCardName);
            linearBg = view.findViewById(R.id.linearBg);
        }

        public TextView getTv() {
            return tv;
        }

        public void setTv(TextView tv) {
            this.tv = tv;
        }

        public LinearLayout getLinearBg() {
            return linearBg;
        }

        public void setLinearBg(LinearLayout linearBg) {
            this.linearBg = linearBg;
        }
    }

}
