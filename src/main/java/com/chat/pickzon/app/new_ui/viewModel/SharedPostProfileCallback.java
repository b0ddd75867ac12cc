/*
 * Hands the page of shared posts requested by ClipViewModel2.getSharedPostProfile to its LiveData.
 * onResponse stores the parsed ProfileGetSharedPostModelClass. onFailure writes only a
 * "VideoError" debug log, so on a network error observers get no value at all.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ProfileGetSharedPostModelClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SharedPostProfileCallback implements Callback<ProfileGetSharedPostModelClass> {
    final MutableLiveData<ProfileGetSharedPostModelClass> liveData;

    public SharedPostProfileCallback(MutableLiveData<ProfileGetSharedPostModelClass> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ProfileGetSharedPostModelClass> call, Response<ProfileGetSharedPostModelClass> response) {
        // setValue must run on the main thread. A null response.body() is published like any other
        // value.
        liveData.setValue(response.body());
    }

    @Override
    public void onFailure(Call<ProfileGetSharedPostModelClass> call, Throwable t) {
        Log.d("VideoError", "......" + t);
    }
}
