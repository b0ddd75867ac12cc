/*
 * Shows a profile's posts as a grid of image tiles, with submitted lists diffed by post id and
 * then by equality. Each row picks one source in order: first thumbnail, then first media url,
 * then the shared post's first url, and finally plain text payload. A view count badge and a video
 * badge are shown only when their data is present. Tile clicks reach btnlistener through the
 * companion field, set and cleared around each call.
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
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.core.CoreController
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class ProfileFeedsAdapter2(
    var context: Context?, val btnlistener: ProfileFeedsAdapter2.ItemClickListener
) : ListAdapter<FeedPost2, ProfileFeedsAdapter2.ProfileViewHolder>(PostDiffCallback()) {



    /**
     * Caps decoding at a square of the shared height, so grid tiles never decode full-size images.
     */
    val requestOptions: RequestOptions

    companion object {
        var mClickListener: ItemClickListener? = null
        /**
         * Computed once when the companion loads, from CoreController.mcontext, and shared by
         * every adapter instance.
         */
        var height = CoreController.mcontext.resources.getDimension(R.dimen._90sdp).toInt()


    }

    init {
        requestOptions = RequestOptions().override(height, height)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_profile_feeds, parent, false)
        return ProfileViewHolder(itemView)
    }

    // Bind data to ViewHolder
    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val item = getItem(position)
        // Both badges are hidden first because recycled holders keep the previous row's
        // visibility.
        holder.menuImageView.visibility = View.GONE
        holder.viewRelative.visibility = View.GONE
        if (!item.viewCount.isNullOrEmpty()) {
            holder.viewRelative.visibility = View.VISIBLE
            holder.view_txt.text = item.viewCount
        }
        // url must be non-null; an empty list falls through to the shared-post or text branch.
        if (item.url!!.size > 0) {
            holder.payloadTextView.visibility = View.GONE
            val url: String
            if (!item.thumbUrl.isNullOrEmpty()) {
                if (item.thumbUrl!![0] != null) {
                    url = item.thumbUrl!![0].toString()
                    if (item.url != null && item.url!![0] != null && !item.url!![0]!!.isBlank()) {
                        // The video badge appears only when a thumbnail exists and the first url
                        // is typed "video", e.g. thumb present plus a video url shows it, an image
                        // url does not.
                        if (MediaHelpers.getFileTypeFromURL(item.url!![0].toString()) == "video") {
                            holder.menuImageView.visibility = View.VISIBLE
                        }
                    }
                } else {
                    url = ""
                }
            } else {
                // Result is only checked, never used
                if (item.url!![0] != null) {
                    item.url!![0] as String
                }
                holder.menuImageView.visibility = View.GONE

                // With no thumbnails, the first media url itself is loaded as the tile.
                url = item.url!![0].toString()
            }

            // The image loads only while context is set.
            if (context != null) {
                // A 10% thumbnail shows first, and DATA caches the source bytes so later resizes
                // reuse them.
                Glide.with(context!!).asDrawable().apply(requestOptions).load(url)
                    .thumbnail(0.1f)
                    .diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop()
                    .placeholder(context!!.resources.getDrawable(R.drawable.place_holder_image))
                    .into(holder.stories_bg_imageview)
            }
            holder.progress_bar.visibility = View.GONE
        } else {
            // Posts with no own media that share a post with media show the shared post's first
            // url.
            if (item.sharedWallData != null && item.sharedWallData?.url != null && item.sharedWallData?.url!!.size > 0) {
                holder.payloadTextView.visibility = View.GONE
                val textMessage = item.sharedWallData?.url!![0]
                if (textMessage != null) {
                    val roundImage = item.sharedWallData?.url!![0].toString()
                    Glide.with(context!!).load(roundImage)
                        .into(holder.stories_bg_imageview)
                }
            } else {
                holder.payloadTextView.visibility = View.VISIBLE
                // Clearing the request and drawable stops a recycled row from showing an older
                // image behind the text.
                Glide.with(holder.stories_bg_imageview).clear(holder.stories_bg_imageview)
                holder.stories_bg_imageview.setImageDrawable(null)
                // The shared post's payload is preferred over the post's own.
                if (item.sharedWallData?.payload != null) holder.payloadTextView.text = item.sharedWallData?.payload
                else
                    holder.payloadTextView.text = item.payload.toString()
            }
        }


        holder.stories_bg_imageview.setOnClickListener {
            // Stored in the companion only while the click is being delivered.
            mClickListener = btnlistener
            // The position is read at click time, so it follows moves after binding; NO_POSITION
            // while the row is being removed skips the call.
            val currentPosition = holder.adapterPosition
            if (mClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                mClickListener!!.onBtnClick(currentPosition, item, holder.stories_bg_imageview)
            }
            mClickListener = null
        }

    }

    interface ItemClickListener {
        fun onBtnClick(position: Int, item: FeedPost2, stories_bg_imageview: View)
    }

    class PostDiffCallback : DiffUtil.ItemCallback<FeedPost2>() {
        override fun areItemsTheSame(
            oldItem: FeedPost2, newItem: FeedPost2
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: FeedPost2, newItem: FeedPost2
        ): Boolean =
            oldItem == newItem
    }

    /**
     * Looks up each child view once per inflated row so binding avoids repeated findViewById
     * calls.
     */
    class ProfileViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var stories_bg_imageview: ImageView = itemView.findViewById(R.id.stories_bg_imageview)
        var payloadTextView  : TextView =   itemView.findViewById(R.id.payloadTextView)
        var progress_bar  : ProgressBar =  itemView.findViewById(R.id.progress_bar)
        var menuImageView: ImageView = itemView.findViewById(R.id.menuImageView)
        var viewRelative: RelativeLayout = itemView.findViewById(R.id.viewRelative)
        var view_txt: TextView = itemView.findViewById(R.id.view_txt)
    }

}
