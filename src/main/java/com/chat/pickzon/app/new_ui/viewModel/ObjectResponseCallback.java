/*
 * Publishes the body of any reply, typed as Object, to a LiveData without a status check, and
 * ignores transport failures.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ObjectResponseCallback implements Callback<Object> {

    final MutableLiveData<Object> clipsResponse;

    public ObjectResponseCallback(MutableLiveData<Object> clipsResponse) {
        this.clipsResponse = clipsResponse;
    }

    @Override
    public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
        // A non-2xx reply gives observers null, because Retrofit's body() is null then.
        clipsResponse.setValue(response.body());
    }

    @Override
    public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {

    }
}
