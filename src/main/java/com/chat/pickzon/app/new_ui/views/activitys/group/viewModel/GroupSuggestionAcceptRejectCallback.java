/*
 * Handles the raw reply to accepting or rejecting a group suggestion. Codes other than 400, 401
 * and 404 post the unparsed ResponseBody and log a debug line. The three error codes set the
 * LiveData to null. Failures only reach logCallFailure.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.viewModel;

import android.util.Log;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class GroupSuggestionAcceptRejectCallback implements Callback<ResponseBody> {
    final MutableLiveData<ResponseBody> liveData;


    public GroupSuggestionAcceptRejectCallback( MutableLiveData<ResponseBody> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        int code = response.raw().code();
        // Example: 200 posts the stream. 500 posts body(), which Retrofit leaves null for non-2xx
        // replies.
        if ((code == 400 ? 1 : 0) == 0 && (code == 401 ? 1 : 0) == 0 && (code == 404 ? 1 : 0) == 0) {
            this.liveData.setValue(response.body());
            Log.d("Tag", " Responseeeee /////");
        } else if (!response.isSuccessful()) {
            // For these codes observers get an explicit null rather than no update at all.
            this.liveData.setValue(null);
        }

    }
}
