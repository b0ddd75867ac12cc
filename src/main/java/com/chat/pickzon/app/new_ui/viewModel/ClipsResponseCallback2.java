/*
 * Publishes the body of each DeleteAccountChoices reply to a LiveData, without a status check, and
 * ignores transport failures.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.DeleteAccountChoices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClipsResponseCallback2 implements Callback<DeleteAccountChoices> {

    final MutableLiveData<DeleteAccountChoices> clipsResponse;
    public ClipsResponseCallback2(MutableLiveData<DeleteAccountChoices> clipsResponse){
        this.clipsResponse = clipsResponse;
    }

    @Override
    public void onResponse(@NonNull Call<DeleteAccountChoices> call, @NonNull Response<DeleteAccountChoices> response) {
       // A non-2xx reply reaches observers as null, because Retrofit's body() is null for it.
       clipsResponse.setValue(response.body());
    }

    /**
     * The LiveData is left unchanged, so observers keep any earlier choices.
     */
    @Override
    public void onFailure(@NonNull Call<DeleteAccountChoices> call, @NonNull Throwable t) {

    }
}
