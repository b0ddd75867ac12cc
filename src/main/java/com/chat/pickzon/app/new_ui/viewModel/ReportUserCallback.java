package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import ii.b_2;
import ii.d_2;
import ii.n_2;

/**
 * Forwards the report reply to the LiveData returned by reportUserClip.
 */
public final class ReportUserCallback implements d_2<ErrorResponse> {
    final MutableLiveData<ErrorResponse> liveData;

    public ReportUserCallback(MutableLiveData<ErrorResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onFailure(b_2<ErrorResponse> call, Throwable t) {
        // No value is set on failure, so observers keep waiting.
        Log.d("VideoError", "......" + t);
    }

    @Override
    public void onResponse(b_2<ErrorResponse> call, n_2<ErrorResponse> response) {
        // response.b is published as is, even when null.
        liveData.setValue(response.b);
    }
}
