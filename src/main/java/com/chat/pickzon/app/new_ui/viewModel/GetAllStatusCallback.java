/*
 * Receives the reply to StatusViewModel.getAllStatus. It keeps the caller's Context so that
 * replies without a body can be passed to PickzonAppUtils along with the HTTP code and error text.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A null response.body() still notifies observers, then hands the response details to
 * PickzonAppUtils.checkAPIRespnse.
 */
public final class GetAllStatusCallback implements Callback<ResponseBody> {
    final MutableLiveData<ResponseBody> liveData;
    final Context context;

    public GetAllStatusCallback(MutableLiveData<ResponseBody> liveData, Context context) {
        this.liveData = liveData;
        this.context = context;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body() != null) {
            liveData.setValue(response.body());
        } else {

            // Setting null first means observers are notified before the error handling below
            // runs, even if that handling throws.
            liveData.setValue(null);
            try {
                // errorBody().string() reads the whole error stream. Any exception from reading it
                // or from checkAPIRespnse is caught and printed, so the null already set stays the
                // only signal observers get.
                PickzonAppUtils.checkAPIRespnse(response.code(), response.errorBody().string(), this.context, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Nothing is set or logged here, so a network failure leaves the LiveData with no value.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
