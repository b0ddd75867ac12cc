/*
 * Lists agency payment methods in a RecyclerView, and each row shows the method name, its
 * reference id and an icon loaded by Glide. Tapping a row reports it to btnlistener, records it as
 * the selected row and redraws the whole list, so only that row shows the check mark. The copy
 * icon puts the row's reference id on the clipboard. The selection is kept in isclicked and
 * clickedPostion; onBindViewHolder reads them, and the row click handler writes them.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.billing.AgencyPayDetail
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.bumptech.glide.request.RequestOptions

class PaymentOptionAdapter(var context: Context?, var payload : java.util.ArrayList<AgencyPayDetail>,val btnlistener:PaymentClickListener): RecyclerView.Adapter<PaymentOptionAdapter.PaymentViewHolder>() {
    val requestOptions = RequestOptions()
    

    class PaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var methodname : TextView
        var refNo : TextView
        var paymentV : TextView
        var payIcon : ImageView
        var copytext : ImageView
        var selected_mark : ImageView
        var rootLayout : RelativeLayout

        init {
            methodname  =  itemView.findViewById(R.id.methodname)
            refNo = itemView.findViewById(R.id.refNo)
            paymentV = itemView.findViewById(R.id.paymentV)
            payIcon = itemView.findViewById(R.id.payIcon)
            copytext = itemView .findViewById(R.id.copytext)
            selected_mark = itemView.findViewById(R.id.selected_mark)
            rootLayout = itemView.findViewById(R.id.rootLayout)
        }
    }
    /**
     * Requires context to be non-null. It copies the string as plain text under the label "text"
     * and then shows a long "Copied" toast.
     */
    private fun copyTextToClipboard(item: String) {
        val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", item)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context,"Copied",Toast.LENGTH_LONG).show()
    }



   

    companion object {
        /**
         * Every instance of this adapter shares this field. Binds do not set it; row taps go to
         * that adapter's own btnlistener.
         */
        var mClickListener: PaymentClickListener? = null
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionAdapter.PaymentViewHolder {
        val view:View = LayoutInflater.from(parent.context)
        .inflate(R.layout.payment_option_row, parent, false)
        return PaymentViewHolder(view)

    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: PaymentOptionAdapter.PaymentViewHolder, position: Int) {
        val item = payload[position]
        holder.methodname.text = item.method
        holder.paymentV.text = item.referenceId
        // The selection is stored as position minus 1, so this test matches only the tapped row.
        // For example, tapping row 3 stores 2, and when row 3 is rebound, 3-1 equals 2. The mark
        // is shown there only after a tap has set isclicked, and every other row has it hidden.
        if(position-1 == clickedPostion)
        {
            if(isclicked)
                {
                    holder.selected_mark.visibility = View.VISIBLE
                }
        }
        else
        {
            holder.selected_mark.visibility = View.GONE
        }
        // Shows place_holder_image until the image at item.icon loads, and context must be
        // non-null here as well.
        Glide.with(context!!)
            .load(item.icon)
            .placeholder(R.drawable.place_holder_image)
            .into(holder.payIcon)

        holder.copytext.setOnClickListener {
            copyTextToClipboard(item.referenceId)
        }
        // Shows the mark on the tapped holder at once. notifyDataSetChanged then rebinds every
        // row, so the previously selected row loses its mark.
        holder.rootLayout.setOnClickListener {
            btnlistener.onBtnClick(position, item,holder.rootLayout)
            isclicked = true
            clickedPostion = position - 1
            holder.selected_mark.visibility = View.VISIBLE
            notifyDataSetChanged()
        }

    }

    override fun getItemCount() = payload.size
    /**
     * Stays false until the first row tap, and while it is false no bind shows the check mark.
     */
    var isclicked=false
    private var clickedPostion:Int = -1
    interface PaymentClickListener{
        fun onBtnClick(position:Int, item:AgencyPayDetail,v:View)
    }
    }
