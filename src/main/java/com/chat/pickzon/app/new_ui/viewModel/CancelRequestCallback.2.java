package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse;

import ii.b_2;
import ii.d_2;
import ii.n_2;

/**
 * Forwards the cancel result to the LiveData returned by getCancelRequest.
 */
public final class CancelRequestCallback implements d_2<CancelRequestResponse> {
    final MutableLiveData<CancelRequestResponse> liveData;

    public CancelRequestCallback(MutableLiveData<CancelRequestResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(b_2<CancelRequestResponse> call, n_2<CancelRequestResponse> response) {
        // setValue throws off the main thread, so this depends on the callback being delivered
        // there.
        liveData.setValue(response.b);
    }

    @Override
    public void onFailure(b_2<CancelRequestResponse> call, Throwable t) {
        // Failure leaves the LiveData without a value.
        Log.d("VideoError", "......" + t);
    }
}
