/*
 * Sends a go-live video record to the server and exposes the reply as LiveData. saveGoLiveVideo
 * checks its five string arguments, enqueues the request, and returns an empty LiveData that the
 * callback fills later.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ApiService;
import com.chat.pickzon.controller.Model.Api_call.ApiClient;
import okhttp3.ResponseBody;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GoLiveVideoViewModel extends ViewModel {
    
    /**
     * Every argument is required. A null throws before anything is sent.
     */
    public final MutableLiveData<ResponseBody> saveGoLiveVideo(String phoneNumberOfCurrentUser, String key, String latitude, String longitude, String place) {
        Intrinsics.checkNotNullParameter(phoneNumberOfCurrentUser, "phoneNumberOfCurrentUser");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(latitude, "latitude");
        Intrinsics.checkNotNullParameter(longitude, "longitude");
        Intrinsics.checkNotNullParameter(place, "place");
        MutableLiveData<ResponseBody> liveData = new MutableLiveData<>();
        // Uses getClient() rather than getClientNewVersion(), so this request goes through a
        // different client setup than the calls in AuthViewModel.
        ApiService client = ApiClient.getClient().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(client, "getClient().create(MyApi\u2026intInterface::class.java)");

        client.saveGoLiveVideo(phoneNumberOfCurrentUser, key, latitude, longitude, place).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // The raw ResponseBody is posted as it is, or null for a non-2xx reply. Reading
                // and closing it is left to the observer.
                liveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // A transport failure is only logged, and the LiveData gets no value.
                Log.e("VideoError","......",t);
            }
        });
        return liveData;
    }

}
