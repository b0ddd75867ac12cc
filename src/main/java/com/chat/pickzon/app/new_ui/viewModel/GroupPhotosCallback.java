/*
 * Posts the result of ClipViewModel.getGroupAllPhotos to the supplied LiveData, splitting on
 * OutlinedCalls.isSuccessful. A successful response posts its body. Otherwise null is posted, and
 * if an error body exists, its status code and text go to PickzonAppUtils.checkAPIRespnse with the
 * static CoreController.mcontext. Throwables inside onResponse leave unchanged through rethrow,
 * and onFailure posts nothing.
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
 * Callback for getGroupAllPhotos API call.
 */
public final class GroupPhotosCallback implements Callback<LegacyFeedResponse> {
    final MutableLiveData<LegacyFeedResponse> profileResponse;

    public GroupPhotosCallback(MutableLiveData<LegacyFeedResponse> profileResponse) {
        this.profileResponse = profileResponse;
    }

    @Override
    public void onResponse(Call<LegacyFeedResponse> call, Response<LegacyFeedResponse> response) {
        try {
            if (OutlinedCalls.isSuccessful(call, "call", response, "response")) {
                this.profileResponse.setValue(response.body());
            } else {
                // Posting null first means observers hear of the failure even if reading the error
                // body below throws.
                this.profileResponse.setValue(null);
                int code = response.raw().code();
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    String errorText = errorBody.string();
                    Context context = CoreController.mcontext;
                    // If CoreController.mcontext is null, this check throws after null has already
                    // been posted.
                    Intrinsics.checkNotNullExpressionValue(context, "mcontext");
                    PickzonAppUtils.checkAPIRespnse(code, errorText, context, false);
                }
            }
        } catch (Throwable th) {
            // Any throwable, checked or not, leaves onResponse with its original type.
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
