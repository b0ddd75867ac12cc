/*
 * When the search box closes, this drops focus and, if the chat list has entries, replaces it with
 * clearfilter's result and hands that to the adapter.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment

import androidx.appcompat.widget.SearchView

class SearchCloseListener(private val searchView: SearchView, private val fragment: FeedsChatListFragment) : SearchView.OnCloseListener {


    override fun onClose(): Boolean {
        searchView.clearFocus()
        if (fragment.chatUserList != null && fragment.chatUserList!!.size > 0) {
            fragment.chatUserList = fragment.clearfilter()
            fragment.friendsChatAdapter!!.setFilter(fragment.chatUserList!!)
        }
        // Returning false lets SearchView carry out its default close behaviour.
        return false
    }
}
