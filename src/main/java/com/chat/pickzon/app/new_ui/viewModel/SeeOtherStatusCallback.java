package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import fh.f0_2;

import ii.b_2;
import ii.d_2;
import ii.n_2;

/**
 * Publishes response.b as is, even when null. On failure nothing is set and nothing is logged.
 */
public final class SeeOtherStatusCallback implements d_2<f0_2> {
    final MutableLiveData<f0_2> liveData;

    public SeeOtherStatusCallback(MutableLiveData<f0_2> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(b_2<f0_2> call, n_2<f0_2> response) {
        liveData.setValue(response.b);
    }

    @Override
    public void onFailure(b_2<f0_2> call, Throwable t) {
    }
}
