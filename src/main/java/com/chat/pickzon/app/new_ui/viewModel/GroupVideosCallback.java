/*
 * Delivers the result of ClipViewModel.getgroupAllVideos to the supplied LiveData. When
 * OutlinedCalls.isSuccessful is true the parsed body is posted. Otherwise the LiveData gets null,
 * and any error body is read and passed with its HTTP code to PickzonAppUtils.checkAPIRespnse
 * using CoreController.mcontext. A transport failure in onFailure leaves the LiveData untouched.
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
 * Callback for getgroupAllVideos API call.
 */
public final class GroupVideosCallback implements Callback<LegacyFeedResponse> {
    final MutableLiveData<LegacyFeedResponse> profileResponse;

    public GroupVideosCallback(MutableLiveData<LegacyFeedResponse> profileResponse) {
        this.profileResponse = profileResponse;
    }

    @Override
    public void onResponse(Call<LegacyFeedResponse> call, Response<LegacyFeedResponse> response) {
        try {
            if (OutlinedCalls.isSuccessful(call, "call", response, "response")) {
                this.profileResponse.setValue(response.body());
            } else {
                // Null goes out before the error body is touched, so a throwing read still leaves
                // observers informed.
                this.profileResponse.setValue(null);
                int code = response.raw().code();
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    // string() consumes the body; reading it a second time would fail, so the text
                    // is kept in errorText.
                    String errorText = errorBody.string();
                    Context context = CoreController.mcontext;
                    Intrinsics.checkNotNullExpressionValue(context, "mcontext");
                    PickzonAppUtils.checkAPIRespnse(code, errorText, context, false);
                }
            }
        } catch (Throwable th) {
            // The catch wraps setValue, the body read and the utility call alike; nothing is
            // swallowed.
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
