/*
 * Holds process-wide mutable state and helper routines for feed, chat, live-room, media and login
 * screens, all in one singleton object. Stored login credentials live in an encrypted SQLite table
 * that loadDataBaseOnce opens. getFromkey and getTokey read them back, and the interceptors and
 * getClient turn them and the SessionManager token into request headers for Retrofit calls. Most
 * returnX and retunrX methods copy the session token and their arguments into a request model,
 * then serialise it with retrunGson into a JSONObject for socket emits. Seen-feed lists, upload
 * info, listeners and cached values are plain fields with no locking, so every caller shares and
 * overwrites them. Some fields read CoreController.mcontext while the object initialises, so that
 * context must be set before any member is first touched.
 */
package com.chat.pickzon.app.new_ui.utils

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.provider.Settings
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.chat.pickzon.R
import com.chat.pickzon.ServerConfig
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.dialog.Direction
import com.chat.pickzon.app.dialog.EmojiFlyer
import com.chat.pickzon.app.model.MainSettings
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView
import com.chat.pickzon.app.new_ui.model_class.CoinsDataPayload
import com.chat.pickzon.app.new_ui.model_class.FeedPost
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.OTPSendModel
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.AppUtils as CommonUtils
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.app.utils.VersionUtils
import com.chat.pickzon.controller.Model.Api_call.ApiClient
import com.chat.pickzon.controller.Model.Api_call.ApiService2
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.model.UserProfile2
import com.chat.pickzon.core.socket.SocketManager
import com.chat.pickzon.app.utils.NetworkUtils as UploadNetworkUtils
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.chat.model.ReplyDetails
import app.live.model.CommonAuthTokenRequest
import app.live.model.ExitHostModel
import app.live.model.KickOutRequest
import app.live.model.LiveIntentData
import app.live.model.LiveRoomRequest
import app.live.model.LiveStatusRequest
import app.live.model.LiveUserDetail
import app.live.model.LiveUserListRequest
import app.live.model.MuteStatusRequest
import app.live.model.PkInfoRequest
import app.live.model.RandomPkRequest
import app.live.model.ReportLivePkRequest
import app.live.model.RestartPkRequest
import app.live.model.RoomUserInfoRequest
import app.live.model.SendGiftRequest
import app.live.model.SendLiveMessageRequest
import app.live.model.TopGiftRequest
import app.message.SenderReceiverRequest
import app.message.BlockUserRequest
import app.message.ContactInfo
import app.message.ConversationFilter
import app.message.DeleteMessagesRequest
import app.message.FcrListRequest
import app.message.FcrReceiverRequest
import app.message.FcrTypeRequest
import app.message.ForwardMessageRequest
import app.message.FromToRequest
import app.message.LocationShare
import app.message.MediaInfo
import app.message.MessageIdsRequest
import app.message.MessageIdsRequest2
import app.message.MessageRequest
import app.message.MessageRequest2
import app.message.NamedImage
import app.message.PagedListRequest
import app.message.PagedReceiverQuery
import app.message.PagedSendRequest
import app.message.PcrAuth
import app.message.PcrReceiverRequest
import app.message.PcrTypingIndicator
import app.message.ProductReceiverRequest
import app.message.ReceiverAuth
import app.message.ProductRequest
import app.message.ReceiverRequest
import app.message.StatusRequest
import app.message.TypingIndicator
import app.message.UserIdRequest
import app.message.UserPageQuery
import net.sqlcipher.database.SQLiteDatabase
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import io.github.armcha.autolink.MODE_CUSTOM
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.chat.pickzon.app.new_ui.views.fragment.EmptyAnimationListener
import unnamed.AppSetup
import unnamed.GeneralUtils
import unnamed.UiHelpers
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Job
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.IOException
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Shared app-wide state and helpers for feeds, chat sockets, live rooms and networking.
 */
object PickzonAppUtils {

    /**
     * Holds the coroutine launched by deleteCacheForLive; each call replaces the reference without
     * cancelling the earlier job.
     */
    var job: Job? = null
    var jobNew: Job? = null
    var mainSettings: MainSettings? = null
    var storyEditPostion=0

    /** A chat screen that knows the other user's profile picture (the chat detail screen). */
    interface ChatProfileSource {
        fun getChatProfilePic(): String?
    }

    /** Loads the chat partner's picture of the given chat screen into view (round, placeholder while none). */
    @JvmStatic
    fun loadChatProfileImage(context: Context, detail: Any?, view: ImageView) {
        // A detail object that is not a ChatProfileSource gives a null picture, so Glide gets a
        // null model and the view keeps the placeholder.
        val pic = (detail as? ChatProfileSource)?.getChatProfilePic()
        Glide.with(context).load(pic).placeholder(R.drawable.ic_profile_placeholder).circleCrop().into(view)
    }

    // Accessor forms of some properties below, as callers use them.
    @JvmStatic fun getVideoBitrateInMbps(): Int = videoBitrateInMbps
    @JvmStatic fun setUploadDataToServer(value: Boolean) { isUploadDataToServer = value }
    @JvmStatic fun getPassGKey(): String = passGKey
    @JvmStatic fun getDeviceLoggedCount(): Int = deviceLoggedCount
    @JvmStatic fun setGlobalFeedText(text: String) { globalFeedText = text }
    @JvmStatic fun setGlobalFeedFeeling(text: String) { globalFeedFeeling = text }
    @JvmStatic fun setGlobalFeedLocation(text: String) { globalFeedLocation = text }
    @JvmStatic fun setResultList(list: ArrayList<FeedPost>) { resultList = list }
    @JvmStatic fun isDownloadMedia(): Int = isDownloadMedia
    @JvmStatic fun isLeaderboard(): Int = isLeaderboard
    @JvmStatic fun isSuperUser(): Int = isSuperUser
    /**
     * Computed on every read, so each access runs getFromkey and may query the database; the
     * JvmName keeps this getter apart from the getFromkey function.
     */
    val fromkey: String
        @JvmName("getFromkeyValue") get() = getFromkey()
    val tokey: String
        @JvmName("getTokeyValue") get() = getTokey()

    @JvmStatic
    fun checkValidImageBitmap(context: Activity, bitmap: Bitmap, btnlistener: ButtonClickListener) {
        // The listener is also kept in a single shared field, but each result is delivered to
        // the listener passed with its own check.
        mClickListener = btnlistener
        // The result arrives through a callback: when the image is flagged, the invalid-content
        // dialog is opened on the given activity and then the listener hears true.
        // confidenceThreshold is read at call time, so a change to it affects later checks.
        NsfwChecker.isNSFW(bitmap, confidenceThreshold) { isNsfw: Boolean, score: Float, image: Bitmap ->
            if (isNsfw) {
                showInvalidPostContent(context)
            }
            btnlistener.eventCallback(isNsfw)
        }
    }

    /**
     * Receives the outcome of the NSFW checks below; eventCallback(true) means the image or a
     * sampled video frame was flagged.
     */
    interface ButtonClickListener {
        fun eventCallback(isNsfw: Boolean)
    }

    var mClickListener: ButtonClickListener? = null
    var warningPopUp = 0
    var isUserLogout = 0
    /**
     * Score threshold passed to NsfwChecker by checkValidImageBitmap and checkValidPost;
     * checkValidPostVideo passes a fixed 0.7f instead.
     */
    var confidenceThreshold: Float = 0.7f
    var IsAppForceUpdate = 1
    private const val CONNECT_TIMEOUT_MULTIPLIER = 1
    private const val DEFAULT_CONNECT_TIMEOUT_IN_SEC = 60
    private const val DEFAULT_READ_TIMEOUT_IN_SEC = 60
    private const val DEFAULT_WRITE_TIMEOUT_IN_SEC = 60
    var isAppSideCompression = 1
    @get:JvmName("getVideoBitrateInMbpsValue")
    var videoBitrateInMbps = 3
    var userActivityMessage = "Please contact to Lumora support team"
    var warningTitle = ""
    var warningDesc = ""
    @get:JvmName("isDownloadMediaValue")
    var isDownloadMedia = 0
    var sharedUrl = ""
    var userActivity = 0
    var unverifiedUserMsg = ""
    var pageFirstTimePreload = 0
    var appIndexing = 0
    var isAgency = 0
    var isCroppedAudio = 0
    var isGotoApi = 0
    @get:JvmName("isLeaderboardValue")
    var isLeaderboard = 0
    var isLiveAllowed = 0
    @get:JvmName("isSuperUserValue")
    var isSuperUser = 0
    @set:JvmName("setUploadDataToServerValue")
    var isUploadDataToServer = false
    var isUserCelebrity = 0
    var userType = 0
    var storiesPathList: List<String>? = null
    var coinsDataList: ArrayList<CoinsDataPayload> = ArrayList()
    @get:JvmName("getPassGKeyValue")
    var passGKey = ""
    var clipsViewModel = ClipViewModel()
    var changePickzonIdMsg = ""
    /**
     * Post ids marked as seen by setFeedSeen and not yet merged; getFeedsSeenNew moves them into
     * feedsSeendArrayTemp.
     */
    var feedsSeendArray: ArrayList<String> = ArrayList()

    /**
     * Accumulated seen ids that getFeedsSeenNew returns and callFeedsSeend hands to
     * CoreController.callSeenKey.
     */
    var feedsSeendArrayTemp: ArrayList<String> = ArrayList()

    val feedsSeenNew: ArrayList<String>?
        @JvmName("feedsSeenNewList") get() = getFeedsSeenNew()

    /**
     * Merges pending ids into the temp list and returns the temp list itself, not a copy. A merge
     * happens only when the temp list lacks at least one pending id; then all pending ids are
     * appended and the pending list is cleared. Example: temp [a, b] with pending [b, c] becomes
     * temp [a, b, b, c] and pending []. An empty pending list never triggers a merge, because
     * containsAll of an empty collection is true.
     */
    fun getFeedsSeenNew(): ArrayList<String> {
        AppLogger.d("feedsSeendArray", "${PickzonAppUtils.feedsSeendArray.size}")
        if (PickzonAppUtils.feedsSeendArrayTemp.sameContentWith(PickzonAppUtils.feedsSeendArray)==true) {
            PickzonAppUtils.feedsSeendArrayTemp.addAll(PickzonAppUtils.feedsSeendArray)
            AppLogger.d("feedsSeendArray temp", "${PickzonAppUtils.feedsSeendArrayTemp.size}")
            PickzonAppUtils.feedsSeendArray.clear()
        }
        return PickzonAppUtils.feedsSeendArrayTemp
    }

    /**
     * Upload details shared between screens; setPostUploaddetail stores a one-item list and
     * clearPostUploadDetail an empty one.
     */
    var uploadPostInfo: ArrayList<NamedImage> = ArrayList()

    fun setUploadPostIn(uploadPostInfo: ArrayList<NamedImage>) {
        this.uploadPostInfo = uploadPostInfo
    }

    /**
     * The property and the function below both return uploadPostInfo; the JvmName keeps their JVM
     * getters apart.
     */
    val uploadPostIn: ArrayList<NamedImage>
        @JvmName("getUploadPostInValue") get() = uploadPostInfo

    fun getUploadPostIn(): ArrayList<NamedImage> {
        return uploadPostInfo
    }

    /**
     * Builds the nine numbers sent as the passcode header. Each of the first eight is drawn from 1
     * to remaining/(9-i), and the ninth is whatever remains, so the nine always sum to 112 and the
     * ninth may be 0. Example: if every draw hits its maximum, each of the first eight is 14 and
     * the ninth is 0.
     */
    fun getRandomNumberString(): ArrayList<Int> {
        val rnd = Random()
        val emptyRandom: ArrayList<Int> = ArrayList()
        val jsonArray  = JSONArray()
        // remaining part of the fixed total of 112
        var bound = 112
        for (i in 1..9) {
            var randomNumber = 0
            if (i != 9) {
                val a: Int = bound
                val b: Int = 9 - i
                val c: Int = a / b
                // nextInt(c) yields 0 to c-1, so adding 1 keeps each draw between 1 and c; tracing
                // the worst case shows c is at least 14 at every step, so nextInt never gets 0.
                randomNumber = rnd.nextInt(c) + 1
                emptyRandom.add(randomNumber)
            }else{
                emptyRandom.add(bound)
                randomNumber = bound
            }
            bound-= randomNumber
            jsonArray.put(emptyRandom)
        }
        val length = jsonArray.length()
        val result = arrayOfNulls<String>(length)
        for (i in result.indices) {
            result[i] = jsonArray.getString(i)
        }
        return emptyRandom
    }

    /**
     * Android 13 media read permissions; do33permsion requests the same three plus CAMERA.
     */
    var PERMISSIONSFOR33 = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_AUDIO
    )

    /**
     * Three patterns given to the autolink library's custom mode; each is matched as a regular
     * expression, with \b keeping matches to whole words.
     */
    val custom: MODE_CUSTOM = MODE_CUSTOM("\\...View More\\b", "\\sLumora\\b", "\\s@Lumora\\b")

    /**
     * Cached username; while it is empty, getFromkey falls back to the stored database row.
     */
    var fromKey = ""


    /**
     * Shared Glide options that only raise request priority to HIGH.
     */
    val requestOptions: RequestOptions = RequestOptions()
        .priority(Priority.HIGH)

    fun setFromkey(fromKey: String) {
        PickzonAppUtils.fromKey = fromKey
    }

    var toKey = ""

    fun setTokey(toKey: String) {
        PickzonAppUtils.toKey = toKey
    }

    @JvmStatic
    fun isValidToGOAPI(): Boolean {
        val fromkey = getFromkey()
        return !fromkey.isNullOrEmpty()

    }

    /**
     * Builds the OkHttp builder used by getClient: 60-second timeouts, the cookie jar and
     * dispatcher shared with ApiClient, TLS with the platform trust managers, then the passcode
     * interceptor followed by logging. Application interceptors run in the order added, so the
     * logging interceptor sees the passcode headers. Any exception during setup is logged and null
     * is returned.
     */
    private fun getOkHttpClientToken(): OkHttpClient.Builder? {

        var builder: OkHttpClient.Builder? = null


        try {

            // Platform default trust managers, so server certificate chains are validated
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers

            val sslContext: SSLContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustManagers, SecureRandom())
            val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory
            val newBuilder = OkHttpClient.Builder()

            newBuilder.connectTimeout(60L, TimeUnit.SECONDS)
            newBuilder.writeTimeout(60L, TimeUnit.SECONDS)
            newBuilder.readTimeout(60L, TimeUnit.SECONDS)
            newBuilder.cookieJar(JavaNetCookieJar(ApiClient.getCookieManager()))
            newBuilder.dispatcher(ApiClient.getDispatcher())
            // OkHttp needs the trust manager that matches the socket factory; the first default
            // manager is cast to X509TrustManager for that.
            newBuilder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
            newBuilder.addInterceptor(PasscodeHeaderInterceptor())
            newBuilder.addInterceptor(ApiClient.getHttpLoggingInterceptor())
            builder = newBuilder

        } catch (e: Exception) {

            Log.e("Exception", e.toString())

        }


        return builder

    }

    /**
     * Adds session headers and an Authorization value built once, at construction, from the given
     * username and password; returnInterceptor creates a new instance so it picks up the current
     * keys.
     */
    class AuthHeaderInterceptor(username: String, password: String) : Interceptor {

        private var credentials: String

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val original: Request = chain.request()
            val requestBuilder = original.newBuilder()
            // addHeader appends, so a header of the same name already on the request stays
            // alongside this one; header() further down replaces instead.
            requestBuilder.addHeader(
                "authToken",
                SessionManager.getInstance(CoreController.mcontext).securityToken
            )

            // The cookie header carries the current user id, and is sent only when that id is
            // non-empty.
            if (SessionManager.getInstance(CoreController.mcontext).currentUserID != null && SessionManager.getInstance(
                    CoreController.mcontext
                ).currentUserID.isNotEmpty()
            ) {
                requestBuilder.addHeader(
                    "cookie",
                    SessionManager.getInstance(CoreController.mcontext).currentUserID
                )
            }
            requestBuilder.addHeader("OS", "android")
            requestBuilder.addHeader(
                "appVersion",
                VersionUtils.getAppVersionCode(CoreController.mcontext).toString()
            )


            requestBuilder.addHeader("Content-Type", "application/json")

            if (SessionManager.getInstance(CoreController.mcontext).mainPointKey != null && SessionManager.getInstance(
                    CoreController.mcontext
                ).mainPointKey.isNotEmpty()
            ) requestBuilder.addHeader(
                "hash", SessionManager.getInstance(CoreController.mcontext).mainPointKey
            )
            requestBuilder.header("Authorization", credentials)

            // timezoneID was captured when the object initialised, so a later device time-zone
            // change is not reflected here until the process restarts.
            requestBuilder.header("timezone", timezoneID)

            return chain.proceed(requestBuilder.build())
        }


        init {

            credentials = AppSetup.basicCredentials(username, password)


        }
    }

    /**
     * Interceptor added by getOkHttpClientToken: every request gets a freshly drawn passcode list,
     * plus the session token and user id when they are non-empty.
     */
    class PasscodeHeaderInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val original: Request = chain.request()
            val requestBuilder = original.newBuilder()

            requestBuilder.addHeader("Content-Type", "application/json")

            // ArrayList.toString gives a bracketed, comma-separated list such as [3, 14, 9, ...],
            // and new numbers are drawn for each request.
            val list = getRandomNumberString().toString()
            requestBuilder.addHeader("passcode", list)

            if (SessionManager.getInstance(CoreController.mcontext).securityToken != null && SessionManager.getInstance(
                    CoreController.mcontext
                ).securityToken.isNotEmpty()
            ) requestBuilder.addHeader(
                "authToken",
                SessionManager.getInstance(CoreController.mcontext).securityToken
            )

            if (SessionManager.getInstance(CoreController.mcontext).currentUserID != null && SessionManager.getInstance(
                    CoreController.mcontext
                ).currentUserID.isNotEmpty()
            ) {
                requestBuilder.addHeader(
                    "cookie",
                    SessionManager.getInstance(CoreController.mcontext).currentUserID
                )
            }

            return chain.proceed(requestBuilder.build())
        }
    }

    @JvmStatic
    fun returnInterceptor(): Interceptor {
        // Reads both keys now, so an interceptor built before login changes them keeps the old
        // credentials.
        return AuthHeaderInterceptor(getFromkey(), getTokey())
    }

    @JvmStatic
    fun returnMainValue(): String {
        return AppSetup.basicCredentials(getFromkey(), getTokey())
    }

    /**
     * Returns the username. If the table yields any values and the cache is empty, it queries
     * again and returns the first column of the first row; otherwise it returns the cached
     * fromKey, which may be empty. The value read is not written back to fromKey, so each such
     * call reads the table twice.
     */
    fun getFromkey(): String {
        val errorls = loadFromController()


        return if (!errorls.isNullOrEmpty()) {
            if (PickzonAppUtils.fromKey == "") {

                loadFromController()[0]
            } else {
                PickzonAppUtils.fromKey
            }
        } else {
            PickzonAppUtils.fromKey
        }
    }

    /**
     * Same rule as getFromkey for the password, taking index 1, the second column of the first
     * row.
     */
    fun getTokey(): String {

        val errorls = loadFromController()


        return if (!errorls.isNullOrEmpty()) {
            if (PickzonAppUtils.toKey == "") {

                loadFromController()[1]
            } else {
                PickzonAppUtils.toKey
            }
        } else {
            PickzonAppUtils.toKey
        }
    }

    @get:JvmName("getDeviceLoggedCountValue")
    var deviceLoggedCount = 1


    /**
     * Deletes every row before inserting, so afterwards the table holds a single username and
     * password pair. If loadDataBaseOnce has not run, databaseSQL is null and nothing is stored.
     */
    @JvmStatic
    fun insertintoDB(uName: String, pass: String) {

        if (databaseSQL != null) {
            databaseSQL!!.execSQL("delete from  $DB_TABLE_NAME")
            // The values are passed as bind arguments, not spliced into the SQL text; only the
            // table and column names are interpolated.
            databaseSQL!!.execSQL(
                "insert into " + DB_TABLE_NAME + "("
                        + DB_COLUMN1_NAME + "," + DB_COLUMN2_NAME + ") values(?, ?);",
                arrayOf<String>(uName, pass)
            )
        }

    }

    /**
     * These names are interpolated into the SQL text of every statement here, so changing one
     * changes all of them.
     */
    var DB_TABLE_NAME = "BaseAuth"
    var DB_COLUMN1_NAME = "username"
    var DB_COLUMN2_NAME = "password"

    /**
     * Evaluated when the object initialises, so CoreController.mcontext must already be set the
     * first time PickzonAppUtils is touched.
     */
    val databaseFile: File = CoreController.mcontext.getDatabasePath("off_lumora.db")
    var databaseSQL: SQLiteDatabase? = null
    /**
     * Loads the SQLCipher native libraries, then opens or creates the encrypted database file and
     * makes sure the table exists. It must run before insertintoDB or loadFromController; each
     * call opens a new handle and replaces databaseSQL.
     */
    fun loadDataBaseOnce() {

        SQLiteDatabase.loadLibs(CoreController.mcontext)
        databaseSQL = SQLiteDatabase.openOrCreateDatabase(
            databaseFile,
            "YOUR_DATABASE_PASSWORD",
            null
        )

        val isTableExist = true == tableExists(databaseSQL, DB_TABLE_NAME)
        if (!isTableExist) {
            createTableIfNotExist()
        }


    }

    private fun createTableIfNotExist() {
        if (databaseSQL != null) {
            databaseSQL!!.execSQL("create table if not exists $DB_TABLE_NAME($DB_COLUMN1_NAME,  $DB_COLUMN2_NAME)")

        }
    }

    /**
     * Counts sqlite_master entries of type table with this name; a null name, a null handle or a
     * closed database gives false without querying.
     */
    fun tableExists(db: SQLiteDatabase?, tableName: String?): Boolean {
        if (tableName == null || db == null || !db.isOpen) {
            return false
        }
        val cursor: Cursor = db.rawQuery(
            "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
            arrayOf(
                "table",
                tableName
            )
        )
        if (!cursor.moveToFirst()) {
            cursor.close()
            return false
        }
        val count: Int = cursor.getInt(0)
        cursor.close()
        return count > 0
    }

    /**
     * Reads every row into a flat list of username then password, storing null or empty columns as
     * empty strings. Example: one row (u1, p1) gives [u1, p1]; two rows give four entries. A null
     * handle, or any exception, yields a pair of empty strings, and an exception also retries
     * table creation. An open database with no rows gives an empty list.
     */
    fun loadFromController(): ArrayList<String> {
        val result = ArrayList<String>()
        try {

            val isTableExist = true == tableExists(databaseSQL, DB_TABLE_NAME)
            if (!isTableExist) {
                createTableIfNotExist()
            }

            if (databaseSQL != null) {
                val cursor =
                    databaseSQL!!.rawQuery("select * from $DB_TABLE_NAME", null)
                if (cursor != null) {
                    cursor.moveToFirst()
                    if (!cursor.isAfterLast) {
                        do {

                            // Columns are read by position, so the table's column order must stay
                            // username, then password.
                            if (!cursor.getString(0).isNullOrEmpty()) {
                                result.add(cursor.getString(0))
                            } else {
                                result.add("")
                            }

                            if (!cursor.getString(1).isNullOrEmpty()) {
                                result.add(cursor.getString(1))
                            } else {
                                result.add("")
                            }

                        } while (cursor.moveToNext())
                        if (result.isEmpty()) {
                            result.add("")
                            result.add("")
                        }
                    }
                    cursor.close()
                } else {
                    result.add("")
                    result.add("")

                }
            } else {
                result.add("")
                result.add("")

            }
        } catch (e: Exception) {
            result.add("")
            result.add("")

            createTableIfNotExist()
        }

        return result
    }


    var randomNumberLogin = ""
    var secretKeyLogin = ""


    /**
     * Only non-null fields overwrite the cached values, so a response missing one of them keeps
     * the previous value.
     */
    @JvmStatic
    fun saveLoginInfo(scLoginModel: UserProfile2) {
        if (scLoginModel.getRandomNumber() != null) {
            randomNumberLogin = scLoginModel.getRandomNumber().toString()
        }
        if (scLoginModel.getSecurityAuthToken() != null) {
            secretKeyLogin = scLoginModel.getSecurityAuthToken().toString()
        }
    }

    /**
     * A null model leaves both cached values unchanged.
     */
    @JvmStatic
    fun saveLoginInfoOTPModel(otpSendModel: OTPSendModel?) {
        if (otpSendModel != null) {
            if (otpSendModel.randomNUmber != null) {
                randomNumberLogin = otpSendModel.randomNUmber.toString()
            }
            if (otpSendModel.securityAuthToken != null) {
                secretKeyLogin = otpSendModel.securityAuthToken.toString()
            }
        }
    }


    var globalspotifyToken = ""
    @set:JvmName("setGlobalFeedTextValue")
    var globalFeedText = ""
    @set:JvmName("setGlobalFeedFeelingValue")
    var globalFeedFeeling = ""
    var globalProfileUpdateMessage = ""

    var totalPost = ""
    var totalFans = ""
    var totalFollowing = ""

    /**
     * Track selector on the shared context that caps video bitrate at
     * GeneralUtils.roundDoubleToInt(4000.0) and size at 1080 by 720, and forces the highest
     * bitrate that still meets those limits.
     */
    @JvmStatic
    fun deftrackSelector(): DefaultTrackSelector {
        val builder: DefaultTrackSelector = DefaultTrackSelector(CoreController.mcontext)
        builder.parameters = builder.buildUponParameters()
            .setMaxVideoBitrate(GeneralUtils.roundDoubleToInt(4000.0))
            .setMaxVideoSize(1080, 720)
            .setForceHighestSupportedBitrate(true).build()
        AppLogger.d("Cominiinin", "okokokokok")
        return builder
    }

    /**
     * Uses the given context and caps only video bitrate, at 2,000,000 bits per second; every
     * other parameter keeps its default.
     */
    @JvmStatic
    fun defaulTracknew(context: Context): DefaultTrackSelector {
        val trackSelector = DefaultTrackSelector(context)
        val videoTrackSelectionFactory = DefaultTrackSelector.ParametersBuilder(
            context
        )
        videoTrackSelectionFactory.setMaxVideoBitrate(2000000)
        AppLogger.d("Cominiinin", "okokokokoktestttt")
        trackSelector.setParameters(
            videoTrackSelectionFactory
                .build()
        )
        return trackSelector
    }

    /**
     * Returns 60 only when the manufacturer string contains OnePlus, case-sensitively, and the
     * display reports more than 60 Hz; every other device gets 30. Example: a OnePlus at 90 Hz
     * gives 60, the same device at 60 Hz gives 30.
     */
    fun getDeviceRefreshRate(activity: Activity): Int {
        val windowManager =
            activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val display = windowManager!!.defaultDisplay
        val deviceMan = android.os.Build.MANUFACTURER
        AppLogger.d("deviceMandeviceMan", deviceMan)

        return if (deviceMan.contains("OnePlus") && display.refreshRate.toInt() > 60) {
            60
        } else {
            30
        }
    }

    /**
     * Appends the locality and then the administrative area of the first geocoder result to the
     * fallback text. A locality equal to the fallback is skipped, and so is an area equal to the
     * locality. Example: fallback Cafe, locality Town and area Region give Cafe , Town , Region.
     * An IOException returns the fallback unchanged; a null address list makes the !! throw
     * NullPointerException to the caller.
     */
    fun getAddress(context: Context, LATITUDE: Double, LONGITUDE: Double,fallbackt:String): String {
        val geocoder: Geocoder
        val addresses: List<Address>
        var fallback = fallbackt
        geocoder = Geocoder(context, Locale.getDefault())


        try {
            addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1)!!

            val adminArea = addresses.getOrNull(0)?.adminArea

            val locality = addresses.getOrNull(0)?.locality

            if (!locality.isNullOrEmpty() && fallback != locality) {
                fallback += " , $locality"
            }
            // equals with ignoreCase false compares exactly, so a case-only difference still
            // appends the area; a null locality never equals a non-empty area.
            if (!adminArea.isNullOrEmpty() && !locality.equals(adminArea, false)) {
                fallback += " , $adminArea"
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return fallback


    }

    @set:JvmName("setGlobalFeedLocationValue")
    var globalFeedLocation = ""


    /**
     * Same TLS setup as getOkHttpClientToken, but with a 20-second connect timeout, one-minute
     * read and write timeouts and no interceptors; returns null if setup throws.
     */
    fun getOkHttpClientBuilderNew(): OkHttpClient.Builder? {

        var builder: OkHttpClient.Builder? = null


        try {

            // Platform default trust managers, so server certificate chains are validated
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers

            val sslContext: SSLContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustManagers, SecureRandom())
            val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory
            val newBuilder = OkHttpClient.Builder()

            newBuilder.connectTimeout(20L, TimeUnit.SECONDS)
            newBuilder.writeTimeout(1L, TimeUnit.MINUTES)
            newBuilder.readTimeout(1L, TimeUnit.MINUTES)
            newBuilder.cookieJar(JavaNetCookieJar(ApiClient.getCookieManager()))
            newBuilder.dispatcher(ApiClient.getDispatcher())
            newBuilder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
            builder = newBuilder

        } catch (e: Exception) {

            Log.e("Exception", e.toString())

        }


        return builder

    }

    /**
     * Last client built by getClient; every call replaces it.
     */
    private var retrofit: Retrofit? = null


    /**
     * Builds a new Retrofit instance on every call, with ServerConfig.BASE_IP plus a trailing
     * slash as base URL, Gson conversion, the ApiService2 call adapter and the token client.
     * Retrofit rejects a base URL whose path does not end in a slash. If getOkHttpClientToken
     * returned null, the !! throws.
     */
    fun getClient(): Retrofit {

        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        val loggingBuilder = OkHttpClient.Builder()
        loggingBuilder.addInterceptor(logging)
        loggingBuilder.build()

        val builder = Retrofit.Builder()

        builder.baseUrl(ServerConfig.BASE_IP + "/")
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.addCallAdapterFactory(ApiService2.create())

        val client = getOkHttpClientToken()
        builder.client(client!!.build())
        retrofit = builder.build()

        return retrofit!!
    }

    val timezoneID: String = TimeZone.getDefault().id

    /**
     * Stops at the first permission not granted; an empty array gives true.
     */
    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        for (permission in permissions) if (ContextCompat.checkSelfPermission(
                context,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) return false
        return true
    }

    /**
     * Reads the video's height and width and scales them so the larger side is at most 720.
     * Example: 1920 by 1080 gives 720 by 405, 1080 by 1920 gives 405 by 720, and a video already
     * within 720 leaves both at 0. uri.path is used as a file path, and a failed setDataSource is
     * swallowed.
     */
    fun getUriHeighWidth(uri: Uri) {

        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(uri.path)
        } catch (ex: RuntimeException) {
        }
        val videoHeight = CommonUtils.parseInt(
            retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
            )
        )
        val videoWidth = CommonUtils.parseInt(
            retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
            )
        )
        retriever.release()

        Log.d("Old videoHeight ", "$videoHeight videoWidth$videoWidth")
        var newHeight = 0
        var newWidth = 0

        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth > 720 && videoWidth > videoHeight) {
                newWidth = 720
                newHeight = videoHeight * 720 / videoWidth
            } else if (videoHeight > 720) {
                newHeight = 720
                newWidth = videoWidth * 720 / videoHeight
            }
        }
        Log.d("New videoHeight ", "$newHeight videoWidth$newWidth")

    }


    /**
     * Loads a chat image as a square, centre-cropped bitmap. Its size comes from
     * MediaHelpers.getImageHeight with the fixed key feedsfrom, while the placeholder depends on
     * from. DATA disk caching keeps the downloaded source, and a request at 20% resolution shows
     * first.
     */
    @JvmStatic
    fun loadChatImage(context: Context, imageUrl: String,view: ImageView,from:String) {

        val imageWidth = MediaHelpers.getImageHeight(context, "feedsfrom")


        val emptyDrawable: Drawable? = MediaHelpers.getImageDrawable(context, from)

        val glide = UiHelpers.buildGlideRequest(context, context)

        glide.load(imageUrl)

        val x=glide.placeholder(emptyDrawable)
            .override(imageWidth, imageWidth)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
        x.thumbnail(0.2f)

        x.centerCrop().into(object : BitmapImageViewTarget(view) {
            override fun setResource(bitmap: Bitmap?) {
                super.setResource(bitmap)
            }
        })
    }

    @JvmStatic
    fun loadDefaultImage(context: Context, imageUrl: String, view: ImageView, Id: String, from: String) {

        val imageWidth = MediaHelpers.getImageHeight(context, from)
        val emptyDrawable: Drawable? = MediaHelpers.getImageDrawable(context, from)

        val glide = UiHelpers.buildGlideRequest(context, context)

        glide.load(
            if (AppSetup.isOnline(
                    CoreController.mcontext
                )
            ) imageUrl else MediaHelpers.loadCacheImage(imageUrl, Id, from)
        )

        val x=glide.placeholder(emptyDrawable)
            .override(imageWidth, imageWidth)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
        x.thumbnail(0.2f)

        x.centerCrop().into(object : BitmapImageViewTarget(view) {
            override fun setResource(bitmap: Bitmap?) {
                super.setResource(bitmap)
                if (bitmap != null) {
                    MediaHelpers.imageCache.saveToCacheAndGetUri(
                        bitmap,
                        MediaHelpers.getFileNameFromUrlFeeds(imageUrl, Id),
                        from
                    )
                }
            }
        })

    }

    /**
     * Colours the image view background and the status bar with the bitmap's dark vibrant swatch,
     * or black when there is none. Palette generation is asynchronous, so the colours change after
     * this method returns. Clearing the light-status-bar flag keeps the status icons light on the
     * dark colour.
     */
    @JvmStatic
    fun setImagebackground(bitmap: Bitmap, context: Activity, imagezoomImage: ImageView) {
        Palette.from(bitmap).generate { palette ->
            if (palette != null) {
                var darkVibrantColor = ContextCompat.getColor(context, R.color.black)
                val swatch = palette.darkVibrantSwatch
                if (swatch != null) {
                    darkVibrantColor = swatch.rgb
                }
                AppLogger.d("Printcolor", "$darkVibrantColor")


                imagezoomImage.setBackgroundColor(darkVibrantColor)

                val window = context.window
                val decor = window.decorView
                decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // color the status bar
                window.statusBarColor = darkVibrantColor
            }
        }
    }

    /**
     * Returns the live pending list, not a copy, so callers that add to it change shared state.
     */
    @JvmStatic
    fun getFeedsSeen(): ArrayList<String>? {
        return PickzonAppUtils.feedsSeendArray
    }

    /**
     * None of the returnX and retunrX builders ever returns null. If serialisation fails, the
     * exception is swallowed and the !! on the result throws a NullPointerException instead
     * (retunrTypingInfo throws an IllegalStateException with the cause instead).
     */
    fun returnliveFreindList(): JSONObject {
        // Only the session token is set; every other field of the model keeps its default.
        var params: JSONObject? = null
        try {
            val model = LiveRoomRequest()
            model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            params = JSONObject(retrunGson(model))
            AppLogger.e("socketcheck","feedparam"+params)

        } catch (e: java.lang.Exception) {
        }
        return params!!
    }


    /**
     * True when every character passes Character.isDigit, which also accepts non-ASCII digits; an
     * empty string gives true.
     */
    @JvmStatic
    fun isNumeric(toCheck: String): Boolean {
        var foundChar = false
        val len = toCheck.length
        for (i in 0 until len) {
            if (!Character.isDigit(toCheck[i])) {
                foundChar = true
                break
            }
        }
        return !foundChar
    }

    /**
     * Replaces whatever is in R.id.boostFrame and records one back stack entry; the second
     * addToBackStack call replaces the name, so the entry is named tag, not the fragment class
     * name.
     */
    fun changeFragment(context: FragmentActivity, boostAusiencefragment: Fragment) {

        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.boostFrame, boostAusiencefragment, null)
        fragmentTransaction.addToBackStack(boostAusiencefragment.javaClass.name)
        fragmentTransaction.addToBackStack("tag")
        fragmentTransaction.commit()
    }

    @JvmStatic
    fun do33permsion(context:Activity){
        // Request code 1 is the code the activity's onRequestPermissionsResult receives for this
        // request.
        ActivityCompat.requestPermissions(
            context, arrayOf(
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_AUDIO",
                android.Manifest.permission.CAMERA
            ), 1
        )
    }

    /**
     * Deletes the whole cache directory on the IO dispatcher; deleteDir stops at the first
     * failure, so some files may remain.
     */
    fun deleteCacheForLive(context: Context) {
        job = CoroutineScope(Dispatchers.IO).launch { deleteDir(context.cacheDir) }
    }

    @JvmStatic
    fun callBlockUserSocket(toId: String) {
        // Posts an EventBus event named sio-check-block-unblock-user whose payload pairs the
        // current user id with toId; EventMessage subscribers decide how to emit it.
        val eventBusModel = EventMessage()
        eventBusModel.eventName = "sio-check-block-unblock-user"
        try {
            eventBusModel.messageObject =
                retunrBlockUser(SessionManager.getInstance(CoreController.mcontext).currentUserID, toId)
        } catch (e: JSONException) {
        }
        EventBus.getDefault().post(eventBusModel)
    }

    /**
     * Paged chat-list query carrying filter, user id, page number, page size and the session
     * token.
     */
    fun retunrMallChatListingInfo(
        filter: String, userId: String, pageNumber: Int, pageLimit: Int
    ): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = UserPageQuery()


            Model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.filter = filter
            Model.userId = userId
            Model.pageNumber = pageNumber
            Model.pageLimit = pageLimit
            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }


    /**
     * Product chat page request. Besides a serialisation failure, a null pcrid or productId also
     * ends in the NullPointerException at the final !!, because the inner throw is swallowed.
     */
    fun retunrMallChatInfo(
        pcrid: String?, productId: String?, SenderId: String, Receiver: String, Start: Int, End: Int
    ): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = ProductRequest()


            Model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.pcrId = pcrid!!
            Model.productId = productId!!
            Model.senderId = SenderId
            Model.receiverId = Receiver
            Model.pageNumber = Start
            Model.pageLimit = End

            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }


    /**
     * Acknowledgement payload with pcr id, receiver id and the session token.
     */
    fun retunrMsgAcknowledge(
        pcId: String,
        recId: String
    ): JSONObject {
        var x: JSONObject? = null

        try {

            val Model = PcrReceiverRequest()


            Model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.pcrId = pcId
            Model.receiverId = recId

            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }


    /**
     * Message payload with receiver, text, product id, client document id and numeric type, plus
     * the session token.
     */
    fun retunrSendMsgInfo(
        toId: String,
        data: String,
        proId: String,
        messageDocId: String,
        type: Int
    ): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = MessageRequest()


            Model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.receiverId = toId
            Model.message = data
            Model.productId = proId
            Model.messageDocId = messageDocId
            Model.type = type

            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }


    /**
     * Unlike the other builders, this one carries no auth token. Any failure, including a null
     * pcrid, is rethrown as IllegalStateException with the cause attached.
     */
    fun retunrTypingInfo(
        pcrid: String?,
        senId: String,
        recId: String,
        typing: Boolean
    ): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = PcrTypingIndicator()


            Model.pcrId = pcrid!!
            Model.senderId = senId
            Model.receiverId = recId
            Model.setTyping(typing)


            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {
            throw IllegalStateException("Typing payload could not be built", e)
        }

        return x!!
    }


    /**
     * Carries only the user id, with no auth token.
     */
    fun returnStatus(recId: String): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = UserIdRequest()
            Model.userId = recId
            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }

    fun returnChangeStatus(status: Int): JSONObject {
        var params: JSONObject? = null
        try {
            val Model = StatusRequest()
            Model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.status = status
            params = JSONObject(retrunGson(Model))
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    /**
     * Shows a basic dialog whose Okay button does nothing beyond dismissing it.
     */
    fun CommonAlertDialog(context: Context, title: String, message: String) {
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setPositiveButton("Okay") { dialog: DialogInterface?, which: Int ->
            onOkayClicked(
                dialog,
                which
            )
        }
        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(message)
        dialogBuilder.show()
    }

    private fun onOkayClicked(dialog: DialogInterface?, which: Int) {}

    /**
     * Marks the post at positionInMainWall as seen when its flag is 0 and its id is not already
     * pending, then asks callFeedsSeend whether to flush. The flush check also runs when the id
     * was already pending. Any exception, such as an out-of-range position, is printed and
     * ignored.
     */
    fun feedsSeenPass(list: ArrayList<FeedPost2>?, positionInMainWall: Int) {
        try{
            if (positionInMainWall != -1 && list!=null && list.isNotEmpty()&& list[positionInMainWall].getIsFeedSeen() == 0) {
                val postId: String? = list[positionInMainWall].id
                if (postId != null && postId.isNotEmpty()) {
                    val seenFeedsList = getFeedsSeen()!!
                    if (!seenFeedsList.contains(postId)) {
                        list[positionInMainWall].setIsFeedSeen(1)
                        setFeedSeen(postId)
                    }
                    PickzonAppUtils.callFeedsSeend(false)
                }
            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    /**
     * Sends the merged seen list through CoreController.callSeenKey when it holds exactly 10 ids,
     * and also when b is true and the list is non-empty. Each getFeedsSeenNew call may merge
     * pending ids first. Example: 9 merged ids plus one newly pending id become 10 and trigger the
     * send; when both conditions hold, the list is sent twice.
     */
    @JvmStatic
    fun callFeedsSeend(b: Boolean) {
        val seenFeedsList = getFeedsSeenNew()
        if(seenFeedsList.size==10 && getFeedsSeenNew()!=null && getFeedsSeenNew().size > 0) {
            CoreController.callSeenKey(
                true,
                getFeedsSeenNew()
            )
        }

        if(b && getFeedsSeenNew()!=null && getFeedsSeenNew().size > 0) {
            CoreController.callSeenKey(
                true,
                getFeedsSeenNew()
            )
        }
    }

    /**
     * With b true, initialises the socket manager with the app context. Only when it is not yet
     * connected does it register the feed and mall listeners and then connect. With b false,
     * nothing happens.
     */
    @JvmStatic
    fun callinitSocket(b: Boolean) {
        if (b) {
            val mSocketManager = SocketManager.getInstance()
            mSocketManager.init(CoreController.mcontext, null)
            if (!mSocketManager.isConnected) {
                AppLogger.d("PrintASASA  IFFF", "OKOKOKOK")
                mSocketManager.callFeedsMallBothListSockets()
                mSocketManager.connect()
            } else {
                AppLogger.d("PrintASASA Elseeee", "OKOKOKOK")
            }
        }
    }

    @JvmStatic
    fun setFeedSeen(postId: String) {
        // No duplicate check here; feedsSeenPass checks the pending list before calling.
        PickzonAppUtils.feedsSeendArray.add(postId)
    }


    /**
     * action must be numeric, or toInt throws NumberFormatException; a new map is built on each
     * call.
     */
    @JvmStatic
    fun passLikeDisLike(postId: String, action: String): HashMap<String, Any> {
        val param = HashMap<String, Any>()
        param["feedId"] = postId
        param["action"] = action.toInt()
        return param
    }

    fun titlecase(value: String): String {
        var value = value
        if (value.isNotEmpty()) {
            val titlecased = StringBuilder()
            val firstChar = value[0]
            titlecased.append(
                if (Character.isLowerCase(firstChar)) {
                    val uppercaseFirstChar = firstChar.toString().uppercase(Locale.getDefault())
                    if (uppercaseFirstChar.length > 1) {
                        if (firstChar != 'ŉ') { // U+0149 LATIN SMALL LETTER N PRECEDED BY APOSTROPHE is left as uppercased
                            uppercaseFirstChar[0] + uppercaseFirstChar.substring(1)
                                .lowercase(Locale.ROOT)
                        } else {
                            uppercaseFirstChar
                        }
                    } else {
                        if (uppercaseFirstChar == firstChar.toString().uppercase(Locale.ROOT)) {
                            Character.toTitleCase(firstChar).toString()
                        } else {
                            uppercaseFirstChar
                        }
                    }
                } else {
                    firstChar.toString()
                }
            )
            titlecased.append(value.substring(1))
            value = titlecased.toString()
        }
        return value
    }

    /**
     * count goes to setImage, while the number of emojis comes from AppUtils.RandomNum(); they
     * rise from bottom to top at 0.2 scale. view must be a ViewGroup or the cast throws
     * ClassCastException.
     */
    fun flyEmoji(count: Int, view: View, activity: Activity?) {
        val flyer: EmojiFlyer = EmojiFlyer()
        flyer.setCount(AppUtils.RandomNum())
        flyer.setScalingFactor(.2f)
        flyer.setOriginationDirection(Direction.BOTTOM)
        flyer.setDestinationDirection(Direction.TOP)
        flyer.setImage(count)
        flyer.setAnimationListener(EmptyAnimationListener())
        flyer.play(activity, view as ViewGroup)
    }

    var SuggestedVideoList: ArrayList<FeedPost> = ArrayList()

    @set:JvmName("setResultListValue")
    var resultList: ArrayList<FeedPost> = ArrayList()

    /**
     * Stores the given list itself, not a copy.
     */
    @JvmStatic
    fun resultList(s: ArrayList<FeedPost>) {
        resultList = s
    }

    var LiveUserList: ArrayList<LiveUserDetail> = ArrayList()

    /**
     * Live user search payload with keyword, page number and the session token.
     */
    fun returnGetLiveUserList(keyword: String, pagenumber: Int): JSONObject {
        var params: JSONObject? = null
        try {
            val model = LiveUserListRequest()
            model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            model.search = keyword
            model.pageNumber = pagenumber
            params = JSONObject(retrunGson(model))

        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    fun returnGetfoloowerList(): JSONObject {
        var params: JSONObject? = null
        try {
            val model = LiveUserListRequest()
            model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            params = JSONObject(retrunGson(model))
            AppLogger.e("socketcheck","getFollowerlist"+params)
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    /**
     * Sends an empty auth token, unlike the other live-room builders, together with room id and
     * type.
     */
    fun returnExitforceLive(liveId: String, type: Int?): JSONObject {
        var params: JSONObject? = null
        try {
            val model = LiveRoomRequest()
            model.authToken = ""
            model.roomId = liveId
            model.type = type
            params = JSONObject(retrunGson(model))
            AppLogger.e("socketcheck","exitgolive:Param"+params)
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    fun returnJoinRoomGoLive(liveId: String, type: Int): JSONObject {
        var params: JSONObject? = null
        try {
            val model = LiveRoomRequest()
            model.authToken=SessionManager.getInstance(CoreController.mcontext).securityToken
            model.roomId = liveId
            model.type=type
            params = JSONObject(retrunGson(model))
            AppLogger.e("socketcheck","join room :Param"+params)
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    fun returnKickOutReq(liveId: String, kickOutId: String): JSONObject {
        var params: JSONObject? = null
        try {
            val model = KickOutRequest()
            model.roomId = liveId
            model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            model.userId = kickOutId
            params = JSONObject(retrunGson(model))
            AppLogger.d("socketcheck","kickout:Param"+params)
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    fun returnLiveStatus(liveid: String, livePkId: String): JSONObject {
        var params: JSONObject? = null
        try {
            val model = LiveStatusRequest()
            model.authToken = SessionManager.getInstance(CoreController.mcontext).securityToken
            model.roomId = liveid
            model.livePKId = livePkId
            params = JSONObject(retrunGson(model))
            AppLogger.e("socketcheck","live status :Param"+params)
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    /**
     * type and value are set only when the model's action object is non-null; a null action leaves
     * both out of the payload.
     */
    fun returnMuteStatus(type: Int, updatedvalue: Int): JSONObject {
        var params: JSONObject? = null
        try {
            val model = MuteStatusRequest()
            model.authToken = SessionManager.getInstance(CoreController.mcontext).securityToken
            model.action?.type = type
            model.action?.value = updatedvalue
            params = JSONObject(retrunGson(model))
            AppLogger.e("socketcheck","change mute status :Param"+params)
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    fun returnGetCommentsGoLive(liveId: String, pagenumber: Int): JSONObject {
        var params: JSONObject? = null
        try {
            val model = LiveRoomRequest()
            model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            model.roomId = liveId
            model.pageNumber = pagenumber
            params = JSONObject(retrunGson(model))
            AppLogger.e("socketcheck","getcommentParam"+params)
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    fun returnLiveLikeGoLive(liveId: String, type: Int?): JSONObject {
        var params: JSONObject? = null
        try {
            val model = LiveRoomRequest()
            model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            model.roomId =liveId
            model.type =type
            params = JSONObject(retrunGson(model))
            AppLogger.e("socketcheck","exitgolive:Param"+params)
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    /**
     * The payload carries the session token from SessionManager, the room id and the page number.
     */
    fun returnJoinUserlIst(liveid: String, authToken: String, pageno: Int): JSONObject {
        var params: JSONObject? = null
        try {
            val model = LiveRoomRequest()
            model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            model.roomId =liveid
            model.pageNumber =pageno
            params = JSONObject(retrunGson(model))
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    fun returnRoomUserInfo(liveId: String): JSONObject {
        var params: JSONObject? = null
        try {
            val model = RoomUserInfoRequest()
            model.roomId = liveId
            model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            params = JSONObject(retrunGson(model))
            AppLogger.d("socketcheck","sendUserInfo:Param"+params)
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    fun returnSendMessageGoLive(liveId: String, messageValue: String): JSONObject {
        var params: JSONObject? = null
        try {
            val model = SendLiveMessageRequest()
            model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            model.roomId = liveId
            model.message = messageValue
            params = JSONObject(retrunGson(model))
            AppLogger.e("socketcheck","send msg:Param"+params)
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    /**
     * Gift payload with room id, gift id, repeat count and the session token.
     */
    fun returnSendGiftReq(liveId: String, giftId: String, giftTimes: Int): JSONObject {
        var params: JSONObject? = null
        try {
            val model = SendGiftRequest()
            model.roomId = liveId
            model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            model.giftId = giftId
            model.giftTimes = giftTimes
            params = JSONObject(retrunGson(model))
            AppLogger.e("socketcheck","sendgift :Param"+params)
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    /**
     * Clears a chat identified by its pcr id, with the session token.
     */
    fun retunrClearAllChat(forEachPost: String): JSONObject {
        var x: JSONObject? = null

        try {

            val Model = PcrAuth()
            val Auth_token =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.authToken = Auth_token
            Model.pcrId = forEachPost

            x = JSONObject(retrunGson(Model))
        } catch (e: java.lang.Exception) {

        }

        return x!!
    }

    /**
     * Random PK request with PK time, join-room number and token, and no target user.
     */
    fun returnRandomPkReq(
        giftTime: Int,
        connectedRoomId: Int
    ): JSONObject {
        var params: JSONObject? = null
        try {
            val model = RandomPkRequest()
            model.pkTime = giftTime
            model.joinRoom = connectedRoomId
            model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            params = JSONObject(retrunGson(model))
            AppLogger.d("socketcheck","randomPk:Param"+params)
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    /**
     * Direct PK request: giftId is sent as the target userId, together with the PK time and token.
     */
    fun returnSendPkReq(giftTime: Int, giftId: String): JSONObject {
        var params: JSONObject? = null
        try {
            val model = RandomPkRequest()
            model.pkTime = giftTime
            model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            model.userId = giftId
            params = JSONObject(retrunGson(model))
            AppLogger.d("socketcheck","sendpK:Param"+params)
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    fun returnPkInfo(livePKId: String): JSONObject {
        var params: JSONObject? = null
        try {
            val model = PkInfoRequest()
            model.authToken = SessionManager.getInstance(CoreController.mcontext).securityToken
            model.livePKId = livePKId
            model.livePKId = livePKId
            params = JSONObject(retrunGson(model))
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    /**
     * Wraps the single id in a one-element array; the JSONArray round trip leaves the string
     * unchanged.
     */
    fun retunrDeleteChat(
        mesIds: String
    ): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = MessageIdsRequest2()
            val Auth_token =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.authToken = Auth_token
            val msgidList = JSONArray()
            msgidList.put(mesIds)


            val length = msgidList.length()
            val result = arrayOfNulls<String>(length)
            for (i in result.indices) {
                result[i] = msgidList.getString(i)
            }


            Model.setMessageIds(result)

            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }


    /**
     * Report payload with room id, numeric type, reason text and the session token.
     */
    fun returnReportLivePk(liveId: String, type: Int, issueType: String): JSONObject {
        var params: JSONObject? = null
        try {
            val model = ReportLivePkRequest()
            model.authToken = SessionManager.getInstance(CoreController.mcontext).securityToken
            model.roomId = liveId
            model.type = type
            model.reason = issueType
            params = JSONObject(retrunGson(model))
            AppLogger.e("socketcheck","report pk :Param"+params)
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    /**
     * Restart payload with PK id, user id and the session token.
     */
    fun returnRestartPk(livepkId: String, userId: String): JSONObject {
        var params: JSONObject? = null
        try {
            val model = RestartPkRequest()
            model.authToken = SessionManager.getInstance(CoreController.mcontext).securityToken
            model.livePKId = livepkId
            model.userId = userId
            params = JSONObject(retrunGson(model))
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    /**
     * Uses the current user id, not the token, as from. deleteforall true sets deleteFlag 2 and
     * needs toId; a null toId throws inside the try and ends in the final NullPointerException.
     * deleteforall false sets flag 1 and leaves to unset.
     */
    fun retunrFeedDeleteChat(mesIds: String,deleteforall:Boolean,toId:String?): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = DeleteMessagesRequest()
            val Auth_token =
                SessionManager.getInstance(CoreController.mcontext).currentUserID
            Model.from = Auth_token
            val msgidList = JSONArray()
            msgidList.put(mesIds)
            val length = msgidList.length()
            val result = arrayOfNulls<String>(length)
            for (i in result.indices) {
                result[i] = msgidList.getString(i)
            }
            Model.mssgid = result

            if(deleteforall) {
                Model.deleteFlag = 2
                Model.to = toId!!
            }else{
                Model.deleteFlag = 1

            }

            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }

    /**
     * Copies both lists, in order, into string arrays for receiverIds and messageForwardIds; empty
     * lists give empty arrays.
     */
    fun retunrFeedForwardedChat(
        userId: ArrayList<String>,
        chatIds: ArrayList<String>,
    ): JSONObject {
        var x: JSONObject? = null

        try {


            val Model = ForwardMessageRequest()

            val Auth_token =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.authToken = Auth_token
            val receiverList = JSONArray()
            for (receiver in userId) {
                receiverList.put(receiver)
            }

            val length = receiverList.length()
            val result = arrayOfNulls<String>(length)
            for (i in result.indices) {
                result[i] = receiverList.getString(i)
            }


            val chatIdList = JSONArray()
            for (message in chatIds) {
                chatIdList.put(message)
            }

            val length1 = chatIdList.length()
            val chatResult = arrayOfNulls<String>(length1)
            for (i in chatResult.indices) {
                chatResult[i] = chatIdList.getString(i)
            }

            Model.receiverIds = result
            Model.messageForwardIds = chatResult

            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }

    /**
     * Optional parts are attached only when their key field is non-empty. Reply details need a
     * messageId, media needs both url and thumbUrl and is sent as a one-item list, contact needs a
     * name, location needs an image, and storyId is set only when non-empty. Default Gson omits
     * null fields, so parts left out do not appear in the JSON.
     */
    fun retunrFeedsSendMsgInfo(
            fcridUserId: String,
            finalstring: String,
            messageDocId: String,
            type: Int,
            msgReplyId: String,
            msgForward: Int,
            fcrId: String,
            json: MediaInfo,
            contactPayload: ContactInfo,
            LocationShare: LocationShare,
            payload: ReplyDetails,
            storyId: String
    ): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = MessageRequest2()

            val Auth_token =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.authToken = Auth_token
            Model.receiverId = fcridUserId
            Model.payload = finalstring
            Model.reply = msgReplyId
            if (payload.messageId != null && payload.messageId.isNotEmpty()) {
                Model.replyDetails = payload
            } else {
                Model.replyDetails = null
            }

            if (storyId.isNotEmpty()) {
                Model.storyId = storyId
            }

            Model.messageDocId = messageDocId
            Model.type = type
            Model.messageForward = msgForward
            Model.fcrId = fcrId
            if(json.url!=null && json.url.isNotEmpty() && json.thumbUrl!=null && json.thumbUrl.isNotEmpty()){
                val imageList: ArrayList<MediaInfo> = ArrayList<MediaInfo>()
                imageList.add(json)
                Model.media = imageList
            }else{
                Model.media = null
            }


            if (contactPayload.name != null && contactPayload.name.isNotEmpty()) {
                Model.contactDetails = contactPayload
            } else {
                Model.contactDetails = null
            }

            if (LocationShare.image != null && LocationShare.image.isNotEmpty()) {
                Model.location = LocationShare
            } else {
                Model.location = null
            }


            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return x!!
    }

    /**
     * Points CoreController at the database for the app context, then records contactSync in the
     * session through IsBackupRestored.
     */
    @JvmStatic
    fun ContactSycToServer(contactSync: Boolean) {
        CoreController.setDBInstance(CoreController.mcontext)

        SessionManager.getInstance(CoreController.mcontext).IsBackupRestored(contactSync)
    }

    // true when the receiver does not yet contain every element of other; null when other is null
    fun <T> Collection<T>.sameContentWith(other: Collection<T>?): Boolean? = other?.let { !containsAll(it) }

    /**
     * Group chats send mGroupId as convId with type group; single chats send mConvId with type
     * single. No auth token is included.
     */
    fun retunrFeedTyping(
            loginId: String,
            mReceiverId: String,
            mConvId: String,
            mGroupId: String,
            grouptype:Boolean
    ): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = ConversationFilter()
            Model.from = loginId
            Model.to = mReceiverId
            if(!grouptype) {
                Model.convId = mConvId
                Model.type = "single"
            }else{
                Model.convId = mGroupId
                Model.type = "group"
            }


            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }

    /**
     * A null loginId also ends in the NullPointerException at the final !!.
     */
    fun retunrFeedsUserChatInfo(
        loginId: String?,
        receiverId: String,
        pageno: Int,
        size: Int
    ): JSONObject {
        var x: JSONObject? = null

        try {

            val Model = PagedReceiverQuery()


            val Auth_token =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.authToken = Auth_token
            Model.fcrId = loginId!!
            Model.receiverId = receiverId
            Model.pageNumber = pageno
            Model.pageLimit = size

            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }

    /**
     * Token plus the join-room type number.
     */
    fun returnCommonAuthToken(joinRoomType: Int): JSONObject {
        var params: JSONObject? = null
        try {
            val model = CommonAuthTokenRequest()
            model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            model.joinRoom = joinRoomType
            params = JSONObject(retrunGson(model))
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    /**
     * Parses the object into ExitHostModel with a default Gson; any parse failure is printed and
     * null is returned, so callers must handle null.
     */
    fun returnSocketResponse(obj: JSONObject, s: Class<ExitHostModel>): Any? {

        var mModel: ExitHostModel?
        try {
            val mapper = GsonBuilder().create()
            mModel = mapper.fromJson(obj.toString(), s)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            mModel = null
        }
        return mModel
    }

    /**
     * deleteforall is sent as the numeric type, and every id in msgidList1 is copied in order.
     */
    fun returnFeedChatDelete(loginId: String, deleteforall: Int, msgidList1: ArrayList<String>): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = MessageIdsRequest()
            val Auth_token =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.authToken = Auth_token
            Model.receiverId = loginId
            Model.type = deleteforall
            val msgidList = JSONArray()
            for (message in msgidList1) {
                msgidList.put(message)
            }


            val length = msgidList.length()
            val result = arrayOfNulls<String>(length)
            for (i in result.indices) {
                result[i] = msgidList.getString(i)
            }


            Model.messageIds = result

            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }

    /**
     * Presence query with receiver id and the session token.
     */
    fun returnOnlineOfflineStatus(recId: String): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = ReceiverRequest()
            val Auth_token =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.authToken = Auth_token
            Model.receiverId = recId

            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }

    fun retunrUserFeedInfo(recId: String): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = ReceiverAuth()
            val Auth_token =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.authToken = Auth_token
            Model.receiverId = recId

            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }

    /**
     * messageDocId becomes from and mMessageType becomes to; callBlockUserSocket passes the
     * current user id and the other user's id. No token is included.
     */
    fun retunrBlockUser(
        messageDocId: String?,
        mMessageType: String?
    ): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = FromToRequest()
            Model.from = messageDocId!!
            Model.to = mMessageType!!

            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }

    /**
     * Block payload with the target id and token; a null recId ends in the final
     * NullPointerException.
     */
    fun retunrBlockUserNew(
        recId: String?
    ): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = BlockUserRequest()
            val Auth_token =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.authToken = Auth_token
            Model.blockUserId = recId!!

            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }

    /**
     * Acknowledgement with fcr id and receiver id plus the session token.
     */
    fun retunrfeedMsgAcknowledge(pcrId: String, senderId: String): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = FcrReceiverRequest()
            val Auth_token =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.authToken = Auth_token
            Model.fcrId = pcrId
            Model.receiverId = senderId

            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }

    /**
     * fromId is sent as the product id, together with receiver id and token.
     */
    fun retunrProInfo(fromId: String, senderID: String): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = ProductReceiverRequest()
            val Auth_token =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.authToken = Auth_token
            Model.productId = fromId
            Model.receiverId = senderID
            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }

    /**
     * Same payload shape as retunrAcceptChatFeedInfo: token, fcr id, sender and receiver.
     */
    fun logoutfromAll(recId: String, fcrId: String, senderId: String): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = SenderReceiverRequest()
            val Auth_token =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.authToken = Auth_token
            Model.fcrId = fcrId
            Model.senderId = senderId
            Model.receiverId = recId

            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }

    fun retunrAcceptChatFeedInfo(recId: String, fcrId: String, senderId: String): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = SenderReceiverRequest()
            val Auth_token =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.authToken = Auth_token
            Model.fcrId = fcrId
            Model.senderId = senderId
            Model.receiverId = recId


            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }

    /**
     * type 1 sends listType chatList and 2 sends requested; any other value leaves listType at the
     * model's default. mSearchKeyword is sent as fcrId.
     */
    fun retunrFeedFriendListByID(mSearchKeyword: String, type: Int): JSONObject {
        var x: JSONObject? = null
        try {

            val Model = FcrListRequest()


            Model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.fcrId = mSearchKeyword
            if (type == 1) {
                Model.listType = "chatList"

            } else if (type == 2) {
                Model.listType = "requested"

            }

            x = JSONObject(retrunGson(Model))
        } catch (e: java.lang.Exception) {

        }
        return x!!
    }

    /**
     * Same listType mapping as retunrFeedFriendListByID; mPageLimit is sent as the page number.
     */
    fun retunrFeedFriendList(mPageLimit: Int, type: Int): JSONObject {
        var x: JSONObject? = null
        try {
            val Model = PagedListRequest()


            Model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.pageNumber = mPageLimit

            if(type==1) {
                Model.listType = "chatList"

            }else if (type==2){
                Model.listType = "requested"

            }

            x = JSONObject(retrunGson(Model))
        } catch (e: java.lang.Exception) {

        }
        return x!!
    }

    /**
     * Clear-chat payload with fcr id, numeric type and token.
     */
    fun retunrFeedsClearAllChat(fcrId: String, i: Int): JSONObject {
        var x: JSONObject? = null

        try {

            val Model = FcrTypeRequest()


            Model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.fcrId = fcrId
            Model.type = i
            x = JSONObject(retrunGson(Model))
        } catch (e: java.lang.Exception) {

        }

        return x!!
    }

    /**
     * Typing payload without a token; a null fcrId ends in the final NullPointerException.
     */
    fun retunrFeedsTypingInfo(
        fcrId: String?,
        senId: String,
        recId: String,
        b: Boolean
    ): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = TypingIndicator()


            Model.fcrId = fcrId!!
            Model.senderId = senId
            Model.receiverId = recId
            Model.setTyping(b)


            x = JSONObject(retrunGson(Model))

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }

    /**
     * mSearchKeyword is sent as to, with page number, page size and token.
     */
    fun retunrFeedsChatDetails(mSearchKeyword: String, mPageLimit: Int, limit: Int): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = PagedSendRequest()


            Model.authToken =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.setTo(mSearchKeyword)
            Model.pageNumber = mPageLimit
            Model.pageLimit = limit

            x = JSONObject(retrunGson(Model))
        } catch (e: java.lang.Exception) {
        }

        return x!!
    }

    /**
     * Story request carrying only the session token.
     */
    fun returallstory(): JSONObject {
        var x: JSONObject? = null

        try {
            val Model = LiveRoomRequest()
            val Auth_token =
                SessionManager.getInstance(CoreController.mcontext).securityToken
            Model.authToken = Auth_token


            x = JSONObject(retrunGson(Model))

            AppLogger.e("socketcheck","storyparam"+x)

        } catch (e: java.lang.Exception) {

        }

        return x!!
    }

    /**
     * Sends the SessionManager token rather than the authtoken argument.
     */
    fun returngetPkRequest(authtoken: String): JSONObject {
        var params: JSONObject? = null
        try {
            val model = LiveRoomRequest()
            model.authToken = SessionManager.getInstance(CoreController.mcontext).securityToken
            params = JSONObject(retrunGson(model))
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    /**
     * No auth token; only room id and type are sent.
     */
    fun returntopgift(roomId: String, type: Int): JSONObject {
        var params: JSONObject? = null
        try {
            val model = TopGiftRequest()
            model.roomId = roomId
            model.type = type
            params = JSONObject(retrunGson(model))
            AppLogger.e("socketcheck","topgifter :Param"+params)
        } catch (e: java.lang.Exception) {
        }
        return params!!
    }

    /**
     * True for 200 to 204 inclusive: 204 passes and 205 does not.
     */
    @JvmStatic
    fun checkAPIResponseCode(apiResponseCode: Int): Boolean {
        return apiResponseCode >= 200 && apiResponseCode < 205
    }

    /**
     * Replaces every existing input filter on the view with a single length filter.
     */
    @JvmStatic
    fun setEditTextMaxLength(editText: TextView, length: Int){
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
    }

    /**
     * For codes 400 to 405, shows the server's message field in a non-cancelable dialog; its Close
     * button finishes the activity when isClose is true. Any other code, an unparsable body or a
     * missing message falls through to checkAPIRespnse. context must be a FragmentActivity for the
     * dialog and an Activity for finishing.
     */
    fun showCommonAlertOrMessage(context: Context, apiResponseCode: Int,errorBody: String?, isClose: Boolean) {
        var errorMessage = ""
        errorMessage = try {
            if (apiResponseCode >= 400 && apiResponseCode <= 405) {
                try {
                    val jObjError = JSONObject(errorBody.toString())
                    if (jObjError.has("message") && jObjError.has("message")) {
                        jObjError.getString("message")

                    } else ""

                } catch (e: JSONException) {
                    e.printStackTrace()
                    ""

                }
            } else ""

        } catch (e: Exception) {
            e.printStackTrace()
            ""

        }
            if (errorMessage.isNotEmpty()) {
                val e = ConfirmDialog2()
                e.setMessage(errorMessage)
                e.setPositiveButtonText("Close")
                e.setCancelable(false)
                e.setCustomDialogCloseListener(object : ConfirmDialog2.DialogFinishCallback {
                    override fun onDialogFinish() {
                        if (isClose) {
                            (context as Activity).finish()
                        }
                    }
                })
                e.show((context as FragmentActivity).supportFragmentManager, "Alert")
            } else {
                checkAPIRespnse(apiResponseCode, errorBody, context, false)
            }
    }

    /**
     * Shows the message field of the error body for codes 400 to 405: a long snackbar when
     * isSnackbarSetup is true, a short toast otherwise. Other codes, bodies that are not JSON and
     * bodies without message show nothing.
     */
    @JvmStatic
    fun checkAPIRespnse(apiResponseCode: Int,errorBody: String?, context: Context, isSnackbarSetup: Boolean) {
        try {
            if (apiResponseCode >= 400 && apiResponseCode <= 405) {
                try {

                    val jObjError = JSONObject(errorBody.toString())
                    if (jObjError.has("message") && jObjError.has("message")) {
                        val errorMessage = jObjError.getString("message")
                        if (isSnackbarSetup) {
                            SnackbarHelper.setMessageLong(SnackbarHelper.setView(context), errorMessage, false)
                        } else {
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()

                        }
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills an empty current user id from the stored profile's _id; exceptions are printed and
     * leave the id empty.
     */
    @JvmStatic
    fun checkCurrentUserId(context: Context) {
        try {
            if (SessionManager.getInstance(context).currentUserID.isNullOrEmpty()) {
                try {
                    val profileName = AppUtils.getProfileName(context)
                    if (!profileName.get_id().isNullOrEmpty()) {
                        SessionManager.getInstance(context).currentUserID = profileName.get_id()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * False only for an empty map or an empty list; any other object, such as an empty string,
     * counts as a payload.
     */
    @JvmStatic
    fun checkPayload(response: Any): Boolean {
        if (response is Map<*, *>) {
            AppLogger.d("Ppprpprr","1")
            if (response.isEmpty()) {
                AppLogger.d("Ppprpprr","23")
                return false
            }
        } else if (response is List<*>) {

            AppLogger.d("Ppprpprr","2")
            if (PickzonAppUtils.isEmpty(response)) {
                AppLogger.d("Ppprpprr","22")
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun isEmpty(list: List<*>?): Boolean {
        return list == null || list.isEmpty()
    }

    @JvmStatic
    fun clearPostUploadDetail() {
        val setList =  ArrayList<NamedImage>()
        setUploadPostIn(setList)
    }

    /**
     * Offline, loads the cached thumbnail for this post and file type; online, loads the URL with
     * a 5% resolution thumbnail first. The caller supplies the target.
     */
    @JvmStatic
    fun checkThumnailType(picThumbnail: String,postId: String, fileType: String, context: Context): RequestBuilder<Drawable> {
        return if(!UploadNetworkUtils.isConnected(CoreController.mcontext)) {
            Glide.with(context)
                .asDrawable()
                .load(MediaHelpers.loadCacheImage(picThumbnail, postId,fileType))
        }else{
            Glide.with(context)
                .asDrawable()
                .load(picThumbnail)
                .thumbnail(0.05f)
        }
    }
    /**
     * Samples eight frames and runs NSFW detection on each, calling eventCallback(true) once per
     * flagged frame; clean frames trigger no call. It returns false at once, before any frame is
     * checked. Frames start at 3 seconds, or at 16 seconds when duration is strictly between 15
     * and 30, and step by one second: 3 to 10 s, or 16 to 23 s.
     */
    @SuppressLint("SuspiciousIndentation")
    @JvmStatic
    fun checkValidPostVideo(context: Context,
                            postImage: String,
                            duration: Long, btnlistener: ButtonClickListener): Boolean {


            mClickListener = btnlistener

            var durationInt = 2000
            if (duration >= 15 && duration > 15 && duration < 30) {
                durationInt = 15000
            }
            for (i in 0..7) {
                durationInt += 1000

                // Glide's frame option takes microseconds, so the millisecond offset is multiplied
                // by 1000.
                val options = RequestOptions().frame(durationInt * 1000L)

                    val glide = UiHelpers.buildGlideRequest(context, context)

                    glide.load(File(postImage.trim()))
                    val x = glide.apply(options)

                    x.into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            b: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            NsfwChecker.isNSFW(b, 0.7f) { isvalid: Boolean, score: Float, image: Bitmap ->
                                if (isvalid) {
                                    btnlistener.eventCallback(true)
                                }
                            }
                        }
                    })

            }
            return false

    }

    /**
     * Decodes the path as one bitmap and always reports the NSFW result to listener, true when
     * flagged; unlike checkValidImageBitmap, no dialog is shown.
     */
    @JvmStatic
    fun checkValidPost(context: Context, postPath: String, listener: ButtonClickListener) {
        mClickListener = listener
            val glide = UiHelpers.buildGlideRequest(context, context)

            glide.load(postPath.trim())
            glide.into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                                b: Bitmap,
                                transition: Transition<in Bitmap>?
                        ) {
                            NsfwChecker.isNSFW(b, confidenceThreshold) { isvalid: Boolean, score: Float, image: Bitmap ->
                                listener.eventCallback(isvalid)
                            }
                        }
                    })

    }

    /**
     * Strips leading zeros, then requires the rest to match Android's Patterns.PHONE; example:
     * 0098765 43210 is tested as 98765 43210. Empty input gives false.
     */
    @JvmStatic
    fun checkvalidMobileNew(etPhoneNumber: EditText, context: Context): Boolean {
        if(etPhoneNumber.text.toString().isNotEmpty()){
            var valueSplit = etPhoneNumber.text.toString()
            val p: Pattern = Pattern.compile("^0*")
            val m: Matcher = p.matcher(valueSplit)
            valueSplit = m.replaceFirst("")

            return android.util.Patterns.PHONE.matcher(valueSplit).matches();
        }else{
            return false
        }
    }

    /**
     * Matches whole strings: an optional plus and 1 or 2 digit country code, an optional 1, then
     * groups of 3, 3 and 4 digits. Separators may be a space, dot or dash, and the first group may
     * be bracketed. Example: (555) 123-4567 matches and 12345 does not. Surrounding spaces are
     * trimmed first.
     */
    @JvmStatic
    fun checkvalidMobile(etPhoneNumber: EditText, context: Context): Boolean {
        if (etPhoneNumber.text.toString().isNotEmpty()) {
            val pattern =
                Pattern.compile("^(\\+\\d{1,2}\\s?)?1?\\-?\\.?\\s?\\(?\\d{3}\\)?[\\s.-]?\\d{3}[\\s.-]?\\d{4}$")
            val matcher: Matcher?
            if (etPhoneNumber.text.toString().isNotEmpty())
                matcher = pattern.matcher(etPhoneNumber.getText().toString().trim())
            else {
                Toast.makeText(context, "Please enter mobile number ", Toast.LENGTH_LONG).show()
                matcher = null
            }

            return matcher!!.find()
        } else
            return false
    }

    /**
     * Returns the text with leading zeros removed: 007 becomes 7 and 000 becomes an empty string.
     */
    @JvmStatic
    fun mobileActial(etPhoneNumber: EditText): String {
        var valueSplit = etPhoneNumber.text.toString()

        val p: java.util.regex.Pattern = java.util.regex.Pattern.compile("^0*")
        val m: java.util.regex.Matcher = p.matcher(valueSplit)
        valueSplit = m.replaceFirst("")

        return valueSplit
    }

    /**
     * Overload that also sets the bitmap into view and colours an optional second layout; null
     * views are skipped.
     */
    @JvmStatic
    fun setImagebackground(bitmap: Bitmap, context: Activity, view: ImageView?, mPtatelLayout: View?) {
        Palette.from(bitmap).generate { palette ->
            if (palette != null) {
                var darkVibrantColor = ContextCompat.getColor(context, R.color.black)
                val swatch = palette.darkVibrantSwatch
                if (swatch != null) {
                    darkVibrantColor = swatch.rgb
                }
                AppLogger.d(
                    "Printcolor",
                    darkVibrantColor.toString()
                )

                if(view!=null) {

                    view.setBackgroundColor(darkVibrantColor)
                    view.setImageBitmap(bitmap)
                }

                mPtatelLayout?.let { it1 -> it1.setBackgroundColor(darkVibrantColor) }

                val window = context.window
                val decor = window.decorView
                decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // color the status bar

                window.statusBarColor = darkVibrantColor
            }
        }

    }

    /**
     * Rewrites the stored userProfileStatus JSON with the new cover image. A null tinyDB, a null
     * coverImage or unparsable JSON throws inside the try and is only printed. The removal comes
     * after those steps, so the stored value stays unchanged.
     */
    @JvmStatic
    fun setProfileCoverImages(tinyDB: TinyDB?, coverImage: String?) {
        try {
            // Stored profile data, if any
            val dataValue: String? = tinyDB!!.getString("userProfileStatus")
            if (dataValue != null && dataValue.isNotEmpty()) {
                val gson = GsonBuilder().create()
                val mModel = gson.fromJson(dataValue, UserProfile2::class.java)
                mModel!!.setCoverImage(coverImage!!)
                tinyDB.remove("userProfileStatus")
                tinyDB.putString("userProfileStatus", Gson().toJson(mModel).toString())
            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    /**
     * Non-cancelable dialog with the invalid-post message; closing it does nothing further, and
     * context must be a FragmentActivity.
     */
    fun showInvalidPostContent(context: Activity) {
        val e = ConfirmDialog2()
        e.setMessage(context.getString(R.string.invalidpostmessage))
        e.setPositiveButtonText("Close")
        e.setNegativeButtonText("Privacy-Policy")
        e.setCancelable(false)
        e.setCustomDialogCloseListener(object : ConfirmDialog2.DialogFinishCallback {
            override fun onDialogFinish() {
            }
        })
        e.show((context as FragmentActivity).supportFragmentManager, "Alert")
    }

    /**
     * Created from the first context passed and reused for every later call, whatever context that
     * call passes.
     */
    fun getTinyDB(context: Context): TinyDB {
        if (tinyDB == null) {
            tinyDB=  TinyDB(context)
        }
        return tinyDB!!
    }

    var userProfileQR = ""

    var tinyDB: TinyDB? = null

    @JvmStatic
    fun setPostUploaddetail(profileImageValue: String, pagenameValue: String) {
        val setList =  ArrayList<NamedImage>()
        val nAmedImage = NamedImage()
        nAmedImage.imagepath=profileImageValue
        nAmedImage.name=pagenameValue
        setList.add(nAmedImage)
        setUploadPostIn(setList)
    }

    @JvmStatic
    fun setCointList(coins: ArrayList<CoinsDataPayload>) {
        coinsDataList = coins
    }

    @JvmStatic
    fun wallPostSingle(postSingle: FeedPost) {
        PickzonAppUtils.wallPostSingle = postSingle
    }

    /**
     * A new default Gson on each call; null fields are left out of the output.
     */
    fun retrunGson(classany: Any): String {
        return Gson().toJson(classany).toString()
    }

    var wallPostSingle: FeedPost? = null

    var isImageSAve=false

    @JvmStatic
    fun setuserTypefun(userType: Int) {
        PickzonAppUtils.userType = userType
    }

    /**
     * The hash is computed from the token before newlines are stripped, while the stored token has
     * them removed; a null hash leaves the stored hash unchanged.
     */
    fun setToken(token: String) {
        val tokenHash = CommonUtils.SHA256(token)
        SessionManager.getInstance(CoreController.mcontext).setUserSecurityToken(token.replace("\n", ""))
        if (tokenHash != null) {
            SessionManager.getInstance(CoreController.mcontext)
                .setUserSecurityTokenHash(tokenHash.replace("\n", ""))
        }
    }

    /**
     * Removes the cached feed media folder whose path is built from MediaHelpers paths and the
     * feedsfrom key.
     */
    fun clearAppFeedsCache() {
        MediaHelpers.deleteRecursive(File(MediaHelpers.filePathcache + "feedsfrom" + MediaHelpers.AddEndPoint))
    }

    /**
     * Classifies upstream bandwidth in whole Mbps, kbps divided by 1000 and truncated: below 5
     * gives 1, below 20 gives 2, otherwise 3. Example: 12,000 kbps is 12 Mbps and gives 2. No
     * active network or no capabilities also gives 3.
     */
    @JvmStatic
    fun GetNetworkSpeed(): Int {
        val manager = CoreController.mcontext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        val downSpeed = networkCapabilities?.linkDownstreamBandwidthKbps?.div(1000)
        val upSpeed = networkCapabilities?.linkUpstreamBandwidthKbps?.div(1000)
        AppLogger.d("NetworkSpeed", "" + upSpeed)
        if (upSpeed != null) {
            if (upSpeed < 5) {
                return 1
            }
            if (upSpeed < 20) {
                return 2
            }
        }
        return 3
    }

    /**
     * Plays the stillroll sound and starts a timer that, after duration milliseconds, stops the
     * player if it is still playing and releases it. CountDownTimer needs a Looper on the calling
     * thread.
     */
    @JvmStatic
    fun StillRollAnimation(duration: Long) {
        try {
            AppLogger.d("StillRollAnimation", duration.toString())
            val mediaPlayer = MediaPlayer.create(CoreController.mcontext, R.raw.stillroll)
            mediaPlayer.start()
            object : CountDownTimer(duration, 1000L) {
                override fun onFinish() {
                    if (mediaPlayer.isPlaying) {
                        AppLogger.d("onFinishonFinish", "Yessss")
                        mediaPlayer.stop()
                    }
                    mediaPlayer.release()
                }

                override fun onTick(millisUntilFinished: Long) {}
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun isConnectedViaWifi(): Boolean {
        val manager = CoreController.mcontext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        // Throws when the system has no Wi-Fi network info; isVideoPlayerAuto catches that and
        // then disables autoplay.
        return networkInfo!!.isConnected
    }

    /**
     * Autoplay needs the feed autoplay setting on, plus either Wi-Fi or the autoplay-with-data
     * setting. Any exception gives false.
     */
    @JvmStatic
    fun isVideoPlayerAuto(): Boolean {
        var autoPlay = false
        try {
            if (SessionManager.getInstance(CoreController.mcontext).isFeedsVideoAutoPlay) {
                if (!isConnectedViaWifi()) {
                    if (!SessionManager.getInstance(CoreController.mcontext).autoplayWithData) {
                        return autoPlay
                    }
                }
                autoPlay = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return autoPlay
    }

    /**
     * Plays the tap sound, releasing the player when it completes, and starts the like animation;
     * the animation listener adds no behaviour.
     */
    @JvmStatic
    fun likeButtonAnimation(likeImageView: SmallBangView) {
        try {
            val tapPlayer = MediaPlayer.create(CoreController.mcontext, R.raw.tapsound)
            tapPlayer.setOnCompletionListener { it.release() }
            tapPlayer.start()
            likeImageView.likeAnimation(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun likeButtonAnimationNoSound(likeImageView: SmallBangView) {
        try {
            likeImageView.likeAnimation(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun playcheerAudio() {
        try {
            // The player releases itself on completion; a failed create is caught and printed.
            val cheerPlayer = MediaPlayer.create(CoreController.mcontext, R.raw.jazzclap)
            cheerPlayer.setOnCompletionListener { it.release() }
            cheerPlayer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the local file at uri.path with a placeholder. A null or empty path, or any exception,
     * gives an empty model with the upload icon as placeholder.
     */
    fun createVideThumb(context: Context, uri: Uri, imageView: ImageView) {
        try {
            val path = uri.path
            if (path != null && path.isNotEmpty()) {
                AppLogger.d("SetDataThumnail ", File(path).toString())
                Glide.with(context)
                    .asDrawable()
                    .load(File(path))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(context.resources?.getDrawable(R.drawable.place_holder_image))
                    .into(imageView)
                return
            }
            Glide.with(context)
                .load("")
                .placeholder(context.resources?.getDrawable(R.drawable.ic_baseline_file_upload_24))
                .into(imageView)
        } catch (e: Exception) {
            Glide.with(context)
                .load("")
                .placeholder(context.resources?.getDrawable(R.drawable.ic_baseline_file_upload_24))
                .into(imageView)
        }
    }

    /**
     * Reads the global developer-options setting and treats a missing value as off.
     */
    fun isDevMode(activity: Activity): Boolean {
        return Settings.Secure.getInt(activity.contentResolver, "development_settings_enabled", 0) != 0
    }

    /**
     * Starts the preview activity by class name string, so renaming that activity means updating
     * this text. Without a connection, a toast on liveIntentData.context is shown instead.
     */
    fun navigateToGoLivePreview(liveIntentData: LiveIntentData, activity: Activity) {
        if (NetworkUtils.isInternetConnected(CoreController.mcontext)) {
            val intent = Intent().setClassName(activity, "com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity")
            intent.putExtra("viewType", liveIntentData.viewType)
            intent.putExtra("FromHome", liveIntentData.fromHome)
            intent.putExtra("livePkId", liveIntentData.livePkId)
            intent.putExtra("from", liveIntentData.from)
            intent.putExtra("viewType", liveIntentData.viewType)
            intent.putExtra("roomIds", liveIntentData.roomIds)
            activity.startActivity(intent)
        } else {
            Toast.makeText(liveIntentData.context, "Please check your network connection", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Deletes children depth-first before the directory itself, since a directory must be empty to
     * delete. The first failure returns false and leaves the rest. A plain file is deleted
     * directly, and a null file throws NullPointerException.
     */
    fun deleteDir(file: File?): Boolean {
        if (file != null && file.isDirectory) {
            val children = file.list()

            for (aChildren in children!!) {
                val success = deleteDir(File(file, aChildren))
                if (!success) {
                    return false
                }
            }
        }

        return file!!.delete()
    }

}
