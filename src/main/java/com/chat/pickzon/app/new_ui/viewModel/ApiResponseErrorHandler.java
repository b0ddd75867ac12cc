/*
 * Retrofit callback that turns an EventDataResponse call into a LiveData update. A 2xx reply
 * publishes its body. Any other status publishes null, then hands the status code and error text
 * to PickzonAppUtils.checkAPIRespnse. Transport failures are only logged.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.live.model.EventDataResponse;

import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.core.CoreController;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiResponseErrorHandler implements Callback<EventDataResponse> {

    final MutableLiveData<EventDataResponse> apiResponse;

    public ApiResponseErrorHandler(MutableLiveData<EventDataResponse> apiResponse) {
        this.apiResponse = apiResponse;
    }

    @Override
    public void onResponse(@NonNull Call<EventDataResponse> call, @NonNull Response<EventDataResponse> response) {
        // isSuccessful covers codes 200 to 299, so a 404 takes the else branch and checkAPIRespnse
        // gets 404.
        if (response.isSuccessful()) {
            apiResponse.setValue(response.body());
        } else {
            // Null goes out before the error body is read, so observers still learn of the failure
            // if reading throws.
            apiResponse.setValue(null);
            try {
                PickzonAppUtils.checkAPIRespnse(response.raw().code(), response.errorBody().string(), CoreController.mcontext,false);
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<EventDataResponse> call, @NonNull Throwable t) {
        Log.e("VideoError", "......" + t);
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
