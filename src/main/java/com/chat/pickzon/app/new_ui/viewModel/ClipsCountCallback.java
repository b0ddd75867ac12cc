/*
 * Publishes the body of each ReportProductSuccess reply to a LiveData, and ignores transport
 * failures entirely.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.chat.model2.ReportProductSuccess;

public final class ClipsCountCallback implements Callback<ReportProductSuccess> {

    final MutableLiveData<ReportProductSuccess> clipsResponse;

    public ClipsCountCallback(MutableLiveData<ReportProductSuccess> clipsResponse) {
        this.clipsResponse = clipsResponse;
    }

    @Override
    public void onResponse(@NonNull Call<ReportProductSuccess> call, @NonNull Response<ReportProductSuccess> response) {
        // The body is published for any status; for a non-2xx reply, Retrofit's body() is null.
        clipsResponse.setValue(response.body());
    }

    /**
     * Nothing is published or logged, so observers keep their last value.
     */
    @Override
    public void onFailure(@NonNull Call<ReportProductSuccess> call, @NonNull Throwable t) {
    }
}
