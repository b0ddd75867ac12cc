/*
 * Handles the raw reply to making a group private or public. Codes other than 400, 401 and 404
 * post the unparsed ResponseBody and log a debug line. Those three leave the LiveData unset and
 * show a short toast. Transport failures go only to logCallFailure.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.viewModel;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import app.cache.CacheApplication;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class MakeGroupPrivatePublicCallback implements Callback<ResponseBody> {
    final MutableLiveData<ResponseBody> liveData;

    public MakeGroupPrivatePublicCallback( MutableLiveData<ResponseBody> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // No body is read, so no checked exception can arise and no rethrow is needed.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        int code = response.raw().code();
        // Example: 200 posts the body; 400 shows the toast and posts nothing.
        if ((code == 400 ? 1 : 0) == 0 && (code == 401 ? 1 : 0) == 0 && (code == 404 ? 1 : 0) == 0) {
            this.liveData.setValue(response.body());
            Log.d("Tag", " Responseeeee /////");
        } else if (!response.isSuccessful()) {
            // Fixed "Error" text, shown on the application context.
            Toast.makeText(CacheApplication.context, "Error", Toast.LENGTH_SHORT).show();
        }

    }
}
