/*
 * Performs the first load of stored chat rows on the UI thread. It converts them with
 * updateOfflineChatToList, appends the result to both chatUserList and chatUserListMainALl, sets
 * the empty-state text and installs a new ChatListAdapter on the recycler view. After any
 * non-empty stored input it calls loadAfterOffline. With zero stored rows it calls initSock(true)
 * instead. Exceptions are printed and swallowed.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment

import android.view.View
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.ChatListAdapter
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatUsersListTable
import java.io.IOException

class OfflineChatsObserver (private val fragment: FeedsChatListFragment) : androidx.lifecycle.Observer<List<FeedsChatUsersListTable>> {
    override fun onChanged(feedsChatUsersListTables: List<FeedsChatUsersListTable>?) {
        fragment.activity?.runOnUiThread { loadOfflineChats(feedsChatUsersListTables, fragment ) }
    }

    companion object {
        private fun loadOfflineChats(offlineData: List<FeedsChatUsersListTable>?, fragment: FeedsChatListFragment) {
            try {
                if (offlineData!!.size > 0) {
                    val offlineList = fragment.updateOfflineChatToList(offlineData)
                    if (offlineList != null && offlineList.size > 0) {
                        try {
                            // Rows are appended to the current contents, so a repeated callback
                            // with the same rows adds them again to both lists.
                            fragment.chatUserList!!.addAll(offlineList)
                            fragment.chatUserListMainALl!!.addAll(offlineList)
                            if (fragment.chatUserList?.size!! < 1) {
                                fragment.noTextView?.visibility = View.VISIBLE
                            } else fragment.noTextView?.visibility = View.GONE
                            // A fresh adapter replaces any earlier one, and the same instance is
                            // kept on the fragment and set on the recycler view.
                            fragment.friendsChatAdapter = ChatListAdapter(
                                fragment.requireActivity(), fragment.chatUserList!!, fragment)
                            fragment.chatUserRecyclerView?.adapter = fragment.friendsChatAdapter
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // Reached whether or not the adapter setup above threw an IOException.
                        fragment.loadAfterOffline()
                    } else {
                        fragment.loadAfterOffline()
                    }
                } else {
                    // Only a list of size 0 gets here; a null list throws at the !! above and ends
                    // in the catch.
                    fragment.initSock(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
