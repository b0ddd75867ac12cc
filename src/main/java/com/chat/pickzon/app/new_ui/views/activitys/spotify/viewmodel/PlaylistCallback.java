/*
 * Hands the raw, unparsed playlist reply from SpotifyViewModel.getPlayList to its LiveData.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel;

import androidx.lifecycle.MutableLiveData;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posts the raw ResponseBody even when it is null. A failed call posts null to the LiveData.
 */
public final class PlaylistCallback implements Callback<ResponseBody> {
    final MutableLiveData<ResponseBody> liveData;

    public PlaylistCallback(MutableLiveData<ResponseBody> liveData) {
        this.liveData = liveData;
    }


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Error statuses also land here, because Retrofit calls onResponse for every HTTP reply.
        // Their body() is null, so null can mean either an error status or a failure.
        liveData.setValue(response.body());
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Reached only when no HTTP reply arrived, for example on a network or conversion error.
        liveData.setValue(null);
    }
}
