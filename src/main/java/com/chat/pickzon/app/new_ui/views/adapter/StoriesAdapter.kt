/*
 * Shows each WallStatus as a story tile: onBindViewHolder has the holder look up its views, loads
 * the first status image, sets a ring from seen and total counts, and wires the taps. An entry
 * whose id is "no_status" is drawn as the add-your-story tile. The current user's own entry gets a
 * coloured ring, the add button and the label Your Story. Taps go to three companion helpers. A
 * tile opens DemoStatusPlayActivity with the whole list, the placeholder tile at position 0 opens
 * the picker, and the add button reports to the StoryActionListener held in the companion.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.imagepicker.MainActivity
import com.chat.pickzon.app.new_ui.model_class.WallStatus
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.activitys.DemoStatusPlayActivity
import com.chat.pickzon.app.utils.WhatsappStatusCircle
import com.chat.pickzon.core.SessionManager
import java.util.ArrayList

/**
 * wallStatusList is read by position on every bind and is also passed whole to the player, so any
 * change to it needs a matching notify call to keep rows and data in step.
 */
class StoriesAdapter(
    var activity: FragmentActivity?,
    var wallStatusList: ArrayList<WallStatus>,
    val btnlistener: StoryActionListener
) :
    RecyclerView.Adapter<StoriesAdapter.StoryViewHolder>() {

    interface StoryActionListener {
        /**
         * Receives the bound position and item when a row's add button is tapped.
         */
        fun onBtnClick(position: Int, wallStatus: WallStatus?)
    }

    companion object {
        var mClickListener: StoryActionListener? = null

        private fun onStoryItemClick(
            adapter: StoriesAdapter,
            wallStatus: WallStatus,
            position: Int,
            view: View
        ) {
            // The position travels as a String, not an Int, so the receiving activity has to read
            // it with getStringExtra.
            val i = Intent(adapter.activity, DemoStatusPlayActivity::class.java)
            i.putExtra("Wallstatus", wallStatus)
            i.putExtra("alldata", adapter.wallStatusList)
            i.putExtra("playedposition", position.toString())
            adapter.activity?.startActivity(i)
        }

        private fun onStatusButtonClick(
            position: Int,
            wallstatus: WallStatus,
            view: View
        ) {
            // Does nothing while no listener has been set; position and item are the values
            // captured when the row was bound.
            if (mClickListener != null) mClickListener!!.onBtnClick(
                position,
                wallstatus
            )
        }

        private fun onAddStoryClick(position: Int, adapter: StoriesAdapter, view: View) {
            // Only the first item opens the picker for a new story
            if (position == 0) {
                val intent = Intent(adapter.activity, MainActivity::class.java)
                intent.putExtra(
                    "feed_type",
                    "status_image"
                )
                adapter.activity?.startActivity(intent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.explore_stories_item_layout, parent, false)
        return StoryViewHolder(
            v
        )
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        // bindItems runs findViewById again on every bind, and the holder's view fields are only
        // filled after it returns, so the lines below depend on this call coming first.
        holder.bindItems(wallStatusList[position])
        val wallstatus = wallStatusList[position]
        // The listener lives in the companion, so every adapter instance shares it; a button tap
        // points it back at this adapter's listener before the click is delivered.
        mClickListener = btnlistener
        // The match is case-sensitive, so only the exact id "no_status" takes the add-story
        // branch; any other id, null included, is treated as a user's real stories.
        if (!wallstatus.id.equals("no_status", ignoreCase = false)) {
            if (holder.nameTextView != null) holder.nameTextView!!.text =
                wallstatus.userInfo?.tiktokname
            // Relative media paths are resolved against the media host
            if (wallstatus.status?.get(0)?.thumbnail == null
                || wallstatus.status?.get(0)?.thumbnail!!.isEmpty()
            ) {
                // With no thumbnail, the first status's media path is loaded instead. Only when
                // both are missing does the tile show the placeholder, and in that case the
                // progress bar is left as it was.
                if (wallstatus.status?.get(0)?.media != null) {
                    activity?.let {
                        MediaHelpers.loadSmallProfileImageStories(
                            it,
                            wallstatus.status?.get(0)?.media!!.trim().replace("./","https://media.example/"),
                            holder.stories_bg_imageview!!,
                            "feedstatus",
                            wallstatus.status?.get(0)?.statusId
                        )
                    }

                    holder.progress_bar?.visibility = View.GONE
                } else {
                    if (holder.stories_bg_imageview != null) holder.stories_bg_imageview!!.setImageDrawable(
                        activity!!.resources
                            .getDrawable(R.drawable.ic_profile_placeholder)
                    )
                }
            } else {
                activity?.let {
                    MediaHelpers.loadSmallProfileImageStories(
                        it,
                        wallstatus.status?.get(0)?.thumbnail!!.trim().replace("./","https://media.example/"),
                        holder.stories_bg_imageview!!,
                        "feedstatus",
                        wallstatus.status?.get(0)?.statusId
                    )
                }
                holder.progress_bar?.visibility = View.GONE
            }
            // Counts seen statuses for the ring: three statuses where two have isSeen == 1 give
            // total 3 and viewed 2. Any other isSeen value, null included, counts as unseen.
            val total = wallstatus.status?.size
            val totalSize = wallStatusList[position].status?.size!!
            var viewed = 0
            for (i in 0 until totalSize) {
                val isSeen = wallStatusList[position].status?.get(i)?.isSeen
                if (isSeen == 1) viewed++
            }
            holder.whatsappStatusCircle!!.setTotal(total!!)
            holder.whatsappStatusCircle!!.setViewed(viewed)
            // Forces the ring to redraw with the counts just set.
            holder.whatsappStatusCircle!!.invalidate()
            // The own entry is found by comparing the user id with the session's current user id;
            // its label overrides the name set above.
            if (wallStatusList[position].userInfo?.id
                    .equals(
                        SessionManager.getInstance(activity).currentUserID,
                        ignoreCase = false
                    )
            ) {
                holder.whatsappStatusCircle!!.setColor()
                holder.add_story_main_imageview?.visibility = View.VISIBLE
                if (holder.nameTextView != null) holder.nameTextView!!.text = "Your Story"
            }
                else {
                // Hidden explicitly because a recycled holder may still show the button from an
                // earlier own-story bind.
                holder.add_story_main_imageview?.visibility = View.GONE
            }
            // position and wallstatus are captured at bind time, so the player opens at the item
            // this row last showed.
            holder.stories_bg_imageview?.setOnClickListener { v->
                onStoryItemClick(this,wallstatus,position,v)
            }
        } else {
            // The placeholder entry uses its own thumbnail field rather than the status list. An
            // empty value shows the placeholder drawable, and anything else is loaded by Glide
            // with the placeholder shown until it arrives.
            if (wallstatus.thumbnail!!.isEmpty()) {
                if (holder.stories_bg_imageview != null) holder.stories_bg_imageview!!.setImageDrawable(
                    activity!!.resources
                        .getDrawable(R.drawable.ic_profile_placeholder)
                )
            } else {

                val requestManager = activity?.let { Glide.with(it) }

                requestManager!!
                    .asDrawable()
                    .load(wallstatus.thumbnail)
                    .placeholder(R.drawable.ic_profile_placeholder)
                    .into(holder.stories_bg_imageview!!)

            }

            holder.add_story_main_imageview?.visibility = View.VISIBLE
            // onAddStoryClick ignores the tap unless this placeholder is at position 0.
            holder.stories_bg_imageview?.setOnClickListener {v->
                onAddStoryClick(position,this,v)
            }
            holder.progress_bar?.visibility = View.GONE
            if (holder.nameTextView != null) holder.nameTextView!!.text =
                "Your Story"
        }
        // Wired in both branches, so every row's add button reports through onBtnClick with the
        // item and position captured at bind time.
        holder.add_story_main_imageview?.setOnClickListener { v ->
            mClickListener = btnlistener
            onStatusButtonClick(
                position,
                wallstatus,
                v
            )
        }

    }

    override fun getItemCount(): Int {
        return wallStatusList.size
    }

    /**
     * The fields start null and are filled by bindItems. Each cast throws if the inflated layout
     * lacks that id or holds a different view type.
     */
    class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var nameTextView: TextView? = null
        var pKlivelayout: LinearLayout? = null
        var stories_bg_imageview: ImageView? = null
        var livetextview: TextView? = null
        var whatsappStatusCircle: WhatsappStatusCircle? = null
        var progress_bar: ProgressBar? = null
        var add_story_main_imageview: RelativeLayout? = null
        fun bindItems(wallstatus: WallStatus) {
            nameTextView = itemView.findViewById<View>(R.id.nameTextView) as TextView
            pKlivelayout = itemView.findViewById<View>(R.id.pKlivelayout) as LinearLayout
            stories_bg_imageview = itemView.findViewById<View>(R.id.stories_bg_imageview) as ImageView
            whatsappStatusCircle = itemView.findViewById<View>(R.id.whatsapp_status_circle) as WhatsappStatusCircle
            add_story_main_imageview = itemView.findViewById<View>(R.id.add_story_main_imageview) as RelativeLayout
            livetextview = itemView.findViewById<View>(R.id.livetextview) as TextView
            val add_story_imageview = itemView.findViewById<View>(R.id.add_story_imageview) as ImageView
            progress_bar = itemView.findViewById<View>(R.id.progress_bar) as ProgressBar
        }
    }
}
