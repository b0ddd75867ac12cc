/*
 * Posts the contact-based friend suggestion result into the LiveData passed in: the response body
 * on any HTTP reply, null on a network failure.
 */
package com.chat.pickzon.app.new_ui.views.activitys.ui.main;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.FriendSuggestionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class ContactSuggestionCallback implements Callback<FriendSuggestionResponse> {
   final MutableLiveData<FriendSuggestionResponse> $profileResponse;

   public ContactSuggestionCallback(MutableLiveData<FriendSuggestionResponse> profileResponse) {
      this.$profileResponse = profileResponse;
   }

   @Override
   public void onResponse(Call<FriendSuggestionResponse> call, Response<FriendSuggestionResponse> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      // setValue must run on the main thread, where Retrofit on Android delivers callbacks by
      // default; a non-2xx reply has a null body, so it also posts null.
      this.$profileResponse.setValue( response.body());
   }

   @Override
   public void onFailure(Call<FriendSuggestionResponse> call, Throwable t) {
      // Logged, and the LiveData is set to null so observers leave the loading state.
      OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "onFailure");
      this.$profileResponse.setValue(null);
   }
}
