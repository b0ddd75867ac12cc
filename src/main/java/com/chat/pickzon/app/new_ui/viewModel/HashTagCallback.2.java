package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import ii.b_2;
import ii.d_2;
import ii.n_2;

/**
 * Delivers the untyped hashtag reply to the LiveData returned by getHashTagList.
 */
public final class HashTagCallback implements d_2<Object> {
    final MutableLiveData<Object> liveData;

    public HashTagCallback(MutableLiveData<Object> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(b_2<Object> call, n_2<Object> response) {
        // Published unchanged, even when null.
        liveData.setValue(response.b);
    }

    @Override
    public void onFailure(b_2<Object> call, Throwable t) {
        // Failure sets nothing; only a log line is written.
        Log.d("VideoError", "......" + t);
    }
}
