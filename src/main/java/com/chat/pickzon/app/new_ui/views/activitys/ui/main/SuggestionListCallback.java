/*
 * Writes the friend-suggestion page returned by the server into the LiveData given at
 * construction, posting null when the call fails before a reply.
 */
package com.chat.pickzon.app.new_ui.views.activitys.ui.main;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.SuggestionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestionListCallback implements Callback<SuggestionResponse> {
   final MutableLiveData<SuggestionResponse> $profileResponse;

   public SuggestionListCallback(MutableLiveData<SuggestionResponse> profileResponse) {
      this.$profileResponse = profileResponse;
   }

   @Override
   public void onResponse(Call<SuggestionResponse> call, Response<SuggestionResponse> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      // No status check: a 2xx reply posts the parsed SuggestionResponse, and any other code posts
      // null because Retrofit gives no body then.
      this.$profileResponse.setValue(response.body());
   }

   @Override
   public void onFailure(Call<SuggestionResponse> call, Throwable t) {
      // Failure is logged and observers receive a null value.
      OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "onFailure");
      this.$profileResponse.setValue(null);
   }
}
