/*
 * Receives the raw reply to accepting or rejecting a join request. It posts the unparsed
 * ResponseBody for every code except 400, 401 and 404, which leave the LiveData unset. Failures go
 * to logCallFailure only.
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

public final class GroupRequestAcceptRejectCallback implements Callback<ResponseBody> {
    final MutableLiveData<ResponseBody> liveData;

    public GroupRequestAcceptRejectCallback(MutableLiveData<ResponseBody> liveData) {
        this.liveData = liveData;
    }
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // No body is read here, so nothing checked can be thrown and no rethrow wrapper is needed.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        int code = response.raw().code();
        if ((code == 400 ? 1 : 0) == 0 && (code == 401 ? 1 : 0) == 0 && (code == 404 ? 1 : 0) == 0) {
            // An OkHttp ResponseBody stream can be consumed only once, so only one observer should
            // read it.
            this.liveData.setValue(response.body());
            Log.d("Tag", " Responseeeee /////");
        } else {
            response.isSuccessful();
        }

    }
}
