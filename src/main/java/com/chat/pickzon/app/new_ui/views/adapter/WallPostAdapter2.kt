/*
 * Shows posts as horizontal tiles, each with the first media image of the post, or else of the
 * shared post, or else the post's text. Each holder finds its views once when it is created. Every
 * bind first resets visibility and then picks one of these three cases. A tap on a tile is passed
 * to the listener given to the constructor. The tap is routed through the companion's
 * mClickListener, which holds the listener only for the length of that call.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chat.pickzon.R
import com.chat.pickzon.core.service.AppConstants
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.MediaHelpers

/**
 * activity serves as the Glide context and the source of drawables, and it has to be non-null
 * whenever a row is bound.
 */
class WallPostAdapter2 (
    var activity: Context?,
    var wallPostList: ArrayList<FeedPost2>,
    val btnlistener: OnBtnClickListener

) : RecyclerView.Adapter<WallPostAdapter2.WallPostViewHolder>() {

    /**
     * Receives the tapped row's position, its post and the tile's image view.
     */
    interface OnBtnClickListener {
        fun onBtnClick(position: Int, item: FeedPost2, stories_bg_imageview : View)
    }

    companion object {
        // Listener of the item being clicked, cleared once the click has been handled
        var mClickListener: OnBtnClickListener? = null

    }

    class WallPostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var stories_bg_imageview: ImageView = itemView.findViewById<View>(R.id.stories_bg_imageview) as ImageView
        var payloadTextView: TextView = itemView.findViewById<View>(R.id.payloadTextView) as TextView
        var progress_bar: ProgressBar = itemView.findViewById<View>(R.id.progress_bar) as ProgressBar
        var menuImageView: ImageView = itemView.findViewById(R.id.menuImageView)
        var viewRelative: RelativeLayout = itemView.findViewById(R.id.viewRelative)
        var view_txt: TextView = itemView.findViewById(R.id.view_txt)
        var relmain1: RelativeLayout = itemView.findViewById(R.id.relmain1)
        var relmain2: RelativeLayout = itemView.findViewById(R.id.relmain2)
        var video_preview: VideoView = itemView.findViewById(R.id.video_preview)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallPostViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_feeds_clips_horizontal, parent, false)
        return WallPostViewHolder(view)
    }

    override fun onBindViewHolder(holder: WallPostViewHolder, position: Int) {
        // Holders are recycled, so on every bind the menu, the view count and relmain1 are hidden
        // and relmain2 is shown before the per-post settings below.
        val item = wallPostList[position]
        holder.menuImageView.visibility = View.GONE
        holder.viewRelative.visibility = View.GONE
        holder.relmain2.visibility = View.VISIBLE
        holder.relmain1.visibility = View.GONE


        // The count is shown only when it is non-null and non-empty, and it is used as the text
        // unchanged.
        if(!item.viewCount.isNullOrEmpty()){
            holder.viewRelative.visibility = View.VISIBLE
            holder.view_txt.setText(item.viewCount)
        }

        if (item.url != null && item.url!!.size > 0) {
            holder.payloadTextView.visibility = View.GONE
            var mediaUrl: String
            // A non-empty thumbnail list wins over the media list. For example, url [clip.mp4]
            // with thumbUrl [clip.jpg] loads clip.jpg, and with no thumbnails the first url itself
            // is loaded.
            if (!item.thumbUrl.isNullOrEmpty()) {
                mediaUrl = item.thumbUrl?.get(0).toString()
                if (item.url?.get(0).toString().isNotEmpty()) {
                    if (MediaHelpers.getFileTypeFromURL(item.url?.get(0).toString()).equals("video")) {
                        holder.menuImageView.visibility = View.GONE
                    }
                }
            } else {
                holder.menuImageView.visibility = View.GONE
                mediaUrl = item.url?.get(0).toString()
            }
            // The image is decoded as a bitmap at a square of AppConstants.profileDetail, shows a
            // tenth-size thumbnail first, keeps the fetched data on disk and skips the fade-in.
            Glide.with(activity!!).asBitmap()
                .override(AppConstants.profileDetail, AppConstants.profileDetail)
                .load(mediaUrl).thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(activity!!.resources.getDrawable(R.drawable.place_holder_image))
                .dontAnimate().into(holder.stories_bg_imageview)
        } else if (item.sharedWallData != null && item.sharedWallData!!.url != null && item.sharedWallData!!.url!!.size > 0) {
            holder.payloadTextView.visibility = View.GONE
            val mediaUrl = item.sharedWallData?.url?.get(0).toString()
            if (mediaUrl.isNotEmpty() && MediaHelpers.getFileTypeFromURL(mediaUrl).equals("video")) {
                holder.menuImageView.visibility = View.GONE
            }
            Glide.with(activity!!).asBitmap()
                .override(AppConstants.profileDetail, AppConstants.profileDetail)
                .load(mediaUrl).thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(activity!!.resources.getDrawable(R.drawable.place_holder_image))
                .dontAnimate().into(holder.stories_bg_imageview)
        } else {
            // Cancels any load still pending for this recycled view so that an older request
            // cannot fill a text tile, then blanks the image.
            Glide.with(activity!!).clear(holder.stories_bg_imageview)
            holder.stories_bg_imageview.setImageDrawable(null)
            if (item.sharedWallData != null) {
                holder.payloadTextView.visibility = View.VISIBLE
                // The shared post's payload is preferred, and the post's own payload is used when
                // it is null.
                holder.payloadTextView.text = if (item.sharedWallData?.payload != null) item.sharedWallData?.payload else item.payload.toString()
            } else {
                holder.payloadTextView.visibility = View.VISIBLE
                holder.payloadTextView.text = item.payload.toString()
            }
        }

        // The position is captured at bind time. The listener is put in the shared companion field
        // for the call and cleared again afterward.
        holder.stories_bg_imageview.setOnClickListener {
            mClickListener = btnlistener
            mClickListener?.onBtnClick(position, item, holder.stories_bg_imageview)
            mClickListener = null
        }
    }

    override fun getItemCount(): Int {
        return wallPostList.size
    }

}
