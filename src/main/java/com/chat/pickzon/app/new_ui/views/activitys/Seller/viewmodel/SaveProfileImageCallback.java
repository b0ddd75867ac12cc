/*
 * Delivers the reply to a seller profile image upload, started by saveSellerPorfileImage, into the
 * LiveData that call returned.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.CoverProfileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SaveProfileImageCallback implements Callback<CoverProfileResponse> {

    final MutableLiveData<CoverProfileResponse> saveVerifyData;

    public SaveProfileImageCallback(MutableLiveData<CoverProfileResponse> saveVerifyData) {
        this.saveVerifyData=saveVerifyData;
    }

    @Override
    public void onResponse(Call<CoverProfileResponse> call, Response<CoverProfileResponse> response) {

        // This callback has no null check, unlike the others here: Retrofit's body() is null for a
        // non-success status, so observers then receive null.
        saveVerifyData.setValue(response.body());

    }

    @Override
    public void onFailure(Call<CoverProfileResponse> call, Throwable t) {

    }
}
