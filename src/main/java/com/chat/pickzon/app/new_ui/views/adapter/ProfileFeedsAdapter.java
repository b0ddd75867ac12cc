/*
 * Binds profile feed posts into grid cells through a diffing list adapter. Each cell shows one of
 * three things: the first image of the post, the first image of the post it shares, or a text
 * payload when neither has media. Each cell also shows an optional view-count badge and a marker
 * image shown for video media. Tapping the image hands the row's position, its post and the image
 * view to the listener given at construction. Sizing values are static fields, read from the
 * application context held by CoreController when the class loads and editable through Companion.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.core.CoreController;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.UiHelpers;

public final class ProfileFeedsAdapter extends ListAdapter<FeedPost2, StoryViewHolder2> {
    /**
     * Shared by every adapter instance; it is overwritten on each click with the listener of the
     * adapter that was clicked, and read back through Companion.
     */
    private static BtnClickListener mClickListener;
    public static final ProfileFeedsAdapter.Companion Companion = new ProfileFeedsAdapter.Companion((DefaultConstructorMarker) null);
    /**
     * Read once at class initialization, so CoreController.mcontext must already be set before
     * this class is first touched.
     */
    private static int height = (int) CoreController.mcontext.getResources().getDimension(R.dimen._90sdp);
    // Edge length used when loading the grid thumbnails
    private static int profileDetail = MediaHelpers.getImageHeight(CoreController.mcontext, "smallimagesprofile");
    /**
     * May be null; binds that load an image check it and throw if it is.
     */
    private Context context;
    private final ProfileFeedsAdapter.BtnClickListener btnlistener;

    /**
     * FriendDiffCallback decides which posts count as the same item when a new list is diffed, so
     * rows are rebound only for changed posts.
     */
    public ProfileFeedsAdapter(Context context, ProfileFeedsAdapter.BtnClickListener btnlistener) {
        super(new FriendDiffCallback());
        Intrinsics.checkNotNullParameter(btnlistener, "btnlistener");
        this.context = context;
        this.btnlistener = btnlistener;
    }

    /**
     * Records the listener in the static field before forwarding, passing the background image
     * view rather than the tapped view to the listener.
     */
    private static void dispatchBtnClick(ProfileFeedsAdapter adapter, int position, FeedPost2 item, StoryViewHolder2 holder, View view) {
        ProfileFeedsAdapter.BtnClickListener btnlistener = adapter.btnlistener;
        mClickListener = btnlistener;
        if (btnlistener != null) {
            btnlistener.onBtnClick(position, item, holder.getStories_bg_imageview());
        }
    }

    @Override
    public StoryViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here because RecyclerView attaches the returned holder view
        // itself.
        View v = UiHelpers.inflateLayoutFromParent(parent, "parent", R.layout.fragment_row_profile_feeds, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new StoryViewHolder2(v);
    }

    @Override
    public void onBindViewHolder(StoryViewHolder2 holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Reads from the list most recently submitted to the ListAdapter.
        FeedPost2 item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        // Holders are recycled, so the video marker and view badge are hidden first and only
        // re-shown when this post calls for them.
        holder.getMenuImageView().setVisibility(View.GONE);
        holder.getViewRelative().setVisibility(View.GONE);
        String viewCount = item.getViewCount();
        // The badge appears only for a non-null, non-empty count; "0" still shows.
        if (viewCount != null && viewCount.length() != 0) {
            holder.getViewRelative().setVisibility(View.VISIBLE);
            holder.getView_txt().setText(item.getViewCount());
        }

        // Image from the post's own media, else from the shared post's media, else the text payload
        content: {
            // A non-null but empty URL list falls through to the shared-post and text branches
            // below.
            if (item.getUrl() != null) {
                List<String> urls = item.getUrl();
                Integer urlCount = urls != null ? urls.size() : null;
                Intrinsics.checkNotNull(urlCount);
                if (urlCount > 0) {
                    // Hidden because the image occupies the cell instead of the text.
                    holder.getPayloadTextView().setVisibility(View.GONE);
                    Collection<String> thumbUrls = item.getThumbUrl();
                    String image;
                    // With a thumbnail list, the first thumbnail is displayed, but video detection
                    // still uses the first media URL.
                    if (thumbUrls != null && !thumbUrls.isEmpty()) {
                        List<String> thumbs = item.getThumbUrl();
                        image = String.valueOf(thumbs != null ? thumbs.get(0) : null);
                        List<String> mediaUrls = item.getUrl();
                        if (String.valueOf(mediaUrls != null ? mediaUrls.get(0) : null).length() != 0) {
                            List<String> videoUrls = item.getUrl();
                            if (MediaHelpers.getFileTypeFromURL(String.valueOf(videoUrls != null
                                    ? videoUrls.get(0) : null)).equals("video")) {
                                holder.getMenuImageView().setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Without thumbnails the first media URL itself is loaded, and no video
                        // marker is shown on this path.
                        holder.getMenuImageView().setVisibility(View.GONE);
                        List<String> mediaUrls = item.getUrl();
                        image = String.valueOf(mediaUrls != null ? mediaUrls.get(0) : null);
                    }

                    Context context = this.context;
                    Intrinsics.checkNotNull(context);
                    BaseRequestOptions requestOptions = Glide.with(context).asDrawable();
                    // Loads at a square of the grid edge, so the bitmap is decoded near the cell
                    // size rather than at full resolution.
                    RequestBuilder thumbnailRequest = (RequestBuilder) requestOptions.override(profileDetail, profileDetail);
                    thumbnailRequest.load(image);
                    // Shows a tenth-scale load first; with an edge of 300 pixels the quick preview
                    // is about 30 by 30 before the full image replaces it.
                    thumbnailRequest.thumbnail(0.1F);
                    // DATA keeps the original downloaded bytes on disk, so other sizes of the same
                    // URL can be decoded without refetching.
                    BaseRequestOptions cachedRequest = (RequestBuilder) thumbnailRequest.diskCacheStrategy(DiskCacheStrategy.DATA);
                    Context resourcesContext = this.context;
                    Intrinsics.checkNotNull(resourcesContext);
                    ((RequestBuilder) ((RequestBuilder) cachedRequest.placeholder(resourcesContext.getResources()
                            .getDrawable(R.drawable.place_holder_image))).centerCrop()).into(holder.getStories_bg_imageview());
                    // Leaves the labelled block so the shared-post and text fallbacks below are
                    // skipped.
                    break content;
                }
            }

            // Reached when the post has no usable media of its own.
            if (item.getSharedWallData() != null) {
                FeedPost2 sharedWallData = item.getSharedWallData();
                if ((sharedWallData != null ? sharedWallData.getUrl() : null) != null) {
                    FeedPost2 sharedData = item.getSharedWallData();
                    List<String> sharedUrls;
                    Integer sharedUrlCount;
                    if (sharedData != null && (sharedUrls = sharedData.getUrl()) != null) {
                        sharedUrlCount = sharedUrls.size();
                    } else {
                        sharedUrlCount = null;
                    }
                    // A shared post with a URL list always yields a count here, so this check
                    // passes whenever the branch was entered.
                    Intrinsics.checkNotNull(sharedUrlCount);
                    if (sharedUrlCount > 0) {
                        holder.getPayloadTextView().setVisibility(View.GONE);
                        String firstUrl = null;
                        FeedPost2 sharedMedia = item.getSharedWallData();
                        if (sharedMedia != null) {
                            List<String> mediaUrls = sharedMedia.getUrl();
                            if (mediaUrls != null) {
                                firstUrl = mediaUrls.get(0);
                            }
                        }
                        String image = String.valueOf(firstUrl);
                        // Unlike the own-media path, the shared path has no thumbnail list and
                        // checks the loaded URL itself for video.
                        if (image.length() != 0 && MediaHelpers.getFileTypeFromURL(image).equals("video")) {
                            holder.getMenuImageView().setVisibility(View.VISIBLE);
                        }

                        Context context = this.context;
                        Intrinsics.checkNotNull(context);
                        BaseRequestOptions requestOptions = Glide.with(context).asDrawable();
                        RequestBuilder thumbnailRequest = (RequestBuilder) requestOptions.override(profileDetail, profileDetail);
                        thumbnailRequest.load(image);
                        thumbnailRequest.thumbnail(0.1F);
                        BaseRequestOptions cachedRequest = (RequestBuilder) thumbnailRequest.diskCacheStrategy(DiskCacheStrategy.DATA);
                        Context resourcesContext = this.context;
                        Intrinsics.checkNotNull(resourcesContext);
                        ((RequestBuilder) ((RequestBuilder) cachedRequest.placeholder(resourcesContext.getResources()
                                .getDrawable(R.drawable.place_holder_image))).centerCrop()).into(holder.getStories_bg_imageview());
                        break content;
                    }
                }

                // Cancels any load still pending from the item this holder showed before, so a
                // late image cannot land on a text-only cell.
                Glide.with(holder.getStories_bg_imageview()).clear(holder.getStories_bg_imageview());
                holder.getStories_bg_imageview().setImageDrawable(null);
                holder.getPayloadTextView().setVisibility(View.VISIBLE);
                FeedPost2 payloadData = item.getSharedWallData();
                // Prefers the shared post's text; when that is null, the post's own payload is
                // shown.
                if ((payloadData != null ? payloadData.getPayload() : null) != null) {
                    TextView payloadTextView = holder.getPayloadTextView();
                    FeedPost2 payloadSource = item.getSharedWallData();
                    payloadTextView.setText(payloadSource != null ? payloadSource.getPayload() : null);
                } else {
                    holder.getPayloadTextView().setText(item.getPayload());
                }
            } else {
                // Same reset as the shared fallback, used when the post shares nothing and has no
                // media.
                Glide.with(holder.getStories_bg_imageview()).clear(holder.getStories_bg_imageview());
                holder.getStories_bg_imageview().setImageDrawable(null);
                holder.getPayloadTextView().setVisibility(View.VISIBLE);
                holder.getPayloadTextView().setText(item.getPayload());
            }
        }

        // The click passes the row's current position and the item bound here, with the background
        // image view as the view.
        holder.getStories_bg_imageview()
                .setOnClickListener(view -> {
                    // The position is read at click time because rows can move after a diff;
                    // NO_POSITION means the holder is no longer laid out for an item, so the click
                    // is ignored.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        dispatchBtnClick(this, currentPosition, item, holder, view);
                    }
                });
    }

    public final ProfileFeedsAdapter.BtnClickListener getBtnlistener() {
        return this.btnlistener;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Replacing the context affects later binds only; a null value makes the next media bind fail
     * its check.
     */
    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Exposes the static fields to callers; setters change them for every adapter instance and
     * take effect on rows bound afterwards.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final int getHeight() {
            return ProfileFeedsAdapter.height;
        }

        public final ProfileFeedsAdapter.BtnClickListener getMClickListener() {
            return ProfileFeedsAdapter.mClickListener;
        }

        public final int getProfileDetail() {
            return ProfileFeedsAdapter.profileDetail;
        }

        public final void setHeight(int height) {
            ProfileFeedsAdapter.height = height;
        }

        public final void setMClickListener(ProfileFeedsAdapter.BtnClickListener mClickListener) {
            ProfileFeedsAdapter.mClickListener = mClickListener;
        }

        /**
         * Changing this edge alters the size requested for later image loads, not for images
         * already displayed.
         */
        public final void setProfileDetail(int profileDetail) {
            ProfileFeedsAdapter.profileDetail = profileDetail;
        }
    }

    /**
     * Receives the adapter position, the bound post and the cell's background image view.
     */
    public interface BtnClickListener {
        void onBtnClick(int position, FeedPost2 item, View view);
    }
}
