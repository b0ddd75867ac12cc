/*
 * Shows a list of agencies as rows, each with a profile picture, an ID line, an optional country
 * line, an optional payment-methods line and a confirm button. onCreateViewHolder inflates
 * agency_row and AgencyViewHolder looks up its views once, then onBindViewHolder fills them from
 * payload[position] each time a row is shown. Tapping confirm hands the row's position, its
 * AgencyList item and the button view to the btnlistener passed to the constructor. context must
 * be non-null by the time rows are bound, because the Glide call asserts it.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.AgencyList
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chat.pickzon.R
import com.chat.pickzon.app.widget.CircleImageView

/**
 * payload is read directly by getItemCount and onBindViewHolder, so after changing the list the
 * caller must notify the adapter.
 */
class AgencyAdapter(var context: Context?, var payload: ArrayList<AgencyList>, val btnlistener: AgencyClickListener) : RecyclerView.Adapter<AgencyAdapter.AgencyViewHolder>() {
    val requestOptions = RequestOptions()

    interface AgencyClickListener {
        fun onBtnClick(pos: Int, offer: AgencyList, view: View)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgencyViewHolder {
        return AgencyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.agency_row, parent, false))
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: AgencyViewHolder, position: Int) {
        val offer = payload[position]
        // An empty country string hides the whole line with GONE, so the row collapses instead of
        // showing "Country: " with nothing after it.
        if (offer.country == "") {
            holder.country.visibility = View.GONE
        } else {
            holder.country.text = "Country: " + offer.country
            holder.country.visibility = View.VISIBLE
        }
        holder.name.text = offer.pickzonId
        // joinToString uses its default ", " separator, so methods "UPI" and "Bank" become
        // "Payment Options: UPI, Bank"; with no details the string is empty and the line below is
        // hidden.
        val s = offer.agencyPayDetails.joinToString { it.method }
        if (offer.agencyPayDetails.size > 0) {
            holder.Pyment_Option.text = "Payment Options: $s"
            holder.Pyment_Option.visibility = View.VISIBLE
        } else {
            holder.Pyment_Option.visibility = View.GONE
        }
        // The listener is set again on every bind, so a recycled view reports the item it is
        // currently showing.
        holder.confirm.setOnClickListener {
            btnlistener.onBtnClick(position, offer, holder.confirm)
        }
        // The placeholder shows until Glide finishes loading profilePic into the circular view.
        Glide.with(context!!).load(offer.profilePic).placeholder(R.drawable.ic_profile_placeholder).into(holder.agency_profile)
    }

    override fun getItemCount(): Int {
        return payload.size
    }

    class AgencyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var agency_profile: CircleImageView = itemView.findViewById(R.id.agency_profile)
        var name: TextView = itemView.findViewById(R.id.name)
        var Pyment_Option: TextView = itemView.findViewById(R.id.Pyment_Option)
        var country: TextView = itemView.findViewById(R.id.country)
        var confirm: TextView = itemView.findViewById(R.id.confirm)
    }

    companion object {
        // Shared listener, not set by binds; rows report through their own adapter's btnlistener
        var mClickListener: AgencyClickListener? = null
    }
}
