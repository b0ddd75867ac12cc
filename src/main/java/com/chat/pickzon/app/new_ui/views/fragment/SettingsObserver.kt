/*
 * Applies one settings response to the More screen and to app-wide state. When the status is 1,
 * the observer copies the nested model into the fragment, builds banner entries, and writes flags
 * to PickzonAppUtils, SessionManager and the host activity's tinyDB. It then triggers dialogs and
 * list setup on the fragment and activity. Any other status only shows the response message, if
 * there is one. Most fields overwrite earlier values every time. Several fields change stored
 * state only when non-empty or in range, so a blank field keeps the value already held.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.content.Intent
import android.os.Handler
import android.widget.Toast
import androidx.lifecycle.Observer
import com.chat.pickzon.app.activity.QRCodeScan
import com.chat.pickzon.app.model.MoreBannerModel
import com.chat.pickzon.app.new_ui.model_class.AppConfigResponse
import com.chat.pickzon.app.new_ui.model_class.ClipsSettingResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.viewModel.MenuItem2
import com.chat.pickzon.core.SessionManager

/**
 * Observes settings responses for one MoreFragment; isWebLog asks for the QR scanner to open once
 * a successful response has been applied.
 */
class SettingsObserver(
    private val fragment: MoreFragment,
    private val isWebLog: Boolean
) : Observer<ClipsSettingResponse> {

    /**
     * A null emission is ignored. Status 1 applies every setting, and the fragment must then be
     * attached to an AppHomeScreenActivty or the casts below throw. Any other status shows a toast
     * only when message is non-null, so a failure without a message changes nothing.
     */
    override fun onChanged(clipsSetting: ClipsSettingResponse?) {
        if (clipsSetting != null) {
            when {
                clipsSetting.status == 1 -> {
                    fragment.clipsSettingModel = AppConfigResponse()
                    fragment.clipsSettingModel = clipsSetting.clipsSettingModel
                    // The banners are added only when the list is present; the other settings
                    // below are applied either way.
                    if (!clipsSetting.clipsSettingModel!!.banner.isNullOrEmpty()) {
                        // The nested model is force-unwrapped here and throughout the method, so a
                        // status-1 response must carry clipsSettingModel.
                        val bannerSize = clipsSetting.clipsSettingModel!!.banner!!.size
                        for (i in 0 until bannerSize) {
                            // Each banner's id is its list index as text, for example "0" for the
                            // first. Every "./" in imageCdn is replaced by an absolute base, so
                            // "./img/a.png" becomes the base followed by "img/a.png".
                            val moreBannerModel = MoreBannerModel(
                                i.toString(),
                                clipsSetting.clipsSettingModel!!.banner!![i].imageCdn.replace("./", "https://apps.example/"),
                                clipsSetting.clipsSettingModel!!.banner!![i].bannerLink,
                                clipsSetting.clipsSettingModel!!.banner!![i].title,
                                clipsSetting.clipsSettingModel!!.banner!![i].type
                            )

                            // The safe call skips the add when bannerList is null. Banners are
                            // appended to whatever the list already holds.
                            fragment.bannerList?.add(moreBannerModel)
                        }
                    }

                        (fragment.activity as AppHomeScreenActivty).tinyDB.putInt("isReferWork", clipsSetting.clipsSettingModel!!.isReferAvailable)
                        (fragment.activity as AppHomeScreenActivty).tinyDB.putInt("isReferWorkCoins", clipsSetting.clipsSettingModel!!.isCoinReferAvailable)
                        // The refer availability flags are written to tinyDB just above. The
                        // content refresh is then posted to the UI thread.
                        fragment.requireActivity().runOnUiThread(Runnable {
                            fragment.updateReferContent()
                        })
                        // The key, the profile message and similar text fields below are
                        // overwritten only when non-empty, so an empty field keeps the earlier
                        // value.
                        if (!clipsSetting.clipsSettingModel!!.passGKey.isNullOrEmpty())
                            PickzonAppUtils.passGKey = clipsSetting.clipsSettingModel!!.passGKey
                        if (!clipsSetting.clipsSettingModel!!.profileUpdateConfMsg.isNullOrEmpty())
                            PickzonAppUtils.globalProfileUpdateMessage =
                                clipsSetting.clipsSettingModel!!.profileUpdateConfMsg!!
                        // These flags are copied on every successful response, whatever their
                        // value.
                        PickzonAppUtils.isUserCelebrity = clipsSetting.clipsSettingModel!!.celebrity

                        PickzonAppUtils.isDownloadMedia = clipsSetting.clipsSettingModel!!.isDownload
                        // Only the value 1 asks the activity to show the rating prompt.
                        if (clipsSetting.clipsSettingModel!!.isAppRatingAvailable == 1) {
                            (fragment.requireActivity() as AppHomeScreenActivty).showRateApp()
                        }

                        // A value of 0 posts the verification dialog to run 500 ms later. No other
                        // value schedules it.
                        if (clipsSetting.clipsSettingModel!!.isEmailVerified == 0) {
                            // To show email verification
                            val handler = Handler()
                            handler.postDelayed({ fragment.showEmailVerifiedDialog() }, 500)
                        }

                        // The live flag is stored for any value, but the live observer is set up
                        // only when it equals 1.
                        PickzonAppUtils.isLiveAllowed = clipsSetting.clipsSettingModel!!.isLiveAllowed
                        if (clipsSetting.clipsSettingModel!!.isLiveAllowed == 1) {
                            fragment.observerView()
                        }
                        PickzonAppUtils.userType = clipsSetting.clipsSettingModel!!.userType
                        PickzonAppUtils.isLeaderboard =
                            clipsSetting.clipsSettingModel!!.isLeaderboard
                        // Without goliveUrl the stored play and publish URLs stay as they were.
                        // Otherwise edgeWS becomes the play URL and originWS the publish URL.
                        if (clipsSetting.clipsSettingModel!!.goliveUrl != null) {
                            SessionManager.getInstance(fragment.context).playLiveUrl =
                                clipsSetting.clipsSettingModel!!.goliveUrl?.edgeWS
                            SessionManager.getInstance(fragment.context).publishLiveUrl =
                                clipsSetting.clipsSettingModel!!.goliveUrl?.originWS
                        }

                        PickzonAppUtils.isAgency =
                            clipsSetting.clipsSettingModel!!.isAgency

                        if (!clipsSetting.clipsSettingModel!!.changePickzonIdMsg.isNullOrEmpty()) {
                            PickzonAppUtils.changePickzonIdMsg =
                                clipsSetting.clipsSettingModel!!.changePickzonIdMsg
                        }

                        // A non-empty profile is saved to the session and handed to the activity,
                        // which refreshes its profile display.
                        if (!clipsSetting.clipsSettingModel!!.profile.isNullOrEmpty()) {
                            SessionManager.getInstance(fragment.context).userProfilePic =
                                clipsSetting.clipsSettingModel!!.profile
                            (fragment.requireActivity() as AppHomeScreenActivty).updateProfile(clipsSetting.clipsSettingModel!!.profile)
                        }

                        PickzonAppUtils.isSuperUser =
                            clipsSetting.clipsSettingModel!!.isSuperUser

                        PickzonAppUtils.isAppSideCompression =
                            clipsSetting.clipsSettingModel!!.isCompress

                        (fragment.activity as AppHomeScreenActivty).tinyDB.putInt("IsOffUserActivity", clipsSetting.clipsSettingModel!!.userActivity)

                        if (!clipsSetting.clipsSettingModel!!.userActivityMessage.isNullOrEmpty()) {
                            PickzonAppUtils.userActivityMessage =
                                clipsSetting.clipsSettingModel!!.userActivityMessage
                        }
                        // A null setting block leaves the earlier mainSettings in place. The
                        // minimum bitrate, by contrast, is always copied.
                        if (clipsSetting.clipsSettingModel!!.setting != null)
                            PickzonAppUtils.mainSettings = clipsSetting.clipsSettingModel!!.setting
                        PickzonAppUtils.videoBitrateInMbps = clipsSetting.clipsSettingModel!!.minbitrate

                        // The warning is stored only when warningPopUp is 1, so a 0 leaves the
                        // earlier stored value unchanged. The title, the description and the admin
                        // warning dialog also require warningMessage to be present.
                        if (clipsSetting.clipsSettingModel!!.warning != null && clipsSetting.clipsSettingModel!!.warning!!.warningPopUp == 1) {
                            PickzonAppUtils.warningPopUp =
                                clipsSetting.clipsSettingModel!!.warning!!.warningPopUp
                            if (clipsSetting.clipsSettingModel!!.warning!!.warningMessage != null) {
                                PickzonAppUtils.warningTitle =
                                    clipsSetting.clipsSettingModel!!.warning!!.warningMessage!!.title
                                PickzonAppUtils.warningDesc =
                                    clipsSetting.clipsSettingModel!!.warning!!.warningMessage!!.description
                                (fragment.requireActivity() as AppHomeScreenActivty).adminWarningMesg(
                                    true,
                                    PickzonAppUtils.warningTitle,
                                    PickzonAppUtils.warningDesc
                                )
                            }
                        }
                        if (!clipsSetting.clipsSettingModel!!.unverifiedUserMsg.isNullOrEmpty()) {
                            PickzonAppUtils.unverifiedUserMsg =
                                clipsSetting.clipsSettingModel!!.unverifiedUserMsg!!
                        }

                        // The count is clamped to at least 1. For example, 3 stays 3, while 0 or
                        // -2 become 1.
                        if (clipsSetting.clipsSettingModel!!.getDviceLoggedCount() > 1)
                            PickzonAppUtils.deviceLoggedCount = clipsSetting.clipsSettingModel!!.getDviceLoggedCount()
                        else
                            PickzonAppUtils.deviceLoggedCount = 1

                        // Only a positive threshold replaces the stored one, so 0 keeps the
                        // earlier value.
                        if (clipsSetting.clipsSettingModel!!.confidenceThreshold > 0)
                            PickzonAppUtils.confidenceThreshold = clipsSetting.clipsSettingModel!!.confidenceThreshold

                        PickzonAppUtils.IsAppForceUpdate = clipsSetting.clipsSettingModel!!.IsAppForceUpdate
                        // A non-empty popup list is passed to the activity's global popup.
                        if (!clipsSetting.clipsSettingModel!!.popup.isNullOrEmpty()) {
                            (fragment.requireActivity() as AppHomeScreenActivty).globalpopup(true, clipsSetting.clipsSettingModel!!.popup)
                        }

                        // The choice uses the leaderboard flag set above on this same response.
                        // With 1 the fragment fetches history with the arguments 1 and 2;
                        // otherwise it builds its adapter directly.
                        if (PickzonAppUtils.isLeaderboard ==1){
                            fragment.getLastMonthHistory(1,2)
                        }else {
                            fragment.manageAdapter()
                        }

                        // The entry is inserted at index 4. This needs profileList to hold at
                        // least four items, or add throws IndexOutOfBoundsException.
                        if (clipsSetting.clipsSettingModel!!.isMobileVerified == 1) {
                            val futureMenu = MenuItem2("Change Mobile Number", false, false, 1, "", null)
                            fragment.profileList.add(4, futureMenu)
                        }

                    // A non-empty appLogo is passed on to getLocationGps. This check runs for
                    // every successful response.
                    if (!clipsSetting.clipsSettingModel!!.appLogo.isNullOrEmpty()) {
                        fragment.getLocationGps(clipsSetting.clipsSettingModel!!.appLogo)
                    }

                    // The scanner is started last, after all settings are applied. Its result
                    // returns to the fragment under QR_REQUEST_CODE.
                    if (isWebLog) {
                        val intent = Intent(fragment.context, QRCodeScan::class.java)
                        fragment.startActivityForResult(intent, fragment.QR_REQUEST_CODE)
                    }
                }

                // This branch is reached only when status is not 1.
                clipsSetting.message != null -> {
                    Toast.makeText(fragment.context, clipsSetting.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
