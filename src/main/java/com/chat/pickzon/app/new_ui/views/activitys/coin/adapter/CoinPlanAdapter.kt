/*
 * Shows coin plans in a RecyclerView, one coin_plan row per CoinPlan in payload, and reports taps
 * to the btnlistener passed in. onCreateViewHolder inflates a row, and CoinPlanViewHolder looks up
 * its child views once. onBindViewHolder fills in the coin count, the price and the discount
 * badge, then wires up the clicks. A tap anywhere on the row is forwarded to the buy button, so
 * both kinds of tap reach the same callback.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.CoinPlan
import com.chat.pickzon.R
import com.bumptech.glide.request.RequestOptions

class CoinPlanAdapter(var context: Context?, var payload : java.util.ArrayList<CoinPlan>, var isGetIndianSymbol:Boolean, val btnlistener:CoinPlanClickListener): RecyclerView.Adapter<CoinPlanAdapter.CoinPlanViewHolder>() {
    val requestOptions = RequestOptions()
    

    /**
     * Looks up the row's child views by id once, so binding does not search the layout again each
     * time RecyclerView reuses the row.
     */
    class CoinPlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var points : TextView
        var amount : TextView
        var buycoin : LinearLayout
        var discount : TextView
        var mainrel : RelativeLayout
        var discount_layout : RelativeLayout
        init {
            points  =  itemView.findViewById(R.id.points)
            amount = itemView.findViewById(R.id.amount)
            buycoin = itemView.findViewById(R.id.buycoin)
            discount = itemView.findViewById(R.id.discount)
            mainrel = itemView.findViewById(R.id.mainrel)
            discount_layout = itemView.findViewById(R.id.discount_layout)
        }
    }

    companion object {
        /**
         * Every instance of this adapter shares this field. Binds do not set it; taps go to that
         * adapter's own btnlistener.
         */
        var mClickListener: CoinPlanClickListener? = null
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinPlanAdapter.CoinPlanViewHolder {
        val view:View = LayoutInflater.from(parent.context)
        .inflate(R.layout.coin_plan, parent, false)
        return CoinPlanViewHolder(view)

    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: CoinPlanAdapter.CoinPlanViewHolder, position: Int) {
        val item = payload[position]
        holder.points.text = item.coins.toString()+""
        // When isGetIndianSymbol is true, the price is always the symbol followed by the amount.
        // Otherwise the store price string inappPrice is used if it is present, and the code falls
        // back to symbol plus amount when inappPrice is null or empty.
        if(isGetIndianSymbol)
            {
                holder.amount.text = item.currencySymbol +item.amount
            }
        else{
            if(item.inappPrice.isNullOrEmpty())
            {
                holder.amount.text = item.currencySymbol +item.amount
            }
            else
            {
                holder.amount.text = item.inappPrice.toString()
            }
        }
        holder.discount.text = item.discount.toString()+"%"
        // A discount of 0 hides the whole badge layout, while a discount of 15 shows the badge
        // with "15%".
        if(item.discount==0)
            holder.discount_layout.visibility = View.GONE
        else
            holder.discount_layout.visibility = View.VISIBLE
        // Both position and item are captured when the row is bound, and they are passed to
        // onBtnClick together with the buy button view.
        holder.buycoin.setOnClickListener {
            btnlistener.onBtnClick(position, item,holder.buycoin)
        }
        holder.mainrel.setOnClickListener {
            holder.buycoin.performClick()
        }


    }

    override fun getItemCount() = payload.size
    interface CoinPlanClickListener{
        fun onBtnClick(position:Int,item:CoinPlan,v:View)
    }

}
