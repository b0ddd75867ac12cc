/*
 * Shows purchase records as rows with a date, a rupee amount, a coin count, a title, an order id
 * and a coloured status label. Creation inflates the purchasehistory layout, and the view holder
 * finds its six text views once. Binding reads payload at the position, copies its fields into
 * those views and maps the numeric status to a label and colour. When from is "agency", the amount
 * view is hidden.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.CoinPlan
import app.billing.PurchaseDatalist
import com.bumptech.glide.request.RequestOptions
import com.chat.pickzon.R
import java.util.ArrayList

/**
 * from defaults to "", so callers may leave it out. Only the value "agency" changes how a row is
 * drawn.
 */
class PurchaseHistoryAdapter(
        var context: Context?,
        var payload: ArrayList<PurchaseDatalist>,
        var from: String = "",
        val btnlistener: ButtonClickListener
) : RecyclerView.Adapter<PurchaseHistoryAdapter.PurchaseHistoryViewHolder>() {

    val requestOptions = RequestOptions()


    companion object {
        var mClickListener: ButtonClickListener? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseHistoryViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.purchasehistory, parent, false)
        return PurchaseHistoryViewHolder(itemView)
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: PurchaseHistoryViewHolder, position: Int) {
        val c = payload[position]
        if (from == "agency") {
            holder.amount.visibility = View.GONE
        }
        holder.date!!.text = c.createdAt
        // The amount gets a rupee prefix, so 99 shows "₹99". The coin count becomes text through
        // "" concatenation.
        holder.amount!!.text = "₹" + c.amount
        holder.coin!!.text = "" + c.coins
        holder.title!!.text = c.title

        // The transaction id is shown behind a fixed label, so an id of 42 reads "Order ID : 42".
        holder.orderId!!.text = ("Order ID : " + c.transactionId)


        // Status codes 0 and 4 show "Failed" in red, 1 shows "Success" in green, 2 shows "Pending"
        // in yellow and 3 shows a gifted label in grey. For example, status 4 gives a red
        // "Failed". Each colour is read through the context's resources, so context must be
        // non-null here.
        if (c.status == 0 || c.status == 4) {
            holder.status!!.text = "Failed"
            holder.status!!.setTextColor(context!!.resources
                    .getColor(R.color.status_red))
        } else if (c.status == 1) {
            holder.status!!.text = "Success"
            holder.status!!.setTextColor(context!!.resources
                    .getColor(R.color.green))
        } else if (c.status == 2) {
            holder.status!!.text = "Pending"
            holder.status!!.setTextColor(context!!.resources
                    .getColor(R.color.yellow))
        } else if (c.status == 3) {
            holder.status!!.text = "Gifted by ExampleApp"
            holder.status!!.setTextColor(context!!.resources
                    .getColor(R.color.grey_500))
        }

    }

    /**
     * The row count follows the payload size.
     */
    override fun getItemCount(): Int {
        return payload.size
    }

    interface ButtonClickListener {
        fun onBtnClick(position: Int, item: CoinPlan, view: View?)
    }

    /**
     * Finds the six text views once, when the holder is created. A missing id or a view of another
     * type makes the cast fail at that point.
     */
    class PurchaseHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var date: TextView
        var amount: TextView
        var title: TextView
        var coin: TextView
        var status: TextView
        var orderId: TextView
        init {
            date = itemView.findViewById<View>(R.id.date) as TextView
            amount = itemView.findViewById<View>(R.id.amount) as TextView
            title = itemView.findViewById<View>(R.id.title) as TextView
            coin = itemView.findViewById<View>(R.id.coin) as TextView
            status = itemView.findViewById<View>(R.id.status) as TextView
            orderId = itemView.findViewById<View>(R.id.orderId) as TextView
        }
    }

}
