/*
 * Offers two choices after a purchase: skip ahead to the premium hub, or open the screen for
 * submitting verification documents.
 */
package com.chat.pickzon.app.new_ui.views.activitys.premium;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.VerificationUserActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NonverifiedPremium extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_nonverified_premium);
    }

    /**
     * Uses the clicked view's context to build the intent. This screen is not finished, so the new
     * screen is stacked on top of it.
     */
    public final void skipfornow(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        startActivity(new Intent(view.getContext(), MyPremium.class));
    }

    public final void submitdoc(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        startActivity(new Intent(view.getContext(), VerificationUserActivity.class));
    }
}
