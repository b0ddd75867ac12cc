/*
 * Posts the body of every ErrorResponse reply to clipsBlockResponse without checking the status.
 * Network failures are passed to a shared logging helper and post nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VideoBlockSimpleCallback implements Callback<ErrorResponse> {
   final MutableLiveData<ErrorResponse> clipsBlockResponse;

   public VideoBlockSimpleCallback(MutableLiveData<ErrorResponse> clipsBlockResponse) {
      this.clipsBlockResponse = clipsBlockResponse;
   }

   @Override
   public void onFailure(Call<ErrorResponse> call, Throwable t) {
      // Logged under the VideoError tag. The LiveData is not changed on a network failure.
      OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
   }

   @Override
   public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      // Non-2xx replies post null because body() is null. A 2xx reply with no content posts null
      // too.
      this.clipsBlockResponse.setValue(response.body());
   }
}
