/*
 * Lists followed pages in a RecyclerView, one row per PageInfo in data, with a header label on the
 * first row only. onCreateViewHolder inflates each row and keeps the context as suggestionPage
 * when it is a SuggestionPage. onBindViewHolder fills the row and wires two taps: the row opens
 * PageDetail, and the remove label asks the hosting SuggestionPage to change the follow state.
 * removeAt lets the host drop a row afterwards and rebinds the rows after it.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.PageInfo
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.new_ui.views.activitys.page.SuggestionPage
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.ReferralViewModel
import unnamed.UiHelpers
import com.bumptech.glide.request.RequestOptions
import java.util.ArrayList

class PageFollowingAdapter(
    var context: Context?,
    var data: ArrayList<PageInfo>,
    var from: String
) : RecyclerView.Adapter<PageFollowingAdapter.PageViewHolder>() {

    var suggestionPage: SuggestionPage? = null

    private var pageViewModel: ReferralViewModel? = null

    val requestOptions = RequestOptions()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val parentt = UiHelpers.inflateLayoutFromParent(parent, "parent", R.layout.row_following_pages_new_design, parent, false)
        // Only a SuggestionPage context is kept; any other context leaves suggestionPage null.
        if (context is SuggestionPage) {
            suggestionPage = context as SuggestionPage
        }
        return PageViewHolder(parentt)
    }
    // Function to remove item from list
    fun removeAt(position: Int) {
        // The list shrinks before the notifications so getItemCount already matches, and the range
        // change rebinds rows from position onward so their listeners capture their new indexes.
        data.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position,data.size)
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // The else branch matters because row views are recycled.
        if (position == 0) {
            holder.txtfollowheader.visibility = View.VISIBLE
        } else {
            holder.txtfollowheader.visibility = View.GONE
        }
        // The !! throws if images is null; each "./" is replaced with the media host prefix so
        // Glide gets a full URL.
        val images = data[position].images!!.replace("./", "https://apps.media-host.example/");

        // The badge shows only when verify is exactly 1; null or any other value hides it.
        val verify = data[position].getverify()
        if (verify != null) {
            if (verify == 1) {
                holder.verifyImageView.visibility = View.VISIBLE
            } else {
                holder.verifyImageView.visibility = View.GONE
            }
        } else {
            holder.verifyImageView.visibility = View.GONE
        }
        if (context != null) {
            Glide.with(context!!)
                .load(images)
                .placeholder(R.drawable.ic_profile_placeholder)
                .into(holder.user_pic)
        }
        // Only the first character is capitalised, e.g. "mY PAGE" becomes "My page"; a null name
        // gives an empty label.
        holder.page_name.setText(
            (data[position].pageName.orEmpty().take(1).toUpperCase()) + (data[position].pageName.orEmpty().drop(1).toLowerCase())
        )
        holder.message.setText(data[position].description)
        Log.i("pagelist after", "" + data[position].images)
        holder.mainlayout.setOnClickListener {
            // The listener uses the position captured at this bind; context must be non-null here
            // or the !! throws.
            val intent = Intent(context, PageDetail::class.java)
            intent.putExtra("pageid", data[position].id)
            intent.putExtra("from", "pageFollowing")
            context!!.startActivity(intent)
        }
        // In this list the follow button is always hidden and removal goes through the remove
        // label.
        holder.follow_btn.visibility = View.GONE
        holder.remove.setOnClickListener  {
            try {
                // Only a SuggestionPage host handles the tap, receiving the page id, "0", the row
                // position and 2. With any other context nothing happens, and exceptions from the
                // call are printed, not thrown.
                if (context is SuggestionPage) (context as SuggestionPage).followUnfollowPage(
                    data[position].id,
                    "0",
                    position,
                    2
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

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
        var txtfollowheader: TextView = itemView.findViewById(R.id.txtfollowheader)
        var verifyImageView: ImageView = itemView.findViewById(R.id.verifyImageView)

    }
}
