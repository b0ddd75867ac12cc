/*
 * Holds a row that shows a horizontal list of suggested pages, plus a see-all link. Each onBind
 * builds a fresh PageSuggestionAdapter over the given list and wires it to a
 * SuggestionClickListener, which keeps this holder and the same list. Taps on a page's follow text
 * or cancel view are routed by view id to the feed fragment, but only when it is a
 * PageListDashBoardFragment, and the holder's current adapter is passed along. The see-all text
 * opens SuggestionPage.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.PageInfo2
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment
import com.chat.pickzon.app.new_ui.views.activitys.page.SuggestionPage
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment

class FriendSuggestionViewHolder4(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val parent: View? = itemView

    lateinit var feedsFragment2: FeedsFragment

    var friendSuggestionAdapter: PageSuggestionAdapter? = null

    /**
     * Property initialisers and init blocks run in declaration order, so this runs first. If
     * feedsFragmentStatic is null, the !! throws, the exception is printed, and feedsFragment2
     * stays unset. Reading it afterwards throws UninitializedPropertyAccessException.
     */
    init {
        try {
            feedsFragment2 = WallPostAdapter.feedsFragmentStatic!!
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    val friendSuggestionRecyclerView: RecyclerView =
        itemView.findViewById(R.id.friendSuggestionRecyclerView)
    var txtSuggestionSeeAll: TextView? = itemView.findViewById(R.id.txtSuggestionSeeAll)

    init {
        // Writes a companion field shared by every instance, so it ends up pointing at the view of
        // the most recently created holder.
        suggestionTextView = itemView.findViewById(R.id.suggestionTextView)
    }


    fun onBind(
        position: Int,
        suggestedPagesList: java.util.ArrayList<PageInfo2>,
        context: Context,
        feedsFragment: Fragment?
    ) {
        parent!!.tag = this

        friendSuggestionRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // A new adapter replaces the old one on every bind. The click listener reads
        // friendSuggestionAdapter at tap time, so it gets the adapter from this holder's latest
        // bind.
        friendSuggestionAdapter =
            PageSuggestionAdapter(
                context,
                suggestedPagesList,
                SuggestionClickListener(
                    feedsFragment,
                    this,
                    suggestedPagesList
                )
            )
        friendSuggestionRecyclerView.adapter = friendSuggestionAdapter
        txtSuggestionSeeAll!!.setOnClickListener {
            val intent = Intent(context, SuggestionPage::class.java)
            intent.putExtra("from", "suggestion")
            context.startActivity(intent)
        }
    }

    companion object {
        var suggestionTextView: RelativeLayout? = null
    }


    class SuggestionClickListener(
        private val feedsFragment: Fragment?,
        private val viewHolder: FriendSuggestionViewHolder4,

        private val suggestedPagesList: java.util.ArrayList<PageInfo2>
    ) : PageSuggestionAdapter.PageButtonListener {


        /**
         * view is the tapped view inside a page row. Only its id decides the action, and taps on
         * any other id do nothing.
         */
        override fun onBtnClick(position: Int, item: PageInfo2, view: View) {

            if (view.id == R.id.follow_unfollow_textView) {
                if (feedsFragment != null && feedsFragment is PageListDashBoardFragment) {
                    // Hands the fragment the tapped position and item, this holder's current
                    // adapter and the list that adapter displays.
                    feedsFragment.followUnfollowPage(
                        position, item, viewHolder.friendSuggestionAdapter!!,
                        suggestedPagesList
                    )


                }
            } else if (view.id == R.id.cancelImageView) {
                // Cancel taps are acted on only when the fragment is a PageListDashBoardFragment.
                // Otherwise they are ignored.
                if (feedsFragment != null && feedsFragment is PageListDashBoardFragment) {
                    feedsFragment.removeSuggestionPage(
                        position, item, viewHolder.friendSuggestionAdapter!!,
                        suggestedPagesList
                    )

                }

            }

        }
    }

}
