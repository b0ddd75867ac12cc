/*
 * Delivers a CategoryResponse reply to clipsBlockResponse. A successful result from the shared
 * isSuccessful helper posts the body. Any other result posts null and sends the status code and
 * error body text to PickzonAppUtils.checkAPIRespnse with the CoreController context. Network
 * failures are only logged, and exceptions from response handling are rethrown unchanged.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.content.Context;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.CategoryResponse;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.core.CoreController;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VideoBlockCheckCallback implements Callback<CategoryResponse> {
   final MutableLiveData<CategoryResponse> clipsBlockResponse;

   public VideoBlockCheckCallback(MutableLiveData<CategoryResponse> clipsBlockResponse) {
      this.clipsBlockResponse = clipsBlockResponse;
   }

   @Override
   public void onFailure(Call<CategoryResponse> call, Throwable t) {
      // Logged with the VideoError tag. Nothing is posted, so observers keep the previous
      // CategoryResponse.
      OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
   }

   @Override
   public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
      try {
         if (androidx.activity.result.OutlinedCalls.isSuccessful(call, "call", response, "response")) {
            this.clipsBlockResponse.setValue(response.body());
         } else {
            // Set first so that a throw while reading the error body or checking the context still
            // leaves observers with null.
            this.clipsBlockResponse.setValue(null);
            int code = response.raw().code();
            // Reads and consumes the error stream, so it cannot be read again after this.
            String errorBody = response.errorBody().string();
            Context mcontext = CoreController.mcontext;
            Intrinsics.checkNotNullExpressionValue(mcontext, "mcontext");
            PickzonAppUtils.checkAPIRespnse(code, errorBody, mcontext, false);
         }
      } catch (Throwable error) {
         // Checked exceptions such as IOException pass through unwrapped.
         throw sneakyThrow(error);
      }

   }

   // Rethrows any throwable unchanged, without wrapping checked exceptions.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
