/*
 * Shows a horizontal strip of friend suggestions inside one feed row and passes the strip's follow
 * and dismiss clicks to the feed fragment. onBind sets a horizontal layout, shows the header and
 * container when the list has entries, and attaches a FriendSuggestionAdapter3 whose clicks go to
 * SuggestionButtonClickListener. initView instead hides the container and attaches an adapter
 * whose clicks do nothing. The current adapter is kept in friendSuggestionAdapter, and the
 * listener reads it when a click happens.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.views.activitys.FriendsSuggestions
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment

class FriendSuggestionViewHolder(itemView: View) :
    RecyclerView.ViewHolder(
        itemView
    ) {

    /**
     * Holds the row view so onBind can store this holder as the row's tag.
     */
    private var parent: View? = itemView
    val friendSuggestionRecyclerView: RecyclerView = itemView.findViewById(R.id.friendSuggestionRecyclerView)
    var friendSuggestionAdapter: FriendSuggestionAdapter3? = null
    lateinit var feedsFragment2: FeedsFragment

    var txtSuggestionSeeAll = itemView.findViewById(R.id.txtSuggestionSeeAll) as TextView?
    var suggestionTextView = itemView.findViewById(R.id.suggestionTextView) as RelativeLayout?
    var linearMain = itemView.findViewById(R.id.linearMain) as LinearLayout?

    private class SuggestionNoOpClickListener : FriendSuggestionAdapter3.ButtonClickListener {

        override fun onBtnClick(position: Int, item: FriendProfile?, moreIcon: View?) {

        }
    }
    /**
     * Sets no layout manager, so the strip keeps whatever layout an earlier onBind set on this
     * view.
     */
    fun initView(position: Int, wallPostList: ArrayList<FriendProfile>, context: Context) {
        linearMain!!.visibility = View.GONE
        friendSuggestionAdapter = FriendSuggestionAdapter3(context, wallPostList, SuggestionNoOpClickListener())
        friendSuggestionRecyclerView?.adapter = friendSuggestionAdapter
        friendSuggestionRecyclerView.adapter!!.notifyDataSetChanged()
    }


    fun onBind(position: Int, wallPostList: ArrayList<FriendProfile>, context: Context, feedsFragment: Fragment?) {
        parent!!.tag = this
        friendSuggestionRecyclerView?.layoutManager = LinearLayoutManager(
            context
            ,LinearLayoutManager.HORIZONTAL, false)
        // Header and container are only ever shown here, never hidden, so a row hidden by initView
        // stays hidden when the list is empty.
        if (wallPostList.isNotEmpty() && wallPostList.size > 0) {
            suggestionTextView!!.visibility = View.VISIBLE
            linearMain!!.visibility = View.VISIBLE
        }
        // The listener keeps the row position given to onBind, which is separate from the item
        // position that each click reports.
        friendSuggestionAdapter = FriendSuggestionAdapter3(context, wallPostList, SuggestionButtonClickListener(feedsFragment, wallPostList, this@FriendSuggestionViewHolder, position))
        friendSuggestionRecyclerView?.adapter = friendSuggestionAdapter
        // "See all" opens the full friend suggestions screen
        txtSuggestionSeeAll!!.setOnClickListener {
            // Adds an empty "noti_type" extra to the screen's intent.
            val intent = Intent(context, FriendsSuggestions::class.java)
            intent.putExtra("noti_type", "")
            context.startActivity(intent)
        }


    }

    /**
     * Sorts clicks by view id: the follow button goes to Follow_unFollow_User, the cancel icon
     * goes to removeFriendSuggestion, and any other id is ignored.
     */
    private class SuggestionButtonClickListener(private val feedsFragment: Fragment?, private val wallPostList: ArrayList<FriendProfile>, private val holder: FriendSuggestionViewHolder, private val position: Int) : FriendSuggestionAdapter3.ButtonClickListener {
        override fun onBtnClick(position: Int, item: FriendProfile?, v: View?) {
            if (v?.id == R.id.follow_unfollow_textView) {
                if (feedsFragment is FeedsFragment) {
                    feedsFragment.Follow_unFollow_User(position,wallPostList,holder.friendSuggestionAdapter!!)
                }
            } else if (v?.id == R.id.cancelImageView) {
                Log.d("PrintSizeLoggggg" , wallPostList.size.toString());
               // When the dismissed card is the last one (size 1), the whole suggestion row is
               // taken out of allWallPost at the stored row position and the feed is refreshed,
               // before removeFriendSuggestion removes the item itself.
               if (!wallPostList.isNullOrEmpty() && wallPostList.size <= 1) {
                   holder.suggestionTextView!!.visibility = View.GONE
                   (feedsFragment as FeedsFragment)!!.allWallPost!!.removeAt(this.position)
                   (feedsFragment as FeedsFragment)!!.postItemAdapter!!.notifyDataSetChanged()
               }
                (feedsFragment as FeedsFragment)!!.removeFriendSuggestion(position,item,holder.friendSuggestionAdapter!!,wallPostList)
            }
        }

    }
}
