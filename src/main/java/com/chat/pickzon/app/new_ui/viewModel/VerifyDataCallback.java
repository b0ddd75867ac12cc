/*
 * Publishes a StatusResponse reply to verifyData: the body for a 2xx status, and null otherwise.
 * The error body is left unread, and network failures leave verifyData unchanged.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.StatusResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifyDataCallback implements Callback<StatusResponse> {
   final MutableLiveData<StatusResponse> verifyData;

   public VerifyDataCallback(MutableLiveData<StatusResponse> verifyData) {
      this.verifyData = verifyData;
   }

   @Override
   public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");

      try {
         if (response.isSuccessful()) {
            this.verifyData.setValue(response.body());
         } else {
            // A 404, for example, reaches observers as null, the same as a 2xx reply with no body.
            this.verifyData.setValue(null);
            response.raw().code();
         }
      } catch (Exception e) {
         // Exceptions thrown by setValue are printed and not rethrown.
         e.printStackTrace();
      }

   }

   @Override
   public void onFailure(Call<StatusResponse> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
   }
}
