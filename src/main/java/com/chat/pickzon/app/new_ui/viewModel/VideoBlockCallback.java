/*
 * Delivers an ErrorResponse reply to clipsBlockResponse. The body is posted when the shared
 * isSuccessful helper reports success. Otherwise null is posted, and the status code and error
 * body text go to PickzonAppUtils.checkAPIRespnse with the CoreController context. Network
 * failures are logged through a shared helper, and anything thrown while handling a response is
 * rethrown unchanged.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.content.Context;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.core.CoreController;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VideoBlockCallback implements Callback<ErrorResponse> {
   final MutableLiveData<ErrorResponse> clipsBlockResponse;

   public VideoBlockCallback(MutableLiveData<ErrorResponse> clipsBlockResponse) {
      this.clipsBlockResponse = clipsBlockResponse;
   }

   @Override
   public void onFailure(Call<ErrorResponse> call, Throwable t) {
      // Logs under the VideoError tag. clipsBlockResponse keeps its last value after a network
      // failure.
      OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
   }

   @Override
   public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
      try {
         if (androidx.activity.result.OutlinedCalls.isSuccessful(call, "call", response, "response")) {
            this.clipsBlockResponse.setValue(response.body());
         } else {
            // Observers get null before the error body is read, so they are updated even if the
            // steps below throw.
            this.clipsBlockResponse.setValue(null);
            int code = response.raw().code();
            // string() consumes the error stream, so the text is read once and passed straight on.
            String errorBody = response.errorBody().string();
            Context mcontext = CoreController.mcontext;
            Intrinsics.checkNotNullExpressionValue(mcontext, "mcontext");
            PickzonAppUtils.checkAPIRespnse(code, errorBody, mcontext, false);
         }
      } catch (Throwable error) {
         // Rethrows an IOException or a failed mcontext check as is, so it leaves onResponse.
         throw sneakyThrow(error);
      }

   }

   // Rethrows any throwable unchanged, without wrapping checked exceptions.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
