/*
 * Shows friend suggestions in a RecyclerView, one card per FriendProfile, with a photo, a name, a
 * subtitle line, a badge and two action cards. onBindViewHolder picks the subtitle: a
 * mutual-friend count with a stack of their pictures when any exist, otherwise the job profile,
 * home town or name. Tapping the name or photo opens ProfileActivity with the user's name, msisdn
 * and id as extras. The connect and remove cards go to the OnBtnClickListener given at
 * construction, through the companion's shared mClickListener slot, which is set just before each
 * call and cleared after it.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.com.stackimageview.customviews.StackImageView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.widget.CircleImageView
import com.bumptech.glide.request.RequestOptions

class FriendSuggestionAdapter2(
    var context: Context?,
    var friendSuggestionList: ArrayList<FriendProfile>,
    val btnlistener: OnBtnClickListener
) : RecyclerView.Adapter<FriendSuggestionAdapter2.FriendViewHolder>() {

    val requestOptions = RequestOptions()

    /**
     * Looks up each row view once, when the holder is created; the casts throw if the row layout
     * lacks an id or uses another view type, for example if the image view is not a
     * CircleImageView.
     */
    class FriendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var stories_bg_imageview: ImageView = itemView.findViewById<View>(R.id.image) as CircleImageView
        var txt_name: TextView = itemView.findViewById<View>(R.id.txt_name) as TextView
        var txt_pickzonId: TextView = itemView.findViewById<View>(R.id.txt_pickzonId) as TextView
        var cardConnect: CardView = itemView.findViewById<View>(R.id.cardConnect) as CardView
        var cardRemove: CardView = itemView.findViewById<View>(R.id.cardRemove) as CardView
        var stackImageView: StackImageView = itemView.findViewById<View>(R.id.stackImageView) as StackImageView
        var followerUserName: TextView = itemView.findViewById<View>(R.id.followerUserName) as TextView
        var verifyImageView: ImageView = itemView.findViewById<View>(R.id.verifyImageView) as ImageView

    }

    /**
     * The view passed in is always either cardConnect or cardRemove, so one callback can tell the
     * two actions apart by comparing it.
     */
    interface OnBtnClickListener {
        fun onBtnClick(position: Int, item: FriendProfile, view: View)
    }

    /**
     * Builds the same intent as the image handler, with extras keyed firstname, followed_msiden
     * and followed_Id; a null context makes the !! throw.
     */
    private fun onProfileNameClick(item: FriendProfile, view: View) {
        val intent = Intent(context, ProfileActivity::class.java)
        intent.putExtra("firstname", item.name)
        intent.putExtra("followed_msiden", item.msisdn)
        intent.putExtra("followed_Id", item.id)
        context!!.startActivity(intent)
    }

    private fun onProfileImageClick(item: FriendProfile, view: View) {
        val intent = Intent(context, ProfileActivity::class.java)
        intent.putExtra("firstname", item.name)
        intent.putExtra("followed_msiden", item.msisdn)
        intent.putExtra("followed_Id", item.id)
        context!!.startActivity(intent)
    }

    /**
     * The listener sits in the shared companion slot only for the length of this call, so the slot
     * is null between clicks; holder.cardConnect is the same view that received the click.
     */
    private fun onCardConnectClick(
        position: Int,
        item: FriendProfile,
        holder: FriendViewHolder,
        view: View
    ) {
        mClickListener = btnlistener
        mClickListener?.onBtnClick(position, item, holder.cardConnect)
        mClickListener = null
    }
    private fun onCardRemoveClick(position: Int, item: FriendProfile, holder: FriendViewHolder, view: View) {
        mClickListener = btnlistener
        mClickListener?.onBtnClick(position, item, holder.cardRemove)
        mClickListener = null
    }

    /**
     * attachToRoot is false so the RecyclerView attaches the row itself while the parent still
     * supplies its layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_friends_suggestion_vertical, parent, false)
        return FriendViewHolder(view)
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        val item = friendSuggestionList[position]

        // Each optional view is hidden first because holders are recycled; without this a row
        // could keep the mutual-friend stack, subtitle or badge of the profile it showed before.
        holder.stackImageView.visibility = View.GONE
        holder.txt_pickzonId.visibility = View.GONE
        holder.followerUserName.visibility = View.GONE
        holder.verifyImageView.visibility = View.GONE

        holder.stackImageView.setCountDimen(2)
        holder.stackImageView.setCountBgColor(ContextCompat.getColor(context!!, R.color.white))
        holder.stackImageView.setCountBorderColor(ContextCompat.getColor(context!!, R.color.white))
        holder.stackImageView.setCountTextSize(14)
        var mutualFriend = friendSuggestionList[position].mutualFriend
        // A null or empty mutualFriend list falls through to the profile-text
        // fallback.
        if (!mutualFriend.isNullOrEmpty()) {
            holder.stackImageView.visibility = View.VISIBLE
            holder.followerUserName.visibility = View.VISIBLE
            // A count of 0 or 1 takes the singular form, so 1 reads "1 mutual friend" and 3 reads
            // "3 mutual friends".
            if (friendSuggestionList[position].mutualFriendCount.toInt() <= 1) {
                holder.followerUserName.text =
                    "${friendSuggestionList[position].mutualFriendCount} mutual friend"
            } else {
                holder.followerUserName.text =
                    "${friendSuggestionList[position].mutualFriendCount} mutual friends"
            }
            val mutualFriendList: ArrayList<String> = ArrayList()

            // Relative picture paths are resolved against the service host
            for (i in 0 until friendSuggestionList[position].mutualFriend!!.size) {
                mutualFriendList.add(
                    "${friendSuggestionList[position].mutualFriend!![i].profilePic}"
                        .replace("./", "https://apps.social.example/")
                )
            }
            Log.i("imageLists", "" + mutualFriendList.size)
            if (mutualFriendList.size > 0)
                holder.stackImageView.setImageLists(mutualFriendList)
        } else {
            AppLogger.d("FriendssIf", "YesElse")
            // Fallback order: the job profile unless it is empty or exactly "Others", then
            // livesIn, then name; if all are empty the subtitle stays hidden.
            if (!friendSuggestionList[position].jobProfile.isNullOrEmpty() && friendSuggestionList[position].jobProfile != "Others") {
                holder.txt_pickzonId.visibility = View.VISIBLE
                holder.txt_pickzonId.text = friendSuggestionList[position].jobProfile.toString()

            } else if (!friendSuggestionList[position].livesIn.isNullOrEmpty()) {
                holder.txt_pickzonId.visibility = View.VISIBLE
                holder.txt_pickzonId.text = friendSuggestionList[position].livesIn.toString()
            } else if (!friendSuggestionList[position].name.isNullOrEmpty()) {
                holder.txt_pickzonId.visibility = View.VISIBLE
                holder.txt_pickzonId.text = friendSuggestionList[position].name.toString()
            }
        }


        // The picture path is trimmed and given the host prefix, then loaded into the avatar along
        // with the user id and the "likefrom" tag; with a null context nothing is loaded.
        if (!friendSuggestionList[position].profilePic.isNullOrEmpty()) {
            context?.apply {
                val imgUrl = friendSuggestionList[position].profilePic!!.trim()
                    .toString()
                    .replace("./", "https://apps.social.example/")
                PickzonAppUtils.loadDefaultImage(
                    this,
                    imgUrl,
                    holder.stories_bg_imageview,
                    friendSuggestionList[position].id,
                    "likefrom"
                )

            }

        } else {
            // The placeholder is set explicitly so a recycled avatar does not keep the previous
            // profile's picture.
            holder.stories_bg_imageview.setImageDrawable(
                context!!.resources.getDrawable(
                    R.drawable.ic_profile_placeholder
                )
            )
        }

        // Only celebrity values above zero are passed to MediaHelpers.setUserBadgeStatus; zero,
        // negative or null values leave the badge hidden.
        if (friendSuggestionList[position].celebrity != null) {
            if (friendSuggestionList[position].celebrity?.toInt()!! > 0) {
                MediaHelpers.setUserBadgeStatus(
                    friendSuggestionList[position].celebrity!!.toInt(),
                    holder.verifyImageView
                )
            } else {
                holder.verifyImageView.visibility = View.GONE
            }
        } else
            holder.verifyImageView.visibility = View.GONE

        holder.txt_name.text = item.tiktokname
        // The subtitle is overwritten only when no fallback made it visible, so a chosen job
        // profile or town is never replaced by the name.
        if (holder.txt_pickzonId.visibility != View.VISIBLE) holder.txt_pickzonId.text = item.name
        holder.txt_name.setOnClickListener { view -> onProfileNameClick(item, view) }
        holder.stories_bg_imageview.setOnClickListener { view -> onProfileImageClick(item, view) }

        // The handler receives the position captured at this bind, not the holder's current
        // adapter position.
        holder.cardConnect.setOnClickListener { view -> onCardConnectClick(position, item, holder, view) }

        holder.cardRemove.setOnClickListener { view -> onCardRemoveClick(position, item, holder, view) }
    }

    override fun getItemCount() = friendSuggestionList.size


    companion object {
        /**
         * Shared by every adapter instance; it is non-null only while a card click is being
         * dispatched.
         */
        var mClickListener: FriendSuggestionAdapter2.OnBtnClickListener? = null

    }
}
