/*
 * Holds one configuration reply parsed from JSON, where each @SerializedName key fills a property
 * and nested objects become MainSettings, MoreBannerModel lists, GoLiveUrls and WarningUser. Most
 * switches arrive as Int flags rather than Boolean. The class has a no-argument constructor, so a
 * reflective parser such as Gson runs the field initializers first, and a key missing from the
 * JSON keeps its default: minbitrate stays 4 and IsAppForceUpdate stays 1. Three private fields
 * are reached only through wrapper properties or methods.
 */
package com.chat.pickzon.app.new_ui.model_class

import com.chat.pickzon.app.model.MainSettings
import com.chat.pickzon.app.model.MoreBannerModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Under Java serialization every non-transient field value must itself be serializable, which is
 * why the three nested classes below implement Serializable as well.
 */
class AppConfigResponse : Serializable {

    @SerializedName("appLogo")
    @Expose
    var appLogo: String? = null

    @SerializedName("errNum")
    @Expose
    var errNum: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("status")
    @Expose
    var status = 0

    @SerializedName("setting")
    @Expose
    @get:JvmName("getsetting")
    var setting: MainSettings? = null

    @SerializedName("banner")
    @Expose
    var banner: List<MoreBannerModel>? = null

    @SerializedName("friendSuggestIndex")
    @Expose
    var friendSuggestIndex: List<String>? = null

    /**
     * Kotlin would name the Java accessors of an "is" property isCompress() and setCompress(). The
     * JvmName pair turns them into getIsCompress() and setIsCompress(), and the other is-flags
     * below follow the same pattern.
     */
    @SerializedName("isCompress")
    @Expose
    @get:JvmName("getIsCompress")
    @set:JvmName("setIsCompress")
    var isCompress = 0

    @SerializedName("userType")
    @Expose
    @get:JvmName("getuserType")
    @set:JvmName("setuserType")
    var userType = 0

    @SerializedName("celebrity")
    @Expose
    var celebrity = 0

    @SerializedName("isLiveAllowed")
    @Expose
    @get:JvmName("getIsLiveAllowed")
    @set:JvmName("setIsLiveAllowed")
    var isLiveAllowed = 0

    @SerializedName("isSuperUser")
    @Expose
    @get:JvmName("getIsSuperUser")
    @set:JvmName("setIsSuperUser")
    var isSuperUser = 0

    @SerializedName("isReferAvailable")
    @Expose
    @get:JvmName("getIsReferAvailable")
    @set:JvmName("setIsReferAvailable")
    var isReferAvailable = 0

    @SerializedName("isCoinReferAvailable")
    @Expose
    @get:JvmName("getIsCoinReferAvailable")
    @set:JvmName("setIsCoinReferAvailable")
    var isCoinReferAvailable = 0

    @SerializedName("goLiveURLs")
    @Expose
    private var goLiveURLs: GoLiveUrls? = null

    @SerializedName("confidenceThreshold")
    @Expose
    var confidenceThreshold: Float = 0.toFloat()

    @SerializedName("isLeaderboard")
    @Expose
    @get:JvmName("getIsLeaderboard")
    @set:JvmName("setIsLeaderboard")
    var isLeaderboard = 0

    @SerializedName("unverifiedUserMsg")
    @Expose
    var unverifiedUserMsg: String? = null

    @SerializedName("profileUpdateConfMsg")
    @Expose
    var profileUpdateConfMsg: String? = null

    @SerializedName("isAppRatingAvailable")
    @Expose
    @get:JvmName("getisAppRatingAvailable")
    @set:JvmName("setIsAppRatingAvailable")
    var isAppRatingAvailable: Int = 0

    @SerializedName("isPassword")
    @Expose
    @get:JvmName("getIsPassword")
    @set:JvmName("setIsPassword")
    var isPassword: Int = 0

    @SerializedName("webLogin")
    @Expose
    var webLogin: String? = null

    @SerializedName("mallIndex")
    @Expose
    var mallIndex: List<String>? = null

    @SerializedName("isEmailVerified")
    @Expose
    @get:JvmName("getIsEmailVerified")
    @set:JvmName("setIsEmailVerified")
    var isEmailVerified = 0

    @SerializedName("isMobileVerified")
    @Expose
    @get:JvmName("getIsMobileVerified")
    @set:JvmName("setIsMobileVerified")
    var isMobileVerified: Int = 0

    @SerializedName("isAgency")
    @Expose
    @get:JvmName("getisAgency")
    @set:JvmName("setisAgency")
    var isAgency: Int = 0

    @SerializedName("popup")
    @Expose
    var popup: String? = null

    @SerializedName("warning")
    @Expose
    var warning: WarningUser? = null

    @SerializedName("googleKey")
    @Expose
    var passGKey: String = ""

    @SerializedName("userActivity")
    @Expose
    var userActivity: Int = 0

    @SerializedName("IsAppForceUpdate")
    @Expose
    var IsAppForceUpdate: Int = 1

    /**
     * This field is private and is read and written only through getDviceLoggedCount() and
     * setDeviceLoggedCount() below.
     */
    @SerializedName("deviceLoggedCount")
    @Expose
    private var deviceLoggedCount: Int = 1

    @SerializedName("changePickzonIdMsg")
    @Expose
    var changePickzonIdMsg: String = ""

    @SerializedName("isDownload")
    @Expose
    @get:JvmName("getIsDownload")
    @set:JvmName("setIsDownload")
    var isDownload: Int = 1

    /**
     * The JSON key minBitrate maps to the lower-case property minbitrate, and code must use that
     * spelling.
     */
    @SerializedName("minBitrate")
    @Expose
    var minbitrate: Int = 4

    @SerializedName("userActivityMessage")
    @Expose
    var userActivityMessage: String = ""

    @SerializedName("profilePic")
    @Expose
    private var profilePic: String = ""
     /**
      * Reads and writes pass straight through to the private profilePic field, so the JSON key
      * stays "profilePic" while callers use profile.
      */
     var profile: String
        get() = profilePic
        set(value) {
            profilePic = value
        }
    var goliveUrl: GoLiveUrls?
        get() = goLiveURLs
        /**
         * Only the setter is renamed, so Java sees getGoliveUrl() paired with setGoLiveurl(), and
         * both touch the private goLiveURLs field.
         */
        @JvmName("setGoLiveurl")
        set(value) {
            goLiveURLs = value
        }

    fun getDviceLoggedCount(): Int {
        return this.deviceLoggedCount
    }

    fun setDeviceLoggedCount(deviceLoggedCount: Int) {
        this.deviceLoggedCount = deviceLoggedCount
    }

    data class GoLiveUrls(
        val originWS: String,
        val edgeWS: String
    ) : Serializable {

        /**
         * Replaces the generated toString, which would print GoLiveUrls, with a fixed
         * GoliveUserUrl label.
         */
        override fun toString(): String {
            return "GoliveUserUrl(originWS=$originWS, edgeWS=$edgeWS)"
        }
    }

    /**
     * warningMessage defaults to null, but warningPopUp has no default and must always be
     * supplied.
     */
    data class WarningUser(
        val warningMessage: WarningMessage? = null,
        val warningPopUp: Int
    ) : Serializable {
        override fun toString(): String {
            return "WarningUser(warningMessage=$warningMessage, warningPopUp=$warningPopUp)"
        }
    }

    /**
     * Because both fields have defaults, Kotlin also generates a no-argument constructor for this
     * class.
     */
    data class WarningMessage(
        val title: String = "",
        val description: String = ""
    ) : Serializable {
        override fun toString(): String {
            return "WarningMessageClass(title=$title, description=$description)"
        }
    }
}
