/*
 * Hands the raw ResponseBody of each reply to reportWallPost without inspecting the status. Failed
 * calls leave the LiveData as it was.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReportWallPostFallbackCallback implements Callback<ResponseBody> {
   final MutableLiveData<ResponseBody> reportWallPost;

   public ReportWallPostFallbackCallback(MutableLiveData<ResponseBody> reportWallPost) {
      this.reportWallPost = reportWallPost;
   }

   @Override
   public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      // Non-2xx replies yield a null body(), so a 403, for example, arrives at observers as null
      // rather than as error text.
      this.reportWallPost.setValue(response.body());
   }

   @Override
   public void onFailure(Call<ResponseBody> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
   }
}
