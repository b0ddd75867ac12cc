/*
 * Handles taps on an agency plan row. It copies that plan's coins, old coins, amount, id and
 * currency into CheerCoinFragment's selection fields, then opens the fragment's dialog with them.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment

import android.util.Log
import android.view.View
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PlanAdapter
import app.billing.AgencyPlanOffer

/**
 * Click listener for agency plans.
 */
class AgencyPlanClickListener(private val fragment: CheerCoinFragment) : PlanAdapter.OnPlanClickListener {

    override fun onBtnClick(position: Int, item: AgencyPlanOffer, view: View) {
        // Taps on views other than rootLayout are ignored. The plan is read from
        // fragment.agencycoinplanList at position, not from item, so that list must be non-null
        // and hold the position.
        if (view.id == R.id.rootLayout) {
            fragment.selectedCOin = fragment.agencycoinplanList!![position].coins.toString()
            fragment.selectedoldCOin = fragment.agencycoinplanList!![position].oldCoins.toString()
            fragment.selectedAamount = fragment.agencycoinplanList!![position].amount.toString()
            fragment.selectedplanId = fragment.agencycoinplanList!![position]._id
            fragment.selectedcurrency = fragment.agencycoinplanList!![position].currencySymbol

            try {
                // Extra coins is coins minus oldCoins, e.g. 120 and 100 give 20. If this throws,
                // the earlier extraCoins value goes to the dialog.
                fragment.extraCoins = fragment.agencycoinplanList!![position].coins - fragment.agencycoinplanList!![position].oldCoins
            } catch (e: Exception) {
                e.printStackTrace()
            }

            Log.i("selectedAamount", "" + fragment.selectedAamount)

            fragment.showDialog(fragment.selectedAamount, fragment.selectedCOin, fragment.selectedplanId, fragment.selectedcurrency,
                    fragment.agencycoinplanList!![position].discount, fragment.selectedoldCOin, fragment.extraCoins)
        }
    }
}
