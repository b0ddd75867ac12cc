/*
 * Handles the login response for the sign-in activity. All of its work is posted to the UI thread,
 * and each branch starts by closing the loader. On status 1 with requestType 1, the server message
 * is shown, and social sign-ins go to profile completion. On status 1 with any other requestType,
 * the returned profile becomes the activity's SCLoginModel and is written into tinyDB,
 * SessionManager, AppPreferences and the "global_settings" preferences. Background feed and
 * contact sync then start, the home screen opens and the activity finishes. Every later session
 * write reads SCLoginModel, so it must be assigned first.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.content.Context
import android.util.Base64
import androidx.lifecycle.Observer
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.OTPSendModel
import com.chat.pickzon.app.new_ui.model_class.ScLoginResponse
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.utils.AppPreferences
import com.chat.pickzon.app.utils.AppUtils as CommonUtils
import com.chat.pickzon.core.ActivityLauncher
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.UserSession
import com.chat.pickzon.core.model.UserProfile2
import com.google.gson.Gson

class SignInUserObserver(
    private val signInUser: SignInUser,
    private val scLoginModel: UserProfile2,
    private val otpSendModel: OTPSendModel
) : Observer<ScLoginResponse> {

    override fun onChanged(value: ScLoginResponse?) {
        // Only an exception thrown while posting the block reaches the outer catch. That catch
        // keeps the exception text and takes no other action.
        try {
            // All work is posted to the UI thread, and any exception there is caught below, which
            // closes the loader, clears the login flag, shows a message and skips every remaining
            // step.
            signInUser.runOnUiThread {
                try {
                    // The loader is closed before any branch runs, so a null response still ends
                    // with the loader hidden and no other effect.
                    LoaderUtils.cancel_dialog()

                    if (value != null) {

                        // Any status other than 1 goes to the else branch below. That branch acts
                        // only for social sign-ins.
                        if (value.status == 1) {

                            // requestType 1 stores nothing in the session. For a non-social
                            // sign-in it only shows the message, so the user stays on this screen.
                            if (value.scLoginModel.requestType == 1) {
                                if (!value.message.isNullOrEmpty())
                                    SnackbarHelper.setMessage(
                                        SnackbarHelper.setView(signInUser),
                                        value.message.toString()
                                    )

                                if (signInUser.isSocial) {
                                    // This passes the profile and OTP model given to the
                                    // constructor, not the profile from the response. The flag is
                                    // "yessocial" because this branch is entered only when
                                    // isSocial is true.
                                    ActivityLauncher.launchProfileCompleteScreenEmail(
                                        signInUser,
                                        if (signInUser.isSocial) "yessocial" else "nosocial",
                                        scLoginModel,
                                        otpSendModel
                                    )
                                }
                            } else {

                                if (signInUser.SCLoginModel == null) {
                                    signInUser.SCLoginModel = UserProfile2()
                                }

                                // From here on, every read of SCLoginModel sees the response's
                                // profile, which is the same object as value.scLoginModel.
                                signInUser.SCLoginModel = value.scLoginModel

                                // The profile is serialized to JSON and stored under
                                // "userProfileStatus".
                                signInUser.tinyDB.putString(
                                    "userProfileStatus",
                                    Gson().toJson(signInUser.SCLoginModel)
                                )


                                // tiktokname is written only when it is non-null and non-empty.
                                // Otherwise the session keeps whatever it already held.
                                if (signInUser.SCLoginModel?.tiktokname != null && !signInUser.SCLoginModel?.tiktokname.equals(
                                        "", ignoreCase = true
                                    )
                                ) {
                                    SessionManager.getInstance(signInUser)
                                        .setTiktokname(signInUser.SCLoginModel?.tiktokname)
                                }

                                if (signInUser.SCLoginModel?.profilePic != null && signInUser.SCLoginModel?.profilePic?.length != 0) {
                                    // The URL becomes the picture path plus "?id=" plus
                                    // CommonUtils.eodMillis(), and getValidProfilePath runs on the
                                    // result. For example, "a.jpg" becomes "a.jpg?id=" followed by
                                    // that number.
                                    val userPic =
                                        ((signInUser.SCLoginModel?.profilePic) + "?id=" + CommonUtils.eodMillis())
                                    SessionManager.getInstance(signInUser)
                                        .setUserProfilePic(CommonUtils.getValidProfilePath(userPic))
                                }


                                // A non-empty status is Base64-decoded and stored as UTF-8 text.
                                // If decode throws, the raw status string is stored unchanged.
                                if (signInUser.SCLoginModel?.status != null && !signInUser.SCLoginModel?.status.equals(
                                        "", ignoreCase = true
                                    )
                                ) {
                                    try {
                                        val valueDecoded: ByteArray =
                                            Base64.decode(signInUser.SCLoginModel?.status, Base64.DEFAULT)

                                        SessionManager.getInstance(signInUser)
                                            .setcurrentUserstatus(String(valueDecoded, Charsets.UTF_8))
                                    } catch (e: Exception) {
                                        SessionManager.getInstance(signInUser)
                                            .setcurrentUserstatus(signInUser.SCLoginModel?.status)
                                    }
                                } else {
                                    // A null or empty status is replaced by "Lets Start " joined
                                    // to the app_name string resource.
                                    SessionManager.getInstance(signInUser).setcurrentUserstatus(
                                        "Lets Start " + signInUser.resources.getString(
                                            R.string.app_name
                                        )
                                    )
                                }


                                // The id is saved to SessionManager and to AppPreferences under
                                // "userid" before clearDataIfUserChanged receives it.
                                if (signInUser.SCLoginModel?.get_id() != null) {
                                    SessionManager.getInstance(signInUser)
                                        .setCurrentUserID(signInUser.SCLoginModel?.get_id())
                                    AppPreferences.getInstance().save(
                                        signInUser,
                                        "userid",
                                        signInUser.SCLoginModel?.get_id()
                                    )

                                    // Clear data if user changed
                                    signInUser.clearDataIfUserChanged(signInUser.SCLoginModel?.get_id()!!)
                                }

                                if (signInUser.SCLoginModel?.name != null && signInUser.SCLoginModel?.name?.length != 0) {
                                    SessionManager.getInstance(signInUser)
                                        .setnameOfCurrentUser(signInUser.SCLoginModel?.name)
                                }


                                AppPreferences.getInstance().save(
                                    signInUser,
                                    "securitytoken",
                                    signInUser.SCLoginModel?.token
                                )
                                // setToken receives the whole profile right after its token is
                                // saved under "securitytoken".
                                signInUser.setToken(signInUser.SCLoginModel!!)

                                // The combined phone number is set only when both parts are
                                // non-empty. For example, countryCode "44" and mobile "7000000000"
                                // give "447000000000".
                                if (value.scLoginModel.mobileNumber != null && value.scLoginModel.mobileNumber.length != 0) {
                                    if (value.scLoginModel.countryCode != null && value.scLoginModel.countryCode.length != 0) {
                                        SessionManager.getInstance(signInUser).phoneNumberOfCurrentUser =
                                            (value.scLoginModel.countryCode.toString() + value.scLoginModel.mobileNumber)
                                    }
                                }


                                // The country code and the bare mobile number are stored
                                // separately. Each is stored when it is non-empty, even if the
                                // other part is missing.
                                if (value.scLoginModel.countryCode != null && value.scLoginModel.countryCode.length != 0) {
                                    SessionManager.getInstance(signInUser)
                                        .setUserCountryCode(value.scLoginModel.countryCode)
                                }

                                if (value.scLoginModel.mobileNumber != null && value.scLoginModel.mobileNumber.length != 0) {
                                    SessionManager.getInstance(signInUser)
                                        .setUserMobileNoWithoutCountryCode(value.scLoginModel.mobileNumber)
                                }


                                if (signInUser.SCLoginModel?.name != null && signInUser.SCLoginModel?.name?.length != 0) {
                                    SessionManager.getInstance(signInUser)
                                        .setnameOfCurrentUser(signInUser.SCLoginModel?.name)
                                }


                                // The number-verified flag is cleared and the logged-in flag is
                                // set. The catch below resets the logged-in flag to false if a
                                // later step throws.
                                SessionManager.getInstance(signInUser).IsnumberVerified(false)
                                SessionManager.getInstance(signInUser).Islogedin(true)

                                SessionManager.getInstance(signInUser)
                                    .setLoginCount(signInUser.SCLoginModel!!.loginCount)

                                val signInSharedPref =
                                    signInUser.getSharedPreferences(
                                        "global_settings",
                                        Context.MODE_PRIVATE
                                    )
                                val editor = signInSharedPref.edit()
                                AppPreferences.getInstance().save(
                                    signInUser,
                                    "securitytoken",
                                    signInUser.SCLoginModel?.token
                                )
                                // "userId" here holds the session's phone number, not the profile
                                // id. If the line above did not set a number, it holds whatever
                                // value the session already had.
                                editor.putString(
                                    "userId",
                                    SessionManager.getInstance(signInUser).phoneNumberOfCurrentUser
                                )

                                // apply() writes the preferences asynchronously, so the next steps
                                // do not wait for the disk write.
                                editor.apply()

                                UserSession(signInUser).putgalleryPrefs("def")

                                SessionManager.getInstance(signInUser).setProfileComplete(true)

                                SessionManager.getInstance(signInUser).IsprofileUpdate(true)

                                SessionManager.getInstance(signInUser).setMainPointKey("")

                                // Both refer values are unboxed with !!. A null value throws into
                                // the catch, and every session write already made stays in place.
                                signInUser.tinyDB.putInt(
                                    "isReferWork",
                                    signInUser.SCLoginModel?.isReferAvailable!!
                                )

                                signInUser.tinyDB.putInt(
                                    "isReferWorkCoins",
                                    signInUser.SCLoginModel?.isCoinReferAvailable!!
                                )

                                // The feed service and contact sync start before the home screen
                                // is launched.
                                ActivityLauncher.loadBackgroundFeedService(signInUser)
                                PickzonAppUtils.ContactSycToServer(true)

                                AppUtils.setClipsFirstTimeAnimation(signInUser.tinyDB, true)
                                AppUtils.setVerificationFirstTimeAnim(signInUser.tinyDB, true)

                                ActivityLauncher.launchHomeScreen(signInUser)

                                // finish() removes the sign-in activity after home is launched, so
                                // going back from home does not return to it.
                                signInUser.finish()
                            }

                        } else {
                            // On a non-1 status, social sign-ins get the same profile-completion
                            // launch as above. A non-social sign-in sees no message.
                            if (signInUser.isSocial) {
                                ActivityLauncher.launchProfileCompleteScreenEmail(
                                    signInUser,
                                    if (signInUser.isSocial) "yessocial" else "nosocial",
                                    scLoginModel,
                                    otpSendModel
                                )
                            }
                        }
                    }

                    // Hide loader after operations
                    LoaderUtils.cancel_dialog()
                } catch (e: Exception) {
                    // The catch closes the loader, clears the logged-in flag and shows a generic
                    // failure message. Writes made before the failure are not undone.
                    LoaderUtils.cancel_dialog()
                    SessionManager.getInstance(signInUser).Islogedin(false)
                    SnackbarHelper.setMessage(
                        SnackbarHelper.setView(signInUser),
                        "Sign in failed, please try again"
                    )
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            val exValue = e.toString()
        }
    }
}
