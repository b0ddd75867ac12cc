/*
 * Hands the result of ClipViewModel.getPageAllPhotos to the supplied LiveData, branching on
 * OutlinedCalls.isSuccessful. Success posts the parsed body. Failure posts null, then reads any
 * error body and sends its text and status code to PickzonAppUtils.checkAPIRespnse with
 * CoreController.mcontext. onFailure checks its arguments and posts nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.content.Context;

import androidx.activity.result.OutlinedCalls;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.core.CoreController;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for getPageAllPhotos API call.
 */
public final class PagePhotosCallback implements Callback<LegacyFeedResponse> {
    final MutableLiveData<LegacyFeedResponse> profileResponse;

    public PagePhotosCallback(MutableLiveData<LegacyFeedResponse> profileResponse) {
        this.profileResponse = profileResponse;
    }

    @Override
    public void onResponse(Call<LegacyFeedResponse> call, Response<LegacyFeedResponse> response) {
        try {
            if (OutlinedCalls.isSuccessful(call, "call", response, "response")) {
                this.profileResponse.setValue(response.body());
            } else {
                // Observers get null before the error body is read, so they are told even if that
                // read throws.
                this.profileResponse.setValue(null);
                int code = response.raw().code();
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    String errorText = errorBody.string();
                    // The static CoreController.mcontext is used instead of an injected context;
                    // if it is null, the Intrinsics check throws.
                    Context context = CoreController.mcontext;
                    Intrinsics.checkNotNullExpressionValue(context, "mcontext");
                    PickzonAppUtils.checkAPIRespnse(code, errorText, context, false);
                }
            }
        } catch (Throwable th) {
            // rethrow lets checked exceptions such as the IOException from string() escape
            // onResponse unchanged.
            throw rethrow(th);
        }
    }

    @Override
    public void onFailure(Call<LegacyFeedResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    // Rethrows checked exceptions (such as from reading the error body) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
