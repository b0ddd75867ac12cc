/*
 * Sends the app's feed, comment, page, group, search, coin, login and notification requests to the
 * server. Every method except arrayListreturn builds an ApiService from getClient or
 * getClientNewVersion, makes one call from its arguments, enqueues it with a callback that holds a
 * new MutableLiveData, and returns that LiveData right away. Request bodies are either built
 * inline, as multipart parts and text RequestBody fields, or packed by ApiRequestUtils helpers.
 * The enqueued call runs in the background, so the returned LiveData has no value yet and gets one
 * only through its callback. The class has no properties, so methods share no state, may be called
 * in any order, and each call's LiveData is never touched by a later call.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import app.billing.AddBankCointRequest
import app.billing.AgencyCoinPlan
import app.billing.AgencyListModel
import app.billing.AgencyPayDetail
import app.billing.AngelListModel
import app.billing.CoinPlanModel
import app.billing.CoinsGeneratedOrderId
import app.billing.CoinsLeaderHistoryModel
import app.billing.ExchangeCoinModel
import app.billing.OrderCoinModel
import app.billing.PremiumkeyPointsModel
import app.billing.PurchaseCoinModel
import app.billing.PurchaseCoinsInfo
import app.billing.PurchasesTransactionModel
import app.billing.ReferHistoryModel
import app.billing.RetailerGuidlineModel
import app.billing.SendOtpCoinResponse
import app.billing.TransactionHistoryModel
import app.billing.UserBankAccInfo
import app.billing.UserCoinModel
import app.group.model.GroupDetailsState
import app.group.model.PageWallResponse
import app.live.model.AgencyPKModel
import app.live.model.GoLiveLeaderboardResponse
import app.message.MediaDimensions
import app.mitebex.MuteNotificationNewModel
import app.model2.FriendsResponse
import app.model2.PageDetailsResponse
import app.model2.PageFollowerListResponse
import app.model2.PageInfoListResponse
import app.model2.PageStatusListResponse
import app.model2.PageSummaryListResponse
import clips.ClipsApiModel
import app.pagesearch.SearchPageModel
import app.search.model.HashtagSearchModel
import app.search.model.SearchBannerModel
import app.search.model.SearchHistory
import app.search.model.TopCreaterModel
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.ChangeCreatePassReq
import com.chat.pickzon.app.new_ui.model_class.ChatSummary
import com.chat.pickzon.app.new_ui.model_class.CommentLikeListResponse
import com.chat.pickzon.app.new_ui.model_class.CountriesModel
import com.chat.pickzon.app.new_ui.model_class.CoverProfileResponse
import com.chat.pickzon.app.new_ui.model_class.DrawableItem
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.FeedListResponse
import com.chat.pickzon.app.new_ui.model_class.FeedResponseV2
import com.chat.pickzon.app.new_ui.model_class.FriendListResponse
import com.chat.pickzon.app.new_ui.model_class.HashTagModel
import com.chat.pickzon.app.new_ui.model_class.JobListResponse
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.model_class.LikeListResponse
import com.chat.pickzon.app.new_ui.model_class.NotificationListResponse
import com.chat.pickzon.app.new_ui.model_class.PageCategoryModel
import com.chat.pickzon.app.new_ui.model_class.ReferUserQRCode
import com.chat.pickzon.app.new_ui.model_class.StatusResponse
import com.chat.pickzon.app.new_ui.model_class.StatusViewListResponse
import com.chat.pickzon.app.new_ui.model_class.UserDetailResponse
import com.chat.pickzon.app.new_ui.model_class.UserSuggestionModel
import com.chat.pickzon.app.new_ui.model_class.VerifyProfileResponse
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.core.CoreController
import com.google.gson.Gson
import report.ReportModel
import download2.DownloadFeedModel
import userinfo.GetUserinfoModel
import search.SearchUserModel
import java.io.File
import com.chat.pickzon.app.new_ui.viewModel.ClipsViewModel.ApiResponseCallback
import com.chat.pickzon.app.new_ui.viewModel.ClipsViewModel.VerifyDataCallback
import com.chat.pickzon.app.new_ui.viewModel.ClipsViewModel.SavePostCallback
import com.chat.pickzon.app.new_ui.viewModel.ClipsViewModel.SavePostStatusCallback
import com.chat.pickzon.app.new_ui.viewModel.ClipsViewModel.ResponseLogCallback
import com.chat.pickzon.app.new_ui.viewModel.ClipsViewModel.ResponseDebugLogCallback
import com.chat.pickzon.app.new_ui.viewModel.ClipsViewModel.ClipsModelLogCallback
import com.chat.pickzon.app.new_ui.viewModel.ClipsViewModel.ClipsModelErrorCallback
import com.chat.pickzon.app.new_ui.viewModel.ClipsViewModel.ClipsModelSimpleCallback
import com.chat.pickzon.app.new_ui.viewModel.ClipsViewModel.ClipsModelPlainCallback
import com.chat.pickzon.app.new_ui.viewModel.ClipsViewModel.ClipsModelCallback
import com.chat.pickzon.app.new_ui.viewModel.ClipsViewModel.ClipsFeedCallback
import com.chat.pickzon.app.new_ui.viewModel.ClipsViewModel.ClipsFeedSimpleCallback
import com.chat.pickzon.app.new_ui.viewModel.ClipsViewModel.ApiResponseAlbumCallback
import com.chat.pickzon.app.new_ui.viewModel.ClipsViewModel.ApiResponseDetailCallback
import com.chat.pickzon.app.new_ui.viewModel.ClipsViewModel.ClipsErrorLogCallback
import com.chat.pickzon.app.new_ui.viewModel.ClipsViewModel.LikeDislikeCallback
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils.getClient
import com.chat.pickzon.controller.Model.Api_call.ApiClient.getClientNewVersion
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.TimeZone

/**
 * A ViewModel with no properties that only holds request methods; nothing carries over between
 * calls except what callers keep from the LiveData they get back.
 */
class SocialFeedRepository : ViewModel() {

    /**
     * Fetches user suggestions without arguments. The method returns before the response arrives,
     * and only ApiResponseCallback5, the one other holder of data, can give the LiveData a value.
     */
    fun getUserSuggestion(): MutableLiveData<UserSuggestionModel> {
        val data = MutableLiveData<UserSuggestionModel>()
        val call = getClientNewVersion().create(ApiService::class.java).getuserSuggestion()
        call.enqueue(ApiResponseCallback5(data))
        return data
    }

    /**
     * Reads the notification mute settings; UpdateNotificationSetting changes one setting at a
     * time.
     */
    fun getNotificationSetting(): MutableLiveData<MuteNotificationNewModel> {
        val data = MutableLiveData<MuteNotificationNewModel>()
        val call = getClientNewVersion().create(ApiService::class.java).getNotificationSetting()
        call.enqueue(ApiResponseJsonCallback(data))
        return data
    }

    /**
     * Loads the top creators list; no paging values are sent, so the server alone decides how many
     * items come back.
     */
    fun getTopCreater(): MutableLiveData<TopCreaterModel> {
        val data = MutableLiveData<TopCreaterModel>()
        val call = getClientNewVersion().create(ApiService::class.java).getTopCreater()
        call.enqueue(VideoApiStatusCallback(data))
        return data
    }

    /**
     * Switches the account type and reports the outcome as a ReportModel.
     */
    fun changeAccountType(type: String): MutableLiveData<ReportModel> {
        val data = MutableLiveData<ReportModel>()
        // type must be decimal integer text: "2" is sent as 2, while "" or "pro" makes toInt throw
        // NumberFormatException in the caller before anything is enqueued.
        val call = getClientNewVersion().create(ApiService::class.java).changeAccountType(type.toInt())
        call.enqueue(ChangeAccountCallback(data))
        return data
    }

    /**
     * Sends the phone number as the only key through the getClient service;
     * getAllFriendUserListNew is the paged, searchable form on getClientNewVersion.
     */
    fun getAllFriendUserList(phoneNumberOfCurrentUser: String): MutableLiveData<FriendListResponse> {
        val data = MutableLiveData<FriendListResponse>()
        val call = getClient().create(ApiService::class.java).getFeedFriendList(phoneNumberOfCurrentUser)
        call.enqueue(FeedFriendCallback(data))
        return data
    }

    /**
     * Paged friend list: page and limit pick the slice, and searchname may be null and is
     * forwarded as is.
     */
    fun getAllFriendUserListNew(page: Int, limit: Int, searchname: String?): MutableLiveData<FriendListResponse> {
        val data = MutableLiveData<FriendListResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getFeedFriendListNew(page, limit, searchname)
        call.enqueue(FeedFriendCallback2(data))
        return data
    }

    /**
     * Picks the endpoint by keyword. The exact empty string means browse mode, and any other text,
     * even a single space, means search. The LiveData is typed Any because the two branches hand
     * it to different callbacks that may store different response types.
     */
    fun getGlobalSearchList(page: Int, limit: Int, type: String, keyword: String): MutableLiveData<Any> {
        val data = MutableLiveData<Any>()
        val apiService = getClientNewVersion().create(ApiService::class.java)
        if (keyword == "") {
            // Browse call without limit: page=2, limit=20, keyword="" sends only page, type and
            // the empty keyword.
            apiService.getGlobalSearchList(page, type, keyword).enqueue(ResponseLogCallback(data))
        } else {
            // Search call that carries limit as well: page=1, limit=20, type="user", keyword="cat"
            // sends all four values.
            apiService.searchForAllList(page, limit, type, keyword).enqueue(ResponseDebugLogCallback(data))
        }
        return data
    }

    /**
     * Fetches the country list; nothing in the request depends on caller input.
     */
    fun getCountriesData(): MutableLiveData<CountriesModel> {
        val data = MutableLiveData<CountriesModel>()
        val call = getClientNewVersion().create(ApiService::class.java).getCountries()
        call.enqueue(ClipsResponseCheckCallback(data))
        return data
    }

    /**
     * Asks for search suggestions for keyword. A new call does not cancel an earlier one, so each
     * response lands in its own LiveData no matter which keyword is current.
     */
    fun searchSuggestion(keyword: String): MutableLiveData<SearchHistory> {
        val data = MutableLiveData<SearchHistory>()
        val call = getClientNewVersion().create(ApiService::class.java).searchSuggestion(keyword)
        call.enqueue(ClipsErrorFilterCallback(data))
        return data
    }

    /**
     * Changes one notification setting; ApiRequestUtils.updatenotificationsetting packs notifType
     * and status into the request body.
     */
    fun UpdateNotificationSetting(notifType: String, status: Int): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).UpdateNotificationsetting(ApiRequestUtils.updatenotificationsetting(notifType, status))
        call.enqueue(ApiModelCallback(data))
        return data
    }

    /**
     * Chat list of the user identified by from, sent through the getClient service.
     */
    fun getUserChatList(from: String): MutableLiveData<ChatSummary> {
        val data = MutableLiveData<ChatSummary>()
        val call = getClient().create(ApiService::class.java).getChatList(from)
        call.enqueue(ChatListCallback(data))
        return data
    }

    /**
     * Pages through friends shared with userId, filtered by searchName. The result is a raw okhttp
     * ResponseBody, which can be read only once, so whoever parses it must keep the parsed result.
     */
    fun getmutualfriends(userId: String, page: Int, limit: Int, searchName: String, context: Context): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).getmutualfriends(userId, page, limit, searchName)
        call.enqueue(FeedLikeCallback(data))
        return data
    }

    /**
     * Loads the coin plans for location, which goes to the server unchanged.
     */
    fun getcoinplan(location: String): MutableLiveData<CoinPlanModel> {
        val data = MutableLiveData<CoinPlanModel>()
        val call = getClientNewVersion().create(ApiService::class.java).getCoinPlan(location)
        call.enqueue(ApiResponseDetailCallback(data))
        return data
    }

    /**
     * Posts feed data as a single key string through the getClient service.
     */
    fun postFeedsPost(key: String): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClient().create(ApiService::class.java).postFeedsData(key)
        call.enqueue(ClipsModelSimpleCallback(data))
        return data
    }

    /**
     * Paged friend list returned as a raw body; search may be null and is forwarded as is.
     */
    fun getFriendListData(page: Int, limit: Int, search: String?): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).getFriendList(page, limit, search)
        call.enqueue(ClipsFeedCallback(data))
        return data
    }

    /**
     * Paged angel list for userId, packed by ApiRequestUtils.getangelistparam.
     */
    fun getAngelList(userId: String, page: Int, limit: Int?, filter: String?): MutableLiveData<AngelListModel> {
        val data = MutableLiveData<AngelListModel>()
        val apiService = getClientNewVersion().create(ApiService::class.java)
        // limit and filter are nullable in the signature but asserted with !!, so a null for
        // either throws NullPointerException before any request exists.
        val call = apiService.getAngelList(ApiRequestUtils.getangelistparam(userId, page, limit!!, filter!!))
        call.enqueue(VideoApiResultCallback(data))
        return data
    }

    /**
     * Fetches one leaderboard without arguments.
     */
    fun getValentineLeaderboardData(): MutableLiveData<GoLiveLeaderboardResponse> {
        val data = MutableLiveData<GoLiveLeaderboardResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getValentineLEaderboard()
        call.enqueue(ApiCallback2(data))
        return data
    }

    /**
     * Lists friends for a page invite; ApiRequestUtils.pageInviteFriends packs pageid and type
     * into the body.
     */
    fun getPageFriendListData(pageid: String, type: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).getPageFriendList(ApiRequestUtils.pageInviteFriends(pageid, type))
        call.enqueue(FeedClipsApiCheckCallback(data))
        return data
    }

    /**
     * Loads the list of page categories.
     */
    fun getPageCategory(): MutableLiveData<PageCategoryModel> {
        val data = MutableLiveData<PageCategoryModel>()
        val call = getClientNewVersion().create(ApiService::class.java).getPageCategories()
        call.enqueue(ClipsJsonErrorCallback(data))
        return data
    }

    /**
     * Creates a page through the getClient service. images and coverImages travel as strings
     * rather than file parts, so no file bytes are sent in this request.
     */
    fun createpage(
        pageName: String,
        description: String,
        category: String,
        images: String,
        coverImages: String,
        emailId: String,
        websiteLink: String
    ): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClient().create(ApiService::class.java).createpage(pageName, description, category, images, coverImages, emailId, websiteLink)
        call.enqueue(ClipsCallback2(data))
        return data
    }

    fun getSearchBanner(count: Int?): MutableLiveData<SearchBannerModel> {
        val data = MutableLiveData<SearchBannerModel>()
        val apiService = getClientNewVersion().create(ApiService::class.java)
        // count is asserted non-null, so a null count throws before the call is built.
        val call = apiService.getSearchbanner(count!!)
        call.enqueue(ApiRawCheckCallback(data))
        return data
    }

    /**
     * Loads hashtags for the search screen without a keyword.
     */
    fun getsearchHastag(): MutableLiveData<HashtagSearchModel> {
        val data = MutableLiveData<HashtagSearchModel>()
        val call = getClientNewVersion().create(ApiService::class.java).SearchHastag()
        call.enqueue(ClipsStatusCallback3(data))
        return data
    }

    /**
     * Looks up hashtags matching keyword through the getClient service.
     */
    fun gettaglist(keyword: String): MutableLiveData<HashTagModel> {
        val data = MutableLiveData<HashTagModel>()
        val call = getClient().create(ApiService::class.java).gethashtags(keyword)
        call.enqueue(ClipsCallback3(data))
        return data
    }

    /**
     * Clears search history; type and clearid are forwarded exactly as given.
     */
    fun clearSearchHistory(type: String, clearid: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).clearSearchHistroy(type, clearid)
        call.enqueue(ClipsLogCallback(data))
        return data
    }

    /**
     * Conversation between from and to. The LiveData is typed Any, so observers must check the
     * runtime type of whatever ChatDetailsCallback stores.
     */
    fun getChatDetails(from: String, to: String): MutableLiveData<Any> {
        val data = MutableLiveData<Any>()
        val call = getClient().create(ApiService::class.java).getChatDetails(from, to)
        call.enqueue(ChatDetailsCallback(data))
        return data
    }

    /**
     * Group wall feed for one page of results.
     */
    fun getAllWallPostGroup(phoneNumberOfCurrentUser: String, page: String): MutableLiveData<FeedResponseV2> {
        val data = MutableLiveData<FeedResponseV2>()
        // page arrives as a String and is parsed with toInt, so "3" asks for page 3, while "" or
        // "next" throws NumberFormatException before sending.
        val call = getClientNewVersion().create(ApiService::class.java).getAllWallPostGroup(page.toInt())
        call.enqueue(WallPostErrorCallback(data))
        return data
    }

    /**
     * Pages wall feed; page must be numeric text, by the same parsing rule as getAllWallPostGroup.
     */
    fun getAllWallPostPages(phoneNumberOfCurrentUser: String, page: String): MutableLiveData<FeedResponseV2> {
        val data = MutableLiveData<FeedResponseV2>()
        val call = getClientNewVersion().create(ApiService::class.java).getAllWallPostPages(page.toInt())
        call.enqueue(FeedWallPostResponseCallback(data))
        return data
    }

    /**
     * Asks the server to prepare a download for a feed URL; ApiRequestUtils.downloadFeed wraps the
     * URL.
     */
    fun downloadFeedContent(url: String): MutableLiveData<DownloadFeedModel> {
        val data = MutableLiveData<DownloadFeedModel>()
        val call = getClientNewVersion().create(ApiService::class.java).feedDownloadNew(ApiRequestUtils.downloadFeed(url))
        call.enqueue(SavePostCallback(data))
        return data
    }

    /**
     * Fetches one wall post by its id.
     */
    fun singlePostData(wallpostid: String): MutableLiveData<FeedListResponse> {
        val data = MutableLiveData<FeedListResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getSingleWallPost(wallpostid)
        call.enqueue(SavePostCallback3(data))
        return data
    }

    /**
     * Removes a saved post through the getClient service; ApiRequestUtils.deleteSavedPostById
     * builds the body from wallpostid alone.
     */
    fun removeSavePost(phoneNumberOfCurrentUser: String, wallpostid: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClient().create(ApiService::class.java).removeSavedPostNew(ApiRequestUtils.deleteSavedPostById(wallpostid))
        call.enqueue(DeleteSavedPostCallback(data))
        return data
    }

    /**
     * Saves a post. Saving, removing and deleting a saved post each use their own endpoint, not
     * one request with a flag.
     */
    fun savePostData(phoneNumberOfCurrentUser: String, wallpostid: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).savePost(ApiRequestUtils.passSaveFeeds(wallpostid))
        call.enqueue(SavePostCallback2(data))
        return data
    }

    /**
     * Blocks a post; ApiRequestUtils.passBlockPost wraps the id.
     */
    fun blockSavePost(phoneNumberOfCurrentUser: String, wallpostid: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).blockSaveNew(ApiRequestUtils.passBlockPost(wallpostid))
        call.enqueue(BlockPostCallback2(data))
        return data
    }

    /**
     * Deletes a saved post, passing wallpostid straight to the endpoint instead of through an
     * ApiRequestUtils body.
     */
    fun deleteSavePost(phoneNumberOfCurrentUser: String, wallpostid: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).deleteSavePostNew(wallpostid)
        call.enqueue(DeleteSavePostCallback(data))
        return data
    }

    /**
     * Paged feed of the profile identified by followed_msisdn.
     */
    fun getUserProfileFeeds(followed_msisdn: String, page: Int): MutableLiveData<LegacyFeedResponse> {
        val data = MutableLiveData<LegacyFeedResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getProfileFeeds(followed_msisdn, page)
        call.enqueue(FeedProfileCallback(data))
        return data
    }

    /**
     * Paged follower list of userId, filtered by searchName, returned as a raw ResponseBody.
     */
    fun getUserFollower(userId: String, page: Int, limit: Int, context: Context, searchName: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).getUserFollowers(userId, page, limit, searchName)
        call.enqueue(FeedLikeCallback2(data))
        return data
    }

    /**
     * Following list with the same paging and search values as getUserFollower, handled by
     * FollowerCallback instead.
     */
    fun getUserFollowing(userId: String, page: Int, limit: Int, context: Context, searchName: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).getUserFollowing(userId, page, limit, searchName)
        call.enqueue(FollowerCallback(data))
        return data
    }

    /**
     * Paged list of users who liked a comment.
     */
    fun getCommentLikePostList(commentId: String, page: Int): MutableLiveData<CommentLikeListResponse> {
        val data = MutableLiveData<CommentLikeListResponse>()
        // The page size is fixed at 25 here rather than taken from the caller.
        val call = getClientNewVersion().create(ApiService::class.java).getCommentLikes(ApiRequestUtils.passCommentlikeList(commentId, page, 25))
        call.enqueue(LikePostCallback2(data))
        return data
    }

    /**
     * User search; ApiRequestUtils.searchuser packs page, limit, type and keyword into one body.
     */
    fun usersearch(
        page: Int,
        limit: Int,
        type: String,
        keyword: String
    ): MutableLiveData<SearchUserModel> {
        val data = MutableLiveData<SearchUserModel>()
        val call = getClientNewVersion().create(ApiService::class.java).usersearch(ApiRequestUtils.searchuser(page, limit, type, keyword))
        call.enqueue(ClipsH5Callback(data))
        return data
    }

    /**
     * Page search that reuses the usersearch body builder for a different endpoint and response
     * type.
     */
    fun pagesearch(
        page: Int,
        limit: Int,
        type: String,
        keyword: String
    ): MutableLiveData<SearchPageModel> {
        val data = MutableLiveData<SearchPageModel>()
        val call = getClientNewVersion().create(ApiService::class.java).pagesearch(ApiRequestUtils.searchuser(page, limit, type, keyword))
        call.enqueue(ClipsErrorLogCallback(data))
        return data
    }

    /**
     * Hashtag search; all four values go to the endpoint as separate arguments.
     */
    fun searchHashTag(
        page: Int,
        limit: Int,
        type: String,
        keyword: String
    ): MutableLiveData<LegacyFeedResponse> {
        val data = MutableLiveData<LegacyFeedResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).searchHashtag(page, limit, type, keyword)
        call.enqueue(ClipsStatusFilterCallback(data))
        return data
    }

    /**
     * Media search by keyword and page number.
     */
    fun searchMedia(
        page: Int,
        limit: Int,
        type: String,
        keyword: String
    ): MutableLiveData<LegacyFeedResponse> {
        val data = MutableLiveData<LegacyFeedResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).searchMedia(page, keyword)
        call.enqueue(ClipsFilterCallback(data))
        return data
    }

    /**
     * Reads the user's verification data; saveVerifyUserData is the method that submits it.
     */
    fun getVerifyUserData(): MutableLiveData<VerifyProfileResponse> {
        val data = MutableLiveData<VerifyProfileResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getUserVerifyData()
        call.enqueue(VerifyDataCallback(data))
        return data
    }

    /**
     * deleteAll picks the endpoint: true clears every notification and Id is not used, false
     * deletes the single Id. Both branches feed the same callback.
     */
    fun deleteNotification(Id: String, deleteAll: Boolean): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val apiService = getClientNewVersion().create(ApiService::class.java)
        val call = if (deleteAll) {
            apiService.deleteNotificationAll()
        } else {
            apiService.deleteNotification(ApiRequestUtils.deleteNotificationById(Id))
        }
        // The chosen call is asserted non-null with !! before it is enqueued.
        call!!.enqueue(FeedNotificationFallbackCallback(data))
        return data
    }

    /**
     * Paged posts for one hashtag, packed by ApiRequestUtils.hastagfeelistingparam.
     */
    fun gethastagPosts(hashtag: String, page: Int): MutableLiveData<LegacyFeedResponse> {
        val data = MutableLiveData<LegacyFeedResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).hastagfeedlisting(ApiRequestUtils.hastagfeelistingparam(hashtag, page))
        call.enqueue(WallPostCallback(data))
        return data
    }

    /**
     * Paged list of users blocked by the page pageid.
     */
    fun GetPageBlockedList(pageid: String, page: Int): MutableLiveData<FriendsResponse> {
        val data = MutableLiveData<FriendsResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).Pageblockedlist(pageid, page)
        call.enqueue(SavePostStatusCallback(data))
        return data
    }

    /**
     * Blocks a page; wallpostid is the id handed to ApiRequestUtils.blockPageById.
     */
    fun blockPageById(phoneNumberOfCurrentUser: String, wallpostid: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).blockpagebyId(ApiRequestUtils.blockPageById(wallpostid))
        call.enqueue(BlockPostResultCallback(data))
        return data
    }

    /**
     * Pages the user follows, by page number.
     */
    fun getfollowing(page: Int, limit: Int): MutableLiveData<PageInfoListResponse> {
        val data = MutableLiveData<PageInfoListResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getfollowingcall(page)
        call.enqueue(ApiResponseAlbumCallback(data))
        return data
    }

    /**
     * Main wall feed. page is passed on as the String it arrives in, unlike getAllWallPostGroup,
     * which parses it first.
     */
    fun getAllWallPost(phoneNumberOfCurrentUser: String, page: String): MutableLiveData<LegacyFeedResponse> {
        val data = MutableLiveData<LegacyFeedResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getAllWallPost(page)
        call.enqueue(WallPostCallback2(data))
        return data
    }

    /**
     * Generic search over page, limit, type and keyword, returned as a raw body.
     */
    fun search(page: Int, limit: Int, type: String, keyword: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).SearchList(page, limit, type, keyword)
        call.enqueue(ClipsResponseLogCallback(data))
        return data
    }

    /**
     * Feed of one page. getAllWallPostpagesFragment sends the identical request and differs only
     * in its callback.
     */
    fun getAllWallPostpages(pageid: String, page: String): MutableLiveData<LegacyFeedResponse> {
        val data = MutableLiveData<LegacyFeedResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getAllWallPostPage(pageid, page)
        call.enqueue(WallPostCallback3(data))
        return data
    }

    /**
     * Same request as getAllWallPostpages, handled by WallPostNullCheckCallback.
     */
    fun getAllWallPostpagesFragment(pageid: String, page: String): MutableLiveData<LegacyFeedResponse> {
        val data = MutableLiveData<LegacyFeedResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getAllWallPostPage(pageid, page)
        call.enqueue(WallPostNullCheckCallback(data))
        return data
    }

    /**
     * Reports a group; ApiRequestUtils.passReportGroup packs the id and the report text.
     */
    fun sharegroupReport(phoneNumberOfCurrentUser: String, wallpostid: String, reportMessage: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).sendgroupreport(ApiRequestUtils.passReportGroup(wallpostid, reportMessage))
        call.enqueue(ReportWallPostCallback2(data))
        return data
    }

    /**
     * Reports a page using ApiRequestUtils.passReportPage.
     */
    fun sharePageReport(phoneNumberOfCurrentUser: String, wallpostid: String, reportMessage: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).sendPageReportNew(ApiRequestUtils.passReportPage(wallpostid, reportMessage))
        call.enqueue(ReportWallPostCallback(data))
        return data
    }

    /**
     * Reports a wall post. Each of the three report methods has its own endpoint and body builder.
     */
    fun shareWallReport(phoneNumberOfCurrentUser: String, wallpostid: String, reportMessage: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).sendWallPostReportNew(ApiRequestUtils.passReportPost(wallpostid, reportMessage))
        call.enqueue(ReportWallPostSecondCallback(data))
        return data
    }

    /**
     * Page invitations, selected by page number.
     */
    fun getpageinvitation(page: Int, limit: Int): MutableLiveData<PageSummaryListResponse> {
        val data = MutableLiveData<PageSummaryListResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getinvitation(page)
        call.enqueue(ClipsNullableCallback(data))
        return data
    }

    /**
     * Accepts the request identified by id, with key forwarded unchanged.
     */
    fun getAccpetRequest(id: String, key: String): MutableLiveData<ReportModel> {
        val data = MutableLiveData<ReportModel>()
        val call = getClientNewVersion().create(ApiService::class.java).acceptRequest(id, key)
        call.enqueue(AcceptRequestCallback(data))
        return data
    }

    /**
     * First step of a coin transfer: asks the server to send an OTP, which verifyOtpCoin later
     * submits.
     */
    fun sendOtpTransferCoins(): MutableLiveData<SendOtpCoinResponse> {
        val data = MutableLiveData<SendOtpCoinResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).sendOtpTransferCoin()
        call.enqueue(VideoApiReplyCallback(data))
        return data
    }

    /**
     * Second step of the transfer: ApiRequestUtils.verifyCoinOtp packs the OTP and uId.
     */
    fun verifyOtpCoin(otp: String, uId: String): MutableLiveData<StatusResponse> {
        val data = MutableLiveData<StatusResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).verifyOtpCoins(ApiRequestUtils.verifyCoinOtp(otp, uId))
        call.enqueue(ModelApiContextCallback(data))
        return data
    }

    /**
     * Posts a comment or a reply to a wall post through the getClient service.
     */
    fun sendCommentInPost(
        phoneNumberOfCurrentUser: String,
        wallpostid: String,
        replyTo: String,
        comment: String,
        commentID: String,
        pageId: String
    ): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val apiService = getClient().create(ApiService::class.java)

        // A reply is sent only when both the reply target and the comment id are set
        val call = if (replyTo.isNotEmpty() && commentID.isNotEmpty()) {
            // Example: replyTo="u1" with commentID="" fails the check and goes to sendComment.
            // pageId is sent in both branches.
            apiService.sendCommentReply(phoneNumberOfCurrentUser, wallpostid, comment, replyTo, commentID, pageId)
        } else {
            apiService.sendComment(phoneNumberOfCurrentUser, wallpostid, comment, pageId)
        }
        call.enqueue(SendCommentCallback(data))

        return data
    }

    /**
     * Paged comments of a wall post through the getClient service.
     */
    fun getCommentData(
        phoneNumberOfCurrentUser: String,
        wallpostid: String,
        page: Int
    ): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClient().create(ApiService::class.java)
            .getComment(
                phoneNumberOfCurrentUser, wallpostid, page
            )
        call.enqueue(GetCommentCallback2(data))
        return data
    }

    /**
     * getClientNewVersion form of sendCommentInPost with the same reply rule. pageId and groupId
     * are sent only for a top-level comment, because the reply endpoint takes neither.
     */
    fun sendFeedComments(
        feedId: String,
        pageId: String,
        groupId: String,
        comment: String,
        replyTo: String,
        commentID: String
    ): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val apiService = getClientNewVersion().create(ApiService::class.java)
        val call = if (replyTo.isNotEmpty() && commentID.isNotEmpty()) {
            // The reply endpoint takes comment, commentID, replyTo in that order, which is not the
            // order of this method's parameters.
            apiService.addFeedCommentToReply(feedId, comment, commentID, replyTo)
        } else {
            apiService.addFeedComment(feedId, pageId, groupId, comment)
        }
        call.enqueue(GetCommentCallback(data))
        return data
    }

    /**
     * Paged feed comments; ApiRequestUtils.feedCommentsParams packs feedId, page and limit.
     */
    fun getFeedComments(feedId: String, page: Int, limit: Int): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java)
            .getFeedComments(ApiRequestUtils.feedCommentsParams(feedId, page, limit))
        call.enqueue(GetCommentCallback3(data))
        return data
    }

    /**
     * Paged likes of the post feedId.
     */
    fun getLikePostList(
        feedId: String,
        page: Int,
        limit: Int
    ): MutableLiveData<LikeListResponse> {
        val data = MutableLiveData<LikeListResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getPostLikeList(feedId, page, limit)
        call.enqueue(LikePostCallback(data))
        return data
    }

    /**
     * Sends coins to a user in connection with a feed or a story; ApiRequestUtils.sendCoinsToUsers
     * packs all four values.
     */
    fun sendCoins(
        receiverUserId: String,
        feedId: String,
        storyId: String,
        coins: Int,
    ): MutableLiveData<ExchangeCoinModel> {
        val data = MutableLiveData<ExchangeCoinModel>()
        val call = getClientNewVersion().create(ApiService::class.java).sendCoinstoUser(ApiRequestUtils.sendCoinsToUsers(receiverUserId, feedId, storyId, coins))
        call.enqueue(VideoApiResponseCallback(data))
        return data
    }

    /**
     * Reads the current user's coin information.
     */
    fun getusercoin(): MutableLiveData<UserCoinModel> {
        val data = MutableLiveData<UserCoinModel>()
        val call = getClientNewVersion().create(ApiService::class.java).getUserCoinInfo()
        call.enqueue(VideoApiCallback(data))
        return data
    }

    /**
     * Reads the user's bank account information.
     */
    fun getUserbankInfo(): MutableLiveData<UserBankAccInfo> {
        val data = MutableLiveData<UserBankAccInfo>()
        val call = getClientNewVersion().create(ApiService::class.java).getUserbankInfo()
        call.enqueue(ClipsListCallback2(data))
        return data
    }

    /**
     * Coin leaderboard history, requested by page.
     */
    fun getLeaderBoardHistory(limit: Int?, page: Int?): MutableLiveData<CoinsLeaderHistoryModel> {
        val data = MutableLiveData<CoinsLeaderHistoryModel>()
        val call = getClientNewVersion().create(ApiService::class.java).getCoinLeaderBoard(page)
        call.enqueue(ApiResultCallback(data))
        return data
    }

    /**
     * Loads the list of premium benefits.
     */
    fun getpremiumbenefits(): MutableLiveData<PremiumkeyPointsModel> {
        val data = MutableLiveData<PremiumkeyPointsModel>()
        val call = getClientNewVersion().create(ApiService::class.java).getpremiumBenefit()
        call.enqueue(ApiCheckCallback(data))
        return data
    }

    /**
     * Coin transaction history; page and limit may be null and are forwarded as is.
     */
    fun getCoinTransactions(page: Int?, limit: Int?): MutableLiveData<TransactionHistoryModel> {
        val data = MutableLiveData<TransactionHistoryModel>()
        val call = getClientNewVersion().create(ApiService::class.java).gettransactionHistory(page, limit)
        call.enqueue(VideoApiOutcomeCallback(data))
        return data
    }

    /**
     * Referral history by page; page may be null.
     */
    fun getCoinReferHistory(page: Int?): MutableLiveData<ReferHistoryModel> {
        val data = MutableLiveData<ReferHistoryModel>()
        val call = getClientNewVersion().create(ApiService::class.java).getCoinReferHistory(page)
        call.enqueue(VideoApiRequestCallback(data))
        return data
    }

    /**
     * Loads the agency list.
     */
    fun getAgencyList(): MutableLiveData<AgencyListModel> {
        val data = MutableLiveData<AgencyListModel>()

        val call = getClientNewVersion().create(ApiService::class.java).getAgencyList()
        call.enqueue(ApiModelStatusCallback(data))
        return data
    }

    /**
     * Agency PK data selected by the integer type.
     */
    fun getAgencyPk(type: Int): MutableLiveData<AgencyPKModel> {
        val data = MutableLiveData<AgencyPKModel>()
        val call = getClientNewVersion().create(ApiService::class.java).getAgencyPk(type)
        call.enqueue(ClipsStatusCallback2(data))
        return data
    }

    /**
     * Loads the coin plans offered through agencies.
     */
    fun getAgencycoinplan(): MutableLiveData<AgencyCoinPlan> {
        val data = MutableLiveData<AgencyCoinPlan>()

        val call = getClientNewVersion().create(ApiService::class.java).getAgencyCoinPlan()
        call.enqueue(ApiDataCallback(data))
        return data
    }

    /**
     * Orders coins from an agency plan; payDetail may be null and goes unchanged to
     * ApiRequestUtils.CoinOrder.
     */
    fun agencyCoinOrder(
        agencyId: String,
        selectedplanId: String,
        payDetail: AgencyPayDetail?
    ): MutableLiveData<OrderCoinModel> {
        val data = MutableLiveData<OrderCoinModel>()
        val call = getClientNewVersion().create(ApiService::class.java).AgencyCoinOrder(
            ApiRequestUtils.CoinOrder(agencyId, selectedplanId, payDetail)
        )
        call.enqueue(ApiResponseCallback3(data))
        return data
    }

    //post code start

    fun updatePostFeedsS3url(
        thumbUrls: List<String>?,
        wallPostId: String,
        urls: List<String>?,
        msg: String?,
        postType: String,
        place: String,
        feeling: String?,
        activities: String?,
        tagList: ArrayList<String>?,
        pageId: String?,
        groupId: String?,
        activiteId: String,
        partsUploads: ArrayList<MultipartBody.Part>,
        imagesIndex: List<Int>?,
        thumbImageIndex: List<Int>?,
        dimensions: List<MediaDimensions>? = null,
        index: Int
    ): MutableLiveData<okhttp3.ResponseBody> {
        // Edits an existing post with one multipart request: text fields, repeated tag[],
        // thumbUrl[] and url[] parts, the caller's partsUploads, and a map of indexed dimension
        // fields. tagList, dimensions, thumbUrls and urls are all asserted with !!, so callers
        // must supply each one, dimensions included despite its null default.
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val apiService = getClientNewVersion().create(ApiService::class.java)
        val wallPostIdBody = wallPostId.toRequestBody("text/plain".toMediaType())
        // toString on a nullable String turns null into the text null, so a missing msg, feeling,
        // activities, pageId or groupId is sent as that four-letter text rather than left out.
        val msgBody = msg.toString().toRequestBody("text/plain".toMediaType())
        val postTypeBody = postType.toRequestBody("text/plain".toMediaType())
        val placeBody = place.toRequestBody("text/plain".toMediaType())
        val feelingBody = feeling.toString().toRequestBody("text/plain".toMediaType())
        val activitiesBody = activities.toString().toRequestBody("text/plain".toMediaType())
        val pageIdBody = pageId.toString().toRequestBody("text/plain".toMediaType())
        val groupIdBody = groupId.toString().toRequestBody("text/plain".toMediaType())
        val activiteIdBody = activiteId.toRequestBody("text/plain".toMediaType())
        // index is sent as text: 2 becomes the part value "2".
        val indexBody = index.toString().toRequestBody("text/plain".toMediaType())
        ArrayList<MultipartBody.Part>()
        ArrayList<MultipartBody.Part>()
        val tagParts = ArrayList<MultipartBody.Part>()
        val dimensionParts = ArrayList<MultipartBody.Part>()
        // Adds one tag[] part per tag, in list order. An empty tagList adds no tag parts, but a
        // null one throws.
        for (position in 0 until tagList!!.size) {
            val tag: String = tagList[position]
            tagParts.add(MultipartBody.Part.createFormData("tag[]", tag))
        }
        val ds1: String = Gson().toJson(dimensions)
        dimensionParts.add(MultipartBody.Part.createFormData("dimension[]", ds1))

        // Every dimension is also sent as indexed form fields
        val map = HashMap<String, Int>()
        var i = 0
        // Example: two dimensions, 1080x1920 with type 1 and 720x720 with type 2, give six
        // entries, from dimension[0][width]=1080 to dimension[1][type]=2. The counter i advances
        // once per element, so it always equals the index of the current item.
        for (dimension in dimensions!!) {
            map["dimension[$i][width]"] = dimensions[i].width
            map["dimension[$i][height]"] = dimensions[i].height
            map["dimension[$i][type]"] = dimensions[i].type
            i++
        }
        ArrayList<MultipartBody.Part>()
        ArrayList<MultipartBody.Part>()
        val thumbParts = ArrayList<MultipartBody.Part>()
        val urlParts = ArrayList<MultipartBody.Part>()
        // thumbUrls and urls each become one repeated part per entry, in list order. Nothing here
        // requires the two lists to be the same length; the log line below prints both sizes.
        for (position in 0 until thumbUrls!!.size) {
            thumbParts.add(MultipartBody.Part.createFormData("thumbUrl[]", thumbUrls[position]))
        }
        for (position in 0 until urls!!.size) {
            urlParts.add(MultipartBody.Part.createFormData("url[]", urls[position]))
        }
        Log.d("tag", " partsUploads $partsUploads")
        Log.d("tag", " partsUploads " + thumbUrls.size + " == thum " + urls.size)
        // The arguments must follow editFeedUploadNew's declared order, which puts indexBody
        // between postTypeBody and placeBody and takes the dimension map last.
        val call = apiService.editFeedUploadNew(
            partsUploads,
            wallPostIdBody,
            urlParts,
            thumbParts,
            msgBody,
            postTypeBody,
            indexBody,
            placeBody,
            feelingBody,
            activitiesBody,
            tagParts,
            pageIdBody,
            groupIdBody,
            activiteIdBody,
            map
        )

        call.enqueue(ClipsFeedSimpleCallback(data))
        return data
    }

    //post code end


    fun Exchangecoin(amount: Int): MutableLiveData<ExchangeCoinModel> {
        // Exchanges amount coins; ApiRequestUtils.exchangecoin builds the body.
        val data = MutableLiveData<ExchangeCoinModel>()
        val call = getClientNewVersion().create(ApiService::class.java).Exchangecoin(ApiRequestUtils.exchangecoin(amount))
        call.enqueue(ApiResponseCallback(data))
        return data
    }

    /**
     * Paged list of viewers of the story statusId, packed by ApiRequestUtils.passStoryView.
     */
    fun getStatusViewPostList(msidn: String, statusId: String, page: Int): MutableLiveData<StatusViewListResponse> {
        val data = MutableLiveData<StatusViewListResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getStatusView(ApiRequestUtils.passStoryView(statusId, page))
        call.enqueue(StatusViewCallback2(data))
        return data
    }

    /**
     * Deletes a story; ApiRequestUtils.passDeleteStory packs both the phone number and statusID.
     */
    fun deleteFeedStatus(phoneNumberOfCurrentUser: String, statusID: String): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).deleteFeedStatus(ApiRequestUtils.passDeleteStory(phoneNumberOfCurrentUser, statusID))
        call.enqueue(DeleteStatusCallback3(data))
        return data
    }

    /**
     * Changes the admin rights of memberids in groupid according to action; memberids may be null
     * and is forwarded as is.
     */
    fun makeGroupAdmin(groupid: String, memberids: ArrayList<String>?, action: String): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).makeGroupAdmin(groupid, memberids, action)
        call.enqueue(ClipsErrorCallback2(data))
        return data
    }

    /**
     * Likes or unlikes a comment; ApiRequestUtils.commentlikeDislike packs action with the comment
     * and post ids.
     */
    fun commentlikeDislike(action: Int, commentId: String, wallpostid: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).commentlikeDislike(ApiRequestUtils.commentlikeDislike(action, commentId, wallpostid))
        call.enqueue(FeedDeleteCommentCallback(data))
        return data
    }

    /**
     * Reports a coin purchase to the server.
     */
    fun coinbuy(
        coinPlansOfferId: String,
        transactionId: String,
        coins: Int,
        coinOrderId: String,
        purchaseCoinsInfo: PurchaseCoinsInfo,
        purchaseStatus: Int
    ): MutableLiveData<PurchaseCoinModel> {
        val data = MutableLiveData<PurchaseCoinModel>()
        // ApiRequestUtils.buycoinobj takes purchaseStatus before purchaseCoinsInfo, the reverse of
        // this method's parameter order.
        val call = getClientNewVersion().create(ApiService::class.java).Buycoin(ApiRequestUtils.buycoinobj(coinPlansOfferId, transactionId, coins, coinOrderId, purchaseStatus, purchaseCoinsInfo))
        call.enqueue(ApiResponseCheckCallback(data))
        return data
    }

    /**
     * Asks the server to create an order id for coinPlansOfferId.
     */
    fun coinsCreateOrderId(coinPlansOfferId: String): MutableLiveData<CoinsGeneratedOrderId> {
        val data = MutableLiveData<CoinsGeneratedOrderId>()
        val call = getClientNewVersion().create(ApiService::class.java).coinsCreateOrderId(ApiRequestUtils.createCoinsOrderId(coinPlansOfferId))
        call.enqueue(ApiStatusCheckCallback(data))
        return data
    }

    /**
     * Deletes a comment by id through the getClient service.
     */
    fun deletePostComment(phoneNumberOfCurrentUser: String, commentId: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClient().create(ApiService::class.java).deleteComment(commentId)
        call.enqueue(DeleteCommentCallback3(data))
        return data
    }

    /**
     * Deletes a group by id.
     */
    fun deleteGroup(groupId: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).deleteGroup(groupId)
        call.enqueue(DeleteCommentCallback2(data))
        return data
    }

    /**
     * Blocks a group; ApiRequestUtils.blockGroupById wraps the id.
     */
    fun blockGroupById(phoneNumberOfCurrentUser: String, wallpostid: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).blockGroupbyId(ApiRequestUtils.blockGroupById(wallpostid))
        call.enqueue(BlockPostCallback(data))
        return data
    }

    /**
     * Group admin list fetched through getClient; getgroupSubdminListData gets the other list
     * through getClientNewVersion.
     */
    fun getgroupadminListData(page_id: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClient().create(ApiService::class.java).getgroupadminist(page_id)
        call.enqueue(ClipsFeedCallback2(data))
        return data
    }

    /**
     * Group sub-admin list for page_id, returned as a raw body.
     */
    fun getgroupSubdminListData(page_id: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).getgroupSubdminist(page_id)
        call.enqueue(ClipsErrorResponseCallback(data))
        return data
    }

    /**
     * Details of group_id, delivered as a GroupDetailsState.
     */
    fun getgroupdetail(group_id: String): MutableLiveData<GroupDetailsState> {
        val data = MutableLiveData<GroupDetailsState>()
        val call = getClientNewVersion().create(ApiService::class.java).getgroupdetail(group_id)
        call.enqueue(ClipsBodyErrorCallback(data))
        return data
    }

    /**
     * Three-argument overload that lists group members through getClient. The four-argument
     * overload at the end adds searchFor and uses getClientNewVersion.
     */
    fun getgroupuserlist(pageId: String, page: Int, limit: Int): MutableLiveData<FriendsResponse> {
        val data = MutableLiveData<FriendsResponse>()
        val call = getClient().create(ApiService::class.java).getgroupuserlist(pageId, page, limit)
        call.enqueue(ClipsValueCallback(data))
        return data
    }

    /**
     * Candidates for a group invite, filtered by type.
     */
    fun getGroupInviteList(groupId: String, type: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).getGroupInviteList(groupId, type)
        call.enqueue(ClipsLoggingCallback(data))
        return data
    }

    /**
     * Invites the given phone numbers to a group; invited_phones may be null.
     */
    fun getGroupInvite(groupId: String, invited_phones: ArrayList<String>?): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).groupInvite(groupId, invited_phones)
        call.enqueue(ClipsModelErrorCallback2(data))
        return data
    }

    /**
     * Loads the job list.
     */
    fun getJobType(): MutableLiveData<JobListResponse> {
        val data = MutableLiveData<JobListResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getJobList()
        call.enqueue(StatusViewCallback(data))
        return data
    }

    /**
     * Paged page suggestions.
     */
    fun getpageSuggestion(page: Int, limit: Int): MutableLiveData<PageFollowerListResponse> {
        val data = MutableLiveData<PageFollowerListResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getpagesuggestion(page, limit)
        call.enqueue(ClipsResponseModelCallback(data))
        return data
    }

    /**
     * Accepts or declines a page invite. Both branches build the same request, so the result
     * depends only on the isAccepted value, 0 or otherwise, that ApiRequestUtils.passPageFollow
     * puts in the body.
     */
    fun pageaccptrejectRequest(id: String, isAccepted: Int): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val apiService = getClientNewVersion().create(ApiService::class.java)
        val call = if (isAccepted == 0) {
            apiService.pageinviteAcceptDeclineNew(ApiRequestUtils.passPageFollow(id, isAccepted))
        } else {
            apiService.pageinviteAcceptDeclineNew(ApiRequestUtils.passPageFollow(id, isAccepted))
        }
        call.enqueue(ClipsNullCheckCallback(data))
        return data
    }

    /**
     * Follows or unfollows a page, reusing ApiRequestUtils.passPageFollow with isFollow as the
     * flag.
     */
    fun pagefollowAPI(id: String, isFollow: Int): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).pageFollowUnfollow(ApiRequestUtils.passPageFollow(id, isFollow))
        call.enqueue(ClipsBodyCallback2(data))
        return data
    }

    /**
     * Paged likes of the page pageId.
     */
    fun getpagelikes(pageId: String, page: Int, limit: Int): MutableLiveData<FriendsResponse> {
        val data = MutableLiveData<FriendsResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getlikelist(pageId, page, limit)
        call.enqueue(ClipsBodyCallback(data))
        return data
    }

    /**
     * Removes one friend suggestion by id.
     */
    fun removeFriendsSuggestion(id: String): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).removeSuggestion(id)
        call.enqueue(ClipsModelCallback2(data))
        return data
    }

    /**
     * Page list. This passSaveFeeds overload takes page and limit, unlike the one savePostData
     * calls with a post id.
     */
    fun getpageList(page: Int, limit: Int): MutableLiveData<ClipsApiModel> {
        val data = MutableLiveData<ClipsApiModel>()
        val call = getClientNewVersion().create(ApiService::class.java).getpageList(ApiRequestUtils.passSaveFeeds(page, limit))
        call.enqueue(ClipsResponseErrorCallback(data))
        return data
    }

    /**
     * Page admin list returned as a raw body.
     */
    fun getpageadminListData(page_id: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).getpageadminist(page_id)
        call.enqueue(ClipsResponseBodyCallback(data))
        return data
    }

    /**
     * Details of one page.
     */
    fun getpagedetail(page_id: String): MutableLiveData<PageDetailsResponse> {
        val data = MutableLiveData<PageDetailsResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getpagedetail(page_id)
        call.enqueue(ClipsSimpleCallback2(data))
        return data
    }

    /**
     * Searches pages by keyword through ApiRequestUtils.passPageSearch.
     */
    fun getsearchData(keyword: String): MutableLiveData<PageStatusListResponse> {
        val data = MutableLiveData<PageStatusListResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getsearchlist(ApiRequestUtils.passPageSearch(keyword))
        call.enqueue(FeedClipsListCallback(data))
        return data
    }

    /**
     * Gives coins to userId; unlike sendCoins, no feed or story id is attached.
     */
    fun givecointoUser(userId: String, coins: Int): MutableLiveData<StatusResponse> {
        val data = MutableLiveData<StatusResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).SendCointoUser(ApiRequestUtils.sendcointouser(userId, coins))
        call.enqueue(ApiCallback(data))
        return data
    }

    /**
     * Sends an email OTP for the current account; verifyEmailOtpData submits the code.
     */
    fun emailSendOtpData(email: String): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).sendEmailOtp(email)
        call.enqueue(ClipsModelCallback(data))
        return data
    }

    /**
     * Sends an email OTP for a page, passing pageId along with the email.
     */
    fun emailSendOtpPage(email: String, pageId: String): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).pagesendEmailOtp(email, pageId)
        call.enqueue(ClipsModelPlainCallback(data))
        return data
    }

    /**
     * Checks the OTP that emailSendOtpPage sent for the page.
     */
    fun PageverifyEmailOtpData(otp: String, pageId: String): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).pageverifyEmailOtp(otp, pageId)
        call.enqueue(ClipsModelLogCallback(data))
        return data
    }

    /**
     * Checks the account email OTP.
     */
    fun verifyEmailOtpData(otp: String): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).verifyEmailOtp(otp)
        call.enqueue(ClipsModelRefreshCallback(data))
        return data
    }

    /**
     * Sign-up OTP check. AppUtils.getDeviceId is read at call time and sent with the OTP and
     * email.
     */
    fun verifyEmailOtpSignup(otp: String, email: String): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).verifyEmailOtpSignUp(otp, email, AppUtils.getDeviceId())
        call.enqueue(ClipsModelPlainCallback2(data))
        return data
    }

    /**
     * Sign-up OTP request, sent together with AppUtils.getDeviceId.
     */
    fun emailSendOtpSignUp(email: String): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).sendEmailOtpSignUp(email, AppUtils.getDeviceId())
        call.enqueue(ClipsModelErrorCallback(data))
        return data
    }

    /**
     * Removes a page suggestion; ApiRequestUtils.removePageSuggesstion wraps the id.
     */
    fun removepageSuggestionAPI(id: String): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).removePageSuggestion(ApiRequestUtils.removePageSuggesstion(id))
        call.enqueue(ClipsStatusCallback(data))
        return data
    }

    /**
     * Saves the profile entered during phone login; the callback receives context as well as data.
     */
    fun saveLoginData(
        context: Context,
        fullNamestr: String,
        dobstr: String,
        genderstr: String,
        code: String,
        mobile: String,
        gcmId: String,
        getProfilePath: String,
        getProfilePathTHumb: String,
        getreferal: String,
        getCoverPath: String,
        getCoverPathThumb: String,
        Headline: String,
        JobProfile: String,
        livesIn: String
    ): MutableLiveData<UserDetailResponse> {
        // Reads the device's default time zone id, such as Europe/Paris, on every call, so a
        // changed device zone shows up on the next save.
        val timezoneID: String = TimeZone.getDefault().id
        val data = MutableLiveData<UserDetailResponse>()
        val apiService = getClientNewVersion().create(ApiService::class.java)
        // The secret key and random number come from PickzonAppUtils (saved at login) on every call. The positional
        // order must match saveProfileRecords, where mobile comes before genderstr and dobstr.
        val call = apiService.saveProfileRecords(PickzonAppUtils.secretKeyLogin, PickzonAppUtils.randomNumberLogin,
            fullNamestr, mobile, genderstr, dobstr, code, gcmId,
            getProfilePath, getProfilePathTHumb, getreferal, timezoneID, getCoverPath, getCoverPathThumb,
            Headline, JobProfile, livesIn
        )
        call.enqueue(SaveVerifyContextCallback(data, context))
        return data
    }

    /**
     * Email or social sign-up form of saveLoginData, which also sends emailId, socialId, password
     * and CoreController.getUserLocalInfo.
     */
    fun saveLoginDataEmail(
        context: Context,
        fullNamestr: String,
        dobstr: String,
        genderstr: String,
        code: String,
        mobile: String,
        gcmId: String,
        getProfilePath: String,
        getProfilePathTHumb: String,
        getreferal: String,
        getCoverPath: String,
        getCoverPathThumb: String,
        Headline: String,
        JobProfile: String,
        livesIn: String,
        emailId: String,
        socialId: String,
        password: String
    ): MutableLiveData<UserDetailResponse> {
        val timezoneID: String = TimeZone.getDefault().id
        val data = MutableLiveData<UserDetailResponse>()
        val apiService = getClientNewVersion().create(ApiService::class.java)
        val secretKeyLogin = PickzonAppUtils.secretKeyLogin
        val randomNumberLogin = PickzonAppUtils.randomNumberLogin
        val userLocalInfo: String = CoreController.getUserLocalInfo()
        // The order here must match saveProfileRecordsV1. It is not saveLoginData's order:
        // genderstr comes before dobstr, there is no phone field, and code sits just before
        // userLocalInfo.
        val call = apiService.saveProfileRecordsV1(secretKeyLogin, randomNumberLogin,
            fullNamestr, genderstr, dobstr,
            gcmId, getProfilePath,
            getProfilePathTHumb, getreferal, timezoneID, getCoverPath, getCoverPathThumb, Headline,
            JobProfile, livesIn, emailId, socialId, password, code, userLocalInfo
        )
        call.enqueue(SaveVerifyCallback(data))
        return data
    }

    /**
     * Submits identity verification: the two optional images become multipart parts, and the other
     * fields arrive as ready-made RequestBody values.
     */
    fun saveVerifyUserData(
        fullName: RequestBody,
        dob: RequestBody,
        documentType: RequestBody,
        profileCategory: RequestBody,
        email: RequestBody,
        profileLink: RequestBody,
        website: RequestBody,
        path: Uri?,
        docpath: Uri?,
        fathername: RequestBody
    ): MutableLiveData<ErrorResponse> {
        val multiPartFileList = ArrayList<MultipartBody.Part>()

        // The File is built from the Uri's path, so the Uri must carry a readable file-system
        // path. OkHttp reads the file only when the body is written, which happens after this
        // method has returned.
        if (path != null) {
            // Create file using path
            val file = File(path.path)

            // Create MediaType and use it with file to create RequestBody
            val mediaType = "image/*".toMediaType()
            val requestBody = RequestBody.create(
                mediaType,
                file
            )

            // Both images use the same form field name, document, and differ only in file name:
            // user_image.jpg and doc_image.jpg. With both Uris null the list is empty and the
            // request carries no file.
            multiPartFileList.add(
                MultipartBody.Part.createFormData(
                    "document",
                    "user_image.jpg",
                    requestBody
                )
            )
        }

        if (docpath != null) {
            val file = File(docpath.path)

            val mediaType = "image/*".toMediaType()
            val requestBody = RequestBody.create(
                mediaType,
                file
            )

            multiPartFileList.add(
                MultipartBody.Part.createFormData(
                    "document",
                    "doc_image.jpg",
                    requestBody
                )
            )
        }


        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).saveVerifyData(multiPartFileList, fullName, dob, documentType, profileCategory, email, profileLink, website, fathername)
        call.enqueue(SaveVerifyModelCallback(data))
        return data
    }

    /**
     * Uploads a profile or cover image. isCover picks the part: coverImage with user_cover.jpg
     * when true, otherwise images with user_image.jpg. A null uri still sends the request, with no
     * file part.
     */
    fun saveProfileImage(uri: Uri?, isCover: Boolean): MutableLiveData<CoverProfileResponse> {
        val multiPartFileList = ArrayList<MultipartBody.Part>()

        if (uri != null) {
            // Create file using path
            val file = File(uri.path)

            // Create MediaType and use it with file to create RequestBody
            val mediaType = "image/*".toMediaType()
            val requestBody = RequestBody.create(
                mediaType,
                file
            )

            if (isCover) {
                multiPartFileList.add(
                    MultipartBody.Part.createFormData(
                        "coverImage",
                        "user_cover.jpg",
                        requestBody
                    )
                )
            } else {
                multiPartFileList.add(
                    MultipartBody.Part.createFormData(
                        "images",
                        "user_image.jpg",
                        requestBody
                    )
                )
            }
        }

        val data = MutableLiveData<CoverProfileResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).uploadUserProfile(multiPartFileList)
        call.enqueue(SaveVerifyDataCallbackA(data))
        return data
    }

    /**
     * Builds its parts like saveProfileImage but posts them to updateUserProfile, and both choices
     * use the file name user_image.jpg.
     */
    fun saveProfileImageInstant(uri: Uri?, isCover: Boolean): MutableLiveData<CoverProfileResponse> {
        val multiPartFileList = ArrayList<MultipartBody.Part>()

        if (uri != null) {

            // Create file using path
            val file = File(uri.path)

            // Create MediaType and use it with file to create RequestBody
            val mediaType = "image/*".toMediaType()
            val requestBody = RequestBody.create(
                mediaType,
                file
            )

            if (isCover) {
                multiPartFileList.add(
                    MultipartBody.Part.createFormData(
                        "coverImage",
                        "user_image.jpg",
                        requestBody
                    )
                )
            } else {
                multiPartFileList.add(
                    MultipartBody.Part.createFormData(
                        "images",
                        "user_image.jpg",
                        requestBody
                    )
                )
            }
        }
        val data = MutableLiveData<CoverProfileResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).updateUserProfile(multiPartFileList)
        call.enqueue(SaveVerifyDataCallbackB(data))
        return data
    }

    /**
     * Paged notifications filtered by searc, packed by ApiRequestUtils.passNotificationPost.
     */
    fun getFeedNotification(page: Int, limit: Int, searc: String): MutableLiveData<NotificationListResponse> {
        val data = MutableLiveData<NotificationListResponse>()
        val call = getClientNewVersion()
            .create(ApiService::class.java)
            .getFeedNotification(ApiRequestUtils.passNotificationPost(page, limit, searc))

        call.enqueue(FeedNotificationCallback2(data))

        return data
    }

    /**
     * Feeling list matching feeling, returned as a raw body.
     */
    fun getFeelingData(feeling: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).getFeelingData(feeling)
        call.enqueue(ClipsViewModel.ClipsFeedPlainCallback(data))
        return data
    }

    /**
     * Loads mall content for the feed view into a LiveData typed Any.
     */
    fun getMallOnFeedsView(): MutableLiveData<Any> {
        val data = MutableLiveData<Any>()
        val call = getClientNewVersion().create(ApiService::class.java).getMallonFeeds()
        call.enqueue(ClipsResponseRawCallback(data))
        return data
    }

    /**
     * Looks up user info for tagName.
     */
    fun getMsisdnId(tagName: String): MutableLiveData<GetUserinfoModel> {
        val data = MutableLiveData<GetUserinfoModel>()
        val call = getClientNewVersion().create(ApiService::class.java).getMsisdnId(tagName)
        call.enqueue(MsisdnIdCallback(data))
        return data
    }

    /**
     * Blocks a user on a page; ApiRequestUtils.BlockPageUserParam packs blockBy with both ids.
     */
    fun blockPageUser(id: String, pageId: String, blockBy: Int): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).blockPageuser(ApiRequestUtils.BlockPageUserParam(id, pageId, blockBy))
        call.enqueue(ApiResponseCallback4(data))

        return data
    }

    /**
     * Updates a page through getClient, with pageid passed second, right after pageName.
     */
    fun updatepage(
        pageName: String,
        pageid: String,
        description: String,
        category: String,
        images: String,
        coverImages: String,
        emailId: String,
        websiteLink: String
    ): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClient()
            .create(ApiService::class.java)
            .updatepage(pageName, pageid, description, category, images, coverImages, emailId, websiteLink)
        call.enqueue(FeedClipsResponseCallback(data))
        return data
    }

    /**
     * Submits page verification with one document read from uri. uri and map are asserted
     * non-null, so a null for either throws.
     */
    fun VerifyPage(
        context: Context,
        pageid: RequestBody,
        pagename: RequestBody,
        url: RequestBody,
        businessphone: RequestBody,
        businessemail: RequestBody,
        category: RequestBody,
        organizationtype: RequestBody,
        uri: Uri?,
        map: HashMap<String, RequestBody>?
    ): MutableLiveData<ErrorResponse> {
        AppLogger.d("sourceFilesourceFile", uri!!.path.toString())
        // openInputStream goes through the ContentResolver, so a content Uri works here, unlike
        // the File-based uploads above. The whole document is read into memory, use closes the
        // stream even when reading fails, and a null stream throws at !!.
        val image = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }  // as CreateAdsActivity.getBytes (not in the build)

        val multiPartFileList = ArrayList<MultipartBody.Part>()
        // MediaHelpers.toMultiPartFilePDF turns the bytes into the single file part.
        multiPartFileList.add(MediaHelpers.toMultiPartFilePDF(image))

        val data = MutableLiveData<ErrorResponse>()
        val apiService = getClientNewVersion().create(ApiService::class.java)
        // The fields reach VerifyPage in an order unlike this method's parameters: category,
        // businessemail, url, organizationtype, businessphone, then the map.
        val call = apiService.VerifyPage(multiPartFileList, pageid, pagename, category, businessemail, url, organizationtype, businessphone, map!!)
        call.enqueue(FeedSaveVerifyDataCallback(data))
        return data
    }

    /**
     * Creates the profile QR; the callback receives context along with data.
     */
    fun createUserProfileQR(context: Context): MutableLiveData<ReferUserQRCode> {
        val data = MutableLiveData<ReferUserQRCode>()
        val call = getClientNewVersion().create(ApiService::class.java).createProfileQR()
        call.enqueue(GetProfileCallback(context, data))
        return data
    }

    /**
     * Deletes several notifications, given as a list of ids, in one request.
     */
    fun deleteMultipleNotification(Id: List<String>): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).deleteMultipleNotification(Id)
        call!!.enqueue(FeedNotificationCallback(data))
        return data
    }

    /**
     * Removes the tagged user PickzonId from the feed FeedId.
     */
    fun RemoveTagUser(FeedId: String, PickzonId: String): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).RemoveTagUser(FeedId, PickzonId)
        call.enqueue(DeleteStatusCallback2(data))
        return data
    }

    /**
     * Reposts storyid to userIds, which may be null; ClipsViewModel.DeleteStatusCallback handles
     * the response.
     */
    fun RepostStatus(storyid: String, userIds: List<String>?): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).RepostStory(storyid, userIds)
        call.enqueue(ClipsViewModel.DeleteStatusCallback(data))
        return data
    }

    /**
     * Builds the two entries of a create menu without any network call: a post item, then a
     * create-page item, each with a string label, an icon resource id and a background drawable.
     */
    fun arrayListreturn(context: Context): Array<DrawableItem> {
        return arrayOf(
            DrawableItem(
                context.getString(R.string.post_text),
                R.drawable.ic_bottom_post,
                context.resources.getDrawable(R.drawable.circle_red)
            ),
            DrawableItem(
                context.getString(R.string.create_page),
                R.drawable.ic_bottom_page_new,
                context.resources.getDrawable(R.drawable.feed_noti_circle)
            )
        )
    }

    /**
     * Changes or creates the password with a ready-made ChangeCreatePassReq.
     */
    fun changeCreatePassword(changeCreatePassReq: ChangeCreatePassReq): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).changeCreatePass(changeCreatePassReq)
        call.enqueue(ClipsViewModel.ClipsModelAssertCallback(data))
        return data
    }

    /**
     * Activity list matching name, returned as a raw body.
     */
    fun getActivities(name: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).getActivites(name)
        call.enqueue(ClipsViewModel.ClipsFeedValueCallback(data))
        return data
    }

    /**
     * Paged feed of groupid through getClientNewVersion, typed PageWallResponse.
     */
    fun getAllWallPostgroups(groupid: String, page: Int): MutableLiveData<PageWallResponse> {
        val data = MutableLiveData<PageWallResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getAllWallPostGroupNew(groupid, page)
        call.enqueue(WallPostJsonErrorCallback(data))
        return data
    }

    /**
     * Go-live leaderboard, requested by page.
     */
    fun getGoliveLeaderBoard(limit: Int?, page: Int?): MutableLiveData<CoinsLeaderHistoryModel> {
        val data = MutableLiveData<CoinsLeaderHistoryModel>()
        val call = getClientNewVersion().create(ApiService::class.java).getGoliveLeaderBoard(page)
        call.enqueue(ApiResponseCallback2(data))
        return data
    }

    /**
     * Purchase history; page and limit may be null and are forwarded as is.
     */
    fun getPurchaseTransactions(page: Int?, limit: Int?): MutableLiveData<PurchasesTransactionModel> {
        val data = MutableLiveData<PurchasesTransactionModel>()
        val call = getClientNewVersion().create(ApiService::class.java).getPurchaseHistory(page, limit)
        call.enqueue(ApiResultCheckCallback(data))
        return data
    }

    /**
     * Loads the retailer guidelines.
     */
    fun getretailorGuidlines(): MutableLiveData<RetailerGuidlineModel> {
        val data = MutableLiveData<RetailerGuidlineModel>()
        val call = getClientNewVersion().create(ApiService::class.java).getretailorGuidelines()
        call.enqueue(VideoApiDataCallback(data))
        return data
    }

    /**
     * Creates a new post from already uploaded URLs through the getClient service, with plain
     * arguments rather than the multipart body that updatePostFeedsS3url builds.
     */
    fun postFeedsPostS3url(
        time_zone: String,
        phoneNumberOfCurrentUser: String,
        urls: ArrayList<String>?,
        thumbUrls: ArrayList<String>?,
        message: String?,
        postType: String,
        place: String,
        feeling: String?,
        activities: String?,
        tagList: ArrayList<String>,
        pageId: String?,
        activiteId: String,
        groupId: String?,
        hashstring: String
    ): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val apiService = getClient().create(ApiService::class.java)
        // urls and thumbUrls must be non-null. A non-empty groupId is sent as the group of the post.
        val call = if (groupId.isNullOrEmpty()) {
            // Example: groupId of "" or null takes this branch, which passes that value fourteenth
            // and null fifteenth; groupId="g7" takes the else branch, which passes null and then
            // "g7".
            apiService.postFeedsS3UrlData(
                phoneNumberOfCurrentUser, urls!!, thumbUrls!!, message, postType, place, feeling, activities,
                tagList, pageId, activiteId, time_zone, hashstring, groupId, null
            )
        } else {
            apiService.postFeedsS3UrlData(
                phoneNumberOfCurrentUser, urls!!, thumbUrls!!, message, postType, place, feeling, activities,
                tagList, pageId, activiteId, time_zone, hashstring, null, groupId
            )
        }
        call!!.enqueue(FeedClipsSimpleCallback(data))
        return data
    }

    /**
     * Shares a post to the wall. With isPage false the page id is sent as an empty string, with
     * true it is pageid, and the last argument is always an empty string.
     */
    fun sharePostInWall(
        phoneNumberOfCurrentUser: String,
        wallpostid: String,
        postType: String,
        payload: String,
        feeling: String,
        activities: String,
        tagList: List<String>,
        pageid: String,
        isPage: Boolean
    ): MutableLiveData<ErrorResponse> {
        val data = MutableLiveData<ErrorResponse>()
        val apiService = getClientNewVersion().create(ApiService::class.java)
        val call = if (!isPage) {
            apiService.sharePostInWallNew(activities, payload, postType, wallpostid, tagList, feeling, "", "")
        } else {
            apiService.sharePostInWallNew(activities, payload, postType, wallpostid, tagList, feeling, pageid, "")
        }
        call!!.enqueue(SharePostCallback(data))
        return data
    }

    /**
     * Submits a coin request with bank details; ApiRequestUtils.sendFeedCoins builds the body.
     */
    fun submitFeedsCoinsrequest(bankName: AddBankCointRequest): MutableLiveData<StatusResponse> {
        val data = MutableLiveData<StatusResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).requestFeedsCoins(ApiRequestUtils.sendFeedCoins(bankName))
        call.enqueue(ProfileCallback2(data))
        return data
    }

    /**
     * Likes or unlikes a post. action is a String here, while commentlikeDislike takes an Int.
     */
    fun updateLikeData(phoneNumberOfCurrentUser: String, postId: String, action: String): MutableLiveData<okhttp3.ResponseBody> {
        val data = MutableLiveData<okhttp3.ResponseBody>()
        val call = getClientNewVersion().create(ApiService::class.java).getLikeDisLikeNew(ApiRequestUtils.passLikeDisLike(postId, action))
        call.enqueue(LikeDislikeCallback(data))
        return data
    }

    /**
     * Four-argument overload: searchFor goes between pageId and page, and the call uses
     * getClientNewVersion.
     */
    fun getgroupuserlist(pageId: String, page: Int, limit: Int, searchFor: String): MutableLiveData<FriendsResponse> {
        val data = MutableLiveData<FriendsResponse>()
        val call = getClientNewVersion().create(ApiService::class.java).getgroupuserlist(pageId, searchFor, page, limit)
        call.enqueue(ClipsErrorCallback(data))
        return data
    }


}
