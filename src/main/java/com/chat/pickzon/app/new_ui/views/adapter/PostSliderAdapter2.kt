/*
 * Binds each media path of one feed post to a slide, drawing photos and video thumbnails with
 * Glide and creating an ExoPlayer for each video slide. Slides write into their own views and also
 * into the enclosing post's shared view holder, so each bind first hides both sets and then
 * reveals the right ones. Playback passes to the hosting screen through the VideoCallback
 * listener, whose runtime type decides how that screen's player is paused, muted, released or
 * refreshed. The sound flag and the last expanded post index are kept in SessionManager. A detach
 * listener restores the thumbnail when a playing slide leaves the window.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.VideoView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.ZoomActivity
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.VideoCacheManager
import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragmentNew
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.app.utils.NetworkUtils
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.smarteist.autoimageslider.SliderViewAdapter
import java.io.File
import callbacks.VideoCallback
import kotlin.jvm.internal.Ref

/**
 * Slider adapter for a single post. postPathList gives one slide per path, and
 * postPathListThunbNail is read by the same index but may be shorter. positionPostItem is the
 * post's position in the outer feed adapter, and a pageType of "isFragment" selects the feed
 * fragment branches. holder is the outer post view shared by every slide, and item is the post
 * passed on to the clip screen.
 */
class PostSliderAdapter2(
    var context: Context, var postPathList: List<String>,
    var postPathListThunbNail: List<String>,

    var listener: VideoCallback? = null,
    var positionPostItem: Int, var pageType: String,
    var holder: WallPostAdapter.PostViewHolder,
    var item: FeedPost2
) : SliderViewAdapter<PostSliderAdapter2.PostSliderViewHolder>() {
    /**
     * Describes the whole post, not one slide: each bind resets it and sets it true when the post
     * has two or more paths.
     */
    var isFirstPlayer = false
    var bmImg: Bitmap? = null
    var isclicked = false
    var trackSelector: TrackSelector = DefaultTrackSelector()
    /**
     * Buffer limits in milliseconds, in the builder's order of minimum buffer, maximum buffer,
     * buffer before first playback and buffer after a rebuffer: 32768, 65536, 1024 and 1024.
     */
    var loadControl: DefaultLoadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(32768, 65536, 1024, 1024)
        .createDefaultLoadControl()
    /**
     * Singleton cache from VideoCacheManager, fetched once per adapter; the video branch fetches
     * the same instance again for its local factory.
     */
    private val simpleCache: SimpleCache = VideoCacheManager.getInstance(context)
    /**
     * 8 * 100000 = 800000. Glide's frame() takes microseconds, so this picks the frame 0.8 s into
     * a video.
     */
    val thumb: Long = 8 * 100000L
    var options: RequestOptions = RequestOptions().frame(thumb)

    /**
     * One field for the whole adapter. Each video bind releases the current player and stores a
     * new one here, which is what the play and tap callbacks hand to the listener.
     */
    var absPlayerInternal: SimpleExoPlayer? = null

    /**
     * Rebuilt on every video bind over simpleCache with an HTTP upstream.
     */
    private var cacheDataSourceFactory: CacheDataSourceFactory? = null

    /**
     * Sizes the outer post image from the post's first stored height. MediaHelpers.getDeviceHeight
     * turns that height into a two-value array, and the outer image takes the array's second value
     * as its height. Nothing changes when the thumbnail argument or the dimension list is null or
     * empty.
     */
    private fun setimagesize(thumbnail: String?) {
        try {
            if (thumbnail.isNullOrEmpty() || item.dimension.isNullOrEmpty()) {

            } else {
                val size = MediaHelpers.getDeviceHeight(
                    context,
                    Integer.parseInt(item.dimension!![0].height!!)
                )

                Log.i("display24 hyt0", "" + size!![0])
                Log.i("display24 hyt1", "" + size!![1])
                Log.i("display24 url", "" + item.thumbUrl!![0])
                Log.i("display24 videourl", "" + item.url!![0])


                // Both branches assign size[1], so the height is the same whether the first value
                // is larger or not; only the log line differs.
                if (size[0] > size[1]) {
                    holder.img_dynamic.getLayoutParams().height = size[1]
                    Log.i("display24 Changed", "Changed")
                } else {

                    holder.img_dynamic.getLayoutParams().height = size[1]

                }

            }
        } catch (ex: Exception) {
            // An unparsable height, a null url or thumbUrl list, or a short array all end here
            // before the height is set. The error is logged and the image keeps its previous
            // height.
            Log.i("display24 Exception", "" + ex)
            ex.printStackTrace()
        }
    }

    /**
     * Returns a file extension rather than a MIME string. For content URIs, the resolver's MIME
     * type is mapped back to an extension through MimeTypeMap; other URIs have their path wrapped
     * as a file URI and the extension is read from that string. The result is null when no mapping
     * is known, and a URI without a scheme throws on the scheme assertion.
     */
    fun getMimeType(context: Context, uri: Uri): String? {
        val extension: String?
        extension = if (uri.scheme!!.startsWith(ContentResolver.SCHEME_CONTENT)) {
            val mime = MimeTypeMap.getSingleton()
            mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path!!)).toString())
        }
        return extension
    }


    /**
     * Called for each slide position. It decides photo or video through
     * MediaHelpers.getFileTypeFromURL and installs every click, touch and attach listener for that
     * slide. Listeners set on the shared outer views by the latest bind replace those set by
     * earlier slides.
     */
    override fun onBindViewHolder(viewHolder: PostSliderViewHolder, position: Int) {

        isFirstPlayer = false
        val clickedPrePosition = Ref.IntRef()

        if (postPathList.size > 1) {
            isFirstPlayer = true

        }
        // Starts from a blank state for both the recycled slide views and the shared outer views,
        // so nothing from a previous slide or earlier bind stays visible. The branches below only
        // turn views on.
        holder.relMainImage?.setVisibility(View.GONE)
        holder.img_dynamic?.setVisibility(View.GONE)
        viewHolder.img_dynamic?.setVisibility(View.GONE)
        viewHolder.exoplayerView?.setVisibility(View.GONE)
        viewHolder.img_video_thunail.setVisibility(View.GONE)
        viewHolder.imageViewBackground.setVisibility(View.GONE)
        viewHolder.extendImageView?.setVisibility(View.GONE)
        viewHolder.img_muteUnmute?.setVisibility(View.GONE)
        viewHolder.videoControlImageView.setVisibility(View.GONE)
        holder.videoControlImageView?.setVisibility(View.GONE)
        viewHolder.img_video_thunail.setVisibility(View.GONE)
        viewHolder.img_muteUnmute?.setVisibility(View.GONE)

        // A path with no dot gets no media, click or play setup. It still gets the detach listener
        // at the end of this method, which checks the type again.
        if (postPathList[position].toString().contains(".")) {
            // Held in a Ref so the click lambdas below read the type found at this bind. Only
            // "photo" and "video" lead anywhere: any other value leaves all views hidden and makes
            // the photo and video click branches do nothing.
            val mediaType = Ref.ObjectRef<Any>()
            val file = postPathList[position].toString()

            val returnValue = MediaHelpers.getFileTypeFromURL(file)
            mediaType.element = returnValue

            if (mediaType.element == "photo") {

                viewHolder.exoplayerView?.setVisibility(View.GONE)
                viewHolder.img_video_thunail.setVisibility(View.GONE)
                viewHolder.imageViewBackground.setVisibility(View.VISIBLE)
                viewHolder.extendImageView?.setVisibility(View.GONE)
                viewHolder.img_muteUnmute?.setVisibility(View.GONE)
                viewHolder.img_dynamic?.setVisibility(View.GONE)
                holder.relMainImage?.setVisibility(View.GONE)
                // With several slides, the outer container is shown at a fixed _320sdp height and
                // the photo draws into this slide's own image. With one slide, the photo draws
                // straight into the outer post image instead and the slider's views stay hidden.
                if (postPathList.size > 1) {
                    holder.relMainImage?.setVisibility(View.VISIBLE)
                    val layoutParams = holder.relMainImage?.getLayoutParams()
                    layoutParams!!.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height =
                        context.resources.getDimension(R.dimen._320sdp).toInt()
                    holder.relMainImage?.setLayoutParams(layoutParams)
                    viewHolder.img_dynamic?.setVisibility(View.VISIBLE)
                    viewHolder.imageViewBackground?.setVisibility(View.GONE)
                    // thumbnail(0.2f) first shows a copy at one fifth of the target size while the
                    // full image loads; the single-slide load below uses half size instead.
                    Glide.with(context)
                        .asBitmap()
                        .thumbnail(0.2f)
                        .apply(requestOptions)
                        .load(postPathList[position].toString())
                        .into(viewHolder.img_dynamic!!)
                } else {
                    // Exceptions thrown while starting this single-slide load are ignored.
                    try {
                        holder.relMainImage?.setVisibility(View.GONE)
                        holder.img_dynamic?.setVisibility(View.VISIBLE)
                        viewHolder.img_dynamic?.setVisibility(View.GONE)
                        viewHolder.imageViewBackground?.setVisibility(View.GONE)
                        Glide.with(context)
                            .asBitmap()

                            .thumbnail(0.5f)
                            .apply(requestOptions)
                            .load(postPathList[position].toString())
                            .placeholder(R.color.action_bar_hint)
                            .into(holder.img_dynamic!!)
                    } catch (e: Exception) {
                    }
                }
                // The tag is "view" plus the slide index, for example "view2". The video branch
                // gives the PlayerView the same form of tag.
                viewHolder.extendImageView?.setTag("view$position")
                holder.videoControlImageView?.setVisibility(View.GONE)
            } else if (mediaType.element == "video") {
                holder.relMainImage?.setVisibility(View.GONE)
                viewHolder.exoplayerView!!.tag = "view$position"
                holder.videoControlImageView?.setVisibility(View.VISIBLE)
                holder.img_dynamic.setVisibility(View.GONE)
                viewHolder.img_muteUnmute?.setVisibility(View.GONE)
                viewHolder.img_dynamic?.setVisibility(View.GONE)
                // The mute icon shows the saved sound setting as it is at bind time, although the
                // icon stays hidden until the video is started from the outer image.
                val isSoundClicked = SessionManager.getInstance(context).isFeedsVideoSound;
                if (isSoundClicked) {
                    viewHolder.img_muteUnmute!!.setImageResource(R.drawable.discover_volume_on)
                } else {
                    viewHolder.img_muteUnmute!!.setImageResource(R.drawable.discover_volume_off)
                }
                // With more than one thumbnail, a non-empty entry goes into this slide's thumbnail
                // view with the slide's own play icon. An empty entry falls back to loading the
                // video path itself into the outer image at _320sdp height, with the outer play
                // icon.
                if (postPathListThunbNail.size > 1) {

                    if (postPathListThunbNail[position] != null && postPathListThunbNail[position].toString()
                            .isNotEmpty()
                    ) {
                        holder.img_dynamic.setVisibility(View.GONE)
                        holder.relMainImage?.setVisibility(View.VISIBLE)
                        viewHolder.img_video_thunail.setVisibility(View.VISIBLE)
                        viewHolder.videoControlImageView.setVisibility(View.VISIBLE)
                        holder.videoControlImageView?.setVisibility(View.GONE)
                        Glide.with(context)
                            .asBitmap()
                            .thumbnail(0.2f)
                            .apply(requestOptions)
                            .load(postPathListThunbNail[position].toString())
                            .into(viewHolder.img_video_thunail)
                    } else {
                        holder.img_dynamic.setVisibility(View.VISIBLE)
                        holder.relMainImage?.setVisibility(View.GONE)
                        val layoutParams = holder.img_dynamic?.getLayoutParams()
                        layoutParams!!.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.height =
                            context.resources.getDimension(R.dimen._320sdp).toInt()
                        holder.img_dynamic?.setLayoutParams(layoutParams)
                        viewHolder.img_video_thunail.setVisibility(View.GONE)
                        viewHolder.videoControlImageView.setVisibility(View.GONE)
                        holder.videoControlImageView?.setVisibility(View.VISIBLE)
                        Glide.with(context)
                            .asBitmap()
                            .thumbnail(0.2f)
                            .apply(requestOptions)
                            .load(postPathList[position].toString())
                            .into(holder.img_dynamic!!)
                    }
                } else {
                    // With zero or one thumbnails, the outer image is used. It shows the video
                    // path when there are no thumbnails; otherwise it shows the thumbnail at this
                    // index if one exists, and the video path if not. For example, one thumbnail
                    // at position 0 gives the thumbnail, while position 1 gives the video path.
                    holder.img_dynamic.setVisibility(View.VISIBLE)
                    holder.relMainImage?.setVisibility(View.GONE)
                    viewHolder.img_video_thunail.setVisibility(View.GONE)
                    viewHolder.videoControlImageView.setVisibility(View.GONE)
                    holder.videoControlImageView?.setVisibility(View.VISIBLE)
                    val mImagePath = Ref.ObjectRef<String>()
                    mImagePath.element = ""
                    if (postPathListThunbNail == null || postPathListThunbNail.isEmpty()) {
                        mImagePath.element = postPathList[position].toString()
                    } else {
                        Log.d(
                            "postPathList",
                            "" + postPathListThunbNail.size
                        )
                        Log.d("postPathList position", "" + position)
                        if (position < postPathListThunbNail.size && position >= 0) {
                            mImagePath.element = postPathListThunbNail[position].toString()
                        } else {
                            mImagePath.element = postPathList[position].toString()
                        }
                    }

                    // On a slow connection the locally cached image is loaded instead
                    Glide.with(context)
                        .asBitmap()
                        .load(
                            when (NetworkUtils.isConnectedFast(context)) {
                                true -> mImagePath.element
                                // loadCacheImage receives the chosen path, the post id and the
                                // "feedsfrom" label. FeedImageTarget is given the same path holder
                                // along with this adapter and the outer image.
                                false -> MediaHelpers.loadCacheImage(
                                    mImagePath.element as String, item.id, "feedsfrom"
                                )
                            }
                        )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.2f)
                        .into(FeedImageTarget(mImagePath, this, holder.img_dynamic!!))
                }
                // A new player is created on every video bind, and the previous one is released
                // first. It stays idle here and only receives media when it is passed to the
                // listener on play.
                absPlayerInternal?.release()
                // Because absPlayerInternal is a single field, binding another video slide
                // replaces it. The callbacks of every slide read the field when they run, so they
                // hand over whichever player was created last.
                absPlayerInternal = ExoPlayerFactory.newSimpleInstance(context)
                // The upstream's user agent is built from the name "exo".
                cacheDataSourceFactory = CacheDataSourceFactory(
                    simpleCache,
                    DefaultHttpDataSourceFactory(Util.getUserAgent(context, "exo"))
                )
                viewHolder.exoplayerView?.setVisibility(View.GONE)
                viewHolder.imageViewBackground.setVisibility(View.GONE)
                // This local value shadows the field of the same name for the rest of this branch.
                // It wraps the same singleton cache around a default data source factory.
                val cacheDataSourceFactory =
                    CacheDataSourceFactory(
                        VideoCacheManager.getInstance(context),
                        DefaultDataSourceFactory(context, "exo")
                    )
                // Opens the clip screen with a one-item list holding this post. The position sent
                // is the outer slider's current page, read at tap time, together with fixed paging
                // values 1 and 10. NEW_TASK is set because the adapter's context need not be an
                // Activity.
                viewHolder.extendImageView?.setOnClickListener {
                    try {
                        val list = ArrayList<FeedPost2>()
                        list.add(item)

                        val intent =
                            Intent(context, FeedasClipActivity::class.java)
                        intent.putExtra("from", "feedslideadapter")
                        intent.putExtra("arraylist", list)
                        intent.putExtra("position", holder.image_PostSlider.currentItem)
                        intent.putExtra("pageNumber", 1)
                        intent.putExtra("totalPageCount", 10)
                        intent.putExtra("followedId", "")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        Log.i("exeption", "" + ex)
                    }
                }
                // Returning true consumes every touch, so the PlayerView's own onTouchEvent is
                // skipped. Gestures go only to FeedGestureListener, which receives this adapter.
                viewHolder.exoplayerView!!.setOnTouchListener(object : View.OnTouchListener {
                    private val gestureDetector = GestureDetector(
                        context,
                        FeedGestureListener(this@PostSliderAdapter2)
                    )

                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        gestureDetector.onTouchEvent(event)
                        return true
                    }
                })

                // Same launch as the expand icon above, started from the thumbnail that shows when
                // this slide has its own thumbnail entry.
                viewHolder.img_video_thunail.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        try {
                            val model = item
                            val list = ArrayList<FeedPost2>()
                            list.add(model)

                            val postGallery =
                                Intent(context, FeedasClipActivity::class.java)
                            postGallery.putExtra("from", "feedslideadapter")
                            postGallery.putExtra("arraylist", list)
                            postGallery.putExtra(
                                "position",
                                holder.image_PostSlider.currentItem
                            )
                            postGallery.putExtra("pageNumber", 1)
                            postGallery.putExtra("totalPageCount", 10)
                            postGallery.putExtra("followedId", "")
                            postGallery.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(postGallery)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            Log.i("exeption", "" + ex)
                        }
                    }
                })
                // Toggles the saved sound flag, swaps the icon and forwards mute or unmute to the
                // host's player. With pageType "isFragment", only a FeedsFragment host is reached;
                // otherwise SavePostActivity, PageDetail, GroupDetails and ProfileFeedsFragmentNew
                // are checked in turn. Any other listener gets only the flag and icon change.
                viewHolder.img_muteUnmute!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        val isSoundClicked =
                            SessionManager.getInstance(context).isFeedsVideoSound;
                        if (isSoundClicked) {
                            viewHolder.img_muteUnmute!!.setImageResource(R.drawable.discover_volume_off)
                            SessionManager.getInstance(context).isFeedsVideoSound = false
                            listener?.let {
                                if (pageType == "isFragment") {
                                    if (it is FeedsFragment) {
                                        val homeFragment = it as FeedsFragment
                                        homeFragment.mMyExoPlayer!!.mutePlayer()
                                    }
                                } else {
                                    if (it is SavePostActivity) {
                                        it.mMyExoPlayer!!.mutePlayer()
                                    } else if (it is PageDetail) {
                                        it.mMyExoPlayer!!.mutePlayer()
                                    } else if (it is GroupDetails) {
                                        it.mMyExoPlayer!!.mutePlayer()
                                    } else if (it is ProfileFeedsFragmentNew) {
                                        it.mMyExoPlayer!!.mutePlayer()
                                    }
                                }
                            }
                        } else {
                            viewHolder.img_muteUnmute!!.setImageResource(R.drawable.discover_volume_on)
                            SessionManager.getInstance(context).isFeedsVideoSound = true
                            listener?.let {
                                if (pageType == "isFragment") {
                                    if (it is FeedsFragment) {
                                        val homeFragment = it as FeedsFragment
                                        homeFragment.mMyExoPlayer!!.unMutePlayer()
                                    }
                                } else {
                                    if (it is SavePostActivity) {
                                        it.mMyExoPlayer!!.unMutePlayer()
                                    } else if (it is PageDetail) {
                                        it.mMyExoPlayer!!.unMutePlayer()
                                    } else if (it is GroupDetails) {
                                        it.mMyExoPlayer!!.unMutePlayer()
                                    } else if (it is ProfileFeedsFragmentNew) {
                                        it.mMyExoPlayer!!.unMutePlayer()
                                    }
                                }
                            }


                        }


                    }
                })
                // Intercepts play and pause requests from the PlayerView controls. On play, a host
                // player that is not already playing is paused and released, and then this slide
                // hands over the adapter's player, this view and this path. On pause, the listener
                // is told with false.
                viewHolder.exoplayerView?.setControlDispatcher(object :
                    DefaultControlDispatcher() {
                    override fun dispatchSetPlayWhenReady(
                        player: Player,
                        playWhenReady: Boolean
                    ): Boolean {
                        if (playWhenReady) {
                            // With a single path, or no listener, the controls change playback
                            // directly and the host is not told.
                            if (listener != null && postPathList.size > 1) {
                                // In this branch the listener must be a FeedsFragment when
                                // pageType is "isFragment"; otherwise only a SavePostActivity is
                                // handled here.
                                if (pageType == "isFragment") {
                                    val homeFragment =
                                        listener as FeedsFragment
                                    if (!homeFragment.mMyExoPlayer!!.isPlaying) {
                                        (listener as FeedsFragment).pausePlayer()
                                        (listener as FeedsFragment).mMyExoPlayer!!.releasePlayer()

                                        listener!!.onClick(
                                            true, absPlayerInternal!!, viewHolder.exoplayerView!!,
                                            postPathList[position].toString(),
                                            position, postPathList
                                        )

                                    }
                                } else {

                                    // A listener of any other type gives null here, so the play
                                    // request passes straight through.
                                    val homeFragment =
                                        listener as? SavePostActivity
                                    if (homeFragment != null && !homeFragment.mMyExoPlayer!!.isPlaying) {
                                        (listener as SavePostActivity).pausePlayer()
                                        (listener as SavePostActivity).mMyExoPlayer!!.releasePlayer()

                                        listener!!.onClick(
                                            true, absPlayerInternal!!, viewHolder.exoplayerView!!,
                                            postPathList[position].toString(),
                                            position, postPathList
                                        )

                                    }
                                }
                            }
                        } else {
                            if (listener != null && postPathList.size > 1) {
                                listener!!.onClick(
                                    false, absPlayerInternal!!, viewHolder.exoplayerView!!,
                                    postPathList[position].toString(),
                                    position, postPathList
                                )
                            }
                        }
                        // Returning the default result lets the player change state after the host
                        // has been told, for both play and pause.
                        return super.dispatchSetPlayWhenReady(player, playWhenReady)
                    }
                })
            }


            // ZoomActivity receives only the photo paths of this post, in slide order.
            // clickedPosition is the current slide's index within that photo list. For example,
            // with slides [video, photo, photo] on index 2, the list holds 2 paths and
            // clickedPosition is "1".
            viewHolder.img_dynamic!!.setOnClickListener {
                if (mediaType.element == "photo") {
                    val intent = Intent(context, ZoomActivity::class.java)
                    val list = ArrayList<String>()
                    for (i in 0 until postPathList.size) {
                        if (MediaHelpers.getFileTypeFromURL(postPathList[i].toString()) == "photo") {
                            list.add(postPathList[i].toString())
                        }
                    }
                    // Counts photos among the slides before the outer slider's current page, read
                    // at tap time rather than at bind.
                    val currentItem = (0 until holder.image_PostSlider.currentItem).count {
                        MediaHelpers.getFileTypeFromURL(postPathList[it].toString()) == "photo"
                    }
                    Log.d("curenpost img_dynamic", currentItem.toString())
                    intent.putStringArrayListExtra("data", list)
                    intent.putExtra("clickedPosition", currentItem.toString())
                    PickzonAppUtils.isImageSAve = true
                    context.startActivity(intent)
                }
            }
            // Builds the same photo list as above but sends no clickedPosition, so ZoomActivity
            // gets no starting index from this view.
            viewHolder.imageViewBackground.setOnClickListener {
                if (mediaType.element == "photo") {
                    val intent = Intent(context, ZoomActivity::class.java)
                    val list = ArrayList<String>()
                    for (i in 0 until postPathList.size) {
                        if (MediaHelpers.getFileTypeFromURL(postPathList[i].toString()) == "photo") {
                            list.add(postPathList[i].toString())
                        }
                    }
                    Log.d("curenpost imageView", holder.image_PostSlider.currentItem.toString())
                    PickzonAppUtils.isImageSAve = true
                    intent.putStringArrayListExtra("data", list)
                    context.startActivity(intent)
                }
            }

            // This outer view is shared by all slides, so the listener from the most recent bind
            // wins and captures that bind's position and type. Photos open ImageZoomNew with this
            // one path, and videos start inline playback through two delayed tasks.
            holder.img_dynamic?.setOnClickListener {
                if (mediaType.element == "photo") {
                    val intent = Intent(context, ImageZoomNew::class.java)
                    intent.putExtra("from", "media")
                    intent.putExtra("image", postPathList[position].toString())
                    context.startActivity(intent)
                } else if (mediaType.element == "video") {
                    // Stop this slide's player and let the hosting screen's player take over
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Releases whatever player this slide's view still holds, and then pauses
                        // and stops the host's own player.
                        viewHolder.exoplayerView?.player?.stop()
                        viewHolder.exoplayerView?.player?.release()
                        if (listener != null) {
                            if (pageType == "isFragment") {
                                if (listener is FeedsFragment) {
                                    (listener as FeedsFragment).mMyExoPlayer!!.pausePlayer()
                                    (listener as FeedsFragment).mMyExoPlayer!!.pauseStopPlayer()
                                }
                            } else {
                                if (listener is SavePostActivity) {
                                    (listener as SavePostActivity).mMyExoPlayer!!.pausePlayer()
                                    (listener as SavePostActivity).mMyExoPlayer!!.pauseStopPlayer()
                                } else if (listener is PageDetail) {
                                    (listener as PageDetail).mMyExoPlayer!!.pausePlayer()
                                    (listener as PageDetail).mMyExoPlayer!!.pauseStopPlayer()
                                } else if (listener is GroupDetails) {
                                    (listener as GroupDetails).mMyExoPlayer!!.pausePlayer()
                                    (listener as GroupDetails).mMyExoPlayer!!.pauseStopPlayer()
                                } else if (listener is ProfileFeedsFragmentNew) {
                                    (listener as ProfileFeedsFragmentNew).mMyExoPlayer!!.pausePlayer()
                                    (listener as ProfileFeedsFragmentNew).mMyExoPlayer!!.pauseStopPlayer()
                                }
                            }
                            Log.d("GoingtoNull", "Nooo")
                        } else {
                            Log.d("GoingtoNull", "Yesss")
                        }
                        holder.videoControlImageView.setVisibility(View.GONE)
                        viewHolder.videoControlImageView.setVisibility(View.GONE)
                        viewHolder.exoplayerView?.setVisibility(View.VISIBLE)
                        viewHolder.img_muteUnmute?.setVisibility(View.VISIBLE)
                        holder.relMainImage?.setVisibility(View.VISIBLE)
                        // The outer container takes the outer image's current height, read here
                        // before that image is hidden, so the video area matches the picture it
                        // replaces.
                        val layoutParams = holder.relMainImage?.getLayoutParams()
                        layoutParams!!.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.height = holder.img_dynamic.height
                        holder.relMainImage?.setLayoutParams(layoutParams)
                        Log.d("deviceheight", layoutParams.height.toString())
                        holder.img_dynamic.setVisibility(View.GONE)
                        // The icon is refreshed because the sound flag may have changed since
                        // bind.
                        val isSoundClicked = SessionManager.getInstance(context).isFeedsVideoSound;
                        if (isSoundClicked) {
                            viewHolder.img_muteUnmute!!.setImageResource(R.drawable.discover_volume_on)
                        } else {
                            viewHolder.img_muteUnmute!!.setImageResource(R.drawable.discover_volume_off)
                        }
                        if (listener != null) {
                            // Passes the adapter's latest player with this slide's view, path,
                            // index and full path list. It runs after the layout changes within
                            // the same task.
                            listener!!.onClick(
                                true, absPlayerInternal!!, viewHolder.exoplayerView!!,
                                postPathList[position].toString(),
                                position, postPathList
                            )
                        }
                    }, 10)
                    // Refresh the post that was expanded before this one
                    Handler(Looper.getMainLooper()).postDelayed({
                        // view_Change_Index holds the outer position of the last post expanded
                        // this way. When it differs from this post, the old post is rebound
                        // through the host's adapter and the index moves here. For example, a
                        // stored 3 with this post at 7 rebinds item 3 and stores 7. Both tasks use
                        // the same 10 ms delay, so this one runs after the handover task posted
                        // before it. GroupDetails hosts are not matched here.
                        if (listener != null) {
                            if (pageType == "isFragment") {
                                if (listener is FeedsFragment && SessionManager.getInstance(context).view_Change_Index != positionPostItem) {
                                    (listener as FeedsFragment).postItemAdapter!!.notifyItemChanged(
                                        SessionManager.getInstance(context).view_Change_Index
                                    )
                                    Log.d("clickedPrePosition", clickedPrePosition.element.toString())
                                    Log.d("positionPostItem", positionPostItem.toString())
                                    SessionManager.getInstance(context).view_Change_Index = positionPostItem
                                }
                            } else if (listener is SavePostActivity) {
                                if (SessionManager.getInstance(context).view_Change_Index != positionPostItem) {
                                    (listener as SavePostActivity).postItemAdapter!!.notifyItemChanged(
                                        SessionManager.getInstance(context).view_Change_Index
                                    )
                                    Log.d("clickedPrePosition", clickedPrePosition.element.toString())
                                    Log.d("positionPostItem", positionPostItem.toString())
                                    SessionManager.getInstance(context).view_Change_Index = positionPostItem
                                }
                            } else if (listener is PageDetail) {
                                if (SessionManager.getInstance(context).view_Change_Index != positionPostItem) {
                                    (listener as PageDetail).postItemAdapter!!.notifyItemChanged(
                                        SessionManager.getInstance(context).view_Change_Index
                                    )
                                    Log.d("clickedPrePosition", clickedPrePosition.element.toString())
                                    Log.d("positionPostItem", positionPostItem.toString())
                                    SessionManager.getInstance(context).view_Change_Index = positionPostItem
                                }
                            } else if (listener is ProfileFeedsFragmentNew && SessionManager.getInstance(context).view_Change_Index != positionPostItem) {
                                (listener as ProfileFeedsFragmentNew).postItemAdapter!!.notifyItemChanged(
                                    SessionManager.getInstance(context).view_Change_Index
                                )
                                Log.d("clickedPrePosition", clickedPrePosition.element.toString())
                                Log.d("positionPostItem", positionPostItem.toString())
                                SessionManager.getInstance(context).view_Change_Index = positionPostItem
                            }
                        }
                    }, 10)
                }
            }

            // A view keeps one click listener, so for video slides this replaces the clip-screen
            // listener set earlier in the video branch. It opens ImageZoomNew with this slide's
            // path as "video".
            viewHolder.extendImageView?.setOnClickListener {
                val intent = Intent(context, ImageZoomNew::class.java)
                intent.putExtra("from", "video")
                intent.putExtra("video", postPathList[position].toString())
                // The host's current playback position goes in "playPost" as a string. The host
                // starts the screen itself, so its own onActivityResult sees request code 17. A
                // FeedsFragment without a player starts nothing, and neither does any unmatched
                // listener type.
                if (listener is FeedsFragment) {
                    if ((listener as FeedsFragment).mMyExoPlayer != null) {
                        intent.putExtra(
                            "playPost",
                            (listener as FeedsFragment).mMyExoPlayer!!.exoPlayer.currentPosition.toString()
                        )
                        (listener as FeedsFragment).startActivityForResult(intent, 17)
                    }
                } else if (listener is SavePostActivity) {
                    intent.putExtra(
                        "playPost",
                        (listener as SavePostActivity).mMyExoPlayer!!.exoPlayer.currentPosition.toString()
                    )
                    (listener as SavePostActivity).startActivityForResult(intent, 17)
                } else if (listener is PageDetail) {
                    intent.putExtra(
                        "playPost",
                        (listener as PageDetail).mMyExoPlayer!!.exoPlayer.currentPosition.toString()
                    )
                    (listener as PageDetail).startActivityForResult(intent, 17)
                } else if (listener is GroupDetails) {
                    intent.putExtra(
                        "playPost",
                        (listener as GroupDetails).mMyExoPlayer!!.exoPlayer.currentPosition.toString()
                    )
                    (listener as GroupDetails).startActivityForResult(intent, 17)
                } else if (listener is ProfileFeedsFragmentNew) {
                    intent.putExtra(
                        "playPost",
                        (listener as ProfileFeedsFragmentNew).mMyExoPlayer!!.exoPlayer.currentPosition.toString()
                    )
                    (listener as ProfileFeedsFragmentNew).startActivityForResult(intent, 17)
                }
            }

        }
        // Without this removal, a recycled slide view would collect one more detach listener on
        // every bind.
        viewHolder.attachListener?.let { viewHolder.exoplayerView!!.removeOnAttachStateChangeListener(it) }
        viewHolder.attachListener = object :
            View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            // Acts only for a video slide whose PlayerView holds a player that is playing as it
            // detaches. The host's player is paused and released only if it is itself playing, and
            // then the slide returns to the thumbnail layout chosen at bind.
            override fun onViewDetachedFromWindow(v: View) {
                try {
                    val file = postPathList[position].toString()

                    if (MediaHelpers.getFileTypeFromURL(file) == "video") {
                        if (viewHolder.exoplayerView?.getPlayer() != null) {
                            val player: Player = viewHolder.exoplayerView!!.getPlayer()!!

                            if (player.isPlaying) {
                                // Release the hosting screen's player when a playing slide leaves the window
                                if (listener != null) {
                                    // As with the mute toggle, pageType "isFragment" reaches only
                                    // FeedsFragment; the other four host types are checked
                                    // otherwise.
                                    if (pageType == "isFragment") {
                                        if (listener is FeedsFragment) {
                                            if ((listener as FeedsFragment).mMyExoPlayer != null) {
                                                if ((listener as FeedsFragment).mMyExoPlayer!!.isPlaying) {
                                                    (listener as FeedsFragment).mMyExoPlayer!!.pausePlayer()
                                                    (listener as FeedsFragment).pausePlayer()
                                                    (listener as FeedsFragment).mMyExoPlayer!!.releasePlayer()
                                                }
                                            }
                                        }
                                    } else if (listener is SavePostActivity) {
                                        if ((listener as SavePostActivity).mMyExoPlayer != null) {
                                            if ((listener as SavePostActivity).mMyExoPlayer!!.isPlaying) {
                                                (listener as SavePostActivity).mMyExoPlayer!!.pausePlayer()
                                                (listener as SavePostActivity).pausePlayer()
                                                (listener as SavePostActivity).mMyExoPlayer!!.releasePlayer()
                                            }
                                        }
                                    } else if (listener is PageDetail) {
                                        if ((listener as PageDetail).mMyExoPlayer != null) {
                                            if ((listener as PageDetail).mMyExoPlayer!!.isPlaying) {
                                                (listener as PageDetail).mMyExoPlayer!!.pausePlayer()
                                                (listener as PageDetail).pausePlayer()
                                                (listener as PageDetail).mMyExoPlayer!!.releasePlayer()
                                            }
                                        }
                                    } else if (listener is GroupDetails) {
                                        if ((listener as GroupDetails).mMyExoPlayer != null) {
                                            if ((listener as GroupDetails).mMyExoPlayer!!.isPlaying) {
                                                (listener as GroupDetails).mMyExoPlayer!!.pausePlayer()
                                                (listener as GroupDetails).pausePlayer()
                                                (listener as GroupDetails).mMyExoPlayer!!.releasePlayer()
                                            }
                                        }
                                    } else if (listener is ProfileFeedsFragmentNew) {
                                        if ((listener as ProfileFeedsFragmentNew).mMyExoPlayer != null) {
                                            if ((listener as ProfileFeedsFragmentNew).mMyExoPlayer!!.isPlaying) {
                                                (listener as ProfileFeedsFragmentNew).mMyExoPlayer!!.pausePlayer()
                                                (listener as ProfileFeedsFragmentNew).pausePlayer()
                                                (listener as ProfileFeedsFragmentNew).mMyExoPlayer!!.releasePlayer()
                                            }
                                        }
                                    }
                                }
                                viewHolder.exoplayerView?.setVisibility(View.GONE)
                                viewHolder.imageViewBackground.setVisibility(View.GONE)

                                viewHolder.img_muteUnmute?.setVisibility(View.GONE)
                                // Uses the same three thumbnail cases as bind: a non-empty entry
                                // in a list of more than one, the video path for an empty entry,
                                // or the thumbnail-or-video choice below.
                                if (postPathListThunbNail.size > 1) {
                                    if (postPathListThunbNail[position] != null && postPathListThunbNail[position].toString()
                                            .isNotEmpty()
                                    ) {
                                        holder.img_dynamic.setVisibility(View.GONE)
                                        holder.relMainImage?.setVisibility(View.VISIBLE)
                                        viewHolder.img_video_thunail.setVisibility(View.VISIBLE)
                                        viewHolder.videoControlImageView.setVisibility(View.VISIBLE)
                                        holder.videoControlImageView?.setVisibility(View.GONE)
                                        Glide.with(context)
                                            .asBitmap()
                                            .thumbnail(0.2f)
                                            .apply(requestOptions)
                                            .load(postPathListThunbNail[position].toString())
                                            .into(viewHolder.img_video_thunail)
                                    } else {
                                        holder.img_dynamic.setVisibility(View.VISIBLE)
                                        holder.relMainImage?.setVisibility(View.GONE)
                                        viewHolder.img_video_thunail.setVisibility(View.GONE)
                                        viewHolder.videoControlImageView.setVisibility(View.GONE)
                                        holder.videoControlImageView?.setVisibility(View.VISIBLE)
                                        Glide.with(context)
                                            .asBitmap()
                                            .thumbnail(0.2f)
                                            .apply(requestOptions)
                                            .load(postPathList[position].toString())
                                            .into(holder.img_dynamic)
                                    }
                                } else {
                                    holder.img_dynamic.setVisibility(View.VISIBLE)
                                    holder.relMainImage?.setVisibility(View.GONE)
                                    viewHolder.img_video_thunail.setVisibility(View.GONE)
                                    viewHolder.videoControlImageView.setVisibility(View.GONE)
                                    holder.videoControlImageView?.setVisibility(View.VISIBLE)
                                    var imagePath: String
                                    // Falls back to the video path when this index has no
                                    // thumbnail. For example, with one thumbnail, position 1 loads
                                    // the video path. The slow-connection cache and
                                    // FeedImageTarget are not used on this path.
                                    imagePath = if (position >= postPathListThunbNail.size) {
                                        postPathList[position].toString()
                                    } else {
                                        postPathListThunbNail[position].toString()
                                    }
                                    Glide.with(context)
                                        .asBitmap()
                                        .thumbnail(0.2f)
                                        .apply(requestOptions)
                                        .load(imagePath)
                                        .into(holder.img_dynamic!!)
                                }
                            }
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    // Any failure here, such as an index past the end of the thumbnail list, is
                    // printed and the slide keeps its current views.
                    ex.printStackTrace()
                }
            }
        }
        // Registered on every bind, including slides whose path has no dot.
        viewHolder.exoplayerView!!.addOnAttachStateChangeListener(viewHolder.attachListener!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup): PostSliderViewHolder {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied.
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.image_slider_layout_item, null
        )
        return PostSliderViewHolder(view)
    }
    /**
     * One slide per path; the thumbnail list does not affect the count.
     */
    override fun getCount(): Int {
        return postPathList.size
    }

    /**
     * Sets only a high Glide priority. It is declared after the other members but initialized
     * during construction, before any bind uses it.
     */
    val requestOptions: RequestOptions = RequestOptions()
        .priority(Priority.HIGH)

    /**
     * Looks up every slide view once per inflated layout. Properties typed non-null throw at
     * construction if the layout lacks that id, while the nullable ones may be null.
     */
    class PostSliderViewHolder(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {
        lateinit var itemView: View
        var imageViewBackground: ImageView = itemView.findViewById(R.id.iv_auto_image_slider)
        var imageGifContainer: ImageView = itemView.findViewById(R.id.iv_gif_container)
        var videoView: VideoView = itemView.findViewById(R.id.videoView)
        var exoplayerView: PlayerView? = itemView.findViewById(R.id.exoplayerView)
        var extendImageView: ImageView? = itemView.findViewById(R.id.extendImageView)
        var img_muteUnmute: ImageView? = itemView.findViewById(R.id.img_muteUnmute)
        var img_video_thunail: ImageView = itemView.findViewById(R.id.img_video_thunail)
        var videoControlImageView: ImageView = itemView.findViewById(R.id.videoControlImageView)
        var img_dynamic: DynamicImageView? = itemView.findViewById(R.id.img_dynamic)
        // The detach listener currently registered on exoplayerView, kept so the next bind can
        // remove it.
        var attachListener: View.OnAttachStateChangeListener? = null
    }

}
