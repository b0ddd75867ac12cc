/*
 * Posts the raw ResponseBody of a reply to reportWallPost, whatever the status code. Network
 * failures leave reportWallPost unchanged.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReportWallPostAltCallback implements Callback<ResponseBody> {
   final MutableLiveData<ResponseBody> reportWallPost;

   public ReportWallPostAltCallback(MutableLiveData<ResponseBody> reportWallPost) {
      this.reportWallPost = reportWallPost;
   }

   @Override
   public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      // body() is null for any non-2xx status, so a 500 reaches observers as null. The body stream
      // is handed to observers unread.
      this.reportWallPost.setValue(response.body());
   }

   @Override
   public void onFailure(Call<ResponseBody> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
   }
}
