/*
 * Wraps the device-registration and mobile-number requests as LiveData. Each request method builds
 * a fresh MutableLiveData, enqueues a Retrofit call, and returns the LiveData at once, so the
 * value arrives later from the callback. getAcceptTerms chains into getHasCodeNew when its
 * response carries a payload. That second call returns its own LiveData, which nothing keeps, so
 * observers of getAcceptTerms see only the first response. The listener field is shared state
 * written by two setters that treat null differently.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.chat.pickzon.app.new_ui.model_class.ChangeNumberModel;
import com.chat.pickzon.app.new_ui.model_class.PolicyModelResponse;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.status.controller.interfaces.NetworkChangeListener;

import api.ApiService;
import com.chat.pickzon.controller.Model.Api_call.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AuthViewModel extends ViewModel {
    /**
     * Held only so that callers can store it and read it back through the accessors below.
     */
    private NetworkChangeListener loginCallListener;
    private String GCM_Id = "";

    public final NetworkChangeListener getLoginCallListener() {
        return this.loginCallListener;
    }

    public final void setLoginCallListener(NetworkChangeListener networkStatusListener) {
        this.loginCallListener = networkStatusListener;
    }

    /**
     * The Kotlin-style checks throw on a null argument before any request is sent. The request
     * body is built from msisdn, mobileNo and countryCode in that order, which is not the order of
     * these parameters. MobileUpdateCallback fills the returned LiveData, which has no value until
     * the call completes.
     */
    public final MutableLiveData<ChangeNumberModel> updateMobileNumber(String mobileNo, String countryCode, String msisdn) {
        Intrinsics.checkNotNullParameter(mobileNo, "mobileNo");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(msisdn, "msisdn");

        MutableLiveData<ChangeNumberModel> liveData = new MutableLiveData<>();

        // A new ApiService proxy is created from the client on every call.
        final ApiService client = ApiClient.getClientNewVersion().create(ApiService.class);
        client.updateMobileNumber(ApiRequestUtils.INSTANCE.updateMobileRequest(msisdn, mobileNo, countryCode)).enqueue(new MobileUpdateCallback(liveData));
        return liveData;
    }

    /**
     * Identifies the device by its Android ID, the literal platform "Android" and the build
     * manufacturer. The returned LiveData receives the raw response body, or null on a transport
     * failure.
     */
    public final MutableLiveData<PolicyModelResponse> getAcceptTerms(String phoneNumberOfCurrentUser) {
        Intrinsics.checkNotNullParameter(phoneNumberOfCurrentUser, "phoneNumberOfCurrentUser");
        MutableLiveData<PolicyModelResponse> liveData = new MutableLiveData<>();
        ApiService intInterface = ApiClient.getClientNewVersion().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(intInterface, "getClientNewVersion().cr\u2026intInterface::class.java)");
        // Reads ANDROID_ID through the shared CoreController.mcontext, so that context must be set
        // before this runs. The check after it throws if the lookup returns null.
        String androidId = Settings.Secure.getString(CoreController.mcontext.getContentResolver(), "android_id");
        Intrinsics.checkNotNullExpressionValue(androidId, "getString(CoreController\u2026ttings.Secure.ANDROID_ID)");
        String MANUFACTURER = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(MANUFACTURER, "MANUFACTURER");
        intInterface.acceptTerms(androidId, "Android", MANUFACTURER).enqueue(new Callback<PolicyModelResponse>() {
            
            @Override
            public void onResponse(Call<PolicyModelResponse> call, Response<PolicyModelResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                PolicyModelResponse body = response.body();
                // The value is set before the payload check, so observers always get this
                // response, including a null body from a non-2xx reply.
                liveData.setValue(body);
                // Only a body that has a payload leads to the follow-up token request.
                if (body == null || body.getPayload() == null) {
                    return;
                }
                body.getStatus();
                // Chains into the second request. The token passed is "auth_token_" followed by
                // what kotlin.text.StringsKt.replace returns for the payload token with "\n" and "".
                AuthViewModel.this.getHasCodeNew("auth_token_".concat(kotlin.text.StringsKt.replace(body.getPayload().getSecurityAuthToken(), "\n", "", false)));
            }

            
            @Override
            public void onFailure(Call<PolicyModelResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Posting null lets observers tell a failed request apart from one still in
                // flight.
                liveData.setValue(null);
            }
        });
        return liveData;
    }

    /**
     * Sends the same device fields as getAcceptTerms plus a fixed key string. It returns a new
     * LiveData that is separate from the one getAcceptTerms returned.
     */
    public final MutableLiveData<PolicyModelResponse> getHasCodeNew(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        MutableLiveData<PolicyModelResponse> liveData = new MutableLiveData<>();
        Log.d("PrintGGGGG", "OKDOFKDF");
        ApiService intInterface = ApiClient.getClientNewVersion().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(intInterface, "getClientNewVersion().cr\u2026intInterface::class.java)");
        String androidId = Settings.Secure.getString(CoreController.mcontext.getContentResolver(), "android_id");
        Intrinsics.checkNotNullExpressionValue(androidId, "getString(CoreController\u2026ttings.Secure.ANDROID_ID)");
        String MANUFACTURER = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(MANUFACTURER, "MANUFACTURER");
        intInterface.gethasnewmainkey(androidId, "Android", MANUFACTURER, "YOUR_HASH_KEY").enqueue(new Callback<PolicyModelResponse>() {
            @Override
            public void onResponse(Call<PolicyModelResponse> call, Response<PolicyModelResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Retrofit gives a null body for non-2xx replies, so observers can receive null
                // here.
                liveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<PolicyModelResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }
        });
        return liveData;
    }

    /**
     * Unlike setLoginCallListener, a null argument keeps the current listener instead of clearing
     * it.
     */
    public final void setListener(NetworkChangeListener networkStatusListener) {
        try {
            if (networkStatusListener != null) {
                this.loginCallListener = networkStatusListener;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
}
