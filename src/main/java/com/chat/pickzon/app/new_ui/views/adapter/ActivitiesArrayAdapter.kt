/*
 * Feeds a list of Activity2 entries to an AdapterView through ArrayAdapter, writing each entry's
 * name and image string into two TextViews of the supplied row layout. Rows are recycled through a
 * holder kept in the view tag. The row count comes from this list, not from the ArrayAdapter's own
 * item storage.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.Activity2

class ActivitiesArrayAdapter(
    context: Context,
    private val resource: Int,
    private val activitiesDataList: List<Activity2>?
) : ArrayAdapter<PostFeelingAdapter.ItemHolder?>(context, resource) {
    class ActivityItemHolder {
        var name: TextView? = null
        var icon: TextView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ActivityItemHolder
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource, null)
            holder = ActivityItemHolder()
            holder.name = convertView!!.findViewById<View>(R.id.feeling_textView) as TextView?
            holder.icon =
                convertView.findViewById<View>(R.id.feeling_ImageTextView) as TextView?
            convertView.tag = holder
        } else {
            // A recycled row already carries the holder set when it was first inflated, so the two
            // view lookups run once per row view.
            holder = convertView.tag as ActivityItemHolder
        }

        holder.name!!.text = activitiesDataList!![position].name
        holder.icon!!.text = activitiesDataList[position].image
        return convertView
    }

    /**
     * The superclass is never given the items, so the count must come from this list; a null list
     * gives zero rows.
     */
    override fun getCount(): Int {
        return activitiesDataList?.size ?: 0
    }
}
