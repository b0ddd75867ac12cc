package com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.SpotifySearchModel;

/**
 * Posts only a non-null body. A null response or a null body leaves the LiveData unset; a failure
 * posts null.
 */
public final class SearchCallback implements Callback<SpotifySearchModel> {
    final MutableLiveData<SpotifySearchModel> liveData;

    public SearchCallback(MutableLiveData<SpotifySearchModel> liveData) {
        this.liveData = liveData;
    }


    @Override
    public void onResponse( Call<SpotifySearchModel> call,  Response<SpotifySearchModel> response) {
        if (response != null) {
            if (response.body() != null) {
                this.liveData.setValue(response.body());
            }
        }
    }

    @Override
    public void onFailure( Call<SpotifySearchModel> call,  Throwable t) {
        liveData.setValue(null);
    }
}
