/*
 * Feeds a slider one page per entry in postPathList, each shown as a photo or a video, and routes
 * taps on those pages to full-screen activities or to the host's PostMediaListener.
 * onBindViewHolder chooses a layout by page_call. "status" pages replace "./" with a fixed media
 * base URL, show user info and stream video through a fresh ExoPlayer wired to
 * PlayerGestureListener, VideoPlaybackListener and a control dispatcher. Every other value shows
 * photos, or a video thumbnail with a play button, and inside UploadPostActivity toggles that
 * activity's own views. MediaHelpers.getFileTypeFromURL tells photos from videos, and
 * PickzonAppUtils.checkValidPost vets each photo shown. The isOpened flag is shared with
 * VideoValidationCallback.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Video_Recording.GallerySelectedVideo.PreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.DynamicImageView;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.StatusPreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.material.chip.ChipGroup;
import com.smarteist.autoimageslider.SliderViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PostMediaSliderAdapter extends SliderViewAdapter<PostMediaSliderAdapter.PostMediaViewHolder> {

    private Context context;
    /**
     * This holds one path or URL per page, and getCount returns its size. Entries are trimmed
     * before they are loaded or passed on. The list must be non-null.
     */
    private List<String> postPathList;
    private String user_name;
    private String user_pic;
    /**
     * This selects the binding mode: "status" uses the story layout with a streaming player, and
     * "yes" allows the delete button. If it is null, the bind throws at its first log inside the
     * try, and the page is left unconfigured.
     */
    private String page_call;
    private PostMediaListener listener;
    /**
     * Only its getter and setter touch this in this class.
     */
    private Bitmap bmImg;

    /**
     * The list is stored by reference, so later changes to the caller's list change getCount.
     */
    public PostMediaSliderAdapter(
        Context context,
        List<String> postPathList,
        String user_name,
        String user_pic,
        String page_call,
        PostMediaListener listener) {
        super();
        this.context = context;
        this.postPathList = postPathList;
        this.user_name = user_name;
        this.user_pic = user_pic;
        this.page_call = page_call;
        this.listener = listener;
    }

    /**
     * This is the target of the play button on a non-status video thumbnail. A trimmed path that
     * checkUrlOrNot accepts opens ImageZoomNew with "video" and from "video". Any other path opens
     * PreviewActivity with the same value in video_path and draft_file and sound_id "1". Before
     * launch it stores that value in the static ApiUrls.outputfile2.
     */
    public static final void openPostPreview(
        final PostMediaSliderAdapter adapter,
        final int position,
        final View view) {

        if (MediaHelpers.checkUrlOrNot(StringsKt.trim((CharSequence) adapter.postPathList.get(position)).toString())) {
            Intent in = new Intent(adapter.context, ImageZoomNew.class);
            in.putExtra("video",
                StringsKt.trim((CharSequence) adapter.postPathList.get(position)).toString());
            in.putExtra("from", "video");
            adapter.context.startActivity(in);
        } else {
            Intent i = new Intent(adapter.context, PreviewActivity.class);
            ApiUrls.outputfile2 = StringsKt.trim((CharSequence) adapter.postPathList.get(position)).toString();
            i.putExtra("video_path", ApiUrls.outputfile2);
            i.putExtra("draft_file", ApiUrls.outputfile2);
            i.putExtra("sound_id", "1");
            adapter.context.startActivity(i);
        }
    }

    /**
     * Photos open ImageZoom with the "image" extra. Other types take the same video split as
     * openPostPreview, but with an empty "from" extra. The type is judged on the raw list entry,
     * while the extras carry the value trimmed by StringsKt.trim.
     */
    public static final void openPostMedia(final PostMediaSliderAdapter adapter, final int position, final View view) {
        Log.d("PrintVideoPath Main", StringsKt.trim((CharSequence) adapter.postPathList.get(position)).toString());

        if (MediaHelpers.getFileTypeFromURL(adapter.postPathList.get(position).toString()).equals("photo")) {
            Log.d("PrintVideoPath If 1", StringsKt.trim((CharSequence) adapter.postPathList.get(position)).toString());
            Intent in = new Intent(adapter.context, ImageZoomNew.class);
            in.putExtra("image",
                StringsKt.trim((CharSequence) adapter.postPathList.get(position)).toString());
            in.putExtra("from", "");
            adapter.context.startActivity(in);
        } else {
            if (MediaHelpers.checkUrlOrNot(StringsKt.trim((CharSequence) adapter.postPathList.get(position)).toString())) {
                Intent in = new Intent(adapter.context, ImageZoomNew.class);
                in.putExtra("video",
                    StringsKt.trim((CharSequence) adapter.postPathList.get(position)).toString());
                in.putExtra("from", "");
                adapter.context.startActivity(in);
            } else {
                Intent i = new Intent(adapter.context, PreviewActivity.class);
                ApiUrls.outputfile2 = StringsKt.trim((CharSequence) adapter.postPathList.get(position)).toString();
                i.putExtra("video_path", ApiUrls.outputfile2);
                i.putExtra("draft_file", ApiUrls.outputfile2);
                i.putExtra("sound_id", "1");
                adapter.context.startActivity(i);
            }
        }
    }

    /**
     * This forwards the page position and its background image view to onmusicClick. The listener
     * must be non-null.
     */
    public static final void onMusicClick(final PostMediaSliderAdapter adapter, final int position,
        final PostMediaViewHolder viewHolder, final View view) {

        adapter.listener.onmusicClick(position, viewHolder.getImageViewBackground());
    }

    /**
     * This forwards the page position and the tag icon view, not the background image, to
     * ontagClick.
     */
    public static final void onTagClick(final PostMediaSliderAdapter adapter, final int position,
        final PostMediaViewHolder viewHolder, final View view) {

        final PostMediaListener tagListener = adapter.listener;
        final ImageView tagLayout = viewHolder.getTag_layout();
        tagListener.ontagClick(position, tagLayout);
    }

    /**
     * This does the same as onMusicClick. It is bound to the music icon on every page, while
     * onMusicClick is used only inside StatusPreviewActivity.
     */
    public static final void onMusicButtonClick(final PostMediaSliderAdapter adapter, final int position,
        final PostMediaViewHolder viewHolder, final View view) {
        adapter.listener.onmusicClick(position, viewHolder.getImageViewBackground());
    }

    /**
     * This only forwards the position. Removing the entry and rebinding are left to the listener.
     */
    public static final void onDeleteClick2(final PostMediaSliderAdapter adapter, final int position, final View view) {

        adapter.listener.onDeleteClick(position);
    }

    public final String getMimeType(Context context, Uri uri) {
        String extension;

        if (StringsKt.equals(uri.getScheme(), "content", false)) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
        return extension;
    }

    /**
     * The context is used for Glide and activity launches, and it is cast to Activity for the
     * invalid-content notice. The UploadPostActivity and StatusPreviewActivity checks also test
     * it, so it should be an Activity.
     */
    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * This replaces the same list as setPostPathList. Neither setter triggers a rebind by itself.
     */
    public final void setData(List<String> data) {
        this.postPathList = data;
    }

    public final void setListener(PostMediaListener listener) {
        this.listener = listener;
    }

    public final void setPage_call(String page_call) {
        this.page_call = page_call;
    }

    public final void setPostPathList(List<String> postPathList) {
        this.postPathList = postPathList;
    }

    public final void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public final void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    /**
     * The whole bind runs in a try that prints and swallows any exception, so a failure part way
     * leaves the page partly configured. The steps run in order: the page_call branch, then extras
     * for StatusPreviewActivity, then the music icon for every mode, then the delete button. Every
     * click and text listener captures this position.
     */
    @Override
    public void onBindViewHolder(final PostMediaViewHolder viewHolder, final int position) {
        // This log runs before the try, so a null entry throws out of the bind instead of being
        // swallowed.
        Log.i("URLSMulti2", StringsKt.trim((CharSequence) this.postPathList.get(position).toString()).toString());
        try {

            Log.d("page_call", this.page_call.toString());

            if (this.page_call.equals("status")) {
                // This replaces the shared stories list with a new one holding only this page's
                // trimmed path. After binding, the list reflects the most recently bound status
                // page, not all pages.
                PickzonAppUtils.INSTANCE.setStoriesPathList(new ArrayList<>());

                List<String> storiesPathList = PickzonAppUtils.INSTANCE.getStoriesPathList();
                storiesPathList.add(StringsKt.trim((CharSequence) this.postPathList.get(position).toString()).toString());

                RelativeLayout userInfoRelative = viewHolder.getUserInfoRelative();
                if (userInfoRelative != null) {
                    userInfoRelative.setVisibility(View.VISIBLE);
                }

                TextView userNameTextView = viewHolder.getUserNameTextView();
                if (userNameTextView != null) {
                    userNameTextView.setText(this.user_name);
                }

                // The profile picture gets the same "./" rewrite and is cached as source data. A
                // placeholder shows while it loads, and a null user_pic shows the placeholder
                // directly.
                if (this.user_pic != null) {
                    RequestBuilder profileRequest = (RequestBuilder) Glide.with(this.context)
                        .load(StringsKt.replace(StringsKt.trim((CharSequence) this.user_pic).toString(), "./", "https://media.example/", false))
                        .diskCacheStrategy(DiskCacheStrategy.DATA);

                    Resources resources = this.context.getResources();

                    RequestBuilder profileBuilder = (RequestBuilder) profileRequest.placeholder(resources != null
                        ? resources.getDrawable(R.drawable.ic_profile_placeholder) : null);

                    CircleImageView storiesBgImageView = viewHolder.getStories_bg_imageview();
                    profileBuilder.into(storiesBgImageView);
                } else {
                    CircleImageView storiesBgImageView = viewHolder.getStories_bg_imageview();
                    if (storiesBgImageView != null) {
                        storiesBgImageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_profile_placeholder));
                    }
                }

                // Status pages render media only when the rewritten path contains a ".". Otherwise
                // no media view is touched for this page. The photo test on the next line uses the
                // raw entry, not the rewritten one.
                if (StringsKt.contains(StringsKt.replace(StringsKt.trim((CharSequence) this.postPathList.get(position)).toString(), "./", "https://media.example/", false), ".", false)) {
                    if (MediaHelpers.getFileTypeFromURL(this.postPathList.get(position).toString()).equals("photo")) {

                        PlayerView exoplayerView = viewHolder.getExoplayerView();
                        if (exoplayerView != null) {
                            exoplayerView.setVisibility(View.GONE);
                        }

                        viewHolder.getImageViewBackground().setVisibility(View.VISIBLE);
                        viewHolder.getVideoControlImageView().setVisibility(View.GONE);

                        View imageViewBackground = viewHolder.getImageViewBackground();

                        // This tags the visible media view with "view" plus the position, so index
                        // 2 gets "view2". The other branches tag their views the same way.
                        imageViewBackground.setTag("view" + position);

                        RequestBuilder<Drawable> photoRequest = (RequestBuilder) Glide.with(this.context)
                            .load(StringsKt.replace(StringsKt.trim((CharSequence) this.postPathList.get(position)).toString(), "./", "https://media.example/", false))
                            .diskCacheStrategy(DiskCacheStrategy.DATA);

                        DynamicImageView backgroundImageView = viewHolder.getImageViewBackground();

                        photoRequest.into(backgroundImageView);

                        // When the check reports true, the invalid-content notice is shown. Unlike
                        // the video path, this is not guarded by isOpened, so every bind of an
                        // invalid photo can show it.
                        PickzonAppUtils.checkValidPost(
                            this.context,
                            StringsKt.replace(StringsKt.trim((CharSequence) this.postPathList.get(position)).toString(), "./", "https://media.example/", false),
                            new PickzonAppUtils.ButtonClickListener() {
                                @Override
                                public void eventCallback(boolean mOption) {
                                    if (mOption) {
                                        PickzonAppUtils.INSTANCE.showInvalidPostContent((Activity) getContext());
                                    }
                                }
                            });

                    } else {

                        viewHolder.getVideoControlImageView().setVisibility(View.GONE);

                        PlayerView playerView = viewHolder.getExoplayerView();
                        if (playerView != null) {
                            playerView.setVisibility(View.VISIBLE);
                        }

                        viewHolder.getImageViewBackground().setVisibility(View.GONE);

                        playerView = viewHolder.getExoplayerView();
                        playerView.setTag("view" + position);

                        // A recycled holder can still carry the player from an earlier bind. It is
                        // detached and released before a new one is made, so old players do not
                        // keep decoding or holding resources.
                        Player previousPlayer = playerView.getPlayer();
                        if (previousPlayer != null) {
                            playerView.setPlayer(null);
                            previousPlayer.release();
                        }

                        // Each video bind builds its own player, track selector and data source.
                        // The source is a progressive stream of the rewritten URL.
                        DefaultTrackSelector trackSelector = new DefaultTrackSelector();

                        SimpleExoPlayer exoPlayer = ExoPlayerFactory.newSimpleInstance(this.context, trackSelector);

                        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.context, "test");

                        Log.d("PrintVideoPath ", StringsKt.trim((CharSequence) this.postPathList.get(position)).toString());

                        String urlOfContent = StringsKt.replace(StringsKt.trim((CharSequence) this.postPathList.get(position)).toString(), "./", "https://media.example/", false);

                        Uri uriOfContentUrl = Uri.parse(urlOfContent);

                        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uriOfContentUrl);

                        if (exoPlayer != null) {
                            exoPlayer.prepare(mediaSource);
                        }

                        // Status previews start paused; other screens autoplay.
                        if (this.page_call.equals("status")) {
                            // The listener hears the play state before the player is changed, the
                            // same order the control dispatcher uses. The listener must be
                            // non-null here.
                            PostMediaListener statusListener = this.listener;
                            statusListener.onClick(false, exoPlayer);
                            exoPlayer.setPlayWhenReady(false);
                        } else {
                            PostMediaListener postListener = this.listener;
                            postListener.onClick(true, exoPlayer);
                            exoPlayer.setPlayWhenReady(true);
                        }

                        // The player must be attached before the next step, because
                        // VideoPlaybackListener, PlayerGestureListener and the getPlayer call
                        // below all read it back from the view.
                        PlayerView attachedPlayerView = viewHolder.getExoplayerView();
                        if (attachedPlayerView != null) {
                            attachedPlayerView.setPlayer(exoPlayer);
                        }

                        PlayerView videoView = viewHolder.getExoplayerView();
                        Player attachedPlayer = videoView.getPlayer();
                        // The listener keeps this position, so when the video is ready it
                        // validates this page's path.
                        attachedPlayer.addListener(new VideoPlaybackListener(viewHolder, this, position));

                        videoView = viewHolder.getExoplayerView();
                        // Every touch goes to a GestureDetector driving PlayerGestureListener.
                        // Because onTouch returns true, the PlayerView's own touch handling never
                        // runs, and the controller appears only through the single-tap handler.
                        videoView.setOnTouchListener(
                            new View.OnTouchListener() {
                                private final GestureDetector gestureDetector;

                                {
                                    // The detector is made once per bind and is tied to this
                                    // bind's holder and player.
                                    this.gestureDetector = new GestureDetector(
                                        PostMediaSliderAdapter.this.getContext(),
                                        new PlayerGestureListener(viewHolder, PostMediaSliderAdapter.this, exoPlayer));
                                }

                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    gestureDetector.onTouchEvent(event);
                                    return true;
                                }
                            });

                        videoView = viewHolder.getExoplayerView();
                        if (videoView != null) {
                            // Play and pause from the controller buttons reach the listener too,
                            // so it hears of them just as it does of binds and flings. The player
                            // is set here, then super applies the same value to the player the
                            // controller passed and returns true.
                            videoView.setControlDispatcher(new DefaultControlDispatcher() {

                                @Override
                                public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
                                    if (playWhenReady) {
                                        if (PostMediaSliderAdapter.this.getListener() != null) {
                                            PostMediaSliderAdapter.this.getListener().onClick(true, exoPlayer);
                                        }
                                        exoPlayer.setPlayWhenReady(true);
                                    } else {
                                        if (PostMediaSliderAdapter.this.getListener() != null) {
                                            PostMediaSliderAdapter.this.getListener().onClick(false, exoPlayer);
                                        }
                                        exoPlayer.setPlayWhenReady(false);
                                    }

                                    return super.dispatchSetPlayWhenReady(player, playWhenReady);
                                }
                            });
                        }
                    }
                }
            } else {

                // Non-status pages hide the user info block.
                RelativeLayout userInfoRelative = viewHolder.getUserInfoRelative();
                if (userInfoRelative != null) {
                    userInfoRelative.setVisibility(View.GONE);
                }

                // Here the raw entry must contain a ".", with no rewrite. An entry without one
                // gets no media, but the background click listener below is still attached.
                if (StringsKt.contains(this.postPathList.get(position).toString(), ".", false)) {
                    Log.d("postPathList extension ", this.postPathList.get(position).toString());

                    if (MediaHelpers.getFileTypeFromURL(this.postPathList.get(position).toString()).equals("photo")) {

                        // With several pages each photo is shown in its slide. Inside
                        // UploadPostActivity, the activity's slider is shown and its single-image
                        // view is hidden. Example: two photos show in the slider, while one photo
                        // goes to the activity's own image view.
                        if (this.postPathList.size() > 1) {
                            Context currentContext = this.context;
                            if (currentContext instanceof UploadPostActivity) {
                                View uploadView = ((UploadPostActivity) currentContext).getImagePostSlider();
                                if (uploadView != null) {
                                    uploadView.setVisibility(View.VISIBLE);
                                }

                                uploadView = ((UploadPostActivity) this.context).getImg_dynamic();
                                if (uploadView != null) {
                                    uploadView.setVisibility(View.GONE);
                                }
                            }

                            View backgroundView = viewHolder.getImageViewBackground();
                            backgroundView.setTag("view" + position);

                            PlayerView exoplayerView = viewHolder.getExoplayerView();
                            if (exoplayerView != null) {
                                exoplayerView.setVisibility(View.GONE);
                            }

                            viewHolder.getImageViewBackground().setVisibility(View.VISIBLE);
                            viewHolder.getVideoControlImageView().setVisibility(View.GONE);
                            viewHolder.getImageViewBackground().setVisibility(View.VISIBLE);
                            Log.i("pathvalue", StringsKt.trim((CharSequence) this.postPathList.get(position).toString()).toString());

                            // Non-status photos load the trimmed path as is, with no "./" rewrite
                            // and no explicit disk cache strategy.
                            Glide.with(this.context)
                                .load(StringsKt.trim((CharSequence) this.postPathList.get(position).toString()).toString())
                                .into(viewHolder.getImageViewBackground());

                            PickzonAppUtils.checkValidPost(
                                this.context,
                                StringsKt.trim((CharSequence) this.postPathList.get(position).toString()).toString(),
                                new PickzonAppUtils.ButtonClickListener() {
                                    @Override
                                    public void eventCallback(boolean mOption) {
                                        if (mOption) {
                                            PickzonAppUtils.INSTANCE.showInvalidPostContent((Activity) getContext());
                                        }
                                    }
                                });

                        } else {
                            // A single photo inside UploadPostActivity skips the slide. It hides
                            // the slide's views, shows the activity's image view and add-music
                            // image, and loads the photo there. Outside that activity, the else
                            // below shows it in the slide as in the multi-page case.
                            Context currentContext = this.context;
                            if (currentContext instanceof UploadPostActivity) {
                                View uploadView = ((UploadPostActivity) currentContext).getImagePostSlider();
                                if (uploadView != null) {
                                    uploadView.setVisibility(View.GONE);
                                }

                                uploadView = ((UploadPostActivity) this.context).getImg_dynamic();
                                if (uploadView != null) {
                                    uploadView.setVisibility(View.VISIBLE);
                                }

                                uploadView = ((UploadPostActivity) this.context).getAddMusicImage();
                                if (uploadView != null) {
                                    uploadView.setVisibility(View.VISIBLE);
                                }

                                viewHolder.getImageViewBackground().setVisibility(View.GONE);

                                PlayerView exoplayerView = viewHolder.getExoplayerView();
                                if (exoplayerView != null) {
                                    exoplayerView.setVisibility(View.GONE);
                                }

                                viewHolder.getVideoControlImageView().setVisibility(View.GONE);

                                Log.i("pathvalue", StringsKt.trim((CharSequence) this.postPathList.get(position).toString()).toString());
                                RequestBuilder<Drawable> singleImageRequest = Glide.with(this.context)
                                    .load(StringsKt.trim((CharSequence) this.postPathList.get(position).toString()).toString());
                                DynamicImageView dynamicImageView = ((UploadPostActivity) this.context).getImg_dynamic();

                                singleImageRequest.into(dynamicImageView);

                                PickzonAppUtils.checkValidPost(
                                    this.context,
                                    StringsKt.trim((CharSequence) this.postPathList.get(position).toString()).toString(),
                                    new PickzonAppUtils.ButtonClickListener() {
                                        @Override
                                        public void eventCallback(boolean mOption) {
                                            if (mOption) {
                                                PickzonAppUtils.INSTANCE.showInvalidPostContent((Activity) getContext());
                                            }
                                        }
                                    });
                            } else {

                                View backgroundView = viewHolder.getImageViewBackground();
                                backgroundView.setTag("view" + position);

                                PlayerView exoplayerView = viewHolder.getExoplayerView();
                                if (exoplayerView != null) {
                                    exoplayerView.setVisibility(View.GONE);
                                }

                                viewHolder.getImageViewBackground().setVisibility(View.VISIBLE);
                                viewHolder.getVideoControlImageView().setVisibility(View.GONE);
                                viewHolder.getImageViewBackground().setVisibility(View.VISIBLE);

                                Glide.with(this.context)
                                    .load(StringsKt.trim((CharSequence) this.postPathList.get(position).toString()).toString())
                                    .into(viewHolder.getImageViewBackground());

                                PickzonAppUtils.checkValidPost(
                                    this.context,
                                    StringsKt.trim((CharSequence) this.postPathList.get(position).toString()).toString(),
                                    new PickzonAppUtils.ButtonClickListener() {
                                        @Override
                                        public void eventCallback(boolean mOption) {
                                            if (mOption) {
                                                PickzonAppUtils.INSTANCE.showInvalidPostContent((Activity) getContext());
                                            }
                                        }
                                    });
                            }
                        }
                    } else {
                        // Non-status videos get no player. The video's own path is loaded into the
                        // background image as a thumbnail, the play icon is shown, and tapping it
                        // opens openPostPreview. The PlayerView is tagged, but its visibility is
                        // not changed here.
                        View taggedView = viewHolder.getExoplayerView();
                        taggedView.setTag("view" + position);

                        viewHolder.getImageViewBackground().setVisibility(View.VISIBLE);
                        viewHolder.getVideoControlImageView().setVisibility(View.VISIBLE);

                        Context currentContext = this.context;
                        // Inside UploadPostActivity, the activity's single-image view is hidden so
                        // the slider thumbnail is what shows.
                        if (currentContext instanceof UploadPostActivity) {
                            taggedView = ((UploadPostActivity) currentContext).getImg_dynamic();
                            if (taggedView != null) {
                                taggedView.setVisibility(View.GONE);
                            }
                        }

                        RequestBuilder<Drawable> thumbnailRequest = Glide.with(this.context)
                            .load(StringsKt.trim((CharSequence) this.postPathList.get(position).toString()).toString());
                        thumbnailRequest.into(viewHolder.getImageViewBackground());

                        viewHolder.getVideoControlImageView().setOnClickListener(view -> openPostPreview(this, position, view));
                    }
                }

                View backgroundImage = viewHolder.getImageViewBackground();

                // In non-status mode, a tap on the background opens openPostMedia for every entry,
                // including ones skipped by the "." check.
                backgroundImage.setOnClickListener(view -> openPostMedia(this, position, view));
            }

            // The comment box, tag icon and music icon click are wired only when the adapter lives
            // in StatusPreviewActivity.
            if (this.context instanceof StatusPreviewActivity) {
                View messageEditView = viewHolder.getMessage_edit();
                messageEditView.setTag("view" + position);

                EditText messageEdit = viewHolder.getMessage_edit();

                // Each change reports this page's position and the field's full current text to
                // the listener. A watcher is added on every bind, and the listener must be
                // non-null when text changes.
                messageEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        PostMediaSliderAdapter.this.getListener().onTextChanged(position, charSequence.toString());
                    }
                });

                View relComment = viewHolder.getRelComment();

                relComment.setVisibility(View.VISIBLE);

                ImageView actionImageView = viewHolder.getStorysoundIMG();

                actionImageView.setVisibility(View.VISIBLE);

                actionImageView = viewHolder.getStorysoundIMG();

                actionImageView.setOnClickListener(view -> onMusicClick(this, position, viewHolder, view));

                actionImageView = viewHolder.getTag_layout();

                actionImageView.setOnClickListener(view -> onTagClick(this, position, viewHolder, view));
            }

            // This runs in every mode and replaces the music click listener set above. Both
            // forward to onmusicClick with the same arguments.
            viewHolder.getStorysoundIMG().setVisibility(View.VISIBLE);
            viewHolder.getStorysoundIMG().setOnClickListener(view -> onMusicButtonClick(this, position, viewHolder, view));

            // The delete button shows only when page_call is "yes" and there is more than one
            // page, so the last page cannot be deleted. Example: three pages show it, and one page
            // hides it.
            if (this.page_call.equals("yes")) {
                if (this.postPathList.size() > 1) {

                    ImageView deleteImageView = viewHolder.getDeleteImageView();
                    if (deleteImageView != null) {
                        deleteImageView.setVisibility(View.VISIBLE);
                    }
                } else {

                    ImageView deleteImageView = viewHolder.getDeleteImageView();
                    if (deleteImageView != null) {
                        deleteImageView.setVisibility(View.GONE);
                    }
                }
            } else {

                ImageView deleteImageView = viewHolder.getDeleteImageView();
                if (deleteImageView != null) {
                    deleteImageView.setVisibility(View.GONE);
                }
            }

            // The click listener is attached even when the button is hidden. A hidden view
            // receives no taps.
            View deleteImageView = viewHolder.getDeleteImageView();

            if (deleteImageView != null) {
                deleteImageView.setOnClickListener(view -> onDeleteClick2(this, position, view));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public PostMediaViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.image_slider_editprofile, null);

        return new PostMediaViewHolder(view);
    }

    public final Bitmap getBmImg() {
        return this.bmImg;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getCount() {
        return this.postPathList.size();
    }

    public final PostMediaListener getListener() {
        return this.listener;
    }

    public final String getPage_call() {
        return this.page_call;
    }

    public final List<String> getPostPathList() {
        return this.postPathList;
    }

    public final String getUser_name() {
        return this.user_name;
    }

    public final String getUser_pic() {
        return this.user_pic;
    }

    /**
     * Only VideoValidationCallback sets this in these files. It stays true unless setOpened(false)
     * is called, which limits the video invalid-content notice for this adapter.
     */
    public final boolean isOpened() {
        return this.isOpened;
    }

    public final void setBmImg(Bitmap bmImg) {
        this.bmImg = bmImg;
    }

    public final void setOpened(boolean isOpened) {
        this.isOpened = isOpened;
    }

    private boolean isOpened;
    /**
     * onClick carries a play state and the player it concerns. It is sent from status binds,
     * flings and the controller dispatcher, but not from single taps.
     */
    public interface PostMediaListener {
        void onClick(boolean playWhenReady, SimpleExoPlayer player);

        void onDeleteClick(int position);

        void onTextChanged(int position, String text);

        void ontagClick(int position, View view);

        void onmusicClick(int position, DynamicImageView imageView);
    }

    /**
     * The holder looks up each view once from image_slider_editprofile. A missing id leaves that
     * field null. tagsChip is never looked up, so it stays null until setTagsChip is called.
     */
    public static final class PostMediaViewHolder extends SliderViewAdapter.ViewHolder {

        private ImageView tag_layout;
        private RelativeLayout relComment;
        private EditText message_edit;
        private ImageView storysoundIMG;
        private ImageView deleteImageView;
        private RelativeLayout userInfoRelative;
        private CircleImageView stories_bg_imageview;
        public View itemView;
        private ProgressBar progress_bar;
        private PlayerView exoplayerView;
        private VideoView videoView;
        private ImageView imageGifContainer;
        private ImageView videoControlImageView;
        private TextView userNameTextView;
        private TextView timeTextView;
        private ChipGroup tagsChip;
        private DynamicImageView imageViewBackground;
        public PostMediaViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            this.imageViewBackground = (DynamicImageView) itemView.findViewById(R.id.iv_auto_image_slider);

            this.imageGifContainer = (ImageView) itemView.findViewById(R.id.iv_gif_container);

            this.videoView = (VideoView) itemView.findViewById(R.id.videoView);

            exoplayerView = (PlayerView) itemView.findViewById(R.id.exoplayerView);

            videoControlImageView = (ImageView) itemView.findViewById(R.id.videoControlImageView);
            progress_bar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            storysoundIMG = (ImageView) itemView.findViewById(R.id.storysoundIMG);
            stories_bg_imageview = (CircleImageView) itemView.findViewById(R.id.stories_bg_imageview);
            userNameTextView = (TextView)itemView.findViewById(R.id.userNameTextView);
            timeTextView = (TextView) itemView.findViewById(R.id.timeTextView);
            userInfoRelative = (RelativeLayout) itemView.findViewById(R.id.userInfoRelative);
            deleteImageView = (ImageView) itemView.findViewById(R.id.deleteImageView);
            relComment = (RelativeLayout) itemView.findViewById(R.id.relComment);
            message_edit =(EditText)  itemView.findViewById(R.id.message_edit);
            tag_layout = (ImageView) itemView.findViewById(R.id.tag_layout);
        }

        public final ImageView getTag_layout() {
            return this.tag_layout;
        }

        public final ImageView getDeleteImageView() {
            return this.deleteImageView;
        }

        public final ImageView getStorysoundIMG() {
            return this.storysoundIMG;
        }

        public final EditText getMessage_edit() {
            return this.message_edit;
        }

        public final PlayerView getExoplayerView() {
            return this.exoplayerView;
        }

        public final ChipGroup getTagsChip() {
            return this.tagsChip;
        }


        public final void setTagsChip(ChipGroup tagsChip) {
            this.tagsChip = tagsChip;
        }

        public final VideoView getVideoView() {
            return this.videoView;
        }

        public final void setVideoView(VideoView videoView) {
            this.videoView = videoView;
        }

        public final ImageView getImageGifContainer() {
            return this.imageGifContainer;
        }

        public final void setImageGifContainer(ImageView imageGifContainer) {
            this.imageGifContainer = imageGifContainer;
        }

        public final RelativeLayout getRelComment() {
            return this.relComment;
        }

        public final RelativeLayout getUserInfoRelative() {
            return this.userInfoRelative;
        }

        public final void setRelComment(RelativeLayout relComment) {
            this.relComment = relComment;
        }

        public final void setDeleteImageView(ImageView deleteImageView) {
            this.deleteImageView = deleteImageView;
        }

        public final ImageView getVideoControlImageView() {
            return this.videoControlImageView;
        }

        public final void setVideoControlImageView(ImageView videoControlImageView) {
            this.videoControlImageView = videoControlImageView;
        }

        public final View getItemView() {
            return this.itemView;
        }

        public final void setItemView(View itemView) {
            this.itemView = itemView;
        }

        public final DynamicImageView getImageViewBackground() {
            return this.imageViewBackground;
        }

        public final void setImageViewBackground(DynamicImageView imageViewBackground) {
            this.imageViewBackground = imageViewBackground;
        }

        public final TextView getUserNameTextView() {
            return this.userNameTextView;
        }

        public final TextView getTimeTextView() {
            return this.timeTextView;
        }

        public final CircleImageView getStories_bg_imageview() {
            return this.stories_bg_imageview;
        }

        public final ProgressBar getProgress_bar() {
            return progress_bar;
        }

        public final void setProgress_bar(ProgressBar progress_bar) {
            this.progress_bar = progress_bar;
        }

        public final void setUserNameTextView(TextView userNameTextView) {
            this.userNameTextView = userNameTextView;
        }

        public final void setTimeTextView(TextView timeTextView) {
            this.timeTextView = timeTextView;
        }

        public final void setUserInfoRelative(RelativeLayout userInfoRelative) {
            this.userInfoRelative = userInfoRelative;
        }

        public final void setStories_bg_imageview(CircleImageView stories_bg_imageview) {
            this.stories_bg_imageview = stories_bg_imageview;
        }

        public final void setStorysoundIMG(ImageView storysoundIMG) {
            this.storysoundIMG = storysoundIMG;
        }

        public final void setMessage_edit(EditText message_edit) {
            this.message_edit = message_edit;
        }

        public final void setExoplayerView(PlayerView exoplayerView) {
            this.exoplayerView = exoplayerView;
        }

        public final void setTag_layout(ImageView tag_layout) {
            this.tag_layout = tag_layout;
        }
    }
}
