/*
 * Binds a list of ReferPayload entries into coin history rows, each drawn as a received credit
 * with a green "+" amount, and turns @mentions in the row title into clickable links.
 * onCreateViewHolder inflates the row layout, and the view holder looks up its views once.
 * onBindViewHolder then fills those views from payload at the given position, and the from value
 * picks which coin icon is shown. Mention taps reach the ButtonClickListener passed to the
 * constructor, along with the row position, the item, the title view and the mention text.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.billing.ReferPayload
import com.bumptech.glide.request.RequestOptions
import com.chat.pickzon.R
import io.github.armcha.autolink.AutoLinkTextView
import io.github.armcha.autolink.MODE_MENTION
import java.util.ArrayList

/**
 * payload is read by index on every bind and its size is the item count, so changes to the list
 * only appear after the adapter is notified.
 */
class CoinHistoryAdapter2(
        var context: Context?,
        var payload: ArrayList<ReferPayload>,
        var from: String, val btnlistener: ButtonClickListener


) : RecyclerView.Adapter<CoinHistoryAdapter2.CoinHistoryViewHolder>() {

    val requestOptions = RequestOptions()


    companion object {
        var mClickListener: ButtonClickListener? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinHistoryViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.coinhistory, parent, false)
        return CoinHistoryViewHolder(itemView)
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: CoinHistoryViewHolder, position: Int) {
        val c = payload[position]
        // Prefixing "" turns createdAt into text through string concatenation, so a null value
        // shows as the text "null".
        holder.date!!.text = "" + c.createdAt
        // Every row is drawn as a credit. For example, coins 50 shows "+50" in green beside the
        // received icon, and the reference number and exchange-amount layout are hidden.
        holder.amount!!.text = "+" + c.coins
        holder.amount!!.setTextColor(context!!.resources
                .getColor(R.color.green))
        holder.debit_credit_icon!!.setImageResource(R.drawable.recievedcoin)
        holder.refno!!.visibility = View.GONE
        holder.exchange_amount_layout!!.visibility = View.GONE
        // Only the exact value "cheercoin" selects the single-coin icon, and every other from
        // value shows the gift icon.
        if (from == "cheercoin") {
            holder.coinIcon!!.setImageResource(R.drawable.singlecoin)
        } else {
            holder.coinIcon!!.setImageResource(R.drawable.gifticon)
        }
        // The mention mode and its colour are set before the title text is assigned below.
        holder.title!!.addAutoLinkMode(MODE_MENTION)
        holder.title.mentionModeColor = ContextCompat.getColor(context!!, R.color.blue)
        // Taps on an @mention are forwarded to the listener with the trimmed mention text
        holder.title.onAutoLinkClick {
            val matchedTextCopy = it.originalText
            val uri = Uri.parse(matchedTextCopy)

            // The trimmed text must start with "@" and have at least one more character, so a lone
            // "@" is ignored. For example, " @sam " passes and is sent on as "@sam".
            if (matchedTextCopy.trim().toString().startsWith("@") && matchedTextCopy.trim().toString().length > 1) {
                // The listener goes into the companion object, so all instances of this adapter
                // share one slot. Each tap sets it to the tapped row's adapter listener and clears
                // it after the call.
                mClickListener = btnlistener
                if (mClickListener != null) {
                    mClickListener?.onBtnClick(position, c, holder.title, matchedTextCopy.trim().toString())
                }
                mClickListener = null
            }
        }
        holder.title!!.text = c.title

    }


    override fun getItemCount(): Int {
        return payload.size
    }

    /**
     * Receives the row position, the bound item, the title view and the trimmed mention text for
     * each accepted mention tap.
     */
    interface ButtonClickListener {
        fun onBtnClick(position: Int, item: ReferPayload, view: View?, text: String)
    }

    /**
     * Finds the row's views once, when the holder is created, so each bind only sets values. The
     * exchangeamount view is looked up here, but this adapter never sets it.
     */
    class CoinHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var date: TextView
        var amount: TextView
        var title: AutoLinkTextView
        var exchangeamount: TextView
        var refno: TextView
        var debit_credit_icon: ImageView
        var coinIcon: ImageView
        var exchange_amount_layout: LinearLayout

        /**
         * Each cast fails at creation time if the inflated layout lacks the id or holds a view of
         * a different type there.
         */
        init {
            date = itemView.findViewById<View>(R.id.date) as TextView
            amount = itemView.findViewById<View>(R.id.amount) as TextView
            title = itemView.findViewById<View>(R.id.title) as AutoLinkTextView
            exchangeamount = itemView.findViewById<View>(R.id.exchangeamount) as TextView
            refno = itemView.findViewById<View>(R.id.refno) as TextView
            debit_credit_icon = itemView.findViewById<View>(R.id.debit_credit_icon) as ImageView
            coinIcon = itemView.findViewById<View>(R.id.coinIcon) as ImageView
            exchange_amount_layout = itemView.findViewById<View>(R.id.exchange_amount_layout) as LinearLayout
        }
    }

}
