package com.chat.pickzon.app.new_ui.views.activitys

import android.view.View
import com.chat.pickzon.app.new_ui.model_class.TagDataClass
import com.chat.pickzon.app.new_ui.views.adapter.TagListAdapter

class UploadPostItemClickListener(
    private val activity: UploadPostActivity,
    private val keyword: String
) : TagListAdapter.OnTagClickListener {

    override fun onBtnClick(position: Int, item: TagDataClass, view: View?, message: String) {
        val edittextString = activity.payloadEditText!!.text.toString()
        // dropLast() removes keyword.length characters from the end, e.g. text "hi #ab" with keyword
        // "#ab" leaves "hi " before the tag is appended.
        val subString = edittextString.dropLast(keyword.length)

        activity.payloadEditText!!.setText(subString + item.sectionname + " ")
        // Puts the cursor after the inserted tag and its trailing space.
        activity.payloadEditText!!.setSelection(
            activity.payloadEditText!!.text.toString().length
        )
    }
}
