package com.chat.pickzon.app.new_ui.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ClipsSettingResponse;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.core.CoreController;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles a ClipsSettingResponse call. A 2xx reply publishes its body to a LiveData. Any other
 * status publishes nothing: the code and error text go to PickzonAppUtils.checkAPIRespnse only
 * when an error body exists. Transport failures are ignored.
 */
public final class ClipsQueryResponseCallback implements Callback<ClipsSettingResponse> {

    final MutableLiveData<ClipsSettingResponse> clipsResponse;

    public ClipsQueryResponseCallback(MutableLiveData<ClipsSettingResponse> clipsResponse) {
        this.clipsResponse = clipsResponse;
    }

    @Override
    public void onResponse(@NonNull Call<ClipsSettingResponse> call, @NonNull Response<ClipsSettingResponse> response) {
        if (response.isSuccessful()) {
            clipsResponse.setValue(response.body());
        } else {

            int code = response.raw().code();
            ResponseBody responseBody = response.errorBody();

            // Without an error body, for example a 500 with no content, checkAPIRespnse is skipped
            // and the reply leaves no trace.
            if (responseBody != null) {

                try {
                    // string() reads the body in full; an IOException is rethrown unchecked
                    // through sneakyThrow.
                    PickzonAppUtils.checkAPIRespnse(code, responseBody.string(), CoreController.mcontext, false);
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }

            }
        }
    }

    /**
     * Nothing is published on failure, so the LiveData keeps its last value.
     */
    @Override
    public void onFailure(@NonNull Call<ClipsSettingResponse> call, @NonNull Throwable t) {

    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
