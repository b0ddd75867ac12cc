/*
 * Links taps in the agency list to the order-detail screen. When the confirm button in a row is
 * tapped, it takes the agency at that position from ChooseAgency's list. It also takes the coin,
 * amount, plan id and currency that ChooseAgency holds, and puts all of them into an Intent that
 * starts AgencyOrderDetail.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.content.Intent;
import android.view.View;

import app.billing.AgencyList;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.AgencyAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AgencyItemClickListener implements AgencyAdapter.AgencyClickListener {
    final ChooseAgency activity;

    public AgencyItemClickListener(ChooseAgency activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick(int position, AgencyList agencylist, View view) {
        Intrinsics.checkNotNullParameter(agencylist, "item");
        Intrinsics.checkNotNullParameter(view, "view");
        // Taps on any other view in the row do nothing.
        if (view.getId() == R.id.confirm) {
            // The chosen agency is wrapped in a one-element list, so AgencyOrderDetail gets the
            // agencylist extra as an ArrayList. The position must be a valid index into the
            // activity's list.
            ArrayList<AgencyList> mydata = new ArrayList();
            ArrayList<AgencyList> agencyList = this.activity.getAgencyList();
            Intrinsics.checkNotNull(agencyList);
            mydata.add(agencyList.get(position));
            Intent intent = new Intent(this.activity, AgencyOrderDetail.class);
            intent.putExtra("agencylist", mydata);
            intent.putExtra("coin", this.activity.getCoin());
            intent.putExtra("amount", this.activity.getAmount());
            intent.putExtra("selectedplanId", this.activity.getSelectedplanId());
            intent.putExtra("selectedcurrency", this.activity.getSelectedcurrency());
            this.activity.startActivity(intent);
        }
    }
}
