/*
 * Shows a leaderboard-style coin history list in a RecyclerView, one row_coins_months_history row
 * per CoinsLeaderHistoryPayload in payload. onCreateViewHolder inflates a row and its holder looks
 * up the child views once. onBindViewHolder then fills the rank, @handle, view count, badge and
 * avatar for the entry at that position. Taps on the avatar or the username reach the caller
 * through the btnlistener passed to the constructor.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.CoinsLeaderHistoryPayload
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import de.hdodenhof.circleimageview.CircleImageView
import com.bumptech.glide.request.RequestOptions

class CoinHistoryAdapter(
    var context: Context?,
    var payload: ArrayList<CoinsLeaderHistoryPayload>,
    val btnlistener:CoinHistoryClickListener
) : RecyclerView.Adapter<CoinHistoryAdapter.CoinHistoryViewHolder>() {
    val requestOptions = RequestOptions()
    /**
     * Callback for row taps. It gets the position captured at bind time, the payload entry at that
     * position and the view that was tapped.
     */
    interface CoinHistoryClickListener {
        fun onBtnClick(position: Int, data:CoinsLeaderHistoryPayload,view: View)
    }

    companion object {
        /**
         * This is a companion field, so every instance shares one value. onBindViewHolder
         * does not set it; row clicks go to that adapter's btnlistener.
         */
        var mClickListener: CoinHistoryClickListener? = null
    }

    /**
     * Caches the row's child views so that each bind can set them without another findViewById
     * lookup.
     */
    class CoinHistoryViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
        var txtTotal: TextView = itemView.findViewById(R.id.txtTotal)
        var user_pic: CircleImageView =  itemView.findViewById(R.id.user_pic)
        var username: TextView =  itemView.findViewById(R.id.username)
        var timeTextView: TextView = itemView.findViewById(R.id.timeTextView)
        var verifyImageView: ImageView = itemView.findViewById(R.id.verifyImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType:Int): CoinHistoryViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.row_coins_months_history, parent, false)
        return CoinHistoryViewHolder(view)
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: CoinHistoryViewHolder, position:Int) {
        // Hidden first because holders are recycled. A row that showed a badge for an earlier
        // entry must not keep it when the new entry's celebrity is 0 or less.
        holder.verifyImageView.visibility = View.GONE
        holder.username.text = "@"+payload[position].pickzonId
        holder.timeTextView.text = payload[position].totalViews.toString()
        // Pads single-digit ranks to two characters: autoId 7 shows as "07", while 12 shows as
        // "12".
        if(payload[position].autoId<10){
            holder.txtTotal.text = "0"+payload[position].autoId.toString()
        }else{
            holder.txtTotal.text = payload[position].autoId.toString()
        }
        if(payload[position].celebrity>0){
            MediaHelpers.setUserBadgeStatus(payload[position].celebrity,holder.verifyImageView)
        }
        // Glide loads profilePic into user_pic and shows ic_profile_placeholder until the image
        // arrives. The !! throws if context is null.
        Glide.with(context!!).load(payload[position].profilePic).placeholder(R.drawable.ic_profile_placeholder).into(holder.user_pic)
        holder.user_pic.setOnClickListener {
            btnlistener.onBtnClick(position, payload[position], it)
        }
        holder.username.setOnClickListener {
            // Forwards the tap to the avatar's listener, so a username tap also reports user_pic
            // as the view, not the username.
            holder.user_pic.performClick()
        }
    }


    override fun getItemCount(): Int {
        return payload.size
    }

}
