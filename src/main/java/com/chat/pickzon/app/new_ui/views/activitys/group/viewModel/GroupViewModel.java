/*
 * Exposes group operations, each of which starts one asynchronous request and returns a
 * MutableLiveData straight away. Every method fetches an ApiService through
 * OutlinedCalls.createNewVersionService and obtains a Call from it. It then wraps the LiveData in
 * the matching callback from this package and enqueues the call, and the callback fills the
 * LiveData later. The class holds no state, so calling a method twice sends two requests.
 * Observers must subscribe to the LiveData that call returned.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.viewModel;

import androidx.activity.result.OutlinedCalls;
import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ApiService;

import app.group.model.GroupCategoryResponse;
import app.group.model.GroupInviteListModel;
import app.group.model.GroupListResponse;
import app.group.model.GroupRequestListModel;
import app.group.model.GroupSearchModel;
import app.group.model.GroupSuggestionModel;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

import unnamed.UiHelpers;

/**
 * Keeps no Call references and does not override onCleared, so nothing here cancels a request when
 * the ViewModel is cleared; a late reply still writes to its LiveData.
 */
public final class GroupViewModel extends ViewModel {

    /**
     * p and l go unchanged to getgroupinvitation, and GroupInvitationCallback handles the reply.
     */
    public final MutableLiveData<GroupInviteListModel> getGroupinvitation(int p, int l) {
        MutableLiveData<GroupInviteListModel> groupInvite = new MutableLiveData<>();
        // The service is obtained through createNewVersionService on every call, and the string
        // argument is passed as given.
        Call<GroupInviteListModel> getPeople = ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )")).getgroupinvitation(p, l);
        Callback<GroupInviteListModel> callback = new  GroupInvitationCallback(groupInvite);
        // enqueue returns at once, so the returned LiveData holds no value yet; the callback sets
        // it later.
        getPeople.enqueue(callback);
        return groupInvite;
    }

    /**
     * Same flow as getGroupinvitation, with GroupSuggestionCallback.
     */
    public final MutableLiveData<GroupSuggestionModel> getgroupSuggestion(int p, int l) {
        MutableLiveData<GroupSuggestionModel> groupSuggestion = new MutableLiveData<>();
        Call<GroupSuggestionModel> getPeople = ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )")).getgroupsuggestion(p, l);
        Callback<GroupSuggestionModel> callback = new  GroupSuggestionCallback(groupSuggestion);
        getPeople.enqueue(callback);
        return groupSuggestion;
    }

    /**
     * p and l go unchanged to getgrouplist, and errors are routed as in GroupListCallback.
     */
    public final MutableLiveData<GroupListResponse> getgroupList(int p, int l) {
        MutableLiveData<GroupListResponse> grouplist = new MutableLiveData<>();
        Call<GroupListResponse> getPeople = ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )")).getgrouplist(p, l);
        Callback<GroupListResponse> callback = new  GroupListCallback(grouplist);
        getPeople.enqueue(callback);
        return grouplist;
    }

    /**
     * Shares GroupSuggestionModel with getgroupSuggestion but uses JoinedGroupCallback, which
     * posts only for 2xx codes and sends every other code to the error path.
     */
    public final MutableLiveData<GroupSuggestionModel> getJoinedGroup(int p, int l) {
        MutableLiveData<GroupSuggestionModel> groupSuggestion = new MutableLiveData<GroupSuggestionModel>();
        Call<GroupSuggestionModel> getPeople = ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )")).getGroupJoinListing(p, l);
        Callback<GroupSuggestionModel> callback = new  JoinedGroupCallback(groupSuggestion);
        getPeople.enqueue(callback);
        return groupSuggestion;
    }

    public final MutableLiveData<ResponseBody> removeJoinedGroup(String group_id) {
        // Built by UiHelpers.createMutableLiveData from the id and a name tag rather than by a
        // plain constructor.
        MutableLiveData<ResponseBody> liveDataResponse = UiHelpers.createMutableLiveData(group_id, "groupId");
        Call<ResponseBody> getPeople = ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ss.java\n                )")).removeJoinedGroup(group_id);
        // RemoveJoinedGroupCallback shows a toast on a JSON error with "message" rather than
        // calling AppUtils.checkAPIRespnse.
        Callback<ResponseBody> callback = new  RemoveJoinedGroupCallback(liveDataResponse);
        getPeople.enqueue(callback);
        return liveDataResponse;
    }

    /**
     * Passes no arguments to the service, unlike the paged list methods.
     */
    public final MutableLiveData<GroupCategoryResponse> getGroupcategory() {
        MutableLiveData<GroupCategoryResponse> groupcategory = new MutableLiveData<GroupCategoryResponse>();
        Call<GroupCategoryResponse> getPeople = ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ss.java\n                )")).getGroupcategory();
        Callback<GroupCategoryResponse> callback = new  GroupCategoryCallback(groupcategory);
        getPeople.enqueue(callback);
        return groupcategory;
    }

    public final MutableLiveData<GroupSearchModel> getGroupsearchData(String keyword) {
        // The keyword goes to the LiveData helper and, unchanged, to getgroupsearchlist.
        MutableLiveData<GroupSearchModel> groupsearch = UiHelpers.createMutableLiveData(keyword, "keyword");
        Call<GroupSearchModel> getPeople = ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )")).getgroupsearchlist(keyword);
        Callback<GroupSearchModel> callback = new  GroupSearchCallback(groupsearch);
        getPeople.enqueue(callback);
        return groupsearch;
    }

    public final MutableLiveData<ResponseBody> makeGroupPrivatePublic(String group_id, String action) {
        // newLiveData receives each argument followed by its name tag.
        MutableLiveData<ResponseBody> makegroupprivatepublic = OutlinedExpressions.newLiveData(group_id, "groupId", action, "action");
        Call<ResponseBody> getPeople = ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)")).makeGroupPrivatePublic(group_id, action);
        // A 400, 401 or 404 reply shows a fixed toast through MakeGroupPrivatePublicCallback;
        // other codes post the raw body.
        Callback<ResponseBody> callback = new  MakeGroupPrivatePublicCallback(makegroupprivatepublic);
        getPeople.enqueue(callback);
        return makegroupprivatepublic;
    }

    /**
     * Same flow as the other paged lists, with GroupRequestListCallback.
     */
    public final MutableLiveData<GroupRequestListModel> getrequestlist(int p, int l) {
        MutableLiveData<GroupRequestListModel> grouprequestList = new MutableLiveData<GroupRequestListModel>();
        Call<GroupRequestListModel> getPeople = ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)")).getGrouprequest(p, l);
        Callback<GroupRequestListModel> callback = new  GroupRequestListCallback(grouprequestList);
        getPeople.enqueue(callback);
        return grouprequestList;
    }

    public final MutableLiveData<ErrorResponse> groupInviteAcceptReject(String group_id, int status) {
        MutableLiveData<ErrorResponse> liveDataResponse = UiHelpers.createMutableLiveData(group_id, "groupId");
        // The request object comes from ApiRequestUtils.INSTANCE.inviteGroupAcceptReject(group_id,
        // status). Observers get the ErrorResponse body, or null for 400, 401 or 404.
        Call<ErrorResponse> getPeople = ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ss.java\n                )")).groupInviteAcceptReject(ApiRequestUtils.INSTANCE.inviteGroupAcceptReject(group_id, status));
        Callback<ErrorResponse> callback = new  GroupInviteAcceptRejectCallback(liveDataResponse);
        getPeople.enqueue(callback);
        return liveDataResponse;
    }

    public final MutableLiveData<ResponseBody> groupRequestAcceptReject(String group_id, String user_id, String action) {
        MutableLiveData<ResponseBody> liveDataResponse = OutlinedExpressions.newLiveData(group_id, "groupId", user_id, "userId", action, "action");
        // Three strings go to the service unchanged; for 400, 401 or 404,
        // GroupRequestAcceptRejectCallback sets no value.
        Call<ResponseBody> getPeople = ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ss.java\n                )")).groupRequestAcceptReject(group_id, user_id, action);
        Callback<ResponseBody> callback = new  GroupRequestAcceptRejectCallback(liveDataResponse);
        getPeople.enqueue(callback);
        return liveDataResponse;
    }


    public final MutableLiveData<ResponseBody> groupSuggestionAcceptReject(String group_id, String action) {
        MutableLiveData<ResponseBody> liveDataResponse = OutlinedExpressions.newLiveData(group_id, "groupId", action, "action");
        // Unlike groupRequestAcceptReject, the error codes here post null through
        // GroupSuggestionAcceptRejectCallback.
        Call<ResponseBody> getPeople = ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ss.java\n                )")).groupSuggestionAcceptReject(group_id, action);
        Callback<ResponseBody> callback = new  GroupSuggestionAcceptRejectCallback(liveDataResponse);
        getPeople.enqueue(callback);
        return liveDataResponse;
    }

}
