/*
 * Feeds the saved-songs reply from SpotifyViewModel.getSavedSong into its LiveData. Successful and
 * error statuses both post body(), the error case as null. When the request fails outright,
 * onFailure returns without posting, so the LiveData gets no value.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class SavedSongsCallback implements Callback<Object> {
    final MutableLiveData<Object> liveData;

    public SavedSongsCallback(MutableLiveData<Object> liveData) {
        this.liveData = liveData;
    }


    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        this.liveData.setValue(response.body());
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
