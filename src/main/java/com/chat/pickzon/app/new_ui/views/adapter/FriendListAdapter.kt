/*
 * Shows friends as RecyclerView rows with a name and a profile picture, and opens other screens
 * when a row is tapped. onBindViewHolder first lets the holder's bindItems look up its views and
 * set the name. It then loads the picture into the view that bindItems stored and attaches the
 * click handlers. A tap on the picture starts ProfileActivity and a tap on the name starts
 * FeedChatDetailsActivity, both with extras read from the friend at that position. filterList
 * swaps the whole backing list and redraws every row.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FriendUser
import com.chat.pickzon.app.new_ui.views.activitys.FeedChatDetailsActivity
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.utils.WhatsappStatusCircle
import com.chat.pickzon.core.SessionManager

class FriendListAdapter(var activity: FragmentActivity?, var friendList: ArrayList<FriendUser>) : RecyclerView.Adapter<FriendListAdapter.FriendViewHolder>() {

    /**
     * Keeps the passed list itself as the backing list, so getItemCount and every later bind read
     * from it; notifyDataSetChanged is needed because no per-item change is reported.
     */
    fun filterList(filterllist: ArrayList<FriendUser>) {
        friendList = filterllist
        notifyDataSetChanged()
    }

    class FriendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var nameTextView: TextView? = null
        var profile_imageview: ImageView? = null
        var progress_bar: ProgressBar? = null
        var whatsappStatusCircle: WhatsappStatusCircle? = null

        /**
         * Looks up the views again on each bind and stores them on the holder; onBindViewHolder
         * reads profile_imageview right after this call, so it must run first.
         */
        fun bindItems(friendList: FriendUser) {
            nameTextView = itemView.findViewById<View>(R.id.nameTextView) as TextView
            profile_imageview = itemView.findViewById<View>(R.id.profile_imageview) as ImageView

            nameTextView?.text = friendList.name
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.feed_friend_list, parent, false)
        return FriendViewHolder(view)
    }

    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {

        holder.bindItems(friendList[position])

        if (friendList[position].profilePic != null && !friendList[position].profilePic.equals("", false)) {
            activity?.let {
                // The path is trimmed and every "./" in it is replaced by the media host; the
                // image is resized to 150 by 150 and shows the default icon while loading.
                Glide.with(it).load(friendList[position].profilePic!!.trim().toString().replace("./", "https://media.example/")).override(150, 150).placeholder(R.drawable.ic_default_profile_icon).into(holder.profile_imageview!!)
            }
        } else {
            // Resets the picture for an empty or null path, since a recycled holder would
            // otherwise keep the previous friend's image.
            if (holder.profile_imageview != null) holder.profile_imageview!!.setImageDrawable(activity!!.resources.getDrawable(R.drawable.ic_default_profile_icon))
        }

        holder.profile_imageview?.setOnClickListener { view -> openProfile(position, view) }
        holder.nameTextView?.setOnClickListener { view -> openChatDetails(position, view) }

    }

    override fun getItemCount(): Int {
        return friendList.size
    }

    private  fun openChatDetails(position: Int, view: View){
        val intent = Intent(activity, FeedChatDetailsActivity::class.java)
        intent.putExtra("from", SessionManager.getInstance(activity).currentUserID)
        intent.putExtra("to", friendList[position].id)
        intent.putExtra("userName", friendList[position].name)

        // A null picture is sent as an empty string, while a non-null one gets the same rewrite as
        // the row image.
        if (friendList[position].profilePic != null) {
            intent.putExtra(
                "userPic", friendList[position].profilePic!!.trim().toString().replace(
                    "./",
                    "https://media.example/"
                )
            )
        } else {
            intent.putExtra("userPic", "")
        }

        intent.putExtra("type", 0)
        intent.putExtra("noti_type", "")
        activity?.startActivity(intent)
    }

    private fun openProfile(position: Int, view: View) {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("followed_msiden", friendList[position].msisdn)
        intent.putExtra("followed_Id", friendList[position].id)
        activity?.startActivity(intent)
    }
}
