package com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.CategoryPlaylistModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posts the body even when it is null. onFailure is empty, so a failed call leaves the LiveData
 * unset.
 */
public final class SpotifyCategoryListCallback implements Callback<CategoryPlaylistModel> {
    final MutableLiveData<CategoryPlaylistModel> liveData;

    public SpotifyCategoryListCallback(MutableLiveData<CategoryPlaylistModel> liveData) {
        this.liveData = liveData;
    }


    @Override
    public void onResponse(Call<CategoryPlaylistModel> call, Response<CategoryPlaylistModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        liveData.setValue(response.body);
    }

    @Override
    public void onFailure(Call<CategoryPlaylistModel> call, Throwable t) {
    }
}
