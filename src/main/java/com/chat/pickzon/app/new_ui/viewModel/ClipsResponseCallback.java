package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import clips.ClipsResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts whatever body Retrofit parsed, with no status check.
 */
public final class ClipsResponseCallback implements Callback<ClipsResponse> {
   final MutableLiveData<ClipsResponse> clipsResponse;

   public ClipsResponseCallback(MutableLiveData<ClipsResponse> clipsResponse) {
      this.clipsResponse = clipsResponse;
   }

   @Override
   public void onResponse(Call<ClipsResponse> call, Response<ClipsResponse> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      // body() is null for any non-2xx response, so every server error reaches observers as null.
      this.clipsResponse.setValue(response.body());
   }

   /**
    * Failures leave clipsResponse untouched.
    */
   @Override
   public void onFailure(Call<ClipsResponse> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
   }
}
