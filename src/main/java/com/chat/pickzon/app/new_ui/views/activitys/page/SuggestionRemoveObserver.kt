/*
 * Handles the server reply to removing one page suggestion. On status 1 it deletes that entry from
 * the shared suggestion list and refreshes the adapter. When the last entry goes, it also hides
 * the suggestion heading. Any exception is logged through UiHelpers.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.view.View
import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.PageInfo2
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionViewHolder4
import com.chat.pickzon.app.new_ui.views.adapter.PageSuggestionAdapter
import unnamed.UiHelpers

class SuggestionRemoveObserver(private val suggestedPagesList: ArrayList<PageInfo2?>?, private val position: Int, private val friendSuggestionAdapter: PageSuggestionAdapter) : Observer<ErrorResponse?> {
    /**
     * Held by reference from construction; a null list or an out-of-range position gives null, and
     * the reply then removes nothing.
     */
    private val removedItem: PageInfo2? = suggestedPagesList?.getOrNull(position)
    override fun onChanged(value: ErrorResponse?) {
        try {
            if(value==null)
                return
            else{
                value?.status
                if(value?.status==1){
                    // === matches this exact object, not an equal one, so an equal page elsewhere
                    // in the list is never removed in its place.
                    val index = suggestedPagesList?.indexOfFirst { it === removedItem } ?: -1
                    if(removedItem == null || index < 0)
                        return
                    // A non-empty list with size at most 1 holds just the entry about to go, so
                    // the heading is hidden before it is removed.
                    if(!suggestedPagesList.isNullOrEmpty() && suggestedPagesList.size<=1){
                        FriendSuggestionViewHolder4.suggestionTextView!!.visibility = View.GONE
                    }
                    // The entry is looked up again, as earlier removals may have shifted its position.
                    suggestedPagesList!!.removeAt(index)
                    friendSuggestionAdapter.notifyDataSetChanged()
                }
            }
        }catch (e:Exception){
            UiHelpers.logDebugException("value",e,"String")
        }
    }
}
