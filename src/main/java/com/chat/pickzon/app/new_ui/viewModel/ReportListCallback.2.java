package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import ii.b_2;
import ii.d_2;
import ii.n_2;

/**
 * Forwards the report list reply to the LiveData returned by getReportList.
 */
public final class ReportListCallback implements d_2<ErrorResponse> {
    final MutableLiveData<ErrorResponse> liveData;

    public ReportListCallback(MutableLiveData<ErrorResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(b_2<ErrorResponse> call, n_2<ErrorResponse> response) {
        // response.b is set unchanged, so a null reaches observers too.
        liveData.setValue(response.b);
    }

    @Override
    public void onFailure(b_2<ErrorResponse> call, Throwable t) {
        // On failure nothing is set and the failure is only logged.
        Log.d("VideoError", "......" + t);
    }
}
