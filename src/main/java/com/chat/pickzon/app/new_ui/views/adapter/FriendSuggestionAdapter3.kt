/*
 * Binds a list of suggested FriendProfile entries to rows of friend_suggestion_item_layout, one
 * row per entry. onCreateViewHolder inflates a row, and SuggestionViewHolder looks up its views
 * once. onBindViewHolder then fills in the photo, name, a one-line subtitle and the badge, and
 * wires up the taps. Follow and dismiss taps go to the ButtonClickListener given at construction,
 * while taps on the photo or name block open ProfileActivity directly. The list is read by index
 * on every bind, so whoever changes it must notify the adapter.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import de.hdodenhof.circleimageview.CircleImageView

/**
 * activity supplies the resources and starts ProfileActivity. friendSuggestionList is kept as the
 * same reference the caller passed in, not a copy.
 */
class FriendSuggestionAdapter3(
    var activity: Context?,
    var friendSuggestionList: ArrayList<FriendProfile>,
    val btnlistener: ButtonClickListener
) :
    RecyclerView.Adapter<FriendSuggestionAdapter3.SuggestionViewHolder>() {

    companion object {
        var mClickListener: ButtonClickListener? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.friend_suggestion_item_layout, parent, false)
        return SuggestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        // Clicks go to this adapter's own listener.
        val friendSuggestionUser = friendSuggestionList[position]
        // A photo is loaded only when profilePic is neither null nor empty. Otherwise the
        // placeholder drawable is set, which also replaces any photo left over from a recycled
        // row.
        if (friendSuggestionList[position].profilePic != null && friendSuggestionList[position].profilePic != "") {
            activity?.let {
                PickzonAppUtils.loadDefaultImage(
                    it,
                    // relative image paths are resolved against the media host
                    friendSuggestionList[position].profilePic!!.trim().toString()
                        .replace("./", "https://media.example/"),
                    holder.userImageView,
                    friendSuggestionUser.id,
                    "likefrom"
                )
            }
        } else {
            holder.userImageView.setImageDrawable(activity!!.resources.getDrawable(R.drawable.ic_profile_placeholder))
        }
        // The subtitle uses the first usable field: jobProfile unless it is null, empty or exactly
        // "Others", then livesIn, then name. For example, jobProfile "Others", livesIn "" and name
        // "Ann" shows "Ann". When none is usable, the text is cleared and the view hidden. Each
        // branch sets visibility explicitly because a recycled row may have hidden it.
        if (friendSuggestionList[position].jobProfile != null &&
            friendSuggestionList[position].jobProfile!!.isNotEmpty() &&
            friendSuggestionList[position].jobProfile != "Others"
        ) {
            holder.suggestionTextView.visibility = View.VISIBLE
            holder.suggestionTextView.text = friendSuggestionList[position].jobProfile.toString()
        } else if (friendSuggestionList[position].livesIn != null &&
            friendSuggestionList[position].livesIn!!.isNotEmpty()
        ) {
            holder.suggestionTextView.visibility = View.VISIBLE
            holder.suggestionTextView.text = friendSuggestionList[position].livesIn.toString()
        } else if (friendSuggestionList[position].name != null &&
            friendSuggestionList[position].name!!.isNotEmpty()
        ) {
            holder.suggestionTextView.visibility = View.VISIBLE
            holder.suggestionTextView.text = friendSuggestionList[position].name.toString()
        } else {
            holder.suggestionTextView.text = ""
            holder.suggestionTextView.visibility = View.GONE
        }
        holder.userNameTextView.setText(friendSuggestionList[position].tiktokname)
        holder.follow_unfollow_textView.setText(R.string.follow_text)
        // Follow and cancel taps both reach the same callback with the position and item captured
        // at bind time. The tapped view passed as the third argument is what lets the listener
        // tell the two buttons apart.
        holder.follow_unfollow_textView.setOnClickListener {
            btnlistener.onBtnClick(position, friendSuggestionUser, it)
        }
        holder.cancelImageView.setOnClickListener {
            btnlistener.onBtnClick(position, friendSuggestionUser, it)
        }
        // The name block and the photo both open ProfileActivity, passing the user's id as a
        // string in the "followed_Id" extra.
        holder.linearForNameClick.setOnClickListener {
            val intent = Intent(activity, ProfileActivity::class.java)
            intent.putExtra("followed_Id", friendSuggestionUser.id.toString())
            activity?.startActivity(intent)
        }
        holder.userImageView.setOnClickListener {
            val intent = Intent(activity, ProfileActivity::class.java)
            intent.putExtra("followed_Id", friendSuggestionUser.id.toString())
            activity?.startActivity(intent)
        }

        // A celebrity value above zero shows the badge and lets MediaHelpers.setUserBadgeStatus
        // pick its image from that value. Zero or below hides the badge, which also resets
        // recycled rows.
        var celeb: Int = friendSuggestionUser.celebrity!!
        if(celeb > 0){
            holder.verifyImageView.setVisibility(View.VISIBLE)
            MediaHelpers.setUserBadgeStatus(celeb, holder.verifyImageView)
        }else{
            holder.verifyImageView.setVisibility(View.GONE)
        }
    }

    override fun getItemCount(): Int {
        return friendSuggestionList.size
    }

    /**
     * Implemented by the owner of the list. It receives the row position, the bound profile and
     * the tapped view.
     */
    interface ButtonClickListener {
        fun onBtnClick(mposition: Int, friendSuggestionUser: FriendProfile?, view: View?)
    }

    /**
     * Looks up every row view once, when the holder is created, so each bind reuses these
     * references instead of searching the layout again.
     */
    class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var userNameTextView: TextView = itemView.findViewById(R.id.userNameTextView)
        var follow_unfollow_textView: TextView = itemView.findViewById(R.id.follow_unfollow_textView)
        var userImageView: CircleImageView = itemView.findViewById(R.id.userImageView)
        var verifyImageView: ImageView = itemView.findViewById(R.id.verifyImageView)
        var cancelImageView: ImageView = itemView.findViewById(R.id.cancelImageView)
        var suggestionTextView: TextView = itemView.findViewById(R.id.suggestionTextView)
        var linearForNameClick: LinearLayout = itemView.findViewById(R.id.linearForNameClick)
    }


}
