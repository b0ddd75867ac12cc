/*
 * Binds a list of TransactionRecord2 rows into a RecyclerView, one row_coins_referal view per
 * record showing date, message and amount. onCreateViewHolder inflates the row, and the holder
 * looks up its three text views once. onBindViewHolder then fills them from the record at the
 * given position and marks the amount according to the record's type.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.TransactionRecord2
import com.bumptech.glide.request.RequestOptions

class CoinReferralAdapter(
    var context: Context?,
    var friendSuggestionList: ArrayList<TransactionRecord2>
) :
    RecyclerView.Adapter<CoinReferralAdapter.CoinReferralViewHolder>() {

    companion object {

        var mClickListener: OnItemButtonClickListener? = null
    }

    val requestOptions = RequestOptions()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinReferralViewHolder {
        return CoinReferralViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_coins_referal, parent, false)
        )
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: CoinReferralViewHolder, position: Int) {
        var item = friendSuggestionList.get(position)


        holder.txt_Date.text = item.date
        holder.txt_Message.text = item.message

        // Type 0 is a debit and type 1 is a credit. A null type, or any other value, shows
        // the amount unsigned in txt_Amount's default colour.
        holder.txt_Amount.text = item.amount
        // Restores the colour captured when the holder was created. Holders are reused, so a row
        // first bound as a debit would otherwise keep red text when rebound to an untyped record.
        holder.txt_Amount.setTextColor(holder.defaultAmountColors)
        if (item.type != null) {
            // Example: amount "50" with type 0 shows "50 -" in red, and with type 1 shows "50 +"
            // in secret_chat_list_color. Both branches read colours through context, so it must be
            // non-null whenever a row's type is 0 or 1.
            if (item.type!!.toInt() == 0) {
                holder.txt_Amount.text = item.amount + " -"
                holder.txt_Amount.setTextColor(context!!.resources.getColor(R.color.red))
            } else if (item.type!!.toInt() == 1) {
                holder.txt_Amount.text = item.amount + " +"
                holder.txt_Amount.setTextColor(context!!.resources.getColor(R.color.secret_chat_list_color))
            }
        }

    }

    override fun getItemCount(): Int {
        // The list is read live on every count and bind, so rows reflect whatever the list holds
        // when RecyclerView next asks.
        return friendSuggestionList.size
    }


    class CoinReferralViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt_Date: TextView
        var txt_Message: TextView
        var txt_Amount: TextView
        /**
         * Read from the freshly inflated layout before any bind changes the colour, so it holds
         * the layout's own colour list.
         */
        val defaultAmountColors = itemView.findViewById<TextView>(R.id.txt_Amount).textColors

        init {
            txt_Date = itemView.findViewById(R.id.txt_Date)
            txt_Amount = itemView.findViewById(R.id.txt_Amount)
            txt_Message = itemView.findViewById(R.id.txt_Message)
        }
    }

    interface OnItemButtonClickListener {
        fun onBtnClick(position: Int, friendProfile: FriendProfile, mView: View)
    }
}
