package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import ii.b_2;
import ii.d_2;
import ii.n_2;

/**
 * Forwards the follow result to the LiveData returned by followUser.
 */
public final class FollowUserCallback implements d_2<ErrorResponse> {
    final MutableLiveData<ErrorResponse> liveData;

    public FollowUserCallback(MutableLiveData<ErrorResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(b_2<ErrorResponse> call, n_2<ErrorResponse> response) {
        // response.b is published unchanged, including null.
        liveData.setValue(response.b);
    }

    @Override

    public void onFailure(b_2<ErrorResponse> call, Throwable t) {
        // On failure the LiveData stays unset and only a log line is written.
        Log.d("VideoError", "......" + t);
    }
}
