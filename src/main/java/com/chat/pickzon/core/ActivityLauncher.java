/*
 * Static helpers that move the app from one screen to the next by building explicit Intents from a
 * caller Activity and starting them. Many helpers also finish the caller, so pressing back does
 * not return to it. The sign-in, verification and profile helpers attach extras under string keys,
 * and the target screen has to read them back under exactly the same names. The two home-screen
 * helpers that post through runOnUiThread can be called from a background callback.
 * launchVerifyPhoneScreenfire also writes a static flag in AppConstants, and
 * loadBackgroundFeedService queues background work instead of starting a screen.
 */
package com.chat.pickzon.core;

import android.app.Activity;
import android.content.Intent;

import com.chat.pickzon.app.activity.AboutHelp;
import com.chat.pickzon.app.activity.About_contactus;
import com.chat.pickzon.app.activity.Account_main_list;
import com.chat.pickzon.app.activity.ChangeNumber_sub;
import com.chat.pickzon.app.activity.ChatBackUpRestoreActivity;
import com.chat.pickzon.app.activity.ChatHistory;
import com.chat.pickzon.app.activity.ChatPageActivity;
import com.chat.pickzon.app.activity.ChatSettingsActivity;
import com.chat.pickzon.app.activity.Chatbackup;
import com.chat.pickzon.app.activity.ChooseCountryScreen;
import com.chat.pickzon.app.activity.ContactSettings;
import com.chat.pickzon.app.activity.NewgroupListActivity;
import com.chat.pickzon.app.activity.NotificationSettings;
import com.chat.pickzon.app.activity.OtherProfileActivity;
import com.chat.pickzon.app.activity.PolicyActivity;
import com.chat.pickzon.app.activity.ScimboNewPageAbout;
import com.chat.pickzon.app.activity.ScimboProfileScreen;
import com.chat.pickzon.app.activity.ScimboSettings;
import com.chat.pickzon.app.activity.ScimboSmsVScreen;
import com.chat.pickzon.app.activity.SettingContact;
import com.chat.pickzon.app.activity.SmsVerifyActivity;
import com.chat.pickzon.app.activity.Status;
import com.chat.pickzon.app.activity.Systemstatus;
import com.chat.pickzon.app.activity.UserProfile;
import com.chat.pickzon.app.activity.VerifyPhoneScreen;
import com.chat.pickzon.app.activity.WelcomeScreen;
import com.chat.pickzon.app.new_ui.model_class.OTPSendModel;
import com.chat.pickzon.app.new_ui.model_class.PolicyPayload;
import com.chat.pickzon.app.new_ui.utils.BackgroundSyncStoreAll;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.LoginProfileCompleteNew;
import com.chat.pickzon.app.new_ui.views.activitys.SignInUser;
import com.chat.pickzon.app.new_ui.views.activitys.SignUpUserProcess;
import com.chat.pickzon.app.new_ui.views.activitys.VerifyPhoneActivity;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.model.UserProfile2;
import com.chat.pickzon.core.service.AppConstants;

/**
 * Final class with static methods only; apart from the log tag it holds no state of its own, so
 * each call depends on its arguments and the caller activity.
 */
public final class ActivityLauncher {
    private static final String TAG = "ActivityLauncher";

    /**
     * Takes an AboutHelp rather than any Activity, so it can only be called from that screen; the
     * caller stays on the back stack.
     */
    public static void launchAbout_contactus(AboutHelp aboutHelp) {
        aboutHelp.startActivity(new Intent(aboutHelp,About_contactus.class));

    }

    public static void launchAbouthelp(Activity activity) {
        activity.startActivity(new Intent(activity,AboutHelp.class));

    }

    public static void launchAboutnew(Activity activity) {
        activity.startActivity(new Intent(activity,ScimboNewPageAbout.class));

    }

    public static void launchAccount(Activity activity) {
        activity.startActivity(new Intent(activity,Account_main_list.class));
    }

    /**
     * Used to leave the current flow for the backup and restore screen, after which the caller is
     * gone.
     */
    public static void launchBackUpRestoreScreen(Activity activity) {
        Intent main = new Intent(activity, ChatBackUpRestoreActivity.class);
        // CLEAR_TOP means that if ChatBackUpRestoreActivity already sits in the task, the
        // activities above it are removed and it is brought forward instead of being stacked
        // again.
        main.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(main);
        // Finishing after startActivity removes the caller, so back from the restore screen does
        // not land on it again.
        activity.finish();
    }

    public static void launchChangenumber2(Activity activity) {
        activity.startActivity(new Intent(activity,ChangeNumber_sub.class));
    }

    public static void launchChatBackup(Activity activity) {
        activity.startActivity(new Intent(activity,Chatbackup.class));
    }

    public static void launchChatHistory(Activity activity) {
        activity.startActivity(new Intent(activity,ChatHistory.class));

    }

    public static void launchChatSettings(Activity activity) {
        activity.startActivity(new Intent(activity,ChatSettingsActivity.class));
    }

    /**
     * The caller is finished right after the chat page starts, so back from ChatPageActivity skips
     * this screen.
     */
    public static void launchChatViewScreen(Activity context) {
        context.startActivity(new Intent(context,ChatPageActivity.class));
        context.finish();
    }

    /**
     * The value passed as resultCode becomes the request code of startActivityForResult, so the
     * caller's onActivityResult receives that same number when ChooseCountryScreen returns.
     */
    public static void launchChooseCountryScreen(Activity activity, int resultCode) {
        Intent mainNumberPage = new Intent(activity,ChooseCountryScreen.class);
        activity.startActivityForResult(mainNumberPage,resultCode);

    }

    public static void launchContactSettings(Activity activity) {
        activity.startActivity(new Intent(activity,ContactSettings.class));

    }

    public static void launchGroupInvitationPage(Activity fragment) {
        fragment.startActivity(new Intent(fragment,NewgroupListActivity.class));
    }

    /**
     * Same target as launchHomeScreen, but it starts the screen and finishes the caller directly
     * on the calling thread instead of posting to the UI thread.
     */
    public static  void launchHomeScreenGotoNoti(Activity activity) {
        AppLogger.d(TAG, "performance launchHomeScreen: ");
        Intent groupList = new Intent(activity,AppHomeScreenActivty.class);
        activity.startActivity(groupList);
        activity.finish();
    }
    public static void launchNotification(Activity fragment) {
        fragment.startActivity(new Intent(fragment,NotificationSettings.class));

    }

    public static void launchOtherProfile(Activity activity) {
        activity.startActivity(new Intent(activity,OtherProfileActivity.class));

    }

    /**
     * The profile and the OTP model go in as Intent extras, so their types must be Parcelable or
     * Serializable for these putExtra calls to compile. LoginProfileCompleteNew has to read them
     * back under the keys from, passedInfo and otpSendModel.
     */
    public static void launchProfileCompleteScreen(Activity activity, String fromCountry, UserProfile2 profile2, OTPSendModel logModel) {

        Intent profilePage = new Intent(activity, LoginProfileCompleteNew.class);
        profilePage.putExtra("from", fromCountry);
        profilePage.putExtra("passedInfo", profile2);
        profilePage.putExtra("otpSendModel",logModel);
        activity.startActivity(profilePage);
        // This variant finishes the caller; the Email variant below leaves it on the back stack.
        activity.finish();
    }
    public static void launchProfileCompleteScreenEmail(Activity activity, String fromCountry, UserProfile2 profile2, OTPSendModel logModel) {

        Intent profilePage = new Intent(activity, SignUpUserProcess.class);
        profilePage.putExtra("from", fromCountry);
        profilePage.putExtra("passedInfo", profile2);
        profilePage.putExtra("otpSendModel",logModel);
        activity.startActivity(profilePage);
    }

    /**
     * msisdn is added only when non-null, while isAlready is always set to "Yes". Request code 9
     * is what the caller's onActivityResult must match to handle the result.
     */
    public static void launchProfileInfoScreen(Activity activity, String msisdn) {
        Intent profileScreen = new Intent(activity, LoginProfileCompleteNew.class);
        if(msisdn!=null)
        profileScreen.putExtra("msisdn", msisdn);
        profileScreen.putExtra("isAlready", "Yes");
        activity.startActivityForResult(profileScreen, 9);
    }

    public static void launchProfileScreen(Activity context) {
        Intent profileScreen = new Intent(context, ScimboProfileScreen.class);
        context.startActivity(profileScreen);
    }

    /**
     * Each optional argument is added only when non-null, so the receiver finds the key missing
     * rather than holding a null. gcmid is put even when it is null.
     */
    public static void launchSMSVerificationScreen(Activity activity, String msisdn, String phone, String code,String otp,String gcmid, String key) {
        Intent pinVerifyPage = new Intent(activity, ScimboSmsVScreen.class);
        if(msisdn!=null)
            pinVerifyPage.putExtra("msisdn", msisdn);
        if(phone!=null)
            pinVerifyPage.putExtra("code", phone);
        if(code!=null)
        pinVerifyPage.putExtra("Phone", code);
        if (key != null)
            pinVerifyPage.putExtra("hashCode", key);
        if (otp!=null)
            pinVerifyPage.putExtra("otp", otp);
        // The instanceof check adds FromVerifyPage only for a VerifyPhoneScreen caller. For any
        // other caller the key is absent, and a getBooleanExtra lookup falls back to its default.
        if (activity instanceof VerifyPhoneScreen)
            pinVerifyPage.putExtra("FromVerifyPage", true);
        pinVerifyPage.putExtra("gcmid", gcmid);

        activity.startActivity(pinVerifyPage);
        activity.finish();

    }

    /**
     * Mirrors launchSMSVerificationScreen with the same keys, but it targets SmsVerifyActivity and
     * has no hashCode extra.
     */
    public static void launchSMSVerificationScreen2(Activity activity, String msisdn, String phone, String code,String otp,String gcmid) {
        Intent pinVerifyPage = new Intent(activity, SmsVerifyActivity.class);
        if(msisdn!=null)
            pinVerifyPage.putExtra("msisdn", msisdn);
        if(phone!=null)
            pinVerifyPage.putExtra("code", phone);
        if(code!=null)
            pinVerifyPage.putExtra("Phone", code);
        if (otp!=null)
            pinVerifyPage.putExtra("otp", otp);
        if (activity instanceof VerifyPhoneScreen)
            pinVerifyPage.putExtra("FromVerifyPage", true);
        pinVerifyPage.putExtra("gcmid", gcmid);

        activity.startActivity(pinVerifyPage);
        activity.finish();

    }

    /**
     * Extras keys are case-sensitive, so the "phone" key used here is separate from the "Phone"
     * key the two helpers above write.
     */
    public static void launchSMSVerificationScreenNew(Activity activity, String profileNumber,String countryCode, String mobileNumber, String userMessageCode,String gcmid, String key,OTPSendModel logModel) {
        Intent pinVerifyPage = new Intent(activity, ScimboSmsVScreen.class);
        if(profileNumber!=null)
            pinVerifyPage.putExtra("msisdn", profileNumber);
        if(countryCode!=null)
            pinVerifyPage.putExtra("code", countryCode);
        if(mobileNumber!=null)
            pinVerifyPage.putExtra("phone", mobileNumber);
        // fullPhone is only built when both parts exist. For example, countryCode "+91" with
        // mobileNumber "9876543210" gives "+919876543210".
        if(mobileNumber!=null && countryCode!=null)
            pinVerifyPage.putExtra("fullPhone", countryCode+mobileNumber);
        if (logModel!=null)
            pinVerifyPage.putExtra("logModel", logModel);
        if (key != null)
            pinVerifyPage.putExtra("hashCode", key);
        if (userMessageCode!=null)
            pinVerifyPage.putExtra("otp", userMessageCode);

        // As in the older helpers, FromVerifyPage is set only when the caller is a
        // VerifyPhoneScreen.
        if (activity instanceof VerifyPhoneScreen)
            pinVerifyPage.putExtra("FromVerifyPage", true);
        pinVerifyPage.putExtra("gcmid", gcmid);


        activity.startActivity(pinVerifyPage);
        activity.finish();

    }

    public static void launchSettingContactScreen(Activity activity) {
        activity.startActivity(new Intent(activity,SettingContact.class));

    }

    public static void launchSettingScreen(Activity activity) {
        activity.startActivity(new Intent(activity,ScimboSettings.class));
    }

    public static void launchStatusScreen(Activity activity) {
        activity.startActivity(new Intent(activity,Status.class));

    }

    public static void launchSystemstatus(Activity activity) {
        activity.startActivity(new Intent(activity,Systemstatus.class));

    }

    public static void launchUserProfile(Activity activity) {
        activity.startActivity(new Intent(activity,UserProfile.class));
    }

    public static void launchVerifyPhoneScreen(Activity context) {
        // Despite the name, this one starts SignInUser; launchVerifyPhoneScreenOld and the payload
        // overload are the ones that start VerifyPhoneScreen.
        context.startActivity(new Intent(context,SignInUser.class));
        context.finish();

    }
    public static void launchVerifyPhoneScreenOld(Activity context) {
        context.startActivity(new Intent(context,VerifyPhoneScreen.class));
        context.finish();

    }
    public static void launchVerifyPhoneScreenfire(Activity context,String countrycode,String mobilenumber,OTPSendModel logModel) {
        // The static flag is written before startActivity, so it already holds 1 by the time
        // VerifyPhoneActivity is created.
        AppConstants.ISVARIFICATION = 1;
        Intent profileScreen = new Intent(context, VerifyPhoneActivity.class);
        // Phone and code are put even when null, unlike the null-checked logModel below.
        profileScreen.putExtra("phone", mobilenumber);
        profileScreen.putExtra("code", countrycode);
        if (logModel!=null)
            profileScreen.putExtra("logModel", logModel);
        context.startActivity(profileScreen);
        context.finish();

    }

    public static void launchWelcomeScreen(Activity context) {
        context.startActivity(new Intent(context,WelcomeScreen.class));
        context.finish();

    }

    /**
     * Finishes the caller, so the policy screen replaces it on the back stack.
     */
    public static void launchpolicyscreen(Activity context) {
        context.startActivity(new Intent(context, PolicyActivity.class));
        context.finish();
    }

    /**
     * Starts no screen and does not finish the caller. It builds an intent aimed at
     * BackgroundSyncStoreAll and hands it to enqueueWorkPaging, with the activity passed twice and
     * the value 1.
     */
    public static void loadBackgroundFeedService(Activity activity) {
        Intent updateIntent;
        updateIntent = new Intent(activity, BackgroundSyncStoreAll.class);
        BackgroundSyncStoreAll.enqueueWorkPaging(activity,updateIntent,activity,1);
    }

    /**
     * This overload targets VerifyPhoneScreen and passes the policy payload under the key payload,
     * which must be Parcelable or Serializable for putExtra to accept it.
     */
    public static void launchVerifyPhoneScreen(Activity context, PolicyPayload payload) {
        Intent intent = new Intent(context, VerifyPhoneScreen.class);
        intent.putExtra("payload",payload);
        context.startActivity(intent);
        context.finish();
    }

    public static void launchHomeScreen(Activity context) {
        // runOnUiThread runs the block at once when already on the main thread and otherwise posts
        // it there. That lets network or sync callbacks on other threads call this helper.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppLogger.d(TAG,"performance launchHomeScreen: ");
                Intent homeActivity = new Intent(context, AppHomeScreenActivty.class);
                context.startActivity(homeActivity);
                // finish runs inside the same block after startActivity, so the caller is closed
                // only once the home screen has been requested.
                context.finish();
            }
        });
    }

    public static void launchHomeScreenEmail(Activity context) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppLogger.d(TAG,"performance launchHomeScreen: ");
                Intent homeActivity = new Intent(context, AppHomeScreenActivty.class);

                homeActivity.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // With CLEAR_TOP, an AppHomeScreenActivty already in the task has every activity
                // above it removed instead of gaining a second copy.
                homeActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(homeActivity);
                context.finish();
            }
        });
    }
}
