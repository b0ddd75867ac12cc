/*
 * Shows a list of benefit strings in a RecyclerView, one premium_benefits row per string, each
 * with a text line and a bullet image. The isHideBullet flag is fixed at construction, so it
 * applies the same way to every row.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.CoinPlan
import com.chat.pickzon.R
import com.bumptech.glide.request.RequestOptions

class PremiumBenefitsAdapter(
    var context: Context?,
    var payload: ArrayList<String>,
    val isHideBullet: Int,
    val btnlistener:PremiumBenefitClickListener
) : RecyclerView.Adapter<PremiumBenefitsAdapter.PremiumBenefitsViewHolder>() {
    val requestOptions = RequestOptions()
    interface PremiumBenefitClickListener {
        fun onBtnClick(position: Int, data:CoinPlan, view: View)
    }

    companion object {
        var mClickListener: PremiumBenefitClickListener? = null
    }

    /**
     * Holds the row's text view and bullet image, found once when the row is inflated.
     */
    class PremiumBenefitsViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
        var point: TextView = itemView.findViewById(R.id.point)
        var bullet: ImageView = itemView.findViewById(R.id.bullet)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumBenefitsViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.premium_benefits, parent, false)
        return PremiumBenefitsViewHolder(view)
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: PremiumBenefitsViewHolder, position: Int) {
        // The string at this position becomes the row text as it is.
        holder.point.text = payload[position]
        // Only the value 1 hides the bullet; any other value leaves it as the layout defines it.
        // The code only ever sets the bullet to GONE, never back, which holds up across recycled
        // rows because the flag is the same for all of them.
        if(isHideBullet == 1){
            holder.bullet.visibility = View.GONE
        }
    }


    override fun getItemCount(): Int {
        return payload.size
    }

}
