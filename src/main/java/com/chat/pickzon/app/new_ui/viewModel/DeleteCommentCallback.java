/*
 * Feeds the result of a ForgotOtpSendResponse call into the deleteCommentData LiveData. A 2xx
 * reply publishes its body. Any other status publishes null, then hands the code and the error
 * text to PickzonAppUtils.checkAPIRespnse. Transport failures leave the LiveData unchanged.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ForgotOtpSendResponse;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.core.CoreController;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteCommentCallback implements Callback<ForgotOtpSendResponse> {

    /**
     * Written with setValue, which LiveData allows only on the main thread, where Retrofit on
     * Android delivers these callbacks.
     */
    final MutableLiveData<ForgotOtpSendResponse> deleteCommentData;

    public DeleteCommentCallback(MutableLiveData<ForgotOtpSendResponse> deleteCommentData) {
        this.deleteCommentData = deleteCommentData;
    }

    @Override
    public void onResponse(@NonNull Call<ForgotOtpSendResponse> call, @NonNull Response<ForgotOtpSendResponse> response) {
        if (response.isSuccessful()) {
            deleteCommentData.setValue(response.body());
        } else {
            // Null is published first, so observers learn of the failed delete even if reading the
            // error body throws.
            deleteCommentData.setValue(null);
            try {
                PickzonAppUtils.checkAPIRespnse(response.raw().code(), response.errorBody().string(), CoreController.mcontext,false);
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<ForgotOtpSendResponse> call, @NonNull Throwable t) {
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }

}
