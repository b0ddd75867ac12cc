/*
 * Binds a list of suggested contacts to rows showing a profile image, two name lines, and connect
 * and remove cards. A tap on the name or the image opens the profile screen for that contact. A
 * tap on either card goes to the ButtonClickListener passed in. That call is routed through a
 * shared companion field, which is set just before the callback and cleared right after it.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.Contact
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.bumptech.glide.request.RequestOptions

/**
 * Both binding and getItemCount read friendSuggestionList by position, so any change to the list
 * needs a matching notify call to keep rows in step.
 */
class FriendSuggestionAdapter(var context: Context?, var friendSuggestionList: ArrayList<Contact>,
                              val btnlistener: ButtonClickListener) : RecyclerView.Adapter<FriendSuggestionAdapter.FriendViewHolder>() {

    val requestOptions = RequestOptions()

    /**
     * The third argument is the card that was tapped, cardConnect or cardRemove, and it is the
     * only value that tells the two actions apart.
     */
    interface ButtonClickListener {
        fun onBtnClick(position: Int, contact: Contact, cardView: View)
    }

    companion object {
        /**
         * Shared by every adapter instance, and non-null only while a card callback runs, because
         * each click handler assigns it and then resets it to null.
         */
        var mClickListener: ButtonClickListener? = null
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FriendViewHolder {
           val view = LayoutInflater.from(parent.context).inflate(R.layout.row_user_friends_suggestion, parent, false)
        return FriendViewHolder(view)
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: FriendViewHolder, i: Int) {
        val item = friendSuggestionList[i]

        // A null or empty path shows the placeholder, but a blank path such as " " passes this
        // check and is trimmed to "" before loading.
        if ( friendSuggestionList[i].profilePic!=null &&  friendSuggestionList[i].profilePic!="") {
            context?.apply {
                // relative picture paths are resolved against the image server
                val userImage = friendSuggestionList[i].profilePic!!.trim().replace(
                    "./",
                    "https://apps.social.example/"
                )

                // Every "./" in the path is replaced with the server base, so "./u/1.jpg" becomes
                // the base followed by "u/1.jpg", while a path without "./" is passed through
                // unchanged.
                PickzonAppUtils.loadDefaultImage(context!!, userImage, holder.stories_bg_imageview, item.id, "likefrom")
            }

        } else {
            holder.stories_bg_imageview.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_profile_placeholder))
        }
        holder.txt_name.text = item.tiktokname
        holder.txt_pickzonId.text = item.name

        // The name and the image both open the same profile screen, through two methods with
        // identical bodies.
        holder.txt_name.setOnClickListener { view -> openProfileOnTap(item, view) }
        holder.stories_bg_imageview.setOnClickListener { view -> openProfileOnClick(item, view) }

        // The listener captures the position i as it was at bind time, not the holder's current
        // position.
        holder.cardConnect.setOnClickListener { view -> onConnectClicked(i, item, holder, view) }

        holder.cardRemove.setOnClickListener { view -> onRemoveClicked(i, item, holder, view) }

    }

    /**
     * Starts the profile screen with the contact's name, msisdn and id as extras, and context must
     * be non-null here or the !! throws.
     */
    private fun openProfileOnTap(item: Contact, view: View) {
        val intent = Intent(context, ProfileActivity::class.java)
        intent.putExtra("firstname", item.name)
        intent.putExtra("followed_msiden", item.msisdn)
        intent.putExtra("followed_Id", item.id)
        context!!.startActivity(intent)
    }

    private fun openProfileOnClick(item: Contact, view: View) {
        val intent = Intent(context, ProfileActivity::class.java)
        intent.putExtra("firstname", item.name)
        intent.putExtra("followed_msiden", item.msisdn)
        intent.putExtra("followed_Id", item.id)
        context!!.startActivity(intent)
    }


    private fun onRemoveClicked(i: Int,item: Contact, holder: FriendViewHolder, view: View) {
        mClickListener = btnlistener
        if (mClickListener != null) {
            mClickListener!!.onBtnClick(i, item, holder.cardRemove)
        }
        mClickListener = null
    }


    private fun onConnectClicked(i: Int,item: Contact, holder: FriendViewHolder, view: View) {
        mClickListener = btnlistener
        if (mClickListener != null) {
            mClickListener!!.onBtnClick(i, item, holder.cardConnect)
        }
        mClickListener = null
    }


    override fun getItemCount(): Int {
        return friendSuggestionList.size
    }

    /**
     * Looks up each child view once per inflated row, and textFollow is found here but not set by
     * this adapter.
     */
    class FriendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var stories_bg_imageview: ImageView = itemView.findViewById(R.id.image) as ImageView
        var txt_name: TextView = itemView.findViewById(R.id.txt_name) as TextView
        var txt_pickzonId: TextView = itemView.findViewById(R.id.txt_pickzonId) as TextView
        var cardConnect: CardView = itemView.findViewById(R.id.cardConnect) as CardView
        var cardRemove: CardView = itemView.findViewById(R.id.cardRemove) as CardView
        var textFollow: TextView = itemView.findViewById(R.id.textFollow)

    }

}
