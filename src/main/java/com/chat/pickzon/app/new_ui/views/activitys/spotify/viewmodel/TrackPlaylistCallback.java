package com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.TrackModel;

/**
 * Posts the body without any null check, so null reaches observers. A failed call posts null too.
 */
public final class TrackPlaylistCallback implements Callback<TrackModel> {
    final MutableLiveData<TrackModel> liveData;

    public TrackPlaylistCallback(MutableLiveData<TrackModel> liveData) {
        this.liveData = liveData;
    }


    @Override
    public void onFailure(Call<TrackModel> call, Throwable t) {
        liveData.setValue(null);
    }


    @Override
    public void onResponse(Call<TrackModel> call, Response<TrackModel> response) {
        this.liveData.setValue(response.body());
    }
}
