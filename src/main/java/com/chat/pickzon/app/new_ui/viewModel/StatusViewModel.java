/*
 * Starts status requests and hands each result back as LiveData. Every method makes a new
 * MutableLiveData, enqueues a Retrofit call whose callback fills it, and returns it before the
 * reply arrives. Only getAllStatus needs a Context, which supplies the app version, an FCM id and
 * error handling.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.chat.pickzon.controller.Model.Api_call.ApiClient;
import api.ApiService;

import com.chat.pickzon.app.new_ui.utils.MediaHelpers;

import okhttp3.ResponseBody;

public final class StatusViewModel extends ViewModel {
    public final MutableLiveData<ResponseBody> getAllStatus(Context context, String phoneNumberOfCurrentUser) {
        String fcmId = null;
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // The cast means the Context must be an Activity. Any other Context throws
            // ClassCastException, which the catch below does not handle.
            fcmId = MediaHelpers.getAppFCMId((Activity) context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        MutableLiveData data = new MutableLiveData();
        // Unlike the other three methods in this class, this one uses getClientNewVersion.
        ApiService apiService = ApiClient.getClientNewVersion().create(ApiService.class);
        // The Context goes on to GetAllStatusCallback, which passes it to PickzonAppUtils when the
        // reply has no body.
        apiService.getAllStatus(phoneNumberOfCurrentUser, versionName, fcmId).enqueue(new GetAllStatusCallback(data, context));
        return data;
    }

    public final MutableLiveData<ResponseBody> seeMyStatus(String phoneNumberOfCurrentUser) {
        MutableLiveData data = new MutableLiveData();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.seeMyStatus(phoneNumberOfCurrentUser).enqueue(new SeeMyStatusCallback(data));
        return data;
    }

    public final MutableLiveData<ResponseBody> seeOtherStatus(String phoneNumberOfCurrentUser) {
        MutableLiveData data = new MutableLiveData();
        ApiClient.getClient().create(ApiService.class).seeOtherStatus(phoneNumberOfCurrentUser, "").enqueue(new SeeOtherStatusCallback(data));
        return data;
    }

    public final MutableLiveData<ResponseBody> uploadAllStatus(String phoneNumberOfCurrentUser, String postId) {
        MutableLiveData data = new MutableLiveData();
        ApiClient.getClient().create(ApiService.class).uploadWallStatus(phoneNumberOfCurrentUser, "").enqueue(new UploadAllStatusCallback(data));
        return data;
    }
}
