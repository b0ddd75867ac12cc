/*
 * Binds a list of coin leaderboard history entries into rows that show an @handle, a coin total, a
 * two-digit rank number and a profile picture. onCreateViewHolder inflates the row layout, the
 * view holder caches its child views, and onBindViewHolder fills them from the payload entry at
 * each position. Taps on the picture or the name are sent to the ButtonClickListener given to the
 * constructor. Both binding and getItemCount read the payload list directly.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters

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
import com.bumptech.glide.request.RequestOptions
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import de.hdodenhof.circleimageview.CircleImageView

class LiveMonthsHistoryAdapter(var context: Context?, var payload: ArrayList<CoinsLeaderHistoryPayload>, val btnlistener: ButtonClickListener) : RecyclerView.Adapter<LiveMonthsHistoryAdapter.LiveMonthsHistoryViewHolder>() {
    val requestOptions = RequestOptions()

    companion object {
        // Shared by all instances; not set by this adapter, which calls its own btnlistener.
        var mClickListener: ButtonClickListener? = null
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveMonthsHistoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_live_months_history, parent, false)
        return LiveMonthsHistoryViewHolder(view)
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: LiveMonthsHistoryViewHolder, position: Int) {
        // Rows are recycled, so the badge is hidden first; otherwise a badge from an earlier row
        // could stay on a row whose celebrity value is 0 or less.
        holder.verifyImageView.visibility = View.GONE
        holder.username.text = "@" + payload[position].pickzonId
        holder.timeTextView.text = payload[position].totalCoins.toString()
        // Pads single-digit values to two characters: autoId 7 becomes "07", while 12 stays "12".
        if (payload[position].autoId < 10) {
            holder.txtTotal.text = "0"+ payload[position].autoId.toString()
        } else {
            holder.txtTotal.text = payload[position].autoId.toString()
        }
        if (payload[position].celebrity > 0 ) {
            MediaHelpers.setUserBadgeStatus(payload[position].celebrity, holder.verifyImageView)
        }

        // The context must be non-null by the time rows are bound, or the !! throws.
        context!!.let { mContext ->
            Glide.with(mContext)
                .load(payload[position].profilePic)
                .placeholder(R.drawable.ic_profile_placeholder)
                .into(holder.user_pic)
        }

        // The position is captured when the row is bound and passed to the listener together with
        // that row's entry.
        holder.user_pic.setOnClickListener {
            btnlistener.onBtnClick(position,payload[position],it)
        }
        // Tapping the name forwards to the picture's listener, so both taps report the same row
        // and view.
        holder.username.setOnClickListener {
            holder.user_pic.performClick()
        }
    }
    override fun getItemCount(): Int {
        return payload.size
    }

    class LiveMonthsHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var user_pic: CircleImageView
        var username: TextView
        var timeTextView: TextView
        var txtTotal: TextView
        var verifyImageView: ImageView



        /**
         * Child views are looked up once per inflated row instead of on every bind.
         */
        init {
            user_pic = itemView.findViewById<View>(R.id.user_pic) as CircleImageView
            username = itemView.findViewById<View>(R.id.txtUserName) as TextView
            timeTextView = itemView.findViewById<View>(R.id.timeTextView) as TextView
            txtTotal = itemView.findViewById<View>(R.id.txtTotal) as TextView
            verifyImageView = itemView.findViewById<View>(R.id.verifyImageView) as ImageView
        }
    }

    interface ButtonClickListener {
        fun onBtnClick(position: Int, latestCoinPayload: CoinsLeaderHistoryPayload, view: View)
    }
}
