/*
 * Posts the body of a MallBlockUserModel reply to the LiveData without checking the status.
 * Network failures post nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import app.chat.model2.MallBlockUserModel;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClipsResponseCallback implements Callback<MallBlockUserModel> {
   final MutableLiveData<MallBlockUserModel> clipsResponse;

   public ClipsResponseCallback(MutableLiveData<MallBlockUserModel> clipsResponse) {
      this.clipsResponse = clipsResponse;
   }

   @Override
   public void onResponse(Call<MallBlockUserModel> call, Response<MallBlockUserModel> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      // Retrofit returns a null body for non-2xx replies, so a 401, for example, is delivered to
      // observers as null.
      this.clipsResponse.setValue(response.body());
   }

   @Override
   public void onFailure(Call<MallBlockUserModel> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
   }
}
