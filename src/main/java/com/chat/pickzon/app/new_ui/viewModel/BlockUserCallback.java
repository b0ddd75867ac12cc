package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import ii.b_2;
import ii.d_2;
import ii.n_2;

/**
 * Forwards the block result to the LiveData returned by blockUserClip.
 */
public final class BlockUserCallback implements d_2<ErrorResponse> {
    final MutableLiveData<ErrorResponse> liveData;

    public BlockUserCallback(MutableLiveData<ErrorResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(b_2<ErrorResponse> call, n_2<ErrorResponse> response) {
        // response.b is set as is, even when it is null.
        liveData.setValue(response.b);
    }

    @Override
    public void onFailure(b_2<ErrorResponse> call, Throwable t) {
        // Nothing is set on failure, so observers keep waiting.
        Log.d("VideoError", "......" + t);
    }
}
