/*
 * Binds each media path of one feed post into a slide of an auto image slider, laying it out as a
 * photo or a video according to the type MediaHelpers reports for that path. Photos load through
 * Glide into the slide, or straight into the outer post row's image when the post has a single
 * item. Each video bind shows a thumbnail and creates a fresh ExoPlayer. Play, pause and mute
 * requests go to the hosting screen through the VideoCallback listener, and the listener's runtime
 * type decides whose shared player is paused, released or muted. A tap on a video in the outer row
 * queues releaseAndShow and then notifyPreviousItemChanged. A detach listener restores the
 * thumbnail when a playing slide leaves the window, and the session manager holds the shared sound
 * flag and the index of the row last switched to its player.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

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
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew
import com.chat.pickzon.app.activity.ZoomActivity
import com.chat.pickzon.app.new_ui.model_class.FeedPost
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.VideoCacheManager
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.uploadtoserver.NetworkUtils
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
import com.google.android.exoplayer2.util.Util
import com.smarteist.autoimageslider.SliderViewAdapter

import java.io.File
import java.util.ArrayList

import callbacks.VideoCallback

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter.PostViewHolder

/**
 * postPathList and postPathListThunbNail are read with the same slide index, so the thumbnail at
 * index i belongs to the path at index i. holder is the outer post row's view holder; every slide
 * writes into it, so its views reflect whichever slide was bound or clicked last. item is the post
 * sent to the clip screen, and its id is passed to the offline image lookup. positionPostItem is
 * compared with the session's view_Change_Index, and pageType "isFragment" selects the fragment
 * host path.
 */
class PostSliderAdapter(
    var context: Context,
    var postPathList: List<String>,
    var postPathListThunbNail: List<String>,
    var listener: VideoCallback? = null,
    var positionPostItem: Int,
    var pageType: String,
    var holder: PostViewHolder,
    var item: FeedPost
) :
    SliderViewAdapter<PostSliderAdapter.SliderViewHolder>(){
    /**
     * Holds the player made by the most recent video bind and stays null until one happens. It is
     * passed to listener.onClick with !!, so those calls expect such a bind to have run already.
     */
    var absPlayerInternal: SimpleExoPlayer? = null
    var trackSelector: TrackSelector = DefaultTrackSelector()
    /**
     * Rebuilt on every video bind. It reads through simpleCache and fetches misses over HTTP, with
     * a user agent built from the "exo" label.
     */
    private var cacheDataSourceFactory: CacheDataSourceFactory? = null
    /**
     * Obtained from the VideoCacheManager singleton when the adapter is constructed. The second
     * factory built in onBindViewHolder asks the singleton again instead of reading this field.
     */
    private val simpleCache = VideoCacheManager.getInstance(context)
    /**
     * Glide's frame option takes a time in microseconds, so 800000 selects the frame 0.8 seconds
     * into a video; options below is built from it.
     */
    val thumb: Long = 800000
    /**
     * High priority for the Glide loads that apply it. The offline-aware load in the video branch
     * does not apply it.
     */
    val requestOptions =
        RequestOptions()
            .priority(Priority.HIGH)
    var options: RequestOptions =  RequestOptions().frame(thumb)
    var bmImg: Bitmap? = null
    /**
     * Buffer limits in milliseconds: at least 32768 and at most 65536 are buffered, and 1024 must
     * be buffered before playback starts or resumes after a rebuffer.
     */
    var loadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(32 * 1024, 64 * 1024, 1024, 1024)
        .createDefaultLoadControl()
    var isclicked = false
var isFirstPlayer = false
/**
 * Each slide inflates the same item layout with no parent, and SliderViewHolder looks up its child
 * views once.
 */
override fun onCreateViewHolder(parent: ViewGroup): SliderViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.image_slider_layout_item, null)
        return SliderViewHolder(inflate)
    }

    /**
     * There is one slide per path. The thumbnail list's size is not checked against it here.
     */
    override fun getCount(): Int {
        return postPathList.size
    }

    /**
     * Resets visibilities, takes a photo or video branch by the path's type, wires the click and
     * touch handlers, and then swaps in a fresh detach listener. clickedPrePosition is a local
     * that stays 0 and reaches notifyPreviousItemChanged only in log lines.
     */
    override fun onBindViewHolder(viewHolder:SliderViewHolder , position: Int) {
        var clickedPrePosition = 0
        // Reset on every bind and set again only when the post has more than one path. For
        // example, three paths give true and one path gives false.
        isFirstPlayer = false
        if (postPathList.size > 1) {
            isFirstPlayer = 1 == 1
        }
        // Each bind starts by hiding views on both the slide and the shared outer holder, so
        // nothing from a recycled slide or an earlier bind stays visible. Each branch below turns
        // on only what its case needs. img_muteUnmute is made visible and then hidden again a few
        // lines later, so it ends up hidden.
        holder.relMainImage?.visibility = View.GONE
        holder.img_dynamic?.visibility = View.GONE
        viewHolder.img_dynamic?.visibility = View.GONE
        viewHolder.exoplayerView?.visibility = View.GONE
        viewHolder.img_video_thunail.visibility = View.GONE
        viewHolder.imageViewBackground.visibility = View.GONE
        viewHolder.extendImageView?.visibility = View.GONE
        viewHolder.img_muteUnmute?.visibility = View.VISIBLE
        viewHolder.videoControlImageView.visibility = View.GONE
        holder.videoControlImageView.visibility = View.GONE
        viewHolder.img_video_thunail.visibility = View.GONE
        viewHolder.img_muteUnmute?.visibility = View.GONE

        // A path with no dot skips type detection and every click handler. Such a slide stays
        // blank and only gets the detach listener at the end.
        if (postPathList.get(position).toString().contains(".")) {

            // Only "photo" and "video" get a layout. Any other type still gets the click handlers
            // below, but the zoom methods and onMediaItemClick act only on photo or video.
            val type: String = MediaHelpers.getFileTypeFromURL(postPathList.get(position).toString())
            if (type == "photo") {
                viewHolder.exoplayerView?.visibility = View.GONE

                viewHolder.img_video_thunail.visibility = View.GONE
                viewHolder.imageViewBackground.visibility = View.VISIBLE
                viewHolder.extendImageView?.visibility = View.GONE
                viewHolder.img_muteUnmute?.visibility = View.GONE
                viewHolder.img_dynamic?.visibility = View.GONE
                holder.relMainImage?.visibility = View.GONE

                // Multi-item post: the photo is drawn inside the slide. The outer relMainImage is
                // shown at a fixed height taken from the _320sdp dimension, converted to pixels
                // and truncated to Int.
                if (postPathList.size > 1) {
                    holder.relMainImage?.visibility = View.VISIBLE
                    val params: ViewGroup.LayoutParams? = holder.relMainImage?.getLayoutParams()
                    params!!.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = context.resources.getDimension(R.dimen._320sdp).toInt()
                    holder.relMainImage?.setLayoutParams(params)
                    viewHolder.img_dynamic?.visibility = View.VISIBLE
                    viewHolder.imageViewBackground.visibility = View.GONE
                    Glide.with(context)
                        .asBitmap()
                        .thumbnail(0.2f)
                        .apply(requestOptions)
                        .load(postPathList.get(position).toString())
                        .into(viewHolder.img_dynamic!!)
                } else {

                    // Single-item post: the photo goes into the outer holder's img_dynamic with a
                    // 50% thumbnail and a placeholder color, and the slide's own image views stay
                    // hidden. An exception from this setup is caught and dropped, so the bind goes
                    // on.
                    try {

                        holder.relMainImage?.visibility = View.GONE
                        holder.img_dynamic?.visibility = View.VISIBLE
                        viewHolder.img_dynamic?.visibility = View.GONE
                        viewHolder.imageViewBackground.visibility = View.GONE
                        Glide.with(context)
                            .asBitmap()
                            .thumbnail(0.5f)
                            .apply(requestOptions)
                            .load(postPathList.get(position).toString())
                            .placeholder(R.color.action_bar_hint)
                            .into(holder.img_dynamic!!)
                    }catch (e:Exception){

                    }
                }

                // The tag is "view" followed by the slide index, so slide 2 is tagged "view2". The
                // player view uses the same scheme.
                viewHolder.extendImageView?.setTag("view" + position)
                holder.videoControlImageView.visibility = View.GONE

            } else if (type == "video") {
                holder.relMainImage?.visibility = View.GONE
                viewHolder.exoplayerView!!.tag = "view" + position
                holder.videoControlImageView.visibility = View.VISIBLE
                holder.img_dynamic.visibility = View.GONE
                viewHolder.img_muteUnmute?.visibility = View.GONE
                viewHolder.img_dynamic?.visibility = View.GONE
                // The icon shows volume on when the session flag is true, which matches the value
                // that the mute toggle below flips.
                val isvideosoundmuted: Boolean =
                    SessionManager.getInstance(context!!).isFeedsVideoSound
                if (isvideosoundmuted) {
                    viewHolder.img_muteUnmute!!.setImageResource(R.drawable.discover_volume_on)
                } else {
                    viewHolder.img_muteUnmute!!.setImageResource(R.drawable.discover_volume_off)
                }

                // A per-slide thumbnail is used only when the thumbnail list has more than one
                // entry. A non-empty thumbnail is drawn in the slide with the slide's play
                // overlay. An empty one falls back to loading the video path into the outer
                // holder's image, with the outer play overlay instead.
                if (postPathListThunbNail.size > 1) {
                    if (postPathListThunbNail.get(position) !== null && postPathListThunbNail.get(position)
                            .toString().length !== 0
                    ) {
                        holder.img_dynamic.visibility = View.GONE
                        holder.relMainImage?.visibility = View.VISIBLE
                        viewHolder.img_video_thunail.visibility = View.VISIBLE
                        viewHolder.videoControlImageView.visibility = View.VISIBLE
                        holder.videoControlImageView.visibility = View.GONE

                        Glide.with(context)
                            .asBitmap()
                            .thumbnail(0.2f)
                            .apply(requestOptions)
                            .load(postPathListThunbNail.get(position).toString())
                            .into(viewHolder.img_video_thunail)
                    } else {
                        holder.img_dynamic.visibility = View.VISIBLE
                        holder.relMainImage?.visibility = View.GONE
                        viewHolder.img_video_thunail.visibility = View.GONE
                        viewHolder.videoControlImageView.visibility = View.GONE
                        holder.videoControlImageView.visibility = View.VISIBLE

                        Glide.with(context)
                            .asBitmap()
                            .thumbnail(0.2f)
                            .apply(requestOptions)
                            .load(postPathList.get(position).toString())
                            .into(holder.img_dynamic)
                    }
                } else {
                    // With zero or one thumbnails, the outer holder's image shows the thumbnail at
                    // this index when the list is non-empty, and the video path itself otherwise.
                    // For example, one thumbnail on slide 0 loads that thumbnail.
                    holder.img_dynamic.visibility = View.VISIBLE
                    holder.relMainImage?.visibility = View.GONE
                    viewHolder.img_video_thunail.visibility = View.GONE
                    viewHolder.videoControlImageView.visibility = View.GONE
                    holder.videoControlImageView.visibility = View.VISIBLE


                        val loadImagesrc =  if (!postPathListThunbNail.isNullOrEmpty()){
                            postPathListThunbNail.get(position).toString()
                        }else {
                            postPathList.get(position).toString()
                        }

                    // Offline the cached copy of the image is shown instead of the remote one
                    Glide.with(context)
                        .asBitmap()
                        .load(
                        if (NetworkUtils.isConnected(context)) loadImagesrc else  MediaHelpers.loadCacheImage(loadImagesrc,item.id,"feedsfrom"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.2f)
                        .into(GlideImageTarget(holder.img_dynamic!!))
                }
                // A new player is created on every bind of a video slide, and the previous one is
                // released first. Only the latest one is reachable through absPlayerInternal.
                absPlayerInternal?.release()
                // The new player is not attached to exoplayerView here. It reaches the host screen
                // only through listener.onClick.
                absPlayerInternal = ExoPlayerFactory.newSimpleInstance(context)
                cacheDataSourceFactory = CacheDataSourceFactory(
                    simpleCache, DefaultHttpDataSourceFactory(
                        Util.getUserAgent(
                            context,
                            "exo"
                        )
                    )
                )
                // The player view stays hidden after binding; releaseAndShow is what makes it
                // visible.
                viewHolder.exoplayerView?.visibility = View.GONE
                viewHolder.imageViewBackground.visibility = View.GONE

                // A second cache-backed factory over the same cache singleton, with a default
                // upstream that handles both local and remote URIs.
                val dataSourceFactory = CacheDataSourceFactory(
                    VideoCacheManager.getInstance(context),
                    DefaultDataSourceFactory(context, "exo")
                )
                // Opens the clip screen with a one-item list holding this post, at index 0, page 1
                // of 10, with an empty followedId. The list is sent as a Serializable extra, so
                // FeedPost must serialize. NEW_TASK lets the call work when context is not an
                // Activity. This handler adds "isCallBack" = 1, which the thumbnail handler below
                // leaves out; otherwise both build the same intent. Any exception is printed and
                // logged, and the tap then does nothing.
                viewHolder.extendImageView?.setOnClickListener {
                    try {
                        val arrayForZoom: ArrayList<FeedPost> = ArrayList<FeedPost>()
                        val feedPost = item
                        arrayForZoom.add(feedPost)
                        val intent = Intent(context, FeedasClipActivity::class.java)
                        val from = "feedslideadapter"
                        intent.putExtra("from", from)
                        intent.putExtra("arraylist", arrayForZoom)
                        intent.putExtra("position", 0)
                        intent.putExtra("pageNumber", 1)
                        intent.putExtra("isCallBack", 1)
                        intent.putExtra("totalPageCount", 10)
                        intent.putExtra("followedId", "")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context?.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.i("exeption", "" + e)
                    }
                }
                viewHolder.img_video_thunail.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        try {
                            val arrayForZoom: ArrayList<FeedPost> = ArrayList<FeedPost>()
                            val feedPost = item
                            arrayForZoom.add(feedPost)
                            val intent = Intent(context, FeedasClipActivity::class.java)
                            val from = "feedslideadapter"
                            intent.putExtra("from", from)
                            intent.putExtra("arraylist", arrayForZoom)
                            intent.putExtra("position", 0)
                            intent.putExtra("pageNumber", 1)
                            intent.putExtra("totalPageCount", 10)
                            intent.putExtra("followedId", "")
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context?.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.i("exeption", "" + e)
                        }
                    }
                })
                // Flips the session sound flag and the icon, then mutes or unmutes the host's
                // shared player. With "isFragment" only PageListDashBoardFragment is handled;
                // otherwise the four other host types are. Any other listener type only sees the
                // flag change. Each handled host must already have mMyExoPlayer, because it is
                // read with !!.
                viewHolder.img_muteUnmute!!.setOnClickListener {
                    val isvideosoundmuted: Boolean =
                        SessionManager.getInstance(context!!).isFeedsVideoSound
                    if (isvideosoundmuted) {
                        viewHolder.img_muteUnmute!!.setImageResource(R.drawable.discover_volume_off)
                        SessionManager.getInstance(context!!).isFeedsVideoSound = false
                        if (listener != null) {
                            if (pageType == "isFragment") {
                                if (listener is PageListDashBoardFragment) {
                                    (listener as PageListDashBoardFragment).mMyExoPlayer!!.mutePlayer()
                                }
                            } else {
                                if (listener is SavePostActivity) {
                                    (listener as SavePostActivity).mMyExoPlayer!!.mutePlayer()
                                } else if (listener is PageDetail) {
                                    (listener as PageDetail).mMyExoPlayer!!.mutePlayer()
                                } else if (listener is GroupDetails) {
                                    (listener as GroupDetails).mMyExoPlayer!!.mutePlayer()
                                } else if (listener is GroupDashboard) {
                                    (listener as GroupDashboard).mMyExoPlayer!!.mutePlayer()
                                }
                            }
                        }

                    } else {
                        viewHolder.img_muteUnmute!!.setImageResource(R.drawable.discover_volume_on)
                        SessionManager.getInstance(context!!).isFeedsVideoSound = true
                        if (listener != null) {
                            if (pageType == "isFragment") {
                                if (listener is PageListDashBoardFragment) {
                                    (listener as PageListDashBoardFragment).mMyExoPlayer!!.unMutePlayer()
                                }
                            } else {
                                if (listener is SavePostActivity) {
                                    (listener as SavePostActivity).mMyExoPlayer!!.unMutePlayer()
                                } else if (listener is PageDetail) {
                                    (listener as PageDetail).mMyExoPlayer!!.unMutePlayer()
                                } else if (listener is GroupDetails) {
                                    (listener as GroupDetails).mMyExoPlayer!!.unMutePlayer()
                                } else if (listener is GroupDashboard) {
                                    (listener as GroupDashboard).mMyExoPlayer!!.unMutePlayer()
                                }
                            }
                        }
                    }
                }
                // Intercepts play and pause from the PlayerView controls, and only for posts with
                // more than one item. On play, if the screen's shared player is not playing, it is
                // paused and released first. The listener then receives this slide's player, so
                // only one player runs at a time. Outside "isFragment" pages this is done for the
                // four screen types that releaseListenerPlayer also handles.
                viewHolder.exoplayerView?.setControlDispatcher(object : DefaultControlDispatcher() {
                    override fun dispatchSetPlayWhenReady(
                        player: Player,
                        playWhenReady: Boolean
                    ): Boolean {
                        if (playWhenReady) {
                            if (listener != null) {
                                if (postPathList.size > 1) {
                                    if (pageType == "isFragment") {
                                        // listener is cast to PageListDashBoardFragment here
                                        // without a type check, so an "isFragment" page must pass
                                        // that fragment as its listener.
                                        if (!(listener as PageListDashBoardFragment).mMyExoPlayer!!.isPlaying) {
                                            (listener as PageListDashBoardFragment).pausePlayer()
                                            (listener as PageListDashBoardFragment).mMyExoPlayer!!.releasePlayer()
                                            listener!!.onClick(
                                                true,
                                                absPlayerInternal!!,
                                                viewHolder.exoplayerView!!,
                                                postPathList[position].toString(),
                                                position,
                                                postPathList
                                            )
                                        }
                                    } else {
                                        // This slide's player goes to the host only when the
                                        // shared player was idle and has been released. If the
                                        // shared player is playing, or the host type is not
                                        // handled, the listener is not called.
                                        if (releaseIdleListenerPlayer()) {
                                            listener!!.onClick(
                                                true,
                                                absPlayerInternal!!,
                                                viewHolder.exoplayerView!!,
                                                postPathList[position].toString(),
                                                position,
                                                postPathList
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            // Pauses are reported for multi-item posts whatever the host type,
                            // with false as the first argument.
                            if (listener != null) {
                                if (postPathList.size > 1) {
                                    listener!!.onClick(
                                        false,
                                        absPlayerInternal!!,
                                        viewHolder.exoplayerView!!,
                                        postPathList[position].toString(),
                                        position,
                                        postPathList
                                    )
                                }
                            }
                        }
                        // The parent class applies playWhenReady to the view's player after the
                        // listener calls, so this interception never blocks the play or pause
                        // itself.
                        return super.dispatchSetPlayWhenReady(player, playWhenReady)
                    }
                })

            }
            // A tap on the slide image goes to openZoomActivity, which acts only for photos.
            viewHolder.img_dynamic!!.setOnClickListener {
                openZoomActivity(type)
            }

            // Returning true from onTouch keeps events away from the PlayerView's own
            // onTouchEvent, so taps here don't toggle its controller. The detector reports only
            // through FeedGestureListener, which claims flings and double taps and does nothing
            // with them.
            viewHolder.exoplayerView!!.setOnTouchListener(object : View.OnTouchListener {
                private val gestureDetector =
                    GestureDetector(context, FeedGestureListener(this@PostSliderAdapter))
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    gestureDetector.onTouchEvent(event)
                    return true
                }
            })

            // A tap on the background image opens the photo gallery without a clicked index.
            viewHolder.imageViewBackground.setOnClickListener {
                openZoomGallery(type)
            }

            // holder is shared by all slides, so this listener replaces the one set by any earlier
            // bind. Whichever slide was bound last supplies the type and position that a tap on
            // the outer image uses.
            holder.img_dynamic?.setOnClickListener {
               onMediaItemClick(type,position,viewHolder, clickedPrePosition)
            }
        }
        // A rebound slide drops its old detach listener before adding a new one. Without this,
        // each earlier listener would keep acting with its own captured position.
        viewHolder.detachListener?.let { viewHolder.exoplayerView!!.removeOnAttachStateChangeListener(it) }
        val detachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }
            // Only a video slide whose view's player is playing reacts. It releases the host
            // player, hides the player area and restores the thumbnail by the same size rules as
            // the bind. The type is computed again from the captured position, and any exception
            // is printed.
            override fun onViewDetachedFromWindow(v: View) {
                try {
                    val type: String = MediaHelpers.getFileTypeFromURL(
                        postPathList[position].toString()
                    )
                    if (type == "video") {
                        // This checks the player currently attached to the view, not
                        // absPlayerInternal. A slide whose view has no player never reacts.
                        if (viewHolder.exoplayerView?.player != null && viewHolder.exoplayerView?.player!!.isPlaying) {
                            releaseListenerPlayer()
                            viewHolder.exoplayerView?.visibility = View.GONE
                            viewHolder.imageViewBackground.visibility = View.GONE
                            viewHolder.img_muteUnmute?.visibility = View.GONE
                            if (postPathListThunbNail.size > 1) {
                                if (postPathListThunbNail.get(position) !== null && postPathListThunbNail.get(
                                        position
                                    ).toString().length !== 0
                                ) {
                                    holder?.img_dynamic?.visibility = View.GONE
                                    holder?.relMainImage?.visibility = View.VISIBLE
                                    viewHolder.img_video_thunail.visibility = View.VISIBLE
                                    viewHolder.videoControlImageView.visibility = View.VISIBLE
                                    holder?.videoControlImageView?.visibility = View.GONE

                                    Glide.with(context)
                                        .asBitmap()
                                        .thumbnail(0.2f)
                                        .apply(requestOptions)
                                        .load(postPathListThunbNail.get(position).toString())
                                        .into(viewHolder.img_video_thunail)
                                } else {
                                    holder?.img_dynamic?.visibility = View.VISIBLE
                                    holder?.relMainImage?.visibility = View.GONE
                                    viewHolder.img_video_thunail.visibility = View.GONE
                                    viewHolder.videoControlImageView.visibility = View.GONE
                                    holder?.videoControlImageView?.visibility = View.VISIBLE

                                    Glide.with(context)
                                        .asBitmap()
                                        .thumbnail(0.2f)
                                        .apply(requestOptions)
                                        .load(postPathList.get(position).toString())
                                        .into(holder.img_dynamic)
                                }
                            } else {
                                holder?.img_dynamic?.visibility = View.VISIBLE
                                holder?.relMainImage?.visibility = View.GONE
                                viewHolder.img_video_thunail.visibility = View.GONE
                                viewHolder.videoControlImageView.visibility = View.GONE
                                holder?.videoControlImageView?.visibility = View.VISIBLE

                                    // Unlike the bind, this last case applies requestOptions and
                                    // has no offline cache fallback or disk cache setting.
                                    val loadImagesrc =  if (!postPathListThunbNail.isNullOrEmpty()){
                                        postPathListThunbNail.get(position).toString()
                                    }else {
                                        postPathList.get(position).toString()
                                    }
                                Glide.with(context)
                                    .asBitmap()
                                    .thumbnail(0.2f)
                                    .apply(requestOptions)
                                    .load(loadImagesrc)
                                    .into(holder?.img_dynamic!!)
                            }
                        }
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }

        }
        // Kept on the view holder so the next bind of this slide can remove it.
        viewHolder.detachListener = detachListener
        viewHolder.exoplayerView!!.addOnAttachStateChangeListener(detachListener)

    }

    // Pauses and releases the screen's player when it is not playing; false if it plays or the screen is not handled
    private fun releaseIdleListenerPlayer(): Boolean {
        // Copied to a local val so the type checks below can smart cast, which a var property does
        // not allow. PageListDashBoardFragment falls to else and gets false; this method is only
        // called outside "isFragment".
        val l = listener
        when (l) {
            is SavePostActivity -> { if (l.mMyExoPlayer!!.isPlaying) return false; l.pausePlayer(); l.mMyExoPlayer!!.releasePlayer() }
            is PageDetail -> { if (l.mMyExoPlayer!!.isPlaying) return false; l.pausePlayer(); l.mMyExoPlayer!!.releasePlayer() }
            is GroupDetails -> { if (l.mMyExoPlayer!!.isPlaying) return false; l.pausePlayer(); l.mMyExoPlayer!!.releasePlayer() }
            is GroupDashboard -> { if (l.mMyExoPlayer!!.isPlaying) return false; l.pausePlayer(); l.mMyExoPlayer!!.releasePlayer() }
            else -> return false
        }
        return true
    }

    // Pauses and releases the player of the screen that owns this adapter, if it is playing
    private fun releaseListenerPlayer() {
        // Non-"isFragment" hosts are tried in turn. A host whose player is null or not playing is
        // left alone. For a playing one, the order is: pause the player wrapper, let the host run
        // pausePlayer, then release the player.
        if (listener != null) {
            if (pageType == "isFragment") {
                if (listener is PageListDashBoardFragment) {
                    if ((listener as PageListDashBoardFragment).mMyExoPlayer != null) {
                        if ((listener as PageListDashBoardFragment).mMyExoPlayer!!.isPlaying) {
                            (listener as PageListDashBoardFragment).mMyExoPlayer!!.pausePlayer()
                            (listener as PageListDashBoardFragment).pausePlayer()
                            (listener as PageListDashBoardFragment).mMyExoPlayer!!.releasePlayer()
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
            } else if (listener is GroupDashboard) {
                if ((listener as GroupDashboard).mMyExoPlayer != null) {
                    if ((listener as GroupDashboard).mMyExoPlayer!!.isPlaying) {
                        (listener as GroupDashboard).mMyExoPlayer!!.pausePlayer()
                        (listener as GroupDashboard).pausePlayer()
                        (listener as GroupDashboard).mMyExoPlayer!!.releasePlayer()
                    }
                }
            }
        }
    }

    /**
     * Collects every photo path in list order and leaves videos out, so [a.jpg, b.mp4, c.jpg]
     * sends [a.jpg, c.jpg] as "data". The slider's current item is only logged, so ZoomActivity
     * gets no start index from here. Non-photo types do nothing.
     */
    private fun openZoomGallery(type: String) {

        if (type == "photo") {
            val intent = Intent(context, ZoomActivity::class.java)
            val clickDataList: ArrayList<String?> = ArrayList<String?>()
            for (k in postPathList.indices) {
                if (MediaHelpers.getFileTypeFromURL(postPathList.get(k).toString()) == "photo") {
                    clickDataList.add(postPathList.get(k).toString())
                }
            }
            Log.d("curenpost imageView", holder.image_PostSlider.currentItem.toString())
            intent.putStringArrayListExtra(
                "data",
                clickDataList
            )
            context?.startActivity(intent)
        }
    }

    /**
     * Builds the same photo list as openZoomGallery, plus "clickedPosition": the outer slider's
     * current index over all paths, sent as a String. For example, currentItem 2 is sent as "2".
     */
    private fun openZoomActivity(type: String) {

        if (type == "photo") {
            val intent = Intent(context, ZoomActivity::class.java)
            val clickDataList: ArrayList<String?> = ArrayList<String?>()
            for (k in postPathList.indices) {
                if (MediaHelpers.getFileTypeFromURL(postPathList.get(k).toString()) == "photo") {
                    clickDataList.add(postPathList.get(k).toString())
                }
            }
            val instanceOfIndex = holder.image_PostSlider.currentItem
            Log.d("curenpost img_dynamic",instanceOfIndex.toString())
            intent.putStringArrayListExtra(
                "data",
                clickDataList
            )
            intent.putExtra("clickedPosition",instanceOfIndex.toString())
            context?.startActivity(intent)
        }
    }

    /**
     * A photo opens ImageZoomNew with that one image. A video queues two tasks on the main looper
     * with the same 10 ms delay. Tasks on one queue with equal due times run in the order posted,
     * so releaseAndShow runs before notifyPreviousItemChanged.
     */
    private fun onMediaItemClick(type: String,position: Int,
                                 viewHolder: SliderViewHolder,
                                 clickedPrePosition: Int){
        // Types other than the two handled here fall through with no action.
        when(type){
            "photo"->{
                val intent = Intent(context, ImageZoomNew::class.java)
                val from = "media"
                intent.putExtra("from", from)
                intent.putExtra("image", postPathList.get(position).toString())
                context?.startActivity(intent)
            }

            "video"->{
                Handler(Looper.getMainLooper()).postDelayed({
                    releaseAndShow(viewHolder, position)
                }, 10)
                Handler(Looper.getMainLooper()).postDelayed({
                    notifyPreviousItemChanged(clickedPrePosition)
                }, 10)
            }
        }
    }

    /**
     * Makes this slide the playing one. It stops and releases whatever player the slide's view
     * holds, pauses and stops the host's shared player, and swaps the outer image for the player
     * area. It then sets the sound icon and hands absPlayerInternal to the host.
     */
    private fun releaseAndShow(viewHolder: SliderViewHolder, position: Int) {
        viewHolder.exoplayerView?.player?.stop()
        viewHolder.exoplayerView?.player?.release()
        if (listener != null) {
            if (pageType == "isFragment") {
                if (listener is PageListDashBoardFragment) {
                    (listener as PageListDashBoardFragment).mMyExoPlayer!!.pausePlayer()
                    (listener as PageListDashBoardFragment).mMyExoPlayer!!.pauseStopPlayer()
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
                }else if (listener is GroupDashboard) {
                    (listener as GroupDashboard).mMyExoPlayer!!.pausePlayer()
                    (listener as GroupDashboard).mMyExoPlayer!!.pauseStopPlayer()
                }
            }
            Log.d("GoingtoNull", "Nooo")
        } else {
            Log.d("GoingtoNull", "Yesss")
        }
        // Both play overlays are hidden because the player view takes their place.
        holder.videoControlImageView.visibility = View.GONE
        viewHolder.videoControlImageView.visibility = View.GONE
        viewHolder.exoplayerView?.visibility = View.VISIBLE
        viewHolder.img_muteUnmute?.visibility = View.VISIBLE
        holder.relMainImage?.visibility = View.VISIBLE
        // The outer image's height is read before that image is hidden below, so the player area
        // keeps the photo's size. For example, a 640 px image gives a 640 px relMainImage.
        val params: ViewGroup.LayoutParams? = holder.relMainImage?.getLayoutParams()
        params!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = holder.img_dynamic.getHeight()
        holder.relMainImage?.setLayoutParams(params)
        Log.d("deviceheight", params.height.toString())
        holder.img_dynamic.visibility = View.GONE

        val isvideosoundmuted: Boolean =
            SessionManager.getInstance(context!!).isFeedsVideoSound
        if (isvideosoundmuted) {
            viewHolder.img_muteUnmute!!.setImageResource(R.drawable.discover_volume_on)
        } else {
            viewHolder.img_muteUnmute!!.setImageResource(R.drawable.discover_volume_off)
        }
        // absPlayerInternal is non-null here because this path needs a video bind, and every video
        // bind creates a player. It holds the latest player, which may come from another slide's
        // later bind.
        if (listener != null) {
            listener!!.onClick(
                true,
                absPlayerInternal!!,
                viewHolder.exoplayerView!!,
                postPathList[position].toString(),
                position,
                postPathList
            )
        }
    }

    /**
     * Keeps the session's view_Change_Index pointing at the post row last switched to its player.
     * If the index names another row, that row's adapter is told the row changed, and the index
     * moves to this row. For example, index 3 with positionPostItem 5 notifies row 3 and stores 5;
     * a second tap on row 5 then does nothing. GroupDashboard's row adapter is
     * pagepostItemAdapter, while the other non-fragment hosts use postItemAdapter.
     */
    private fun  notifyPreviousItemChanged(clickedPrePosition: Int){
        if (listener != null) {
            if (pageType == "isFragment") {
                if (listener is PageListDashBoardFragment) {
                    if ((SessionManager.getInstance(context).view_Change_Index != positionPostItem)) {
                        (listener as PageListDashBoardFragment).pagepostItemAdapter!!.notifyItemChanged(
                            SessionManager.getInstance(
                                context
                            ).view_Change_Index
                        )
                        Log.d("clickedPrePosition", "" + clickedPrePosition)
                        Log.d("positionPostItem", "" + positionPostItem)
                        SessionManager.getInstance(context).view_Change_Index =
                            positionPostItem
                    }
                }
            } else {
                if (listener is SavePostActivity) {
                    if ((SessionManager.getInstance(context).view_Change_Index != positionPostItem)) {
                        (listener as SavePostActivity).postItemAdapter!!.notifyItemChanged(
                            SessionManager.getInstance(
                                context
                            ).view_Change_Index
                        )
                        Log.d("clickedPrePosition", "" + clickedPrePosition)
                        Log.d("positionPostItem", "" + positionPostItem)
                        SessionManager.getInstance(context).view_Change_Index =
                            positionPostItem
                    }
                } else if (listener is PageDetail) {
                    if ((SessionManager.getInstance(context).view_Change_Index != positionPostItem)) {
                        (listener as PageDetail).postItemAdapter!!.notifyItemChanged(
                            SessionManager.getInstance(
                                context
                            ).view_Change_Index
                        )
                        Log.d("clickedPrePosition", "" + clickedPrePosition)
                        Log.d("positionPostItem", "" + positionPostItem)
                        SessionManager.getInstance(context).view_Change_Index =
                            positionPostItem
                    }
                } else if (listener is GroupDetails) {
                    if ((SessionManager.getInstance(context).view_Change_Index != positionPostItem)) {
                        (listener as GroupDetails).postItemAdapter!!.notifyItemChanged(
                            SessionManager.getInstance(
                                context
                            ).view_Change_Index
                        )
                        Log.d("clickedPrePosition", "" + clickedPrePosition)
                        Log.d("positionPostItem", "" + positionPostItem)
                        SessionManager.getInstance(context).view_Change_Index =
                            positionPostItem
                    }
                }else if (listener is GroupDashboard) {
                    if ((SessionManager.getInstance(context).view_Change_Index != positionPostItem)) {
                        (listener as GroupDashboard).pagepostItemAdapter!!.notifyItemChanged(
                            SessionManager.getInstance(
                                context
                            ).view_Change_Index
                        )
                        Log.d("clickedPrePosition", "" + clickedPrePosition)
                        Log.d("positionPostItem", "" + positionPostItem)
                        SessionManager.getInstance(context).view_Change_Index =
                            positionPostItem
                    }
                }
            }
        }
    }

    // Bitmap target that shows the loaded thumbnail in the given image view
    class GlideImageTarget(target: ImageView) : BitmapImageViewTarget(target)

    /**
     * Sets the outer image height from the post's first dimension through
     * MediaHelpers.getDeviceHeight. It does nothing for a null or empty s, or when the dimension
     * list is missing. Both branches assign decodeFile[1], so the comparison only changes the log.
     * A null thumbUrl or url, or a height that doesn't parse, throws before the assignment; the
     * catch logs it and the height stays as it was.
     */
    private fun setimagesize(s: String?) {
        if (!s.isNullOrEmpty()) {
            if (item.dimension.isNullOrEmpty()) {
                return
            }
            try {
                val images =
                    Integer.parseInt(item.dimension!!.get(0).height!!)
                val decodeFile =
                    MediaHelpers.getDeviceHeight(context, images)
                Log.i("display24 hyt0", "" + decodeFile[0])
                Log.i("display24 hyt1", "" + decodeFile[1])

                Log.i("display24 url", "" + item.thumbUrl!!.get(0))
                val str = item.url!!.get(0)
                Log.i("display24 videourl", "" + str)
                if (decodeFile[0] > decodeFile[1]) {
                    holder.img_dynamic.layoutParams.height = decodeFile[1]
                    Log.i("display24 Changed", "Changed")
                } else {
                    holder.img_dynamic.layoutParams.height = decodeFile[1]
                }
            } catch (e: Exception) {
                Log.i("display24 Exception", "" + e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns a file extension. For a content URI, the resolver's MIME type is mapped back to its
     * extension, giving null when no mapping is known. Otherwise the extension is read from a file
     * URL built from the path, so /sdcard/clip.mp4 gives "mp4".
     */
    fun getMimeType(context: Context, uri: Uri): String? {
        return if (uri.scheme.equals("content")) {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString())
        }
    }

    /**
     * Claims flings and double taps by returning true and takes no action for either. Other
     * gestures keep the default behaviour.
     */
    class FeedGestureListener(private val adapter: PostSliderAdapter) :
        GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Looks up every child view once per inflated slide. The fields typed nullable are the ones
     * the adapter reaches through ?. or !!.
     */
    class SliderViewHolder(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {
        /**
         * The initializers below resolve itemView to the constructor parameter, not to this
         * property, so their lookups don't depend on it being set.
         */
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
        /**
         * Null until the first bind and replaced on every bind after that.
         */
        var detachListener: View.OnAttachStateChangeListener? = null
    }
}
