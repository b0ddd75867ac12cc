/*
 * Declares the client's HTTP endpoints as one Retrofit service interface. The routes cover feeds,
 * stories, clips, chat, marketplace listings, groups, pages, jobs, coins, live sessions, search,
 * music catalogue lookups and account sign-up or login. Retrofit's proxy builds each request from
 * a method's route annotation and its parameter annotations, and returns an unexecuted Call that
 * the caller runs with execute or enqueue. The converter on the Retrofit instance turns bodies to
 * and from the model types. Routes that start with "/" resolve from the host root, and the others
 * resolve relative to the base URL's path, so the two styles meet only when that base URL has no
 * path. Several routes are bound to more than one method, each with a different parameter shape or
 * response type.
 */
package api;

import com.chat.pickzon.app.model.SellerProfileModel;
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse;
import com.chat.pickzon.app.new_ui.model_class.CategoryResponse;
import com.chat.pickzon.app.new_ui.model_class.ChangeCreatePassReq;
import com.chat.pickzon.app.new_ui.model_class.ChangeNumberModel;
import com.chat.pickzon.app.new_ui.model_class.ChatSummary;
import com.chat.pickzon.app.new_ui.model_class.CoinsDataList;
import com.chat.pickzon.app.new_ui.model_class.CommentLikeListResponse;
import com.chat.pickzon.app.new_ui.model_class.CountriesModel;
import com.chat.pickzon.app.new_ui.model_class.CoverProfileResponse;
import com.chat.pickzon.app.new_ui.model_class.DeleteAccountChoices;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.model_class.FeedResponse;
import com.chat.pickzon.app.new_ui.model_class.FeedResponseV2;
import com.chat.pickzon.app.new_ui.model_class.ForgotOtpSendResponse;
import com.chat.pickzon.app.new_ui.model_class.FriendListResponse;
import com.chat.pickzon.app.new_ui.model_class.FriendSuggestionResponse;
import com.chat.pickzon.app.new_ui.model_class.HashTagModel;
import com.chat.pickzon.app.new_ui.model_class.JobListResponse;
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse;
import com.chat.pickzon.app.new_ui.model_class.LikeListResponse;
import com.chat.pickzon.app.new_ui.model_class.LoginRequestInfo;
import com.chat.pickzon.app.new_ui.model_class.NotificationListResponse;
import com.chat.pickzon.app.new_ui.model_class.OfferResponse;
import com.chat.pickzon.app.new_ui.model_class.PageCategoryModel;
import com.chat.pickzon.app.new_ui.model_class.PolicyModelResponse;
import com.chat.pickzon.app.new_ui.model_class.ProfileGetSharedPostModelClass;
import com.chat.pickzon.app.new_ui.model_class.ProfileTaggedUserModel;
import com.chat.pickzon.app.new_ui.model_class.ReferUserQRCode;
import com.chat.pickzon.app.new_ui.model_class.ScLoginResponse;
import com.chat.pickzon.app.new_ui.model_class.SendOTPModel;
import com.chat.pickzon.app.new_ui.model_class.ClipsSettingResponse;
import com.chat.pickzon.app.new_ui.model_class.FeedListResponse;
import com.chat.pickzon.app.new_ui.model_class.StatusResponse;
import com.chat.pickzon.app.new_ui.model_class.StatusViewListResponse;
import com.chat.pickzon.app.new_ui.model_class.SuggestionResponse;
import com.chat.pickzon.app.new_ui.model_class.UserDetailResponse;
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile;
import com.chat.pickzon.app.new_ui.model_class.ProfileListResponse;
import com.chat.pickzon.app.new_ui.model_class.WalletResponse;
import com.chat.pickzon.app.new_ui.model_class.UserSuggestionModel;
import com.chat.pickzon.app.new_ui.model_class.VerifyOTPForgotModel;
import com.chat.pickzon.app.new_ui.model_class.VerifyProfileResponse;
import com.chat.pickzon.app.new_ui.views.activitys.Job.SuggestedJobModel;
import com.chat.pickzon.controller.Model.Api_call.RetryLimit;

import app.billing.AgencyCoinPlan;
import app.billing.AgencyListModel;
import app.billing.AngelListModel;
import app.billing.CoinPlanModel;
import app.billing.CoinsGeneratedOrderId;
import app.billing.CoinsLeaderHistoryModel;
import app.billing.ExchangeCoinModel;
import app.billing.OrderCoinModel;
import app.billing.PremiumkeyPointsModel;
import app.billing.PurchaseCoinModel;
import app.billing.PurchaseCoinsAfterPayment;
import app.billing.PurchasesTransactionModel;
import app.billing.ReferHistoryModel;
import app.billing.ReferalCoinsDashDetail;
import app.billing.RetailerGuidlineModel;
import app.billing.SendOtpCoinResponse;
import app.billing.TransactionHistoryModel;
import app.billing.UserBankAccInfo;
import app.billing.UserCoinModel;

import app.live.model.AgencyPKModel;
import app.live.model.EventDataResponse;
import app.live.model.GetUserDataResponse;
import app.live.model.GoliveUserModel;
import app.live.model.TimeSlotResponse;
import app.live.model.GoLiveLeaderboardResponse;

import app.group.model.GroupCategoryResponse;
import app.group.model.GroupDetailsState;
import app.group.model.GroupInviteListModel;
import app.group.model.GroupListResponse;
import app.group.model.GroupRequestListModel;
import app.group.model.GroupSearchModel;
import app.group.model.GroupSuggestionModel;
import app.group.model.PageWallResponse;

import app.model.SpotifyCategoryPlayListModel;
import app.model.SpotifCategoryModel;
import app.model.SpotifySearchModel;
import app.model.SpotifyTokenModel;
import app.model.TrackModel;

import app.model2.FriendsResponse;
import app.model2.PageDetailsResponse;
import app.model2.PageFollowerListResponse;
import app.model2.PageInfoListResponse;
import app.model2.PageStatusListResponse;
import app.model2.PageSummaryListResponse;

import app.model3.ApiResponse;

import app.model4.CategoryModel;
import app.model4.CreateOfferModel;
import app.model4.FollowerResponse;
import app.model4.ProductListModel;
import app.model4.SellerMessage;
import app.model4.SellerOfferResponse;
import app.model4.SellerWallPostResponse;

import app.jobs.model.CreateJobFormData;
import app.jobs.model.JobDetailsModel;
import app.jobs.model.JobsResponse;
import app.jobs.model.PostedJobModel;

import app.chat.model2.BaseResponseNew;
import app.chat.model2.MallBlockUserModel;
import app.chat.model2.MallSuggestionsHint;
import app.chat.model2.NormalFileStore;
import app.chat.model2.ReportProductSuccess;
import app.chat.model2.UploadChatFileResponse;
import app.chat.model2.UserChatReport;

import app.search.model.HashtagSearchModel;
import app.search.model.SearchBannerModel;
import app.search.model.SearchHistory;
import app.search.model.TopCreaterModel;

import app.pagesearch.SearchPageModel;
import app.mitebex.MuteNotificationNewModel;
import search.SearchUserModel;
import report.ReportModel;
import userinfo.GetUserinfoModel;
import download2.DownloadFeedModel;
import galvovio.GalvoVioModel;
import clips.ClipsApiModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public interface ApiService {


    /**
     * The leading slash makes this resolve from the host root, unlike the next method. Because
     * page is a primitive int it is always sent: page 2 gives /agency/get-agency-pk?pageNumber=2.
     */
    @GET("/agency/get-agency-pk")
    public Call<AgencyPKModel> getAgencyPk(@Query("pageNumber") int page);

    /**
     * No leading slash, so the path is appended to the base URL's own path. Nothing
     * caller-specific goes into the URL or body.
     */
    @GET("agency/get-agency-list")
    public Call<AgencyListModel> getAgencyList();

    @GET("agency/get-agency-plan-offers-list")
    Call<AgencyCoinPlan> getAgencyCoinPlan();

    /**
     * The map is turned into the request body by the configured converter when the call is
     * executed or enqueued, not when this method is invoked, so edits to the map before then are
     * still sent. Its keys become the body's field names exactly as the caller writes them.
     */
    @POST("agency/agency-send-cheer-coins")
    public Call<StatusResponse> SendCointoUser(@Body HashMap<String, Object> body);


    /**
     * Takes no parameters and reads a route under public/; the result is parsed as
     * TimeSlotResponse.
     */
    @GET("public/get-pk-time-slot")
    public Call<TimeSlotResponse> getTimeSlote();

    /**
     * Unlike most POSTs here, the body is a typed object rather than a map, so its field names
     * come from the PurchaseCoinsAfterPayment class through the converter.
     */
    @POST("/coin/purchase-coins")
    public Call<PurchaseCoinModel> Buycoin(@Body PurchaseCoinsAfterPayment purchaseCoinsAfterPayment);



    /**
     * A plain GET with no parameters; the response is parsed as EventDataResponse.
     */
    @GET("weekEvents/fetch-week-events")
    public Call<EventDataResponse> getEventListData();


    /**
     * A plain GET under /auth from the host root, parsed as NormalFileStore.
     */
    @GET("/auth/root-user")
    public Call<NormalFileStore> getRootUser();

    /**
     * A form-encoded POST; a null argument drops its key from the form, so a report with
     * description null sends only productId and reportId.
     */
    @FormUrlEncoded
    @POST("/mall/report-mall-chat-user")
    public Call<ReportProductSuccess> saveproreport(
            @Field("productId") String productId, @Field("reportId") String reportId,
            @Field("description") String description
    );

    /**
     * The raw ResponseBody is returned unparsed, so the caller reads it and must close it. The
     * action string is sent as given, with no mapping in this interface.
     */
    @FormUrlEncoded
    @POST("api/likeDislikePost")
    public Call<ResponseBody> getLikeDisLike(@Field("msisdn") String msisdn,
                                             @Field("postId") String postId,
                                             @Field("action") String action);

    /**
     * Shares api/getcategory with getMallCategroy; this one is parsed into CategoryModel, while
     * the other hands back the raw body.
     */
    @GET("api/getcategory")
    public Call<CategoryModel> getCategory();


    /**
     * Same route as getVideoClipsPaging but without pageLimit. pageNumber is an Integer, so
     * passing null leaves it out of the query entirely.
     */
    @GET("api/getAllVideos")
    public Call<ApiResponse> getVideoClips(@Query("msisdn") String msisdn,@Query("pageNumber") Integer pageNumber);

    /**
     * Query parameters are appended in parameter order: ("x", 2, 20) gives
     * api/getAllVideos?msisdn=x&pageNumber=2&pageLimit=20.
     */
    @GET("api/getAllVideos")
    public Call<ApiResponse> getVideoClipsPaging(@Query("msisdn") String msisdn,@Query("pageNumber") Integer pageNumber,@Query("pageLimit") Integer pageLimit);


    /**
     * Thirteen String filters go out as query parameters, and any that are null are omitted. Only
     * pageNumber and pageLimit are primitives and are always present. For example, a call with
     * only categoryid "5", page 1 and limit 10 sends categoryid=5&pageNumber=1&pageLimit=10.
     */
    @GET("api/getalllisting")
    public  Call<ResponseBody> getAllMallProductListing(@Query("msisdn") String msisdn,
                                                        @Query("categoryid") String categoryid,
                                                        @Query("categoryitem") String categoryitem,
                                                        @Query("fromprice") String fromprice,
                                                        @Query("toprice") String toprice,
                                                        @Query("distance") String distance,
                                                        @Query("sort") String sort,
                                                        @Query("attribute") String attribute,
                                                        @Query("city") String city,
                                                        @Query("state") String state,
                                                        @Query("country") String country,
                                                        @Query("latitude") String latitude,
                                                        @Query("longitude") String longitude,
                                                        @Query("pageNumber") int pageNumber,
                                                        @Query("pageLimit") int pageLimit);


    /**
     * Both parameters are query values; the listing JSON comes back as a raw ResponseBody for the
     * caller to parse.
     */
    @GET("api/getlistingbyid")
    public Call<ResponseBody> getMallListDetails(@Query("msisdn") String msisdn,
                                                 @Query("listingid") String listingid);

    /**
     * A form POST to the same route as getOfferProductlisting, with the filters given as eighteen
     * separate fields. Null Strings and Integers drop out of the form, so one method serves both
     * filtered and unfiltered calls.
     */
    @FormUrlEncoded
    @POST("api/getOfferProductlisting")
    Call<CreateOfferModel> getOfferProducts(@Field("categoryid") String categoryid,
                                                 @Field("longitude") String longitude,
                                                 @Field("latitude") String latitude,
                                                 @Field("state") String state,
                                                 @Field("country") String country,
                                                 @Field("city") String city,
                                                 @Field("msisdn") String msisdn,
                                                 @Field("pageNumber") Integer pageNumber,
                                                 @Field("pageLimit") Integer pageLimit,
                                                 @Field("listingid") String listingid,
                                                 @Field("distance") String distance,
                                                 @Field("attribute") String attribute,
                                                 @Field("userId") String userId,
                                                 @Field("toprice") String toprice,
                                                 @Field("fromprice") String fromprice,
                                                 @Field("sort") String sort,
                                                 @Field("isSold") String isSold,
                                                 @Field("categoryitem") String categoryitem);



    /**
     * Call<Object> leaves the result shape to the converter rather than to a model class, so
     * callers must inspect what comes back.
     */
    @FormUrlEncoded
    @POST("api/getfeedChatDetails")
    Call<Object> getChatDetails(@Field("from") String from,
                                @Field("to") String to);


    /**
     * Uses PUT, with the settings map serialized as the request body.
     */
    @PUT("/notif/update-notification-setting")
    public Call<ErrorResponse> UpdateNotificationsetting(@Body HashMap<String, Object> jsonObject);


    /**
     * The securityAuthToken header is skipped when null. randomNumber is a boxed Long here, so
     * null drops the field. passOTPtoGo posts to the same route with a primitive long and without
     * otpHashcode.
     */
    @FormUrlEncoded
    @POST("auth/send-mobile-otp")
    Call<PolicyModelResponse> getCallOMob(
            @Header("securityAuthToken") String securityAuthToken, @Field("countryCode") String country,
            @Field("mobileNumber") String mobile, @Field("randomNumber") Long randomNumber,
            @Field("otpHashcode") String otpHashcode
    );

    /**
     * randomNumber is a String here, while getCallOMob takes a Long. In a form both become text,
     * so 12345L there and "12345" here put the same pair on the wire.
     */
    @FormUrlEncoded
    @POST("auth/verify-mobile-otp")
    Call<ScLoginResponse> getCallMyLogin(
            @Header("securityAuthToken") String securityAuthToken, @Field("manufacturer") String manufacturer, @Field("OS") String OS,
            @Field("version") String version, @Field("deviceId") String deviceId, @Field("mobileNumber") String number,
            @Field("countryCode") String code, @Field("modelName") String modelName,
            @Field("otp") String otp, @Field("uuid") String uuid,
            @Field("randomNumber") String randomNumber
    );


    /**
     * Logout is a GET whose only input is the deviceId query value.
     */
    @GET("auth/logout")
    Call<ErrorResponse> callLogout(@Query("deviceId") String deviceId);

    /**
     * A single-field form POST whose reply is returned raw.
     */
    @FormUrlEncoded
    @POST("api/checkUserPlan")
    Call<ResponseBody> checkUserPlane(@Field("msisdn") String msisdn);

    /**
     * Creates an account through a form POST with the token header and sixteen fields, including
     * mobileNumber and countryCode. Any null value drops its field.
     */
    @FormUrlEncoded
    @POST("auth/create-new-user")
    Call<UserDetailResponse> saveProfileRecords(@Header("securityAuthToken") String securityAuthToken,@Field("randomNumber") String randomNumber,
                                                @Field("name") String name,
                                                @Field("mobileNumber") String mobileNumber,
                                                @Field("gender") String gender,
                                                @Field("dob") String dob,
                                                @Field("countryCode") String countryCode,
                                                @Field("gcmId") String gcmId,
                                                @Field("profilePic") String profilePic,
                                                @Field("thumbProfilePic") String thumbProfilePic,
                                                @Field("userReferralCode") String userReferralCode,
                                                @Field("timeZone") String timeZone,
                                                @Field("coverImageS3") String coverImageS3,
                                                @Field("coverImageS3Compress") String coverImageS3Compress,
                                                @Field("headline") String headline,
                                                @Field("jobProfile") String jobProfile,
                                                @Field("livesIn") String livesIn);




    /**
     * Posts to the v1-prefixed create route. Unlike saveProfileRecords it sends no mobileNumber,
     * and adds email, socialId, password and countryISO. The Java parameter isoCode is what fills
     * countryISO.
     */
    @FormUrlEncoded
    @POST("v1/auth/create-new-user")
    Call<UserDetailResponse> saveProfileRecordsV1(@Header("securityAuthToken") String token,
                                                  @Field("randomNumber") String randomNumber,
                                                  @Field("name") String name,
                                                  @Field("gender") String gender,
                                                  @Field("dob") String dob,
                                                  @Field("gcmId") String gcmId,
                                                  @Field("profilePic") String profilePic,
                                                  @Field("thumbProfilePic") String thumbProfilePic,
                                                  @Field("userReferralCode") String userReferralCode,
                                                  @Field("timeZone") String timeZone,
                                                  @Field("coverImageS3") String coverImageS3,
                                                  @Field("coverImageS3Compress") String coverImageS3Compress,
                                                  @Field("headline") String headline,
                                                  @Field("jobProfile") String jobProfile,
                                                  @Field("livesIn") String livesIn,
                                                  @Field("email") String email,
                                                  @Field("socialId") String socialId,
                                                  @Field("password") String password,
                                                  @Field("countryCode") String countryCode,
                                                  @Field("countryISO") String isoCode
    );


    /**
     * The picture key is sent exactly as ProfilePic, with a capital P, while the create-user
     * routes send profilePic; form keys go out as written.
     */
    @FormUrlEncoded
    @POST("api/completeUserProfile")
    Call<UserDetailResponse> loginCompleteProfile(@Field("name") String name,
                                                  @Field("email") String email,
                                                  @Field("gender") String gender,
                                                  @Field("dob") String dob,
                                                  @Field("jobProfile") String jobProfile,
                                                  @Field("livesIn") String livesIn,
                                                  @Field("ProfilePic") String ProfilePic,
                                                  @Field("thumbProfilePic") String thumbProfilePic,
                                                  @Field("userReferralCode") String userReferralCode,
                                                  @Field("timeZone") String timeZone);


    /**
     * The limit argument fills pageLimit; limit 20 and page 3 give pageLimit=20&pageNumber=3 after
     * msisdn.
     */
    @GET("api/getexpiredlistingbyuserId")
    Call<ResponseBody> getExpireListing(@Query("msisdn") String msisdn,
                                        @Query("pageLimit") int limit,
                                        @Query("pageNumber") int pageNumber);


    /**
     * Same query shape as getExpireListing, pointed at the route for the user's current listings.
     */
    @GET("api/getlistingbyuserId")
    Call<ResponseBody> getLisitngByUserid(@Query("msisdn") String msisdn,
                                          @Query("pageLimit") int limit,
                                          @Query("pageNumber") int pageNumber);


    /**
     * A form POST that pairs the msisdn with a listingid, returned raw.
     */
    @FormUrlEncoded
    @POST("api/addlistingview")
    Call<ResponseBody> getListingViewCounts(@Field("msisdn") String msisdn,
                                            @Field("listingid") String listingid);

 /**
  * Identifies the status by statusId alongside the msisdn; the reply is raw.
  */
 @FormUrlEncoded
    @POST("api/seeOtherStatus")
    Call<ResponseBody> seeOtherStatus(@Field("msisdn") String msisdn,
                                            @Field("statusId") String statusId);



    /**
     * The page number is sent under the key page, not pageNumber as in most other paged routes.
     */
    @FormUrlEncoded
    @POST("api/getComment")
    Call<ResponseBody> getComment(@Field("msisdn") String msisdn,
                                  @Field("wallpostid") String wallpostid,
                                  @Field("page") Integer pageNumber);

    /**
     * Shares api/addComment with sendCommentReply; a null pageId leaves that field out.
     */
    @FormUrlEncoded
    @POST("api/addComment")
    Call<ResponseBody> sendComment(@Field("msisdn") String msisdn,
                                   @Field("wallpostid") String wallpostid,
                                   @Field("comment") String comment,  @Field("pageId") String pageId);


    /**
     * Same route as sendComment, with replyTo and commentId added. Sending both marks the comment
     * as a reply, and null for either drops that key.
     */
    @FormUrlEncoded
    @POST("api/addComment")
    Call<ResponseBody> sendCommentReply(@Field("msisdn") String msisdn,
                                        @Field("wallpostid") String wallpostid,
                                        @Field("comment") String comment,
                                        @Field("replyTo") String replyTo,
                                        @Field("commentId") String commentId ,
                                        @Field("pageId") String pageId);
    /**
     * The Java parameter isDeleted fills the query key isDelete. As a primitive int it is always
     * present.
     */
    @GET("public/delete-reason-list")
    Call<DeleteAccountChoices> deleteAccountChoices( @Query("isDelete") int isDeleted);



    /**
     * The relative URL ends in "?" and carries no parameters, so the request has an empty query
     * string after a path resolved from the host root.
     */
    @GET("/public/generate-user-profile-qr-image?")
    Call<ReferUserQRCode> createProfileQR();

    /**
     * The referralCode query value is appended after the "?" that is already part of the relative
     * URL.
     */
    @GET("referral/get-user-referral-qr-image?")
    Call<ReferUserQRCode> createQR(@Query("referralCode") String referralCode);

    /**
     * Three form fields; the result is parsed as ErrorResponse, which this interface also uses as
     * a general status reply.
     */
    @FormUrlEncoded
    @POST("api/downloadVideo")
    Call<ErrorResponse> getClipDownloadUrl(@Field("msisdn") String msisdn,
                                           @Field("videoId") String videoId,
                                           @Field("type") String type);

    /**
     * type is a boxed Integer, so null sends the request with no type at all.
     */
    @GET("/v1/leaderboard/get-leaderboard-data")
    Call<CoinsLeaderHistoryModel> getCoinLeaderBoard(@Query("type") Integer type);


    /**
     * Same parameter and response shape as getCoinLeaderBoard, on the live-leaderboard route.
     */
    @GET("/liveleaderboard/get-live-leaderboard-data")
    Call<CoinsLeaderHistoryModel> getGoliveLeaderBoard(@Query("type") Integer type);


    /**
     * type is a primitive int and is always sent.
     */
    @GET("/coin/get-cheers-coins-list")
    Call<CoinsDataList> getCoinsList(@Query("type") int type);

    /**
     * The Java parameter transaction_type fills the query key type; (2, 1) gives
     * pageNumber=2&type=1.
     */
    @GET("/coin/get-coins-transaction-history")
    Call<TransactionHistoryModel> gettransactionHistory(@Query("pageNumber") Integer pageNumber,
                                                        @Query("type") Integer transaction_type);

    /**
     * The body map goes through the converter; the returned CoinsGeneratedOrderId carries whatever
     * the server reports for the created order.
     */
    @POST("/coin/generate-coin-payment-order")
    Call<CoinsGeneratedOrderId> coinsCreateOrderId(@Body HashMap<String,Object> body);

    /**
     * Same query shape as gettransactionHistory, on the purchase-history route.
     */
    @GET("/coin/get-purchase-coins-transaction-history")
    Call<PurchasesTransactionModel> getPurchaseHistory(@Query("pageNumber") Integer pageNumber,
                                                       @Query("type") Integer transaction_type);


    /**
     * A map body POSTed to /coin/withdraw-request, answered with a StatusResponse.
     */
    @POST("/coin/withdraw-request")
    Call<StatusResponse> requestFeedsCoins(@Body HashMap<String,Object> body);


    @GET("/coin/get-user-coins-info")
    Call<UserCoinModel> getUserCoinInfo();

    @HTTP(hasBody = true, method = "DELETE", path = "story/deleteStatus/")
    Call<ErrorResponse> deleteFeedStatus(@Body HashMap<String, Object> body);

    /**
     * Reads referral dashboard content with no parameters.
     */
    @GET("/coin/get-referral-content")
    Call<ReferalCoinsDashDetail> getreferalDash();

    /**
     * No leading slash, unlike the neighbouring /coin routes, so it resolves under the base URL
     * path.
     */
    @GET("referral/check-coin-redeem")
    Call<StatusResponse> checkCoinRedeem();


    /**
     * The Java parameter locatoin fills the query key location; null omits it.
     */
    @GET("/coin/get-coin-plan-offers-list")
    Call<CoinPlanModel> getCoinPlan(@Query("location") String locatoin);


    /**
     * A map body POSTed to the exchange route, answered with an ExchangeCoinModel.
     */
    @POST("/coin/exchange-gift-coins-to-cheer-coins")
    Call<ExchangeCoinModel> Exchangecoin(@Body HashMap<String, Object> body);

    /**
     * A POST with no body parameter; Retrofit sends it with an empty request body.
     */
    @POST("/coin/send-otp-transfer-coin")
    Call<SendOtpCoinResponse> sendOtpTransferCoin();

    /**
     * The OTP and any other inputs travel only inside the map body.
     */
    @POST("/coin/verify-otp-transfer-coin")
    Call<StatusResponse> verifyOtpCoins(@Body HashMap<String, Object> body);

    /**
     * Returns the same ExchangeCoinModel type as Exchangecoin, so both replies are read with one
     * model.
     */
    @POST("/coin/give-coins-to-user")
    Call<ExchangeCoinModel> sendCoinstoUser(@Body HashMap<String, Object> body);

    /**
     * pageNumber is boxed, so null requests the history with no page key.
     */
    @GET("/coin/get-coin-referral-history")
    Call<ReferHistoryModel> getCoinReferHistory(@Query("pageNumber") Integer pageNumber);


    /**
     * Reads retailer guidelines with no parameters.
     */
    @GET("agency/get-retailer-guidelines")
    Call<RetailerGuidlineModel> getretailorGuidelines();


    /**
     * A map body POSTed to /agency/agency-coin-order, parsed as OrderCoinModel.
     */
    @POST("/agency/agency-coin-order")
    public Call<OrderCoinModel> AgencyCoinOrder(@Body HashMap<String, Object> body);


    /**
     * Which notification to clear is named inside the map body.
     */
    @POST("feed/clear-particular-notification")
    Call<ErrorResponse> deleteNotification(@Body HashMap<String, Object> body);

    /**
     * A POST with no parameters, so Retrofit sends an empty body.
     */
    @POST("feed/clear-all-notification")
    Call<ErrorResponse> deleteNotificationAll();


    /**
     * The form overload: the msisdn string becomes one form field. Java picks this method or the
     * next by the argument's static type.
     */
    @FormUrlEncoded
    @POST("/notif/get-all-notifications")
    Call<NotificationListResponse> getFeedNotification(@Field("msisdn") String msisdn);

    /**
     * The JSON overload of the same route. Despite its parameter name, the whole map is the
     * request body, not one msisdn value.
     */
    @POST("/notif/get-all-notifications")
    Call<NotificationListResponse> getFeedNotification(@Body HashMap<String, Object> msisdn);

    /**
     * Reads the notification settings with no parameters.
     */
    @GET("notif/notification-setting")
    Call<MuteNotificationNewModel> getNotificationSetting();


    /**
     * The page number is passed as a String and sent as the pageNumber query value unchanged.
     */
    @RetryLimit
    @GET("v1/feed/get-feeds-listing")
    Call<LegacyFeedResponse> getAllWallPost(@Query("pageNumber") String page);

    // Kotlin suspend form: the continuation receives the call
    @RetryLimit
    @FormUrlEncoded
    @POST("api/getAllWallPost")
    Object getAllWallPostData(@Field("msisdn") String msisdn,
                              Continuation<? super Call<FeedResponse>> continuation);


    /**
     * The first of four methods bound to api/showUserProfile. This one sends the msisdn and
     * follow_msisdn keys and returns the raw body.
     */
    @FormUrlEncoded
    @POST("api/showUserProfile")
    Call<ResponseBody> getShowUserProfile(@Field("msisdn") String msisdn,
                                          @Field("follow_msisdn") String followMsisdn,
                                          @Field("pageNumber") Integer pageNumber,
                                          @Field("pageLimit") Integer pageLimit);


    /**
     * Same route, keyed by followedUserId instead of msisdn, and parsed into FeedResponse.
     */
    @FormUrlEncoded
    @POST("api/showUserProfile")
    Call<FeedResponse> getShowUserProfile2(@Field("followedUserId") String userId,
                                           @Field("pageNumber") Integer pageNumber,
                                           @Field("pageLimit") Integer pageLimit


    );

    /**
     * Sends the same three keys as getShowUserProfile2, as query values on a GET to a different
     * route.
     */
    @GET("user/show-user-profile")
    Call<FeedResponse> getShowUserProfile2New(@Query("followedUserId") String userId,
                                              @Query("pageNumber") Integer pageNumber,
                                              @Query("pageLimit") Integer pageLimit);





    /**
     * The map body selects the story; the reply is parsed as a list of viewers in
     * StatusViewListResponse.
     */
    @POST("story/status-view")
    Call<StatusViewListResponse> getStatusView(@Body HashMap<String, Object> body);


    /**
     * Despite the name, this posts to the story like/dislike route and returns a StatusResponse.
     */
    @POST("story/story-like-dislike")
    Call<StatusResponse> getStatusViewLive(@Body HashMap<String, Object> body);


    /**
     * The clip id goes out under the key video_id, with an underscore, which differs from the
     * videoId key used by the clip routes.
     */
    @FormUrlEncoded
    @POST("api/changeVideoLike")
    Call<ErrorResponse> updateClipLike(@Field("msisdn") String msisdn,
                                       @Field("video_id") String video_id,
                                       @Field("action") String action);


    /**
     * The comment and its clip are both named inside the map body.
     */
    @POST("clip/add-clip-comment")
    Call<ResponseBody> sendclipcomment(@Body HashMap<String, Object> body);

    /**
     * Each element of reshare_User becomes its own tagStory[] pair, and null elements are skipped.
     * An empty or null list sends only storyId.
     */
    @FormUrlEncoded
    @POST("story/add-story")
    Call<ErrorResponse> RepostStory(@Field("storyId") String storyId,
                                    @Field("tagStory[]") List<String> reshare_User);

    /**
     * A report about a feed post, sent as a map body; the reply is raw.
     */
    @POST("feed/report-post")
    Call<ResponseBody> sendWallPostReportNew(@Body HashMap<String, Object> body);

    /**
     * Same map-body report shape as sendWallPostReportNew, aimed at a page.
     */
    @POST("page/report")
    Call<ResponseBody> sendPageReportNew(@Body HashMap<String, Object> body);

    /**
     * A null name omits the query key, so the request carries no filter.
     */
    @GET("feed/get-all-activity")
    Call<ResponseBody> getActivites(@Query("name") String name);


    /**
     * Same shape as getActivites, on the feelings route.
     */
    @GET("feed/get-all-feeling")
    Call<ResponseBody> getFeelingData(@Query("name") String name);


    /**
     * A form POST, although it only reads data; null Integers drop their paging fields.
     */
    @FormUrlEncoded
    @POST("clip/get-clip-hashTag")
    Call<ResponseBody> getcliphashtag(@Field("hashTag") String hashTag,
                                      @Field("pageNumber") Integer pageNumber,
                                      @Field("pageLimit") Integer pageLimit);


    /**
     * Shares /notif/get-all-notifications with both getFeedNotification overloads. This one sends
     * hashTag and paging fields instead of msisdn, and returns the raw body.
     */
    @FormUrlEncoded
    @POST("/notif/get-all-notifications")
    Call<ResponseBody> getfeednottification(@Field("hashTag") String hashTag,
                                            @Field("pageNumber") Integer pageNumber,
                                            @Field("pageLimit") Integer pageLimit);


    /**
     * The token header is omitted when null. pageNumber fills limit and pageLimit fills offset, so
     * (token, 20, 40, "IN", "en") sends limit=20&offset=40&country=IN&locale=en.
     */
    @GET("/music-spotify/get-music-category")
    Call<ResponseBody> getCat(  @Header("token") String token,
                                @Query("limit") Integer pageNumber,
                                @Query("offset") Integer pageLimit, @Query("country") String country,
                                @Query("locale") String locale);

    /**
     * Carries no header or parameters; the reply is parsed as SpotifyTokenModel.
     */
    @GET("/music-spotify/get-music-token")
    Call<SpotifyTokenModel> getSpotifyToken();



    /**
     * Shares its route with spotifyTrack and sends the same query, but returns the raw body
     * instead of TrackModel.
     */
    @GET("/music-spotify/get-music-track-by-play-list-id")
    Call<ResponseBody> spotifyTrackPlaylist(  @Header("token") String token,
                                              @Query("playlistId") String playlistId,
                                              @Query("limit") Integer pageNumber,
                                              @Query("offset") Integer pageLimit, @Query("country") String country,
                                              @Query("locale") String locale);

    /**
     * Typed twin of spotifyTrackPlaylist, with the same limit and offset mapping as getCat.
     */
    @GET("/music-spotify/get-music-track-by-play-list-id")
    Call<TrackModel> spotifyTrack(  @Header("token") String token,
                                    @Query("playlistId") String playlistId,
                                    @Query("limit") Integer pageNumber,
                                    @Query("offset") Integer pageLimit, @Query("country") String country,
                                    @Query("locale") String locale);


    /**
     * Unlike getCat, limit and offset here take parameters of the same name. A null market or type
     * is left out.
     */
    @GET("/music-spotify/get-music-search")
    Call<SpotifySearchModel> spotifySearch(  @Header("token") String token,
                                             @Query("searchValue") String searchValue,
                                             @Query("type") String type,
                                             @Query("market") String market, @Query("limit") Integer limit,
                                             @Query("offset") Integer offset);

    /**
     * Same endpoint as getCat, but it sends no token header and is parsed as SpotifCategoryModel.
     * It has the same swapped-looking naming: pageNumber goes to limit.
     */
    @GET("/music-spotify/get-music-category")
    Call<SpotifCategoryModel> getSpotifyCategory(
                                        @Query("limit") Integer pageNumber,
                                        @Query("offset") Integer pageLimit, @Query("country") String country,
                                        @Query("locale") String locale);

    /**
     * A null country is omitted, which leaves the category playlists unfiltered by country in the
     * query.
     */
    @GET("/music-spotify/get-music-category-playlist")
    Call<SpotifyCategoryPlayListModel> spotifyCategorylist( @Header("token") String token,
                                                  @Query("category") String category,
                                                  @Query("limit") Integer limit,
                                                  @Query("offset") Integer offset, @Query("country") String country);
    /**
     * Sends only the token header and the two paging values.
     */
    @GET("/music-spotify/get-music-featured-playlist")
    Call<SpotifyCategoryPlayListModel> getFeatureList( @Header("token") String token,
                                                     @Query("limit") Integer limit,
                                                     @Query("offset") Integer offset);



    /**
     * Uses a leading slash, while getFeedVideos on the same v1/feed prefix does not; they differ
     * only when the base URL has a path.
     */
    @GET("/v1/feed/get-suggested-random-videos")
    Call<LegacyFeedResponse> getSuggestedVideos();

    /**
     * pageNumber is a primitive and always present. Null userId, pageId, mediaId or hashtag values
     * drop out, so a call with all of them null sends only pageNumber.
     */
    @GET("v1/feed/get-random-feed-videos")
    Call<LegacyFeedResponse> getFeedVideos(@Query("userId") String userId,
                                               @Query("pageId") String pageId,
                                               @Query("mediaId") String mediaId,
                                               @Query("pageNumber") int pageNumber,
                                               @Query("hashtag") String hashtag);

    /**
     * The list filters travel in the map body, and the result is parsed as AngelListModel.
     */
    @POST("/user/get-angel-list")
    Call<AngelListModel> getAngelList(@Body HashMap<String, Object> body);




    /**
     * Posts the follower msisdn, the target under followed_msisdn and a status string.
     */
    @FormUrlEncoded
    @POST("api/follow_users")
    Call<ErrorResponse> followUser(@Field("msisdn") String msisdn,
                                   @Field("followed_msisdn") String followedMsisdn,
                                   @Field("status") String status);



    /**
     * The new name travels in the map body.
     */
    @POST("user/update-pickzon-name")
    Call<StatusResponse> updatePickZonId(@Body HashMap<String, Object> body);

    /**
     * Each id becomes a seenFeeds[] pair. An empty list yields a form body with no pairs.
     */
    @FormUrlEncoded
    @POST("feed/update-seen-feeds")
    Call<StatusResponse> callfeedsSeen(@Field("seenFeeds[]") ArrayList<String> seenFeeds);



    /**
     * Integer elements are converted to text and the bracketed key is URL-encoded: [3, 7] becomes
     * eventId%5B%5D=3&eventId%5B%5D=7.
     */
    @FormUrlEncoded
    @POST("weekEvents/add-week-events")
    Call<StatusResponse> callGiftsForm(@Field("eventId[]") ArrayList<Integer> eventIds);


    /**
     * The relative path ends in a slash, which is kept in the request URL.
     */
    @GET("/user/get-user-block-list/")
    Call<MallBlockUserModel> getMallBlockUserList();

    /**
     * The id fills the {id} segment and is URL-encoded, so a "/" inside it becomes %2F. A null id
     * makes Retrofit throw IllegalArgumentException when the request is built.
     */
    @DELETE("/mall/delete-user-mall-chat/{id}")
    Call<BaseResponseNew> deletMallUser(@Path("id") String id);


    /**
     * Each chat id becomes a separate pcrId[] pair.
     */
    @FormUrlEncoded
    @POST("/mall/mall-chat-mark-as-read")
    Call<BaseResponseNew> mallReadALlChat(@Field("pcrId[]") List<String> pcrId);



    /**
     * Every element must be a fully formed MultipartBody.Part carrying its own name and filename.
     * An empty list leaves the multipart body with no parts, and OkHttp rejects that when the
     * request is built.
     */
    @Multipart
    @POST("feed/upload-media")
    Call<UploadChatFileResponse> updatefeedChatMedia(@Part List<MultipartBody.Part> product);

    /**
     * The Java parameter pickzonId fills a query key of the same name; null omits it.
     */
    @GET("user/get-user-info-by-pickzon-id")
    Call<GetUserinfoModel> getMsisdnId(@Query("pickzonId") String pickzonId);

    /**
     * Both path segments are required. A null pageId or pageNumber makes Retrofit throw when the
     * request is built, and page 2 gives /page/blocked-user-list/{pageId}/2.
     */
    @GET("/page/blocked-user-list/{pageId}/{pageNumber}")
    Call<FriendsResponse> Pageblockedlist(

            @Path("pageId") String pageId, @Path("pageNumber") Integer pageNumber
    );


    /**
     * Form fields keyword and pageNumber; a null pageNumber is dropped.
     */
    @FormUrlEncoded
    @POST("job/job-search")
    Call<SuggestedJobModel> getSearchJobs(@Field("keyword") String keyword,
                                          @Field("pageNumber") Integer pageNumber);

    /**
     * The page goes into the path, so it cannot be null.
     */
    @GET("job/get-suggested-jobs/{page}")
    Call<SuggestedJobModel> getSuggestedJobs(@Path("page") Integer page);


    /**
     * key chooses the action and is passed through unchanged; the reply uses the same
     * SuggestedJobModel type as the job listings.
     */
    @FormUrlEncoded
    @POST("job/save-unsave-job")
    Call<SuggestedJobModel> saveUnsaveJob(@Field("jobId") String jobId, @Field("key") String key);

    /**
     * The page is a path segment; page 1 gives job/posted-jobs/1.
     */
    @GET("job/posted-jobs/{page}")
    Call<PostedJobModel> getPostedJobs(@Path("page") Integer page);


    /**
     * Sends the job id and a free-text message, parsed as SuggestedJobModel.
     */
    @FormUrlEncoded
    @POST("job/report-job")
    Call<SuggestedJobModel> reportJob(@Field("jobId") String jobId, @Field("message") String message);


    /**
     * The Java parameter named message is sent under the form key key, not message.
     */
    @FormUrlEncoded
    @POST("job/fetch-job-applicants")
    Call<SuggestedJobModel> getJobApplicants(@Field("jobId") String jobId,
                                             @Field("key") String message, @Field("pageNumber") Integer pageNumber);


    /**
     * Reads the job list with no parameters.
     */
    @GET("user/get-all-job")
    Call<JobListResponse> getJobList();


    /**
     * The target feed is named in the map body; this route and feedDownloadClean share the
     * DownloadFeedModel reply type.
     */
    @POST("feed/download")
    Call<DownloadFeedModel> feedDownloadNew(@Body HashMap<String, Object> body);

    /**
     * The leading slash makes this resolve from the host root, while feedDownloadNew resolves
     * under the base URL path.
     */
    @POST("/feed/download-clean")
    Call<DownloadFeedModel> feedDownloadClean(@Body HashMap<String, Object> body);

    /**
     * The user/ OTP pair takes only the OTP or the email. The v1/auth pair below also sends
     * deviceId.
     */
    @FormUrlEncoded
    @POST("user/verify-email-otp")
    Call<ErrorResponse> verifyEmailOtp(@Field("otp") String otp);

    @FormUrlEncoded
    @POST("user/send-email-otp")
    Call<ErrorResponse> sendEmailOtp(@Field("email") String email);


    /**
     * Sends the address back alongside the OTP and deviceId, so the server can match it to the one
     * given to sendEmailOtpSignUp.
     */
    @FormUrlEncoded
    @POST("v1/auth/verify-email-otp")
    Call<ErrorResponse> verifyEmailOtpSignUp(@Field("otp") String otp,
                                             @Field("email") String email,
                                             @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("v1/auth/send-email-otp")
    Call<ErrorResponse> sendEmailOtpSignUp(@Field("email") String email, @Field("deviceId") String deviceId);


    /**
     * Reads the job-creation form data with no parameters.
     */
    @GET("job/get-job-form")
    Call<CreateJobFormData> getCreateJobFormData();

    /**
     * The body map is converted when the call runs, and the reply is a StatusResponse.
     */
    @POST("/user/warn-user-read")
    Call<StatusResponse> warnReading( @Body HashMap<String,Object> body);

    //  for create verify account request model
    @Multipart
    @POST("user/vip-verification-request")
    Call<ErrorResponse> saveVerifyData(@Part List<MultipartBody.Part> chatVideo,
                                       @Part("fullName") RequestBody fullName,
                                       @Part("dob") RequestBody dob,
                                       @Part("documentType") RequestBody documentType,
                                       @Part("profileCategory") RequestBody profileCategory,
                                       @Part("email") RequestBody email,
                                       @Part("socialProfile") RequestBody socialProfile,
                                       @Part("profileLink") RequestBody profileLink,
                                       @Part("fatherName") RequestBody fatherName
    );
    /**
     * The files go first as raw parts, then the named text parts, then one text part per PartMap
     * entry. A null key or value in the map makes Retrofit throw when the request is built.
     */
    @Multipart
    @POST("page/verification-request")
    Call<ErrorResponse> VerifyPage(@Part List<MultipartBody.Part> chatVideo,
                                       @Part("pageId") RequestBody pageId,
                                       @Part("pageName") RequestBody pageName,
                                       @Part("category") RequestBody category,
                                       @Part("emailId") RequestBody emailId,
                                       @Part("websiteLink") RequestBody websiteLink,
                                       @Part("companyType") RequestBody companyType,
                                       @Part("phone") RequestBody phone,
                                       @PartMap HashMap<String, RequestBody>hashMap
    );

    /**
     * Reads the profile categories used for verification, with no parameters.
     */
    @GET("user/get-profile-category")
    Call<VerifyProfileResponse> getUserVerifyData();

    /**
     * Annotation order does not matter to Retrofit; this is still a form-encoded POST of four
     * fields.
     */
    @POST("auth/match-QRImage")
    @FormUrlEncoded
    Call<ErrorResponse> webQRLogin(@Field("QRString") String QRString,
                                   @Field("userId") String userId,
                                   @Field("deviceId") String deviceId,
                                   @Field("deviceName") String deviceName);


    /**
     * A GET that passes device details as query values; null values are omitted.
     */
    @GET("auth/accept-term-condition")
    Call<PolicyModelResponse> acceptTerms(@Query("deviceId") String deviceId,
                                     @Query("OS") String OS,
                                     @Query("modelName") String modelName);



    /**
     * The page is a required path segment. keyword is optional: null sends user/block-user-list/1
     * with no query.
     */
    @GET("user/block-user-list/{page}")
    Call<ResponseBody> blockedUSers(@Path("page") Integer page,
                                    @Query("keyword") String keyword);

    /**
     * requestId and a key string, answered with a ReportModel.
     */
    @FormUrlEncoded
    @POST("user/accept-friend")
    Call<ReportModel> acceptRequest(@Field("requestId") String requestId,
                                    @Field("key") String key);

    /**
     * type is boxed, so null sends an empty form.
     */
    @FormUrlEncoded
    @POST("user/change-user-type")
    Call<ReportModel> changeAccountType(@Field("type") Integer type);

    /**
     * The request is identified by the msisdn plus followedUserId.
     */
    @FormUrlEncoded
    @POST("user/cancel-request")
    Call<CancelRequestResponse> cancelRequest(@Field("msisdn") String msisdn,
                                              @Field("followedUserId") String followedUserId);


    /**
     * A single-field form POST with the suggested user's id.
     */
    @FormUrlEncoded
    @POST("/user/remove-suggested-friend")
    Call<ErrorResponse> removeSuggestion(@Field("suggestedUserId") String suggestedUserId);


    /**
     * Reads contact categories with no parameters.
     */
    @GET("public/contactus-category")
    Call<CategoryResponse> getContactType();

    // group module start

    @GET("group/get-group-join-list")
    Call<GroupSuggestionModel> getGroupJoinListing(@Query("pageNumber") Integer pageNumber,
                                                    @Query("pageLimit") Integer pageLimit);


    /**
     * Reads the group categories with no parameters.
     */
    @GET("group/fetch-all-group-category")
    Call<GroupCategoryResponse> getGroupcategory();

    /**
     * The invite and the accept-or-reject choice both travel inside the map body.
     */
    @POST("group/group-invite-accept-reject")
    Call<ErrorResponse> groupInviteAcceptReject(@Body HashMap<String, Object> body);

    /**
     * Same map-body shape as groupInviteAcceptReject, on the page invitation route.
     */
    @POST("page/invite-accept-decline")
    Call<ErrorResponse> pageinviteAcceptDeclineNew(@Body HashMap<String, Object> body);


    /**
     * The Java parameters userID and status fill the form keys groupId and action.
     */
    @FormUrlEncoded
    @POST("group/suggestion-accept-reject")
    Call<ResponseBody> groupSuggestionAcceptReject(@Field("groupId") String userID,
                                                   @Field("action") String status
    );


    /**
     * Form POST overload of getgroupuserlist. The GET overload below reaches the same route with a
     * search term; Java tells them apart by parameter count.
     */
    @FormUrlEncoded
    @POST("group/get-group-join-user-list")
    Call<FriendsResponse> getgroupuserlist(@Field("groupId") String groupId, @Field("pageNumber") Integer pageNumber,
                                               @Field("pageLimit") Integer pageLimit);

    /**
     * Query-string overload. A null search leaves the search key out, so the list is unfiltered.
     */
    @GET("group/get-group-join-user-list")
    Call<FriendsResponse> getgroupuserlist(@Query("groupId") String groupId,
                                       @Query("search") String search,
                                           @Query("pageNumber") Integer pageNumber,
                                           @Query("pageLimit") Integer pageLimit);

    /**
     * The GET form of group/get-group-sub-admin-list; getgroupadminist reaches the same path by
     * POST.
     */
    @GET("group/get-group-sub-admin-list")
    Call<ResponseBody> getgroupSubdminist(@Query("groupId") String groupId);

    /**
     * POSTs the same groupId to the route that getgroupSubdminist reads by GET.
     */
    @FormUrlEncoded
    @POST("group/get-group-sub-admin-list")
    Call<ResponseBody> getgroupadminist(@Field("groupId") String groupId);


    /**
     * Each invitee becomes an invite[] pair; an empty list sends only groupId.
     */
    @FormUrlEncoded
    @POST("group/group-invite")
    Call<ErrorResponse> groupInvite(@Field("groupId") String groupId, @Field("invite[]") ArrayList<String> moderators);


    /**
     * Sends only the groupId; the reply is raw.
     */
    @FormUrlEncoded
    @POST("group/remove-group-from-joined-list")
    Call<ResponseBody> removeJoinedGroup(@Field("groupId") String groupId
    );

    /**
     * Both values are query parameters, and a null type is omitted.
     */
    @GET("group/get-group-invite-friend-list")
    Call<ResponseBody> getGroupInviteList(@Query("groupId") String groupId,
                                              @Query("type") String type);


    /**
     * The Java parameter status fills the form key action.
     */
    @FormUrlEncoded
    @POST("group/make-private-public")
    Call<ResponseBody> makeGroupPrivatePublic(@Field("groupId") String groupId
            , @Field("action") String status
    );


    /**
     * POST overload of getAllWallPostGroup; the other overload takes one int and reads a different
     * route by GET. The page here is a String under key page.
     */
    @FormUrlEncoded
    @POST("feed/get-group-feeds-listing")
    Call<FeedResponse> getAllWallPostGroup(@Field("groupId") String groupId,
                                                   @Field("pageLimit") Integer pageLimit,
                                                   @Field("page") String page);


    /**
     * Each id becomes a userId[] pair, sent alongside groupId and action.
     */
    @FormUrlEncoded
    @POST("group/make-group-admin")
    Call<ErrorResponse> makeGroupAdmin(@Field("groupId") String groupId
            , @Field("userId[]") ArrayList<String> userID
            , @Field("action") String action
    );


    /**
     * Boxed paging values, so nulls drop out of the query.
     */
    @GET("group/get-all-group-list")
    Call<GroupListResponse> getgrouplist(@Query("pageNumber") Integer pageNumber,
                                             @Query("pageLimit") Integer pageLimit);

    /**
     * Same paging shape as getgrouplist, on the suggested-groups route.
     */
    @GET("group/get-group-suggested-list")
    Call<GroupSuggestionModel> getgroupsuggestion(@Query("pageNumber") Integer pageNumber,
                                                   @Query("pageLimit") Integer pageLimit);

    /**
     * A null keyword sends the search with no key.
     */
    @GET("group/get-group-search-list")
    Call<GroupSearchModel> getgroupsearchlist(@Query("keyword") String keyword);

    /**
     * Same boxed paging pair as getgrouplist, on the invitations route.
     */
    @GET("group/get-group-invite-list")
    Call<GroupInviteListModel> getgroupinvitation(@Query("pageNumber") Integer pageNumber,
                                                      @Query("pageLimit") Integer pageLimit);


    /**
     * The parameter named type fills the {page} segment: ("g1", 2) gives
     * feed/get-group-feeds-listing/g1/2.
     */
    @GET("feed/get-group-feeds-listing/{groupid}/{page}")
    Call<PageWallResponse> getAllWallPostGroupNew(@Path("groupid")  String groupId,
                                                   @Path("page") Integer type);

    /**
     * The Java parameter pageId fills the query key groupId.
     */
    @GET("group/get-group-details")
    Call<GroupDetailsState> getgroupdetail(@Query("groupId") String pageId);

    /**
     * Both path values are Strings, so any text, including a page number, is placed into the path
     * after URL encoding.
     */
    @GET("group/get-group-photos/{id}/{page}")
    Call<LegacyFeedResponse> getAllGroupPhotos(@Path("id")String id, @Path("page")String page);



    /**
     * Parts are written in parameter order: the chatVideo parts, then the named text parts, then
     * the coverImage parts. The Java parameter state fills the location part, and a null
     * RequestBody is skipped.
     */
    @Multipart
    @POST("group/create-group")
    Call<ResponseBody> createGroupNew(@Part List<MultipartBody.Part> chatVideo,
                                          @Part("name") RequestBody name,
                                          @Part("groupId") RequestBody id,
                                          @Part("description") RequestBody description,
                                          @Part("category") RequestBody categoryId,
                                          @Part("location") RequestBody state,
                                          @Part("privacy") RequestBody privacy,
                                          @Part List<MultipartBody.Part> coverImage

    );


    /**
     * Same part layout as createGroupNew, posted to update-group. groupId names the group being
     * changed.
     */
    @Multipart
    @POST("group/update-group")
    Call<ResponseBody> updategroupNew(@Part List<MultipartBody.Part> chatVideo,
                                         @Part("name") RequestBody name,
                                         @Part("groupId") RequestBody groupId,
                                         @Part("description") RequestBody description,
                                         @Part("category") RequestBody categoryId,
                                         @Part("location") RequestBody state,
                                         @Part("privacy") RequestBody privacy,
                                         @Part List<MultipartBody.Part> coverImage

    );


    /**
     * Path overload of getAllWallPostGroup, on group/your-groups. It is parsed as FeedResponseV2,
     * unlike the form overload's FeedResponse.
     */
    @GET("group/your-groups/{page}")
    Call<FeedResponseV2> getAllWallPostGroup(@Path("page") int page);

    /**
     * The comment id is a path segment, so a null id throws when the request is built.
     */
    @DELETE("/feed/delete-feed-comment/{id}")
    Call<ResponseBody> deleteComment(@Path("id") String id);

    /**
     * Despite the name, this posts to page/page-following with the page id and paging fields.
     */
    @FormUrlEncoded
    @POST("page/page-following")
    Call<FriendsResponse> getlikelist(@Field("pageId") String pageId, @Field("pageNumber") Integer pageNumber,
                                     @Field("pageLimit") Integer pageLimit);

    /**
     * The page number is a primitive path value: 3 gives page/get-page-following-list/3.
     */
    @GET("page/get-page-following-list/{pageNumber}")
    Call<PageInfoListResponse> getfollowingcall(@Path("pageNumber") int pageNumber
    );

    /**
     * Reads page categories with no parameters.
     */
    @GET("page/fetch-all-page-category")
    Call<PageCategoryModel> getPageCategories();




    /**
     * Boxed paging values, so nulls drop out of the query.
     */
    @GET("group/get-group-request-list")
    Call<GroupRequestListModel> getGrouprequest(@Query("pageNumber") Integer pageNumber,
                                                    @Query("pageLimit") Integer pageLimit);



    /**
     * The search filters travel in the map body, and the reply is parsed as
     * PageStatusListResponse.
     */
    @POST("page/page-search-listing")
    Call<PageStatusListResponse> getsearchlist(@Body HashMap<String, Object> body);

    /**
     * One route serves both follow and unfollow, with the choice carried in the map body.
     */
    @POST("page/follow-page")
    Call<ErrorResponse> pageFollowUnfollow(@Body HashMap<String, Object> body);

    @POST("page/remove-page-suggestion")
    Call<ErrorResponse> removePageSuggestion(@Body HashMap<String, Object> body);

    @POST("page/page-invite-friend-list")
    Call<ResponseBody> getPageFriendList(@Body HashMap<String, Object> body);

    /**
     * The reply is parsed as ClipsApiModel even though the route lists pages.
     */
    @POST("page/get-page-listing")
    Call<ClipsApiModel> getpageList(@Body HashMap<String, Object> body);

    /**
     * Only pageNumber is sent, with no pageLimit; a null leaves the query empty.
     */
    @GET("page/get-page-invite-list")
    Call<PageSummaryListResponse> getinvitation(@Query("pageNumber") Integer pageNumber

    );




    /**
     * Boxed paging values on the page-suggestion route, parsed as PageFollowerListResponse.
     */
    @GET("page/get-page-suggested-list")
    Call<PageFollowerListResponse> getpagesuggestion(@Query("pageNumber") Integer pageNumber,
                                                        @Query("pageLimit") Integer pageLimit);

    /**
     * The page id is the only query value.
     */
    @GET("page/get-page-details")
    Call<PageDetailsResponse> getpagedetail(@Query("pageId") String pageId);

    /**
     * The chatVideo parts come first, then the named text parts, then the coverImage parts, then
     * one part per PartMap entry. No pageId is sent, unlike updatePageNew.
     */
    @Multipart
    @POST("page/create-page")
    Call<ResponseBody> creaatePageNew(@Part List<MultipartBody.Part> chatVideo,
                                        @Part("pageName") RequestBody pageName,
                                        @Part("description") RequestBody description,
                                        @Part("category") RequestBody categoryId,
                                        @Part("privacy") RequestBody privacy,
                                        @Part List<MultipartBody.Part> coverImage,
                                        @Part("emailId") RequestBody emailId,
                                        @Part("websiteLink") RequestBody websiteLink,
                                        @Part("companySize") RequestBody companySize,
                                        @Part("companyType") RequestBody companyType,
                                        @Part("phone") RequestBody phone,
                                        @Part("yearFounded") RequestBody yearFounded,
                                        @Part("title") RequestBody title,
                                        @PartMap HashMap<String, RequestBody> hashMap

    );

    /**
     * Same layout as creaatePageNew, plus a pageId text part after websiteLink that names the page
     * being updated.
     */
    @Multipart
    @POST("page/update-page")
    Call<ResponseBody> updatePageNew(@Part List<MultipartBody.Part> chatVideo,
                                        @Part("pageName") RequestBody pageName,
                                        @Part("description") RequestBody description,
                                        @Part("category") RequestBody categoryId,
                                        @Part("privacy") RequestBody privacy,
                                        @Part List<MultipartBody.Part> coverImage,
                                        @Part("emailId") RequestBody emailId,
                                        @Part("websiteLink") RequestBody websiteLink,
                                        @Part("pageId") RequestBody pageId,
                                        @Part("companySize") RequestBody companySize,
                                        @Part("companyType") RequestBody companyType,
                                        @Part("phone") RequestBody phone,
                                        @Part("yearFounded") RequestBody yearFounded,
                                        @Part("title") RequestBody title,
                                        @PartMap HashMap<String, RequestBody> hashMap


    );



    /**
     * The page id goes in the query; the sub-admin list comes back raw.
     */
    @GET("page/subadmin-listing")
    Call<ResponseBody> getpageadminist(@Query("pageId") String pageId );



    /**
     * Both id and page are String path values.
     */
    @GET("page/get-page-photos/{id}/{page}")
    Call<LegacyFeedResponse> getAllPagedPhotos(@Path("id") String id, @Path("page") String page);

    /**
     * The jobId fills the path; null throws when the request is built.
     */
    @GET("job/get-job-details/{jobId}")
    Call<JobDetailsModel> getJobDetails(@Path("jobId") String jobId);



    /**
     * The saved post is named in the map body; this route lives under feed/, while removeSavedPost
     * uses api/.
     */
    @POST("feed/remove-save-post")
    Call<ResponseBody> removeSavedPostNew(@Body HashMap<String, Object> body);


    /**
     * type is a primitive int and is always sent.
     */
    @GET("/search/get-banner")
    Call<SearchBannerModel> getSearchbanner( @Query("type") int type);

    /**
     * The hashtag and paging fields travel inside the map body.
     */
    @POST("feed/hashtag-feeds-listing")
    Call<LegacyFeedResponse> hastagfeedlisting(@Body HashMap<String,Object>body);

    /**
     * Shares api/GetReportList with getReportList, but sends a page query value instead of msisdn.
     */
    @GET("api/GetReportList")
    Call<ErrorResponse> getDiscoverTag(@Query("page") String page
    );

    /**
     * A single keyword form field; the reply is parsed as SellerMessage.
     */
    @FormUrlEncoded
    @POST("api/sellerSearchListing")
    Call<SellerMessage> sellerSearch(@Field("keyword") String keyword);

    /**
     * Shares block-unblock-user with unBlockSellerUser. Here key is an Integer, and the form
     * carries it as text, so 1 here and "1" there send the same pair.
     */
    @FormUrlEncoded
    @POST("user/block-unblock-user")
    Call<ErrorResponse> blockUnblockUser(@Field("blockuserId") String userId,
                                         @Field("key") Integer key);

    /**
     * String-key twin of blockUnblockUser, with the reply parsed as SellerMessage instead of
     * ErrorResponse.
     */
    @FormUrlEncoded
    @POST("user/block-unblock-user")
    Call<SellerMessage> unBlockSellerUser(@Field("blockuserId") String userId,
                                           @Field("key") String key);


    /**
     * A parameterless GET on a path that getSavedSongPlaylist also reaches by POST.
     */
    @GET("api/getAudio")
    Call<Object> getSavedSongs();

    @FormUrlEncoded
    @POST("api/getAudio")
    Call<Object> getSavedSongPlaylist(@Field("") JSONObject body);

    /**
     * deletSavesSongsPlaylist has the same route and field, so both build identical requests.
     */
    @FormUrlEncoded
    @POST("api/deleteAudio")
    Call<Object> deletSavesSongs(@Field("soundId") String soundId
    );


    @FormUrlEncoded
    @POST("api/deleteAudio")
    Call<Object> deletSavesSongsPlaylist(@Field("soundId") String soundId
    );

    /**
     * The id goes out under wallPostId; the two comma-led lines are ordinary parameters.
     */
    @FormUrlEncoded
    @POST("api/reportWallPost")
    Call<ResponseBody> sendWallPostReport(@Field("msisdn") String msisdn
            , @Field("wallPostId") String wallPostId
            , @Field("message") String message
    );


    /**
     * Sends the reported user's id under reportUserId and a free-text reason.
     */
    @FormUrlEncoded
    @POST("user/report-user-profile")
    Call<ResponseBody> sendWUserPostReport(@Field("reportUserId") String reportUserId,
                                           @Field("reason") String reason);

    /**
     * Sends the caller's msisdn and the target under blockmsisdn.
     */
    @FormUrlEncoded
    @POST("api/blockuser")
    Call<SellerMessage> blockSellerUser(@Field("msisdn") String msisdn
            , @Field("blockmsisdn") String blockmsisdn
    );

    /**
     * Five form fields; a null duration or offertype drops that key.
     */
    @FormUrlEncoded
    @POST("api/createProductOffer")
    Call<CreateOfferModel> creatOfferProduct(@Field("offername") String offername
            , @Field("listingId") String listingId
            , @Field("duration") String duration
            , @Field("offertype") String offertype
            , @Field("categoryId") String categoryId);

    /**
     * Reads the product offer types with no parameters.
     */
    @GET("api/getproductOfferType")
    Call<OfferResponse> getPrductOffers();


    /**
     * The Java parameter thumbUrl fills the form key coverImages, and images is one string rather
     * than a list.
     */
    @FormUrlEncoded
    @POST("api/updateUserpage")
    Call<ErrorResponse> updatepage(@Field("pageName") String pageName,
                                   @Field("pageId") String pageId,
                                   @Field("description") String description,
                                   @Field("category") String categoryId,
                                   @Field("images") String images,
                                   @Field("coverImages") String thumbUrl,
                                   @Field("emailId") String emailId,
                                   @Field("websiteLink") String websiteLink

    );

    /**
     * Same fields as updatepage minus pageId, posted to the create route.
     */
    @FormUrlEncoded
    @POST("api/CreateUserPage")
    Call<ErrorResponse> createpage(@Field("pageName") String pageName,
                                   @Field("description") String description,
                                   @Field("category") String categoryId,
                                   @Field("images") String images,
                                   @Field("coverImages") String thumbUrl,
                                   @Field("emailId") String emailId,
                                   @Field("websiteLink") String websiteLink

    );


    /**
     * Boxed paging values in a form POST; nulls are dropped.
     */
    @FormUrlEncoded
    @POST("api/getOfferlisting")
    Call<SellerOfferResponse> getOffersListing(@Field("userId") String userId,
                                               @Field("pageNumber") Integer pageNumber,
                                               @Field("pageLimit") Integer pageLimit);

    /**
     * Same three-field shape as getOffersListing, on the seller-followers route.
     */
    @FormUrlEncoded
    @POST("api/sellerFollowerListing")
    Call<FollowerResponse> getSellerFollowers(@Field("userId") String userId,
                                               @Field("pageNumber") Integer pageNumber,
                                               @Field("pageLimit") Integer pageLimit);

    /**
     * Same shape as getSellerFollowers, on the following route.
     */
    @FormUrlEncoded
    @POST("api/sellerFollowingListing")
    Call<FollowerResponse> getSellerFollowing(@Field("userId") String userId,
                                                 @Field("pageNumber") Integer pageNumber,
                                                 @Field("pageLimit") Integer pageLimit);






    /**
     * The Java parameter issold fills isSold; null omits it, so one call can request either filter
     * or neither.
     */
    @FormUrlEncoded
    @POST("api/getAvailableSoldlisting")
    Call<SellerWallPostResponse> getSellerProfilePost(@Field("userId") String userId,
                                                      @Field("isSold") Integer issold,
                                                      @Field("pageNumber") Integer pageNumber,
                                                      @Field("pageLimit") Integer pageLimit);


    /**
     * A userId plus boxed paging fields, parsed as ProductListModel.
     */
    @FormUrlEncoded
    @POST("api/getProductlisting")
    Call<ProductListModel> getProductListing(@Field("userId") String userId,
                                             @Field("pageNumber") Integer pageNumber,
                                             @Field("pageLimit") Integer pageLimit
    );

    /**
     * Shares v1/user/get-user-friends with getFeedFriendListNew; this one returns the raw body.
     */
    @FormUrlEncoded
    @POST("v1/user/get-user-friends")
    Call<ResponseBody> getFriendList( @Field("pageNumber")Integer pageNumber,
                                     @Field("pageLimit")Integer pageLimit,
                                     @Field("search")String search
    );


    /**
     * The page is a primitive int path value: ("u1", 2) gives v1/user/show-user-feeds/u1/2.
     */
    @GET("v1/user/show-user-feeds/{id}/{page}")
    Call<LegacyFeedResponse> getProfileFeeds(@Path("id") String id,
                                                        @Path("page") int page
    );

    /**
     * followedUserId plus boxed paging fields, parsed as ApiResponse.
     */
    @FormUrlEncoded
    @POST("api/getUserClip")
    Call<ApiResponse> getProfileUserClipNew(@Field("followedUserId") String followedUserId,
                                              @Field("pageNumber") Integer pageNumber,
                                              @Field("pageLimit") Integer pageLimit
    );


    /**
     * Same field shape as getProfileUserClipNew, parsed as ProfileTaggedUserModel.
     */
    @FormUrlEncoded
    @POST("api/getTagUserPost")
    Call<ProfileTaggedUserModel> getProfileTaggedUserNew(@Field("followedUserId") String followedUserId,
                                                            @Field("pageNumber") Integer pageNumber,
                                                            @Field("pageLimit") Integer pageLimit
    );

    /**
     * Query form of the tagged-post list. The Java parameter followedUserId fills userId, and both
     * paging ints are always sent.
     */
    @GET("v1/user/get-tag-user-post")
    Call<ProfileTaggedUserModel> getusertagpost(@Query("userId") String followedUserId,
                                          @Query("pageNumber") int pageNumber,
                                          @Query("pageLimit") int pageLimit
    );

    /**
     * Same query shape as getusertagpost, on the shared-post route.
     */
    @GET("v1/user/get-share-post")
    Call<ProfileGetSharedPostModelClass> getusersharepost(@Query("userId") String userId,
                                    @Query("pageNumber") int pageNumber,
                                    @Query("pageLimit") int pageLimit
    );

    /**
     * One route both adds and removes a wishlist entry, depending on the action string.
     */
    @FormUrlEncoded
    @POST("api/addwishlist")
    Call<ResponseBody> addToWishList(@Field("listingid") String listingid,
                                     @Field("msisdn") String msisdn,
                                     @Field("action") String action
    );

    /**
     * Same query layout as getExpireListing, on the wishlist route.
     */
    @GET("api/getuserwishlist")
    Call<ResponseBody> getUserWishList(@Query("msisdn") String msisdn,
                                       @Query("pageLimit") int limit,
                                       @Query("pageNumber") int pageNumber);


    /**
     * Same query layout again, on the sold-listing route.
     */
    @GET("api/getSoldlistingbyuserId")
    Call<ResponseBody> getSoldUserListing(@Query("msisdn") String msisdn,
                                          @Query("pageLimit") int limit,
                                          @Query("pageNumber") int pageNumber
    );

    /**
     * Sends the listingid and the caller's msisdn; the reply is raw.
     */
    @FormUrlEncoded
    @POST("api/UpdateSold")
    Call<ResponseBody> updateSoldItems(@Field("listingid") String listingid,
                                       @Field("msisdn") String msisdn
    );


    /**
     * Raw-body twin of getCategory on the same route.
     */
    @GET("api/getcategory")
    Call<ResponseBody> getMallCategroy();


    /**
     * Sends only the listingid; the reply is raw.
     */
    @FormUrlEncoded
    @POST("api/Deletelisting")
    Call<ResponseBody> deletUserMallListing(@Field("listingid") String listingid
    );


    /**
     * A single userId form field, parsed as SellerProfileModel.
     */
    @FormUrlEncoded
    @POST("api/getSellerProfile")
    Call<SellerProfileModel> getSellerProfile(@Field("userId") String userId);


    /**
     * The listing id and both paging ints are query values; the ints are always present.
     */
    @GET("api/getRelatedItem")
    Call<ResponseBody> getMallListDetailsRelatedByID(@Query("listingid") String listingid
            , @Query("pageNumber") int pageNumber
            , @Query("pageLimit") int pageLimit
    );

    /**
     * A single from field, parsed as ChatSummary.
     */
    @FormUrlEncoded
    @POST("api/getfeedchatlist")
    Call<ChatSummary> getChatList(@Field("from") String from);



    /**
     * Same String path pair as getAllPagedPhotos, on the videos route.
     */
    @GET("page/get-page-videos/{id}/{page}")
    Call<LegacyFeedResponse> getAllPagedVideos(@Path("id") String id, @Path("page") String page);

    /**
     * Reads the offer categories raw, with no parameters.
     */
    @GET("api/getProductOfferCategory")
    Call<ResponseBody> getMallOfferListing();


    /**
     * A null subcategoryid sends no query key.
     */
    @GET("api/getoptionbysubcategory")
    Call<ResponseBody> getOptionSubCategoryApiCall(@Query("subcategoryid") String subcategoryid);

    /**
     * The Java parameter subcategoryid actually fills the query key categoryid.
     */
    @GET("api/getsubcategory")
    Call<ResponseBody> getMallSubCategory(@Query("categoryid") String subcategoryid);

    /**
     * Resolves from the host root under /v1/story. The token field is sent under gcm_id with an
     * underscore.
     */
    @RetryLimit
    @FormUrlEncoded
    @POST("/v1/story/getAllStatus")
    Call<ResponseBody> getAllStatus(@Field("msisdn") String msisdn,
                                    @Field("appVersion") String appVersion,
                                    @Field("gcm_id") String gcm_id
    );

    /**
     * The Java parameter path fills {userId}, and pageNumber must be non-null because it is a path
     * value.
     */
    @GET("v1/user/get-user-videos/{userId}/{pageNumber}")
    Call<LegacyFeedResponse> getUserFeedsVideoNew(@Path("userId") String path,
                                                      @Path("pageNumber") Integer pageNumber
    );




    /**
     * The page to block is named in the map body; blockGroupbyId has the same shape for groups.
     */
    @POST("page/block")
    Call<ResponseBody> blockpagebyId(@Body HashMap<String, Object> body);
    @POST("group/block")
    Call<ResponseBody> blockGroupbyId(@Body HashMap<String, Object> body);


    /**
     * Same part list shape as updateUserProfile but to the upload route. An empty list leaves no
     * parts, and OkHttp rejects the body when the request is built.
     */
    @Multipart
    @POST("user/upload-profile-image")
    Call<CoverProfileResponse> uploadUserProfile(@Part List<MultipartBody.Part> partImage);


    /**
     * The caller builds each part, including its form name and file name, before passing it in.
     */
    @Multipart
    @POST("user/update-profile-image")
    Call<CoverProfileResponse> updateUserProfile(@Part List<MultipartBody.Part> partImage
    );

    /**
     * Same part-list shape, posted to the seller image route.
     */
    @Multipart
    @POST("api/sellerUpdateProfileImage")
    Call<CoverProfileResponse> updateSellerProfileImage(@Part List<MultipartBody.Part> partImage

    );


    /**
     * The id goes under savePostId; this is the api/ counterpart of removeSavedPostNew.
     */
    @FormUrlEncoded
    @POST("api/removeSavePost")
    Call<ResponseBody> removeSavedPost(@Field("msisdn") String msisdn
            , @Field("savePostId") String savePostId
    );

    /**
     * Despite the name, this posts to api/deleteWallPost with the id under wallPostId.
     */
    @FormUrlEncoded
    @POST("api/deleteWallPost")
    Call<ResponseBody> deleteSavePost(@Field("msisdn") String msisdn
            , @Field("wallPostId") String wallPostId
    );


    /**
     * The like or dislike choice and the feed id both travel in the map body.
     */
    @POST("feed/like-dislike-feed")
    Call<ResponseBody> getLikeDisLikeNew(@Body HashMap<String, Object> body);




    /**
     * The Java parameter otherMsisdn is sent as msisdn.
     */
    @FormUrlEncoded
    @POST("api/friendList")
    Call<FriendListResponse> getFeedFriendList(@Field("msisdn") String otherMsisdn);

    /**
     * The form version of feed/share-feed; sharePostInWall sends the same route a JSON map. Each
     * tag becomes a tag[] pair, and a null pageId or groupId is dropped.
     */
    @FormUrlEncoded
    @POST("feed/share-feed")
    Call<ErrorResponse> sharePostInWallNew(@Field("activities") String activities,
                                                    @Field("payload") String payload,
                                                    @Field("postType") String postType,
                                                    @Field("feedId") String feedId,
                                                    @Field("tag[]") List<String> tag,
                                                    @Field("feeling") String feeling,
                                           @Field("pageId") String pageId,
                                           @Field("groupId") String groupId


    );

    /**
     * JSON-body twin of sharePostInWallNew; the map's keys must match what the form version sends
     * as fields.
     */
    @POST("feed/share-feed")
    Call<ErrorResponse> sharePostInWall(@Body HashMap<String, Object> body);

    /**
     * followedUserId plus boxed paging fields, parsed as FeedResponse.
     */
    @FormUrlEncoded
    @POST("api/getAllLivePost")
    Call<FeedResponse> getGoLivePosts(@Field("followedUserId") String followedUserId,
                                       @Field("pageNumber") Integer pageNumber,
                                       @Field("pageLimit") Integer pageLimit);

    /**
     * The comment and the like choice are named inside the map body.
     */
    @POST("feed/like-dislike-feed-comment")
    Call<ResponseBody> commentlikeDislike(@Body HashMap<String, Object> body);

    /**
     * Each media URL, thumbnail URL and tag becomes its own url[], thumbUrl[] or tag[] pair. Null
     * or empty lists contribute nothing.
     */
    @FormUrlEncoded
    @POST("api/editWallPost")
    Call<ResponseBody> editFeedUpload(@Field("wallPostId") String wallPostId,
                                      @Field("thumbUrl[]") List<String> thumbUrl,
                                      @Field("url[]") List<String> url,
                                      @Field("payload") String payload,
                                      @Field("postType") String postType,
                                      @Field("commentType") String commentType,
                                      @Field("place") String place,
                                      @Field("latitude") String latitude,
                                      @Field("longitude") String longitude,
                                      @Field("tag[]") List<String> tag,
                                      @Field("feeling") String feeling,
                                      @Field("hashTag") String hashTag,
                                      @Field("activities") String activities
    );



    /**
     * A PUT multipart request. The four unnamed part lists are written in order: files, thumbUrl,
     * url, then tag, each between the named text parts around them. Each deletedFeed entry becomes
     * a part named by its key, and a null key or value throws when the request is built.
     */
    @Multipart
    @PUT("feed/update-feed")
    Call<ResponseBody> editFeedUploadNew(@Part List<MultipartBody.Part> files,
                                         @Part("feedId") RequestBody feedId,
                                         @Part List<MultipartBody.Part> thumbUrl,
                                         @Part List<MultipartBody.Part> url,
                                         @Part("payload") RequestBody payload,
                                         @Part("postType") RequestBody postType,
                                         @Part("commentType") RequestBody commentType,
                                         @Part("place") RequestBody place,
                                         @Part("latitude") RequestBody latitude,
                                         @Part("longitude") RequestBody longitude,
                                         @Part List<MultipartBody.Part> tag,
                                         @Part("feeling") RequestBody feeling,
                                         @Part("hashtag") RequestBody hashTag,
                                         @Part("activities") RequestBody activities,
                                         @PartMap HashMap<String, Integer> deletedFeed
    );

    /**
     * A GET with no parameters, answered with ErrorResponse.
     */
    @GET("api/clearLiveUser")
    Call<ErrorResponse> stopLive();

    /**
     * Five form fields; a null place or coordinate drops its key.
     */
    @FormUrlEncoded
    @POST("api/saveLiveVideo")
    Call<ResponseBody> saveGoLiveVideo(@Field("msisdn") String msisdn,
                                            @Field("key") String key,
                                            @Field("latitude") String latitude,
                                            @Field("longitude") String longitude,
                                            @Field("place") String place
    );

    /**
     * The form-based block; blockSaveNew sends a map body to feed/block-post instead.
     */
    @FormUrlEncoded
    @POST("api/blockPost")
    Call<ResponseBody> blockSave(@Field("msisdn") String msisdn,
                                 @Field("wallPostId") String wallPostId);

    /**
     * Map-body twin of blockSave on the feed route.
     */
    @POST("feed/block-post")
    Call<ResponseBody> blockSaveNew(@Body HashMap<String, Object> body);

    /**
     * Repeated "url[]", "thumbUrl[]" and "tag[]" keys, plus scalar fields. A null pageId or
     * groupId is left out.
     */
    @FormUrlEncoded
    @POST("api/wallPost")
    Call<ResponseBody> postFeedsS3UrlData(@Field("msisdn") String msisdn,
                                          @Field("url[]") List<String> url,
                                          @Field("thumbUrl[]") List<String> thumbUrl,
                                          @Field("payload") String payload,
                                          @Field("postType") String postType,
                                          @Field("place") String place,
                                          @Field("latitude") String latitude,
                                          @Field("longitude") String longitude,
                                          @Field("tag[]") List<String> tag,
                                          @Field("feeling") String feeling,
                                          @Field("activities") String activities,
                                          @Field("timeZone") String timeZone,
                                          @Field("hashTag") String hashTag,
                                          @Field("pageId") String pageId,
                                          @Field("groupId") String groupId
    );

    /**
     * One of three methods posting to feed/add-feed with the same part layout. Only the last text
     * part differs: isStory here, groupId and pageId in the next two. A null RequestBody there is
     * skipped.
     */
    @Multipart
    @POST("feed/add-feed")
    Call<ResponseBody> postFeedsS3UrlDataNew(@Part List<MultipartBody.Part> chatVideo,
                                             @Part("msisdn") RequestBody msisdn,
                                             @Part("commentType") RequestBody commentType,
                                             @Part("payload") RequestBody payload,
                                             @Part("postType") RequestBody postType,
                                             @Part("place") RequestBody landMark,
                                             @Part("latitude") RequestBody lati,
                                             @Part("longitude") RequestBody lng,
                                             @Part List<MultipartBody.Part> thumbImages,
                                             @Part("feeling") RequestBody feeling,
                                             @Part("activities") RequestBody activities,
                                             @Part("timeZone") RequestBody timeZone,
                                             @Part("hashtag") RequestBody hashTAG,
                                             @Part("isStory") RequestBody isStory
    );

    /**
     * Same as postFeedsS3UrlDataNew except that the final part is groupId, taken from groupid.
     */
    @Multipart
    @POST("feed/add-feed")
    Call<ResponseBody> postFeedsS3UrlDatagroupIdNew(@Part List<MultipartBody.Part> chatVideo,
                                             @Part("msisdn") RequestBody msisdn,
                                             @Part("commentType") RequestBody commentType,
                                             @Part("payload") RequestBody payload,
                                             @Part("postType") RequestBody postType,
                                             @Part("place") RequestBody landMark,
                                             @Part("latitude") RequestBody lati,
                                             @Part("longitude") RequestBody lng,
                                             @Part List<MultipartBody.Part> thumbImages,
                                             @Part("feeling") RequestBody feeling,
                                             @Part("activities") RequestBody activities,
                                             @Part("timeZone") RequestBody timeZone,
                                             @Part("hashtag") RequestBody hashTAG,
                                             @Part("groupId") RequestBody groupid
    );

    /**
     * Same layout again; the argument named groupid is sent as the pageId part.
     */
    @Multipart
    @POST("feed/add-feed")
    Call<ResponseBody> postFeedsS3UrlDatapageIdNew(@Part List<MultipartBody.Part> chatVideo,
                                                    @Part("msisdn") RequestBody msisdn,
                                                    @Part("commentType") RequestBody commentType,
                                                    @Part("payload") RequestBody payload,
                                                    @Part("postType") RequestBody postType,
                                                    @Part("place") RequestBody landMark,
                                                    @Part("latitude") RequestBody lati,
                                                    @Part("longitude") RequestBody lng,
                                                    @Part List<MultipartBody.Part> thumbImages,
                                                    @Part("feeling") RequestBody feeling,
                                                    @Part("activities") RequestBody activities,
                                                    @Part("timeZone") RequestBody timeZone,
                                                    @Part("hashtag") RequestBody hashTAG,
                                                    @Part("pageId") RequestBody groupid
    );


    /**
     * The Java parameter payload is sent as message.
     */
    @FormUrlEncoded
    @POST("api/uploadWallStatus")
    Call<ResponseBody> uploadWallStatus(@Field("msisdn") String msisdn,
                                        @Field("message") String payload
    );

    /**
     * Takes one single part first, then a list of parts, then named text parts in parameter order.
     * A null single part or RequestBody is skipped.
     */
    @Multipart
    @POST("story/uploadWallStatus")
    Call<ResponseBody> addStory(@Part MultipartBody.Part picture,
                                @Part("msisdn") RequestBody msisdn,
                                @Part List<MultipartBody.Part>picture2,
                                @Part("soundUrl") RequestBody soundUrl,
                                @Part("soundThumbUrl") RequestBody soundThumbUrl,
                                @Part("soundTitle") RequestBody soundTitle,
                                @Part("soundId") RequestBody soundId,
                                @Part("statusMessage") RequestBody statusMessage
    );

    /**
     * The feedId fills the path; null throws when the request is built.
     */
    @DELETE("feed/delete-feed/{feedId}")
    Call<ResponseBody> deleteSavePostNew(@Path("feedId") String feedId);

    /**
     * A null videoId sends the query with no key.
     */
    @GET("clip/get-clip-comment")
    Call<GalvoVioModel> getcommentlist(@Query("videoId") String videoId
    );


    /**
     * Sends both a tagsArray part and a tags part. The Java parameter description fills tags,
     * while the one named tags fills tagsArray.
     */
    @Multipart
    @POST("clip/upload-reel-video")
    Call<ResponseBody> postClipsToServer(@Part List<MultipartBody.Part> chatVideo,
                                             @Part("soundId") RequestBody soundId,
                                             @Part("isWallpost") RequestBody isWallpost,
                                             @Part("tagsArray") RequestBody tags,
                                             @Part("shareType") RequestBody shareType,
                                             @Part("msisdn") RequestBody msisdn,
                                             @Part("videoType") RequestBody videoType,
                                             @Part("downloadType") RequestBody downloadType,
                                             @Part("commentType") RequestBody commentType,
                                             @Part("tags") RequestBody description

    );



    /**
     * Both paging values are primitives and always sent.
     */
    @GET("api/suggestedFriendsList")
    Call<SuggestionResponse> getSuggestionList(@Query("pageNumber") int page,
                                               @Query("pageLimit") int pageLimit);

    /**
     * Adds a type filter, which is omitted when null.
     */
    @GET("user/suggested-friends-list")
    Call<SuggestionResponse> getSuggestionListNew(@Query("type") String type,
                                                  @Query("pageNumber") int page,
                                                  @Query("pageLimit") int pageLimit);

    /**
     * A form POST of two primitive paging fields.
     */
    @FormUrlEncoded
    @POST("suggestion/get-contact-friends-suggestion")
    Call<FriendSuggestionResponse> getSuggestionListNewContact(@Field("pageNumber") int page,
                                                               @Field("pageLimit") int pageLimit);


    /**
     * Same route as getDiscoverTag, sending msisdn instead of page.
     */
    @GET("api/GetReportList")
    Call<ErrorResponse> getReportList(@Query("msisdn") String msisdn
    );

    /**
     * Identifies the clip under videoid and the reason under reportid.
     */
    @FormUrlEncoded
    @POST("api/insertreport")
    Call<ErrorResponse> reportUser(@Field("msisdn") String msisdn
            , @Field("videoid") String videoid
            , @Field("reportid") String reportid
            , @Field("description") String description
    );

    /**
     * The clip id goes under video_id with an underscore.
     */
    @FormUrlEncoded
    @POST("api/blockvideo")
    Call<ErrorResponse> blockUserClip(@Field("msisdn") String msisdn
            , @Field("video_id") String video_id
    );

    /**
     * The Java parameter videoId fills the form key video_id.
     */
    @FormUrlEncoded
    @POST("api/clipSeen")
    Call<ErrorResponse> clipsSeen(@Field("video_id") String videoId
    );


    /**
     * The videoId fills the path; null throws when the request is built.
     */
    @DELETE("clip/delete-clip-video/{videoId}")
    Call<ErrorResponse> deleteVideoNew(@Path("videoId") String videoId);



    /**
     * The Java parameter path fills the query key userId.
     */
    @GET("clip/get-user-clip")
    Call<ApiResponse> getuserclip(@Query("userId") String path,
                                  @Query("pageNumber") int pageNumber,
                                  @Query("pageLimit") int pageLimit
    );

    /**
     * The comment id fills the path, so null throws when the request is built.
     */
    @DELETE("clip/delete-clip-comment/{id}")
    Call<ResponseBody> deleteclipComment(@Path("id") String commentId
    );



    /**
     * Sends only the userId; the reply is parsed as ErrorResponse.
     */
    @FormUrlEncoded
    @POST("api/deleteUserProfileImage")
    Call<ErrorResponse> deleteproImage(@Field("userId") String userId
    );

    /**
     * Same route and fields as gethasnewmainkey.
     */
    @FormUrlEncoded
    @POST("auth/hash-code")
    Call<PolicyModelResponse> getHCreates(@Field("deviceId") String deviceId
            , @Field("OS") String os
            , @Field("modelName") String modelName
            , @Field("manufacturerId") String manufacturerID
    );

    /**
     * The Java parameter manufacturerID fills manufacturerId; null values drop out of the form.
     */
    @FormUrlEncoded
    @POST("auth/hash-code")
    Call<PolicyModelResponse> gethasnewmainkey(@Field("deviceId") String deviceId
            , @Field("OS") String os
            , @Field("modelName") String modelName
            , @Field("manufacturerId") String manufacturerID
    );

    /**
     * Sends only the groupId; the reply is raw.
     */
    @FormUrlEncoded
    @POST("group/delete-group")
    Call<ResponseBody> deleteGroup(@Field("groupId") String groupId
    );

    /**
     * The page and the user to block both travel in the map body.
     */
    @POST("page/block-user")
    Call<ErrorResponse> blockPageuser(@Body HashMap<String, Object> body);

    // See all Mutual Friends
    @GET("/v1/user/get-mutual-friends")
    Call<ResponseBody> getmutualfriends(@Query("userId") String userId,
                                        @Query("pageNumber") int page,
                                        @Query("pageLimit") int limit,
                                        @Query("searchName") String searchName

    );

    /**
     * Four query values; the two ints are always sent, and a null searchName is left out.
     */
    @GET("v1/user/get-followers-details")
    Call<ResponseBody> getUserFollowers(@Query("userId") String userId,
                                        @Query("pageNumber") int page,
                                        @Query("pageLimit") int limit,
                                        @Query("searchName") String searchName

    );

    /**
     * Same query shape as getUserFollowers, on the followings route.
     */
    @GET("v1/user/get-followings-details")
    Call<ResponseBody> getUserFollowing(@Query("userId") String userId,
                                        @Query("pageNumber") int page,
                                        @Query("pageLimit") int limit,
                                        @Query("searchName") String searchName

    );

    /**
     * Resolves from the host root; a null userId sends no key.
     */
    @GET("/v1/user/get-user-information")
    Call<GetUserDataResponse> getUserInfo(@Query("userId") String userId
    );

    /**
     * page is a primitive and always sent.
     */
    @GET("v1/live/get-live-users")
    Call<GoliveUserModel> callLiveUser(@Query("pageNumber") int page);

    /**
     * The first of five methods bound to /v1/user/search. They differ in encoding and result type:
     * this form version is parsed as LegacyFeedResponse, and type selects what is searched.
     */
    @FormUrlEncoded
    @POST("/v1/user/search")
    Call<LegacyFeedResponse> searchHashtag(@Field("pageNumber") Integer pageNumber,
                                           @Field("pageLimit") Integer pageLimit,
                                           @Field("type") String type,
                                           @Field("keyword") String keyword);

    /**
     * Same form fields as searchHashtag, with the reply left to the converter as Object.
     */
    @FormUrlEncoded
    @POST("/v1/user/search")
    Call<Object> searchForAllList(@Field("pageNumber") Integer pageNumber,
                            @Field("pageLimit") Integer pageLimit,
                            @Field("type") String type,
                            @Field("keyword") String keyword);

    /**
     * Same form fields again, with the reply kept as a raw body.
     */
    @FormUrlEncoded
    @POST("/v1/user/search")
    Call<ResponseBody> SearchList(@Field("pageNumber") Integer pageNumber,
                                  @Field("pageLimit") Integer pageLimit,
                                  @Field("type") String type,
                                  @Field("keyword") String keyword);

    /**
     * JSON-body version of the search route, parsed as SearchUserModel.
     */
    @POST("/v1/user/search")
    Call<SearchUserModel> usersearch(@Body HashMap<String, Object> body);

    /**
     * Same JSON route as usersearch, parsed as SearchPageModel instead.
     */
    @POST("/v1/user/search")
    Call<SearchPageModel> pagesearch(@Body HashMap<String, Object> body);

    /**
     * The reply is left to the converter as Object.
     */
    @GET("/mall/get-mall-chat-report-list")
    Call<Object> getmallchatresportlist();

    /**
     * Reads chat hint suggestions with no parameters.
     */
    @GET("/mall/get-mall-chat-suggestions")
    Call<MallSuggestionsHint> getmallhintlist();



    /**
     * A GET with no parameters, parsed as HashtagSearchModel.
     */
    @GET("/search/get-hash-tag-videos")
    Call<HashtagSearchModel> SearchHastag();

    /**
     * Two form fields; a null pageNumber is dropped.
     */
    @FormUrlEncoded
    @POST("v1/user/search-media")
    Call<LegacyFeedResponse> searchMedia(@Field("pageNumber") Integer pageNumber,
                                         @Field("keyword") String keyword);


    /**
     * Reads the top creators with no parameters.
     */
    @GET("/search/get-top-creators")
    Call<TopCreaterModel> getTopCreater();

    /**
     * A single keyword field, parsed as SearchHistory.
     */
    @FormUrlEncoded
    @POST("user/search-suggestion")
    Call<SearchHistory> searchSuggestion(@Field("keyword") String keyword);

    /**
     * type and clearId are form fields; a null clearId sends only type.
     */
    @FormUrlEncoded
    @POST("user/clear-search-history")
    Call<ResponseBody> clearSearchHistroy(@Field("type") String type,@Field("clearId") String clearId);


    /**
     * Reads suggestions with no parameters from a route under the host root.
     */
    @GET("/suggestion/get-user-suggestion-list")
    Call<UserSuggestionModel> getuserSuggestion();

    /**
     * Names the feed and the tagged user by pickzonId.
     */
    @FormUrlEncoded
    @POST("/feed/remove-tag-user")
    Call<ErrorResponse> RemoveTagUser(@Field("feedId") String feedId,
                                      @Field("pickzonId") String pickzonId);

    /**
     * The online or offline state travels in the map body.
     */
    @POST("/user/change-user-online-offline-status")
    Call<StatusResponse> UserActivestatus(@Body HashMap<String, Object> body);

    /**
     * Shares feed/add-feed-comment with addFeedCommentToReply. A null pageId or groupId is dropped
     * from the form.
     */
    @FormUrlEncoded
    @POST("feed/add-feed-comment")
    Call<ResponseBody> addFeedComment(@Field("feedId") String feedId,
                                      @Field("pageId") String pageId,
                                      @Field("groupId") String groupId,
                                      @Field("comment") String comment);

    /**
     * Same route, with commentId and replyTo instead of the page and group fields.
     */
    @FormUrlEncoded
    @POST("feed/add-feed-comment")
    Call<ResponseBody> addFeedCommentToReply(@Field("feedId") String feedId,
                                             @Field("comment") String comment,
                                             @Field("commentId") String commentId,
                                             @Field("replyTo") String replyTo);

    /**
     * A typed body, so the field names come from ChangeCreatePassReq through the converter.
     */
    @POST("/v1/auth/change-password")
    Call<ErrorResponse> changeCreatePass(@Body ChangeCreatePassReq body);

    /**
     * Sends the candidate id as the keyword query value.
     */
    @GET("user/search-user-by-pickzon-id")
    Call<ErrorResponse> checkPickZonID(@Query("keyword") String keyword);

    /**
     * isPhoneNo is boxed, so null omits it while the six text fields still go out.
     */
    @FormUrlEncoded
    @POST("api/createSellerProfile")
    Call<SellerMessage> createSellerProfile(@Field("sellerName") String sellerName,
                                            @Field("sellerLocation") String sellerLocation,
                                            @Field("sellerPhoneNumber") String sellerPhoneNumber,
                                            @Field("sellerWebsite") String sellerWebsite,
                                            @Field("sellerCategoryId") String sellerCategoryId,
                                            @Field("sellerCategoryName") String sellerCategoryName,
                                            @Field("isPhoneNo") Integer isPhoneNo);

    /**
     * Sends only the offerId and reads a SellerOfferResponse.
     */
    @FormUrlEncoded
    @POST("api/offerDelete")
    Call<SellerOfferResponse> deletOffers(@Field("offerId") String offerId);

    @HTTP(hasBody = true, method = "DELETE", path = "user/delete-user-account")
    Call<ResponseBody> deleteAccount(@Body HashMap<String, Object> body);

    /**
     * The jobId fills the path; null throws when the request is built.
     */
    @DELETE("job/delete-job/{jobId}")
    Call<ResponseBody> deleteJob(@Path("jobId") String jobId);

    /**
     * Each id becomes a notificationId[] pair; an empty list sends an empty form.
     */
    @FormUrlEncoded
    @POST("/notif/clear-multiple-notification")
    Call<ErrorResponse> deleteMultipleNotification(@Field("notificationId[]") List<String> notificationIds);

    /**
     * One route both follows and unfollows, chosen by action.
     */
    @FormUrlEncoded
    @POST("api/sellerFollowUnfollow")
    Call<SellerMessage> followUnfollowSeller(@Field("sellerId") String sellerId,
                                             @Field("action") String action);

    /**
     * Carries the token header, which is skipped when null, and a JSON map body.
     */
    @POST("v1/auth/send-forget-otp")
    Call<ForgotOtpSendResponse> forgotUserPassword(@Header("securityAuthToken") String securityAuthToken,
                                                   @Body HashMap<String, Object> body);

    /**
     * Both path values are Strings: ("p1", "2") gives feed/get-page-feeds-listing/p1/2.
     */
    @GET("feed/get-page-feeds-listing/{id}/{page}")
    Call<LegacyFeedResponse> getAllWallPostPage(@Path("id") String id, @Path("page") String page);

    /**
     * The page size is sent under limitVal rather than pageLimit.
     */
    @FormUrlEncoded
    @POST("api/getAllPageWallPost")
    Call<FeedResponse> getAllWallPostPageOld(@Field("pageId") String pageId,
                                             @Field("limitVal") Integer limitVal,
                                             @Field("page") String page);

    /**
     * Resolves from the host root; the primitive page fills the path.
     */
    @GET("/v1/page/your-pages/{page}")
    Call<FeedResponseV2> getAllWallPostPages(@Path("page") int page);

    /**
     * Same String path pair as getAllGroupPhotos, on the videos route.
     */
    @GET("group/get-group-videos/{id}/{page}")
    Call<LegacyFeedResponse> getAllgroupVideos(@Path("id") String id, @Path("page") String page);

    /**
     * The final path segment is fixed at 2, while getSavedJob uses 1: page 3 here gives
     * job/my-jobs/3/2.
     */
    @GET("job/my-jobs/{page}/2")
    Call<JobsResponse> getAplliedJobs(@Path("page") Integer page);

    /**
     * The fourth method on api/showUserProfile; it sends the same keys as getShowUserProfile but
     * is parsed as ProfileListResponse.
     */
    @FormUrlEncoded
    @POST("api/showUserProfile")
    Call<ProfileListResponse> getBackServiceUserProfile(@Field("msisdn") String msisdn,
                                                            @Field("follow_msisdn") String followMsisdn,
                                                            @Field("pageNumber") Integer pageNumber,
                                                            @Field("pageLimit") Integer pageLimit);

    /**
     * The login details travel as a typed LoginRequestInfo body beside the header.
     */
    @POST("v1/auth/login")
    Call<ScLoginResponse> getCallMyLoginNew(@Header("securityAuthToken") String securityAuthToken,
                                            @Body LoginRequestInfo loginRequestInfo);

    /**
     * The comment to list likes for is named in the map body.
     */
    @POST("feed/get-all-feed-comment-like")
    Call<CommentLikeListResponse> getCommentLikes(@Body HashMap<String, Object> body);

    /**
     * Reads the country list with no parameters.
     */
    @GET("user/get-countries")
    Call<CountriesModel> getCountries();

    /**
     * The feed id and any paging travel in the map body; the reply is raw.
     */
    @POST("feed/get-all-feed-comment")
    Call<ResponseBody> getFeedComments(@Body HashMap<String, Object> body);

    /**
     * Typed twin of getFriendList on the same route and fields.
     */
    @FormUrlEncoded
    @POST("v1/user/get-user-friends")
    Call<FriendListResponse> getFeedFriendListNew(@Field("pageNumber") Integer pageNumber,
                                                  @Field("pageLimit") Integer pageLimit,
                                                  @Field("search") String search);

    /**
     * Shares feed/feed-like-users with getPostLikeList. Here the paging values are primitives and
     * the reply is untyped Object.
     */
    @GET("feed/feed-like-users")
    Call<Object> getFeedUserLikes(@Query("feedId") String feedId,
                                  @Query("pageNumber") int pageNumber,
                                  @Query("pageLimit") int pageLimit);

    /**
     * A null type or keyword is omitted; the reply is left to the converter as Object.
     */
    @GET("user/global-search-listing")
    Call<Object> getGlobalSearchList(@Query("pageNumber") Integer pageNumber,
                                     @Query("type") String type,
                                     @Query("keyword") String keyword);

    /**
     * Reads all tags as an untyped Object.
     */
    @GET("api/getAllTags")
    Call<Object> getHashTag();

    /**
     * A parameterless GET from the host root, read as Object.
     */
    @GET("/mall/get-mall-on-feed")
    Call<Object> getMallonFeeds();

    @FormUrlEncoded
    @POST("api/getOfferProductlisting")
    Call<ResponseBody> getOfferProductlisting(@Field("") JSONObject body);

    /**
     * Boxed twin of getFeedUserLikes: null paging values are omitted, and the reply is parsed as
     * LikeListResponse.
     */
    @GET("feed/feed-like-users")
    Call<LikeListResponse> getPostLikeList(@Query("feedId") String feedId,
                                           @Query("pageNumber") Integer pageNumber,
                                           @Query("pageLimit") Integer pageLimit);

    /**
     * Same route pattern as getAplliedJobs with the last segment fixed at 1.
     */
    @GET("job/my-jobs/{page}/1")
    Call<JobsResponse> getSavedJob(@Path("page") Integer page);

    /**
     * A third key set on api/showUserProfile: userId and followedUserId plus paging.
     */
    @FormUrlEncoded
    @POST("api/showUserProfile")
    Call<FeedResponse> getShowUserProfileById(@Field("userId") String userId,
                                              @Field("followedUserId") String followedUserId,
                                              @Field("pageNumber") Integer pageNumber,
                                              @Field("pageLimit") Integer pageLimit);

    /**
     * The feed id fills the path; null throws when the request is built.
     */
    @GET("feed/get-feed/{id}")
    Call<FeedListResponse> getSingleWallPost(@Path("id") String id);

    /**
     * The user id fills the path; the reply is parsed as UserInfoProfile.
     */
    @GET("user/show-user-info/{id}")
    Call<UserInfoProfile> getUserProfileInfo(@Path("id") String id);

    /**
     * Two query values; null ones are omitted.
     */
    @GET("/public/report-suggested-list")
    Call<UserChatReport> getUserReportList(@Query("userId") String userId,
                                           @Query("type") String type);

    /**
     * Reads the bank details with no parameters.
     */
    @GET("/user/bank-details")
    Call<UserBankAccInfo> getUserbankInfo();

    /**
     * type=1 is fixed in the relative URL, so every request sends that value.
     */
    @GET("/valentineLeaderboard/get-valentine-leaderboard?type=1")
    Call<GoLiveLeaderboardResponse> getValentineLEaderboard();

    /**
     * Boxed paging values; nulls are omitted.
     */
    @GET("/clip/fetch-clip-listing")
    Call<ApiResponse> getVideoClipsPagingNew(@Query("pageNumber") Integer pageNumber,
                                             @Query("pageLimit") Integer pageLimit);

    /**
     * Parsed as GroupCategoryResponse even though the route is a user-page category endpoint.
     */
    @GET("api/getUserPageCategory")
    Call<GroupCategoryResponse> getcategory();

    /**
     * A form POST to group/get-group-join-list, which getGroupJoinListing reads by GET with query
     * values.
     */
    @FormUrlEncoded
    @POST("group/get-group-join-list")
    Call<GroupSuggestionModel> getgroupfollowingcall(@Field("pageNumber") Integer pageNumber,
                                                     @Field("pageLimit") Integer pageLimit);

    /**
     * A single keyword field, parsed as HashTagModel.
     */
    @FormUrlEncoded
    @POST("user/search-hashTag")
    Call<HashTagModel> gethashtags(@Field("keyword") String keyword);

    /**
     * Reads the benefits list with no parameters.
     */
    @GET("/premium/premium-benefits")
    Call<PremiumkeyPointsModel> getpremiumBenefit();

    /**
     * Both paging values are primitives and always sent.
     */
    @GET("user/get-referral-history")
    Call<WalletResponse> getreferhistory(@Query("pageNumber") int pageNumber,
                                                   @Query("pageLimit") int pageLimit);

    /**
     * Reads the user settings, parsed as ClipsSettingResponse.
     */
    @GET("user/setting")
    Call<ClipsSettingResponse> getsettings();

    /**
     * Three form fields name the group, the requesting user and the action.
     */
    @FormUrlEncoded
    @POST("group/group-request-accept-reject")
    Call<ResponseBody> groupRequestAcceptReject(@Field("groupId") String groupId,
                                                @Field("userId") String userId,
                                                @Field("action") String action);

    int max();

    /**
     * Sends the address with the pageId it belongs to.
     */
    @FormUrlEncoded
    @POST("page/send-email-otp")
    Call<ErrorResponse> pagesendEmailOtp(@Field("email") String email,
                                         @Field("pageId") String pageId);

    /**
     * The OTP is checked against the pageId's address.
     */
    @FormUrlEncoded
    @POST("page/verify-email-otp")
    Call<ErrorResponse> pageverifyEmailOtp(@Field("otp") String otp,
                                           @Field("pageId") String pageId);

    /**
     * Same route as getCallOMob without otpHashcode. randomNumber is a primitive long here, so it
     * is always sent.
     */
    @FormUrlEncoded
    @POST("auth/send-mobile-otp")
    Call<PolicyModelResponse> passOTPtoGo(@Header("securityAuthToken") String securityAuthToken,
                                          @Field("countryCode") String countryCode,
                                          @Field("mobileNumber") String mobileNumber,
                                          @Field("randomNumber") long randomNumber);

    /**
     * The Java parameter videoUrl is sent as videourl.
     */
    @FormUrlEncoded
    @POST("api/uploadReelVideo")
    Call<ErrorResponse> postClipData(@Field("msisdn") String msisdn,
                                     @Field("description") String description,
                                     @Field("videourl") String videoUrl);

    /**
     * Multipart overload of postFeedsData carrying one prebuilt part; a null part is skipped.
     */
    @Multipart
    @POST("api/uploadMedia")
    Call<ErrorResponse> postFeedsData(@Part MultipartBody.Part file);

    /**
     * Form overload of the same route with a single key field; Java picks an overload by argument
     * type.
     */
    @FormUrlEncoded
    @POST("api/uploadMedia")
    Call<ErrorResponse> postFeedsData(@Field("key") String key);

    /**
     * Uses lower-case keys such as videotype and sound_id. isWallpost is boxed, so null omits it.
     */
    @FormUrlEncoded
    @POST("api/uploadReelEntry")
    Call<ErrorResponse> postS3ClipData(@Field("msisdn") String msisdn,
                                       @Field("description") String description,
                                       @Field("videourl") String videoUrl,
                                       @Field("sound_id") String soundId,
                                       @Field("s3VideoUrl") String s3VideoUrl,
                                       @Field("tags") String tags,
                                       @Field("videotype") String videoType,
                                       @Field("commenttype") String commentType,
                                       @Field("downloadtype") String downloadType,
                                       @Field("sharetype") String shareType,
                                       @Field("isWallpost") Integer isWallpost);

    /**
     * Sends only the listingid; the reply is raw.
     */
    @FormUrlEncoded
    @POST("api/Relistlisting")
    Call<ResponseBody> relistingApiCall(@Field("listingid") String listingid);

    /**
     * Resolves from the host root, with the redeem details in the map body.
     */
    @POST("/referral/request-redeem-coin")
    Call<StatusResponse> requestRedeemCoin(@Body HashMap<String, Object> body);

    /**
     * The post to save is named in the map body.
     */
    @POST("feed/save-feed-post")
    Call<ResponseBody> savePost(@Body HashMap<String, Object> body);

    /**
     * Sends only the msisdn; the reply is raw.
     */
    @FormUrlEncoded
    @POST("api/seeMyStatus")
    Call<ResponseBody> seeMyStatus(@Field("msisdn") String msisdn);

    /**
     * The warning details travel in the map body.
     */
    @POST("user/warn-user")
    Call<ResponseBody> sendAdminWarnReport(@Body HashMap<String, Object> body);

    /**
     * The group report travels in the map body; the reply is raw.
     */
    @POST("group/report")
    Call<ResponseBody> sendgroupreport(@Body HashMap<String, Object> body);

    /**
     * The OTP request details travel in the map body, and the reply is parsed as SendOTPModel.
     */
    @POST("v1/auth/send-otp")
    Call<SendOTPModel> sendverificationOTP(@Body HashMap<String, Object> body);

    /**
     * The file parts come first, then the five named text parts in parameter order.
     */
    @Multipart
    @POST("public/submit-contactus")
    Call<ErrorResponse> submitContactForm(@Part List<MultipartBody.Part> files,
                                          @Part("name") RequestBody name,
                                          @Part("email") RequestBody email,
                                          @Part("mobile") RequestBody mobile,
                                          @Part("issue") RequestBody issue,
                                          @Part("category") RequestBody category);

    /**
     * The new number and any proof travel in the map body, parsed as ChangeNumberModel.
     */
    @POST("user/update-mobile-number")
    Call<ChangeNumberModel> updateMobileNumber(@Body HashMap<String, Object> body);

    /**
     * Profile changes travel as a map body; only keys present in the map are sent.
     */
    @POST("user/update-user-profile")
    Call<ErrorResponse> updateProfile(@Body HashMap<String, Object> body);

    /**
     * Sends the token header and a single password form field.
     */
    @FormUrlEncoded
    @POST("v1/auth/create-new-password")
    Call<ErrorResponse> userresetpasswordupdate(@Header("securityAuthToken") String securityAuthToken,
                                                @Field("password") String password);

    /**
     * A JSON map body plus the token header, which is skipped when null.
     */
    @POST("v1/auth/verify-otp")
    Call<PolicyModelResponse> verifyAuthOTP(@Header("securityAuthToken") String securityAuthToken,
                                            @Body HashMap<String, Object> body);

    /**
     * Same header-plus-map shape as verifyAuthOTP, on the forget-OTP route, parsed as
     * VerifyOTPForgotModel.
     */
    @POST("v1/auth/verify-forget-otp")
    Call<VerifyOTPForgotModel> verifyMobileOtpForgot(@Header("securityAuthToken") String securityAuthToken,
                                                     @Body HashMap<String, Object> body);

}
