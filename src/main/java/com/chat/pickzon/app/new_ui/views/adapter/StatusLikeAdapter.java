/*
 * Binds a list of UserInfo2 entries into item_like_layout rows showing a name, an optional first
 * name, a seen time, a badge, a profile image and a like marker. Tapping the picture opens
 * ProfileActivity with the user's id. Tapping openPostLayout goes through OpenPostClickListener,
 * which calls the listener stored in the static mClickListener. Each bind copies this adapter's
 * btnlistener into that static field, so every adapter instance shares it, and row clicks reach
 * whichever listener was bound last. Companion gives static get and set access to that shared
 * field.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.UserInfo2;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.utils.AppLogger;

import java.util.ArrayList;

public final class StatusLikeAdapter extends RecyclerView.Adapter<StatusLikeAdapter.StatusViewHolder> {
    private final OnStatusButtonListener btnlistener;
    /**
     * Static accessor object for the shared mClickListener.
     */
    public static final Companion Companion = new Companion();
    private Context activity;
    private ArrayList<UserInfo2> statusViewList;
    /**
     * Shared across all adapter instances and written on every onBindViewHolder call.
     */
    private static OnStatusButtonListener mClickListener;

    public StatusLikeAdapter(Context activity, ArrayList<UserInfo2> statusViewList, OnStatusButtonListener btnlistener) {
        this.activity = activity;
        this.statusViewList = statusViewList;
        this.btnlistener = btnlistener;
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_like_layout, viewGroup, false);
        return new StatusViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // statusViewList must be non-null here; the constructor and setter store it as given.
        return this.statusViewList.size();
    }

    public final ArrayList<UserInfo2> getStatusViewList() {
        return this.statusViewList;
    }

    public final void setStatusViewList(ArrayList<UserInfo2> arrayList) {
        this.statusViewList = arrayList;
    }

    @Override
    public void onBindViewHolder(StatusViewHolder statusViewHolder, @SuppressLint({"RecyclerView"}) int i) {
        Object obj = this.statusViewList.get(i);
        UserInfo2 userInfo2 = (UserInfo2) obj;
        AppLogger.d("postLike", userInfo2.getFirstName());
        statusViewHolder.getUsername().setText(userInfo2.getTiktokname());
        // The first-name line is hidden first and shown only for a non-empty first name. Recycled
        // rows need this reset, or they would keep the previous user's text.
        statusViewHolder.getMessage().setVisibility(View.GONE);
        String firstName = userInfo2.getFirstName();
        if (!(firstName == null || firstName.length() == 0)) {
            statusViewHolder.getMessage().setVisibility(View.VISIBLE);
            statusViewHolder.getMessage().setText(userInfo2.getFirstName());
        }
        String seenTime = userInfo2.getSeenTime();
        // Null and "" are treated the same. Both branches set the visibility, so a recycled row
        // never keeps a stale time.
        if (!(seenTime == null || seenTime.length() == 0)) {
            statusViewHolder.getTimeTextView().setVisibility(View.VISIBLE);
            statusViewHolder.getTimeTextView().setText(userInfo2.getSeenTime());
        } else {
            statusViewHolder.getTimeTextView().setVisibility(View.GONE);
        }
        // Only positive celebrity values go to MediaHelpers, which receives the badge view. Zero
        // or negative values hide the badge.
        if (userInfo2.getCelebrity() > 0) {
            MediaHelpers.setUserBadgeStatus(userInfo2.getCelebrity(), statusViewHolder.getVerifyImageView());
        } else {
            statusViewHolder.getVerifyImageView().setVisibility(View.GONE);
        }
        String profilePic = userInfo2.getProfilePic();
        Drawable drawable = null;
        // The image loads only for a non-empty path and a non-null context. With a null context
        // nothing is loaded, so a recycled row keeps its previous image. Each "./" in the path is
        // replaced with the prefix in the code, which makes a relative path absolute. The
        // placeholder shows while the image loads.
        if (profilePic != null && !userInfo2.getProfilePic().equals("")) {
            Context context = this.activity;
            if (context != null) {
                RequestManager requestManager = Glide.with(context);
                String profilePic1 = userInfo2.getProfilePic();
                ((RequestBuilder) requestManager.load(profilePic1 != null ? profilePic1.replace("./", "https://apps.example/") : null)
                        .placeholder(R.drawable.ic_profile_placeholder)).into(statusViewHolder.getUser_pic());
            }
        } else {
            // For a missing picture, the placeholder is set directly. If the context or its
            // resources are null, drawable stays null and the image is cleared.
            ImageView userPic = statusViewHolder.getUser_pic();
            Context context = this.activity;
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    drawable = resources.getDrawable(R.drawable.ic_profile_placeholder);
                }
            }
            userPic.setImageDrawable(drawable);
        }
        userInfo2.getIsLike();
        // 1 shows the heart and 0 hides it while keeping its space. Any other value leaves the
        // visibility from the row's previous use.
        if (userInfo2.getIsLike() == 1) {
            statusViewHolder.getLike_image().setVisibility(View.VISIBLE);
        } else if (userInfo2.getIsLike() == 0) {
            statusViewHolder.getLike_image().setVisibility(View.INVISIBLE);
        }
        // Overwrites the shared static listener, so the last adapter to bind a row receives
        // open-post clicks from every adapter's rows.
        mClickListener = this.btnlistener;
        // The position is captured at bind time and not looked up at click time, which is the case
        // the SuppressLint annotation on the parameter silences.
        statusViewHolder.getOpenPostLayout().setOnClickListener(new OpenPostClickListener(i, userInfo2));
        statusViewHolder.getUser_pic().setOnClickListener(view -> openProfile(this, userInfo2, view));
    }

    /**
     * Passes the user's id under the "followed_Id" extra. It starts nothing when the adapter's
     * context is null.
     */
    private static void openProfile(StatusLikeAdapter statusLikeAdapter, UserInfo2 userInfo2, View view) {
        Intent intent = new Intent(statusLikeAdapter.activity, ProfileActivity.class);
        intent.putExtra("followed_Id", userInfo2.getId());
        Context context = statusLikeAdapter.activity;
        if (context != null) {
            context.startActivity(intent);
        }
    }

    public final void setActivity(Context context) {
        this.activity = context;
    }

    public final Context getActivity() {
        return this.activity;
    }

    public final OnStatusButtonListener getBtnlistener() {
        return this.btnlistener;
    }

    /**
     * Receives the bind-time position and the row's user when openPostLayout is tapped.
     */
    public interface OnStatusButtonListener {
        void onBtnClick(int i, UserInfo2 userInfo2);
    }

    /**
     * Looks up each row view once, when the holder is created. onBindViewHolder then reaches them
     * through the getters.
     */
    public static final class StatusViewHolder extends RecyclerView.ViewHolder {
        private ImageView like_image;
        private TextView message;
        private RelativeLayout openPostLayout;
        private TextView timeTextView;
        private ImageView user_pic;
        private TextView username;
        private RelativeLayout upperlayout;
        private ImageView verifyImageView;

        public StatusViewHolder(View view) {
            super(view);
            this.username = (TextView) view.findViewById(R.id.username);
            this.user_pic = (ImageView) view.findViewById(R.id.user_pic);
            this.message = (TextView) view.findViewById(R.id.message);
            this.upperlayout = (RelativeLayout) view.findViewById(R.id.upperlayout);
            this.timeTextView = (TextView) view.findViewById(R.id.timeTextView);
            this.openPostLayout = (RelativeLayout) view.findViewById(R.id.openPostLayout);
            this.like_image = (ImageView) view.findViewById(R.id.like_image);
            this.verifyImageView = (ImageView) view.findViewById(R.id.verifyImageView);
        }

        public final ImageView getLike_image() {
            return this.like_image;
        }

        public final TextView getMessage() {
            return this.message;
        }

        public final RelativeLayout getOpenPostLayout() {
            return this.openPostLayout;
        }

        public final TextView getTimeTextView() {
            return this.timeTextView;
        }

        public final RelativeLayout getUpperlayout() {
            return this.upperlayout;
        }

        public final ImageView getUser_pic() {
            return this.user_pic;
        }

        public final TextView getUsername() {
            return this.username;
        }

        public final ImageView getVerifyImageView() {
            return this.verifyImageView;
        }

        public final void setLike_image(ImageView imageView) {
            this.like_image = imageView;
        }

        public final void setMessage(TextView textView) {
            this.message = textView;
        }

        public final void setOpenPostLayout(RelativeLayout relativeLayout) {
            this.openPostLayout = relativeLayout;
        }

        public final void setTimeTextView(TextView textView) {
            this.timeTextView = textView;
        }

        public final void setUpperlayout(RelativeLayout relativeLayout) {
            this.upperlayout = relativeLayout;
        }

        public final void setUser_pic(ImageView imageView) {
            this.user_pic = imageView;
        }

        public final void setUsername(TextView textView) {
            this.username = textView;
        }

        public final void setVerifyImageView(ImageView imageView) {
            this.verifyImageView = imageView;
        }
    }

    /**
     * Reads the static listener when the click happens, not when the listener is created, so it
     * calls whichever listener was stored most recently.
     */
    public static final class OpenPostClickListener implements View.OnClickListener {
        final int position;
        final UserInfo2 postLike;

        public OpenPostClickListener(int i, UserInfo2 userInfo2) {
            this.position = i;
            this.postLike = userInfo2;
        }

        @Override
        public void onClick(View view) {
            if (StatusLikeAdapter.Companion.getMClickListener() != null) {
                OnStatusButtonListener mClickListener = StatusLikeAdapter.Companion.getMClickListener();
                if (mClickListener != null) {
                    mClickListener.onBtnClick(this.position, this.postLike);
                }
            }
        }
    }

    /**
     * Private constructor, so only the static Companion field exists. It gives static get and set
     * access to mClickListener.
     */
    public static final class Companion {
        private Companion() {
        }

        public final OnStatusButtonListener getMClickListener() {
            return StatusLikeAdapter.mClickListener;
        }

        public final void setMClickListener(OnStatusButtonListener onStatusButtonListener) {
            StatusLikeAdapter.mClickListener = onStatusButtonListener;
        }
    }
}
