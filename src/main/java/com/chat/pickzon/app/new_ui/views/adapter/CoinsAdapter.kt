/*
 * Shows a list of coin payloads as RecyclerView rows, one coins_row_item per entry, each with the
 * payload's label, its icon loaded through Glide, and a tappable container. onCreateViewHolder
 * only inflates the row. onBindViewHolder first has the holder look up its views, then fills them
 * and sets the click handler. getItemCount reads the same list that bind positions index into, so
 * both stay in step.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheApplication
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.CoinsDataPayload

class CoinsAdapter(
    var activity: FragmentActivity?,
    var coinsDataPayload: ArrayList<CoinsDataPayload>,
    val btnlistener: OnBtnClickListener
) : RecyclerView.Adapter<CoinsAdapter.CoinViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.coins_row_item, parent, false)
        return CoinViewHolder(inflatedView)
    }

    /**
     * bindItems must run first, because the holder's view fields stay null until it assigns them,
     * and each ?. below would then do nothing.
     */
    override fun onBindViewHolder(holder: CoinViewHolder, position: Int) {
        val coinsDataPayload: CoinsDataPayload = coinsDataPayload[position]
        holder.bindItems(coinsDataPayload)
        // Taps go to the listener passed to this adapter instance.
        holder.nameTextView?.text = coinsDataPayload.label

        // Used only while the icon loads. If CacheApplication.context is null, the ?. chain yields
        // null and Glide gets no placeholder.
        val imagePlaceHolder: Drawable? =
            CacheApplication.context?.resources?.getDrawable(R.drawable.ic_profile_placeholder)

        // Both !! here make it a precondition that activity and the looked-up image view are
        // non-null; otherwise binding throws a NullPointerException.
        Glide.with(activity!!)
            .load(coinsDataPayload.icon)
            .placeholder(imagePlaceHolder).thumbnail(0.5f).into(holder.stories_bg_imageview!!) // thumbnail at half size

        // Hidden on every bind, whether or not the Glide load has finished.
        holder.progress_bar?.visibility = View.GONE

        // The lambda captures this bind's position and payload; each rebind of a recycled row
        // replaces it.
        holder.add_story_main_imageview?.setOnClickListener {
            btnlistener.onBtnClick(position, coinsDataPayload)
        }
          }

    override fun getItemCount(): Int {
        return coinsDataPayload.size
    }

    /**
     * Its view fields start as null and are set only by bindItems, which the adapter calls on
     * every bind.
     */
    class CoinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameTextView: TextView? = null
        var stories_bg_imageview: ImageView? = null
        var add_story_main_imageview: RelativeLayout? = null
        var progress_bar: ProgressBar? = null
        fun bindItems(coinsDataPayload: CoinsDataPayload) {
            nameTextView = itemView.findViewById<View>(R.id.nameTextView) as TextView
            stories_bg_imageview = itemView.findViewById<View>(R.id.stories_bg_imageview) as ImageView
            add_story_main_imageview = itemView.findViewById<View>(R.id.add_story_main_imageview) as RelativeLayout
            val add_story_imageview = itemView.findViewById<View>(R.id.add_story_imageview) as ImageView

            progress_bar = itemView.findViewById<View>(R.id.progress_bar) as ProgressBar

        }
    }

    companion object {
        var mClickListener: OnBtnClickListener? = null
    }

    /**
     * Gets the bound position and the payload for a tap on a row's container.
     */
    interface OnBtnClickListener {
        fun onBtnClick(position: Int, item: CoinsDataPayload)
    }
}
