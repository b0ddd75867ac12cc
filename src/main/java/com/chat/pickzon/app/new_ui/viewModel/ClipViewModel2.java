/*
 * Gives screens one LiveData for each clip, profile, report and follow request. Each method builds
 * an ApiService from ApiClient and enqueues the matching Retrofit call with a callback that holds
 * a new MutableLiveData. It returns that LiveData at once, before any reply arrives. The callback
 * later sets the result, so callers must observe the returned object rather than read its value
 * right away. The ViewModel keeps no state between calls. Each call starts a new request and
 * yields a new LiveData, so observers of an earlier one never see later results.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.chat.pickzon.controller.Model.Api_call.ApiClient;
import api.ApiService;

import app.model3.ApiResponse;

import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.model_class.ProfileGetSharedPostModelClass;

import okhttp3.ResponseBody;

public final class ClipViewModel2 extends ViewModel {
    public final MutableLiveData<ErrorResponse> blockUserClip(String phoneNumberOfCurrentUser, String videoId) {
        // A raw MutableLiveData is accepted both by the typed callback constructor and by the
        // declared return type through an unchecked conversion. Every method below repeats this
        // pattern.
        MutableLiveData data = new MutableLiveData();
        ApiService myAPI = ApiClient.getClient().create(ApiService.class);
        // BlockUserCallback only logs failures. On a network error this LiveData stays empty and
        // its observers never fire.
        myAPI.blockUserClip(phoneNumberOfCurrentUser, videoId).enqueue(new BlockUserCallback(data));
        return data;
    }

    public final MutableLiveData<ErrorResponse> followUser(String msisdn, String followedMsisdn, String status) {
        MutableLiveData data = new MutableLiveData();
        ApiService myAPI = ApiClient.getClient().create(ApiService.class);
        myAPI.followUser(msisdn, followedMsisdn, status).enqueue(new FollowUserCallback(data));
        return data;
    }

    public final MutableLiveData<CancelRequestResponse> getCancelRequest(String msisdn, String followMsisdn) {
        MutableLiveData data = new MutableLiveData();
        ApiService myAPI = ApiClient.getClient().create(ApiService.class);
        myAPI.cancelRequest(msisdn, followMsisdn).enqueue(new CancelRequestCallback(data));
        return data;
    }

    public final MutableLiveData<ErrorResponse> getClipDownloadUrl(String phoneNumberOfCurrentUser, String videoId, String type, String description) {
        MutableLiveData data = new MutableLiveData();
        ApiService myAPI = ApiClient.getClient().create(ApiService.class);
        myAPI.getClipDownloadUrl(phoneNumberOfCurrentUser, videoId, type).enqueue(new ClipDownloadUrlCallback(data));
        return data;
    }

    public final MutableLiveData<ApiResponse> getClipsData(String phoneNumberOfCurrentUser, int page) {
        MutableLiveData data = new MutableLiveData();
        ApiService myAPI = ApiClient.getClient().create(ApiService.class);
        // Each page is a separate call with its own LiveData. Paging code must observe every
        // object it gets back, not only the first.
        myAPI.getVideoClips(phoneNumberOfCurrentUser, page).enqueue(new ClipsCallback(data));
        return data;
    }

    public final MutableLiveData<Object> getHashTagList() {
        MutableLiveData data = new MutableLiveData();
        ApiService myAPI = ApiClient.getClient().create(ApiService.class);
        myAPI.getHashTag().enqueue(new HashTagCallback(data));
        return data;
    }

    public final MutableLiveData<ResponseBody> getProfileData(String msisdn, String followedMsisdn, int page, int pageSize) {
        MutableLiveData data = new MutableLiveData();
        ApiService myAPI = ApiClient.getClient().create(ApiService.class);
        // The result is a raw OkHttp ResponseBody, which is a one-shot stream. The observer has to
        // read and parse it itself, and can do so only once.
        myAPI.getShowUserProfile(msisdn, followedMsisdn, page, pageSize).enqueue(new ProfileCallback(data));
        return data;
    }

    public final MutableLiveData<ErrorResponse> getReportList(String phoneNumberOfCurrentUser) {
        MutableLiveData data = new MutableLiveData();
        ApiService myAPI = ApiClient.getClient().create(ApiService.class);
        myAPI.getReportList(phoneNumberOfCurrentUser).enqueue(new ReportListCallback(data));
        return data;
    }

    public final MutableLiveData<ProfileGetSharedPostModelClass> getSharedPostProfile(String msisdn, String followedId, int page, int pageSize) {
        MutableLiveData data = new MutableLiveData();
        // This is the only method here that builds its ApiService from getClientNewVersion instead
        // of getClient. Only followedId, page and pageSize reach the request.
        ApiService myAPI = ApiClient.getClientNewVersion().create(ApiService.class);
        myAPI.getusersharepost(followedId, page, pageSize).enqueue(new SharedPostProfileCallback(data));
        return data;
    }

    public final MutableLiveData<ErrorResponse> postClipS3url(String phoneNumberOfCurrentUser, String videoId, String action, int clipType) {
        MutableLiveData data = new MutableLiveData();
        ApiService myAPI = ApiClient.getClient().create(ApiService.class);
        String str = "";
        // The same str value fills all nine string parameters between the phone number and
        // clipType.
        myAPI.postS3ClipData(phoneNumberOfCurrentUser, str, str, str, str, str, str, str, str, str, clipType).enqueue(new PostClipS3Callback(data));
        return data;
    }

    public final MutableLiveData<ErrorResponse> postClipVideo(String phoneNumberOfCurrentUser, String videoId, String action) {
        MutableLiveData data = new MutableLiveData();
        ApiService myAPI = ApiClient.getClient().create(ApiService.class);
        String str = "";
        myAPI.postClipData(phoneNumberOfCurrentUser, str, str).enqueue(new PostClipCallback(data));
        return data;
    }

    public final MutableLiveData<ErrorResponse> reportUserClip(String phoneNumberOfCurrentUser, String videoId, String reportId, String description) {
        MutableLiveData data = new MutableLiveData();
        ApiService myAPI = ApiClient.getClient().create(ApiService.class);
        myAPI.reportUser(phoneNumberOfCurrentUser, videoId, reportId, description).enqueue(new ReportUserCallback(data));
        return data;
    }

    public final MutableLiveData<ErrorResponse> updateClipLike(String phoneNumberOfCurrentUser, String videoId, String action) {
        MutableLiveData data = new MutableLiveData();
        ApiService myAPI = ApiClient.getClient().create(ApiService.class);
        myAPI.updateClipLike(phoneNumberOfCurrentUser, videoId, action).enqueue(new UpdateClipLikeCallback(data));
        return data;
    }
}
