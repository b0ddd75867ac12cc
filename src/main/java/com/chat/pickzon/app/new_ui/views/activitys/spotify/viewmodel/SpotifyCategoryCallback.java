/*
 * Posts the parsed category list from SpotifyViewModel.getSpotifyCategory, but only when a body
 * exists.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.SpotifCategoryModel;

public final class SpotifyCategoryCallback implements Callback<SpotifCategoryModel> {
    final MutableLiveData<SpotifCategoryModel> liveData;

    public SpotifyCategoryCallback(MutableLiveData<SpotifCategoryModel> liveData) {
        this.liveData = liveData;
    }


    @Override
    public void onResponse(Call<SpotifCategoryModel> call, Response<SpotifCategoryModel> response) {
        // An error status has a null body and so posts nothing, and onFailure is empty. In both
        // cases the observer receives no value at all.
        if (response!=null)
        {
            if (response.body()!=null)
                this.liveData.setValue(response.body());
        }
    }

    @Override
    public void onFailure(Call<SpotifCategoryModel> call, Throwable t) {
    }
}
