/*
 * Carries one page of referral history from the network into the LiveData handed to the
 * constructor. A successful reply posts the WalletResponse; an error reply posts null and is
 * passed, as status code and raw error text, to PickzonAppUtils.checkAPIRespnse.
 */
package com.chat.pickzon.app.new_ui.views.activitys.ui.main;

import android.content.Context;

import androidx.activity.result.OutlinedCalls;
import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.WalletResponse;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.core.CoreController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class ReferralHistoryCallback implements Callback<WalletResponse> {
   final MutableLiveData<WalletResponse> $profileResponse;

   public ReferralHistoryCallback(MutableLiveData<WalletResponse> profileResponse) {
      this.$profileResponse = profileResponse;
   }

   @Override
   public void onFailure(Call<WalletResponse> call, Throwable t) {
      // Logged, then null is posted so observers learn the request produced no page.
      OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "onFailure");
      this.$profileResponse.setValue(null);
   }

   @Override
   public void onResponse(Call<WalletResponse> call, Response<WalletResponse> response) {
      try {
         if (OutlinedCalls.isSuccessful(call, "call", response, "response")) {
            this.$profileResponse.setValue(response.body());
         } else {
            // Done before the error handling so a throw there cannot leave observers waiting.
            this.$profileResponse.setValue(null);
            // Example: a 403 reply posts null, then checkAPIRespnse receives 403 and the body
            // text.
            int code = response.code();
            String string = response.errorBody().string();
            // App-wide context from CoreController, since this callback holds none of its own.
            Context mcontext = CoreController.mcontext;
            Intrinsics.checkNotNullExpressionValue(mcontext, "mcontext");
            PickzonAppUtils.checkAPIRespnse(code, string, mcontext, false);
         }
      } catch (Throwable e) {
         // Rethrows without wrapping; an IOException from errorBody().string() escapes onResponse
         // as is.
         throw sneakyThrow(e);
      }
   }

   // Rethrows checked exceptions such as IOException unchanged
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
