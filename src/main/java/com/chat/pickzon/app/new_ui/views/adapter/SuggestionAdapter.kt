/*
 * Binds suggested pages in a RecyclerView and forwards Follow and Remove taps to the hosting
 * SuggestionPage, which owns the network calls. data is the list shown, and removeAt is how the
 * host takes a row out after its request succeeds. Row clicks read holder.adapterPosition at tap
 * time, so the index sent matches the row even after earlier removals.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.PageFollowerInfo
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.new_ui.views.activitys.page.SuggestionPage
import unnamed.UiHelpers
import java.util.ArrayList

/**
 * Suggested pages in SuggestionPage: a tap opens the page, Follow and Remove go back to the
 * SuggestionPage that hosts the list (followUnfollowPage with type 1, removeSuggestionPage), which
 * calls removeAt once the server agrees.
 */
class SuggestionAdapter(
    var context: Context?,
    var data: ArrayList<PageFollowerInfo>,
    var from: String
) : RecyclerView.Adapter<SuggestionAdapter.PageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view = UiHelpers.inflateLayoutFromParent(parent, "parent", R.layout.page_suggestion_row, parent, false)
        return PageViewHolder(view)
    }

    /**
     * removeAt rebinds every row from position onward so the rows after the removed one show their
     * new contents.
     */
    fun removeAt(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, data.size)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val page = data[position]
        // Glide is skipped when the adapter has no context; the image view then keeps whatever it
        // showed before.
        if (context != null) {
            Glide.with(context!!)
                .load(page.images?.replace("./", "https://apps.media-host.example/"))
                .placeholder(R.drawable.ic_profile_placeholder)
                .into(holder.user_pic)
        }
        holder.page_name.text = page.pageName
        holder.message.text = page.description
        // Both button labels are set on every bind, so a recycled row never keeps another page's
        // label.
        holder.follow_btn.text = "Follow"
        holder.remove.text = "Remove"
        // Opening a page needs a non-null context; the extras name the page and mark the screen it
        // came from.
        holder.mainlayout.setOnClickListener {
            val intent = Intent(context, PageDetail::class.java)
            intent.putExtra("pageid", page.id)
            intent.putExtra("from", "pageSuggestion")
            context!!.startActivity(intent)
        }
        // The cast makes taps do nothing when the adapter sits in any other activity;
        // adapterPosition is -1 once the row has left the adapter.
        holder.follow_btn.setOnClickListener {
            (context as? SuggestionPage)?.followUnfollowPage(page.id, "1", holder.adapterPosition, 1)
        }
        // "0" and the current position go to the host, which decides when to call removeAt.
        holder.remove.setOnClickListener {
            (context as? SuggestionPage)?.removeSuggestionPage(page.id, "0", holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var page_name: TextView = itemView.findViewById(R.id.page_name)
        var follow_btn: TextView = itemView.findViewById(R.id.follow_btn)
        var remove: TextView = itemView.findViewById(R.id.remove)
        var message: TextView = itemView.findViewById(R.id.message)
        var user_pic: ImageView = itemView.findViewById(R.id.page_pic)
        var mainlayout: RelativeLayout = itemView.findViewById(R.id.mainlayout)
    }
}
