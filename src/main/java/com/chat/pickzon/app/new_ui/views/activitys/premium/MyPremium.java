/*
 * Premium hub screen whose two click handlers open the management screen and the
 * transaction-history screen.
 */
package com.chat.pickzon.app.new_ui.views.activitys.premium;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;

import kotlin.jvm.internal.Intrinsics;

public final class MyPremium extends AppCompatActivity {
    /**
     * Public and taking a View, so a layout onClick attribute can bind it. The same holds for
     * Transactionhistory.
     */
    public final void managePremium(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        startActivity(new Intent(this, ManageMyPremium.class));
    }

    public final void Transactionhistory(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        startActivity(new Intent(this, PremiumTransactionHistory.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_premium);
    }
}
