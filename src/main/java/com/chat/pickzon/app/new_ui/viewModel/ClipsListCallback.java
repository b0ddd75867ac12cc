/*
 * Publishes an ErrorResponse reply to a LiveData. The body is posted on success as judged by the
 * shared isSuccessful helper, and null otherwise. The error text is ignored, and network failures
 * change nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClipsListCallback implements Callback<ErrorResponse> {
   final MutableLiveData<ErrorResponse> clipsResponse;

   public ClipsListCallback(MutableLiveData<ErrorResponse> clipsResponse) {
      this.clipsResponse = clipsResponse;
   }

   @Override
   public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
      if (androidx.activity.result.OutlinedCalls.isSuccessful(call, "call", response, "response")) {
         this.clipsResponse.setValue(response.body());
      } else {
         // A 403, for example, reaches observers as null, with no error message attached.
         this.clipsResponse.setValue(null);
         response.raw().code();
      }

   }

   @Override
   public void onFailure(Call<ErrorResponse> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
   }
}
