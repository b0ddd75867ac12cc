/*
 * Publishes every UserChatReport reply's body to a LiveData, whatever its status, and drops
 * transport failures.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.chat.model2.UserChatReport;

public final class ClipsSimpleCallback implements Callback<UserChatReport> {

    final MutableLiveData<UserChatReport> clipsResponse;

    public ClipsSimpleCallback(MutableLiveData<UserChatReport> clipsResponse) {
        this.clipsResponse = clipsResponse;
    }

    @Override
    public void onResponse(@NonNull Call<UserChatReport> call, @NonNull Response<UserChatReport> response) {
       // For a non-2xx reply, Retrofit's body() is null, so observers receive null.
       clipsResponse.setValue(response.body());
    }

    /**
     * No update is made, so observers keep their last value.
     */
    @Override
    public void onFailure(@NonNull Call<UserChatReport> call, @NonNull Throwable t) {

    }
}
