/*
 * Shows a list of DummyData messages as rows in which at most one radio view is selected at a
 * time. The adapter keeps the selected row index in clickedPos, which starts at -1 so that no row
 * is selected. Each bind compares the row position with clickedPos. A tap on a row's radio stores
 * that row's position and redraws every row, which clears the former choice. setData appends rows,
 * while setArrayList swaps the list without redrawing.
 */
package com.chat.pickzon.app.new_ui.views.activitys.adsboost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.adsboost.DummyData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class AudienceAdapter extends RecyclerView.Adapter<AudienceAdapter.AudienceViewHolder> {

    private Context context;
    private ArrayList<DummyData> arrayList = new ArrayList<>();
    /**
     * -1 means nothing is selected, because it matches no row position, so every radio starts
     * unselected.
     */
    private int clickedPos = -1;

    public ArrayList<DummyData> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<DummyData> arrayList) {
        this.arrayList = arrayList;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getClickedPos() {
        return clickedPos;
    }

    public void setClickedPos(int clickedPos) {
        this.clickedPos = clickedPos;
    }

    /**
     * Appends to the current list rather than replacing it, so calling it twice with the same
     * three items gives six rows, and duplicates are kept.
     */
    public void setData(@NotNull ArrayList<DummyData> list) {
        this.arrayList.addAll(list);
        notifyDataSetChanged();
    }

    @NotNull
    @Override
    public AudienceAdapter.AudienceViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Overwrites any context given through setContext with the parent's, so the inflater uses
        // the RecyclerView's context.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.audience_item, parent, false);

        return new AudienceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AudienceViewHolder holder, int pos) {
        holder.getTv().setText(arrayList.get(pos).getMessage());

        // Both branches are needed because holders are reused: a holder last bound to the selected
        // row would otherwise keep its selected state when rebound to another position.
        if (clickedPos == pos)
            holder.getRadio().setSelected(true);
        else
            holder.getRadio().setSelected(false);

        // The listener captures pos at bind time, and the full redraw after each tap rebinds every
        // row, so listeners get fresh positions. Example: with clickedPos at 2, tapping row 5 sets
        // it to 5, then row 2 is rebound unselected and row 5 selected.
        holder.getRadio().setOnClickListener(view -> {
            clickedPos = pos;
            notifyDataSetChanged();
        });
    }

    @Override
    public void onViewRecycled(AudienceViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public final class AudienceViewHolder extends RecyclerView.ViewHolder {

        private TextView tv, radio;
        private LinearLayout rootLayout;
        private @Nullable com.google.android.gms.maps.GoogleMap mapCurrent;

        public AudienceViewHolder(@NotNull View view) {
            super(view);
            tv = view.findViewById(R.id.tv);
            radio = view.findViewById(R.id.radio);
            rootLayout = view.findViewById(R.id.linearRootLayout);
        }

        public TextView getTv() {
            return tv;
        }

        public void setTv(TextView tv) {
            this.tv = tv;
        }

        public TextView getRadio() {
            return radio;
        }

        public void setRadio(TextView radio) {
            this.radio = radio;
        }

        public LinearLayout getRootLayout() {
            return rootLayout;
        }

        public void setRootLayout(LinearLayout rootLayout) {
            this.rootLayout = rootLayout;
        }

        @Nullable
        public com.google.android.gms.maps.GoogleMap getMapCurrent() {
            return mapCurrent;
        }

        public void setMapCurrent(@Nullable com.google.android.gms.maps.GoogleMap mapCurrent) {
            this.mapCurrent = mapCurrent;
        }
    }
}
