/*
 * Merges changed stored chat rows into the fragment's visible chat list on the UI thread. Rows
 * first pass through updateOfflineChatToList. Each returned row replaces any list entry with the
 * same fcrId, and the list is re-sorted after each replacement. If a returned row matches no
 * entry, initSock(false) is called. The adapter is refreshed whenever updateOfflineChatToList
 * returned rows. Any exception is printed and swallowed.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatUsersListTable

class OfflineChatUpdateObserver (private val fragment: FeedsChatListFragment) : androidx.lifecycle.Observer<List<FeedsChatUsersListTable>> {
    override fun onChanged(it: List<FeedsChatUsersListTable>?) {
        fragment.activity?.runOnUiThread { updateOfflineChats(it, fragment) }
    }

    companion object {
        private fun updateOfflineChats(offlineData: List<FeedsChatUsersListTable>?, fragment: FeedsChatListFragment) {
            try {
                // A null list makes !! throw, which the catch absorbs, so null and empty input
                // both leave the list unchanged.
                if (offlineData!!.size > 0) {
                    val offlineList = fragment.updateOfflineChatToList(offlineData)
                    if (offlineList != null && offlineList.size > 0) {
                        var isSockCall = false
                        for (i in offlineList.indices) {
                            var isAdded = true
                            val dataListTable = offlineList[i]
                            // Every entry with a matching fcrId is replaced, and sortbyDate runs
                            // after each replacement.
                            for (j in 0 until fragment.chatUserList!!.size) {
                                if (dataListTable.fcrId == fragment.chatUserList!![j].fcrId) {
                                    isAdded = false
                                    fragment.chatUserList!![j] = dataListTable
                                    fragment.sortbyDate()
                                }
                            }
                            // The first unmatched row ends the scan, so later rows in offlineList
                            // are not merged in this call.
                            if (isAdded) {
                                isSockCall = true
                                break
                            }
                        }
                        // A chat that is not in the list yet needs a reload from the socket
                        if (isSockCall) {
                            fragment.initSock(false)
                        }
                        // Runs after the optional initSock call, whether or not any entry was
                        // replaced.
                        fragment.friendsChatAdapter!!.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
