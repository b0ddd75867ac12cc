/*
 * Closes a dialog and publishes a StatusResponse when the shared isSuccessful helper reports
 * success. On any other status the dialog stays open, null goes to profileResponse, and the code
 * and error text are passed to PickzonAppUtils.checkAPIRespnse. Network failures go to a shared
 * logging helper and touch neither the dialog nor the LiveData. Anything thrown while handling a
 * response is rethrown unchanged.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.StatusResponse;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.core.CoreController;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClipsToastCallback implements Callback<StatusResponse> {
   /**
    * Supplied by the caller and dismissed here only after a successful reply.
    */
   final Dialog dialog;
   final MutableLiveData<StatusResponse> profileResponse;

   public ClipsToastCallback(Dialog dialog, MutableLiveData<StatusResponse> profileResponse) {
      this.dialog = dialog;
      this.profileResponse = profileResponse;
   }

   @Override
   public void onFailure(Call<StatusResponse> call, Throwable t) {
      // Passes the call, the throwable and the onFailure tag to the shared logger. The dialog is
      // left showing.
      OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "onFailure");
   }

   @Override
   public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
      try {
         if (androidx.activity.result.OutlinedCalls.isSuccessful(call, "call", response, "response")) {
            // Dismissed before the body is posted, so observers notified by setValue run with the
            // dialog already closed.
            this.dialog.dismiss();
            this.profileResponse.setValue(response.body());
         } else {
            // Posted before the error body is read, so a throw from string() still leaves
            // profileResponse null.
            this.profileResponse.setValue(null);
            int code = response.raw().code();
            String errorBody = response.errorBody().string();
            Context mcontext = CoreController.mcontext;
            Intrinsics.checkNotNullExpressionValue(mcontext, "mcontext");
            PickzonAppUtils.checkAPIRespnse(code, errorBody, mcontext, false);
         }
      } catch (Throwable error) {
         // Rethrows an IOException from string() or a failed mcontext check without wrapping it.
         throw sneakyThrow(error);
      }

   }

   // Rethrows any throwable unchanged, without wrapping checked exceptions.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
