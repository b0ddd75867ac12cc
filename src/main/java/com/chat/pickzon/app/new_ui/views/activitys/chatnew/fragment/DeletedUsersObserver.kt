/*
 * Watches a live list of stored chat users and, on the UI thread, deletes through the fragment's
 * view model every stored row whose fcrId matches no entry in the fragment's chatUserList. Nothing
 * runs if the fragment has no attached activity.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatUsersListTable

class DeletedUsersObserver(private val fragment: FeedsChatListFragment) : androidx.lifecycle.Observer<List<FeedsChatUsersListTable>> {
    override fun onChanged(feedsChatUsersListTables: List<FeedsChatUsersListTable>) {
        // The activity is null while the fragment is detached, and the safe call then drops this
        // update.
        fragment.activity?.runOnUiThread { removeMissingUsers(feedsChatUsersListTables, fragment) }
    }

    companion object {
        // Deletes the stored users that are no longer present in the fragment's chat list
        private fun removeMissingUsers(
            feedsChatUsersListTables: List<FeedsChatUsersListTable>,
            fragment: FeedsChatListFragment
        ) {
            // Holds the rows to delete, not their indexes, so they can go to the view model in one
            // batch call.
            val deletePosition: ArrayList<FeedsChatUsersListTable> = ArrayList()
            for (i in feedsChatUsersListTables.indices) {
                val fsData: FeedsChatUsersListTable = feedsChatUsersListTables[i]
                var isDelete: Boolean = true
                // This is a linear scan for each stored row, and chatUserList must be non-null
                // here. Example: stored fcrIds A, B and C checked against a list of A and C mark
                // only B.
                for (x in 0 until fragment.chatUserList!!.size) {
                    if (fsData.fcrId.equals(fragment.chatUserList!![x].fcrId)) {
                        isDelete = false
                        break
                    }
                }

                if (isDelete) {
                    deletePosition.add(fsData)
                }
            }
            // Skips the view model call when every stored row is still listed.
            if (deletePosition.size > 0) {
                fragment.feedsChatViewModel.deleteUserByList(deletePosition)
            }
        }
    }
}
