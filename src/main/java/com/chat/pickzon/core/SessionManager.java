package com.chat.pickzon.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The signed-in user's session and the app's small settings, kept in one SharedPreferences file.
 * One instance per application object (getInstance).
 */
public class SessionManager {

    private static final String PREF_NAME = "PickzonSession";
    private static final String LAUNCHER_ACTIVITY = "com.chat.pickzon.app.activity.IntialLoaderActivityScimbo";

    private static SessionManager instance;

    private final Context context;
    private final SharedPreferences pref;
    private final SharedPreferences.Editor editor;

    /** Path of the sound last cropped offline; kept in memory only. */
    public String OfflineCropedMp3 = "";

    private SessionManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        pref = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public static synchronized SessionManager getInstance(Context context) {
        // One per application object (a process has one; each Robolectric test makes a new one).
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    /** Opens the profile of a user mentioned in a post, as tapped ("@name"). */
    public void getUserName(Activity activity, String mention) {
        String username = mention.trim().replaceFirst("^@", "");
        Intent intent = new Intent().setClassName(activity, "com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity");
        intent.putExtra("followed_msiden", username);
        activity.startActivity(intent);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Clears the session; the user id is kept as prevLoginUserId, so the next sign-in can tell a new user. */
    public void clearSharedPrefs() {
        String userId = getCurrentUserID();
        editor.clear();
        if (userId != null && !userId.isEmpty()) {
            editor.putString("prevLoginUserId", userId);
        }
        editor.apply();
        OfflineCropedMp3 = "";
    }

    /** Signs the user out: clears the session and opens the start screen in a new task. */
    public void logoutUser(boolean isFromDeviceCheck) {
        clearSharedPrefs();
        Intent intent = new Intent();
        intent.setClassName(context, LAUNCHER_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public void setOfflineCropedMp3(String path) {
        OfflineCropedMp3 = path;
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void setIsFirstMessage(String docId, boolean value) {
        editor.putBoolean("isFirstMessage_" + docId, value).apply();
    }

    /** Time saved by setDuration, or def when none is saved. */
    public long getDuration(long def) {
        return pref.getLong("duration", def);
    }

    public void setDuration(long value) {
        editor.putLong("duration", value).apply();
    }

    /** Time of the last OTP send (setOTPCountDownTime stores now). */
    public long getOTPCountDownTime() {
        return pref.getLong("otpCountDownTime", 0L);
    }

    public void setOTPCountDownTime() {
        editor.putLong("otpCountDownTime", System.currentTimeMillis()).apply();
    }

    public void setBackUpServiceStartedAt() {
        editor.putLong("backUpServiceStartedAt", System.currentTimeMillis()).apply();
    }

    public String getCurrentUserID() {
        return pref.getString("currentUserID", "");
    }

    public void setCurrentUserID(String value) {
        editor.putString("currentUserID", value).apply();
    }

    public String getPhoneNumberOfCurrentUser() {
        return pref.getString("phoneNumberOfCurrentUser", "");
    }

    public void setPhoneNumberOfCurrentUser(String value) {
        editor.putString("phoneNumberOfCurrentUser", value).apply();
    }

    public String getSecurityToken() {
        return pref.getString("securityToken", "");
    }

    public void setUserSecurityToken(String value) {
        editor.putString("securityToken", value).apply();
    }

    public String getSecurityTokenHash() {
        return pref.getString("securityTokenHash", "");
    }

    public void setUserSecurityTokenHash(String value) {
        editor.putString("securityTokenHash", value).apply();
    }

    public String getnameOfCurrentUser() {
        return pref.getString("nameOfCurrentUser", "");
    }

    public String getNameOfCurrentUser() {
        return pref.getString("nameOfCurrentUser", "");
    }

    public void setnameOfCurrentUser(String value) {
        editor.putString("nameOfCurrentUser", value).apply();
    }

    public void setNameOfCurrentUser(String value) {
        editor.putString("nameOfCurrentUser", value).apply();
    }

    public String getEmail() {
        return pref.getString("email", "");
    }

    public String getnameOfEmail() {
        return pref.getString("email", "");
    }

    public void setEmail(String value) {
        editor.putString("email", value).apply();
    }

    public String getlistingid() {
        return pref.getString("listingid", "");
    }

    public void setlistingid(String value) {
        editor.putString("listingid", value).apply();
    }

    public String getcountry() {
        return pref.getString("country", "");
    }

    public void setcountry(String value) {
        editor.putString("country", value).apply();
    }

    public String getstate() {
        return pref.getString("state", "");
    }

    public void setstate(String value) {
        editor.putString("state", value).apply();
    }

    public String getcity() {
        return pref.getString("city", "");
    }

    public void setcity(String value) {
        editor.putString("city", value).apply();
    }

    public String getarea() {
        return pref.getString("area", "");
    }

    public String getzipcode() {
        return pref.getString("zipcode", "");
    }

    public void setzipcode(String value) {
        editor.putString("zipcode", value).apply();
    }

    public String getaddress() {
        return pref.getString("address", "");
    }

    public void setaddress(String value) {
        editor.putString("address", value).apply();
    }

    public String getlat() {
        return pref.getString("lat", "");
    }

    public void setlat(String value) {
        editor.putString("lat", value).apply();
    }

    public String getlog() {
        return pref.getString("log", "");
    }

    public void setlog(String value) {
        editor.putString("log", value).apply();
    }

    public String getareaFeed() {
        return pref.getString("areaFeed", "");
    }

    public void setareaFeed(String value) {
        editor.putString("areaFeed", value).apply();
    }

    public String getcityFeed() {
        return pref.getString("cityFeed", "");
    }

    public void setcityFeed(String value) {
        editor.putString("cityFeed", value).apply();
    }

    public String getTiktokname() {
        return pref.getString("tiktokname", "");
    }

    public void setTiktokname(String value) {
        editor.putString("tiktokname", value).apply();
    }

    public String getTiktokcrmkey() {
        return pref.getString("tiktokcrmkey", "");
    }

    public String getFeedImagelist() {
        return pref.getString("feedImagelist", "");
    }

    public void setFeedImagelist(String value) {
        editor.putString("feedImagelist", value).apply();
    }

    public String getimagelist() {
        return pref.getString("imagelist", "");
    }

    public void setimagelist(String value) {
        editor.putString("imagelist", value).apply();
    }

    public String getUserCountryCode() {
        return pref.getString("userCountryCode", "");
    }

    public void setUserCountryCode(String value) {
        editor.putString("userCountryCode", value).apply();
    }

    public String getCountryCodeOfCurrentUser() {
        return pref.getString("countryCodeOfCurrentUser", "");
    }

    public void setCountryCodeOfCurrentUser(String value) {
        editor.putString("countryCodeOfCurrentUser", value).apply();
    }

    public String getUserCountryCodeForSong() {
        return pref.getString("userCountryCodeForSong", "");
    }

    public void setUserCountryCodeForSong(String value) {
        editor.putString("userCountryCodeForSong", value).apply();
    }

    public String getUserMobileNoWithoutCountryCode() {
        return pref.getString("userMobileNoWithoutCountryCode", "");
    }

    public void setUserMobileNoWithoutCountryCode(String value) {
        editor.putString("userMobileNoWithoutCountryCode", value).apply();
    }

    public String getUserProfilePic() {
        return pref.getString("userProfilePic", "");
    }

    public void setUserProfilePic(String value) {
        editor.putString("userProfilePic", value).apply();
    }

    public void setSellerProfilePic(String value) {
        editor.putString("sellerProfilePic", value).apply();
    }

    public String getTagFriendName() {
        return pref.getString("tagFriendName", "");
    }

    public void setTagFriendName(String value) {
        editor.putString("tagFriendName", value).apply();
    }

    public String getTagFriendId() {
        return pref.getString("tagFriendId", "");
    }

    public void setTagFriendId(String value) {
        editor.putString("tagFriendId", value).apply();
    }

    public String getPostFillingIcon() {
        return pref.getString("postFillingIcon", "");
    }

    public void setPostFillingIcon(String value) {
        editor.putString("postFillingIcon", value).apply();
    }

    public String getPostFillingId() {
        return pref.getString("postFillingId", "");
    }

    public void setPostFillingId(String value) {
        editor.putString("postFillingId", value).apply();
    }

    public String getPostFillingText() {
        return pref.getString("postFillingText", "");
    }

    public void setPostFillingText(String value) {
        editor.putString("postFillingText", value).apply();
    }

    public String getPostFillingIsTrue() {
        return pref.getString("postFillingIsTrue", "");
    }

    public void setPostFillingIsTrue(String value) {
        editor.putString("postFillingIsTrue", value).apply();
    }

    public String getcurrentUserstatus() {
        return pref.getString("currentUserstatus", "");
    }

    public void setcurrentUserstatus(String value) {
        editor.putString("currentUserstatus", value).apply();
    }

    public String getcategoryid() {
        return pref.getString("categoryid", "");
    }

    public void setcategoryid(String value) {
        editor.putString("categoryid", value).apply();
    }

    public String getsubcategoryid() {
        return pref.getString("subcategoryid", "");
    }

    public void setsubcategoryid(String value) {
        editor.putString("subcategoryid", value).apply();
    }

    public String getfiltercategoryid() {
        return pref.getString("filtercategoryid", "");
    }

    public void setfiltercategoryid(String value) {
        editor.putString("filtercategoryid", value).apply();
    }

    public String getfiltersubcategoryid() {
        return pref.getString("filtersubcategoryid", "");
    }

    public void setfiltersubcategoryid(String value) {
        editor.putString("filtersubcategoryid", value).apply();
    }

    public String getfiltercategoryname() {
        return pref.getString("filtercategoryname", "");
    }

    public void setfiltercategoryname(String value) {
        editor.putString("filtercategoryname", value).apply();
    }

    public String getfiltersubcategoryname() {
        return pref.getString("filtersubcategoryname", "");
    }

    public void setfiltersubcategoryname(String value) {
        editor.putString("filtersubcategoryname", value).apply();
    }

    public String getfilterdistance() {
        return pref.getString("filterdistance", "");
    }

    public void setfilterdistance(String value) {
        editor.putString("filterdistance", value).apply();
    }

    public String getfiltersort() {
        return pref.getString("filtersort", "");
    }

    public void setfiltersort(String value) {
        editor.putString("filtersort", value).apply();
    }

    public String getfromprice() {
        return pref.getString("fromprice", "");
    }

    public void setfromprice(String value) {
        editor.putString("fromprice", value).apply();
    }

    public String gettoprice() {
        return pref.getString("toprice", "");
    }

    public void settoprice(String value) {
        editor.putString("toprice", value).apply();
    }

    public String getattribute() {
        return pref.getString("attribute", "");
    }

    public void setattribute(String value) {
        editor.putString("attribute", value).apply();
    }

    public String getradius() {
        return pref.getString("radius", "");
    }

    public void setradius(String value) {
        editor.putString("radius", value).apply();
    }

    public String getusers() {
        return pref.getString("users", "");
    }

    public String getListingByLocation() {
        return pref.getString("listingByLocation", "");
    }

    public void setListingByLocation(String value) {
        editor.putString("listingByLocation", value).apply();
    }

    public String getsearchcountry() {
        return pref.getString("searchcountry", "");
    }

    public void setsearchcountry(String value) {
        editor.putString("searchcountry", value).apply();
    }

    public String getsearchstate() {
        return pref.getString("searchstate", "");
    }

    public void setsearchstate(String value) {
        editor.putString("searchstate", value).apply();
    }

    public String getsearchcity() {
        return pref.getString("searchcity", "");
    }

    public void setsearchcity(String value) {
        editor.putString("searchcity", value).apply();
    }

    public String getsearcharea() {
        return pref.getString("searcharea", "");
    }

    public void setsearcharea(String value) {
        editor.putString("searcharea", value).apply();
    }

    public String getsearchzipcode() {
        return pref.getString("searchzipcode", "");
    }

    public void setsearchzipcode(String value) {
        editor.putString("searchzipcode", value).apply();
    }

    public void setsearchaddress(String value) {
        editor.putString("searchaddress", value).apply();
    }

    public String getsearchlat() {
        return pref.getString("searchlat", "");
    }

    public void setsearchlat(String value) {
        editor.putString("searchlat", value).apply();
    }

    public String getSearchlog() {
        return pref.getString("searchlog", "");
    }

    public void setSearchlog(String value) {
        editor.putString("searchlog", value).apply();
    }

    public String getMallchatremember() {
        return pref.getString("mallchatremember", "");
    }

    public void setMallchatremember(String value) {
        editor.putString("mallchatremember", value).apply();
    }

    public String getPrevLoginUserId() {
        return pref.getString("prevLoginUserId", "");
    }

    public String getLoginKey() {
        return pref.getString("loginKey", "");
    }

    public String getMainPointKey() {
        return pref.getString("mainPointKey", "");
    }

    public void setMainPointKey(String value) {
        editor.putString("mainPointKey", value).apply();
    }

    public String getPublicEncryptionKey() {
        return pref.getString("publicEncryptionKey", "");
    }

    public void setPublicEncryptionKey(String value) {
        editor.putString("publicEncryptionKey", value).apply();
    }

    public String getPrivateEncryptionKey() {
        return pref.getString("privateEncryptionKey", "");
    }

    public void setPrivateEncryptionKey(String value) {
        editor.putString("privateEncryptionKey", value).apply();
    }

    public String getContactUsEMailId() {
        return pref.getString("contactUsEMailId", "");
    }

    public void setContactUsEMailId(String value) {
        editor.putString("contactUsEMailId", value).apply();
    }

    public String getLockChatEnabled() {
        return pref.getString("lockChatEnabled", "");
    }

    public void setLockChatEnabled(String value) {
        editor.putString("lockChatEnabled", value).apply();
    }

    public String getSecretChatEnabled() {
        return pref.getString("secretChatEnabled", "");
    }

    public void setSecretChatEnabled(String value) {
        editor.putString("secretChatEnabled", value).apply();
    }

    public String getTwilioMode() {
        return pref.getString("twilioMode", "");
    }

    public void setTwilioMode(String value) {
        editor.putString("twilioMode", value).apply();
    }

    public void setGAPIKEY(String value) {
        editor.putString("gApiKey", value).apply();
    }

    public String getFollowed_userid() {
        return pref.getString("followed_userid", "");
    }

    public void setFollowed_userid(String value) {
        editor.putString("followed_userid", value).apply();
    }

    public String getFollowedMsisdn() {
        return pref.getString("followedMsisdn", "");
    }

    public void setFollowedMsisdn(String value) {
        editor.putString("followedMsisdn", value).apply();
    }

    public String getPhoneNumberOfOtherUser() {
        return pref.getString("phoneNumberOfOtherUser", "");
    }

    public String getTabLayout() {
        return pref.getString("tabLayout", "");
    }

    public void setTabLayout(String value) {
        editor.putString("tabLayout", value).apply();
    }

    public String getPageCallBack() {
        return pref.getString("pageCallBack", "");
    }

    public void setPageCallBack(String value) {
        editor.putString("pageCallBack", value).apply();
    }

    public String getPageType() {
        return pref.getString("pageType", "");
    }

    public void setPageType(String value) {
        editor.putString("pageType", value).apply();
    }

    public String getRefreshFeedApi() {
        return pref.getString("refreshFeedApi", "");
    }

    public void setRefreshFeedApi(String value) {
        editor.putString("refreshFeedApi", value).apply();
    }

    public String getPlayLiveUrl() {
        return pref.getString("playLiveUrl", "");
    }

    public void setPlayLiveUrl(String value) {
        editor.putString("playLiveUrl", value).apply();
    }

    public String getPublishLiveUrl() {
        return pref.getString("publishLiveUrl", "");
    }

    public void setPublishLiveUrl(String value) {
        editor.putString("publishLiveUrl", value).apply();
    }

    public String getLoginOTP() {
        return pref.getString("loginOTP", "");
    }

    public void setLoginOTP(String value) {
        editor.putString("loginOTP", value).apply();
    }

    public String getLoginEmailOTP() {
        return pref.getString("loginEmailOTP", "");
    }

    public void setLoginEmailOTP(String value) {
        editor.putString("loginEmailOTP", value).apply();
    }

    public String getLoginCount() {
        return pref.getString("loginCount", "");
    }

    public void setLoginCount(String value) {
        editor.putString("loginCount", value).apply();
    }

    public String getFirstTimePopUp() {
        return pref.getString("firstTimePopUp", "");
    }

    public void setFirstTimePopUp(String value) {
        editor.putString("firstTimePopUp", value).apply();
    }

    public String getUritimestamp() {
        return pref.getString("uritimestamp", "");
    }

    public String getUserData() {
        return pref.getString("userData", "");
    }

    public String getVideoid() {
        return pref.getString("videoid", "");
    }

    public void setVideoid(String value) {
        editor.putString("videoid", value).apply();
    }

    public void setPositionPoint(String value) {
        editor.putString("positionPoint", value).apply();
    }

    public String getBackMailAccount() {
        return pref.getString("backUpMailAccount", "");
    }

    public void setBackUpMailAccount(String value) {
        editor.putString("backUpMailAccount", value).apply();
    }

    public String getBackUpDuration() {
        return pref.getString("backUpDuration", "");
    }

    public void setBackUpDuration(String value) {
        editor.putString("backUpDuration", value).apply();
    }

    public String getBackUpOver() {
        return pref.getString("backUpOver", "");
    }

    public void setBackUpOver(String value) {
        editor.putString("backUpOver", value).apply();
    }

    public void setBackUpDriveFileId(String value) {
        editor.putString("backUpDriveFileId", value).apply();
    }

    public void setBackUpDriveFileName(String value) {
        editor.putString("backUpDriveFileName", value).apply();
    }

    public String getLastSeenVisibleTo() {
        return pref.getString("lastSeenVisibleTo", "everyone");
    }

    public boolean getlogin() {
        return pref.getBoolean("isLoggedIn", false);
    }

    public void Islogedin(boolean value) {
        editor.putBoolean("isLoggedIn", value).apply();
    }

    public void IsnumberVerified(boolean value) {
        editor.putBoolean("isNumberVerified", value).apply();
    }

    public boolean getIsprofileUpdate() {
        return pref.getBoolean("isProfileUpdate", false);
    }

    public void IsprofileUpdate(boolean value) {
        editor.putBoolean("isProfileUpdate", value).apply();
    }

    public boolean getBackupRestored() {
        return pref.getBoolean("isBackupRestored", false);
    }

    public void IsBackupRestored(boolean value) {
        editor.putBoolean("isBackupRestored", value).apply();
    }

    public void IsapplicationisKilled(boolean value) {
        editor.putBoolean("isApplicationKilled", value).apply();
    }

    public boolean isProfileComplete() {
        return pref.getBoolean("isProfileComplete", false);
    }

    public void setProfileComplete(boolean value) {
        editor.putBoolean("isProfileComplete", value).apply();
    }

    public boolean isReload_view() {
        return pref.getBoolean("isReloadView", false);
    }

    public void setReload_view(boolean value) {
        editor.putBoolean("isReloadView", value).apply();
    }

    public boolean getIsFeedsVideoSound() {
        return pref.getBoolean("isFeedsVideoSound", false);
    }

    public void setIsFeedsVideoSound(boolean value) {
        editor.putBoolean("isFeedsVideoSound", value).apply();
    }

    public boolean isFeedsVideoAutoPlay() {
        return pref.getBoolean("isFeedsVideoAutoPlay", true);
    }

    public void setIsFeedsVideoAutoPlay(boolean value) {
        editor.putBoolean("isFeedsVideoAutoPlay", value).apply();
    }

    public boolean getAutoplayWithData() {
        return pref.getBoolean("autoplayWithData", true);
    }

    public void setAutoplayWithData(boolean value) {
        editor.putBoolean("autoplayWithData", value).apply();
    }

    public boolean getIsShowSuggestions() {
        return pref.getBoolean("isShowSuggestions", true);
    }

    public void setIsShowSuggestions(boolean value) {
        editor.putBoolean("isShowSuggestions", value).apply();
    }

    public boolean getIsContactSync() {
        return pref.getBoolean("isContactSync", false);
    }

    public void setIsContactSync(boolean value) {
        editor.putBoolean("isContactSync", value).apply();
    }

    public boolean getIsEncryptionEnabled() {
        return pref.getBoolean("isEncryptionEnabled", false);
    }

    public void setIsEncryptionEnabled(boolean value) {
        editor.putBoolean("isEncryptionEnabled", value).apply();
    }

    public boolean getisrefresh() {
        return pref.getBoolean("isrefresh", false);
    }

    public void setisrefresh(boolean value) {
        editor.putBoolean("isrefresh", value).apply();
    }

    public boolean getiscommentbackpress() {
        return pref.getBoolean("iscommentbackpress", false);
    }

    public void setiscommentbackpress(boolean value) {
        editor.putBoolean("iscommentbackpress", value).apply();
    }

    public boolean isLoginKeySent() {
        return pref.getBoolean("isLoginKeySent", false);
    }

    public boolean isValidDevice() {
        return pref.getBoolean("isValidDevice", false);
    }

    public void setIsValidDevice(boolean value) {
        editor.putBoolean("isValidDevice", value).apply();
    }

    public boolean canSendReadReceipt() {
        return pref.getBoolean("canSendReadReceipt", true);
    }

    public boolean isDeviceLockEnabled() {
        return pref.getBoolean("isDeviceLockEnabled", false);
    }

    public void setDeviceLock(boolean value) {
        editor.putBoolean("isDeviceLockEnabled", value).apply();
    }

    public void setIsDeviceLocked(boolean value) {
        editor.putBoolean("isDeviceLocked", value).apply();
    }

    public void setIsAppOpenedToday(boolean value) {
        editor.putBoolean("isAppOpenedToday", value).apply();
    }

    public void setIsBlock(boolean value) {
        editor.putBoolean("isBlock", value).apply();
    }

    public void setIsEditvideo(boolean value) {
        editor.putBoolean("isEditvideo", value).apply();
    }

    public void setIsEmailVerified(boolean value) {
        editor.putBoolean("isEmailVerified", value).apply();
    }

    public void setIsSVGACache(boolean value) {
        editor.putBoolean("isSVGACache", value).apply();
    }

    public void setMailVerifyStatus(boolean value) {
        editor.putBoolean("mailVerifyStatus", value).apply();
    }

    public void setPushdisplay(boolean value) {
        editor.putBoolean("pushdisplay", value).apply();
    }

    public void setAlreadyshowedContactDialog(boolean value) {
        editor.putBoolean("alreadyshowedContactDialog", value).apply();
    }

    public void setShowWelcomeScreen(boolean value) {
        editor.putBoolean("showWelcomeScreen", value).apply();
    }

    public long getServerTimeDifference() {
        return pref.getLong("serverTimeDifference", 0L);
    }

    public long getContactSavedRevision() {
        return pref.getLong("contactSavedRevision", 0L);
    }

    public void setContactSavedRevision(long value) {
        editor.putLong("contactSavedRevision", value).apply();
    }

    public long getBackUpSize() {
        return pref.getLong("backUpSize", 0L);
    }

    public void setBackUpSize(long value) {
        editor.putLong("backUpSize", value).apply();
    }

    public long getBackUpTS() {
        return pref.getLong("backUpTS", 0L);
    }

    public void setBackUpTS(long value) {
        editor.putLong("backUpTS", value).apply();
    }

    public int getView_Change_Index() {
        return pref.getInt("view_Change_Index", 0);
    }

    public void setView_Change_Index(int value) {
        editor.putInt("view_Change_Index", value).apply();
    }

    public int getView_Redirect_Index() {
        return pref.getInt("view_Redirect_Index", 0);
    }

    public void setView_Redirect_Index(int value) {
        editor.putInt("view_Redirect_Index", value).apply();
    }

    public int getDeviceLockType() {
        return pref.getInt("deviceLockType", 0);
    }

    public void setDeviceLockDurationType(int value) {
        editor.putInt("deviceLockType", value).apply();
    }

}
