/*
 * Receives the reply to a coin-redeem payout request and publishes it to the caller's LiveData. A
 * 2xx reply posts the StatusResponse; any other reply posts null and forwards the status code and
 * error text to PickzonAppUtils.checkAPIRespnse, using the context stored in CoreController.
 */
package com.chat.pickzon.app.new_ui.views.activitys.ui.main;

import android.content.Context;

import androidx.activity.result.OutlinedCalls;
import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.StatusResponse;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.core.CoreController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitReferralCallback implements Callback<StatusResponse> {
   final MutableLiveData<StatusResponse> $profileResponse;

   public SubmitReferralCallback(MutableLiveData<StatusResponse> profileResponse) {
      this.$profileResponse = profileResponse;
   }

   @Override
   public void onFailure(Call<StatusResponse> call, Throwable t) {
      // Network failure is logged, and observers are notified with null.
      OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "onFailure");
      this.$profileResponse.setValue(null);
   }

   @Override
   public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
      try {
         if (OutlinedCalls.isSuccessful(call, "call", response, "response")) {
            this.$profileResponse.setValue(response.body());
         } else {
            // Null goes out first so the form's observers stop waiting even if the handling below
            // throws.
            this.$profileResponse.setValue(null);
            int code = response.code();
            // Reading the error body consumes it; an IOException here propagates out of
            // onResponse.
            String string = response.errorBody().string();
            Context mcontext = CoreController.mcontext;
            Intrinsics.checkNotNullExpressionValue(mcontext, "mcontext");
            PickzonAppUtils.checkAPIRespnse(code, string, mcontext, false);
         }
      } catch (Throwable e) {
         // sneakyThrow's generic return lets checked exceptions pass without being declared or
         // wrapped.
         throw sneakyThrow(e);
      }
   }

   // Rethrows checked exceptions such as IOException unchanged
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
