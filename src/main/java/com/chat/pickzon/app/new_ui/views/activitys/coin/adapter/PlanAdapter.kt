/*
 * Shows coin plans as rows that display the base coin count, any bonus coins, a price with its
 * currency symbol and an optional discount badge. onBindViewHolder fills an agencycoin_plan row
 * from payload[position]. It hides the buycoin section on every bind. A tap anywhere on mainrel
 * sets isclicked and passes the position, the AgencyPlanOffer and the row's rootLayout to the
 * btnlistener given at construction.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.AgencyPlanOffer
import com.bumptech.glide.request.RequestOptions
import com.chat.pickzon.R

class PlanAdapter(var context: Context?, var payload: ArrayList<AgencyPlanOffer>, val btnlistener: OnPlanClickListener) : RecyclerView.Adapter<PlanAdapter.PlanViewHolder>() {
    private var clickedPostion = -1
    /**
     * Set to true on the first tap of any row; nothing in this adapter sets it back to false.
     */
    var isclicked = false
    val requestOptions = RequestOptions()

    interface OnPlanClickListener {
        fun onBtnClick(position: Int, offer: AgencyPlanOffer, view: View)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        return PlanViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.agencycoin_plan, parent, false))
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val offer = payload[position]
        // Any exception here is printed and then ignored, so the rest of the row still binds.
        try {
            // The bonus is the difference between the two coin counts: coins 120 and oldCoins 100
            // give 20, shown as "( +20 )".
            val plan_extra = offer.coins - offer.oldCoins
            // A bonus of zero or less hides the bonus label. Its text is still set, for example to
            // "( +0 )", but it is not seen.
            if (plan_extra < 1) {
                holder.extracoins.visibility = View.GONE
            } else {
                holder.extracoins.visibility = View.VISIBLE
            }
            holder.extracoins.text = "( +$plan_extra )"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The main figure is oldCoins, the base amount without the bonus.
        holder.points.text = "" + offer.oldCoins
        // The symbol is placed directly before the amount with no space, for example "$" and
        // "4.99" give "$4.99".
        holder.amount.text = offer.currencySymbol + offer.amount
        holder.discount.text = offer.discount.toString() + "%"
        // The percentage text is set even when the discount is 0, but its whole layout is then
        // hidden.
        if (offer.discount == 0) {
            holder.discount_layout.visibility = View.GONE
        } else {
            holder.discount_layout.visibility = View.VISIBLE
        }
        holder.buycoin.visibility = View.GONE
        // Only mainrel takes the tap. The view reported to the listener is rootLayout, not the
        // view that was tapped.
        holder.mainrel.setOnClickListener {
            isclicked = true
            btnlistener.onBtnClick(position, offer, holder.rootLayout)
        }
    }

    override fun getItemCount(): Int {
        return payload.size
    }

    class PlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var points: TextView = itemView.findViewById(R.id.points)
        var extracoins: TextView = itemView.findViewById(R.id.extracoins)
        var amount: TextView = itemView.findViewById(R.id.amount)
        var buycoin: LinearLayout = itemView.findViewById(R.id.buycoin)
        var discount: TextView = itemView.findViewById(R.id.discount)
        var mainrel: RelativeLayout = itemView.findViewById(R.id.mainrel)
        var discount_layout: RelativeLayout = itemView.findViewById(R.id.discount_layout)
        var rootLayout: RelativeLayout = itemView.findViewById(R.id.rootLayout)
        var selected_mark: ImageView = itemView.findViewById(R.id.selected_mark)
    }

    companion object {
        // Shared listener, not set by binds; taps go to this adapter's btnlistener
        var mClickListener: OnPlanClickListener? = null
    }
}
