/*
 * Routes an UploadChatFileResponse call into the saveVerifyData LiveData. A 2xx reply publishes
 * its body. Any other status publishes null, then passes the status code and the error text to
 * PickzonAppUtils.checkAPIRespnse. Transport failures publish nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.core.CoreController;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.chat.model2.UploadChatFileResponse;

public final class SaveVerifyDataCallback implements Callback<UploadChatFileResponse> {

    final MutableLiveData<UploadChatFileResponse> saveVerifyData;

    public SaveVerifyDataCallback(MutableLiveData<UploadChatFileResponse> saveVerifyData) {
        this.saveVerifyData = saveVerifyData;
    }

    @Override
    public void onResponse(@NonNull Call<UploadChatFileResponse> call, @NonNull Response<UploadChatFileResponse> response) {
        if (response.isSuccessful()) {
            saveVerifyData.setValue(response.body());
        } else {
            // Setting null before reading the error body keeps observers informed even if the read
            // throws.
            saveVerifyData.setValue(null);
            try {
                // Uses the raw OkHttp status code; string() reads and consumes the error body in
                // one call.
                PickzonAppUtils.checkAPIRespnse(response.raw().code(), response.errorBody().string(), CoreController.mcontext,false);
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<UploadChatFileResponse> call, @NonNull Throwable t) {
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        // The unchecked, erased cast rethrows the original exception unchanged.
        throw (E) throwable;
    }
}
