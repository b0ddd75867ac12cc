/*
 * Returns the category-playlist reply of SpotifyViewModel.getSpotifyCategorList through its
 * LiveData.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.SpotifyCategoryPlayListModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posts the body even when it is null. A failed call posts null, so observers are still notified.
 */
public final class SpotifyCategoryListCallback implements Callback<SpotifyCategoryPlayListModel> {
    final MutableLiveData<SpotifyCategoryPlayListModel> liveData;

    public SpotifyCategoryListCallback(MutableLiveData<SpotifyCategoryPlayListModel> liveData) {
        this.liveData = liveData;
    }


    @Override
    public void onResponse(Call<SpotifyCategoryPlayListModel> call, Response<SpotifyCategoryPlayListModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // A non-2xx status also arrives here and posts null, because Retrofit leaves body() empty
        // for error replies.
        liveData.setValue(response.body());
    }

    @Override
    public void onFailure(Call<SpotifyCategoryPlayListModel> call, Throwable t) {
        // Handles transport and parsing failures. Observers get the same null as for an error
        // status, so the value alone cannot tell the two cases apart.
        liveData.setValue(null);
    }
}
