package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Publishes response.body() unchanged, null included. A failed request is dropped silently, leaving the
 * LiveData unset.
 */
public final class UploadAllStatusCallback implements Callback<ResponseBody> {
    final MutableLiveData<ResponseBody> liveData;

    public UploadAllStatusCallback(MutableLiveData<ResponseBody> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        liveData.setValue(response.body());
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
