/*
 * Shows referral cash transactions, one row each with date, message, status label, signed amount
 * and transaction id. The status label and colour come from the start of the status string, and
 * the sign and colour of the amount come from the type. The currency given to the constructor is
 * put in front of every amount. The click callback lives in a companion object, so it is one slot
 * shared by every instance of the adapter.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.TransactionRecord
import com.bumptech.glide.request.RequestOptions

class ReferralCashAdapter(
    var context: Context?,
    var friendSuggestionList:ArrayList<TransactionRecord>,
    var currency:String?
) :
    RecyclerView.Adapter<ReferralCashAdapter.ReferralCashViewHolder>() {
    val requestOptions = RequestOptions()

    /**
     * Callback contract that receives a row position, a FriendProfile and the button view that was
     * pressed.
     */
    open interface OnBtnClickListener {
        fun onBtnClick(
            position: Int,
            getSet: FriendProfile?,
            followBtn: View?
        )
    }



    companion object {
        /**
         * Static, so the last listener assigned replaces the previous one for every adapter
         * instance.
         */
        var mClickListener: OnBtnClickListener? = null
    }



    /**
     * Each view is cast with as, which throws ClassCastException if the layout uses a different
     * view type for that id.
     */
    class ReferralCashViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView){
        var txt_Date = itemView.findViewById<View>(R.id.txt_Date) as TextView
        var txt_Message = itemView.findViewById<View>(R.id.txt_Message) as TextView
        var txt_Amount = itemView.findViewById<View>(R.id.txt_Amount) as TextView
        var txt_Status = itemView.findViewById<View>(R.id.txt_Status) as TextView
        var txt_transId = itemView.findViewById<View>(R.id.txt_transId) as TextView
        var linearStatus = itemView.findViewById<View>(R.id.linearStatus) as LinearLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralCashViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_referal_cash, parent, false)
        // Logs the list size every time a new row view is inflated.
        Log.d("PrinCashCount", "${friendSuggestionList.size}")
        return ReferralCashViewHolder(view)
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: ReferralCashViewHolder, position: Int) {
        val getSet  = friendSuggestionList[position]
        requestOptions.apply {

        }
        holder.txt_Date.text = getSet.date
        holder.txt_Message.text = getSet.message
        // Matching uses case-sensitive startsWith, so "pending_review" shows "Pending" while
        // "Pending" falls through and hides the label; a null status also hides it.
        getSet.status?.let {
            holder.txt_Status.visibility = View.VISIBLE
            if(it.startsWith("pending")){
                holder.txt_Status.text = "Pending"
                // Needs a non-null context, because context!! throws otherwise.
                holder.txt_Status.setTextColor(context!!.resources.getColor(R.color.app_color_e0ff6100))
            }else  if(it.startsWith("success")){
                holder.txt_Status.text = "Success"
                holder.txt_Status.setTextColor(context!!.resources.getColor(R.color.secret_chat_list_color))
            }else  if(it.startsWith("reject")){
                holder.txt_Status.text = "Reject"
                holder.txt_Status.setTextColor(context!!.resources.getColor(R.color.red))
            }else{
                holder.txt_Status.visibility = View.GONE
            }
        }?:run {
            holder.txt_Status.visibility = View.GONE
        }
        // type 2 is a debit, type 1 a credit
        holder.txt_Amount.text = ""
        // A null type keeps the blank set just above, so a reused row never shows the previous
        // amount.
        getSet.type?.let {
            // For example, type 2 with currency "₹" and amount 50 shows "- ₹50" in red. Type
            // values other than 1 and 2 leave the amount blank.
            if(it.toInt() ==2){
                // A null currency is rendered as the text "null", for example "- null50".
                holder.txt_Amount.text = "- ${currency}${getSet.amount}"
                holder.txt_Amount.setTextColor(context!!.resources.getColor(R.color.red))
            }else if(it.toInt() ==1){
                holder.txt_Amount.text = "+ ${currency}${getSet.amount}"
                holder.txt_Amount.setTextColor(context!!.resources.getColor(R.color.secret_chat_list_color))
            }

        }
        // Cleared first so that a reused row with no id does not keep the previous label.
        holder.txt_transId.text = ""
        getSet.transactionId?.let {
            // The surrounding let already excludes null, so this check only filters out an empty
            // id.
            if(!it.isNullOrEmpty()){
                // The label keeps a trailing comma, for example "Transaction ID: 123,". An empty
                // id leaves the label blank.
                holder.txt_transId.text = "Transaction ID: ${getSet.transactionId},"
            }

        }


    }

    override fun getItemCount(): Int {
        return friendSuggestionList.size
    }
}
