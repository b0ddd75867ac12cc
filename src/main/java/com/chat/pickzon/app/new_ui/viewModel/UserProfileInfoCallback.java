/*
 * Posts the UserInfoProfile from ClipViewModel.getUserProfileInfo to the supplied LiveData,
 * branching on OutlinedCalls.isSuccessful. Success posts the parsed body. Otherwise null is
 * posted, and any error body is read and shown through
 * PickzonAppUtils.INSTANCE.showCommonAlertOrMessage with the context given at construction. A
 * transport failure posts nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.content.Context;

import androidx.activity.result.OutlinedCalls;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for getUserProfileInfo API call.
 */
public final class UserProfileInfoCallback implements Callback<UserInfoProfile> {
    final MutableLiveData<UserInfoProfile> profileResponse;
    /**
     * Held from construction until the response arrives; it is the one context used to show
     * errors.
     */
    final Context context;

    public UserProfileInfoCallback(MutableLiveData<UserInfoProfile> profileResponse, Context context) {
        this.profileResponse = profileResponse;
        this.context = context;
    }

    @Override
    public void onResponse(Call<UserInfoProfile> call, Response<UserInfoProfile> response) {
        try {
            if (OutlinedCalls.isSuccessful(call, "call", response, "response")) {
                this.profileResponse.setValue(response.body());
            } else {
                // Null is posted before the error body is read, so observers hear of the failure
                // even if the read or the alert throws.
                this.profileResponse.setValue(null);
                int code = response.raw().code();
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    String errorText = errorBody.string();
                    // The one-shot error body is consumed by string() and passed on with the HTTP
                    // code; with no error body, nothing is shown.
                    PickzonAppUtils.INSTANCE.showCommonAlertOrMessage(this.context, code, errorText, true);
                }
            }
        } catch (Throwable th) {
            // Any throwable from this block, including the IOException from string(), leaves with
            // its original type.
            throw rethrow(th);
        }
    }

    @Override
    public void onFailure(Call<UserInfoProfile> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    // Rethrows checked exceptions (such as from reading the error body) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
