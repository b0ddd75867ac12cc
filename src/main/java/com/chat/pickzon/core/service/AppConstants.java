/*
 * Central constants for the app: server endpoint URLs, bundle and intent keys, activity request
 * codes, broadcast actions and policy links. It also holds a few mutable static flags and three
 * helpers that build share text and store links from a Context. Server URLs are chained from
 * ServerConfig.BASE_IP: BASE_IP, then SOCKET_IP (adds "/"), then BASE_URL (adds "api/"), then each
 * endpoint name. Static fields initialize in textual order, so every derived URL is declared after
 * the value it builds on.
 */
package com.chat.pickzon.core.service;

import android.content.Context;

import com.chat.pickzon.R;
import com.chat.pickzon.ServerConfig;

/**
 * Holds only static members and nested types, which callers read directly as AppConstants.NAME.
 */
public final class AppConstants {
    /** The status value of a successful API answer. */
    public static final class ApiStatusCode {
        /**
         * Compared with the integer status field of an API answer; the UserProfileInfo sample
         * below carries status 1 in this form.
         */
        public static final int SUCCESS = 1;
    }

    /** Side in pixels of the square profile thumbnails: a sixth of the screen width, as MediaHelpers.getImageHeight gives for "smallimagesprofile". */
    public static final int profileDetail = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels / 6;

    /**
     * Media type tag; GIF, VIDEO, PHOTO and DOCUMENT further down use the same lowercase form.
     */
    public static final String AUDIO = "audio";
    public static final String BASE_IP = ServerConfig.BASE_IP;
    public static final String SPOTIFDEFAULTID="37i9dQZF1DXcBWIGoYBM5M";
    public static final String SOCKET_IP = BASE_IP + "/";
    /**
     * Fixed host that does not follow BASE_IP, so changing ServerConfig leaves this URL unchanged.
     */
    public static final String SOCKET_URL_New = "https://chat.lumora.example";

    public static final String SOCKET_URL_ = SOCKET_IP + "user";
    public static final String SOCKET_URL_CALL_ = SOCKET_IP + "message";
    /**
     * Ends in a slash, so the endpoints below append names with no leading slash; for example,
     * SETTINGSS becomes SOCKET_IP + "api/settings".
     */
    public static final String BASE_URL = SOCKET_IP + "api/";
    /**
     * Unlike SOCKET_IP this has no trailing slash, which is why FAQ and pricvacy_policy add "/faq"
     * and "/privacy-policy".
     */
    public static final String IMAGE_BASE_URL = BASE_IP;
    /**
     * Job-post field keys from here to WorkPlace are used as written; each key must match its
     * counterpart exactly, character for character.
     */
    public static final String CompanyName = "companyName";
    public static final String Clips = "Clips";
    public static final String GROUP = "group";
    public static final String JobType = "jobType";
    public static final String Feeds = "Feeds";
    public static final String JobTitle = "jobTitle";
    public static final String Industry = "industry";
    public static final String Location = "location";
    public static final String Descreption = "descrption";
    public static final String Openings = "openings";
    public static final String MiniSalary = "miniSalary";

    public static final String MaxSalary = "maxSalary";
    public static final String Currency = "currency";
    public static final String Experience = "experience";

    public static final String Education = "education";
    public static final String ISREFERWORK="isReferWork";
    public static final String ISREFERWORKCOINS="isReferWorkCoins";
    public static final String Salary ="salary";
    public static final String WorkPlace = "workPlace";
    public static final String DASHNOTIFICATION = "dashnotification";
    public static final String CHATLIST = "chatList";
    public static final String WALL_DATA = "wallData";
    public static final String UNREAD_MSG = "unread_msg";
    public static final String TOTAL_PAGE_COUNT = "totalPageCount";
    public static final String PAGE_NUMBER = "pageNumber";
    public static final String FOLLOWED_ID = "followedId";
    /**
     * The constant name and its string value differ; code that reads the extra must use this
     * constant rather than its name.
     */
    public static final String FromSendModel = "otpSendModel";
    public static final String COMPARECOUNTRY="+91";
    public static final String APP_TERMS = "https://www.lumora.example/app-terms";
    public static final String ADDVIEW_VERIFY_USER = "verify_user";
    public static final String ADDVIEW = "add";
    public static final String EDITVIEW = "edit";
    public static final String ADDVIEW_ADS = "ads_post";
    /**
     * ADDVIEW_PROFILE, POST_PROFILE and PROFILE_NAME all hold "profile", so an equals check cannot
     * tell which of the three was passed.
     */
    public static final String ADDVIEW_PROFILE = "profile";
    public static final String POST_PROFILE = "profile";
    public static final String POST_ADDS = "post_ads";
    public static final String FromPassedInfo="passedInfo";
    public static final int NetworkMinimum = 65000;
    public static final String DUAlAPPUSER = "dualappuser";
    public static final String OSTYPE = "android";

    public static final String FeedsFrom = "feedsfrom";
    public static final String ClIPSUGGESTION = "clipsuggestion";
    public static final String FEEDS_NAME = "feeds";
    public static final String PROFILE_NAME = "profile";
    public static final String PROFILE_FEED = "profile_feed";
    public static final String PROFILE_TAGGED = "profile_tagged";
    public static final String CLIPS_ARRAY_LIST = "clipArrayList";
    public static final int STATUS_DELETE_REQUEST = 17;
    /**
     * Intent action strings: a sender and its receiver must use the same constant, or the
     * broadcast is never matched.
     */
    public static final String BROADCAST_ACTION_UPLOAD_FEED = "com.chat.pickzonuploadfeed";
    public static final String BROADCAST_ACTION_PROFILE = "com.chat.pickzonprofile";
    public static final String BROADCAST_ACTION_Feeds = "com.chat.pickzonbroad";
    public static final String BROADCAST_ACTION_Feeds_Upload = "com.chat.pickzonfeedsupload";
    /**
     * Referral query path that expects the referral code appended directly after "=".
     */
    public static final String appreferal = "referral/open-referral-qr-image?referralCode=";
    /**
     * Mutable process-wide flags shared by every reader. They start false each time the class
     * loads and keep the last value written until the process ends.
     */
    public static boolean IS_FROM_SHARING_PAGE = false;
    public static boolean IS_FROM_THIRD_PARTY_APP = false;
    public static boolean IS_FROM_PASSWORD_PAGE = false;
    public static boolean HIDE_FILE = false;
    public static final String PageVeridication_Title = "Page Verification Policy";
    public static final String Page_Verification_Policy = "https://www.lumora.example/app-page-verification-badge-policy";
    public static final String UserVeridication_Title = "User Verification Policy";
    public static final String UserVerification_Policy = "https://www.lumora.example/app-user-green-badge-policy";
    public static final String FIRSTCLIPSANIM = "clipanim";
    public static final String FIRSTPROANIM = "profileverifyanim";
    public static final String PROFILESMALLIMAGES = "smallimagesprofile";
    public static final String IsOffUserActivity = "IsOffUserActivity";
    public static final String POSITION = "position";
    public static final String FEEDCHAT = "feedChat";
    /**
     * Table and column names; renaming any of them changes the SQL built from them.
     */
    public static final String DB_TABLE_NAME = "BaseAuth";
    public final static String DB_COLUMN1_NAME = "username";
    public static final String DB_COLUMN2_NAME = "password";
    public static final String REQUESTED = "requested";
    public static final String STORIES = "Stories";
    public static final String SAVEDRAFTNORMAL = "savedraftnormal";
    public static final String SAVEDRAFTGROUP = "savedraftgroup";
    public static final String SAVEDRAFTPAGE = "savedraftpage";

    public static final String MYPROFILE = "userProfileStatus";

    public static final String NO = "no";
    public static final String YES = "yes";
    public static final String GIF = "gif";
    public static final String VIDEO = "video";
    public static final String PHOTO = "photo";
    public static final String DOCUMENT = "document";
    public static final String UserCC = "CCODE";
    public static final String PickZonFolder = "Lumora";
    /**
     * SimpleDateFormat pattern in which 'T' and 'Z' are quoted literals, so
     * "2023-07-08T12:05:00.649Z" matches. The trailing Z is not read as a zone, so the formatter's
     * own time zone applies unless the caller sets one.
     */
    public static final String FeedDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String Contact_image_load = IMAGE_BASE_URL;
    /**
     * File names are appended directly after the final slash to form a user's upload URL.
     */
    public static final String USER_PROFILE_URL = SOCKET_IP + "uploads/users/";
    public static final String FeedStatus = "feedstatus";
    public static final String ChatFrom = "chatfrom";
    public static final String LikeFrom = "likefrom";
    public static final String DEVICE = "android";
    public static final String USER_ONLINE = "Online";
    public static final String USER_OFFLINE = "Offline";
    public static final String PAGE = "page";
    public static final String CALL_PAGE = "call_page";
    public static final String FAQ = Contact_image_load + "/faq";
    public static final String pricvacy_policy = Contact_image_load + "/privacy-policy";
    /**
     * Same value as GET_SETTINGS further down, BASE_URL + "settings".
     */
    public static final String SETTINGSS = BASE_URL + "settings";
    public static final String REQUESTINVITE = BASE_URL + "requestinvite";
    public static final String VERIFY_NUMBER_REQUEST = BASE_URL + "Login";
    public static final String UPLOAD_VIDEO = BASE_URL + "uploadvideo";
    public static final String RESEND_INVITE_CODE_REQUEST = BASE_URL + "ResendInvitecode";
    public static final String VERIFY_SMS_CODE = BASE_URL + "VerifyMsisdn";
    public static final String UPDATE_VIDEO_ENTRY = BASE_URL + "UploadVideoEntry";
    public static final String RESEND_SMS_OTP = BASE_URL + "ResendSms";
    public static final String RESEND_EMAIL_OTP = BASE_URL + "ResendEmailOtp";
    public static final String UPDATE_DATA = BASE_URL + "UpdateData";
    public static final String UPLOAD_IMAGE = BASE_URL + "UploadImage";
    public static final String UPDATE_STATUS = BASE_URL + "UpdateStatus";
    /**
     * Mutable state, not a constant; it is -1 each time the class loads until something assigns
     * it.
     */
    public static int ISVARIFICATION = -1;
    public static final String COMPARECOUNTRYINDIA = "in";
    public static final String COMPARECOUNTRYUS= "us";
    public static final String COMPARECOUNTRYNAME= "in";
    /**
     * Unicode escape for the Indian rupee sign, so the symbol does not depend on the source file
     * encoding.
     */
    public static final String CURINDIANSYMBOL= "\u20b9";
    public static final String Collarge="Collarge";
    public static final String NOTI_TYPE = "noti_type";
    public static final String FromWhere = "fromwhere";
    public static final String FromWhereSignIn = "from";
    public static final String FromWhereSocial = "yessocial";
    public static final String FromWhereSocialNo = "nosocial";
    public static final String redirect = "redirect";
    public static final String FEEDSOFFLINE = "feedsoffObjects";
    public static final String PROFILEFEEDSOFFLINE = "profilefeeds";
    public static final String FEEDSSTATUSMEDIA = "feedstatus/media";
    /**
     * Path segments end in a slash so an id can be appended directly, e.g. "feed/" + id.
     */
    public static final String VIEWTYPE1 = "feed/";
    public static final String VIEWTYPE2 = "clip/";
    public static final String VIEWTYPE3 = "mall/";
    public static final String VIEWTYPE4 = "more/";
    public static final String HeightFUll = "heightfull";
    public static final String view1 = "view1";
    public static final String view2 = "view2";
    /**
     * Builds the referral share message. The referral code appears twice: once in the readable
     * text and once as the referrer parameter of the store link. The package name comes from the
     * Context, so the link follows whatever app id is installed.
     */
    public static String getShareFeferal(Context mContext, String mrefersysnumber) {
        StringBuilder sb = new StringBuilder();
        sb.append("Hey, Your friend just made Rs. 1000/- Join now and get a chance to earn a maximum joining bonus for free\u2026\nUse this code during signup (Referal Code: ");
        sb.append(mrefersysnumber);
        sb.append(") to claim your bonus instantly.\nDownload Lumora app & stay entertained!\nAndroid App:  https://play.google.com/store/apps/details?id=");
        sb.append(mContext.getPackageName());
        sb.append("&referrer=");
        // Appended as given, with no URL encoding of the code.
        sb.append(mrefersysnumber);
        sb.append("\nIOS App: https://apps.apple.com/in/app/lumora/id0000000000");
        return sb.toString();
    }
    public static String newreferal(Context mContext, String mreferNumber){
        return "https://play.google.com/store/apps/details?id="+mContext.getPackageName()+"&referrer="+mreferNumber;
    }
    public static final String REFERRAL_APP_PRIVACY = "https://www.lumora.example/app-refer-and-earn";
    public static final String APP_FAQ = "https://www.lumora.example/app-faq";
    public static final String APP_PRIVACY = "https://www.lumora.example/app-privacy-policy";
    /**
     * Mutable static holding a caller name; it is null until assigned.
     */
    public static String callername;

    /**
     * Reads app_name from resources, so the text uses the app name for the device's current
     * locale; unlike getShareFeferal it carries no referral code.
     */
    public static String getAppStoreLink(Context mContext) {
        StringBuilder txtMsg = new StringBuilder();
        return txtMsg.append("Hey, check out ").
                append(mContext.getResources().getString(R.string.app_name)).
                append(" messenger to connect instantly. \nDownload: https://play.google.com/store/apps/details?id="+mContext.getPackageName()).toString();
    }

    public static final int Handler_Pass_Num = 112;
    public static final int Handler_TIME = 800;
    /**
     * Built from BASE_URL, so it ends up at SOCKET_IP + "api/user/update-mobile-number".
     */
    public static final String UPDATE_MOBILE = BASE_URL + "user/update-mobile-number";
    public static final String MALLCHAT = "mallChat";
    public static final String FRIENDSOFFLINE = "friendsoffline";

    public static final String GET_SETTINGS = BASE_URL + "settings";

    public static final String PROFILE_SHARED = "profile_shared";

    /**
     * Process-wide mutable flag, false on class load.
     */
    public static boolean isUserLeave = false;
    public static final String RELOAD = "reload";
    public static final int INTENT_ON_FEEDT0_CLIP = 18;
    public static final int INTENT_ON_PAGET0_CLIP = 19;
    /**
     * Shares the value 17 with STATUS_DELETE_REQUEST, so a result handler that sees 17 cannot tell
     * these two apart by the code alone.
     */
    public static final int REQUEST_CODE_VIDEO_TIME = 17;

    /**
     * Integer presence values, separate from the "Online"/"Offline" strings in USER_ONLINE and
     * USER_OFFLINE.
     */
    public static final int OFFLINE_STATUS = 0;
    public static final int ONLINE_STATUS = 1;
    public static final int SEARCH_MAIN = 20;
    public static final int SEARCH_PAGE = 22;
    public static final int SEARCH_GROUP = 23;
    public static final int MULTIPOST_COLLAGE = 24;
    /**
     * Callback codes 11 to 16 run in sequence and are distinct from the search and collage codes
     * 20 to 24.
     */
    public static final int Profile_CallBack = 11;
    public static final int Share_CallBack = 12;
    public static final int Tag_CallBack = 13;
    public static final int Main_Feeds_CallBack = 14;
    public static final int Main_Feeds_Saved = 15;
    public static final int Version_Feeds_CallBack = 16;
    public static final String TYPEFROM = "typefrom";

    /**
     * The two update modes; UPDATE_ERROR_START_APP_UPDATE_FLEXIBLE and
     * UPDATE_ERROR_START_APP_UPDATE_IMMEDIATE below pair with them by name.
     */
    public enum AppUpdateType {
        FLEXIBLE,
        IMMEDIATE
    }

    /**
     * Boxed Integer values; they unbox automatically in arithmetic, and equals compares their
     * values.
     */
    public static final Integer CHAT_PAGE_LIMIT = 50;
    public static final Integer PAGE_ITEMS_COUNT_LIMIT = 10;
    /**
     * 100 for a flexible update and 101 for an immediate one, matching the AppUpdateType names.
     */
    public static final int UPDATE_ERROR_START_APP_UPDATE_FLEXIBLE = 100;
    public static final int UPDATE_ERROR_START_APP_UPDATE_IMMEDIATE = 101;

    /**
     * Mutable state for tracking app switching. recentAppsClickTime stays 0 until it is assigned.
     */
    public static boolean isRecentClicked=false;
    public static boolean otherAppClicked=false;
    public static long recentAppsClickTime;

    // Phone number format
    public static final String pattern = "^(\\+\\d{1,2}\\s?)?1?\\-?\\.?\\s?\\(?\\d{3}\\)?[\\s.-]?\\d{3}[\\s.-]?\\d{4}$";
    /**
     * Cache name string; readers look the cache up by this exact value.
     */
    public static final String pickzon_cache = "pickzoncache22";

    // Sample user profile response payload
    public static final String UserProfileInfo = "{\n\n    \"status\": 1,\n\n    \"message\": \"Success\",\n\n    \"payload\": {\n\n        \"id\": \"000000000000000000000001\",\n\n        \"name\": \"jane doe\",\n\n        \"profilePic\": \"https://cdn.lumora.example/user/2023/07/thumb-1688835900649.jpg\",\n\n        \"coverImage\": \"https://cdn.lumora.example/user/2023/07/compress-1688835431033.jpg\",\n\n        \"actualProfileImage\": \"https://cdn.lumora.example/user/2023/07/compress-1688835900649.jpg\",\n\n        \"username\": \"+910000000000\",\n\n        \"pickzonId\": \"jane000001\",\n\n        \"livesIn\": \"Sample City, Sample State 000000, India\",\n\n        \"email\": \"jane.doe@mail.example\",\n\n        \"gender\": \"Female\",\n\n        \"dob\": \"1990-01-01\",\n\n        \"usertype\": 0,\n\n        \"celebrity\": 1,\n\n        \"website\": \"\",\n\n        \"interest\": \"\",\n\n        \"description\": \"\",\n\n        \"showDob\": 0,\n\n        \"showMobile\": 0,\n\n        \"showEmail\": 0,\n\n        \"jobProfile\": \"Digital Creator\",\n\n        \"headline\": \"creator\",\n\n        \"follow_Status\": {\n\n            \"follow\": 0,\n\n            \"follow_status_button\": \"Follow\"\n\n        },\n\n        \"total_post\": \"67\",\n\n        \"total_fans\": \"172\",\n\n        \"total_following\": \"7\",\n\n        \"isClip\": 0,\n\n        \"isBlock\": 0,\n\n        \"mutualFriend\": [],\n\n        \"suggestedUsers\": [],\n\n        \"mutualFriendCount\": \"0\",\n\n        \"friendRequestCount\": \"0\",\n\n        \"isWallet\": 1\n\n    }\n\n}";
}
