/*
 * Shows a list of FriendUser rows in a RecyclerView, each with an avatar, an optional badge, a
 * name, an @handle and a highlight when the row is selected. onBindViewHolder first has the holder
 * look up its views, then fills them and sets up taps based on the host activity's fromType. When
 * fromType is "1", a row tap hands the friend to selectAllforForwarded. Otherwise, row and name
 * taps open FeedsUserChatListDetail and an avatar tap opens ProfileActivity. filterList swaps the
 * backing list and redraws every row.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FriendUser
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.ForwardedChatFriendsList
import com.chat.pickzon.app.utils.WhatsappStatusCircle
import com.chat.pickzon.core.SessionManager

class FriendListAdapter(
    var activity: FragmentActivity?,
    var friendList: ArrayList<FriendUser>
) : RecyclerView.Adapter<FriendListAdapter.FriendViewHolder>() {

    /**
     * Keeps the caller's list as the backing list instead of copying it, so later changes the
     * caller makes to that list show up on the next rebind; notifyDataSetChanged redraws all rows.
     */
    fun filterList(filterllist: ArrayList<FriendUser>) {
        friendList = filterllist
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.feed_friend_list, parent, false)
        return FriendViewHolder(v)
    }

    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        // bindItems must run first: the holder's view fields stay null until it looks them up, and
        // the non-null assertions below depend on that.
        val friends = friendList[position]
        holder.bindItems(friends)
        // Selected friends get the selected_chat colour; all others are set to transparent, so a
        // recycled row never keeps a highlight from an earlier item.
        holder.relative_layout_main!!.setBackgroundColor(
            if (friendList[position].isSelected) ContextCompat.getColor(
                activity!!.applicationContext, R.color.selected_chat
            ) else Color.TRANSPARENT
        )
        // A celebrity value above 0 is passed to MediaHelpers to set the badge; a value of 0 or
        // below hides the badge.
        if (friendList[position].celebrity > 0){
            MediaHelpers.setUserBadgeStatus(friendList[position].celebrity, holder.verifyImageView)
        } else {
            holder.verifyImageView!!.visibility = View.GONE
        }

        // The display name is only shown when the user also has a handle
        holder.nameTextView!!.visibility = View.GONE
        if (!friendList[position].tiktokname.isNullOrEmpty()) {
            holder.nameTextView!!.visibility = View.VISIBLE
            holder.nameTextView?.text = friendList[position].name
        }

        if (!friendList[position].tiktokname.isNullOrEmpty()) {
            holder.pickzonId!!.visibility = View.VISIBLE
            holder.pickzonId!!.text = "@" + friendList[position].tiktokname
        } else {
            holder.pickzonId!!.visibility = View.GONE
        }

        // For a non-empty avatar path, every "./" in the trimmed path is replaced with the media
        // base URL, and the image is loaded at 150x150 with a placeholder. No load starts when
        // activity is null.
        val stitle = friendList[position].profilePic
        if (stitle != null && stitle != "") {
            if (activity != null) {
                val requestOp = Glide.with(activity!!).load(
                    stitle.trim().replace("./", "https://media.example/"
                    )).override(150, 150)
                        .placeholder(R.drawable.ic_profile_placeholder)
                requestOp.into(holder.profile_imageview!!)
            }
        } else {
            // A null or empty path shows the placeholder directly, without Glide.
            holder.profile_imageview?.setImageDrawable(
                activity!!.resources.getDrawable(R.drawable.ic_profile_placeholder)
            )
        }
        // In forward mode a tap on the row selects the friend
        if ((activity as ForwardedChatFriendsList).fromType == "1") {
            // The listeners read friendList using the position captured when the row was bound.
            holder.relative_layout_main!!.setOnClickListener { vell ->
                if (activity is ForwardedChatFriendsList) {
                    (activity as ForwardedChatFriendsList).selectAllforForwarded(friendList[position])
                }
            }
        }
        if ((activity as ForwardedChatFriendsList).fromType != "1") {
            // A row tap is passed on to the name view's click handler, so tapping the row and
            // tapping the name both open the chat.
            holder.relative_layout_main!!.setOnClickListener { vel ->
                holder.nameTextView!!.performClick()
            }

            holder.nameTextView?.setOnClickListener { vel ->
                val intent =
                    Intent(activity, FeedsUserChatListDetail::class.java)
                if (activity is ForwardedChatFriendsList) {
                    ApiRequestUtils.isbackEnable = true
                }
                // The chat screen gets the current session user as "from" and the friend's id as
                // "to".
                intent.putExtra(
                    "from",
                    SessionManager.getInstance(activity).currentUserID
                )
                intent.putExtra("to", friendList[position].id)
                intent.putExtra(
                    "userName",
                    friendList[position].name
                )

                // The picture is rewritten the same way as for the avatar load; a null picture is
                // sent as an empty string.
                if (friendList[position].profilePic != null) {
                    intent.putExtra(
                        "userPic",
                        friendList[position].profilePic!!.trim().replace(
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

            // An avatar tap opens the friend's profile, identified by msisdn and id.
            holder.profile_imageview?.setOnClickListener { vel ->
                val intent =
                    Intent(activity, ProfileActivity::class.java)
                intent.putExtra("followed_msiden", friendList[position].msisdn)
                intent.putExtra("followed_Id", friendList[position].id)
                activity?.startActivity(intent)
            }
        }


    }

    override fun getItemCount(): Int {
        // The count follows whichever list filterList last set.
        return friendList.size
    }

    /**
     * The view fields stay null until bindItems fills them; they are looked up again on every
     * bind.
     */
    class FriendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameTextView: TextView? = null
        var pickzonId: TextView? = null
        var whatsappStatusCircle: WhatsappStatusCircle? = null
        var verifyImageView: ImageView? = null
        var relative_layout_main: RelativeLayout? = null
        var progress_bar: ProgressBar? = null
        var profile_imageview: ImageView? = null

        /**
         * Only looks up the views; the FriendUser argument is not read here.
         */
        fun bindItems(friendList: FriendUser) {
            nameTextView = itemView.findViewById<View>(R.id.nameTextView) as TextView
            profile_imageview = itemView.findViewById<View>(R.id.profile_imageview) as ImageView

            relative_layout_main = itemView.findViewById(R.id.relative_layout_main)

            verifyImageView = itemView.findViewById<View>(R.id.verifyImageView) as ImageView
            pickzonId = itemView.findViewById<View>(R.id.pickzonId) as TextView
        }

    }


}
