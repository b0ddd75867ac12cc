/*
 * Binds a list of feed posts to RecyclerView rows. Each row shows the poster's name, view, like
 * and comment counts, a sound label and artwork, a description with tappable links, a follow
 * button, a verification badge and a profile picture. onBindViewHolder picks each widget's content
 * from the FeedItem and the current session user, may send a network request, and attaches click
 * listeners. Most clicks go through static handlers that pass the position, item and clicked view
 * to the static mClickListener, which each bind overwrites with that adapter's btnlistener.
 * Show-more toggling reads the description's line count after layout, using a runnable posted to
 * the view.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import kotlin.text.StringsKt;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.model3.FeedItem;
import app.network.task.HttpPostTask;
import unnamed.UiHelpers;
import com.chat.pickzon.R;
import com.chat.pickzon.core.SessionManager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.github.armcha.autolink.AutoLinkTextView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import app.cache.CacheApplication;

public final class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostViewHolder> {
    /**
     * Static companion object whose getter and setter read and write the shared static click
     * listener.
     */
    public static final PostAdapterCompanion Companion = new PostAdapterCompanion(null);
    /**
     * Used for strings, drawables, the session lookup and toasts. Many reads in bind pass it
     * through checkNotNull, so a null context makes binding throw NullPointerException.
     */
    private Context context;
    /**
     * Holds the caller's list reference, not a copy, so changes the caller makes to the list show
     * up here. getItemCount and onBindViewHolder throw if it is null.
     */
    private ArrayList<FeedItem> postList;
    /**
     * Per-adapter listener that onBindViewHolder copies into the static mClickListener on every
     * bind.
     */
    private final OnBtnClickListener btnlistener;

    /**
     * Shared by all PostAdapter instances and read at click time by the static handlers. It stays
     * null until the first bind or a companion set call, and the handlers skip null.
     */
    private static OnBtnClickListener mClickListener;

    public PostAdapter(Context context, ArrayList<FeedItem> arrayList, OnBtnClickListener onBtnClickListener) {
        this.context = context;
        this.postList = arrayList;
        this.btnlistener = onBtnClickListener;
    }

    public final OnBtnClickListener getBtnlistener() {
        return this.btnlistener;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        ArrayList<FeedItem> arrayList = this.postList;
        Intrinsics.checkNotNull(arrayList);
        return arrayList.size();
    }

    public final ArrayList<FeedItem> getPostList() {
        return this.postList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public PostViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every view type gets the same item layout. Passing false for attach leaves adding the
        // row to the RecyclerView.
        View inflate = UiHelpers.inflateLayoutFromParent(viewGroup, "parent", R.layout.item_watch_layout, viewGroup, false);
        return new PostViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(PostViewHolder postViewHolder, final int i) {
        ArrayList<FeedItem> arrayList = this.postList;
        Intrinsics.checkNotNull(arrayList);
        final FeedItem feedItem = arrayList.get(i);
        final FeedItem feedItem2 = feedItem;
        // The row is not recycled, so each bind fills fresh views. This matters because several
        // branches below leave a widget untouched: tag text with no section, the heart with liked
        // neither 0 nor 1, and a blank profile picture. Allowing recycling would require resetting
        // those widgets.
        postViewHolder.setIsRecyclable(false);

        // Hides the follow button on the session user's own posts. The follow block further down
        // sets the same visibility again using this.context, so both checks must agree.
        if (Intrinsics.areEqual(feedItem2.fb_id, SessionManager.getInstance(CacheApplication.context).getCurrentUserID())) {
            postViewHolder.getFollowTextView().setVisibility(View.GONE);
        } else {
            postViewHolder.getFollowTextView().setVisibility(View.VISIBLE);
        }
        TextView username = postViewHolder.getUsername();
        // Example: a name "sam" is shown as "@sam".
        username.setText("@" + feedItem2.getUserInfo().getTiktokname());
        postViewHolder.getView_txt().setText(feedItem2.getCount().getViewCount());

        // The sound name counts as missing when it is null, empty, or the literal text "null". The
        // label then falls back to the poster's fb_id, so fb_id "42" gives "original sound - 42".
        // get(0) needs at least one sound entry; an empty list throws IndexOutOfBoundsException.
        if (feedItem2.getSound().get(0).getSoundname() == null || Intrinsics.areEqual(feedItem2.getSound().get(0).getSoundname(), "") || Intrinsics.areEqual(feedItem2.getSound().get(0).getSoundname(), "null")) {
            StringBuilder sb = new StringBuilder("original sound - ");
            TextView sound_name = postViewHolder.getSound_name();
            sb.append(feedItem2.fb_id);
            sound_name.setText(sb.toString());
        } else {
            StringBuilder sb2 = new StringBuilder("original sound - ");
            TextView sound_name2 = postViewHolder.getSound_name();
            sb2.append(feedItem2.getSound().get(0).getSoundname());
            sound_name2.setText(sb2.toString());
        }
        // A marquee-ellipsized TextView scrolls only while selected.
        postViewHolder.getSound_name().setSelected(true);

        String description = feedItem2.getDescription();
        // equals ignoring case against "" amounts to an emptiness test, so a description of only
        // spaces is still shown.
        if (!(description == null || StringsKt.equals(description, "", true))) {
            postViewHolder.getDesc_txt().setVisibility(View.VISIBLE);

            // The URL mode is registered before setText so that links in the new text are
            // detected.
            postViewHolder.getDesc_txt().addAutoLinkMode(io.github.armcha.autolink.MODE_URL.INSTANCE);
            postViewHolder.getDesc_txt().setText(description);

            // Opens a tapped link in the description with a VIEW intent.
            final class LinkClickHandler extends Lambda implements Function1 {
                @Override
                public Object invoke(Object obj) {
                    invoke((io.github.armcha.autolink.AutoLinkItem) obj);
                    return Unit.INSTANCE;
                }

                /**
                 * The link's original text is parsed as a URI without changes. A null context
                 * skips the launch. ActivityNotFoundException is caught and logged, so the tap
                 * then does nothing visible.
                 */
                public final void invoke(io.github.armcha.autolink.AutoLinkItem autoLinkItem) {
                    Uri parse = Uri.parse(autoLinkItem.getOriginalText());
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    Context context = PostAdapter.this.getContext();
                    if (context != null) {
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.e("TAG", "No activity for link: " + parse);
                        }
                    }
                }

                public LinkClickHandler() {
                    // Arity 1 matches the single AutoLinkItem argument of Function1.
                    super(1);
                }
            }

            AutoLinkTextView desc_txt = postViewHolder.getDesc_txt();
            LinkClickHandler linkClickHandler = new LinkClickHandler();
            // A new handler is created and registered on each bind for the current description.
            desc_txt.onAutoLinkClick(linkClickHandler);
        } else {
            postViewHolder.getDesc_txt().setVisibility(View.GONE);
        }

        // A follow_status of exactly 1 shows the "following" text on a green background. Null or
        // any other value, such as 0, shows "follow" on red.
        if (!Intrinsics.areEqual(SessionManager.getInstance(this.context).getCurrentUserID(), feedItem2.fb_id)) {
            postViewHolder.getFollowTextView().setVisibility(View.VISIBLE);
            Integer followStatus = feedItem2.getFollow_status();
            if (followStatus == null || followStatus.intValue() != 1) {
                TextView followTextView = postViewHolder.getFollowTextView();
                Context context = this.context;
                Intrinsics.checkNotNull(context);
                followTextView.setText(context.getString(R.string.follow));

                View followTextView2 = postViewHolder.getFollowTextView();
                Context context2 = this.context;
                Intrinsics.checkNotNull(context2);
                followTextView2.setBackground(context2.getResources().getDrawable(R.drawable.round_red_bg));
            } else {
                TextView followTextView3 = postViewHolder.getFollowTextView();
                Context context3 = this.context;
                Intrinsics.checkNotNull(context3);
                followTextView3.setText(context3.getString(R.string.following_text));

                View followTextView4 = postViewHolder.getFollowTextView();
                Context context4 = this.context;
                Intrinsics.checkNotNull(context4);
                followTextView4.setBackground(context4.getResources().getDrawable(R.drawable.round_green_bg));
            }
        } else {
            postViewHolder.getFollowTextView().setVisibility(View.GONE);
        }

        Integer celebrity = feedItem2.getUserInfo().getCelebrity();
        // A celebrity value of 1 shows the badge. The view is null-checked because findViewById
        // returns null when the layout lacks that id.
        if (celebrity == null || celebrity.intValue() != 1) {
            ImageView verifyImageView = postViewHolder.getVerifyImageView();
            if (verifyImageView != null) {
                verifyImageView.setVisibility(View.GONE);
            }
        } else {
            ImageView verifyImageView2 = postViewHolder.getVerifyImageView();
            if (verifyImageView2 != null) {
                verifyImageView2.setVisibility(View.VISIBLE);
            }
        }

        String profilePic = feedItem2.getUserInfo().getProfilePic();
        // An avatar is loaded only for a non-blank URL, with a placeholder drawable shown while
        // loading. Otherwise the image keeps whatever the inflated layout shows.
        if (profilePic != null && profilePic.length() > 0) {
            String profilePic2 = feedItem2.getUserInfo().getProfilePic();
            if (profilePic2 != null && !StringsKt.isBlank(profilePic2) && !feedItem2.getUserInfo().getProfilePic().equals("")) {
                RequestCreator requestCreator = Picasso.get().load(feedItem2.getUserInfo().getProfilePic());
                Context context5 = this.context;
                Intrinsics.checkNotNull(context5);
                requestCreator.placeholder(context5.getResources().getDrawable(R.drawable.ic_profile_placeholder));
                requestCreator.into(postViewHolder.getUser_pic(), null);
            }
        }

        Log.e("TAg", "liked==" + feedItem2.getLiked());
        // Liked 1 shows the red heart and 0 the outline heart. Null or any other value leaves the
        // heart as the layout drew it.
        Integer liked = feedItem2.getLiked();
        if (liked != null && liked.intValue() == 1) {
            ImageView like_image = postViewHolder.getLike_image();
            Context context6 = this.context;
            Intrinsics.checkNotNull(context6);
            like_image.setImageDrawable(context6.getResources().getDrawable(R.drawable.ic_heart_red));
        } else {
            Integer liked2 = feedItem2.getLiked();
            if (liked2 != null && liked2.intValue() == 0) {
                ImageView like_image2 = postViewHolder.getLike_image();
                Context context7 = this.context;
                Intrinsics.checkNotNull(context7);
                like_image2.setImageDrawable(context7.getResources().getDrawable(R.drawable.ic_heart));
            }
        }

        // The overflow menu is offered only on other users' posts.
        if (!Intrinsics.areEqual(SessionManager.getInstance(this.context).getCurrentUserID(), feedItem2.fb_id)) {
            postViewHolder.getMenu_imageView().setVisibility(View.VISIBLE);
        } else {
            postViewHolder.getMenu_imageView().setVisibility(View.GONE);
        }

        // Counts above 1000 show the model's preformatted text, while 1000 or less shows the raw
        // number. For example, 1000 shows "1000" and 1001 shows getLikeCountView(). intValue()
        // throws if the count is null.
        if (feedItem2.getCount().getLikeCount().intValue() > 1000) {
            postViewHolder.getLike_txt().setText(feedItem2.getCount().getLikeCountView());
        } else {
            postViewHolder.getLike_txt().setText(String.valueOf(feedItem2.getCount().getLikeCount()));
        }

        // The threshold is tested on getVideoCommentCount, but for counts above 1000 the displayed
        // text comes from getCommentCount.
        if (feedItem2.getCount().getVideoCommentCount().intValue() > 1000) {
            postViewHolder.getComment_txt().setText(feedItem2.getCount().getCommentCount());
        } else {
            postViewHolder.getComment_txt().setText(String.valueOf(feedItem2.getCount().getVideoCommentCount()));
        }

        // With no section, the tag text is left as the layout set it.
        if (feedItem2.getSection() != null) {
            postViewHolder.getTag_txt().setText(feedItem2.getSection().toString());
        }

        // Uses the same missing-sound test as the label above. In that case the profile picture
        // URL is written into the sound's audio path. This changes the FeedItem in the list, and
        // the artwork load below then uses that URL.
        if (feedItem2.getSound().get(0).getSoundname() == null || Intrinsics.areEqual(feedItem2.getSound().get(0).getSoundname(), "") || Intrinsics.areEqual(feedItem2.getSound().get(0).getSoundname(), "null")) {
            feedItem2.getSound().get(0).setAudioPath(feedItem2.getUserInfo().getProfilePic());
        } else {
            // Reports the view of this post to the server.
            if (feedItem2.getSound().get(0).getAudioPath() == null) {
                Context context8 = this.context;
                // The request is sent on each bind of a post whose sound name is present and whose
                // audio path is null, including rebinds of the same row, since this branch never
                // sets the path. The parameters are the session user's phone number as msisdn and
                // the post id as video_id. setConfig must come before execute.
                HttpPostTask httpPostTask = new HttpPostTask(context8, 0, context8 != null ? context8.getString(R.string.please_wait_msg) : null, new UiHelpers());
                ArrayList<NameValuePair> arrayList2 = new ArrayList<>();
                arrayList2.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(this.context).getPhoneNumberOfCurrentUser()));
                arrayList2.add(new BasicNameValuePair("video_id", feedItem2.getId()));
                httpPostTask.setConfig("https://apps.example/", "api/postViews", arrayList2);
                httpPostTask.execute(new Void[0]);
            }
        }

        // getLineCount returns 0 before the TextView is laid out, so the check is posted to run
        // after layout. Run directly, it would always hide the button.
        postViewHolder.getBtShowMore().post(() -> checkShowMore(postViewHolder));
        postViewHolder.getBtShowMore().setOnClickListener(view -> onShowMoreClick(postViewHolder, view));

        // Skipped when the audio path is null. For a missing sound name, the path now holds the
        // profile picture URL set above.
        if (feedItem2.getSound().get(0).getAudioPath() != null) {
            RequestCreator requestCreator2 = Picasso.get().load(feedItem2.getSound().get(0).getAudioPath());
            Context context9 = this.context;
            Intrinsics.checkNotNull(context9);
            requestCreator2.placeholder(context9.getResources().getDrawable(R.drawable.ic_round_music));
            requestCreator2.into(postViewHolder.getSound_image(), null);
        }

        // The static listener ends up as the btnlistener of whichever adapter bound last, and
        // clicks from rows of any adapter go to it.
        mClickListener = this.btnlistener;

        // Each lambda captures the bind-time position i, not the holder's current adapter
        // position.
        postViewHolder.getUser_pic().setOnClickListener(view -> onUserPicClick(i, feedItem2, view));
        postViewHolder.getUsername().setOnClickListener(view -> onUsernameClick(i, feedItem2, view));
        postViewHolder.getLike_image().setOnClickListener(view -> onLikeClick(i, feedItem2, view));
        // The adapter is passed so the comment handler can reach its context for the toast.
        postViewHolder.getComment_image().setOnClickListener(view -> onCommentClick(feedItem2, this, i, view));
        postViewHolder.getSound_image_layout().setOnClickListener(view -> onSoundLayoutClick(i, feedItem2, view));
        postViewHolder.getSound_name().setOnClickListener(view -> onSoundNameClick(i, feedItem2, view));
        postViewHolder.getMenu_imageView().setOnClickListener(view -> onMenuClick(i, feedItem2, view));
        postViewHolder.getTag_txt().setOnClickListener(view -> onTagClick(i, feedItem2, view));
        postViewHolder.getFollowTextView().setOnClickListener(view -> onFollowClick(i, feedItem2, view));
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setPostList(ArrayList<FeedItem> arrayList) {
        this.postList = arrayList;
    }

    public static final class PostAdapterCompanion {
        private PostAdapterCompanion() {
        }

        /**
         * Accepts the Kotlin marker argument so the static Companion field can be built with null.
         */
        public PostAdapterCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final OnBtnClickListener getMClickListener() {
            return PostAdapter.mClickListener;
        }

        public final void setMClickListener(OnBtnClickListener onBtnClickListener) {
            PostAdapter.mClickListener = onBtnClickListener;
        }
    }

    /**
     * Looks up and caches the row's child views once, in the constructor. onBindViewHolder reaches
     * them through the getters.
     */
    public static final class PostViewHolder extends RecyclerView.ViewHolder {
        private TextView btShowMore;
        private ImageView comment_image;
        private TextView comment_txt;
        private AutoLinkTextView desc_txt;
        private TextView followTextView;
        private ImageView like_image;
        private TextView like_txt;
        private ImageView menu_imageView;
        private PlayerView playerview;
        private ImageView sound_image;
        private LinearLayout sound_image_layout;
        private TextView sound_name;
        private TextView tag_txt;
        private ImageView user_pic;
        private TextView username;
        private ImageView verifyImageView;
        private TextView view_txt;

        public PostViewHolder(View view) {
            super(view);
            // findViewById returns null for an id the layout does not contain, so that field stays
            // null.
            View findViewById = view.findViewById(R.id.playerview);
            this.playerview = (PlayerView) findViewById;
            this.username = (TextView) view.findViewById(R.id.userName_txt);
            this.user_pic = (ImageView) view.findViewById(R.id.user_pic);
            this.sound_name = (TextView) view.findViewById(R.id.sound_name_textView);
            this.sound_image = (ImageView) view.findViewById(R.id.sound_image);
            this.menu_imageView = (ImageView) view.findViewById(R.id.menu_imageView);
            this.verifyImageView = (ImageView) view.findViewById(R.id.verifyImageView);
            this.like_image = (ImageView) view.findViewById(R.id.like_image);
            this.like_txt = (TextView) view.findViewById(R.id.like_txt);
            this.tag_txt = (TextView) view.findViewById(R.id.tag_txt);
            this.followTextView = (TextView) view.findViewById(R.id.followTextView);
            this.btShowMore = (TextView) view.findViewById(R.id.btShowMore);
            this.comment_image = (ImageView) view.findViewById(R.id.comment_image);
            this.comment_txt = (TextView) view.findViewById(R.id.comment_txt);
            this.desc_txt = (AutoLinkTextView) view.findViewById(R.id.desc_txt);
            this.sound_image_layout = (LinearLayout) view.findViewById(R.id.sound_image_layout);
            this.view_txt = (TextView) view.findViewById(R.id.view_txt);
        }

        public final TextView getBtShowMore() {
            return this.btShowMore;
        }

        public final ImageView getComment_image() {
            return this.comment_image;
        }

        public final TextView getComment_txt() {
            return this.comment_txt;
        }

        public final AutoLinkTextView getDesc_txt() {
            return this.desc_txt;
        }

        public final TextView getFollowTextView() {
            return this.followTextView;
        }

        public final ImageView getLike_image() {
            return this.like_image;
        }

        public final TextView getLike_txt() {
            return this.like_txt;
        }

        public final ImageView getMenu_imageView() {
            return this.menu_imageView;
        }

        public final PlayerView getPlayerview() {
            return this.playerview;
        }

        public final ImageView getSound_image() {
            return this.sound_image;
        }

        public final LinearLayout getSound_image_layout() {
            return this.sound_image_layout;
        }

        public final TextView getSound_name() {
            return this.sound_name;
        }

        public final TextView getTag_txt() {
            return this.tag_txt;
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

        public final TextView getView_txt() {
            return this.view_txt;
        }

        /**
         * The setters replace the cached view references, and the next bind fills whatever view is
         * stored.
         */
        public final void setBtShowMore(TextView textView) {
            this.btShowMore = textView;
        }

        public final void setComment_image(ImageView imageView) {
            this.comment_image = imageView;
        }

        public final void setComment_txt(TextView textView) {
            this.comment_txt = textView;
        }

        public final void setDesc_txt(AutoLinkTextView autoLinkTextView) {
            this.desc_txt = autoLinkTextView;
        }

        public final void setFollowTextView(TextView textView) {
            this.followTextView = textView;
        }

        public final void setLike_image(ImageView imageView) {
            this.like_image = imageView;
        }

        public final void setLike_txt(TextView textView) {
            this.like_txt = textView;
        }

        public final void setMenu_imageView(ImageView imageView) {
            this.menu_imageView = imageView;
        }

        public final void setPlayerview(PlayerView playerView) {
            this.playerview = playerView;
        }

        public final void setSound_image(ImageView imageView) {
            this.sound_image = imageView;
        }

        public final void setSound_image_layout(LinearLayout linearLayout) {
            this.sound_image_layout = linearLayout;
        }

        public final void setSound_name(TextView textView) {
            this.sound_name = textView;
        }

        public final void setTag_txt(TextView textView) {
            this.tag_txt = textView;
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

        public final void setView_txt(TextView textView) {
            this.view_txt = textView;
        }
    }

    /**
     * One callback serves every forwarded action. Position and item are the same for all actions
     * on a row, so receivers must tell actions apart by the view argument.
     */
    public interface OnBtnClickListener {
        void onBtnClick(int i, FeedItem feedItem, View view);
    }

    // Entry points called by the listener and runnable classes created in onBindViewHolder.

    public static void onFollowClick(int i, FeedItem feedItem, View view) {
        handleFollowClick(i, feedItem, view);
    }

    public static void onUsernameClick(int i, FeedItem feedItem, View view) {
        handleUsernameClick(i, feedItem, view);
    }

    public static void onShowMoreClick(PostViewHolder postViewHolder, View view) {
        handleShowMoreClick(postViewHolder, view);
    }

    public static void onTagClick(int i, FeedItem feedItem, View view) {
        handleTagClick(i, feedItem, view);
    }

    /**
     * Entry point for the runnable posted to the show-more button after layout.
     */
    public static void checkShowMore(PostViewHolder postViewHolder) {
        updateShowMoreVisibility(postViewHolder);
    }

    public static void onSoundLayoutClick(int i, FeedItem feedItem, View view) {
        handleSoundLayoutClick(i, feedItem, view);
    }

    public static void onCommentClick(FeedItem feedItem, PostAdapter adapter, int i, View view) {
        handleCommentClick(feedItem, adapter, i, view);
    }

    public static void onSoundNameClick(int i, FeedItem feedItem, View view) {
        handleSoundNameClick(i, feedItem, view);
    }

    public static void onMenuClick(int i, FeedItem feedItem, View view) {
        handleMenuClick(i, feedItem, view);
    }

    public static void onLikeClick(int i, FeedItem feedItem, View view) {
        handleLikeClick(i, feedItem, view);
    }

    public static void onUserPicClick(int i, FeedItem feedItem, View view) {
        handleUserPicClick(i, feedItem, view);
    }

    /**
     * Passes a result object to logSoundImage, which logs only non-null values.
     */
    public static void onPostViewsResult(Object obj) {
        logSoundImage(obj);
    }

    /**
     * One line or fewer hides the button. A longer description, for example three lines, is
     * clipped to one line and the button reads "more".
     */
    private static final void updateShowMoreVisibility(PostViewHolder postViewHolder) {
        if (postViewHolder.getDesc_txt().getLineCount() <= 1) {
            postViewHolder.getBtShowMore().setVisibility(View.GONE);
        } else {
            postViewHolder.getDesc_txt().setMaxLines(1);
            postViewHolder.getBtShowMore().setText(R.string.more);
            postViewHolder.getBtShowMore().setVisibility(View.VISIBLE);
        }
    }

    private static final void handleShowMoreClick(PostViewHolder postViewHolder, View view) {
        // It expands only when the button's displayed text equals "More", ignoring case, so the
        // R.string.more text must read that way. Any other text sends every click to the collapse
        // branch.
        if (StringsKt.equals(postViewHolder.getBtShowMore().getText().toString(), "More", true)) {
            // Integer.MAX_VALUE lifts the line limit so the whole description shows.
            postViewHolder.getDesc_txt().setMaxLines(Integer.MAX_VALUE);
            postViewHolder.getBtShowMore().setText(R.string.less);
        } else {
            postViewHolder.getDesc_txt().setMaxLines(1);
            postViewHolder.getBtShowMore().setText(R.string.more);
        }
    }

    private static final void handleUserPicClick(int i, FeedItem feedItem, View view) {
        // Like the other forwarding handlers, it reads the static listener at click time and drops
        // the click if none is set.
        OnBtnClickListener listener = PostAdapter.mClickListener;
        if (listener != null) {
            listener.onBtnClick(i, feedItem, view);
        }
    }

    private static final void handleUsernameClick(int i, FeedItem feedItem, View view) {
        OnBtnClickListener listener = PostAdapter.mClickListener;
        if (listener != null) {
            listener.onBtnClick(i, feedItem, view);
        }
    }

    private static final void handleLikeClick(int i, FeedItem feedItem, View view) {
        OnBtnClickListener listener = PostAdapter.mClickListener;
        if (listener != null) {
            listener.onBtnClick(i, feedItem, view);
        }
    }

    // Comments are only forwarded when the post allows them (comment type other than 1).
    private static final void handleCommentClick(FeedItem feedItem, PostAdapter adapter, int i, View view) {
        // A null comment type does nothing on a tap: no toast and no forwarding.
        if (feedItem.getCommenttype() != null) {
            // The value is parsed from its string form, so a non-numeric comment type throws
            // NumberFormatException. Type 1 shows the toast, and 0 or 2 is forwarded to the
            // listener.
            int commentType = Integer.parseInt(String.valueOf(feedItem.getCommenttype()));
            Log.e("TAG", "commentType===" + commentType);
            if (commentType == 1) {
                Context context = adapter.context;
                Intrinsics.checkNotNull(context);
                Toast.makeText(context, context.getString(R.string.not_allow_comment), Toast.LENGTH_LONG).show();
            } else {
                OnBtnClickListener listener = PostAdapter.mClickListener;
                if (listener != null) {
                    listener.onBtnClick(i, feedItem, view);
                }
            }
        }
    }

    private static final void handleSoundLayoutClick(int i, FeedItem feedItem, View view) {
        OnBtnClickListener listener = PostAdapter.mClickListener;
        if (listener != null) {
            listener.onBtnClick(i, feedItem, view);
        }
    }

    private static final void handleSoundNameClick(int i, FeedItem feedItem, View view) {
        OnBtnClickListener listener = PostAdapter.mClickListener;
        if (listener != null) {
            listener.onBtnClick(i, feedItem, view);
        }
    }

    private static final void handleMenuClick(int i, FeedItem feedItem, View view) {
        OnBtnClickListener listener = PostAdapter.mClickListener;
        if (listener != null) {
            listener.onBtnClick(i, feedItem, view);
        }
    }

    private static final void handleTagClick(int i, FeedItem feedItem, View view) {
        OnBtnClickListener listener = PostAdapter.mClickListener;
        if (listener != null) {
            listener.onBtnClick(i, feedItem, view);
        }
    }

    private static final void handleFollowClick(int i, FeedItem feedItem, View view) {
        OnBtnClickListener listener = PostAdapter.mClickListener;
        if (listener != null) {
            listener.onBtnClick(i, feedItem, view);
        }
    }

    private static final void logSoundImage(Object obj) {
        // Null results are skipped and anything else is logged with its string form.
        if (obj != null) {
            Log.d("Sound", "Image" + obj);
        }
    }
}
