/*
 * Binds PageInfo items to row_user_pages_list rows showing image, name, verified badge and
 * description. onBindViewHolder reads the item at the position, sets each view, and then attaches
 * three click handlers that call the constructor's listener with that position, item and the
 * tapped view. The companion field mClickListener is shared by all instances and set on every
 * bind, so it is non-null once any row has been bound. Each handler tests it for null before
 * calling btnlistener.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import de.hdodenhof.circleimageview.CircleImageView
import com.chat.pickzon.app.new_ui.model_class.PageInfo
import com.bumptech.glide.request.RequestOptions

/**
 * Shows a list of pages as PageInfo items. Taps on the card, the follow text and the menu dots
 * all go to one listener.
 */
class PageListAdapter(
    var context: Context?,
    var bannerList: ArrayList<PageInfo>,
    val btnlistener: OnPageButtonClickListener
) :
    RecyclerView.Adapter<PageListAdapter.PageViewHolder>() {

    companion object {

        var mClickListener: OnPageButtonClickListener? = null
    }

    val requestOptions = RequestOptions()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        return PageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_user_pages_list, parent, false)
        )
    }

    var name = ""

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val sellerAllModel = bannerList.get(position)
        // Each bind stores this adapter's listener in the shared field. Taps are delivered to
        // this adapter's own listener.
        mClickListener = btnlistener

        // Both branches are needed because holders are reused: a verified row's badge would
        // otherwise stay visible on an unverified row bound later. Any value but 1 hides the
        // badge.
        if (sellerAllModel.getverify() == 1){
            holder.verifyImageView.visibility = View.VISIBLE
        }
        else {
            holder.verifyImageView.visibility = View.GONE
        }



        // With a null context no load is started, so the image view keeps whatever an earlier bind
        // put there.
        context?.let {
            Glide.with(it).load(bannerList[position].images)
                .placeholder(R.drawable.ic_profile_placeholder).into(holder.userImageView)
        }


        holder.userNameTextView.text = bannerList[position].pageName




        // Null and empty descriptions both hide the line. VISIBLE is set again in the other branch
        // because a reused holder may have been hidden.
        if (sellerAllModel.description.isNullOrEmpty()) {
            holder.pagetype.visibility = View.GONE
        } else {
            holder.pagetype.visibility = View.VISIBLE
            holder.pagetype.text = sellerAllModel.description

        }




        // The lambdas capture this bind's position and item and are replaced on every bind, so a
        // tap reports the values from the holder's latest bind.
        holder.cardViewClick.setOnClickListener {
            if (mClickListener != null) {
                btnlistener.onBtnClick(position, sellerAllModel, it)
            }
        }

        holder.follow_unfollow_textView.setOnClickListener {
            if (mClickListener != null) {
                btnlistener.onBtnClick(position, sellerAllModel, it)
            }
        }

        holder.kabadots.setOnClickListener {
            if (mClickListener != null) {
                btnlistener.onBtnClick(position, sellerAllModel, it)
            }
        }

    }

    override fun getItemCount(): Int {
        return bannerList.size
    }


    /**
     * Looks up each child view once per inflated row. onBindViewHolder reuses these references on
     * every bind.
     */
    class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var userNameTextView: TextView
        var follow_unfollow_textView: TextView
        var userImageView: CircleImageView
        var verifyImageView: ImageView
        var cancelImageView: LinearLayout
        var relsellAll: RelativeLayout
        var pagetype: TextView
        var cardViewClick: CardView
        var kabadots: ImageView

        init {
            userNameTextView = itemView.findViewById(R.id.userNameTextView)
            follow_unfollow_textView = itemView.findViewById(R.id.follow_unfollow_textView)
            userImageView = itemView.findViewById(R.id.userImageView)
            verifyImageView = itemView.findViewById(R.id.verifyImageView)
            cancelImageView = itemView.findViewById(R.id.cancelImageView)
            pagetype = itemView.findViewById(R.id.pagetype)
            cardViewClick = itemView.findViewById(R.id.cardViewClick)
            relsellAll = itemView.findViewById(R.id.relsellAll)
            kabadots = itemView.findViewById(R.id.kabadots)

        }
    }

    /**
     * mView is the tapped view, so implementations can tell the card, the follow text and the dots
     * apart by its id.
     */
    interface OnPageButtonClickListener {
        fun onBtnClick(position: Int, sellerAll: PageInfo, mView: View)
    }
}
