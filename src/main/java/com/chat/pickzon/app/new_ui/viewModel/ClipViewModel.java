/*
 * Starts the clip, profile, feed, comment and follow requests, each returning a LiveData that a
 * matching Callback class fills in later. Every public method creates the LiveData and gets an
 * ApiService from either UiHelpers.createApiService or OutlinedCalls.createNewVersionService. It
 * then builds a Retrofit Call, enqueues it and returns at once without waiting. The ViewModel has
 * no fields, so two calls never share a LiveData, and a caller must observe the returned object to
 * see the result. What observers get on failure depends on the callback: some post null, others
 * post nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.content.Context;

import androidx.activity.result.OutlinedCalls;
import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ApiService;

import app.model3.ApiResponse;

import galvovio.GalvoVioModel;

import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.model_class.FeedResponse;
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse;
import com.chat.pickzon.app.new_ui.model_class.ProfileTaggedUserModel;
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;

import unnamed.UiHelpers;

/**
 * ViewModel for clip, profile and feed requests; each call posts its result
 * into the LiveData it returns.
 */
public final class ClipViewModel extends ViewModel {

    /**
     * Starts from a plain new MutableLiveData with no value, so observers hear nothing until
     * StopLiveVideoCallback posts a body; a transport failure posts nothing at all.
     */
    public final MutableLiveData<ErrorResponse> stopLiveVideo() {
        MutableLiveData<ErrorResponse> mutableLiveData = new MutableLiveData<ErrorResponse>();
        Call<ErrorResponse> call =
                ((ApiService) UiHelpers.createApiService(ApiService.class, "getClient().create(MyApi\u2026intInterface::class.java)"))
                        .stopLive();

        // enqueue sends the request off the calling thread, and the callback, not this method,
        // sets the value later.
        call.enqueue(new StopLiveVideoCallback(mutableLiveData));

        // The LiveData is returned before the request completes, so getValue right after this call
        // gives no result yet.
        return mutableLiveData;
    }


    /**
     * The result arrives through UpdateClipLikeCallback. It posts the response body on any HTTP
     * status; on a transport failure it writes a VideoError log line and posts no value.
     */
    public final MutableLiveData<ErrorResponse> updateClipLike(String phonenumber, String videoId, String action) {
        MutableLiveData<ErrorResponse> mutableLiveData = OutlinedExpressions.newLiveData(phonenumber, "phoneNumberOfCurrentUser", videoId, "video_id", action, "action");


        Call<ErrorResponse> call =
                ((ApiService) UiHelpers.createApiService(ApiService.class, "getClient().create(MyApi\u2026intInterface::class.java)"))
                        .updateClipLike(phonenumber, videoId, action);

        call.enqueue(new UpdateClipLikeCallback(mutableLiveData));

        return mutableLiveData;
    }


    /**
     * Uses the UiHelpers.createApiService service with the phone number and one paging value.
     * ClipsDataCallback posts the body, which is null for a non-2xx status, and ignores transport
     * failures.
     */
    public final MutableLiveData<ApiResponse> getClipsData(String phonenumber, int paging) {
        MutableLiveData<ApiResponse> mutableLiveData = UiHelpers.createMutableLiveData(phonenumber, "phoneNumberOfCurrentUser");

        Call<ApiResponse> call =
                ((ApiService) UiHelpers.createApiService(ApiService.class, "getClient().create(MyApi\u2026intInterface::class.java)"))
                        .getVideoClips(phonenumber, paging);
        call.enqueue(new ClipsDataCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * This request goes through the service from OutlinedCalls.createNewVersionService and carries page and size. Keep each
     * method's service helper as it is when editing.
     */
    public final MutableLiveData<ApiResponse> getClipsDataPaging(String phonenumber, int page, int size) {
        MutableLiveData<ApiResponse> mutableLiveData = UiHelpers.createMutableLiveData(phonenumber, "phoneNumberOfCurrentUser");

        Call<ApiResponse> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)"))
                        .getVideoClipsPagingNew(page, size);
        // ClipsPagingCallback posts the body on any HTTP status and nothing on a transport
        // failure.
        call.enqueue(new ClipsPagingCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * Sends the video id to clipsSeen. SeenClipsCallback posts the body on any HTTP status and
     * nothing on a transport failure.
     */
    public final MutableLiveData<ErrorResponse> seenClips(String videoId) {
        MutableLiveData<ErrorResponse> mutableLiveData = UiHelpers.createMutableLiveData(videoId, "video_id");

        Call<ErrorResponse> call =
                ((ApiService) UiHelpers.createApiService(ApiService.class, "getClient().create(MyApi\u2026intInterface::class.java)"))
                        .clipsSeen(videoId);

        call.enqueue(new SeenClipsCallback(mutableLiveData));

        return mutableLiveData;
    }


    /**
     * The result is the raw ResponseBody, whose content can be read once. ProfileCallback logs
     * transport failures under VideoError and posts nothing.
     */
    public final MutableLiveData<ResponseBody> getProfileData(String phonenumber, String nickname, int page, int height) {
        MutableLiveData<ResponseBody> mutableLiveData = OutlinedExpressions.newLiveData(phonenumber, "msisdn", nickname, "followed_msisdn");

        Call<ResponseBody> call =
                ((ApiService) UiHelpers.createApiService(ApiService.class, "getClient().create(MyApi\u2026intInterface::class.java)"))
                        .getShowUserProfile(phonenumber, nickname, page, height);

        call.enqueue(new ProfileCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * The request carries nickname, page and height through the OutlinedCalls.createNewVersionService service. The result is a
     * parsed FeedResponse, unlike the raw body of getProfileData.
     */
    public final MutableLiveData<FeedResponse> getProfileData2(
            String phonenumber, String nickname, int page, int height, boolean showSelf) {
        MutableLiveData<FeedResponse> mutableLiveData = OutlinedExpressions.newLiveData(phonenumber, "msisdn", nickname, "followed_msisdn");
        Call<FeedResponse> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)"))
                        .getShowUserProfile2New(nickname, page, height);
        // Profile2Callback posts the parsed FeedResponse, null for a non-2xx status, and ignores
        // transport failures.
        call.enqueue(new Profile2Callback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * pageNumber is a String here while height and pageSize are ints, and all three go unchanged
     * to getGoLivePosts. GoLiveCallback posts the body or, for a non-2xx status, null.
     */
    public final MutableLiveData<FeedResponse> getGoLiveData(String pageNumber, int height, int pageSize) {
        MutableLiveData<FeedResponse> mutableLiveData = UiHelpers.createMutableLiveData(pageNumber, "followedId");

        Call<FeedResponse> call =
                ((ApiService) UiHelpers.createApiService(ApiService.class, "getClient().create(MyApi\u2026intInterface::class.java)"))
                        .getGoLivePosts(pageNumber, height, pageSize);
        call.enqueue(new GoLiveCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * PostClipCallback posts the body and logs a transport failure under VideoError without
     * posting.
     */
    public final MutableLiveData<ErrorResponse> postClipVideo(String phonenumber, String id, String action) {
        MutableLiveData<ErrorResponse> mutableLiveData = OutlinedExpressions.newLiveData(phonenumber, "phoneNumberOfCurrentUser", id, "video_id", action, "action");

        Call<ErrorResponse> call =
                ((ApiService) UiHelpers.createApiService(ApiService.class, "getClient().create(MyApi\u2026intInterface::class.java)"))
                        .postClipData(phonenumber, "", "");
        call.enqueue(new PostClipCallback(mutableLiveData));
        return mutableLiveData;
    }

    /**
     * PostS3ClipCallback posts the body on any HTTP status and nothing on a transport failure.
     */
    public final MutableLiveData<ErrorResponse> postClipS3url(String phonenumber, String id, String action, int size) {
        MutableLiveData<ErrorResponse> mutableLiveData = OutlinedExpressions.newLiveData(phonenumber, "phoneNumberOfCurrentUser", id, "video_id", action, "action");

        Call<ErrorResponse> call =
                ((ApiService) UiHelpers.createApiService(ApiService.class, "getClient().create(MyApi\u2026intInterface::class.java)"))
                        .postS3ClipData(phonenumber, "", "", "", "", "", "", "", "", "", size);
        call.enqueue(new PostS3ClipCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * Goes through the createNewVersionService service. ShareUserReportCallback posts the raw
     * ResponseBody, so its content can be read once by whoever observes it.
     */
    public final MutableLiveData<ResponseBody> shareUserReport(String userid, String reason) {
        MutableLiveData<ResponseBody> mutableLiveData = OutlinedExpressions.newLiveData(userid, "userid", reason, "reason");

        Call<ResponseBody> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )"))
                        .sendWUserPostReport(userid, reason);
        call.enqueue(new ShareUserReportCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * Every String argument is checked with Intrinsics before the LiveData is created. A null
     * argument therefore throws on the calling thread and nothing is enqueued. The result comes
     * from ClipDownloadUrlCallback.
     */
    public final MutableLiveData<ErrorResponse> getClipDownloadUrl(
            String phoneNumberOfCurrentUser, String video_id, String type, String description) {
        Intrinsics.checkNotNullParameter(phoneNumberOfCurrentUser, "phoneNumberOfCurrentUser");
        Intrinsics.checkNotNullParameter(video_id, "video_id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(description, "description");

        MutableLiveData<ErrorResponse> mutableLiveData = new MutableLiveData<ErrorResponse>();
        Call<ErrorResponse> call =
                ((ApiService) UiHelpers.createApiService(ApiService.class, "getClient().create(MyApi\u2026intInterface::class.java)"))
                        .getClipDownloadUrl(phoneNumberOfCurrentUser, video_id, type);
        call.enqueue(new ClipDownloadUrlCallback(mutableLiveData));
        return mutableLiveData;
    }

    /**
     * Uses the same up-front null checks as getClipDownloadUrl, then sends all four arguments to
     * reportUser. ReportClipCallback posts the body and ignores transport failures.
     */
    public final MutableLiveData<ErrorResponse> reportUserClip(String phoneNumberOfCurrentUser, String video_id, String report_id, String description) {
        Intrinsics.checkNotNullParameter(phoneNumberOfCurrentUser, "phoneNumberOfCurrentUser");
        Intrinsics.checkNotNullParameter(video_id, "video_id");
        Intrinsics.checkNotNullParameter(report_id, "report_id");
        Intrinsics.checkNotNullParameter(description, "description");

        MutableLiveData<ErrorResponse> mutableLiveData = new MutableLiveData<ErrorResponse>();
        Call<ErrorResponse> call =
                ((ApiService) UiHelpers.createApiService(ApiService.class, "getClient().create(MyApi\u2026intInterface::class.java)"))
                        .reportUser(phoneNumberOfCurrentUser, video_id, report_id, description);
        call.enqueue(new ReportClipCallback(mutableLiveData));
        return mutableLiveData;
    }

    /**
     * BlockClipCallback posts the body, null for a non-2xx status, and posts nothing on a
     * transport failure.
     */
    public final MutableLiveData<ErrorResponse> blockUserClip(String phonenumber, String videoId) {
        MutableLiveData<ErrorResponse> mutableLiveData = OutlinedExpressions.newLiveData(phonenumber, "phoneNumberOfCurrentUser", videoId, "video_id");

        Call<ErrorResponse> call =
                ((ApiService) UiHelpers.createApiService(ApiService.class, "getClient().create(MyApi\u2026intInterface::class.java)"))
                        .blockUserClip(phonenumber, videoId);
        call.enqueue(new BlockClipCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * The phone number is the one request argument. ReportListCallback posts the body and logs a
     * transport failure under VideoError.
     */
    public final MutableLiveData<ErrorResponse> getReportList(String phonenumber) {
        MutableLiveData<ErrorResponse> mutableLiveData = UiHelpers.createMutableLiveData(phonenumber, "phoneNumberOfCurrentUser");

        Call<ErrorResponse> call =
                ((ApiService) UiHelpers.createApiService(ApiService.class, "getClient().create(MyApi\u2026intInterface::class.java)"))
                        .getReportList(phonenumber);
        call.enqueue(new ReportListCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * action is sent to followUser as given. FollowUserCallback posts the body on any HTTP status
     * and logs transport failures without posting.
     */
    public final MutableLiveData<ErrorResponse> followUser(String phonenumber, String userid, String action) {
        MutableLiveData<ErrorResponse> mutableLiveData = OutlinedExpressions.newLiveData(phonenumber, "msisdn", userid, "followed_msisdn", action, "status");

        Call<ErrorResponse> call =
                ((ApiService) UiHelpers.createApiService(ApiService.class, "getClient().create(MyApi\u2026intInterface::class.java)"))
                        .followUser(phonenumber, userid, action);
        call.enqueue(new FollowUserCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * Unlike most requests here, the result goes through CancelRequestCallback. It posts null for
     * an unsuccessful response and reports the error body through PickzonAppUtils.checkAPIRespnse.
     */
    public final MutableLiveData<CancelRequestResponse> getCancelRequest(String phonenumber, String followed_msisdn) {
        MutableLiveData<CancelRequestResponse> mutableLiveData = OutlinedExpressions.newLiveData(phonenumber, "msisdn", followed_msisdn, "follow_msisdn");

        Call<CancelRequestResponse> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)"))
                        .cancelRequest(phonenumber, followed_msisdn);
        call.enqueue(new CancelRequestCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * This calls the same getuserclip endpoint with the same arguments as getUsercliplist. Only
     * the callback differs: this one passes failures to OutlinedExpressions.logCallFailure.
     */
    public final MutableLiveData<ApiResponse> getUserClipProfile(String phonenumber, String userid, int page, int size) {
        MutableLiveData<ApiResponse> mutableLiveData = OutlinedExpressions.newLiveData(phonenumber, "msisdn", userid, "followed_msisdn");

        Call<ApiResponse> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)"))
                        .getuserclip(userid, page, size);
        call.enqueue(new UserClipProfileCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * The result goes through UserFeedsCallback. A transport failure goes to OutlinedExpressions.logCallFailure and posts
     * nothing.
     */
    public final MutableLiveData<LegacyFeedResponse> getUserFeedsVideoLisitng(String phonenumber, String userid, int page, int size) {
        MutableLiveData<LegacyFeedResponse> mutableLiveData = OutlinedExpressions.newLiveData(phonenumber, "msisdn", userid, "followedId");

        Call<LegacyFeedResponse> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)"))
                        .getUserFeedsVideoNew(userid, page);
        call.enqueue(new UserFeedsCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * TaggedProfileCallback posts the parsed ProfileTaggedUserModel; a transport failure is logged
     * through OutlinedExpressions.logCallFailure and posts nothing.
     */
    public final MutableLiveData<ProfileTaggedUserModel> getUserTaggedProfile(String phonenumber, String userid, int page, int size) {
        MutableLiveData<ProfileTaggedUserModel> mutableLiveData = OutlinedExpressions.newLiveData(phonenumber, "msisdn", userid, "followedId");

        Call<ProfileTaggedUserModel> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)"))
                        .getusertagpost(userid, page, size);
        call.enqueue(new TaggedProfileCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * Makes the same getuserclip call as getUserClipProfile, but UserClipListCallback drops
     * transport failures without logging them.
     */
    public final MutableLiveData<ApiResponse> getUsercliplist(String userid, int page, int size) {
        MutableLiveData<ApiResponse> mutableLiveData = UiHelpers.createMutableLiveData(userid, "userId");

        Call<ApiResponse> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )"))
                        .getuserclip(userid, page, size);
        call.enqueue(new UserClipListCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * CommentListCallback posts null on a transport failure as well as for a non-2xx status. An
     * observer therefore sees null in both cases and cannot tell them apart from the value alone.
     */
    public final MutableLiveData<GalvoVioModel> getcommentlist(String videoId) {
        MutableLiveData<GalvoVioModel> mutableLiveData = UiHelpers.createMutableLiveData(videoId, "videoId");

        Call<GalvoVioModel> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )"))
                        .getcommentlist(videoId);
        call.enqueue(new CommentListCallback(mutableLiveData));
        return mutableLiveData;
    }

    /**
     * ApiRequestUtils.SendGalvoVio builds the request body from videoId and comment. The result
     * is a one-shot ResponseBody.
     */
    public final MutableLiveData<ResponseBody> sendclipcomment(String videoId, String comment) {
        MutableLiveData<ResponseBody> mutableLiveData = OutlinedExpressions.newLiveData(videoId, "videoId", comment, "comment");

        Call<ResponseBody> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )"))
                        .sendclipcomment(ApiRequestUtils.SendGalvoVio(videoId, comment));
        // SendGalvoVioCallback posts the body on any HTTP status and nothing on a transport
        // failure.
        call.enqueue(new SendGalvoVioCallback(mutableLiveData));
        return mutableLiveData;
    }

    /**
     * DeleteGalvoVioCallback passes on the raw ResponseBody, readable once; a transport failure
     * posts nothing.
     */
    public final MutableLiveData<ResponseBody> deleteclipcomment(String commentId) {
        MutableLiveData<ResponseBody> mutableLiveData = UiHelpers.createMutableLiveData(commentId, "commentId");

        Call<ResponseBody> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )"))
                        .deleteclipComment(commentId);
        call.enqueue(new DeleteGalvoVioCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * DeleteClipCallback posts the body and hands transport failures to
     * OutlinedExpressions.logCallFailure without posting.
     */
    public final MutableLiveData<ErrorResponse> deleteClipFromProfile(String videoId) {
        MutableLiveData<ErrorResponse> mutableLiveData = UiHelpers.createMutableLiveData(videoId, "video_id");
        Call<ErrorResponse> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)"))
                        .deleteVideoNew(videoId);
        call.enqueue(new DeleteClipCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * The int page is turned into a String for the request, so page 3 is sent as "3".
     * PageVideosCallback posts null and reports the error body when the response is unsuccessful.
     */
    public final MutableLiveData<LegacyFeedResponse> getPageAllVideos(String postId, int page) {
        MutableLiveData<LegacyFeedResponse> mutableLiveData = UiHelpers.createMutableLiveData(postId, "pageId");
        Call<LegacyFeedResponse> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)"))
                        .getAllPagedVideos(postId, String.valueOf(page));
        call.enqueue(new PageVideosCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * Built like getPageAllVideos but against getAllgroupVideos; GroupVideosCallback handles
     * unsuccessful responses the same way, posting null and reporting the error body.
     */
    public final MutableLiveData<LegacyFeedResponse> getgroupAllVideos(String postId, int page) {
        MutableLiveData<LegacyFeedResponse> mutableLiveData = UiHelpers.createMutableLiveData(postId, "pageId");
        Call<LegacyFeedResponse> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)"))
                        .getAllgroupVideos(postId, String.valueOf(page));
        call.enqueue(new GroupVideosCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * The context is null-checked here and kept by UserProfileInfoCallback until the response
     * arrives. There it is used to show the error for an unsuccessful response.
     */
    public final MutableLiveData<UserInfoProfile> getUserProfileInfo(String followed_msisdn, Context context) {
        Intrinsics.checkNotNullParameter(followed_msisdn, "followed_msisdn");
        Intrinsics.checkNotNullParameter(context, "context");

        MutableLiveData<UserInfoProfile> mutableLiveData = new MutableLiveData<UserInfoProfile>();
        Call<UserInfoProfile> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)"))
                        .getUserProfileInfo(followed_msisdn);
        // This request uses the passed-in context for errors, unlike the page and group callbacks,
        // which use CoreController.mcontext.
        call.enqueue(new UserProfileInfoCallback(mutableLiveData, context));
        return mutableLiveData;
    }


    /**
     * page becomes a String as in getPageAllVideos. PagePhotosCallback posts null for an
     * unsuccessful response and reports its error body with the app-wide context.
     */
    public final MutableLiveData<LegacyFeedResponse> getPageAllPhotos(String pageId, int page) {
        MutableLiveData<LegacyFeedResponse> mutableLiveData = UiHelpers.createMutableLiveData(pageId, "pageId");
        Call<LegacyFeedResponse> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)"))
                        .getAllPagedPhotos(pageId, String.valueOf(page));
        call.enqueue(new PagePhotosCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * Same shape as getPageAllPhotos, using getAllGroupPhotos and GroupPhotosCallback.
     */
    public final MutableLiveData<LegacyFeedResponse> getGroupAllPhotos(String groupId, int page) {
        MutableLiveData<LegacyFeedResponse> mutableLiveData = UiHelpers.createMutableLiveData(groupId, "pageId");
        Call<LegacyFeedResponse> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)"))
                        .getAllGroupPhotos(groupId, String.valueOf(page));
        call.enqueue(new GroupPhotosCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * Sends the nickname and the int page unchanged. ProfileFeedsCallback posts the body, null for
     * a non-2xx status, and ignores transport failures.
     */
    public final MutableLiveData<LegacyFeedResponse> getUserProfileFeeds(String nickname, int page) {
        MutableLiveData<LegacyFeedResponse> mutableLiveData = UiHelpers.createMutableLiveData(nickname, "followed_msisdn");
        Call<LegacyFeedResponse> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)"))
                        .getProfileFeeds(nickname, page);
        call.enqueue(new ProfileFeedsCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * The result type is Object, so observers get whatever the converter produced for the body and
     * must check its type themselves. HashTagCallback logs transport failures under VideoError.
     */
    public final MutableLiveData<Object> getHashTagList() {
        MutableLiveData<Object> mutableLiveData = new MutableLiveData<Object>();
        Call<Object> call =
                ((ApiService) UiHelpers.createApiService(ApiService.class, "getClient().create(MyApi\u2026intInterface::class.java)"))
                        .getHashTag();
        call.enqueue(new HashTagCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * Takes no arguments and starts from a plain MutableLiveData. SuggestedVideosCallback posts
     * the body and ignores transport failures.
     */
    public final MutableLiveData<LegacyFeedResponse> getsuggestedVideos() {
        MutableLiveData<LegacyFeedResponse> mutableLiveData = new MutableLiveData<LegacyFeedResponse>();
        Call<LegacyFeedResponse> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)"))
                        .getSuggestedVideos();
        call.enqueue(new SuggestedVideosCallback(mutableLiveData));
        return mutableLiveData;
    }


    /**
     * All six String arguments are checked with Intrinsics first, so a null throws before any
     * request is built. FeedVideosCallback later posts the body, or null for a non-2xx status.
     */
    public final MutableLiveData<LegacyFeedResponse> getFeedVideosData(String userId, String pageId, String groupId, String mediaId, String feedid, int page, int pageSize, String hashtag) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(mediaId, "mediaId");
        Intrinsics.checkNotNullParameter(feedid, "feedid");
        Intrinsics.checkNotNullParameter(hashtag, "hashtag");

        MutableLiveData<LegacyFeedResponse> mutableLiveData = new MutableLiveData<LegacyFeedResponse>();
        Call<LegacyFeedResponse> call =
                ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)"))
                        .getFeedVideos(userId, pageId, mediaId, page, hashtag);
        call.enqueue(new FeedVideosCallback(mutableLiveData));
        return mutableLiveData;
    }
}
