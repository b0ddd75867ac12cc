/*
 * Delivers the ProfileTaggedUserModel from ClipViewModel.getUserTaggedProfile to the LiveData
 * passed to the constructor. onResponse writes the parsed body for any HTTP status, and onFailure
 * hands the throwable to OutlinedExpressions.logCallFailure.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ProfileTaggedUserModel;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for getUserTaggedProfile API call.
 */
public final class TaggedProfileCallback implements Callback<ProfileTaggedUserModel> {
    final MutableLiveData<ProfileTaggedUserModel> profileResponse;

    public TaggedProfileCallback(MutableLiveData<ProfileTaggedUserModel> profileResponse) {
        this.profileResponse = profileResponse;
    }

    /**
     * A transport failure goes to OutlinedExpressions.logCallFailure and leaves the LiveData untouched. Only onResponse posts a
     * value.
     */
    @Override
    public void onFailure(Call<ProfileTaggedUserModel> call, Throwable t) {
        OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
    }

    @Override
    public void onResponse(Call<ProfileTaggedUserModel> call, Response<ProfileTaggedUserModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // body() is null for a non-2xx status, so an HTTP error reaches observers as null, unlike
        // a transport failure, which reaches them not at all.
        profileResponse.setValue(response.body());
    }
}
