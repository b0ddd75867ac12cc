/*
 * Fills RecyclerView rows from a list of UserProfile2 entries, each showing a name, an optional
 * first-name line, a profile image, a follow label and a badge. Each bind first copies this
 * adapter's btnlistener into the static mClickListener and only then builds LikeItemClickListener
 * and FollowClickListener, which read that static value when constructed. Row and follow-label
 * taps therefore reach btnlistener with the bind-time position, while picture and name taps open
 * ProfileActivity directly from this class.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.UserProfile2;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.core.SessionManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PostLikeAdapter2 extends RecyclerView.Adapter<PostLikeAdapter2.ViewHolder> {
    /**
     * Static handle through which the row listener classes reach mClickListener;
     * FollowClickListener and LikeItemClickListener call getMClickListener in their field
     * initializers.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * This listener is static, so one value is shared by every instance of this adapter. Each bind
     * overwrites it with that adapter's btnlistener, and the row's click listeners built in that
     * bind keep that value, so each row's clicks reach the adapter that bound it.
     */
    private static ClickListener mClickListener;
    /**
     * Never null, since the constructor checks it; every bind copies it into mClickListener.
     */
    private final ClickListener btnlistener;
    /**
     * May be null: a row with a picture then throws at checkNotNull in bind, the no-picture branch
     * sets a null drawable, and profile taps start nothing.
     */
    private Context activity;
    /**
     * Held by reference, not copied, so getItemCount and each bind see the caller's current
     * contents.
     */
    private ArrayList<UserProfile2> postLikeList;

    public PostLikeAdapter2(@Nullable Context context, @NotNull final ArrayList<UserProfile2> postLikeList, @NotNull final ClickListener btnlistener) {
        Intrinsics.checkNotNullParameter(postLikeList, "postLikeList");
        Intrinsics.checkNotNullParameter(btnlistener, "btnlistener");
        this.postLikeList = postLikeList;
        this.btnlistener = btnlistener;
        this.activity = context;
    }

    @Override
    @NotNull
    public PostLikeAdapter2.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the holder's view to the parent itself;
        // the parent is still passed so its layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_layout, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Swaps the list reference only and notifies nothing, so the caller must notify the
     * RecyclerView for visible rows to change.
     */
    public final void setPostLikeList(@NotNull final ArrayList<UserProfile2> postLikeList) {
        Intrinsics.checkNotNullParameter(postLikeList, "<set-?>");
        this.postLikeList = postLikeList;
    }


    /**
     * Reads postLikeList at position, so the list must hold more than position items whenever
     * RecyclerView binds.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final PostLikeAdapter2.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final UserProfile2 postLike = this.postLikeList.get(position);
        holder.getUsername().setText(postLike.getTiktokname());
        // Reset to GONE first because holders are recycled: without it, a row with an empty first
        // name would keep the previous row's text visible.
        holder.getMessage().setVisibility(View.GONE);
        if (true ^ TextUtils.isEmpty(postLike.getFirstName())) {
            holder.getMessage().setVisibility(View.VISIBLE);
            holder.getMessage().setText(postLike.getFirstName());
        }
        // Loads a picture only when the path is non-null and not empty; every "./" in it is
        // replaced by a fixed host prefix, so "./img/a.jpg" becomes that prefix followed by
        // "img/a.jpg".
        if (postLike.getProfilePic() != null && !StringsKt.equals(postLike.getProfilePic(), "", false)) {
            Context context = this.activity;
            Intrinsics.checkNotNull(context);
            String profilePic = postLike.getProfilePic();
            MediaHelpers.loadSmallProfileImage(context, profilePic != null ? StringsKt.replace(profilePic, "./", "https://apps.example/", false) : null, holder.getUser_pic(), "likefrom");
        } else {
            // With no picture the placeholder is set, or a null drawable when there is no context,
            // so a recycled holder does not keep the previous row's image.
            holder.getUser_pic().setImageDrawable(activity != null ? activity.getResources().getDrawable(R.drawable.ic_profile_placeholder) : null);
        }
        // This store must stay before the two listener constructions below, which copy the static
        // value at creation; placed after them, the row would hold the previously stored listener,
        // or null if none was stored yet.
        PostLikeAdapter2.mClickListener = btnlistener;
        // The position is captured now and not reread on click, so rows must be rebound after
        // inserts or removals for callbacks to get the current index.
        holder.getOpenPostLayout().setOnClickListener(new LikeItemClickListener(position, postLike));
        // Picture and name taps bypass btnlistener and open the profile screen through this
        // adapter's context.
        holder.getUser_pic().setOnClickListener(view -> onUserPicClick(this, postLike, view));
        holder.getUsername().setOnClickListener(view -> onUsernameClick(this, postLike, view));
        Integer status = postLike.getStatus();
        // Status 1 hides the follow label; null or any other value shows it, with getStatusType as
        // its text in both cases.
        if (status != null && status.intValue() == 1) {
            holder.getFollowUnFollowTextView().setVisibility(View.GONE);
            holder.getFollowUnFollowTextView().setText(postLike.getStatusType());
        } else {
            holder.getFollowUnFollowTextView().setVisibility(View.VISIBLE);
            holder.getFollowUnFollowTextView().setText(postLike.getStatusType());
        }
        // Runs after the status check so the current user's own row always hides the label; equals
        // is called on the session user ID, which must therefore be non-null.
        if (SessionManager.getInstance(this.activity).getCurrentUserID().equals(postLike.getId())) {
            holder.getFollowUnFollowTextView().setVisibility(View.GONE);
        }
        holder.getFollowUnFollowTextView().setOnClickListener(new FollowClickListener(position, postLike));
        // getCelebrity must not be null, or checkNotNull throws; a value above 0 lets MediaHelpers
        // set the badge, and 0 or below hides the badge view.
        Integer celebrity = this.postLikeList.get(position).getCelebrity();
        Intrinsics.checkNotNull(celebrity);
        if (celebrity > 0){
            Integer celebrity2 = this.postLikeList.get(position).getCelebrity();
            Intrinsics.checkNotNull(celebrity2);
            MediaHelpers.setUserBadgeStatus(celebrity2,holder.getVerifyImageView());
        }else {
            holder.getVerifyImageView().setVisibility(View.GONE);
        }
    }

    // Entry points used by the shared click listener classes.
    public static void onUserPicClick(PostLikeAdapter2 adapter, UserProfile2 postLike, View view) {
        launchProfileFromPic(adapter, postLike, view);
    }

    public static void onUsernameClick(PostLikeAdapter2 adapter, UserProfile2 postLike, View view) {
        launchProfileFromName(adapter, postLike, view);
    }

    /**
     * Builds a ProfileActivity intent with the id as a string under "followed_Id" and the username
     * under "followed_msiden", and starts it only when a context is set.
     */
    private static final void launchProfileFromPic(PostLikeAdapter2 this$0, UserProfile2 postLike, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(postLike, "$postLike");
        Intent intent = new Intent(this$0.activity, ProfileActivity.class);
        intent.putExtra("followed_Id", String.valueOf(postLike.getId()));
        intent.putExtra("followed_msiden", postLike.getUsername());
        Context context = this$0.activity;
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Builds the same intent as launchProfileFromPic, so a name tap and a picture tap open the
     * same profile.
     */
    private static final void launchProfileFromName(PostLikeAdapter2 this$0, UserProfile2 postLike, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(postLike, "$postLike");
        Intent intent = new Intent(this$0.activity, ProfileActivity.class);
        intent.putExtra("followed_Id", String.valueOf(postLike.getId()));
        intent.putExtra("followed_msiden", postLike.getUsername());
        Context context = this$0.activity;
        if (context != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return this.postLikeList.size();
    }

    @Nullable
    public final Context getActivity() {
        return this.activity;
    }

    @Nullable
    public final ClickListener getBtnlistener() {
        return this.btnlistener;
    }

    @NotNull
    public final ArrayList<UserProfile2> getPostLikeList() {
        return this.postLikeList;
    }

    /**
     * Bind and the profile launchers read this field when they run, so a new context applies to
     * later binds and taps.
     */
    public final void setActivity(@Nullable final Context context) {
        this.activity = context;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the listener most recently stored by a bind of any adapter instance or by
         * setMClickListener, or null if none was stored.
         */
        @Nullable
        public final ClickListener getMClickListener() {
            return PostLikeAdapter2.mClickListener;
        }

        /**
         * A value stored here lasts only until the next bind of any instance, which overwrites it.
         */
        public final void setMClickListener(@Nullable final ClickListener listener) {
            PostLikeAdapter2.mClickListener = listener;
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Caches each row view at creation so binds do not search the layout again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private ImageView user_pic;
        @NotNull
        private TextView username;
        @NotNull
        private RelativeLayout upperlayout;
        @NotNull
        private TextView message;
        @NotNull
        private TextView timeTextView;
        @NotNull
        private TextView followUnFollowTextView;
        @NotNull
        private RelativeLayout openPostLayout;
        @NotNull
        private ImageView verifyImageView;

        /**
         * findViewById returns null for an id the inflated layout lacks, and bind would then throw
         * on that field.
         */
        public ViewHolder(@NotNull final View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.username = (TextView) view.findViewById(2131366076);
            this.user_pic = (ImageView) view.findViewById(2131366065);
            this.message = (TextView) view.findViewById(R.id.message);
            this.upperlayout = (RelativeLayout) view.findViewById(R.id.upperlayout);
            this.timeTextView = (TextView) view.findViewById(R.id.timeTextView);
            this.followUnFollowTextView = (TextView) view.findViewById(R.id.follow_unfollow_textView);
            this.openPostLayout = (RelativeLayout) view.findViewById(R.id.openPostLayout);
            this.verifyImageView = (ImageView) view.findViewById(2131366109);
        }

        @NotNull
        public final TextView getFollowUnFollowTextView() {
            return this.followUnFollowTextView;
        }

        @NotNull
        public final TextView getMessage() {
            return this.message;
        }

        @NotNull
        public final RelativeLayout getOpenPostLayout() {
            return this.openPostLayout;
        }

        @NotNull
        public final TextView getTimeTextView() {
            return this.timeTextView;
        }

        @NotNull
        public final RelativeLayout getUpperlayout() {
            return this.upperlayout;
        }

        @NotNull
        public final ImageView getUser_pic() {
            return this.user_pic;
        }

        @NotNull
        public final TextView getUsername() {
            return this.username;
        }

        @NotNull
        public final ImageView getVerifyImageView() {
            return this.verifyImageView;
        }

        /**
         * Replaces a cached view; later binds use whichever reference is set.
         */
        public final void setFollowUnFollowTextView(final TextView followUnFollowTextView) {
            this.followUnFollowTextView = followUnFollowTextView;
        }

        public final void setMessage(final TextView message) {
            this.message = message;
        }

        public final void setOpenPostLayout(final RelativeLayout openPostLayout) {
            this.openPostLayout = openPostLayout;
        }

        public final void setTimeTextView(final TextView timeTextView) {
            this.timeTextView = timeTextView;
        }

        public final void setUpperlayout(final RelativeLayout upperlayout) {
            this.upperlayout = upperlayout;
        }

        public final void setUser_pic(final ImageView user_pic) {
            this.user_pic = user_pic;
        }

        public final void setUsername(final TextView username) {
            this.username = username;
        }

        public final void setVerifyImageView(final ImageView verifyImageView) {
            this.verifyImageView = verifyImageView;
        }
    }

    /**
     * Both the row and the follow label call onBtnClick with the same position and profile, so
     * implementations tell them apart by the view passed in.
     */
    public interface ClickListener {
        void onBtnClick(final int position, @NotNull final UserProfile2 postLike, @NotNull final View v);
    }
}
