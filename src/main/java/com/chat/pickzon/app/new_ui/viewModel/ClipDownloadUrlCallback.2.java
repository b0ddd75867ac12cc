package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import ii.b_2;
import ii.d_2;
import ii.n_2;

/**
 * Forwards the reply to the LiveData returned by getClipDownloadUrl.
 */
public final class ClipDownloadUrlCallback implements d_2<ErrorResponse> {
    final MutableLiveData<ErrorResponse> liveData;

    public ClipDownloadUrlCallback(MutableLiveData<ErrorResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(b_2<ErrorResponse> call, n_2<ErrorResponse> response) {
        // response.b is published as is, null included.
        liveData.setValue(response.b);
    }

    @Override
    public void onFailure(b_2<ErrorResponse> call, Throwable t) {
        // Only logged; observers receive nothing on failure.
        Log.d("VideoError", "......" + t);
    }
}
