/*
 * Lists FeedDummyData messages as goal cards and reports taps to a GoalClickListener. Each bind
 * writes the message text and tints the card's inner background white with an SRC_ATOP filter. It
 * also sets a click listener on the card that hands the row position to whichever listener is
 * stored in click. That listener is set through setClick or OnItemClickCallBack, and both write
 * the same field.
 */
package com.chat.pickzon.app.new_ui.views.activitys.adsboost.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.videoeditor.utils.VideoEditorUtils;
import com.chat.pickzon.app.new_ui.views.activitys.adsboost.FeedDummyData;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class GoalAdapter extends RecyclerView.Adapter<GoalAdapter.GoalViewHolder> {

    private Context context;
    private ArrayList<FeedDummyData> arrayList = new ArrayList<>();
    /**
     * Read at tap time, not at bind time, so a listener set after rows are shown still gets later
     * taps. It must be set before any tap, since the click handler calls it without a null check.
     */
    public GoalClickListener click;

    public ArrayList<FeedDummyData> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<FeedDummyData> arrayList) {
        this.arrayList = arrayList;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public GoalClickListener getClick() {
        return click;
    }

    public void setClick(GoalClickListener click) {
        this.click = click;
    }

    /**
     * Appends to the existing rows and redraws all of them, so earlier data is kept.
     */
    public void setData(@NotNull ArrayList<FeedDummyData> list) {
        this.arrayList.addAll(list);
        notifyDataSetChanged();
    }

    @NotNull
    @Override
    public GoalAdapter.GoalViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_goal, parent, false);

        return new GoalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoalViewHolder holder, int position) {
        holder.getTvMessage().setText(arrayList.get(position).getMessage());
        holder.getRootLayout().setOnClickListener(view -> {
            // Passes the adapter position captured when the row was bound, and the full rebind
            // after setData refreshes these positions.
            getClick().OnGoalClickItem(position);
        });
        // Applied on every bind, so every row gets the same white filter whatever state a recycled
        // holder had.
        holder.getImgBackground().getBackground().setColorFilter(VideoEditorUtils.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public final class GoalViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMessage;
        private CardView rootLayout;
        private LinearLayout imgBackground;

        public GoalViewHolder(@NotNull View view) {
            super(view);
            tvMessage = view.findViewById(R.id.tvMessage);
            rootLayout = view.findViewById(R.id.rootLayout);
            imgBackground = view.findViewById(R.id.imgBackground);
        }

        public TextView getTvMessage() {
            return tvMessage;
        }

        public void setTvMessage(TextView tvMessage) {
            this.tvMessage = tvMessage;
        }

        public CardView getRootLayout() {
            return rootLayout;
        }

        public void setRootLayout(CardView rootLayout) {
            this.rootLayout = rootLayout;
        }

        public LinearLayout getImgBackground() {
            return imgBackground;
        }

        public void setImgBackground(LinearLayout imgBackground) {
            this.imgBackground = imgBackground;
        }
    }

    /**
     * Has the same effect as setClick and replaces any listener already stored.
     */
    public void OnItemClickCallBack(GoalClickListener click){
        this.setClick(click);
    }

    public interface GoalClickListener {
        /**
         * pos is the row's index in arrayList at the time the row was bound.
         */
        void OnGoalClickItem(int pos);
    }
}
