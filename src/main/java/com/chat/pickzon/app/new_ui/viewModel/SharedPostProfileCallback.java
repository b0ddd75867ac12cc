package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ProfileGetSharedPostModelClass;

import ii.b_2;
import ii.d_2;
import ii.n_2;

/**
 * Delivers the shared posts page to the LiveData returned by getSharedPostProfile.
 */
public final class SharedPostProfileCallback implements d_2<ProfileGetSharedPostModelClass> {
    final MutableLiveData<ProfileGetSharedPostModelClass> liveData;

    public SharedPostProfileCallback(MutableLiveData<ProfileGetSharedPostModelClass> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(b_2<ProfileGetSharedPostModelClass> call, n_2<ProfileGetSharedPostModelClass> response) {
        // setValue must run on the main thread. A null response.b is published like any other
        // value.
        liveData.setValue(response.b);
    }

    @Override
    public void onFailure(b_2<ProfileGetSharedPostModelClass> call, Throwable t) {
        // A failed request leaves the LiveData unset, so observers never hear of it.
        Log.d("VideoError", "......" + t);
    }
}
