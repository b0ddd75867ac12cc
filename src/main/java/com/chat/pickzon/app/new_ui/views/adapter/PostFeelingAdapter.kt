/*
 * Fills a list-style widget with feelings from a fixed FeelingItem list and reuses row views
 * through an ItemHolder stored as each view's tag. getCount reads that list directly, so the
 * ArrayAdapter's own item store is never used and a null list gives zero rows.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeelingItem
import java.util.Locale

class PostFeelingAdapter(
    context: Context,
    private val resource: Int,
    private val feelingDataList: List<FeelingItem>?
) :
    ArrayAdapter<PostFeelingAdapter.ItemHolder?>(context, resource) {
    override fun getView(i: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ItemHolder
        if (convertView == null) {
            val layoutInflater: LayoutInflater =
                LayoutInflater.from(context)
            // Inflated with no parent, so the row's layout params come from the list rather than
            // from its container.
            view = layoutInflater.inflate(resource, null)
            holder = ItemHolder()
            holder.name = view.findViewById(R.id.feeling_textView)
            holder.icon = view.findViewById(R.id.feeling_ImageTextView)
            view.setTag(holder)
        } else {
            holder = convertView.tag as ItemHolder
            view = convertView
        }
        // Capitalises only the first letter, so "hAPPY" is shown as "Happy". An empty name throws
        // on substring.
        holder.name!!.text = (feelingDataList!![i].name!!.substring(0, 1).uppercase(Locale.getDefault())
                + feelingDataList[i].name!!.substring(1).lowercase(Locale.getDefault()))
        // The image field is shown as text, not as a drawable.
        holder.icon!!.text = feelingDataList[i].image
        return view
    }

    override fun getCount(): Int {
        return feelingDataList?.size ?: 0
    }

    class ItemHolder {
        var name: TextView? = null
        var icon: TextView? = null
    }
}
