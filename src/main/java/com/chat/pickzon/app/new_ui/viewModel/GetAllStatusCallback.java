package com.chat.pickzon.app.new_ui.viewModel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.utils.AppUtils;

import fh.f0_2;

import ii.b_2;
import ii.d_2;
import ii.n_2;

/**
 * A null response.b still notifies observers, then hands the response details to
 * AppUtils.checkAPIRespnse.
 */
public final class GetAllStatusCallback implements d_2<f0_2> {
    final MutableLiveData<f0_2> liveData;
    final Context context;

    public GetAllStatusCallback(MutableLiveData<f0_2> liveData, Context context) {
        this.liveData = liveData;
        this.context = context;
    }

    @Override
    public void onResponse(b_2<f0_2> call, n_2<f0_2> response) {
        if (response.b != null) {
            liveData.setValue(response.b);
        } else {

            // Null is published before the check below, so observers hear of the empty result even
            // if that check throws.
            liveData.setValue(null);
            try {
                AppUtils.checkAPIRespnse(response.a.f, response.c.z(), this.context, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Failures set nothing and log nothing.
     */
    @Override
    public void onFailure(b_2<f0_2> call, Throwable t) {
    }
}
