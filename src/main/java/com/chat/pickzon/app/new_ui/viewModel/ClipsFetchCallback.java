/*
 * Feeds a GoliveUserModel reply into a LiveData. The body is posted when the shared isSuccessful
 * helper reports success, and null otherwise. The error body is never read, and network failures
 * post nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import app.live.model.GoliveUserModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClipsFetchCallback implements Callback<GoliveUserModel> {
   final MutableLiveData<GoliveUserModel> clipsResponse;

   public ClipsFetchCallback(MutableLiveData<GoliveUserModel> clipsResponse) {
      this.clipsResponse = clipsResponse;
   }

   @Override
   public void onResponse(Call<GoliveUserModel> call, Response<GoliveUserModel> response) {
      if (androidx.activity.result.OutlinedCalls.isSuccessful(call, "call", response, "response")) {
         this.clipsResponse.setValue(response.body());
      } else {
         // Observers cannot tell an error status from a successful reply with no body, since both
         // arrive as null.
         this.clipsResponse.setValue(null);
         response.raw().code();
      }

   }

   @Override
   public void onFailure(Call<GoliveUserModel> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
   }
}
