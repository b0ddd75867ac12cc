/*
 * Publishes the raw ResponseBody of a reply to reportWallPost without checking the status. A
 * network failure only checks its arguments and posts nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReportWallPostCallback implements Callback<ResponseBody> {
   final MutableLiveData<ResponseBody> reportWallPost;

   public ReportWallPostCallback(MutableLiveData<ResponseBody> reportWallPost) {
      this.reportWallPost = reportWallPost;
   }

   @Override
   public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      // A 2xx reply passes on its unread body stream, while a 400 posts null because Retrofit
      // keeps error content in errorBody().
      this.reportWallPost.setValue(response.body());
   }

   @Override
   public void onFailure(Call<ResponseBody> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
   }
}
