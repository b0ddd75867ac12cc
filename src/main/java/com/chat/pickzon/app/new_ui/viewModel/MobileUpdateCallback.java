/*
 * Retrofit callback for the mobile-number update. It writes the outcome into the LiveData handed
 * in by AuthViewModel.updateMobileNumber. Success posts the body, an HTTP error posts null and
 * passes the code and error text on for handling, and a transport failure is only logged.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ChangeNumberModel;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.core.CoreController;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MobileUpdateCallback implements Callback<ChangeNumberModel> {
    /**
     * This is the LiveData the ViewModel returned to its caller, so every value written here
     * reaches that caller's observers.
     */
    final MutableLiveData<ChangeNumberModel> liveData;

    public MobileUpdateCallback(MutableLiveData<ChangeNumberModel> liveData) {
        this.liveData = liveData;
    }

    /**
     * The LiveData gets no value on failure, so observers see nothing in this case.
     */
    public void onFailure(Call<ChangeNumberModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Log.e("VideoError","......",t);
    }

    public void onResponse(Call<ChangeNumberModel> call, Response<ChangeNumberModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            // Success posts the body. Any other code first posts null so observers stop waiting,
            // then passes the code and error text to PickzonAppUtils.checkAPIRespnse.
            if (response.isSuccessful()) {
                this.liveData.setValue(response.body());
                return;
            }
            this.liveData.setValue(null);
            int code = response.code();
            // Reading the error body can throw IOException, which is a checked exception. The
            // catch below passes it on through rethrow.
            String errorText = response.errorBody().string();
            Context mcontext = CoreController.mcontext;
            Intrinsics.checkNotNullExpressionValue(mcontext, "mcontext");
            PickzonAppUtils.checkAPIRespnse(code, errorText, mcontext, false);
        } catch (Throwable th) {
            // rethrow never returns, because it always throws. Its type parameter is inferred as
            // RuntimeException, so the compiler accepts the checked exception, and at runtime the
            // original throwable propagates unchanged.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions (e.g. from reading the error body) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so it cannot throw ClassCastException and the original
        // exception object is thrown as it is.
        throw (T) thrown;
    }

}
