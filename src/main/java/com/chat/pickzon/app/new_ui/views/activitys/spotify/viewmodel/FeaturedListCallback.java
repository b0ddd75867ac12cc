/*
 * Delivers the featured-playlist reply for SpotifyViewModel.getSpotifyFeaturedList to its
 * LiveData, but only when a body was parsed. Retrofit gives a non-2xx status a null body, so that
 * case leaves the LiveData unset, and so does a transport failure. An observer waiting for data
 * gets no signal in either case.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.SpotifyCategoryPlayListModel;

import kotlin.jvm.internal.Intrinsics;

public final class FeaturedListCallback implements Callback<SpotifyCategoryPlayListModel> {
    final MutableLiveData<SpotifyCategoryPlayListModel> liveData;

    public FeaturedListCallback(MutableLiveData<SpotifyCategoryPlayListModel> liveData) {
        this.liveData = liveData;
    }


    @Override
    public void onResponse( Call<SpotifyCategoryPlayListModel> call,  Response<SpotifyCategoryPlayListModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        SpotifyCategoryPlayListModel body = response.body();
        if (body != null) {
            this.liveData.setValue(body);
        }
    }

    @Override
    public void onFailure(Call<SpotifyCategoryPlayListModel> call, Throwable t) {
    }
}
