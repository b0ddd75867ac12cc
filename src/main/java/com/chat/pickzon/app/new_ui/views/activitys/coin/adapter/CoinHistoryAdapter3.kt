/*
 * Binds a list of transaction history items to coinhistory rows in a RecyclerView.
 * onBindViewHolder picks the amount sign, colors, icons and which extra rows show from each item's
 * coinsType and the adapter's from string. It then turns @mentions in the title into links that
 * report to the ButtonClickListener passed in. Holders are reused, so every branch sets each view
 * it changes again.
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
import com.bumptech.glide.request.RequestOptions
import com.chat.pickzon.R
import io.github.armcha.autolink.AutoLinkItem
import io.github.armcha.autolink.AutoLinkTextView
import io.github.armcha.autolink.MODE_MENTION
import app.billing.TransactionHistoryPayload

/**
 * payload is read by position on every bind and its size is the item count, so a changed list
 * needs the usual RecyclerView notify call before rows match it.
 */
class CoinHistoryAdapter3 (var context: Context?, var payload:ArrayList<TransactionHistoryPayload>,var from:String,val btnlistener: ButtonClickListener) : RecyclerView.Adapter<CoinHistoryAdapter3.CoinHistoryViewHolder>() {


    val requestOptions: RequestOptions = RequestOptions()


    companion object {
        // This is shared by every adapter instance. It is reassigned to this adapter's btnlistener
        // just before each mention callback and cleared after it.
        var mClickListener: ButtonClickListener? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinHistoryViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.coinhistory, parent, false)
        return CoinHistoryViewHolder(view)
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: CoinHistoryViewHolder, position:Int) {


        val payloaditem = payload[position]

        holder.date.text=payloaditem.createdAt.toString()


        // coinsType 0 shows coins as a red debit, e.g. coins 50 gives -50, and hides the ref
        // number and exchange rows.
        if(payloaditem.coinsType==0){

            holder.amount.text="-"+payloaditem.coins

            // context must be non-null when a row binds, or the !! throws a NullPointerException.
            holder.amount.setTextColor(context?.getResources()?.getColor(R.color.status_red)!!)

            holder.debit_credit_icon.setImageResource(R.drawable.sentcoin)
            // Puts back the drawable the layout held when the holder was built, since a recycled
            // row may still show gifticon or singlecoin from an earlier item.
            holder.coinIcon.setImageDrawable(holder.defaultCoinIcon)

            holder.refno.visibility = View.GONE
            holder.exchange_amount_layout.visibility = View.GONE
        }
        else if(payloaditem.coinsType==2){

            holder.amount.text="+"+payloaditem.coins
            holder.exchangeamount.text="-"+payloaditem.exchangeCoins
            holder.refno.visibility = View.GONE
            holder.exchange_amount_layout.visibility = View.VISIBLE
            holder.amount.setTextColor(context?.getResources()?.getColor(R.color.green)!!)
            holder.exchangeamount.setTextColor(context?.getResources()?.getColor(R.color.status_red)!!)



            holder.debit_credit_icon.setImageResource(R.drawable.converted_git_coins)
            holder.coinIcon.setImageDrawable(holder.defaultCoinIcon)


        }
        else if(payloaditem.coinsType==3){

            holder.amount.text="-"+payloaditem.coins

            holder.amount.setTextColor(context?.getResources()?.getColor(R.color.status_red)!!)

            holder.debit_credit_icon.setImageResource(R.drawable.withdrawal)

            holder.refno.visibility = View.VISIBLE
            holder.refno.text="Ref No. "+payloaditem.referenceId
            holder.exchange_amount_layout.visibility = View.GONE
            holder.coinIcon.setImageResource(R.drawable.gifticon)

        }
        else{

            holder.amount.text="+"+payloaditem.coins

            holder.amount.setTextColor(context?.getResources()?.getColor(R.color.green)!!)

            holder.debit_credit_icon.setImageResource(R.drawable.recievedcoin)

            holder.refno.visibility = View.GONE
            holder.exchange_amount_layout.visibility = View.GONE
           // For credits only, from equal to exactly cheercoin gives the singlecoin icon; any
           // other value gives gifticon.
           if(from.equals("cheercoin")){
               holder.coinIcon.setImageResource(R.drawable.singlecoin)}
           else{holder.coinIcon.setImageResource(R.drawable.gifticon)}
        }

        holder.title.addAutoLinkMode(
            MODE_MENTION
        )
        holder.title.mentionModeColor = ContextCompat.getColor(context!!, R.color.blue)
        // The handler captures this bind's position and payloaditem, so it reports the row as it
        // was when bound.
        holder.title.onAutoLinkClick { item: AutoLinkItem ->
            val mdata = item.originalText
            val uri = Uri.parse(mdata)
            val d = item!!.originalText.trim().toString()

            // Only a trimmed mention longer than the bare @ is forwarded, e.g. @ab passes and a
            // lone @ does not.
            if (d.startsWith("@") && item!!.originalText.trim().toString().length > 1) {
                mClickListener = btnlistener


                if (mClickListener != null) {
                    // The listener gets the title view and the trimmed mention text with its
                    // leading @.
                    mClickListener!!.onBtnClick(position,payloaditem, holder.title,item!!.originalText.trim().toString())
                }
                mClickListener = null
            }


        }

       holder.title.text=payloaditem.title






    }



    override fun getItemCount(): Int {
        return payload.size
    }

    interface ButtonClickListener {
        fun onBtnClick(position: Int, payloaditem: TransactionHistoryPayload, view: View, atname:String)
    }

    /**
     * Every lookup runs once, when the holder is created. defaultCoinIcon keeps the drawable
     * coinIcon has in the freshly inflated layout, before any bind changes it.
     */
    class CoinHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var date: TextView = itemView.findViewById(R.id.date)
        var amount: TextView = itemView.findViewById(R.id.amount)
        var title: AutoLinkTextView = itemView.findViewById(R.id.title)
        var exchangeamount: TextView = itemView.findViewById(R.id.exchangeamount)
        var refno: TextView = itemView.findViewById(R.id.refno)
        var debit_credit_icon: ImageView = itemView.findViewById(R.id.debit_credit_icon)
        var coinIcon: ImageView = itemView.findViewById(R.id.coinIcon)
        val defaultCoinIcon = coinIcon.drawable
        var exchange_amount_layout: LinearLayout = itemView.findViewById(R.id.exchange_amount_layout)

    }
}
