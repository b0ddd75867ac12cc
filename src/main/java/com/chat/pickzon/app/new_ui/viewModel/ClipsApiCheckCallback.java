/*
 * Delivers the result of an ScLoginResponse request into a LiveData. A 2xx response posts its
 * body. Any other status posts null and then passes the status code and error text to
 * PickzonAppUtils.checkAPIRespnse along with the app-wide CoreController context. Network failures
 * leave the LiveData unchanged.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ScLoginResponse;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.core.CoreController;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClipsApiCheckCallback implements Callback<ScLoginResponse> {
   final MutableLiveData<ScLoginResponse> clipsResponse;

   public ClipsApiCheckCallback(MutableLiveData<ScLoginResponse> clipsResponse) {
      this.clipsResponse = clipsResponse;
   }

   @Override
   public void onResponse(Call<ScLoginResponse> call, Response<ScLoginResponse> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");

      try {
         if (response.isSuccessful()) {
            this.clipsResponse.setValue(response.body());
         } else {
            // Null is posted before the error body is read, so observers learn of the failure even
            // if reading the body throws.
            this.clipsResponse.setValue(null);
            int code = response.raw().code();
            // ResponseBody.string() consumes the error stream, so the text can be read only once
            // and is handed on from here.
            String errorBody = response.errorBody().string();
            Context mcontext = CoreController.mcontext;
            Intrinsics.checkNotNullExpressionValue(mcontext, "mcontext");
            PickzonAppUtils.checkAPIRespnse(code, errorBody, mcontext, false);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onFailure(Call<ScLoginResponse> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
   }
}
