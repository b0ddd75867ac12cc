/*
 * Posts whatever body a StatusResponse reply carries to the LiveData, without looking at the
 * status code. Network failures post nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.StatusResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClipsDetailCallback implements Callback<StatusResponse> {
   final MutableLiveData<StatusResponse> clipsResponse;

   public ClipsDetailCallback(MutableLiveData<StatusResponse> clipsResponse) {
      this.clipsResponse = clipsResponse;
   }

   @Override
   public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      // For a non-2xx reply Retrofit's body() is null. A 500, for example, reaches observers as
      // null, exactly like a 2xx reply with no body.
      this.clipsResponse.setValue(response.body());
   }

   @Override
   public void onFailure(Call<StatusResponse> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
   }
}
