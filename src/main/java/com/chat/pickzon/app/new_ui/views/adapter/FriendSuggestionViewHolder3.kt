/*
 * Shows page suggestions inside one feed row, in a nested vertical list capped at ten entries,
 * with a "see all" link. onBind sets the layout manager, trims the list, and builds a
 * UserPagesAdapter that gets the inner click listener. It also wires the link to start the
 * FriendsSuggestions activity. The listener sends follow and menu clicks to the host fragment's
 * openBottomDialog only when that fragment is a PageListDashBoardFragment, and passes along the
 * adapter from the latest onBind, so onBind must run before any click.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.PageInfo
import com.chat.pickzon.app.new_ui.views.activitys.FriendsSuggestions
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment
import com.chat.pickzon.app.utils.AppLogger

class FriendSuggestionViewHolder3(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val parent: View = itemView
    val friendSuggestionRecyclerView: RecyclerView = itemView.findViewById(R.id.friendSuggestionRecyclerView)
    var userPagesRowListAdapter: UserPagesAdapter? = null
    var txtSuggestionSeeAll: TextView? = itemView.findViewById(R.id.txtSuggestionSeeAll)
    lateinit var feedsFragment2: FeedsFragment

    fun onBind(position: Int, userpagesList: ArrayList<PageInfo>, context: Context, fragment: Fragment?) {
        // Stores this holder as the row view's tag, so code holding the view can get back to the
        // holder.
        parent.tag = this
            friendSuggestionRecyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Show at most the first 10 pages
        val list = arrayListOf<PageInfo>()
        // With 25 pages, a new list of indices 0–9 is built; with 7, the caller's list itself goes
        // to the adapter.
        val usersList = if(userpagesList.isNotEmpty() && userpagesList.size > 10) {
            for(i in 0 until 10) {
                list.add(userpagesList[i])
            }
            list
        } else {
            userpagesList
        }
        AppLogger.d("userpagesList",usersList.size.toString())

        // A new adapter and listener are made on every bind and replace the previous ones.
        userPagesRowListAdapter = UserPagesAdapter(context,usersList, FriendSuggestionClickListener(fragment) )
        friendSuggestionRecyclerView.adapter = userPagesRowListAdapter!!

        // !! requires the layout to contain txtSuggestionSeeAll; the activity is started from the
        // context passed to onBind.
        txtSuggestionSeeAll!!.setOnClickListener {
            val intent = Intent(context, FriendsSuggestions::class.java)
            intent.putExtra("noti_type", "")
            context.startActivity(intent)
        }

    }

    /**
     * Inner, so its clicks can reach userPagesRowListAdapter on the enclosing holder.
     */
    inner class FriendSuggestionClickListener( private val feedsFragment: Fragment?): UserPagesAdapter.ButtonClickListener {

        /**
         * Dispatches on the clicked view's id; the !! on images, pageName and userId require those
         * fields to be set.
         */
        override fun onBtnClick(position: Int, item: PageInfo, view: View) {
            when (view.id) {
                R.id.follow_unfollow_textView -> {
                    if(feedsFragment is PageListDashBoardFragment)
                        // true marks the follow button; the menu branch below passes false.
                        feedsFragment.openBottomDialog(position,item.id.toString(),true,userPagesRowListAdapter!!,item.images!!, item.pageName!!,item.userId!!)
                }

                R.id.cancelImageView -> {

                }

                R.id.kabadots -> {
                    if(feedsFragment is PageListDashBoardFragment)
                        feedsFragment.openBottomDialog(position,item.id.toString(),false,userPagesRowListAdapter!!,item.images!!, item.pageName!!,item.userId!!)

                }

            }
        }
    }

}
