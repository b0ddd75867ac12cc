/*
 * Turns a list of CoinsLeaderHistoryPayload entries into row_coins_months_history rows for a
 * RecyclerView. The binding steps match CoinHistoryAdapter, but this class uses its own listener
 * type. getItemCount and every bind read the payload list given to the constructor, so later
 * changes to that list show only after the adapter is notified. onCreateViewHolder inflates a row
 * and caches its views, and onBindViewHolder fills them and wires both tap targets to a single
 * callback.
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

/**
 * Binds each CoinsLeaderHistoryPayload to one row_coins_months_history row. Taps on the avatar or
 * the username go to this adapter's own btnlistener.
 */
class CoinHistoryListAdapter(
    var context: Context?,
    var payload: ArrayList<CoinsLeaderHistoryPayload>,
    val btnlistener:CoinHistoryListClickListener
) : RecyclerView.Adapter<CoinHistoryListAdapter.CoinHistoryListViewHolder>() {
    val requestOptions = RequestOptions()
    /**
     * Both the avatar tap and the username tap arrive here with user_pic as the view, because the
     * username forwards its tap to the avatar.
     */
    interface CoinHistoryListClickListener {
        fun onBtnClick(position: Int, data:CoinsLeaderHistoryPayload,view: View)
    }

    companion object {
        /**
         * There is one slot for all instances. onBindViewHolder does not set it; row taps go to
         * that adapter's btnlistener.
         */
        var mClickListener: CoinHistoryListClickListener? = null
    }

    /**
     * Looks up each child view once per inflated row, so that recycled holders are rebound without
     * new lookups.
     */
    class CoinHistoryListViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
        var txtTotal: TextView = itemView.findViewById(R.id.txtTotal)
        var user_pic: CircleImageView =  itemView.findViewById(R.id.user_pic)
        var username: TextView =  itemView.findViewById(R.id.username)
        var timeTextView: TextView = itemView.findViewById(R.id.timeTextView)
        var verifyImageView: ImageView = itemView.findViewById(R.id.verifyImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType:Int): CoinHistoryListViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.row_coins_months_history, parent, false)
        return CoinHistoryListViewHolder(view)
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: CoinHistoryListViewHolder, position:Int) {
        // Reset on every bind because a recycled holder may still show the previous entry's badge.
        // MediaHelpers only gets the view back when celebrity is above 0.
        holder.verifyImageView.visibility = View.GONE
        holder.username.text = "@"+payload[position].pickzonId
        // timeTextView shows the entry's totalViews count as plain digits; for example, 1520 shows
        // as "1520".
        holder.timeTextView.text = payload[position].totalViews.toString()
        // Pads ranks below 10 with a leading zero: autoId 3 becomes "03", while 10 stays "10".
        if(payload[position].autoId<10){
            holder.txtTotal.text = "0"+payload[position].autoId.toString()
        }else{
            holder.txtTotal.text = payload[position].autoId.toString()
        }
        if(payload[position].celebrity>0){
            MediaHelpers.setUserBadgeStatus(payload[position].celebrity,holder.verifyImageView)
        }
        // Glide fills the circular avatar from profilePic, with ic_profile_placeholder until it
        // loads. context must be non-null here because of the !!.
        Glide.with(context!!).load(payload[position].profilePic).placeholder(R.drawable.ic_profile_placeholder).into(holder.user_pic)
        holder.user_pic.setOnClickListener {
            // The position is the one captured when this row was bound. The tap goes to this
            // adapter's own listener.
            btnlistener.onBtnClick(position, payload[position], it)
        }
        holder.username.setOnClickListener {
            // Reuses the avatar's click handling, so both targets make exactly one onBtnClick call
            // per tap.
            holder.user_pic.performClick()
        }
    }


    override fun getItemCount(): Int {
        return payload.size
    }

}
