package com.chat.pickzon.app.new_ui.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.PurchaseCoinsAfterPayment
import app.billing.PurchaseCoinsInfo
import app.chat.model2.FeedsUsersChatPayload
import com.chat.pickzon.R
import com.chat.pickzon.ServerConfig
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import io.github.armcha.autolink.AutoLinkTextView
import io.github.armcha.autolink.MODE_HASHTAG
import io.github.armcha.autolink.MODE_MENTION
import io.github.armcha.autolink.MODE_URL
import okhttp3.Credentials
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import java.io.File
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

/**
 * Request bodies (field maps) for the REST calls, the API base address, and small shared chat
 * state (the open chat page, the requested-chat count).
 */
object ApiRequestUtils {

    /** Base of the REST API ("…/api/"); a method path is appended to it. */
    @JvmStatic
    @get:JvmName("buildUrlNewValue")
    val buildUrlNew: String = ServerConfig.BASE_IP + "/api/"

    /** The same base, in the getter form some callers use. */
    @JvmStatic
    fun getBuildUrlNew(): String = buildUrlNew

    @JvmStatic
    var requestedChatCount: String? = "0"

    /** Set while a forwarded-chat list is open, so Back returns to it. */
    @JvmStatic
    @get:JvmName("getIsbackEnable")
    @set:JvmName("setIsbackEnable")
    var isbackEnable: Boolean = false

    /** 1 while a chat page is in front, else 0. */
    @JvmStatic
    var openChatPage: Int = 0

    @JvmStatic
    var openedChatId: String = ""

    /** Links hashtags, mentions, web addresses and the app name in a text. */
    fun setAutoLink(textView: AutoLinkTextView) {
        textView.addAutoLinkMode(MODE_HASHTAG, MODE_MENTION, MODE_URL, PickzonAppUtils.custom)
        val linkColor = ContextCompat.getColor(textView.context, R.color.colorPrimaryDark)
        textView.hashTagModeColor = ContextCompat.getColor(textView.context, R.color.blueFeeds)
        textView.mentionModeColor = linkColor
        textView.customModeColor = linkColor
        textView.urlModeColor = linkColor
    }

    /** A Serializable extra of the activity's intent, as the given class. */
    fun <T> getSerializable(activity: Activity, name: String, clazz: Class<T>): T? =
        clazz.cast(activity.intent.getSerializableExtra(name))

    private fun currentUserId(): String =
        SessionManager.getInstance(CoreController.mcontext).currentUserID ?: ""

    private fun body(vararg pairs: Pair<String, Any?>): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        for ((key, value) in pairs) {
            if (value != null) map[key] = value
        }
        return map
    }

    // ---- form fields for HttpPostTask

    /** "user/follow-user": follow (1) or unfollow (0) a user. */
    @JvmStatic
    fun passFollowedID(followedId: String?, status: String?): List<NameValuePair> =
        listOf(BasicNameValuePair("followedUserId", followedId), BasicNameValuePair("status", status))

    @JvmStatic
    fun passDeletePage(pageId: String): String = buildUrlNew + "page/delete-page?pageId=" + pageId

    /** "Basic …" header value of the API key pair. */
    @JvmStatic
    fun buildAuth(fromKey: String?, toKey: String?): String = Credentials.basic(fromKey ?: "", toKey ?: "")

    /** Random pass key sent with the hash-code request. */
    @JvmStatic
    fun returnPassKey(): String = UUID.randomUUID().toString().replace("-", "")

    // ---- JSON bodies for api.ApiService

    @JvmStatic
    fun updatenotificationsetting(notifType: Any?, status: Any?) = body("notifType" to notifType, "status" to status)

    @JvmStatic
    fun getangelistparam(userId: Any?, page: Any?, limit: Any?, filter: Any?) =
        body("userId" to userId, "page" to page, "limit" to limit, "filter" to filter)

    @JvmStatic
    fun pageInviteFriends(pageId: Any?, type: Any?) = body("pageId" to pageId, "type" to type)

    @JvmStatic
    fun downloadFeed(url: Any?) = body("url" to url)

    @JvmStatic
    fun deleteSavedPostById(wallPostId: Any?) = body("wallPostId" to wallPostId)

    @JvmStatic
    fun passSaveFeeds(wallPostId: Any?) = body("wallPostId" to wallPostId)

    @JvmStatic
    fun passSaveFeeds(page: Int, limit: Int) = body("page" to page, "limit" to limit)

    @JvmStatic
    fun passBlockPost(wallPostId: Any?) = body("wallPostId" to wallPostId)

    @JvmStatic
    fun passCommentlikeList(commentId: Any?, page: Any?, limit: Any?) =
        body("commentId" to commentId, "page" to page, "limit" to limit)

    @JvmStatic
    fun searchuser(page: Any?, limit: Any?, type: Any?, keyword: Any?) =
        body("page" to page, "limit" to limit, "type" to type, "keyword" to keyword)

    @JvmStatic
    fun deleteNotificationById(id: Any?) = body("notificationId" to id)

    @JvmStatic
    fun hastagfeelistingparam(hashtag: Any?, page: Any?) = body("hashtag" to hashtag, "page" to page)

    @JvmStatic
    fun blockPageById(pageId: Any?) = body("pageId" to pageId)

    @JvmStatic
    fun blockGroupById(groupId: Any?) = body("groupId" to groupId)

    @JvmStatic
    fun passReportGroup(groupId: Any?, reportMessage: Any?) = body("groupId" to groupId, "reportMessage" to reportMessage)

    @JvmStatic
    fun passReportPage(pageId: Any?, reportMessage: Any?) = body("pageId" to pageId, "reportMessage" to reportMessage)

    @JvmStatic
    fun passReportPost(wallPostId: Any?, reportMessage: Any?) =
        body("wallPostId" to wallPostId, "reportMessage" to reportMessage)

    @JvmStatic
    fun passAdminWarnReportPost(userId: Any?, postId: Any?, reason: Any?) =
        body("userId" to userId, "wallPostId" to postId, "reason" to reason)

    @JvmStatic
    fun verifyCoinOtp(otp: Any?, uId: Any?) = body("otp" to otp, "uId" to uId)

    @JvmStatic
    fun feedCommentsParams(feedId: Any?, page: Any?, limit: Any?) = body("feedId" to feedId, "page" to page, "limit" to limit)

    @JvmStatic
    fun sendCoinsToUsers(receiverUserId: Any?, feedId: Any?, storyId: Any?, coins: Any?) =
        body("receiverUserId" to receiverUserId, "feedId" to feedId, "storyId" to storyId, "coins" to coins)

    @JvmStatic
    fun CoinOrder(agencyId: Any?, planId: Any?, payDetail: Any?) =
        body("agencyId" to agencyId, "planId" to planId, "payDetail" to payDetail)

    @JvmStatic
    fun exchangecoin(amount: Any?) = body("amount" to amount)

    @JvmStatic
    fun passStoryView(statusId: Any?, page: Any?) = body("statusId" to statusId, "page" to page)

    @JvmStatic
    fun passDeleteStory(msisdn: Any?, statusId: Any?) = body("msisdn" to msisdn, "statusId" to statusId)

    @JvmStatic
    fun commentlikeDislike(action: Any?, commentId: Any?, wallPostId: Any?) =
        body("action" to action, "commentId" to commentId, "wallPostId" to wallPostId)

    @JvmStatic
    fun buycoinobj(coinPlansOfferId: String, transactionId: String, coins: Int, coinOrderId: String,
                   purchaseStatus: Int, purchaseCoinsInfo: PurchaseCoinsInfo?) =
        PurchaseCoinsAfterPayment(coinPlansOfferId, transactionId, coins, coinOrderId, purchaseStatus, purchaseCoinsInfo)

    @JvmStatic
    fun createCoinsOrderId(coinPlansOfferId: Any?) = body("coinPlansOfferId" to coinPlansOfferId)

    @JvmStatic
    fun passPageFollow(pageId: Any?, status: Any?) = body("pageId" to pageId, "status" to status)

    @JvmStatic
    fun passPageSearch(keyword: Any?) = body("keyword" to keyword)

    @JvmStatic
    fun sendcointouser(userId: Any?, coins: Any?) = body("userId" to userId, "coins" to coins)

    @JvmStatic
    fun removePageSuggesstion(pageId: Any?) = body("pageId" to pageId)

    @JvmStatic
    fun passNotificationPost(page: Any?, limit: Any?, search: Any?) = body("page" to page, "limit" to limit, "search" to search)

    @JvmStatic
    fun BlockPageUserParam(userId: Any?, pageId: Any?, blockBy: Any?) =
        body("userId" to userId, "pageId" to pageId, "blockBy" to blockBy)

    @JvmStatic
    fun sendFeedCoins(bankName: Any?) = body("bankName" to bankName)

    @JvmStatic
    fun passLikeDisLike(postId: Any?, action: Any?) = body("wallPostId" to postId, "action" to action)

    @JvmStatic
    fun SendGalvoVio(videoId: Any?, comment: Any?) = body("videoId" to videoId, "comment" to comment)

    @JvmStatic
    fun updateMobileRequest(msisdn: Any?, mobileNo: Any?, countryCode: Any?) =
        body("msisdn" to msisdn, "mobileNo" to mobileNo, "countryCode" to countryCode)

    @JvmStatic
    fun statuslikelist(userId: Any?, type: Any?) = body("userId" to userId, "type" to type)

    @JvmStatic
    fun sendOTPonVerfied(phoneNumber: Any?, countryCode: Any?, hashCode: Any?, otpType: Any?, deviceId: Any?,
                         os: Any?, deviceName: Any?, email: Any?) =
        body("msisdn" to phoneNumber, "countryCode" to countryCode, "hashCode" to hashCode, "type" to otpType,
            "deviceId" to deviceId, "OS" to os, "deviceName" to deviceName, "email" to email)

    @JvmStatic
    fun OTPonVerfied(phoneNumber: Any?, countryCode: Any?, uid: Any?, type: Any?, deviceId: Any?, os: Any?,
                     deviceName: Any?, email: Any?, otp: Any?) =
        body("msisdn" to phoneNumber, "countryCode" to countryCode, "uId" to uid, "type" to type,
            "deviceId" to deviceId, "OS" to os, "deviceName" to deviceName, "email" to email, "otp" to otp)

    @JvmStatic
    fun userforgotpassword(msisdn: Any?, isEmail: Any?, hashCode: Any?, deviceId: Any?, os: Any?) =
        body("msisdn" to msisdn, "isEmail" to isEmail, "hashCode" to hashCode, "deviceId" to deviceId, "OS" to os)

    @JvmStatic
    fun userforgotpasswordVerify(msisdn: Any?, otp: Any?, uid: Any?, isEmail: Any?, deviceId: Any?, os: Any?,
                                 deviceName: Any?) =
        body("msisdn" to msisdn, "otp" to otp, "uId" to uid, "isEmail" to isEmail, "deviceId" to deviceId,
            "OS" to os, "deviceName" to deviceName)

    @JvmStatic
    fun deleteUserAccount(reason: Any?, accountType: Any?) = body("reason" to reason, "type" to accountType)

    @JvmStatic
    fun setuserstatusobj(statusId: Any?) = body("statusId" to statusId)

    @JvmStatic
    fun warnRequest(warnType: Any?) = body("warnType" to warnType)

    @JvmStatic
    fun inviteGroupAcceptReject(groupId: Any?, status: Any?) = body("groupId" to groupId, "status" to status)

    @JvmStatic
    fun addPayment(name: Any?, bankName: Any?, account: Any?, ifsc: Any?, swift: Any?, type: Any?,
                   paymentValue: Any?, coins: Any?) =
        body("name" to name, "bankName" to bankName, "accountNumber" to account, "ifsc" to ifsc,
            "swiftCode" to swift, "type" to type, "paymentValue" to paymentValue, "coins" to coins)

    @JvmStatic
    fun updatePickZonName(name: Any?) = body("userName" to name)

    /** Fields of the profile update form ("shown*" are the privacy choices of each field). */
    @JvmStatic
    fun passUpdateProfile(profilePic: Any?, name: Any?, msisdn: Any?, shownMobile: Any?, email: Any?,
                          shownEmail: Any?, gender: Any?, dob: Any?, shownDob: Any?, work: Any?, livesIn: Any?,
                          webLink: Any?, interest: Any?, description: Any?, headline: Any?, showName: Any?) =
        body("profilePic" to profilePic, "name" to name, "msisdn" to msisdn, "showMobile" to shownMobile,
            "email" to email, "showEmail" to shownEmail, "gender" to gender, "dob" to dob, "showDob" to shownDob,
            "work" to work, "livesIn" to livesIn, "webLink" to webLink, "interest" to interest,
            "description" to description, "headline" to headline, "showName" to showName)

    // ---- device and files

    /** A new camera output file (app pictures folder) as a FileProvider uri. */
    @JvmStatic
    fun getUriPathCamera(activity: Activity): Uri {
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val file = File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")
        return FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
    }

    /** Lower-case extension of the uri's last path segment ("" without one). */
    @JvmStatic
    fun getFileImageVideo(uri: Uri): String {
        val name = uri.lastPathSegment ?: return ""
        val dot = name.lastIndexOf('.')
        return if (dot >= 0) name.substring(dot + 1).lowercase(Locale.ROOT) else ""
    }

    @JvmStatic
    fun getFileMimeType(context: Context, uri: Uri): String {
        context.contentResolver.getType(uri)?.let { return it }
        val ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "application/octet-stream"
    }

    @JvmStatic
    fun <T : Parcelable> getParcable(activity: Activity, key: String, cls: Class<T>): T? =
        activity.intent.getParcelableExtra(key)

    @JvmStatic
    fun isValidPasswordFormat(password: String): Boolean =
        Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])(?=\\S+$).{6,}$").matcher(password).matches()

    @JvmStatic
    fun setClipsFirstTimeAnimation(tinyDB: TinyDB, value: Boolean) = tinyDB.putBoolean("clipanim", value)

    @JvmStatic
    fun setVerificationFirstTimeAnim(tinyDB: TinyDB, value: Boolean) = tinyDB.putBoolean("profileverifyanim", value)

    @JvmStatic
    fun setContactSync(enabled: Boolean) {
        SessionManager.getInstance(CoreController.mcontext).setIsContactSync(enabled)
    }

    /** True while the app is not in front (a post upload then goes on in the background). */
    @JvmStatic
    fun isVideoBackground(): Boolean {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    @JvmStatic
    fun showSuccessDialog(activity: Activity, message: String?) {
        AlertDialog.Builder(activity).setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    // ---- chat rows

    @JvmStatic
    fun checkIsReply(item: FeedsUsersChatPayload): Boolean = item.replyDetails != null || item.reply.isNotEmpty()

    /** 0 for a message the current user sent, 1 for a received one. */
    @JvmStatic
    fun getFeedsListType(senderId: String?): Int = if (senderId == currentUserId()) 0 else 1

    /** Brings the row at position to the top of the list. */
    @JvmStatic
    fun checkViewType(position: Int, recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager
        if (manager is LinearLayoutManager) manager.scrollToPositionWithOffset(position, 0)
        else recyclerView.scrollToPosition(position)
    }

    @JvmStatic
    fun onViewTypeCheck(position: Int, recyclerView: RecyclerView) = recyclerView.smoothScrollToPosition(position)
}
