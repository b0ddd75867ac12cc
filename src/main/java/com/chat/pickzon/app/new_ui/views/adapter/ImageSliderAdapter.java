/*
 * Shows a slider page for each entry of postPathList, as either a photo or a video thumbnail.
 * onCreateViewHolder inflates the item layout, and the holder looks up its child views once.
 * onBindViewHolder gets the media type from the path, sets which views are visible, loads images
 * through Glide and wires taps that open ImageZoomNew. For video pages the adapter keeps one
 * SimpleExoPlayer in absPlayerInternal, replaces it on each video bind, and reports play or pause
 * requests to the optional PlayerClickListener. Each holder gets a PlayerDetachListener on its
 * first bind.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.VideoCacheManager;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.io.File;
import java.util.List;

import listener.PlayerClickListener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.ImageSliderViewHolder> {
    private PlayerClickListener listener;
    
    private Context context;
    /**
     * Media paths or URLs, one per page; the list size is the page count, and each entry's text
     * decides that page's type.
     */
    private List<String> postPathList;
    /**
     * Thumbnail URLs indexed like postPathList; it may be empty, in which case video pages load
     * the media path itself.
     */
    private List<String> postPathListThunbNail;
    
    private RequestOptions options;
    /**
     * Frame time in microseconds for Glide's frame option: 800000 µs means the frame 0.8 seconds
     * into a video.
     */
    private  final long thumb=800000;
    /**
     * Empty default options applied to every Glide request in onBindViewHolder; it is final, so
     * all binds share this one instance.
     */
    private final RequestOptions requestOptions=new RequestOptions();
    /**
     * Video cache from VideoCacheManager for the constructor's context, wrapped by the cache data
     * source factory built on each video bind.
     */
    private final SimpleCache simpleCache ;
    private CacheDataSourceFactory cacheDataSourceFactory;
    /**
     * Holds one player at a time: each video bind releases the previous one and creates a new one,
     * and the control dispatcher hands the current one to the listener.
     */
    private SimpleExoPlayer absPlayerInternal;
    private DefaultLoadControl loadControl;
    private TrackSelector trackSelector;
    private boolean isclicked;
    private Bitmap bmImg;

    public final PlayerClickListener getListener() {
        return this.listener;
    }

    public final void setListener(PlayerClickListener playerClickListener) {
        this.listener = playerClickListener;
    }

    public final Context getContext() {
        return this.context;
    }

    public final List<String> getPostPathList() {
        return this.postPathList;
    }


    public final List<String> getPostPathListThunbNail() {
        return this.postPathListThunbNail;
    }

    public final RequestOptions getOptions() {
        return this.options;
    }

    public final long getThumb() {
        return this.thumb;
    }

    public final RequestOptions getRequestOptions() {
        return this.requestOptions;
    }

    public final SimpleExoPlayer getAbsPlayerInternal() {
        return this.absPlayerInternal;
    }

    public final void setAbsPlayerInternal(SimpleExoPlayer simpleExoPlayer) {
        this.absPlayerInternal = simpleExoPlayer;
    }

    public final DefaultLoadControl getLoadControl() {
        return this.loadControl;
    }

    public final TrackSelector getTrackSelector() {
        return this.trackSelector;
    }

    public final boolean getIsclicked() {
        return this.isclicked;
    }

    public final void setIsclicked(boolean isclicked) {
        this.isclicked = isclicked;
    }

    public final Bitmap getBmImg() {
        return this.bmImg;
    }

    public final void setBmImg(Bitmap bitmap) {
        this.bmImg = bitmap;
    }


    /**
     * Setters for non-null properties reject null through checkNotNullParameter, which throws; the
     * listener, player and bitmap setters accept null.
     */
    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setLoadControl(DefaultLoadControl defaultLoadControl) {
        Intrinsics.checkNotNullParameter(defaultLoadControl, "<set-?>");
        this.loadControl = defaultLoadControl;
    }

    public final void setOptions(RequestOptions requestOptions) {
        Intrinsics.checkNotNullParameter(requestOptions, "<set-?>");
        this.options = requestOptions;
    }

    public final void setPostPathList(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.postPathList = list;
    }

    public final void setPostPathListThunbNail(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.postPathListThunbNail = list;
    }

    public final void setTrackSelector(TrackSelector trackSelector) {
        Intrinsics.checkNotNullParameter(trackSelector, "<set-?>");
        this.trackSelector = trackSelector;
    }

    // Default-argument constructor: when bit 8 of the mask is set, the listener is left null.
    public ImageSliderAdapter(Context context, List postPathList, List postPathListThunbNail, PlayerClickListener playerClickListener, int mask, DefaultConstructorMarker marker) {
        this(context, postPathList, postPathListThunbNail, (mask & 8) != 0 ? null : playerClickListener);
    }

    /**
     * Requires a non-null context and both lists; the listener may be null, and then play and
     * pause requests are not reported. It builds the cache handle, the Glide frame options, a
     * default track selector and a load control.
     */
    public ImageSliderAdapter(Context context, List<String> postPathList, List<String> postPathListThunbNail, PlayerClickListener playerClickListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(postPathList, "postPathList");
        Intrinsics.checkNotNullParameter(postPathListThunbNail, "postPathListThunbNail");
        this.listener = playerClickListener;
        this.context = context;
        this.postPathList = postPathList;
        this.postPathListThunbNail = postPathListThunbNail;
        this.simpleCache = VideoCacheManager.getInstance(context);
        // frame(thumb) asks Glide for the frame at 0.8 s when it decodes a video into an image.
        BaseRequestOptions<?> requestOptions2 = new RequestOptions().frame(this.thumb);
        Intrinsics.checkNotNullExpressionValue(requestOptions2, "RequestOptions().frame(thumb)");
        this.options = (RequestOptions) requestOptions2;
        this.trackSelector = new DefaultTrackSelector();
        // Buffer durations in ms, in ExoPlayer's order min, max, before playback, after rebuffer:
        // it keeps at least 32,768 ms buffered and at most 65,536 ms, and starts or resumes once
        // 1,024 ms is ready.
        DefaultLoadControl defaultLoadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(32768, 65536, 1024, 1024).createDefaultLoadControl();
        Intrinsics.checkNotNullExpressionValue(defaultLoadControl, "Builder().setBufferDurat\u2026reateDefaultLoadControl()");
        this.loadControl = defaultLoadControl;
    }

    @Override
    public int getCount() {
        return this.postPathList.size();
    }

    /**
     * Opens the zoom screen only when the type captured at bind equals "photo"; any other type
     * ignores the tap. It sends from=media and the page's path as the image extra.
     */
    private static final void openPhotoZoom(Ref.ObjectRef extension, ImageSliderAdapter imageSliderAdapter, int position, View view) {
        Intrinsics.checkNotNullParameter(extension, "$extension");
        Intrinsics.checkNotNullParameter(imageSliderAdapter, "this$0");
        if (((String) extension.element).equals("photo")) {
            Intent intent = new Intent(imageSliderAdapter.context, ImageZoomNew.class);
            intent.putExtra("from", "media");
            intent.putExtra("image", imageSliderAdapter.postPathList.get(position).toString());
            imageSliderAdapter.context.startActivity(intent);
        }
    }

    /**
     * Opens the zoom screen in video mode without checking the type. The path is read from
     * postPathList at tap time, so a list replaced after the bind yields whatever entry is now at
     * that position.
     */
    private static final void openVideoZoom(ImageSliderAdapter imageSliderAdapter,int position,View view) {
        Intrinsics.checkNotNullParameter(imageSliderAdapter, "this$0");
        Intent intent =new Intent(imageSliderAdapter.context, ImageZoomNew.class);
        intent.putExtra("from", "video");
        intent.putExtra("video", imageSliderAdapter.postPathList.get(position).toString());
        imageSliderAdapter.context.startActivity(intent);
    }

    /**
     * Static entry points for the click lambdas in onBindViewHolder; they take the adapter
     * explicitly and forward to the private openers.
     */
    public static void onBackgroundImageClick(Ref.ObjectRef extension, ImageSliderAdapter imageSliderAdapter, int position, View view) {
        openPhotoZoom(extension, imageSliderAdapter, position, view);
    }

    public static void onExtendImageClick(ImageSliderAdapter imageSliderAdapter,int position,View view) {

        openVideoZoom(imageSliderAdapter,position,view);

    }

    /**
     * exoplayerView and extendImageView are looked up without a null check, so a layout lacking
     * them leaves these fields null. The binder null-checks them except where it requires the
     * player view.
     */
    public static final class ImageSliderViewHolder extends SliderViewAdapter.ViewHolder {
        private PlayerView exoplayerView;
        private ImageView extendImageView;
        private ImageView imageGifContainer;
        private ImageView imageViewBackground;
        private ImageView img_muteUnmute;
        private ImageView img_video_thunail;
        public View itemView;
        private ImageView videoControlImageView;
        private VideoView videoView;
        /**
         * Set on the holder's first bind and kept afterwards, so the attach-state listener is
         * added to its player view only once.
         */
        private View.OnAttachStateChangeListener detachListener;


        public final ImageView getImageGifContainer() {
            return this.imageGifContainer;
        }

        public final void setImageGifContainer(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.imageGifContainer = imageView;
        }

        public final ImageView getImageViewBackground() {
            return this.imageViewBackground;
        }

        public final void setImageViewBackground(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.imageViewBackground = imageView;
        }


        public final VideoView getVideoView() {
            return this.videoView;
        }

        public final void setVideoView(VideoView videoView) {
            Intrinsics.checkNotNullParameter(videoView, "<set-?>");
            this.videoView = videoView;
        }

        public final PlayerView getExoplayerView() {
            return this.exoplayerView;
        }

        public final void setExoplayerView(PlayerView playerView) {
            this.exoplayerView = playerView;
        }

        public final ImageView getExtendImageView() {
            return this.extendImageView;
        }

        public final void setExtendImageView(ImageView imageView) {
            this.extendImageView = imageView;
        }

        public final ImageView getImg_video_thunail() {
            return this.img_video_thunail;
        }

        public final void setImg_video_thunail(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.img_video_thunail = imageView;
        }

        public final ImageView getVideoControlImageView() {
            return this.videoControlImageView;
        }

        public final void setVideoControlImageView(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.videoControlImageView = imageView;
        }

        public final ImageView getImg_muteUnmute() {
            return this.img_muteUnmute;
        }

        public final void setImg_muteUnmute(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.img_muteUnmute = imageView;
        }

        /**
         * This class declares its own itemView field, which the constructor never assigns. It
         * throws an uninitialized-property error until setItemView is called; the view passed to
         * the constructor is held by the base class.
         */
        public final View getItemView() {
            View view = this.itemView;
            if (view != null) {
                return view;
            }
            Intrinsics.throwUninitializedPropertyAccessException("itemView");
            throw null;
        }

        public final void setItemView(View view) {
            Intrinsics.checkNotNullParameter(view, "<set-?>");
            this.itemView = view;
        }

        /**
         * checkNotNullExpressionValue throws if one of the checked ids is missing from the
         * inflated layout.
         */
        public ImageSliderViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.iv_auto_image_slider);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.iv_auto_image_slider)");
            this.imageViewBackground = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.iv_gif_container);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.iv_gif_container)");
            this.imageGifContainer = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.videoView);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.videoView)");
            this.videoView = (VideoView) findViewById3;
            this.exoplayerView = (PlayerView) view.findViewById(R.id.exoplayerView);
            this.extendImageView = (ImageView) view.findViewById(R.id.extendImageView);
            View findViewById4 = view.findViewById(R.id.img_video_thunail);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.img_video_thunail)");
            this.img_video_thunail = (ImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.videoControlImageView);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.videoControlImageView)");
            this.videoControlImageView = (ImageView) findViewById5;
            View findViewById6 = view.findViewById(R.id.img_muteUnmute);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.img_muteUnmute)");
            this.img_muteUnmute = (ImageView) findViewById6;
        }
    }

    @Override
    public void onBindViewHolder(ImageSliderViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        this.requestOptions.getClass();
        // The mute icon is hidden on every bind, whatever the media type.
        viewHolder.getImg_muteUnmute().setVisibility(View.GONE);
        // Paths with no dot skip all media setup and click wiring, so a recycled holder keeps the
        // views and listeners from its previous bind; only the detach-listener step at the end
        // still runs.
        if (StringsKt.contains(this.postPathList.get(position).toString(), ".", false)) {
            // Holds the media type so the click handler can read it later.
            Ref.ObjectRef fileType = new Ref.ObjectRef();
            // Only "photo" and "video" change visibility or load images; any other value leaves
            // the views as they were but still gets the click handlers below.
            String fileTypeFromURL = MediaHelpers.getFileTypeFromURL(this.postPathList.get(position).toString());
            fileType.element = fileTypeFromURL;
            // Photo page: only the background image is shown; the player, thumbnail, expand icon
            // and video control are hidden.
            if (fileTypeFromURL.equals("photo")) {
                PlayerView exoplayerView = viewHolder.getExoplayerView();
                if (exoplayerView != null) {
                    exoplayerView.setVisibility(View.GONE);
                }
                viewHolder.getImg_video_thunail().setVisibility(View.GONE);
                viewHolder.getImageViewBackground().setVisibility(View.VISIBLE);
                ImageView extendImageView = viewHolder.getExtendImageView();
                if (extendImageView != null) {
                    extendImageView.setVisibility(View.GONE);
                }
                // Each load takes a request manager for the adapter's context and applies the
                // shared default options before loading into the target view.
                RequestManager requestManager = Glide.with(this.context);
                requestManager.applyDefaultRequestOptions(this.requestOptions);
                requestManager.load(this.postPathList.get(position).toString()).into(viewHolder.getImageViewBackground());
                ImageView taggedImageView = viewHolder.getExtendImageView();
                if (taggedImageView != null) {
                    // The tag is "view" plus the index, for example "view3" at position 3; the
                    // video branch tags the player view the same way.
                    taggedImageView.setTag("view" + position);
                }
                viewHolder.getVideoControlImageView().setVisibility(View.GONE);
            } else if (((String) fileType.element).equals("video")) {
                viewHolder.getVideoControlImageView().setVisibility(View.VISIBLE);
                viewHolder.getImg_video_thunail().setVisibility(View.VISIBLE);
                // The thumbnail comes from postPathListThunbNail at the same position when that
                // list is non-empty and the entry is non-null and non-empty; otherwise Glide loads
                // the video path itself. For example, an empty list or an empty string at index 2
                // both load postPathList.get(2). A non-empty list must have at least position+1
                // entries, or get throws.
                if (this.postPathListThunbNail.size() > 0) {
                    if (this.postPathListThunbNail.get(position) != null
                            && this.postPathListThunbNail.get(position).toString().length() != 0) {
                        this.requestOptions.getClass();
                        RequestManager requestManager = Glide.with(this.context);
                        requestManager.applyDefaultRequestOptions(this.requestOptions);
                        requestManager.load(this.postPathListThunbNail.get(position).toString()).into(viewHolder.getImg_video_thunail());
                    } else {
                        this.requestOptions.getClass();
                        RequestManager requestManager = Glide.with(this.context);
                        requestManager.applyDefaultRequestOptions(this.requestOptions);
                        requestManager.load(this.postPathList.get(position).toString()).into(viewHolder.getImg_video_thunail());
                    }
                } else {
                    this.requestOptions.getClass();
                    RequestManager requestManager = Glide.with(this.context);
                    requestManager.applyDefaultRequestOptions(this.requestOptions);
                    requestManager.load(this.postPathList.get(position).toString()).into(viewHolder.getImg_video_thunail());
                }
                // Releases the player from the last video bind before creating a fresh one, so all
                // pages share this single field.
                if (this.absPlayerInternal != null) {
                    this.absPlayerInternal.release();
                }
                this.absPlayerInternal = ExoPlayerFactory.newSimpleInstance(this.context);
                SimpleCache simpleCache = this.simpleCache;
                // Reads go through simpleCache first and fall back to HTTP with a user agent built
                // from the name "exo".
                String userAgent = Util.getUserAgent(this.context, "exo");
                DefaultHttpDataSourceFactory factory = new DefaultHttpDataSourceFactory(userAgent);
                this.cacheDataSourceFactory = new CacheDataSourceFactory(simpleCache, factory);
                PlayerView exoplayerView = viewHolder.getExoplayerView();
                // A video layout must contain the player view; checkNotNull throws otherwise.
                Intrinsics.checkNotNull(exoplayerView);
                exoplayerView.setTag("view" + position);
                // The player view stays hidden; the page shows the thumbnail and the expand icon,
                // and playback opens through ImageZoomNew.
                PlayerView hiddenPlayerView = viewHolder.getExoplayerView();
                if (hiddenPlayerView != null) {
                    hiddenPlayerView.setVisibility(View.GONE);
                }
                viewHolder.getImageViewBackground().setVisibility(View.GONE);
                ImageView extendImageView = viewHolder.getExtendImageView();
                if (extendImageView != null) {
                    extendImageView.setVisibility(View.VISIBLE);
                }
                new CacheDataSourceFactory(VideoCacheManager.getInstance(this.context),
                        new DefaultDataSourceFactory(this.context, "exo"));
                // Tapping the thumbnail shows the video control and opens the zoom screen in video
                // mode for this position.
                viewHolder.getImg_video_thunail().setOnClickListener(new VideoThumbnailClickListener(viewHolder, this, position));
                PlayerView controlledPlayerView = viewHolder.getExoplayerView();
                if (controlledPlayerView != null) {
                    // Play and pause requests from the player view's controls go to the listener
                    // before they are applied. The player passed on is absPlayerInternal at
                    // request time, which is the adapter's latest player and not the player
                    // argument; checkNotNull throws if it is null.
                    controlledPlayerView.setControlDispatcher(new DefaultControlDispatcher() {
                        @Override
                        public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
                            Intrinsics.checkNotNullParameter(player, "player");
                            if (playWhenReady) {
                                if (ImageSliderAdapter.this.getListener() != null) {
                                    PlayerClickListener playerClickListener = ImageSliderAdapter.this.getListener();
                                    Intrinsics.checkNotNull(playerClickListener);
                                    SimpleExoPlayer simpleExoPlayer = ImageSliderAdapter.this.getAbsPlayerInternal();
                                    Intrinsics.checkNotNull(simpleExoPlayer);
                                    playerClickListener.onClick(true, simpleExoPlayer);
                                }
                            } else if (ImageSliderAdapter.this.getListener() != null) {
                                PlayerClickListener playerClickListener = ImageSliderAdapter.this.getListener();
                                Intrinsics.checkNotNull(playerClickListener);
                                SimpleExoPlayer simpleExoPlayer = ImageSliderAdapter.this.getAbsPlayerInternal();
                                Intrinsics.checkNotNull(simpleExoPlayer);
                                playerClickListener.onClick(false, simpleExoPlayer);
                            }
                            // Always delegates, so the request takes effect whether or not a
                            // listener is set.
                            return super.dispatchSetPlayWhenReady(player, playWhenReady);
                        }
                    });
                }
            }
            // Set for every path with a dot; the lambda captures fileType, so the tap opens the
            // photo zoom only for "photo".
            viewHolder.getImageViewBackground().setOnClickListener(view -> onBackgroundImageClick(fileType, this, position, view));
            ImageView extendImageView = viewHolder.getExtendImageView();
            if (extendImageView != null) {
                // The expand icon opens video zoom whatever the page's type.
                extendImageView.setOnClickListener(view -> onExtendImageClick(this, position, view));
            }
        }
        // Runs for every bind, so the layout must contain the player view. A holder adds its
        // listener only once, on its first bind.
        PlayerView exoplayerView = viewHolder.getExoplayerView();
        Intrinsics.checkNotNull(exoplayerView);
        if (viewHolder.detachListener == null) {
            viewHolder.detachListener = new PlayerDetachListener(viewHolder);
            exoplayerView.addOnAttachStateChangeListener(viewHolder.detachListener);
        }
    }

    @Override
    public ImageSliderViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with a null root, so the item's root layout parameters are not resolved against
        // the slider's container.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_slider_layout_item, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026           null\n        )");
        return new ImageSliderViewHolder(inflate);
    }

    /**
     * Despite its name, it returns a file extension. For a content URI it asks the resolver for
     * the MIME type and maps it back, so image/jpeg gives "jpg", and an unknown type gives null.
     * For any other scheme it rebuilds a file URI from the path and reads the extension from it,
     * so /sdcard/a.mp4 gives "mp4".
     */
    public final String getMimeType(Context context2, Uri uri) {
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        // A null scheme does not match "content", so it takes the file branch.
        if (StringsKt.equals(uri.getScheme(), "content", false)) {
            return MimeTypeMap.getSingleton().getExtensionFromMimeType(context2.getContentResolver().getType(uri));
        }
        String uri2 = Uri.fromFile(new File(uri.getPath())).toString();
        return MimeTypeMap.getFileExtensionFromUrl(uri2);
    }
}
