package com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.CategoryPlaylistModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Differs from the sibling list callback by skipping null bodies. A null body or a failure leaves
 * the LiveData unset, and observers see nothing.
 */
public final class FeaturedListCallback implements Callback<CategoryPlaylistModel> {
    final MutableLiveData<CategoryPlaylistModel> liveData;

    public FeaturedListCallback(MutableLiveData<CategoryPlaylistModel> liveData) {
        this.liveData = liveData;
    }


    @Override
    public void onResponse( Call<CategoryPlaylistModel> call,  Response<CategoryPlaylistModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        CategoryPlaylistModel body = response.body;
        if (body != null) {
            this.liveData.setValue(body);
        }
    }

    @Override
    public void onFailure(Call<CategoryPlaylistModel> call, Throwable t) {
    }
}
