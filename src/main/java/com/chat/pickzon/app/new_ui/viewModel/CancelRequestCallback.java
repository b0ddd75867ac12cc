/*
 * Delivers the result of ClipViewModel.getCancelRequest to the LiveData that method returned,
 * choosing a branch by OutlinedCalls.isSuccessful. A successful response posts its parsed body.
 * Otherwise null is posted, and if an error body exists, its status code and text go to
 * PickzonAppUtils.checkAPIRespnse with the app-wide CoreController.mcontext. A transport failure
 * is logged under VideoError and posts nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import android.content.Context;

import androidx.activity.result.OutlinedCalls;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.core.CoreController;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for getCancelRequest API call.
 */
public final class CancelRequestCallback implements Callback<CancelRequestResponse> {
    final MutableLiveData<CancelRequestResponse> cancelRequest;

    public CancelRequestCallback(MutableLiveData<CancelRequestResponse> cancelRequest) {
        this.cancelRequest = cancelRequest;
    }

    @Override
    public void onResponse(Call<CancelRequestResponse> call, Response<CancelRequestResponse> response) {
        try {
            if (OutlinedCalls.isSuccessful(call, "call", response, "response")) {
                this.cancelRequest.setValue(response.body());
            } else {
                // Null is posted before the error body is read, so observers learn of the failure
                // even if the read or the context check below throws.
                this.cancelRequest.setValue(null);
                int statusCode = response.raw().code();
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    // string() consumes the one-shot error body and can throw IOException, which
                    // the catch passes on.
                    String errorString = errorBody.string();
                    Context context = CoreController.mcontext;
                    Intrinsics.checkNotNullExpressionValue(context, "mcontext");
                    PickzonAppUtils.checkAPIRespnse(statusCode, errorString, context, false);
                }
            }
        } catch (Throwable th) {
            // The catch covers the whole block, including a null CoreController.mcontext rejected
            // by the Intrinsics check; the throwable leaves with its original type.
            throw rethrow(th);
        }
    }

    @Override
    public void onFailure(Call<CancelRequestResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Log.d("VideoError", "......" + t);
    }

    // Rethrows checked exceptions (such as from reading the error body) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
