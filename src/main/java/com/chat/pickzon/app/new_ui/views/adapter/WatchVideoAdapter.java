/*
 * Turns a list of VideoItem records into RecyclerView rows that each fill the list, with one
 * WatchViewHolder per row. onCreateViewHolder inflates the row layout, and the holder's
 * constructor looks up and keeps its child views. onBindViewHolder first calls bind, which sends
 * taps on the avatar, name, like, comment, sound, menu, tag and follow views to the single
 * OnItemClickListener. It then fills texts, icons and images from the item. The description
 * collapses to one line with a More/Less toggle, which is measured after layout through a posted
 * runnable, and URLs in it open through an ACTION_VIEW intent started from the adapter's context
 * field. That context field is shared by binding, the link handler and the comment toast, and
 * setContext swaps it for all later calls.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import kotlin.text.StringsKt;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.VideoItem;
import com.chat.pickzon.core.SessionManager;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;


import io.github.armcha.autolink.AutoLinkTextView;

import java.util.ArrayList;

import app.cache.CacheApplication;

public final class WatchVideoAdapter extends RecyclerView.Adapter<WatchVideoAdapter.WatchViewHolder> {

    /**
     * Context used for resources, the session lookup, Glide, starting link intents and showing
     * toasts. It is not final, so setContext can replace it. Taps on links and comments read it
     * through getContext at tap time, so they use whatever context is current then.
     */
    private Context context;
    /**
     * The adapter keeps the caller's list by reference and does not copy it. getItemCount and
     * onBindViewHolder read it live, so the caller must notify the adapter after changing it.
     */
    private final ArrayList<VideoItem> dataList;
    /**
     * The single listener that every tappable view in every row reports to. The receiver tells the
     * taps apart by the View argument.
     */
    private final OnItemClickListener listener;

    /**
     * Each of the three arguments is checked for null, and a null one throws NullPointerException
     * before any field is set.
     */
    public WatchVideoAdapter(Context context, ArrayList<VideoItem> dataList, OnItemClickListener listener) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataList, "dataList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    /**
     * Decides from the laid-out line count whether the description needs a toggle. With 1 line or
     * fewer (0 before layout), the button is hidden. With more, the text is clipped to 1 line and
     * the button reads More. For example, a description that wraps to 3 lines ends up showing 1
     * line plus a More button.
     */
    private static final void updateShowMoreButton(final WatchVideoAdapter.WatchViewHolder watchViewHolder) {
        int lineCount = watchViewHolder.getDesc_txt().getLineCount();
        StringBuilder sb = new StringBuilder("Count.........");
        sb.append(lineCount);
        Log.e("Line", sb.toString());
        if (lineCount <= 1) {
            watchViewHolder.getBtShowMore().setVisibility(View.GONE);
        } else {
            watchViewHolder.getDesc_txt().setMaxLines(1);
            watchViewHolder.getBtShowMore().setText(R.string.more);
            watchViewHolder.getBtShowMore().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips the description between fully expanded (Integer.MAX_VALUE lines) and a single line,
     * and swaps the button label to match. The label is the only state kept: its current text
     * decides which way the next tap goes.
     */
    private static final void toggleDescriptionText(final WatchViewHolder watchViewHolder, View view) {
        // The match ignores case, so a label of "more" or "MORE" also counts as the collapsed
        // state and expands on tap.
        if (StringsKt.equals(watchViewHolder.getBtShowMore().getText().toString(), "More", true)) {
            watchViewHolder.getDesc_txt().setMaxLines(Integer.MAX_VALUE);
            watchViewHolder.getBtShowMore().setText(R.string.less);
        } else {
            watchViewHolder.getDesc_txt().setMaxLines(1);
            watchViewHolder.getBtShowMore().setText(R.string.more);
        }
    }

    /**
     * Replaces the context for all later binds and taps. A null argument throws
     * NullPointerException.
     */
    public final void setContext(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    /**
     * Binds the item at position i. The whole body runs inside one try block, so the first
     * exception stops binding at that step and is only logged. Any views not yet set keep whatever
     * the layout or an earlier bind gave them.
     */
    @Override
    public void onBindViewHolder(WatchViewHolder watchViewHolder, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(watchViewHolder, "holder");
        Object obj = this.dataList.get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "dataList.get(i)");
        VideoItem videoItem = (VideoItem) obj;
        try {
            // Marks the holder as not recyclable, so RecyclerView does not hand it back to the
            // pool for reuse with other positions while this flag stays false.
            watchViewHolder.setIsRecyclable(false);
            // Listeners are wired before any text is set, so taps work even if a later step throws
            // and ends the bind early.
            watchViewHolder.bind(i, videoItem, this.listener);
            StringBuilder sb = new StringBuilder();
            String str = videoItem.tiktokname;
            // String concatenation turns a null tiktokname into "@null" instead of throwing.
            sb.append("@" + str);
            watchViewHolder.getUsername().setText(sb.toString());
            StringBuilder sb2 = new StringBuilder("Views==");
            sb2.append(videoItem.views);
            Log.e("TAg", sb2.toString());
            // Shows the item's preformatted viewCount string. The raw views value is only written
            // to the log.
            watchViewHolder.getView_txt().setText(videoItem.viewCount);
            String soundName = videoItem.sound_name;
            String firstName = videoItem.first_name;
            // The sound name counts as missing when it is null, empty or the literal text "null".
            // In that case the uploader's first name is used, so first_name "abc" gives "original
            // sound - abc " with a trailing space. Otherwise sound_name "xyz" gives "original
            // sound - xyz".
            if (soundName == null || kotlin.jvm.internal.Intrinsics.areEqual(soundName, "") || kotlin.jvm.internal.Intrinsics.areEqual(videoItem.sound_name, "null")) {
                StringBuilder sb3 = new StringBuilder("original sound - ");
                sb3.append(firstName);
                sb3.append(" ");
                watchViewHolder.getSound_name().setText(sb3.toString());
            } else {
                StringBuilder sb4 = new StringBuilder("original sound - ");
                sb4.append(soundName);
                watchViewHolder.getSound_name().setText(sb4.toString());
            }
            // If the layout gives this TextView marquee ellipsizing, it only scrolls while the
            // view is selected, so selecting it here starts the scroll.
            watchViewHolder.getSound_name().setSelected(true);
            String description = videoItem.video_description;
            // An equals check that ignores case against "" is simply an empty check. A null or
            // empty description hides the view altogether.
            if (description != null && !StringsKt.equals(description, "", true)) {
                watchViewHolder.getDesc_txt().setVisibility(View.VISIBLE);
                // Turns on URL detection, so that the link click handler registered below receives
                // taps on detected URLs.
                watchViewHolder.getDesc_txt().addAutoLinkMode(io.github.armcha.autolink.MODE_URL.INSTANCE);
                watchViewHolder.getDesc_txt().setText(videoItem.video_description.toString());
                AutoLinkTextView desc_txt = watchViewHolder.getDesc_txt();
                // Opens a tapped link from the description in an external viewer.
                final class LinkOpener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                    /**
                     * Generic Function1 entry point. It casts the argument to AutoLinkItem, passes
                     * it to the typed overload below and returns Unit, as the Function1 contract
                     * requires.
                     */
                    @Override
                    public Object invoke(Object item) {
                        invoke((io.github.armcha.autolink.AutoLinkItem) item);
                        return kotlin.Unit.INSTANCE;
                    }

                    /**
                     * Opens the tapped link's original text as an ACTION_VIEW intent through the
                     * adapter's current context. The context must be able to start an activity
                     * without FLAG_ACTIVITY_NEW_TASK, as an Activity can. If no app handles the
                     * URI, the tap is logged and otherwise ignored.
                     */
                    public final void invoke(io.github.armcha.autolink.AutoLinkItem autoLinkItem) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(autoLinkItem, "it");
                        Uri parse = Uri.parse(autoLinkItem.getOriginalText());
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parse, "parse(it.originalText)");
                        Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                        try {
                            WatchVideoAdapter.this.getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.e("TAg", "No activity for link", e);
                        }
                    }

                    /**
                     * The 1 passed to Lambda is the arity, which matches the one-argument invoke.
                     */
                    public LinkOpener() {
                        super(1);
                    }
                }
                LinkOpener linkOpener = new LinkOpener();
                // getClass() is called only so that a null desc_txt throws here, before the
                // handler is registered.
                desc_txt.getClass();
                // A new handler object is registered on every bind of this row. It holds the
                // adapter, not the item, so it reads the adapter's context at tap time.
                desc_txt.onAutoLinkClick(linkOpener);
            } else {
                watchViewHolder.getDesc_txt().setVisibility(View.GONE);
            }
            // The follow button is shown only for other users' videos, meaning the session user ID
            // differs from fb_id. This repeats the visibility choice bind made, but uses the
            // adapter's context for the session lookup.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(SessionManager.getInstance(this.context).getCurrentUserID(), videoItem.fb_id)) {
                watchViewHolder.getFollowTextView().setVisibility(View.VISIBLE);
                Integer followStatus = videoItem.follow_status;
                // follow_status 1 shows the following text on a green background. Null, 0 or any
                // other value shows the follow text on a red background.
                if (followStatus == null || followStatus.intValue() != 1) {
                    watchViewHolder.getFollowTextView().setText(this.context.getString(R.string.follow));
                    TextView followTextView = watchViewHolder.getFollowTextView();
                    followTextView.setBackground(this.context.getResources().getDrawable(R.drawable.round_red_bg));
                } else {
                    watchViewHolder.getFollowTextView().setText(this.context.getString(R.string.following_text));
                    TextView followTextView2 = watchViewHolder.getFollowTextView();
                    followTextView2.setBackground(this.context.getResources().getDrawable(R.drawable.round_green_bg));
                }
            } else {
                watchViewHolder.getFollowTextView().setVisibility(View.GONE);
            }
            Integer celebrity = videoItem.celebrity;
            // Only celebrity == 1 shows the verified badge. Null and every other value hide it.
            if (celebrity == null || celebrity.intValue() != 1) {
                ImageView verifyImageView = watchViewHolder.getVerifyImageView();
                // The badge view was looked up without a null check in the holder, so it may be
                // null. Both branches guard against that.
                if (verifyImageView != null) {
                    verifyImageView.setVisibility(View.GONE);
                }
            } else {
                ImageView verifyImageView2 = watchViewHolder.getVerifyImageView();
                if (verifyImageView2 != null) {
                    verifyImageView2.setVisibility(View.VISIBLE);
                }
            }
            // liked "1" shows the red heart and "0" the outline heart. Any other value, including
            // null, leaves whatever drawable the view already had.
            if (kotlin.jvm.internal.Intrinsics.areEqual(videoItem.liked, "1")) {
                ImageView like_image = watchViewHolder.getLike_image();
                like_image.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_heart_red));
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(videoItem.liked, "0")) {
                watchViewHolder.getLike_image().setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_heart));
            }
            // A null like_count throws here and ends the bind through the catch block.
            Number number = videoItem.like_count;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(number, "item.like_count");
            // Counts above 1000 use the item's preformatted likeCount text. Up to 1000, the raw
            // number is shown. So 1000 shows "1000", while 1001 shows whatever likeCount holds.
            if (number.intValue() > 1000) {
                watchViewHolder.getLike_txt().setText(videoItem.likeCount);
            } else {
                watchViewHolder.getLike_txt().setText(String.valueOf(videoItem.like_count));
            }
            Number number2 = videoItem.video_comment_count;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(number2, "item.video_comment_count");
            // The same 1000 cutoff applies to comments: above it, the preformatted commentCount is
            // used, and otherwise the raw count as text.
            if (number2.intValue() > 1000) {
                watchViewHolder.getComment_txt().setText(videoItem.commentCount);
            } else {
                watchViewHolder.getComment_txt().setText(String.valueOf(videoItem.video_comment_count));
            }
            String section = videoItem.section;
            // The tag text is set only for a real value. For null or the literal "null", the view
            // keeps its previous text.
            if (section != null && !kotlin.jvm.internal.Intrinsics.areEqual(section, "null")) {
                watchViewHolder.getTag_txt().setText(videoItem.section.toString());
            }
            String soundNameForPic = videoItem.sound_name;
            // Uses the same missing-sound test as above. When it holds, the sound image falls back
            // to the uploader's profile picture.
            if (soundNameForPic == null || kotlin.jvm.internal.Intrinsics.areEqual(soundNameForPic, "") || kotlin.jvm.internal.Intrinsics.areEqual(videoItem.sound_name, "null")) {
                // This writes into the item itself, so sound_pic stays overwritten for later binds
                // of the same item. Every "./" in profile_pic is replaced, case-sensitively, with
                // the media host prefix. A null profile_pic yields a null sound_pic, and then no
                // sound image is loaded.
                videoItem.sound_pic = videoItem.profile_pic == null ? null : StringsKt.replace(videoItem.profile_pic, "./", "https://media.example/", false);
            }
            StringBuilder sb5 = new StringBuilder("liked==4");
            sb5.append(videoItem.liked);
            sb5.append("  ");
            sb5.append(videoItem.profile_pic);
            Log.e("TAg", sb5.toString());
            // Only an empty string skips the avatar load. A null profile_pic passes this test but
            // then fails the null check below, which ends the bind through the catch block.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(videoItem.profile_pic, "")) {
                RequestManager requestManager = Glide.with(this.context);
                String profilePic = videoItem.profile_pic;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(profilePic, "item.profile_pic");
                ((RequestBuilder) requestManager.load(StringsKt.replace(profilePic, "./", "https://media.example/", false)).placeholder(this.context.getResources().getDrawable(R.drawable.ic_profile_placeholder))).into(watchViewHolder.getUser_pic());
            }
            // getLineCount is 0 until the TextView has been laid out. Posting to the button's
            // queue delays the show-more decision until after the layout pass, which follows the
            // description text set above.
            watchViewHolder.getBtShowMore().post(() -> runShowMoreUpdate(watchViewHolder));
            // The tap handler toggles between one line and full text. It relies on the More label
            // that updateShowMoreButton set when the text ran past one line.
            watchViewHolder.getBtShowMore().setOnClickListener(view -> runDescriptionToggle(watchViewHolder, view));
            // Picasso loads the sound image only when a URL exists. With no callback, load
            // failures are not reported back here.
            if (videoItem.sound_pic != null) {
                RequestCreator requestCreatorF = Picasso.get().load(videoItem.sound_pic);
                requestCreatorF.placeholder(this.context.getResources().getDrawable(R.drawable.ic_round_music));
                requestCreatorF.into(watchViewHolder.getSound_image(), null);
            }
        } catch (Exception e) {
            androidx.activity.result.OutlinedCalls.logDebug("Here", e, "Exception_video");
        }
    }

    /**
     * Every row uses the same layout, so the view type i is not read.
     */
    @Override
    public WatchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Log.e("TAg", "enterrr");
        // Inflating with a null parent drops the layout params of the XML root, so the params are
        // set explicitly. MATCH_PARENT in both directions makes each item fill the list.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_watch_layout, null);
        viewInflate.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new WatchViewHolder(viewInflate);
    }

    // Entry points used by the shared runnable and click dispatchers.
    public static void runShowMoreUpdate(WatchViewHolder watchViewHolder) {
        updateShowMoreButton(watchViewHolder);
    }

    /**
     * Static bridges called from the posted runnable and the click lambda, so the private helpers
     * above stay private.
     */
    public static void runDescriptionToggle(WatchViewHolder watchViewHolder, View view) {
        toggleDescriptionText(watchViewHolder, view);
    }

    /**
     * Read at tap time by the link handler and the comment handler, so those see any context set
     * later through setContext.
     */
    public final Context getContext() {
        return this.context;
    }

    /**
     * The row count follows the shared list's current size.
     */
    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    /**
     * position is the adapter position captured when the row was bound. videoItem is that row's
     * record, view is the exact view tapped, and container is the row's container view, which is
     * always non-null when a handler calls this.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, VideoItem videoItem, View view, View container);
    }

    /**
     * Holds the row's child views, found once when it is built, and wires their taps to the
     * listener for the item currently bound. It is an inner class, so bind can pass the enclosing
     * adapter to the comment handler.
     */
    public final class WatchViewHolder extends RecyclerView.ViewHolder {
        private TextView btShowMore;
        private ImageView comment_image;
        private LinearLayout comment_layout;
        private TextView comment_txt;
        private View container;
        private AutoLinkTextView desc_txt;
        private TextView followTextView;
        private ImageView like_image;
        private LinearLayout like_layout;
        private TextView like_txt;
        private ImageView menu_imageView;
        private LinearLayout menu_layout;
        private PlayerView playerview;
        private TextView shareCountTextView;
        private LinearLayout shared_layout;
        private ImageView sound_image;
        private LinearLayout sound_image_layout;
        private TextView sound_name;
        private TextView tag_txt;
        private ImageView user_pic;
        private TextView username;
        private ImageView verifyImageView;
        private TextView view_txt;

        /**
         * Each required child is looked up by ID. A layout without one of them throws
         * NullPointerException from the check, so the holder is never built half-wired. The
         * verified badge and the container are looked up without that check and can be null.
         */
        public WatchViewHolder(View view) {
            super(view);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            View viewFindViewById = view.findViewById(com.chat.pickzon.R.id.playerview);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById, "view.findViewById(R.id.playerview)");
            this.playerview = (PlayerView) viewFindViewById;
            View viewFindViewById2 = view.findViewById(R.id.username);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "view.findViewById(R.id.username)");
            this.username = (TextView) viewFindViewById2;
            View viewFindViewById3 = view.findViewById(R.id.user_pic);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "view.findViewById(R.id.user_pic)");
            this.user_pic = (ImageView) viewFindViewById3;
            View viewFindViewById4 = view.findViewById(R.id.sound_name);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "view.findViewById(R.id.sound_name)");
            this.sound_name = (TextView) viewFindViewById4;
            View viewFindViewById5 = view.findViewById(R.id.sound_image);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "view.findViewById(R.id.sound_image)");
            this.sound_image = (ImageView) viewFindViewById5;
            View viewFindViewById6 = view.findViewById(R.id.menu_imageView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "view.findViewById(R.id.menu_imageView)");
            this.menu_imageView = (ImageView) viewFindViewById6;
            // Looked up by a raw numeric ID without a null check. A null result is allowed, and
            // the adapter guards every use of it.
            this.verifyImageView = (ImageView) view.findViewById(2131366109);
            View viewFindViewById7 = view.findViewById(R.id.like_image);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "view.findViewById(R.id.like_image)");
            this.like_image = (ImageView) viewFindViewById7;
            View viewFindViewById8 = view.findViewById(R.id.like_txt);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "view.findViewById(R.id.like_txt)");
            this.like_txt = (TextView) viewFindViewById8;
            View viewFindViewById9 = view.findViewById(R.id.tag_txt);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById9, "view.findViewById(R.id.tag_txt)");
            this.tag_txt = (TextView) viewFindViewById9;
            View viewFindViewById10 = view.findViewById(R.id.followTextView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById10, "view.findViewById(R.id.followTextView)");
            this.followTextView = (TextView) viewFindViewById10;
            // Not checked here. Every click handler checks it with checkNotNull at tap time, so a
            // missing container only fails when a tap happens.
            this.container = view.findViewById(R.id.container);
            View viewFindViewById11 = view.findViewById(R.id.btShowMore);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById11, "view.findViewById(R.id.btShowMore)");
            this.btShowMore = (TextView) viewFindViewById11;
            View viewFindViewById12 = view.findViewById(R.id.comment_image);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById12, "view.findViewById(R.id.comment_image)");
            this.comment_image = (ImageView) viewFindViewById12;
            View viewFindViewById13 = view.findViewById(R.id.comment_txt);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById13, "view.findViewById(R.id.comment_txt)");
            this.comment_txt = (TextView) viewFindViewById13;
            View viewFindViewById14 = view.findViewById(R.id.desc_txt);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById14, "view.findViewById(R.id.desc_txt)");
            this.desc_txt = (AutoLinkTextView) viewFindViewById14;
            View viewFindViewById15 = view.findViewById(R.id.sound_image_layout);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById15, "view.findViewById(R.id.sound_image_layout)");
            this.sound_image_layout = (LinearLayout) viewFindViewById15;
            View viewFindViewById16 = view.findViewById(R.id.view_txt);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById16, "view.findViewById(R.id.view_txt)");
            this.view_txt = (TextView) viewFindViewById16;
        }

        /**
         * Sends the avatar tap to the listener. Like every handler below, it throws
         * NullPointerException if the row has no container view, instead of passing null on.
         */
        private static final void onUserPicClick(OnItemClickListener onItemClickListener, int i, VideoItem videoItem, WatchViewHolder watchViewHolder, View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onItemClickListener, "$listener");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoItem, "$item");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(watchViewHolder, "this$0");
            View container = watchViewHolder.container;
            kotlin.jvm.internal.Intrinsics.checkNotNull(container);
            onItemClickListener.onItemClick(i, videoItem, view, container);
        }

        private static final void onUsernameClick(OnItemClickListener onItemClickListener, int i, VideoItem videoItem, WatchViewHolder watchViewHolder, View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onItemClickListener, "$listener");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoItem, "$item");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(watchViewHolder, "this$0");
            View container = watchViewHolder.container;
            kotlin.jvm.internal.Intrinsics.checkNotNull(container);
            onItemClickListener.onItemClick(i, videoItem, view, container);
        }

        private static final void onLikeClick(OnItemClickListener onItemClickListener, int i, VideoItem videoItem, WatchViewHolder watchViewHolder, View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onItemClickListener, "$listener");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoItem, "$item");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(watchViewHolder, "this$0");
            View container = watchViewHolder.container;
            kotlin.jvm.internal.Intrinsics.checkNotNull(container);
            onItemClickListener.onItemClick(i, videoItem, view, container);
        }

        /**
         * Comment taps are the only ones filtered before reaching the listener. A null commentType
         * does nothing at all. A value whose text parses to 1 shows the not-allowed toast through
         * the adapter's context and stops there. Any other whole number, such as 0 or 2, is sent
         * to the listener.
         */
        private static final void onCommentClick(VideoItem videoItem, WatchVideoAdapter watchVideoAdapter, OnItemClickListener onItemClickListener, int i, WatchViewHolder watchViewHolder, View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoItem, "$item");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(watchVideoAdapter, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onItemClickListener, "$listener");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(watchViewHolder, "this$1");

            if (videoItem.commentType != null) {
                // String.valueOf followed by parseInt accepts commentType whatever its declared
                // type, as long as its text form is a plain integer such as "1".
                int commentType = Integer.parseInt(String.valueOf(videoItem.commentType));

                StringBuilder sb = new StringBuilder("commentType===");
                sb.append(commentType);
                Log.e("TAG", sb.toString());
                if (commentType == 1) {
                    Toast.makeText(watchVideoAdapter.getContext(), watchVideoAdapter.getContext().getString(R.string.not_allow_comment), Toast.LENGTH_LONG).show();
                    return;
                }
                View container = watchViewHolder.container;
                kotlin.jvm.internal.Intrinsics.checkNotNull(container);
                onItemClickListener.onItemClick(i, videoItem, view, container);
            }
        }

        /**
         * Forwards the tap on the sound image area. The listener sees the layout as the tapped
         * view, so it can tell this apart from a tap on the sound name.
         */
        private static final void onSoundLayoutClick(OnItemClickListener onItemClickListener, int i, VideoItem videoItem, WatchViewHolder watchViewHolder, View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onItemClickListener, "$listener");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoItem, "$item");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(watchViewHolder, "this$0");
            View container = watchViewHolder.container;
            kotlin.jvm.internal.Intrinsics.checkNotNull(container);
            onItemClickListener.onItemClick(i, videoItem, view, container);
        }

        private static final void onSoundNameClick(OnItemClickListener onItemClickListener, int i, VideoItem videoItem, WatchViewHolder watchViewHolder, View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onItemClickListener, "$listener");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoItem, "$item");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(watchViewHolder, "this$0");
            View container = watchViewHolder.container;
            kotlin.jvm.internal.Intrinsics.checkNotNull(container);
            onItemClickListener.onItemClick(i, videoItem, view, container);
        }

        private static final void onMenuClick(OnItemClickListener onItemClickListener, int i, VideoItem videoItem, WatchViewHolder watchViewHolder, View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onItemClickListener, "$listener");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoItem, "$item");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(watchViewHolder, "this$0");
            View container = watchViewHolder.container;
            kotlin.jvm.internal.Intrinsics.checkNotNull(container);
            onItemClickListener.onItemClick(i, videoItem, view, container);
        }

        private static final void onTagClick(OnItemClickListener onItemClickListener, int i, VideoItem videoItem, WatchViewHolder watchViewHolder, View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onItemClickListener, "$listener");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoItem, "$item");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(watchViewHolder, "this$0");
            View container = watchViewHolder.container;
            kotlin.jvm.internal.Intrinsics.checkNotNull(container);
            onItemClickListener.onItemClick(i, videoItem, view, container);
        }

        private static final void onFollowClick(OnItemClickListener onItemClickListener, int i, VideoItem videoItem, WatchViewHolder watchViewHolder, View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onItemClickListener, "$listener");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoItem, "$item");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(watchViewHolder, "this$0");
            View container = watchViewHolder.container;
            kotlin.jvm.internal.Intrinsics.checkNotNull(container);
            onItemClickListener.onItemClick(i, videoItem, view, container);
        }

        /**
         * Refreshes one row's follow visibility and replaces all nine click listeners, so old taps
         * cannot report a stale position or item. Each lambda captures i and videoItem as they are
         * at this bind. Views replaced later through the setters get no listener until the next
         * bind.
         */
        public final void bind(final int i, final VideoItem videoItem, final OnItemClickListener onItemClickListener) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoItem, "item");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
            // Uses the application context from CacheApplication, not the adapter's, for the
            // session lookup. onBindViewHolder repeats the same check right after with the
            // adapter's context.
            if (kotlin.jvm.internal.Intrinsics.areEqual(videoItem.fb_id, SessionManager.getInstance(CacheApplication.context).getCurrentUserID())) {
                this.followTextView.setVisibility(View.GONE);
            } else {
                this.followTextView.setVisibility(View.VISIBLE);
            }
            this.user_pic.setOnClickListener(v -> dispatchUserPicClick(onItemClickListener, i, videoItem, this, v));
            this.username.setOnClickListener(v -> dispatchUsernameClick(onItemClickListener, i, videoItem, this, v));
            this.like_image.setOnClickListener(v -> dispatchLikeClick(onItemClickListener, i, videoItem, this, v));
            // The comment handler also receives the enclosing adapter, because it needs the
            // adapter's context for the toast and the not-allowed string.
            this.comment_image.setOnClickListener(v -> dispatchCommentClick(videoItem, WatchVideoAdapter.this, onItemClickListener, i, this, v));
            this.sound_image_layout.setOnClickListener(v -> dispatchSoundLayoutClick(onItemClickListener, i, videoItem, this, v));
            this.sound_name.setOnClickListener(v -> dispatchSoundNameClick(onItemClickListener, i, videoItem, this, v));
            this.menu_imageView.setOnClickListener(v -> dispatchMenuClick(onItemClickListener, i, videoItem, this, v));
            this.tag_txt.setOnClickListener(v -> dispatchTagClick(onItemClickListener, i, videoItem, this, v));
            this.followTextView.setOnClickListener(v -> dispatchFollowClick(onItemClickListener, i, videoItem, this, v));
        }

        // Entry points used by the shared click dispatchers.
        public static void dispatchLikeClick(OnItemClickListener onItemClickListener, int i, VideoItem videoItem, WatchViewHolder watchViewHolder, View view) {
            onLikeClick(onItemClickListener, i, videoItem, watchViewHolder, view);
        }

        /**
         * These public static methods only forward to the private handlers, keeping the listener
         * lambdas in bind short.
         */
        public static void dispatchCommentClick(VideoItem videoItem, WatchVideoAdapter watchVideoAdapter, OnItemClickListener onItemClickListener, int i, WatchViewHolder watchViewHolder, View view) {
            onCommentClick(videoItem, watchVideoAdapter, onItemClickListener, i, watchViewHolder, view);
        }

        public static void dispatchSoundLayoutClick(OnItemClickListener onItemClickListener, int i, VideoItem videoItem, WatchViewHolder watchViewHolder, View view) {
            onSoundLayoutClick(onItemClickListener, i, videoItem, watchViewHolder, view);
        }

        public static void dispatchMenuClick(OnItemClickListener onItemClickListener, int i, VideoItem videoItem, WatchViewHolder watchViewHolder, View view) {
            onMenuClick(onItemClickListener, i, videoItem, watchViewHolder, view);
        }

        public static void dispatchUserPicClick(OnItemClickListener onItemClickListener, int i, VideoItem videoItem, WatchViewHolder watchViewHolder, View view) {
            onUserPicClick(onItemClickListener, i, videoItem, watchViewHolder, view);
        }

        public static void dispatchFollowClick(OnItemClickListener onItemClickListener, int i, VideoItem videoItem, WatchViewHolder watchViewHolder, View view) {
            onFollowClick(onItemClickListener, i, videoItem, watchViewHolder, view);
        }

        public static void dispatchTagClick(OnItemClickListener onItemClickListener, int i, VideoItem videoItem, WatchViewHolder watchViewHolder, View view) {
            onTagClick(onItemClickListener, i, videoItem, watchViewHolder, view);
        }

        public static void dispatchUsernameClick(OnItemClickListener onItemClickListener, int i, VideoItem videoItem, WatchViewHolder watchViewHolder, View view) {
            onUsernameClick(onItemClickListener, i, videoItem, watchViewHolder, view);
        }

        public static void dispatchSoundNameClick(OnItemClickListener onItemClickListener, int i, VideoItem videoItem, WatchViewHolder watchViewHolder, View view) {
            onSoundNameClick(onItemClickListener, i, videoItem, watchViewHolder, view);
        }

        /**
         * The getters return the cached views as they are. Those never assigned by the constructor
         * return null unless a setter was called.
         */
        public final TextView getBtShowMore() {
            return this.btShowMore;
        }

        public final ImageView getComment_image() {
            return this.comment_image;
        }

        public final LinearLayout getComment_layout() {
            return this.comment_layout;
        }

        public final TextView getComment_txt() {
            return this.comment_txt;
        }

        public final View getContainer() {
            return this.container;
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

        public final LinearLayout getLike_layout() {
            return this.like_layout;
        }

        public final TextView getLike_txt() {
            return this.like_txt;
        }

        public final ImageView getMenu_imageView() {
            return this.menu_imageView;
        }

        public final LinearLayout getMenu_layout() {
            return this.menu_layout;
        }

        public final PlayerView getPlayerview() {
            return this.playerview;
        }

        public final TextView getShareCountTextView() {
            return this.shareCountTextView;
        }

        public final LinearLayout getShared_layout() {
            return this.shared_layout;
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

        /**
         * May return null, because the badge lookup in the constructor is not checked.
         */
        public final ImageView getVerifyImageView() {
            return this.verifyImageView;
        }

        public final TextView getView_txt() {
            return this.view_txt;
        }

        /**
         * Setters with a null check throw NullPointerException on null. The others accept null.
         */
        public final void setBtShowMore(TextView textView) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.btShowMore = textView;
        }

        public final void setComment_image(ImageView imageView) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.comment_image = imageView;
        }

        public final void setComment_layout(LinearLayout linearLayout) {
            this.comment_layout = linearLayout;
        }

        public final void setComment_txt(TextView textView) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.comment_txt = textView;
        }

        /**
         * Accepts null, but once the container is null, every later tap on a wired view throws
         * from the checkNotNull in its handler.
         */
        public final void setContainer(View view) {
            this.container = view;
        }

        public final void setDesc_txt(AutoLinkTextView autoLinkTextView) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(autoLinkTextView, "<set-?>");
            this.desc_txt = autoLinkTextView;
        }

        public final void setFollowTextView(TextView textView) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.followTextView = textView;
        }

        public final void setLike_image(ImageView imageView) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.like_image = imageView;
        }

        public final void setLike_layout(LinearLayout linearLayout) {
            this.like_layout = linearLayout;
        }

        public final void setLike_txt(TextView textView) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.like_txt = textView;
        }

        public final void setMenu_imageView(ImageView imageView) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.menu_imageView = imageView;
        }

        public final void setMenu_layout(LinearLayout linearLayout) {
            this.menu_layout = linearLayout;
        }

        public final void setPlayerview(PlayerView playerView) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerView, "<set-?>");
            this.playerview = playerView;
        }

        public final void setShareCountTextView(TextView textView) {
            this.shareCountTextView = textView;
        }

        public final void setShared_layout(LinearLayout linearLayout) {
            this.shared_layout = linearLayout;
        }

        public final void setSound_image(ImageView imageView) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.sound_image = imageView;
        }

        public final void setSound_image_layout(LinearLayout linearLayout) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
            this.sound_image_layout = linearLayout;
        }

        public final void setSound_name(TextView textView) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.sound_name = textView;
        }

        public final void setTag_txt(TextView textView) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.tag_txt = textView;
        }

        public final void setUser_pic(ImageView imageView) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.user_pic = imageView;
        }

        public final void setUsername(TextView textView) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.username = textView;
        }

        /**
         * Null is accepted here, which is consistent with the adapter's null-guarded use of the
         * badge.
         */
        public final void setVerifyImageView(ImageView imageView) {
            this.verifyImageView = imageView;
        }

        public final void setView_txt(TextView textView) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.view_txt = textView;
        }
    }
}
