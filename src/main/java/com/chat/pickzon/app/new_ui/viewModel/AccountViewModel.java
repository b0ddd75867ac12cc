/*
 * Wraps the app's account, login, OTP, reporting, mall-chat and settings server requests for the
 * UI layer. Each request method creates a fresh MutableLiveData and builds an ApiService from one
 * of several client factories. It enqueues the Retrofit call with a callback object that receives
 * that LiveData, and returns the LiveData at once so the caller can observe it. Device identity
 * (Settings.Secure ANDROID_ID, Build.MANUFACTURER) is read anew on each call rather than stored.
 * Apart from that, the only state kept on the ViewModel is a NetworkChangeListener, which
 * getFilePath's callbacks notify, so it should be set before getFilePath is called. The class also
 * builds the account-menu item list from the session's country code.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.activity.result.OutlinedCalls;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.CategoryResponse;
import com.chat.pickzon.app.new_ui.model_class.DeleteAccountChoices;
import com.chat.pickzon.app.new_ui.model_class.DrawableItem;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.model_class.ForgotOtpSendResponse;
import com.chat.pickzon.app.new_ui.model_class.LoginRequestInfo;
import com.chat.pickzon.app.new_ui.model_class.OTPSendModel;
import com.chat.pickzon.app.new_ui.model_class.PolicyModelResponse;
import com.chat.pickzon.app.new_ui.model_class.ScLoginResponse;
import com.chat.pickzon.app.new_ui.model_class.SendOTPModel;
import com.chat.pickzon.app.new_ui.model_class.SendOTPPayload;
import com.chat.pickzon.app.new_ui.model_class.StatusResponse;
import com.chat.pickzon.app.new_ui.model_class.VerifyOTPForgotModel;
import com.chat.pickzon.app.new_ui.model_class.ClipsSettingResponse;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.controller.Model.Api_call.ApiClient;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.status.controller.interfaces.NetworkChangeListener;

import app.live.model.EventDataResponse;
import app.live.model.GoliveUserModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import api.ApiService;

import app.chat.model2.BaseResponseNew;
import app.chat.model2.MallBlockUserModel;
import app.chat.model2.MallSuggestionsHint;
import app.chat.model2.NormalFileStore;
import app.chat.model2.ReportProductSuccess;
import app.chat.model2.UploadChatFileResponse;
import app.chat.model2.UserChatReport;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import unnamed.UiHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * No request state is kept between calls. Each method owns its LiveData and service instance, so
 * several requests can be in flight at once without sharing results.
 */
public final class AccountViewModel extends ViewModel {

    //Server Notifier Instance
    private NetworkChangeListener myLoginKeyListener;
    /**
     * A null argument is ignored here, so this cannot clear a listener that is already set;
     * setMyLoginKeyListener is the way to store null. Only getFilePath's callbacks read the
     * listener.
     */
    public final void setListener(@org.jetbrains.annotations.Nullable NetworkChangeListener l) {
        try {
            if (l != null) {
                myLoginKeyListener = l;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The integer list goes to callGiftsForm as it is, and an empty list is still sent. The
     * LiveData is returned before the request finishes; VerifyDataCallback holds it and runs when
     * Retrofit completes the call.
     */
    public final MutableLiveData<StatusResponse> setFormGifts(@NotNull ArrayList<Integer> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        final MutableLiveData result = new MutableLiveData();
        // A new service proxy is created for every request, and nothing is cached on this
        // ViewModel.
        final ApiService apiService = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )");
        apiService.callGiftsForm(arrayList).enqueue(new VerifyDataCallback(result));
        return result;
    }

    /**
     * The request is keyed either by email or by a full phone number, and it is authorised with
     * the security token from a PolicyModelResponse, which is the type getNewHCreate delivers.
     */
    public final MutableLiveData<ForgotOtpSendResponse> forgotPassword(@NotNull String countrycode, @NotNull String mobile, @NotNull String hasKey, boolean isEmailLogin, @NotNull String emailentered, @NotNull PolicyModelResponse res) {
        Intrinsics.checkNotNullParameter(countrycode, "code");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(hasKey, "hasKey");
        Intrinsics.checkNotNullParameter(emailentered, "emailentered");
        Intrinsics.checkNotNullParameter(res, "res");
        final MutableLiveData result = new MutableLiveData();
        final ApiService apiService = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )");
        final int isemail;
        final String mobileNumber;
        // isEmailLogin chooses both the identifier sent and the isemail flag: 1 sends
        // emailentered, and 0 sends the built phone number.
        if (isEmailLogin) {
            isemail = 1;
            mobileNumber = emailentered;
        } else {
            isemail = 0;
            // The plus sign is always prepended, so countrycode must come without one. For
            // example, code 91 and mobile 12345 give +9112345, but passing +91 would produce
            // ++9112345.
            mobileNumber = "+" + countrycode + mobile;
        }
        // If getPayload() returns null, this line throws NullPointerException before any request
        // is queued.
        final String securityAuthToken = res.getPayload().getSecurityAuthToken();
        final ApiRequestUtils requestUtils = ApiRequestUtils.INSTANCE;
        // checkNotNullExpressionValue on the next line throws if the content resolver returns no
        // ANDROID_ID, so a device without one never reaches the request.
        String androidId = Settings.Secure.getString(CoreController.mcontext.getContentResolver(), "android_id");
        Intrinsics.checkNotNullExpressionValue(androidId, "getString(CoreController\u2026ttings.Secure.ANDROID_ID)");
        // userforgotpassword packs the identifier, email flag, hash key, device id and the fixed
        // platform string Android into the request body.
        apiService.forgotUserPassword(securityAuthToken, requestUtils.userforgotpassword(mobileNumber, isemail, hasKey, androidId, "Android")).enqueue(new DeleteCommentCallback(result));
        return result;
    }

    /**
     * This is the verification step after forgotPassword. The ForgotOtpSendResponse from that step
     * supplies the token and, for phone users, the uid.
     */
    public final MutableLiveData<VerifyOTPForgotModel> verifyEmailOtpForgot(@NotNull String countrycode, @NotNull String mobile, @NotNull String hasKey, boolean isEmailLogin, @NotNull String emailentered, @NotNull String otp, @Nullable ForgotOtpSendResponse res) {
        Intrinsics.checkNotNullParameter(countrycode, "code");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(hasKey, "hasKey");
        Intrinsics.checkNotNullParameter(emailentered, "emailentered");
        Intrinsics.checkNotNullParameter(otp, "otp");
        final MutableLiveData result = new MutableLiveData();
        final ApiService apiService = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )");
        final String mobileNumber;
        final int isEmail;
        String uid;
        // For email users the uid is sent as an empty string, and the identifier is the email
        // address itself.
        if (isEmailLogin) {
            mobileNumber = emailentered;
            uid = "";
            isEmail = 1;
        } else {
            mobileNumber = "+" + countrycode + mobile;
            // The phone branch needs res to read the uid, and it throws NullPointerException when
            // res is null.
            Intrinsics.checkNotNull(res);
            uid = res.getPayload().getUid();
            res.getPayload().getSecurityAuthToken();
            isEmail = 0;
        }
        // res is required on both branches despite being declared Nullable, because the auth token
        // is always read from it. An email caller passing null fails here.
        Intrinsics.checkNotNull(res);
        String securityAuthToken = res.getPayload().getSecurityAuthToken();
        final ApiRequestUtils requestUtils = ApiRequestUtils.INSTANCE;
        String androidId = Settings.Secure.getString(CoreController.mcontext.getContentResolver(), "android_id");
        Intrinsics.checkNotNullExpressionValue(androidId, "getString(CoreController\u2026ttings.Secure.ANDROID_ID)");
        // The manufacturer string is sent along with the ANDROID_ID as part of the device
        // description.
        final String manufacturer = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
        // userforgotpasswordVerify builds the body from the identifier, OTP, uid, email flag and
        // device fields, and the token travels as a separate argument.
        apiService.verifyMobileOtpForgot(securityAuthToken, requestUtils.userforgotpasswordVerify(mobileNumber, otp, uid, isEmail, androidId, "Android", manufacturer)).enqueue(new ClipsDetailErrorHandler(result));
        return result;
    }


    /**
     * Builds the account menu entries in display order. Each entry pairs a label with an icon and
     * a background drawable resolved from the given context.
     */
    public final List<DrawableItem> arrayListreturn(@NotNull Context activity) {
        Intrinsics.checkNotNullParameter(activity, "context");
        // There are 14 fixed entries, and their array order is the returned order. Several entries
        // share the same background drawable.
        final DrawableItem[] arr = new DrawableItem[]{
                new DrawableItem("Profile", R.drawable.ic_more_profile, activity.getResources().getDrawable(R.drawable.circle_red)),
                new DrawableItem("Business Profile", R.drawable.ic_user_name, activity.getResources().getDrawable(R.drawable.feed_noti_circle)),
                new DrawableItem("Verification Request", R.drawable.ic_more_privecy, activity.getResources().getDrawable(R.drawable.privacy_circle)),
                new DrawableItem("Mall Settings", R.drawable.ic_more_mall_setting, activity.getResources().getDrawable(R.drawable.circle_mall_sett)),
                new DrawableItem("PickZon Web Login", R.drawable.ic_web_profile, activity.getResources().getDrawable(R.drawable.privacy_circle)),
                new DrawableItem("24*7 Support", R.drawable.ic_more_support, activity.getResources().getDrawable(R.drawable.support_circle)),
                new DrawableItem("Feed Settings", R.drawable.icon_feed_white, activity.getResources().getDrawable(R.drawable.feed_noti_circle)),
                new DrawableItem("Notifications", R.drawable.ic_more_notification, activity.getResources().getDrawable(R.drawable.noti_circle)),
                new DrawableItem("Change Number", R.drawable.ic_change_number_icon, activity.getResources().getDrawable(R.drawable.circle_red)),
                new DrawableItem("Terms and Conditions", R.drawable.ic_more_term, activity.getResources().getDrawable(R.drawable.term_circle)),
                new DrawableItem("Privacy Policy", R.drawable.ic_more_privecy, activity.getResources().getDrawable(R.drawable.privacy_circle)),
                new DrawableItem("Share App", R.drawable.ic_baseline_share_24, activity.getResources().getDrawable(R.drawable.share_circle)),
                new DrawableItem("Contact Us", R.drawable.ic_more_support, activity.getResources().getDrawable(R.drawable.support_circle)),
                new DrawableItem("Logout", R.drawable.ic_more_logout, activity.getResources().getDrawable(R.drawable.logout_circle))};
        // Arrays.asList returns a fixed-size list, and calling add on it would throw
        // UnsupportedOperationException. Copying it into an ArrayList lets the optional item be
        // inserted below.
        final ArrayList<DrawableItem> arrayList = new ArrayList<>(Arrays.asList(arr));
        // The session country code is read on every call, so a change in the session shows on the
        // next menu build.
        final String country = SessionManager.getInstance(activity).getUserCountryCode();
        // Either stored form for India, the dialling code +91 or the letter code IN, enables the
        // extra entry. Any other value leaves the list at 14 items.
        if (country.equals("+91") || country.equals("IN")) {
                // Index 7 holds Notifications, so inserting there places Refer & Earn after Feed
                // Settings at 6. Notifications moves to 8 and Logout to 14, giving 15 items.
                arrayList.add(7, new DrawableItem("Refer & Earn", R.drawable.ic_refer_and_earn_wallet, activity.getResources().getDrawable(R.drawable.support_circle)));
        }

        return arrayList;
    }

    /**
     * Returns the Refer & Earn item on its own for screens that show it separately. The caller
     * must only call this when the session country is +91 or IN.
     */
    public final DrawableItem retunvali(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final String country = SessionManager.getInstance(context).getUserCountryCode();
        DrawableItem item = null;
        if (country.equals("+91") || country.equals("IN")) {
                 item = new DrawableItem("Refer & Earn", R.drawable.ic_refer_and_earn_wallet, context.getResources().getDrawable(R.drawable.support_circle));
        }
        // For any other country, item is still null and checkNotNull throws NullPointerException
        // instead of returning null.
        Intrinsics.checkNotNull(item);
        return item;
    }

    /**
     * The logout request carries only this device's ANDROID_ID. ClipsListCallback receives the
     * LiveData that later carries the ErrorResponse.
     */
    public final MutableLiveData<ErrorResponse> callNewLogout(@NotNull String phoneNumberOfCurrentUser) {
        Intrinsics.checkNotNullParameter(phoneNumberOfCurrentUser, "phoneNumberOfCurrentUser");
        String androidId = Settings.Secure.getString(CoreController.mcontext.getContentResolver(), "android_id");
        final MutableLiveData result = new MutableLiveData();
        final ApiService apiService = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        apiService.callLogout(androidId).enqueue(new ClipsListCallback(result));
        return result;
    }

    /**
     * ApiRequestUtils.statuslikelist combines the user id and the int type into one request object
     * for getStatusViewLive.
     */
    public final MutableLiveData<StatusResponse> callStatusLike(@NotNull String userid, int type) {
        Intrinsics.checkNotNullParameter(userid, "userid");
        final MutableLiveData result = new MutableLiveData();
        final ApiService apiService = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        apiService.getStatusViewLive(ApiRequestUtils.INSTANCE.statuslikelist(userid, type)).enqueue(new ClipsDetailCallback(result));
        return result;
    }


    /**
     * Logs in with the security token and random number held in the OTPSendModel, plus the
     * caller's device fields. Build.MANUFACTURER is sent as well as the caller-supplied manuf. The
     * context is handed to ClipsMessageCallback together with the LiveData. callVerifyNum sends
     * the same request and differs only in its callback class.
     */
    public final MutableLiveData<ScLoginResponse> appacitvesta(@NotNull Context context,
                                                               @NotNull OTPSendModel otpSendModel, @NotNull String manuf, @NotNull String os, @NotNull String version,
                                                               @NotNull String deviceid, @NotNull String phnNumber, @NotNull String cCode, @NotNull String pushToken, @NotNull String fcmId, @NotNull String OMesg, @NotNull String UUID) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(otpSendModel, "otpSendModel");
        Intrinsics.checkNotNullParameter(manuf, "manuf");
        Intrinsics.checkNotNullParameter(os, "os");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(deviceid, "deviceid");
        Intrinsics.checkNotNullParameter(phnNumber, "phnNumber");
        Intrinsics.checkNotNullParameter(cCode, "cCode");
        Intrinsics.checkNotNullParameter(pushToken, "pushToken");
        Intrinsics.checkNotNullParameter(fcmId, "fcmId");
        Intrinsics.checkNotNullParameter(OMesg, "OMesg");
        Intrinsics.checkNotNullParameter(UUID, "UUID");
        final MutableLiveData result = new MutableLiveData();
        final ApiService apiService = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        apiService.getCallMyLogin(otpSendModel.getSecurityAuthToken(), manuf, os, version, deviceid, phnNumber, cCode, Build.MANUFACTURER, OMesg, UUID, otpSendModel.getRandomNUmber()).enqueue(new ClipsMessageCallback(context, result));
        return result;
    }

    //get contact us call list
    @NotNull
    public final MutableLiveData<CategoryResponse> contactusQueryType() {
        // The request takes no arguments; VideoBlockCheckCallback holds the LiveData that later
        // carries the CategoryResponse list of query types.
        final MutableLiveData result = new MutableLiveData();
        final ApiService api = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )");
        api.getContactType().enqueue(new VideoBlockCheckCallback(result));
        return result;
    }
    //send the OTP for verification
    public final MutableLiveData<SendOTPModel> callToAPIOTPSEND(int otptype, @NotNull final String hashCode, @NotNull String ccode, @NotNull String phoneNumner, @NotNull final String email) {
        Intrinsics.checkNotNullParameter(hashCode, "hashCode");
        Intrinsics.checkNotNullParameter(ccode, "ccode");
        Intrinsics.checkNotNullParameter(phoneNumner, "phoneNumner");
        Intrinsics.checkNotNullParameter(email, "email");
        final MutableLiveData result = new MutableLiveData();
        final ApiService apiService = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        final String androidId = Settings.Secure.getString(CoreController.mcontext.getContentResolver(), "android_id");
        Intrinsics.checkNotNullExpressionValue(androidId, "getString(CoreController\u2026ttings.Secure.ANDROID_ID)");
        final String deviceName = AppUtils.getDeviceName();
        Intrinsics.checkNotNullExpressionValue(deviceName, "getDeviceName()");
        // The device name comes from AppUtils.getDeviceName, unlike the login methods, which read
        // Build.MANUFACTURER directly.
        apiService.sendverificationOTP(ApiRequestUtils.sendOTPonVerfied(phoneNumner, ccode, hashCode, otptype, androidId, "Android", deviceName, email)).enqueue(new ClipsCheckCallback(result));
        return result;
    }

    @NotNull
    public final MutableLiveData<ClipsSettingResponse> getsettings(@NotNull final String phoneNumberOfCurrentUser) {
        Intrinsics.checkNotNullParameter(phoneNumberOfCurrentUser, "phoneNumberOfCurrentUser");
        final MutableLiveData result = new MutableLiveData();
        final ApiService api = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        api.getsettings().enqueue(new ClipsQueryResponseCallback(result));
        return result;
    }

    @NotNull
    public final MutableLiveData<ResponseBody> getBlockedUser(int page, @NotNull final String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        final MutableLiveData result = new MutableLiveData();
        final ApiService apiService = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().\n \u2026intInterface::class.java)");
        apiService.blockedUSers(page, keyword).enqueue(new WallPostResponseCallback(result));
        return result;
    }

    @NotNull
    public final MutableLiveData<Object> getNewHCreateOnlhy() {
        return new MutableLiveData<>();
    }

    @NotNull
    public final MutableLiveData<PolicyModelResponse> getNewHCreate(@NotNull final String phoneNumberOfCurrentUser) {
        Intrinsics.checkNotNullParameter(phoneNumberOfCurrentUser, "phoneNumberOfCurrentUser");
        final MutableLiveData result = new MutableLiveData();
        final ApiService apiService = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        final String androidId = Settings.Secure.getString(CoreController.mcontext.getContentResolver(), "android_id");
        Intrinsics.checkNotNullExpressionValue(androidId, "getString(CoreController\u2026ttings.Secure.ANDROID_ID)");
        final String manufacturer = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
        apiService.getHCreates(androidId, "Android", manufacturer, ApiRequestUtils.returnPassKey()).enqueue(new ClipsResponseErrorReporter(result));
        return result;
    }

    @NotNull
    public final MutableLiveData<ResponseBody> deleteMyAccount(int typ, @NotNull final String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        final MutableLiveData result = new MutableLiveData();
        final ApiService api = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )");
        // Only 1 maps to permanent. Every other value, including 0, 2 or negatives, sends
        // temporary.
        final String acType = (typ == 1) ? "permanent" : "temporary";
        api.deleteAccount(ApiRequestUtils.INSTANCE.deleteUserAccount(reason, acType)).enqueue(new ClipsErrorLoggingCallback(result));
        return result;
    }

    /**
     * Requests an OTP for a mobile number. The request is authorised by the token in
     * policyResponse's payload, and it also sends the payload's random number as a long.
     */
    public final MutableLiveData<PolicyModelResponse> callToAPIMob(@NotNull String countryCode, @NotNull String mobileNumber, @NotNull PolicyModelResponse policyResponse, @NotNull String hashCode) {
        Intrinsics.checkNotNullParameter(countryCode, "code");
        Intrinsics.checkNotNullParameter(mobileNumber, "phone");
        Intrinsics.checkNotNullParameter(policyResponse, "response");
        Intrinsics.checkNotNullParameter(hashCode, "hashCode");
        final MutableLiveData result = new MutableLiveData();
        final ApiService apiService = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        String ccode = countryCode;
        // The country code is normalised to start with a plus, and the startsWith check is
        // case-sensitive. For example, 91 becomes +91, and +91 is left unchanged.
        if (!StringsKt.startsWith(countryCode, "+", false)) {
            ccode = "+" + ccode;
        }
        // Long.parseLong throws NumberFormatException if the payload's random number is empty or
        // not numeric, and the request is then never sent.
        apiService.getCallOMob(policyResponse.getPayload().getSecurityAuthToken(), ccode, mobileNumber, Long.parseLong(policyResponse.getPayload().getRandomNumber()), hashCode).enqueue(new ClipsErrorCheckCallback(result));
        return result;
    }

    /**
     * This sends the same getCallMyLogin request as appacitvesta. The only difference is that
     * ClipsMessageAltCallback handles the result, with the context passed along for it.
     */
    public final MutableLiveData<ScLoginResponse> callVerifyNum(@NotNull Context context, @NotNull OTPSendModel otpSendModel, @NotNull String manuf, @NotNull String os, @NotNull String version, @NotNull String deviceid, @NotNull String phnNumber, @NotNull String cCode, @NotNull String pushToken, @NotNull String fcmId, @NotNull String OMesg, @NotNull String UUID) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(otpSendModel, "otpSendModel");
        Intrinsics.checkNotNullParameter(manuf, "manuf");
        Intrinsics.checkNotNullParameter(os, "os");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(deviceid, "deviceid");
        Intrinsics.checkNotNullParameter(phnNumber, "phnNumber");
        Intrinsics.checkNotNullParameter(cCode, "cCode");
        Intrinsics.checkNotNullParameter(pushToken, "pushToken");
        Intrinsics.checkNotNullParameter(fcmId, "fcmId");
        Intrinsics.checkNotNullParameter(OMesg, "OMesg");
        Intrinsics.checkNotNullParameter(UUID, "UUID");
        final MutableLiveData result = new MutableLiveData();
        final ApiService apiService = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        apiService.getCallMyLogin(otpSendModel.getSecurityAuthToken(), manuf, os, version, deviceid, phnNumber, cCode, Build.MANUFACTURER, OMesg, UUID, otpSendModel.getRandomNUmber()).enqueue(new ClipsMessageAltCallback(context, result));
        return result;
    }

    //Wall Posr rporst
    public final MutableLiveData<ResponseBody> shareWallReport(@NotNull String wallpostid, @NotNull String reportMessage) {
        Intrinsics.checkNotNullParameter(wallpostid, "wallpostid");
        Intrinsics.checkNotNullParameter(reportMessage, "reportMessage");
        final MutableLiveData result = new MutableLiveData();
        final ApiService api = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )");
        // ApiRequestUtils.passReportPost packs the post id and message into one body. The raw
        // ResponseBody is delivered through ReportWallPostFallbackCallback.
        api.sendWallPostReportNew(ApiRequestUtils.passReportPost(wallpostid, reportMessage)).enqueue(new ReportWallPostFallbackCallback(result));
        return result;
    }

    //Wall Posr User Report rporst Profile
    public final MutableLiveData<ResponseBody> shareUserReport(@NotNull String userid, @NotNull String reason) {
        Intrinsics.checkNotNullParameter(userid, "userid");
        Intrinsics.checkNotNullParameter(reason, "reason");
        final MutableLiveData result = new MutableLiveData();
        final ApiService api = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )");
        api.sendWUserPostReport(userid, reason).enqueue(new ReportWallPostAltCallback(result));
        return result;
    }
    //Wall Posr rporst By Admin
    public final MutableLiveData<ResponseBody> shareAdminReport(@NotNull String userid, @NotNull String postId, @NotNull String reason) {
        Intrinsics.checkNotNullParameter(userid, "userid");
        Intrinsics.checkNotNullParameter(postId, "postId");
        Intrinsics.checkNotNullParameter(reason, "reason");
        final MutableLiveData result = new MutableLiveData();
        final ApiService api = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )");
        api.sendAdminWarnReport(ApiRequestUtils.passAdminWarnReportPost(userid, postId, reason)).enqueue(new ReportWallPostCallback(result));
        return result;
    }

    /**
     * Logs in with a password or a social account in a single request. loginType, socialid and
     * sToken travel alongside the password in one LoginRequestInfo, and the OTPSendModel's token
     * authorises the call.
     */
    public final MutableLiveData<ScLoginResponse> callloginUser(@NotNull Context context, @NotNull OTPSendModel otpSendModel, @NotNull String manuf, @NotNull String phnNumber, @NotNull String cCode, @NotNull String fcmId, @NotNull String UUID, @NotNull String password, int loginType, @NotNull String socialid, @NotNull String sToken) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(otpSendModel, "otpSendModel");
        Intrinsics.checkNotNullParameter(manuf, "manuf");
        Intrinsics.checkNotNullParameter(phnNumber, "phnNumber");
        Intrinsics.checkNotNullParameter(cCode, "cCode");
        Intrinsics.checkNotNullParameter(fcmId, "fcmId");
        Intrinsics.checkNotNullParameter(UUID, "UUID");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(socialid, "socialid");
        Intrinsics.checkNotNullParameter(sToken, "sToken");
        final MutableLiveData result = new MutableLiveData();
        final ApiService api = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        // The random number from the earlier OTP step is echoed back inside the request body, not
        // as a separate argument.
        final String randomnumber = otpSendModel.getRandomNUmber();
        final String deviceId = Settings.Secure.getString(CoreController.mcontext.getContentResolver(), "android_id");
        Intrinsics.checkNotNullExpressionValue(deviceId, "getString(CoreController\u2026ttings.Secure.ANDROID_ID)");
        // deviceName is the manufacturer string, while manuf is whatever the caller passed, so
        // both the caller's value and Build.MANUFACTURER are sent.
        final String deviceName = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(deviceName, "MANUFACTURER");
        // The Android release string, such as 13, is sent as the OS version.
        final String osVersion = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(osVersion, "RELEASE");
        // The field order in the LoginRequestInfo constructor must match its declaration, because
        // every field after loginType is a String and a swap would still compile.
        api.getCallMyLoginNew(otpSendModel.getSecurityAuthToken(), new LoginRequestInfo(randomnumber, loginType, phnNumber, password, deviceId, fcmId, "Android", manuf, deviceName, UUID, osVersion, socialid, sToken)).enqueue(new ClipsApiCheckCallback(result));
        return result;
    }


    /**
     * reason is an int selector sent as it is, and the server's DeleteAccountChoices list comes
     * back through ClipsResponseCallback2.
     */
    public final MutableLiveData<DeleteAccountChoices> deleteAccountChoices(int reason) {
        final MutableLiveData result = new MutableLiveData();
        final ApiService apiService = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        apiService.deleteAccountChoices(reason).enqueue(new ClipsResponseCallback2(result));
        return result;
    }

    /**
     * The status update is sent only when the session reports a logged-in user, and otherwise
     * nothing happens. It uses the plain client and LogOnlyCallback, and returns nothing, so
     * callers cannot observe the outcome.
     */
    public final void setuserstatus(int statusid) {
        if (SessionManager.getInstance(CoreController.mcontext).getlogin()) {
            AppLogger.d("getlogin ", "LoginYess");
            final MutableLiveData result = new MutableLiveData();
            final ApiService apiService = ApiClient.getClient().create(ApiService.class);
            Intrinsics.checkNotNullExpressionValue(apiService, "getClient().create(\n    \u2026intInterface::class.java)");
            apiService.UserActivestatus(ApiRequestUtils.INSTANCE.setuserstatusobj(statusid)).enqueue(new LogOnlyCallback());
        }
    }

    /**
     * userId and type are passed straight to getUserReportList, and ClipsSimpleCallback receives
     * the LiveData for the UserChatReport.
     */
    public final MutableLiveData<UserChatReport> geReportListFromServer(@NotNull String userId, @NotNull String type) {
        Intrinsics.checkNotNullParameter(userId, "userid");
        Intrinsics.checkNotNullParameter(type, "type");
        final MutableLiveData result = new MutableLiveData();
        final ApiService apiService = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        apiService.getUserReportList(userId, type).enqueue(new ClipsSimpleCallback(result));
        return result;
    }

    /**
     * The mall methods build their service from the socket client instead of the new-version
     * client used by most account calls.
     */
    public final MutableLiveData<MallBlockUserModel> callListBlockUser() {
        final MutableLiveData result = new MutableLiveData();
        final ApiService api = ApiClient.getClientNewSocket().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(api, "getClientNewSocket().cre\u2026intInterface::class.java)");
        api.getMallBlockUserList().enqueue(new ClipsResponseCallback(result));
        return result;
    }
    /**
     * The event list request takes no arguments, and ApiResponseErrorHandler receives the LiveData
     * for the EventDataResponse.
     */
    public final MutableLiveData<EventDataResponse> getEventList() {
        final MutableLiveData result = new MutableLiveData();
        final ApiService apiService = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        apiService.getEventListData().enqueue(new ApiResponseErrorHandler(result));
        return result;
    }

    /**
     * Fetches credentials from getRootUser, stores them through PickzonAppUtils and the local
     * database, and then signals the listener. The GotoApi flag is set to 1 while the request is
     * pending and reset to 0 on each callback path.
     */
    public final MutableLiveData<NormalFileStore> getFilePath() {
        PickzonAppUtils.INSTANCE.setGotoApi(1);
        final MutableLiveData mutableLiveData = new MutableLiveData();
        // PickzonAppUtils.getClient must return a client. checkNotNull throws on null before any
        // request is sent.
        final Retrofit client = PickzonAppUtils.INSTANCE.getClient();
        Intrinsics.checkNotNull(client);
        final ApiService apiService = client.create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(apiService, "Global.getClient()!!.cre\u2026intInterface::class.java)");
        apiService.getRootUser().enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                PickzonAppUtils.INSTANCE.setGotoApi(0);
                if (AccountViewModel.this.getMyLoginKeyListener() != null) {
                    final NetworkChangeListener myLoginKeyListener = AccountViewModel.this.getMyLoginKeyListener();
                    Intrinsics.checkNotNull(myLoginKeyListener);
                    myLoginKeyListener.networkAvailable(true);
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // The body can be null, for example on a non-2xx response. The getStatus call
                // below then throws NullPointerException, which the catch block handles by still
                // notifying the listener.
                final NormalFileStore body = (NormalFileStore) response.body();
                PickzonAppUtils.INSTANCE.setGotoApi(0);
                try {
                    // When the status is anything other than 1, the flag is reset but the listener
                    // is not called and nothing is stored.
                    if (body.getStatus() == 1) {
                        // SQLCipher needs its native libraries loaded before any encrypted
                        // database is opened, so this must run before insertintoDB below.
                        SQLiteDatabase.loadLibs(CoreController.mcontext);
                        // The user name and password from the payload are kept in PickzonAppUtils
                        // and are also written to the database two steps later.
                        PickzonAppUtils.INSTANCE.setFromKey(body.getPayload().getUserName());
                        PickzonAppUtils.INSTANCE.setToKey(body.getPayload().getPassword());
                        // An empty or null token leaves the stored security token unchanged.
                        // Otherwise newlines are removed before saving, so ab followed by a
                        // newline and cd is stored as abcd.
                        if (!TextUtils.isEmpty(body.getPayload().getAuthToken())) {
                            final String authToken = body.getPayload().getAuthToken();
                            SessionManager.getInstance(CoreController.mcontext).setUserSecurityToken(authToken != null ? StringsKt.replace(authToken, "\n", "", false) : null);
                        }
                        PickzonAppUtils.insertintoDB(body.getPayload().getUserName(), body.getPayload().getPassword());
                        if (AccountViewModel.this.getMyLoginKeyListener() != null) {
                            final NetworkChangeListener myLoginKeyListener = AccountViewModel.this.getMyLoginKeyListener();
                            Intrinsics.checkNotNull(myLoginKeyListener);
                            myLoginKeyListener.networkAvailable(true);
                        }

                    }
                }catch (Exception ex) {
                    // Any exception in the success path still resets the flag and notifies the
                    // listener, so a waiting screen is not left blocked.
                    PickzonAppUtils.INSTANCE.setGotoApi(0);
                    ex.printStackTrace();
                    if (AccountViewModel.this.getMyLoginKeyListener() != null) {
                        final NetworkChangeListener myLoginKeyListener = AccountViewModel.this.getMyLoginKeyListener();
                        Intrinsics.checkNotNull(myLoginKeyListener);
                        myLoginKeyListener.networkAvailable(true);
                    }
                }
            }
        });
        return mutableLiveData;
    }

    /**
     * The mall hint list request takes no arguments, and ClipsBlockGroupCallback receives the
     * LiveData for the MallSuggestionsHint.
     */
    public final MutableLiveData<MallSuggestionsHint> mallhinType() {
        final MutableLiveData result = new MutableLiveData();
        final ApiService api = ApiClient.getClientNewSocket().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(api, "getClientNewSocket().cre\u2026ace::class.java\n        )");
        api.getmallhintlist().enqueue(new ClipsBlockGroupCallback(result));
        return result;
    }

    /**
     * buyerid is the only argument to deletMallUser, and ClipsBlockLoggingCallback receives the
     * LiveData for the BaseResponseNew.
     */
    public final MutableLiveData<BaseResponseNew> mallChatListUserDelete(@NotNull String buyerid) {
        Intrinsics.checkNotNullParameter(buyerid, "userid");
        final MutableLiveData result = new MutableLiveData();
        final ApiService api = ApiClient.getClientNewSocket().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(api, "getClientNewSocket().cre\u2026ace::class.java\n        )");
        api.deletMallUser(buyerid).enqueue(new ClipsBlockLoggingCallback(result));
        return result;
    }

    /**
     * The result is typed as Object, so observers must cast whatever ObjectResponseCallback posts.
     */
    public final MutableLiveData<Object> getmallResportList(@NotNull String buyerid) {
        Intrinsics.checkNotNullParameter(buyerid, "userid");
        final MutableLiveData result = new MutableLiveData();
        final ApiService api = ApiClient.getClientNewSocket().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(api, "getClientNewSocket().cre\u2026intInterface::class.java)");
        api.getmallchatresportlist().enqueue(new ObjectResponseCallback(result));
        return result;
    }

    /**
     * The argument order is token first, then the new password, which is the reverse of this
     * method's own parameters.
     */
    public final MutableLiveData<ErrorResponse> resetPassword(@NotNull String newPassword, @NotNull String tokenId) {
        Intrinsics.checkNotNullParameter(newPassword, "password");
        Intrinsics.checkNotNullParameter(tokenId, "authToken");
        final MutableLiveData result = new MutableLiveData();
        final ApiService api = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )");
        api.userresetpasswordupdate(tokenId,newPassword).enqueue(new ClipsActionErrorCallback(result));
        return result;
    }

    /**
     * The list of ids is sent as it is to mark chats read, and an empty list is still sent.
     */
    public final MutableLiveData<BaseResponseNew> mallMarkChatRead(@NotNull ArrayList<String> prcList) {
        Intrinsics.checkNotNullParameter(prcList, "prcList");
        final MutableLiveData result = new MutableLiveData();
        final ApiService api = ApiClient.getClientNewSocket().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(api, "getClientNewSocket().cre\u2026ace::class.java\n        )");
        api.mallReadALlChat(prcList).enqueue(new ClipsBlockStatusCallback(result));
        return result;
    }

    /**
     * Product id, report id and description are sent as three separate arguments, and
     * ClipsCountCallback receives the LiveData.
     */
    public final MutableLiveData<ReportProductSuccess> saveReportByProduct(@NotNull String productId, @NotNull String reportId, @NotNull String description) {
        Intrinsics.checkNotNullParameter(productId, "proid");
        Intrinsics.checkNotNullParameter(reportId, "reportid");
        Intrinsics.checkNotNullParameter(description, "desc");
        final MutableLiveData result = new MutableLiveData();
        final ApiService api = ApiClient.getClientNewSocket().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(api, "getClientNewSocket().cre\u2026intInterface::class.java)");
        api.saveproreport(productId, reportId, description).enqueue(new ClipsCountCallback(result));
        return result;
    }

    /**
     * The multipart parts are built by the caller and sent unchanged. An empty list still makes a
     * request.
     */
    public final MutableLiveData<UploadChatFileResponse> saveImageInstant(@NotNull ArrayList<MultipartBody.Part> selected_photos) {
        Intrinsics.checkNotNullParameter(selected_photos, "parts");
        final MutableLiveData result = new MutableLiveData();
        final ApiService api = ApiClient.getClientNewSocket().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(api, "getClientNewSocket().cre\u2026ace::class.java\n        )");
        api.updatefeedChatMedia(selected_photos).enqueue(new SaveVerifyDataCallback(result));
        return result;
    }

    /**
     * Delegates to PickzonAppUtils.callinitSocket with true. Nothing is returned, and no LiveData
     * is involved.
     */
    public final void InitSocket() {
        PickzonAppUtils.callinitSocket(true);
    }

    /**
     * The service is built for the caller's baseLink, so this request goes to whichever server
     * that link names, not the default client.
     */
    public final MutableLiveData<ErrorResponse> webloginapi(@NotNull String qrValue, @NotNull String userid, @NotNull String deviceId, @NotNull String baseLink) {
        Intrinsics.checkNotNullParameter(qrValue, "QRvalue");
        Intrinsics.checkNotNullParameter(userid, "userid");
        Intrinsics.checkNotNullParameter(deviceId, "deviceid");
        Intrinsics.checkNotNullParameter(baseLink, "baseLink");
        final MutableLiveData result = new MutableLiveData();
        final ApiService api = ApiClient.getClient(baseLink).create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(api, "getClient(baseLink).crea\u2026ace::class.java\n        )");
        // The QR value, user id, device id and fixed platform Android are sent together to link
        // the web session.
        api.webQRLogin(qrValue, userid, deviceId, "Android").enqueue(new ClipsBlockErrorLogCallback(result));
        return result;
    }

    /**
     * page is passed straight to callLiveUser, and ClipsFetchCallback receives the LiveData for
     * the GoliveUserModel.
     */
    public final MutableLiveData<GoliveUserModel> callLiveUserList(int page) {
        final MutableLiveData result = new MutableLiveData();
        final ApiService apiService = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        apiService.callLiveUser(page).enqueue(new ClipsFetchCallback(result));
        return result;
    }

    /**
     * The list of feed ids is sent as it is to mark them seen, and ApiCallback receives the
     * LiveData.
     */
    public final MutableLiveData<StatusResponse> setSeenFeeds(@NotNull ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        final MutableLiveData result = new MutableLiveData();
        final ApiService apiService = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )");
        apiService.callfeedsSeen(arrayList).enqueue(new ApiCallback(result));
        return result;
    }

    //submit the contact us form with an optional image attachment
    public final MutableLiveData<ErrorResponse> submitQuery(@NotNull RequestBody name, @NotNull RequestBody email, @NotNull RequestBody mobile, @NotNull RequestBody category, @NotNull RequestBody desc, @Nullable Uri uri) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(desc, "desc");
        final ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        // Without a uri the parts list stays empty and the form is sent with no attachment. With
        // one, a single part is added under the field name attachment.
        if (uri != null) {
            // The file is opened from uri.getPath(), so this needs a uri whose path is a real file
            // path, such as a file uri.
            final File file = new File(uri.getPath());
            final MediaType mediaType = MediaType.get("image/*");
            final RequestBody requestBody = RequestBody.create(mediaType, file);
            parts.add(MultipartBody.Part.Companion.createFormData("attachment", "doc_image.jpg", requestBody));
        }
        final MutableLiveData result = new MutableLiveData();
        final ApiService apiService = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026ace::class.java\n        )");
        apiService.submitContactForm(parts, name, email, mobile, desc, category).enqueue(new VideoBlockSimpleCallback(result));
        return result;
    }

    public final MutableLiveData<StatusResponse> submitWarnUserRequest(int warnType, @NotNull Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        final MutableLiveData result = new MutableLiveData();
        // The service comes from UiHelpers.createClientApi rather than the new-version client. The
        // dialog is handed to ClipsToastCallback together with the LiveData.
        final ApiService apiService = (ApiService) UiHelpers.createClientApi(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        apiService.warnReading(ApiRequestUtils.INSTANCE.warnRequest(warnType)).enqueue(new ClipsToastCallback(dialog, result));
        return result;
    }

    public final MutableLiveData<ErrorResponse> userBlockUnblock(@NotNull String userid, int blockStatus) {
        Intrinsics.checkNotNullParameter(userid, "userid");
        final MutableLiveData result = new MutableLiveData();
        // blockStatus is passed through as an int, and this method does not map or check its
        // values.
        final ApiService apiService = (ApiService) UiHelpers.createClientApi(ApiService.class, "getClient().create(\n    \u2026ace::class.java\n        )");
        apiService.blockUnblockUser(userid, blockStatus).enqueue(new VideoBlockCallback(result));
        return result;
    }

    /**
     * Verifies an OTP either for a mobile number, when type is 0, or otherwise with emailId and
     * empty phone fields. On success it yields a PolicyModelResponse.
     */
    public final MutableLiveData<PolicyModelResponse> verifyAccount(int type, @NotNull String otp, @NotNull String code, @NotNull String phone, @Nullable SendOTPPayload payload, @NotNull String hashCode, @NotNull String emailId) {
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(hashCode, "hashCode");
        Intrinsics.checkNotNullParameter(emailId, "emailId");
        final MutableLiveData result = new MutableLiveData();
        final ApiService apiService = (ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr\u2026intInterface::class.java)");
        String phoneNumber = phone;
        String countryCode = "";
        String uid;
        String token;
        // mobile verification sends the number, uid and token; otherwise they stay empty
        if (type == 0) {
            // Here the plus sign is always added, so code must come without one; 91 becomes +91.
            // For other types countryCode stays an empty string.
            countryCode = "+" + code;
            // When type is 0, payload must not be null, and a null throws here. A null or empty
            // uid or token in the payload is replaced by an empty string rather than sent as null.
            Intrinsics.checkNotNull(payload);
            uid = TextUtils.isEmpty(payload.getUid()) ? "" : payload.getUid();
            token = TextUtils.isEmpty(payload.getSecurityAuthToken()) ? "" : payload.getSecurityAuthToken();
        } else {
            token = "";
            phoneNumber = "";
            uid = "";
        }
        // As in the other OTP calls, a missing ANDROID_ID throws before the request is queued.
        final String androidId = Settings.Secure.getString(CoreController.mcontext.getContentResolver(), "android_id");
        Intrinsics.checkNotNullExpressionValue(androidId, "getString(CoreController\u2026ttings.Secure.ANDROID_ID)");
        final String deviceName = AppUtils.getDeviceName();
        Intrinsics.checkNotNullExpressionValue(deviceName, "getDeviceName()");
        // For any type other than 0 the token argument is an empty string, so those verifications
        // go out without the payload's auth token.
        apiService.verifyAuthOTP(token, ApiRequestUtils.OTPonVerfied(phoneNumber, countryCode, uid, type, androidId, "Android", deviceName, emailId, otp)).enqueue(new ClipsResponseErrorHandler(result));
        return result;
    }

    /**
     * getFilePath's callbacks read this when the response arrives, not when the request starts, so
     * a listener set in between is the one notified.
     */
    public final NetworkChangeListener getMyLoginKeyListener() {
        return this.myLoginKeyListener;
    }

    /**
     * Unlike setListener, this accepts null, which clears the listener so later getFilePath
     * callbacks skip notification.
     */
    public final void setMyLoginKeyListener(final NetworkChangeListener myLoginKeyListener) {
        this.myLoginKeyListener = myLoginKeyListener;
    }
}
