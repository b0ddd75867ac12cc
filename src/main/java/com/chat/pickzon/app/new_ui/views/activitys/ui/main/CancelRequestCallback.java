/*
 * Routes the outcome of a cancel-request call into a LiveData supplied by the caller: any HTTP
 * response posts its body and a network failure posts null, so observers see one value per call.
 */
package com.chat.pickzon.app.new_ui.views.activitys.ui.main;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class CancelRequestCallback implements Callback<CancelRequestResponse> {
   final MutableLiveData<CancelRequestResponse> $cancelRequest;

   public CancelRequestCallback(MutableLiveData<CancelRequestResponse> cancelRequest) {
      this.$cancelRequest = cancelRequest;
   }

   @Override
   public void onResponse(Call<CancelRequestResponse> call, Response<CancelRequestResponse> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      // No status check here; Retrofit returns a null body for non-2xx responses, so a server
      // error also reaches observers as null.
      this.$cancelRequest.setValue(response.body());
   }

   @Override
   public void onFailure(Call<CancelRequestResponse> call, Throwable t) {
      // Failure is logged under tag "VideoError", and the LiveData is set to null.
      OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
      this.$cancelRequest.setValue(null);
   }
}
