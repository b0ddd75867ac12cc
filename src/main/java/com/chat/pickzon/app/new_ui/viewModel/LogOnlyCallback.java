/*
 * Handles a StatusResponse request whose reply is not used. onResponse only checks its arguments
 * and keeps no state. onFailure passes the call and throwable to a shared logging helper under the
 * onFailure tag.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.appcompat.widget.OutlinedExpressions;

import com.chat.pickzon.app.new_ui.model_class.StatusResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LogOnlyCallback implements Callback<StatusResponse> {
   @Override
   public void onFailure(Call<StatusResponse> call, Throwable t) {
      OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "onFailure");
   }

   @Override
   public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      response.isSuccessful();
   }
}
