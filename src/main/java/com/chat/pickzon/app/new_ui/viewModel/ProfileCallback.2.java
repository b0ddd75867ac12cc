package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import fh.f0_2;

import ii.b_2;
import ii.d_2;
import ii.n_2;

/**
 * Delivers the profile reply to the LiveData returned by getProfileData.
 */
public final class ProfileCallback implements d_2<f0_2> {
    final MutableLiveData<f0_2> liveData;

    public ProfileCallback(MutableLiveData<f0_2> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(b_2<f0_2> call, n_2<f0_2> response) {
        // response.b is published as is, null included.
        liveData.setValue(response.b);
    }

    @Override
    public void onFailure(b_2<f0_2> call, Throwable t) {
        // Observers get no value when the request fails.
        Log.d("VideoError", "......" + t);
    }
}
