package com.chat.pickzon.app.new_ui.views.activitys

import android.view.View
import com.chat.pickzon.app.new_ui.model_class.TagDataClass
import com.chat.pickzon.app.new_ui.views.adapter.TagListAdapter

/**
 * Replaces the keyword at the end of the feed editor's text with a tag picked from the list.
 */
class TagClickListener(
    private val activity: EditFeedActivity,
    private val keyword: String
) : TagListAdapter.OnTagClickListener {
    override fun onBtnClick(i: Int, item: TagDataClass, view: View?, message: String) {

        var s = activity.payloadEditText!!.text.toString()
        // replace the typed keyword with the chosen tag
        s = s.dropLast(keyword.length)
        activity.payloadEditText!!.setText(s + item.sectionname + " ")
        // Puts the cursor after the trailing space so typing continues after the tag.
        activity.payloadEditText!!.setSelection(activity.payloadEditText!!.text.toString().length)
    }

}
