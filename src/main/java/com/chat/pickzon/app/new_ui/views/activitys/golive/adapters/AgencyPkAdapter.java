/*
 * Feeds a RecyclerView with agency PK match rows, optionally preceded by one reward banner row.
 * When the first payload in the list carries a reward banner, position 0 becomes a banner row of
 * view type 0 and every later position a PK row of type 1; otherwise every position is a PK row.
 * getItemViewType, onCreateViewHolder and onBindViewHolder test that same condition, so the holder
 * cast during binding matches the holder created for the position. PK rows show both players'
 * names, coins, start time, badges, result labels and up to three gifter avatars per side, report
 * taps on a player to the PkItemListener given at construction, and contain handlers that open
 * ProfileActivity for a tapped gifter. The banner row swaps between a small and a large image
 * using a flag kept on the adapter, and has a handler that opens the large image in ImageZoomNew.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;

import app.live.model.AgencyPkPayload;
import app.live.model.GifterInfo;
import app.live.model.LiveUserInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class AgencyPkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Companion instance whose two accessors read and write the static mClickListener field.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Static, so a listener stored through Companion is shared by every AgencyPkAdapter instance
     * and stays referenced until it is replaced; the PK rows shown here call the instance field
     * listner instead.
     */
    private static PkItemListener mClickListener;
    private final Context context;
    /**
     * Backing list, held by reference; element 0 decides whether a banner row exists, and every
     * row reads its payload by adapter position straight from this list both at bind time and when
     * a tap arrives.
     */
    private ArrayList<AgencyPkPayload> data;
    /**
     * Expanded state of the banner row, kept on the adapter rather than on the holder; it starts
     * false, so the first tap on the arrow expands the banner.
     */
    private boolean isfullimage;
    private final PkItemListener listner;

    /**
     * Callback for taps on a player's area in a PK row: it receives the adapter position, the
     * payload at that position and the tapped layout, which is user1layout or user2layout.
     */
    public interface PkItemListener {
        void onBtnClick(int i, AgencyPkPayload agencyPkPayload, View view);
    }

    /**
     * Each argument is checked for null up front and fails at once if missing; the list is stored
     * as given, so later changes the caller makes to it show up here once RecyclerView is told to
     * refresh.
     */
    public AgencyPkAdapter(Context context, ArrayList<AgencyPkPayload> data, PkItemListener listner) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(listner, "listner");
        this.context = context;
        this.data = data;
        this.listner = listner;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Returns the live list itself, so edits made through it change what later binds and click
     * handlers read.
     */
    public final ArrayList<AgencyPkPayload> getData() {
        return this.data;
    }

    public final PkItemListener getListner() {
        return this.listner;
    }

    public final boolean getIsfullimage() {
        return this.isfullimage;
    }

    public final void setIsfullimage(boolean isfullimage) {
        this.isfullimage = isfullimage;
    }

    /**
     * viewType 0 comes only from getItemViewType for the banner position; any other value, in
     * practice 1, builds a PK row from the agencypk layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        if (viewType == 0) {
            View view = androidx.activity.result.OutlinedCalls.inflate(viewGroup, R.layout.agencypkbanner, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new BannerViewHolder(view);
        }
        View view = androidx.activity.result.OutlinedCalls.inflate(viewGroup, R.layout.agencypk, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PkViewHolder(view);
    }

    /**
     * Swaps the list reference only; nothing here notifies RecyclerView, so the caller must
     * trigger a refresh, and the new list's first element then decides whether position 0 is a
     * banner.
     */
    public final void setData(ArrayList<AgencyPkPayload> data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Repeats the getItemViewType test so each cast matches the holder built for that
        // position; for example, with a banner on item 0, position 0 binds as a banner and
        // positions 1 and up bind as PK rows.
        if (this.data.get(0).getRewardBanner() != null) {
            if (position == 0) {
                ((BannerViewHolder) viewHolder).bind(position);
                return;
            } else {
                ((PkViewHolder) viewHolder).bind(position);
                return;
            }
        }
        ((PkViewHolder) viewHolder).bind(position);
    }

    /**
     * The banner does not add an extra row: when item 0 carries a banner it feeds the banner row
     * and its PK fields are never shown, so a list of 4 gives 1 banner row and 3 PK rows.
     */
    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads data.get(0), but RecyclerView only asks for positions below getItemCount, so an
        // empty list never reaches this line.
        return (this.data.get(0).getRewardBanner() == null || position != 0) ? 1 : 0;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The DefaultConstructorMarker argument is ignored; this constructor only exists so the
         * static initializer can create the companion by passing null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PkItemListener getMClickListener() {
            return AgencyPkAdapter.mClickListener;
        }

        public final void setMClickListener(PkItemListener listener) {
            AgencyPkAdapter.mClickListener = listener;
        }
    }

    /**
     * Holds the 21 views of one PK row, looked up once when the holder is created; bind fills them
     * for a position and sets each label and gifter visibility on every call, because a holder is
     * reused across positions.
     */
    public final class PkViewHolder extends RecyclerView.ViewHolder {
        private final TextView Cointxt1;
        private final TextView cointxt2;
        private final TextView time;
        private final LinearLayout u1gifterLayout;
        private final ImageView u1topGifter1;
        private final ImageView u1topGifter2;
        private final ImageView u1topGifter3;
        private final LinearLayout u2gifterLayout;
        private final ImageView u2topGifter1;
        private final ImageView u2topGifter2;
        private final ImageView u2topGifter3;
        private final LinearLayout user1layout;
        private final LinearLayout user2layout;
        private final ImageView user_pic1;
        private final ImageView user_pic2;
        private final TextView username1;
        private final TextView username2;
        private final ImageView verifyImageView1;
        private final ImageView verifyImageView2;
        private final TextView winner1;
        private final TextView winner2;

        /**
         * Every lookup is checked for null, so a layout lacking any of these ids fails when the
         * holder is created rather than later during bind.
         */
        public PkViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = view.findViewById(R.id.user_pic1);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.user_pic1)");
            this.user_pic1 = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.user_pic2);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.user_pic2)");
            this.user_pic2 = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.verifyImageView1);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.verifyImageView1)");
            this.verifyImageView1 = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.verifyImageView2);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.verifyImageView2)");
            this.verifyImageView2 = (ImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.username1);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.username1)");
            this.username1 = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.username2);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.username2)");
            this.username2 = (TextView) findViewById6;
            View findViewById7 = view.findViewById(R.id.Cointxt1);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.Cointxt1)");
            this.Cointxt1 = (TextView) findViewById7;
            View findViewById8 = view.findViewById(R.id.cointxt2);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.cointxt2)");
            this.cointxt2 = (TextView) findViewById8;
            View findViewById9 = view.findViewById(R.id.time);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.time)");
            this.time = (TextView) findViewById9;
            View findViewById10 = view.findViewById(R.id.winner1);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.winner1)");
            this.winner1 = (TextView) findViewById10;
            View findViewById11 = view.findViewById(R.id.winner2);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById(R.id.winner2)");
            this.winner2 = (TextView) findViewById11;
            View findViewById12 = view.findViewById(R.id.user1layout);
            Intrinsics.checkNotNullExpressionValue(findViewById12, "view.findViewById(R.id.user1layout)");
            this.user1layout = (LinearLayout) findViewById12;
            View findViewById13 = view.findViewById(R.id.user2layout);
            Intrinsics.checkNotNullExpressionValue(findViewById13, "view.findViewById(R.id.user2layout)");
            this.user2layout = (LinearLayout) findViewById13;
            View findViewById14 = view.findViewById(R.id.u1gifterLayout);
            Intrinsics.checkNotNullExpressionValue(findViewById14, "view.findViewById(R.id.u1gifterLayout)");
            this.u1gifterLayout = (LinearLayout) findViewById14;
            View findViewById15 = view.findViewById(R.id.u2gifterLayout);
            Intrinsics.checkNotNullExpressionValue(findViewById15, "view.findViewById(R.id.u2gifterLayout)");
            this.u2gifterLayout = (LinearLayout) findViewById15;
            View findViewById16 = view.findViewById(R.id.u1topGifter1);
            Intrinsics.checkNotNullExpressionValue(findViewById16, "view.findViewById(R.id.u1topGifter1)");
            this.u1topGifter1 = (ImageView) findViewById16;
            View findViewById17 = view.findViewById(R.id.u1topGifter2);
            Intrinsics.checkNotNullExpressionValue(findViewById17, "view.findViewById(R.id.u1topGifter2)");
            this.u1topGifter2 = (ImageView) findViewById17;
            View findViewById18 = view.findViewById(R.id.u1topGifter3);
            Intrinsics.checkNotNullExpressionValue(findViewById18, "view.findViewById(R.id.u1topGifter3)");
            this.u1topGifter3 = (ImageView) findViewById18;
            View findViewById19 = view.findViewById(R.id.u2topGifter1);
            Intrinsics.checkNotNullExpressionValue(findViewById19, "view.findViewById(R.id.u2topGifter1)");
            this.u2topGifter1 = (ImageView) findViewById19;
            View findViewById20 = view.findViewById(R.id.u2topGifter2);
            Intrinsics.checkNotNullExpressionValue(findViewById20, "view.findViewById(R.id.u2topGifter2)");
            this.u2topGifter2 = (ImageView) findViewById20;
            View findViewById21 = view.findViewById(R.id.u2topGifter3);
            Intrinsics.checkNotNullExpressionValue(findViewById21, "view.findViewById(R.id.u2topGifter3)");
            this.u2topGifter3 = (ImageView) findViewById21;
        }

        public final ImageView getUser_pic1() {
            return this.user_pic1;
        }

        public final ImageView getUser_pic2() {
            return this.user_pic2;
        }

        public final ImageView getVerifyImageView1() {
            return this.verifyImageView1;
        }

        public final ImageView getVerifyImageView2() {
            return this.verifyImageView2;
        }

        public final TextView getUsername1() {
            return this.username1;
        }

        public final TextView getUsername2() {
            return this.username2;
        }

        public final TextView getCointxt1() {
            return this.Cointxt1;
        }

        public final TextView getCointxt2() {
            return this.cointxt2;
        }

        public final TextView getTime() {
            return this.time;
        }

        public final TextView getWinner1() {
            return this.winner1;
        }

        public final TextView getWinner2() {
            return this.winner2;
        }

        public final LinearLayout getUser1layout() {
            return this.user1layout;
        }

        public final LinearLayout getUser2layout() {
            return this.user2layout;
        }

        public final LinearLayout getU1gifterLayout() {
            return this.u1gifterLayout;
        }

        public final LinearLayout getU2gifterLayout() {
            return this.u2gifterLayout;
        }

        public final ImageView getU1topGifter1() {
            return this.u1topGifter1;
        }

        public final ImageView getU1topGifter2() {
            return this.u1topGifter2;
        }

        public final ImageView getU1topGifter3() {
            return this.u1topGifter3;
        }

        public final ImageView getU2topGifter1() {
            return this.u2topGifter1;
        }

        public final ImageView getU2topGifter2() {
            return this.u2topGifter2;
        }

        public final ImageView getU2topGifter3() {
            return this.u2topGifter3;
        }

        /**
         * Tapping player 1's picture calls user1layout.performClick, so the picture and the layout
         * share one handler and the listener always receives user1layout as the view.
         */
        private static final void bind$lambda$1(PkViewHolder pkViewHolder, View view) {
            Intrinsics.checkNotNullParameter(pkViewHolder, "this$0");
            pkViewHolder.user1layout.performClick();
        }

        /**
         * Same forwarding for player 2: the picture tap runs user2layout's handler.
         */
        private static final void bind$lambda$3(PkViewHolder pkViewHolder, View view) {
            Intrinsics.checkNotNullParameter(pkViewHolder, "this$0");
            pkViewHolder.user2layout.performClick();
        }

        /**
         * Reads the payload at tap time using the position captured during bind, then reports it
         * together with player 1's layout to the adapter's listener.
         */
        private static final void bind$lambda$2(AgencyPkAdapter agencyPkAdapter, int i, PkViewHolder pkViewHolder, View view) {
            Intrinsics.checkNotNullParameter(agencyPkAdapter, "this$0");
            Intrinsics.checkNotNullParameter(pkViewHolder, "this$1");
            PkItemListener listner = agencyPkAdapter.getListner();
            AgencyPkPayload agencyPkPayload = agencyPkAdapter.getData().get(i);
            Intrinsics.checkNotNullExpressionValue(agencyPkPayload, "data.get(position)");
            listner.onBtnClick(i, agencyPkPayload, pkViewHolder.user1layout);
        }

        /**
         * Player 2 counterpart of the handler above, passing user2layout as the tapped view.
         */
        private static final void bind$lambda$4(AgencyPkAdapter agencyPkAdapter, int i, PkViewHolder pkViewHolder, View view) {
            Intrinsics.checkNotNullParameter(agencyPkAdapter, "this$0");
            Intrinsics.checkNotNullParameter(pkViewHolder, "this$1");
            PkItemListener listner = agencyPkAdapter.getListner();
            AgencyPkPayload agencyPkPayload = agencyPkAdapter.getData().get(i);
            Intrinsics.checkNotNullExpressionValue(agencyPkPayload, "data.get(position)");
            listner.onBtnClick(i, agencyPkPayload, pkViewHolder.user2layout);
        }

        /**
         * Opens ProfileActivity for player 1's gifter at list index 0, passing that gifter's user
         * id as the followed_Id extra; index 0 is the entry bind draws into u1topGifter1.
         */
        private static final void bind$lambda$8$lambda$4(AgencyPkAdapter agencyPkAdapter, int i, View view) {
            Intrinsics.checkNotNullParameter(agencyPkAdapter, "this$0");
            Intent intent = new Intent(agencyPkAdapter.getContext(), ProfileActivity.class);
            intent.putExtra("followed_Id", agencyPkAdapter.getData().get(i).getUserInfo1().getGifters().get(0).getUserId());
            agencyPkAdapter.getContext().startActivity(intent);
        }

        /**
         * Player 1's gifter at index 1, the entry drawn into u1topGifter2.
         */
        private static final void bind$lambda$8$lambda$5(AgencyPkAdapter agencyPkAdapter, int i, View view) {
            Intrinsics.checkNotNullParameter(agencyPkAdapter, "this$0");
            Intent intent = new Intent(agencyPkAdapter.getContext(), ProfileActivity.class);
            intent.putExtra("followed_Id", agencyPkAdapter.getData().get(i).getUserInfo1().getGifters().get(1).getUserId());
            agencyPkAdapter.getContext().startActivity(intent);
        }

        /**
         * Player 1's gifter at index 2, the entry drawn into u1topGifter3.
         */
        private static final void bind$lambda$8$lambda$6(AgencyPkAdapter agencyPkAdapter, int i, View view) {
            Intrinsics.checkNotNullParameter(agencyPkAdapter, "this$0");
            Intent intent = new Intent(agencyPkAdapter.getContext(), ProfileActivity.class);
            intent.putExtra("followed_Id", agencyPkAdapter.getData().get(i).getUserInfo1().getGifters().get(2).getUserId());
            agencyPkAdapter.getContext().startActivity(intent);
        }

        /**
         * Player 2's gifter at index 0, the entry drawn into u2topGifter1.
         */
        private static final void bind$lambda$8$lambda$7(AgencyPkAdapter agencyPkAdapter, int i, View view) {
            Intrinsics.checkNotNullParameter(agencyPkAdapter, "this$0");
            Intent intent = new Intent(agencyPkAdapter.getContext(), ProfileActivity.class);
            intent.putExtra("followed_Id", agencyPkAdapter.getData().get(i).getUserInfo2().getGifters().get(0).getUserId());
            agencyPkAdapter.getContext().startActivity(intent);
        }

        /**
         * Player 2's gifter at index 1, the entry drawn into u2topGifter2.
         */
        private static final void bind$lambda$8$lambda$9(AgencyPkAdapter agencyPkAdapter, int i, View view) {
            Intrinsics.checkNotNullParameter(agencyPkAdapter, "this$0");
            Intent intent = new Intent(agencyPkAdapter.getContext(), ProfileActivity.class);
            intent.putExtra("followed_Id", agencyPkAdapter.getData().get(i).getUserInfo2().getGifters().get(1).getUserId());
            agencyPkAdapter.getContext().startActivity(intent);
        }

        /**
         * Player 2's gifter at index 2, the entry drawn into u2topGifter3.
         */
        private static final void bind$lambda$8$lambda$10(AgencyPkAdapter agencyPkAdapter, int i, View view) {
            Intrinsics.checkNotNullParameter(agencyPkAdapter, "this$0");
            Intent intent = new Intent(agencyPkAdapter.getContext(), ProfileActivity.class);
            intent.putExtra("followed_Id", agencyPkAdapter.getData().get(i).getUserInfo2().getGifters().get(2).getUserId());
            agencyPkAdapter.getContext().startActivity(intent);
        }

        /**
         * Fills one PK row from data.get(i), where i is the adapter position used directly as the
         * list index; the same i is captured by every click handler set during this call.
         */
        public final void bind(int i) {
            Collection<AgencyPkPayload> collection = AgencyPkAdapter.this.getData();
            boolean hasData = true;
            // Binding only goes ahead when the list has entries; otherwise the row keeps whatever
            // a previous bind left in its views.
            if (collection == null || collection.isEmpty()) {
                hasData = false;
            }
            if (hasData && AgencyPkAdapter.this.getData().size() > 0) {
                this.username1.setText(AgencyPkAdapter.this.getData().get(i).getUserInfo1().getPickzonId());
                this.username2.setText(AgencyPkAdapter.this.getData().get(i).getUserInfo2().getPickzonId());
                // Coin counts are converted with String.valueOf so the number itself is shown as
                // text.
                this.Cointxt1.setText(String.valueOf(AgencyPkAdapter.this.getData().get(i).getUserInfo1().getCoins()));
                this.cointxt2.setText(String.valueOf(AgencyPkAdapter.this.getData().get(i).getUserInfo2().getCoins()));
                this.time.setText(AgencyPkAdapter.this.getData().get(i).getStartDateTime());
                // Glide loads each player's profile picture into its ImageView, with the request
                // tied to the adapter's context.
                RequestManager requestManager = Glide.with(AgencyPkAdapter.this.getContext());
                LiveUserInfo userInfo1 = AgencyPkAdapter.this.getData().get(i).getUserInfo1();
                requestManager.load(userInfo1 != null ? userInfo1.getProfilePic() : null).into(this.user_pic1);
                RequestManager requestManager2 = Glide.with(AgencyPkAdapter.this.getContext());
                LiveUserInfo userInfo2 = AgencyPkAdapter.this.getData().get(i).getUserInfo2();
                requestManager2.load(userInfo2 != null ? userInfo2.getProfilePic() : null).into(this.user_pic2);
                MediaHelpers.setUserBadgeStatus(AgencyPkAdapter.this.getData().get(i).getUserInfo1().getCelebrity(), this.verifyImageView1);
                MediaHelpers.setUserBadgeStatus(AgencyPkAdapter.this.getData().get(i).getUserInfo2().getCelebrity(), this.verifyImageView2);
                // Result 2 shows Tie on both sides, result 1 names a winner and a loser, and any
                // other result hides both labels.
                if (AgencyPkAdapter.this.getData().get(i).getResult() == 2) {
                    this.winner1.setVisibility(View.VISIBLE);
                    this.winner2.setVisibility(View.VISIBLE);
                    this.winner1.setText("Tie");
                    this.winner2.setText("Tie");
                    // Both tie labels are white.
                    this.winner2.setTextColor(Color.WHITE);
                    this.winner1.setTextColor(Color.WHITE);
                } else if (AgencyPkAdapter.this.getData().get(i).getResult() == 1) {
                    this.winner1.setVisibility(View.VISIBLE);
                    this.winner2.setVisibility(View.VISIBLE);
                    // Player 1 wins only when winnerId equals userInfo1's userId; any other
                    // winnerId, including one matching neither player, makes player 2 the winner.
                    // Example: winnerId equal to userInfo2's id with status 3 gives winner2 Winner
                    // in green and winner1 Loser (Left) in red.
                    if (AgencyPkAdapter.this.getData().get(i).getWinnerId().equals(AgencyPkAdapter.this.getData().get(i).getUserInfo1().getUserId())) {
                        this.winner1.setText("Winner");
                        this.winner2.setText("Loser");
                        this.winner1.setTextColor(Color.GREEN);
                        this.winner2.setTextColor(Color.RED);
                        // Status 3 only changes the loser's text; the colours set just above stay
                        // as they are.
                        if (AgencyPkAdapter.this.getData().get(i).getStatus() == 3) {
                            this.winner2.setText("Loser (Left)");
                        }
                    } else {
                        this.winner2.setText("Winner");
                        this.winner1.setText("Loser");
                        this.winner2.setTextColor(Color.GREEN);
                        this.winner1.setTextColor(Color.RED);
                        if (AgencyPkAdapter.this.getData().get(i).getStatus() == 3) {
                            this.winner1.setText("Loser (Left)");
                        }
                    }
                } else {
                    // Any result other than 1 or 2 hides both labels, unless the status-2 block
                    // below shows them again.
                    this.winner1.setVisibility(View.GONE);
                    this.winner2.setVisibility(View.GONE);
                }
                // Checked after the result branches and overrides them, so a row with result 1 and
                // status 2 shows Cancelled in red on both sides instead of Winner and Loser.
                if (AgencyPkAdapter.this.getData().get(i).getStatus() == 2) {
                    this.winner1.setVisibility(View.VISIBLE);
                    this.winner2.setVisibility(View.VISIBLE);
                    this.winner2.setText("Cancelled");
                    this.winner1.setText("Cancelled");
                    this.winner2.setTextColor(Color.RED);
                    this.winner1.setTextColor(Color.RED);
                }
                // Listeners are set on every bind so a reused holder reports the current position
                // i rather than the one it was first bound to.
                this.user_pic1.setOnClickListener(v -> onUserPic1Click(this, v));
                this.user_pic2.setOnClickListener(v -> onUserPic2Click(this, v));
                this.user1layout.setOnClickListener(v -> onUser1LayoutClick(AgencyPkAdapter.this, i, this, v));
                this.user2layout.setOnClickListener(v -> onUser2LayoutClick(AgencyPkAdapter.this, i, this, v));
                AgencyPkAdapter agencyPkAdapter = AgencyPkAdapter.this;
                // Only the first three gifters get a slot. The counter maps list index 0, 1 and 2
                // to topGifter1, topGifter2 and topGifter3, and later entries are passed over. A
                // side with five gifters shows three. All slots are hidden first, so an empty or
                // null list leaves them hidden.
                this.u1topGifter1.setVisibility(View.GONE);
                this.u1topGifter2.setVisibility(View.GONE);
                this.u1topGifter3.setVisibility(View.GONE);
                this.u2topGifter1.setVisibility(View.GONE);
                this.u2topGifter2.setVisibility(View.GONE);
                this.u2topGifter3.setVisibility(View.GONE);
                Collection<GifterInfo> gifters = agencyPkAdapter.getData().get(i).getUserInfo1().getGifters();
                if (gifters != null && !gifters.isEmpty()) {
                    int slot = 0;
                    for (GifterInfo gifterInfo : agencyPkAdapter.getData().get(i).getUserInfo1().getGifters()) {
                        // nextSlot is taken before the checks and stored after them, so slot
                        // always equals the current entry's zero-based index; for example, the
                        // fourth gifter has slot 3 and matches none of the three branches.
                        int nextSlot = slot + 1;
                        if (slot == 0) {
                            this.u1topGifter1.setVisibility(View.VISIBLE);
                            MediaHelpers.loadSmallProfileImage(agencyPkAdapter.getContext(), gifterInfo.getProfilePic(), this.u1topGifter1, "feedsfrom");
                        }
                        if (slot == 1) {
                            this.u1topGifter2.setVisibility(View.VISIBLE);
                            MediaHelpers.loadSmallProfileImage(agencyPkAdapter.getContext(), gifterInfo.getProfilePic(), this.u1topGifter2, "feedsfrom");
                        }
                        if (slot == 2) {
                            this.u1topGifter3.setVisibility(View.VISIBLE);
                            MediaHelpers.loadSmallProfileImage(agencyPkAdapter.getContext(), gifterInfo.getProfilePic(), this.u1topGifter3, "feedsfrom");
                        }
                        slot = nextSlot;
                    }
                }
                // Player 2's gifters go through the same index-to-slot mapping, filling the u2
                // views.
                Collection<GifterInfo> gifters2 = AgencyPkAdapter.this.getData().get(i).getUserInfo2().getGifters();
                AgencyPkAdapter agencyPkAdapter2 = AgencyPkAdapter.this;
                if (gifters2 != null && !gifters2.isEmpty()) {
                    int slot = 0;
                    for (GifterInfo gifterInfo2 : agencyPkAdapter2.getData().get(i).getUserInfo2().getGifters()) {
                        int nextSlot = slot + 1;
                        if (slot == 0) {
                            this.u2topGifter1.setVisibility(View.VISIBLE);
                            MediaHelpers.loadSmallProfileImage(agencyPkAdapter2.getContext(), gifterInfo2.getProfilePic(), this.u2topGifter1, "feedsfrom");
                        }
                        if (slot == 1) {
                            this.u2topGifter2.setVisibility(View.VISIBLE);
                            MediaHelpers.loadSmallProfileImage(agencyPkAdapter2.getContext(), gifterInfo2.getProfilePic(), this.u2topGifter2, "feedsfrom");
                        }
                        if (slot == 2) {
                            this.u2topGifter3.setVisibility(View.VISIBLE);
                            MediaHelpers.loadSmallProfileImage(agencyPkAdapter2.getContext(), gifterInfo2.getProfilePic(), this.u2topGifter3, "feedsfrom");
                        }
                        slot = nextSlot;
                    }
                }
                // All six gifter slots get listeners whatever their visibility, but a slot hidden
                // with GONE receives no taps, so a tap can only reach a slot that bind just
                // showed. The ClickRouter objects are built with the adapter, the position and a
                // trailing number that is 0 on player 1's slots and 1 on player 2's.
                this.u1topGifter1.setOnClickListener(new ClickRouterTwo(AgencyPkAdapter.this, i, 0));
                this.u1topGifter2.setOnClickListener(new ClickRouterThree(AgencyPkAdapter.this, i, 0));
                // Player 1's third slot calls openUser1ThirdGifter, which opens the gifter at
                // index 2.
                this.u1topGifter3.setOnClickListener(v -> openUser1ThirdGifter(AgencyPkAdapter.this, i, v));
                this.u2topGifter1.setOnClickListener(new ClickRouterOne(AgencyPkAdapter.this, i, 1));
                this.u2topGifter2.setOnClickListener(new ClickRouterTwo(AgencyPkAdapter.this, i, 1));
                this.u2topGifter3.setOnClickListener(new ClickRouterThree(AgencyPkAdapter.this, i, 1));
            }
        }

        // Entry points used by the shared click listener classes.
        public static void openUser2SecondGifter(AgencyPkAdapter agencyPkAdapter, int i, View view) {
            // Forwards to the handler that opens player 2's gifter at index 1.
            bind$lambda$8$lambda$9(agencyPkAdapter, i, view);
        }

        public static void onUser1LayoutClick(AgencyPkAdapter agencyPkAdapter, int i, PkViewHolder pkViewHolder, View view) {
            // Called from the user1layout listener set in bind, and indirectly from user_pic1
            // through performClick.
            bind$lambda$2(agencyPkAdapter, i, pkViewHolder, view);
        }

        public static void onUserPic2Click(PkViewHolder pkViewHolder, View view) {
            // Called from user_pic2's listener; it simply clicks user2layout.
            bind$lambda$3(pkViewHolder, view);
        }

        public static void openUser1SecondGifter(AgencyPkAdapter agencyPkAdapter, int i, View view) {
            // Forwards to the handler that opens player 1's gifter at index 1.
            bind$lambda$8$lambda$5(agencyPkAdapter, i, view);
        }

        public static void openUser2FirstGifter(AgencyPkAdapter agencyPkAdapter, int i, View view) {
            // Forwards to the handler that opens player 2's gifter at index 0.
            bind$lambda$8$lambda$7(agencyPkAdapter, i, view);
        }

        public static void openUser2ThirdGifter(AgencyPkAdapter agencyPkAdapter, int i, View view) {
            // Forwards to the handler that opens player 2's gifter at index 2.
            bind$lambda$8$lambda$10(agencyPkAdapter, i, view);
        }

        public static void onUser2LayoutClick(AgencyPkAdapter agencyPkAdapter, int i, PkViewHolder pkViewHolder, View view) {
            // Called from the user2layout listener set in bind, and indirectly from user_pic2
            // through performClick.
            bind$lambda$4(agencyPkAdapter, i, pkViewHolder, view);
        }

        public static void openUser1ThirdGifter(AgencyPkAdapter agencyPkAdapter, int i, View view) {
            // Called from u1topGifter3's listener set in bind.
            bind$lambda$8$lambda$6(agencyPkAdapter, i, view);
        }

        public static void openUser1FirstGifter(AgencyPkAdapter agencyPkAdapter, int i, View view) {
            // Forwards to the handler that opens player 1's gifter at index 0.
            bind$lambda$8$lambda$4(agencyPkAdapter, i, view);
        }

        public static void onUserPic1Click(PkViewHolder pkViewHolder, View view) {
            // Called from user_pic1's listener; it simply clicks user1layout.
            bind$lambda$1(pkViewHolder, view);
        }
    }

    /**
     * Holds the banner row's small image, large image, toggle arrow and enclosing layout; only
     * position 0 uses it, and only when data item 0 has a reward banner.
     */
    public final class BannerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView bannerAgencyBig;
        private final ImageView bannerAgencyPk;
        private final ImageView dropclick;
        private final LinearLayout mainlayout;

        public BannerViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = view.findViewById(R.id.bannerAgencyPk);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.bannerAgencyPk)");
            this.bannerAgencyPk = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.bannerAgencyBig);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.bannerAgencyBig)");
            this.bannerAgencyBig = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.dropclick);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.dropclick)");
            this.dropclick = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.mainlayout);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.mainlayout)");
            this.mainlayout = (LinearLayout) findViewById4;
        }

        public final ImageView getBannerAgencyPk() {
            return this.bannerAgencyPk;
        }

        public final ImageView getBannerAgencyBig() {
            return this.bannerAgencyBig;
        }

        public final ImageView getDropclick() {
            return this.dropclick;
        }

        public final LinearLayout getMainlayout() {
            return this.mainlayout;
        }

        /**
         * Flips the adapter's isfullimage flag and swaps which image is visible: expanding shows
         * bannerAgencyBig and turns the arrow to 180 degrees, collapsing shows bannerAgencyPk and
         * turns it back to 0.
         */
        private static final void bind$lambda$1(AgencyPkAdapter agencyPkAdapter, BannerViewHolder bannerViewHolder, View view) {
            Intrinsics.checkNotNullParameter(agencyPkAdapter, "this$0");
            Intrinsics.checkNotNullParameter(bannerViewHolder, "this$1");
            if (agencyPkAdapter.getIsfullimage()) {
                agencyPkAdapter.setIsfullimage(false);
                bannerViewHolder.dropclick.setRotation(0.0f);
                bannerViewHolder.bannerAgencyBig.setVisibility(View.GONE);
                bannerViewHolder.bannerAgencyPk.setVisibility(View.VISIBLE);
                return;
            }
            agencyPkAdapter.setIsfullimage(true);
            bannerViewHolder.dropclick.setRotation(180.0f);
            bannerViewHolder.bannerAgencyBig.setVisibility(View.VISIBLE);
            bannerViewHolder.bannerAgencyPk.setVisibility(View.GONE);
        }

        /**
         * Passes the second rewardBanner entry, the same one loaded into the large image, as the
         * ProfilePath extra, with an empty string as the from extra.
         */
        private static final void bind$lambda$2(AgencyPkAdapter agencyPkAdapter, int i, View view) {
            Intrinsics.checkNotNullParameter(agencyPkAdapter, "this$0");
            Intent intent = new Intent(agencyPkAdapter.getContext(), ImageZoomNew.class);
            intent.putExtra("from", "");
            intent.putExtra("ProfilePath", agencyPkAdapter.getData().get(i).getRewardBanner().get(1));
            agencyPkAdapter.getContext().startActivity(intent);
        }

        /**
         * Expects rewardBanner to hold at least two entries: entry 0 fills the small image and
         * entry 1 the large one.
         */
        public final void bind(int i) {
            Glide.with(AgencyPkAdapter.this.getContext()).load(AgencyPkAdapter.this.getData().get(i).getRewardBanner().get(0)).into(this.bannerAgencyPk);
            Glide.with(AgencyPkAdapter.this.getContext()).load(AgencyPkAdapter.this.getData().get(i).getRewardBanner().get(1)).into(this.bannerAgencyBig);
            this.dropclick.setOnClickListener(v -> toggleBanner(AgencyPkAdapter.this, this, v));
            // The arrow is wired to toggleBanner directly, while mainlayout gets a ClickRouterOne
            // built with the adapter, the position and 0.
            this.mainlayout.setOnClickListener(new ClickRouterOne(AgencyPkAdapter.this, i, 0));
        }

        // Entry points used by the shared click listener classes.
        public static void openBigBanner(AgencyPkAdapter agencyPkAdapter, int i, View view) {
            // Forwards to the handler that opens the large banner image in ImageZoomNew.
            bind$lambda$2(agencyPkAdapter, i, view);
        }

        public static void toggleBanner(AgencyPkAdapter agencyPkAdapter, BannerViewHolder bannerViewHolder, View view) {
            // Called from the dropclick listener set in bind.
            bind$lambda$1(agencyPkAdapter, bannerViewHolder, view);
        }
    }
}
