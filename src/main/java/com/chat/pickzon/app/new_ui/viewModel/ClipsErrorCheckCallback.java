/*
 * Feeds a PolicyModelResponse reply into a LiveData. If the shared isSuccessful helper reports
 * success, the body is posted. Otherwise null is posted, and the status code and error body text
 * go to PickzonAppUtils.checkAPIRespnse using the CoreController context. Exceptions during
 * handling are rethrown as they are, and a network failure leaves the LiveData untouched.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.PolicyModelResponse;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.core.CoreController;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClipsErrorCheckCallback implements Callback<PolicyModelResponse> {
   final MutableLiveData<PolicyModelResponse> clipsResponse;

   public ClipsErrorCheckCallback(MutableLiveData<PolicyModelResponse> clipsResponse) {
      this.clipsResponse = clipsResponse;
   }

   @Override
   public void onResponse(Call<PolicyModelResponse> call, Response<PolicyModelResponse> response) {
      try {
         if (androidx.activity.result.OutlinedCalls.isSuccessful(call, "call", response, "response")) {
            this.clipsResponse.setValue(response.body());
         } else {
            // Null goes out first, so observers are already updated if reading the error body or
            // the context check throws below.
            this.clipsResponse.setValue(null);
            int code = response.raw().code();
            // string() reads and consumes the error stream, so this is the only read of it.
            String errorBody = response.errorBody().string();
            Context mcontext = CoreController.mcontext;
            Intrinsics.checkNotNullExpressionValue(mcontext, "mcontext");
            PickzonAppUtils.checkAPIRespnse(code, errorBody, mcontext, false);
         }
      } catch (Throwable error) {
         // Rethrows any IOException from string() or a failed mcontext check without wrapping it,
         // so it escapes onResponse.
         throw sneakyThrow(error);
      }

   }

   @Override
   public void onFailure(Call<PolicyModelResponse> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
   }

   // Rethrows any throwable unchanged, without wrapping checked exceptions.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
