/*
 * Shows a user's feed posts as image or text tiles, with ListAdapter diffing lists through
 * DiffCallback. onBindViewHolder picks each tile's content in order: the post's thumbnail or first
 * media URL; otherwise the first URL of a shared post; otherwise the shared post's text; otherwise
 * the post's own text. It also shows the view count when there is one. A tap on the image reports
 * the current position and the bound post to btnlistener.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.core.CoreController
import unnamed.UiHelpers
import com.bumptech.glide.request.RequestOptions

class ProfileFeedAdapter(var context: Context?, val btnlistener: OnBtnClickListener) :
    ListAdapter<FeedPost2, ProfileFeedAdapter.StoryViewHolder>(DiffCallback()) {
    interface OnBtnClickListener {
        fun onBtnClick(position: Int, item: FeedPost2?, view: View?)
    }

    val requestOptions: RequestOptions

    init {
        // Images from the post's own media are decoded at height by height pixels.
        requestOptions = RequestOptions().override(height, height)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val parentt = UiHelpers.inflateLayoutFromParent(parent, "parent", R.layout.row_profile_feeds, parent, false)
        return StoryViewHolder(parentt)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val item = getItem(position)
        // Reset first because views are recycled; the count row shows only for a non-empty
        // viewCount.
        holder.viewRelative.visibility = View.GONE
        if (!item!!.viewCount.isNullOrEmpty()) {
            holder.viewRelative.visibility = View.VISIBLE
            holder.view_txt.text = item.viewCount
        }
        // url must be non-null here; posts with at least one URL take this branch.
        if (item.url!!.size > 0) {
            holder.payloadTextView.visibility = View.GONE

            // The first thumbnail is preferred. A null list, an empty list or an empty first entry
            // falls back to the first URL from urlAt.
            var imgUrl = if(item.thumbUrl!=null && item.thumbUrl!!.isNotEmpty()){
                if(item.thumbUrl!![0].isNullOrEmpty()){
                    (androidx.appcompat.widget.OutlinedExpressions.urlAt(item, 0) as String).toString()
                }else{
                    item.thumbUrl!![0].toString()
                }
            }else{
                (androidx.appcompat.widget.OutlinedExpressions.urlAt(item, 0) as String).toString()
            }
            if(context!=null) {
                // The thumbnail(0.1f) call loads a tenth-size preview first, the DATA strategy
                // disk-caches the fetched source, and centerCrop fills the tile.
                UiHelpers.buildGlideRequest(context!!, context!!)
                    .apply(requestOptions)
                    .load(imgUrl)
                    .thumbnail(0.1f)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                    .centerCrop()
                    .placeholder(context!!.resources.getDrawable(R.drawable.place_holder_image))
                    .into(holder.stories_bg_imageview!!)
            }
            holder.progress_bar.visibility=View.GONE
        } else {

            // A shared post's first URL is loaded without requestOptions or a placeholder.
            if(item.sharedWallData!=null && item.sharedWallData?.url!=null && item.sharedWallData?.url!!.size>0){
                holder.payloadTextView.visibility = View.GONE
                var url = item.sharedWallData?.url?.get(0).toString()
                Glide
                    .with(context!!)
                    .load(url).into(holder.stories_bg_imageview!!)
            }
            else if (item.sharedWallData != null && item.sharedWallData!!.payload != null) {
                // Clearing the request and the drawable stops a recycled tile from showing an
                // earlier image behind the text.
                Glide.with(holder.stories_bg_imageview).clear(holder.stories_bg_imageview)
                holder.stories_bg_imageview.setImageDrawable(null)
                holder.payloadTextView.visibility = View.VISIBLE
                holder.payloadTextView.text = if(item.sharedWallData!=null)item.sharedWallData!!.payload else null
            }else{
                Glide.with(holder.stories_bg_imageview).clear(holder.stories_bg_imageview)
                holder.stories_bg_imageview.setImageDrawable(null)
                holder.payloadTextView.visibility = View.VISIBLE
                holder.payloadTextView.text = item.payload.toString()

            }
        }
        holder.stories_bg_imageview!!.setOnClickListener {
            // Also stores the listener in the companion, which all instances share.
            mClickListener = btnlistener
            // The position is read at tap time, so it follows later list changes. NO_POSITION
            // means the row has no current position, and the tap is dropped.
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            btnlistener.onBtnClick(currentPosition, item, holder.stories_bg_imageview)
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<FeedPost2>() {
        override fun areItemsTheSame(oldItem: FeedPost2, newItem: FeedPost2): Boolean {
            // Same id means the same post; equals then decides whether the tile must rebind.
            return oldItem.id == newItem.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: FeedPost2, newItem: FeedPost2): Boolean {
            return oldItem == newItem
        }
    }

    class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var stories_bg_imageview: ImageView = itemView.findViewById<View>(R.id.stories_bg_imageview) as ImageView
        var payloadTextView: TextView = itemView.findViewById<View>(R.id.payloadTextView) as TextView
        var progress_bar: ProgressBar = itemView.findViewById<View>(R.id.progress_bar) as ProgressBar
        var viewRelative: RelativeLayout = itemView.findViewById(R.id.viewRelative)
        var view_txt: TextView = itemView.findViewById(R.id.view_txt)

    }

    companion object {
        /**
         * Read from CoreController.mcontext when the companion is first used, which the first
         * instance's init triggers, so that context must already be set.
         */
        var height = CoreController.mcontext.resources.getDimension(R.dimen._90sdp).toInt()
        var mClickListener: OnBtnClickListener? = null
    }
}
