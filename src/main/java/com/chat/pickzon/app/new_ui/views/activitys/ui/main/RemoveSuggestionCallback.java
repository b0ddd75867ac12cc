/*
 * Reports the result of removing a friend suggestion through a caller-supplied LiveData; only an
 * HTTP reply writes to it.
 */
package com.chat.pickzon.app.new_ui.views.activitys.ui.main;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveSuggestionCallback implements Callback<ErrorResponse> {
   final MutableLiveData<ErrorResponse> $clipsResponse;

   public RemoveSuggestionCallback(MutableLiveData<ErrorResponse> clipsResponse) {
      this.$clipsResponse = clipsResponse;
   }

   @Override
   public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      // Any status posts body(), which is null for a non-2xx reply.
      this.$clipsResponse.setValue(response.body());
   }

   @Override
   public void onFailure(Call<ErrorResponse> call, Throwable t) {
      // Only logs; the LiveData is left unchanged, so observers get no value for a network
      // failure.
      OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
   }
}
