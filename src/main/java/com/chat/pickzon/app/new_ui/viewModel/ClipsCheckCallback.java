/*
 * Routes a SendOTPModel reply into a LiveData. When the shared isSuccessful helper returns true,
 * the body is posted. Otherwise null is posted, and the status code and error body text go to
 * PickzonAppUtils.checkAPIRespnse with the CoreController context. Anything thrown along the way
 * is rethrown unchanged, and onFailure only checks its arguments, leaving the LiveData as it was.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.SendOTPModel;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.core.CoreController;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClipsCheckCallback implements Callback<SendOTPModel> {
   final MutableLiveData<SendOTPModel> clipsResponse;

   public ClipsCheckCallback(MutableLiveData<SendOTPModel> clipsResponse) {
      this.clipsResponse = clipsResponse;
   }

   @Override
   public void onResponse(Call<SendOTPModel> call, Response<SendOTPModel> response) {
      try {
         if (androidx.activity.result.OutlinedCalls.isSuccessful(call, "call", response, "response")) {
            this.clipsResponse.setValue(response.body());
         } else {
            // Posted before the error body is read, so a throw from string() still leaves
            // observers holding null.
            this.clipsResponse.setValue(null);
            int code = response.raw().code();
            String errorBody = response.errorBody().string();
            Context mcontext = CoreController.mcontext;
            Intrinsics.checkNotNullExpressionValue(mcontext, "mcontext");
            PickzonAppUtils.checkAPIRespnse(code, errorBody, mcontext, false);
         }
      } catch (Throwable error) {
         // sneakyThrow never returns; the throw keyword only satisfies the compiler. Checked
         // exceptions such as IOException leave onResponse without being wrapped.
         throw sneakyThrow(error);
      }

   }

   @Override
   public void onFailure(Call<SendOTPModel> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
   }

   // Rethrows any throwable unchanged, without wrapping checked exceptions.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
