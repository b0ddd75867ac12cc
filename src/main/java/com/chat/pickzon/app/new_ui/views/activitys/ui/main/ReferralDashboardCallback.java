/*
 * Delivers the referral coin dashboard request to a LiveData owned by the caller, covering both
 * HTTP replies and network failures, and for error replies lets the shared helper react to the
 * status using the app-wide context.
 */
package com.chat.pickzon.app.new_ui.views.activitys.ui.main;

import android.content.Context;

import androidx.activity.result.OutlinedCalls;
import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.core.CoreController;

import app.billing.ReferalCoinsDashDetail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

/**
 * Success posts the dashboard body. Any other outcome posts null, then passes the code and error
 * text to PickzonAppUtils.checkAPIRespnse.
 */
public final class ReferralDashboardCallback implements Callback<ReferalCoinsDashDetail> {
   /**
    * The LiveData the caller observes; each callback sets it once, with a body or with null.
    */
   final MutableLiveData<ReferalCoinsDashDetail> $profileResponse;

   public ReferralDashboardCallback(MutableLiveData<ReferalCoinsDashDetail> profileResponse) {
      this.$profileResponse = profileResponse;
   }

   @Override
   public void onFailure(Call<ReferalCoinsDashDetail> call, Throwable t) {
      // Network failures are logged, and observers are notified with null.
      OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "onFailure");
      this.$profileResponse.setValue(null);
   }

   @Override
   public void onResponse(Call<ReferalCoinsDashDetail> call, Response<ReferalCoinsDashDetail> response) {
      try {
         if (OutlinedCalls.isSuccessful(call, "call", response, "response")) {
            this.$profileResponse.setValue(response.body());
         } else {
            // Posting null first means observers hear of the failure even if reading the error
            // body below throws.
            this.$profileResponse.setValue(null);
            int code = response.code();
            String string = response.errorBody().string();
            Context mcontext = CoreController.mcontext;
            // Throws if the static CoreController.mcontext has not been set, so the helper is
            // never given a null context.
            Intrinsics.checkNotNullExpressionValue(mcontext, "mcontext");
            PickzonAppUtils.checkAPIRespnse(code, string, mcontext, false);
         }
      } catch (Throwable e) {
         // Any Throwable, including a checked IOException from string(), leaves onResponse
         // unwrapped through the generic cast.
         throw sneakyThrow(e);
      }
   }

   // Rethrows checked exceptions such as IOException unchanged
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
