/*
 * Holds one feed post and moves it two ways: Gson fills it from JSON, where several fields accept
 * alternate keys, and Android's Parcel carries it between components. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them. Explicit get/set methods sit beside
 * property forms whose JVM names are renamed so the two do not clash. getViewType turns the stored
 * viewType into a layout type, working it out from the media URLs when the stored value is 0. Some
 * fields are never parceled: the admin and comment users, activities, inviteCount, mall data,
 * banners, live users, clip posts and group privacy.
 */
package com.chat.pickzon.app.new_ui.model_class

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.CoreController
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.live.model.LiveUserDetail
import app.search.model.BannerPayload

/**
 * The no-argument primary constructor lets Gson build an instance, so the field initializers below
 * are the defaults for any key missing from the JSON. The Parcel constructor also starts from
 * these defaults, so fields that writeToParcel skips keep them after a round trip.
 */
class FeedPost2() : Parcelable {
    /**
     * Filled from either "_id" or "mediaId". It is exposed only through get_Id/set_Id and is
     * parceled second, after id.
     */
    @SerializedName("_id", alternate = ["mediaId"]) @Expose private var _id: String? = ""
    @SerializedName("url") @Expose var url: List<String>? = null
    @SerializedName("s3url") @Expose var s3url: List<String>? = null
    @SerializedName("thumbUrl") @Expose internal var thumbUrl: List<String>? = null
    @SerializedName("dimension") @Expose var dimension: List<ImageDimensions>? = null
    @SerializedName("id") @Expose var id: String? = null
    /**
     * The property accessors are renamed to getPostIdValue/setPostIdValue because the explicit
     * getPostId() below would otherwise have the same JVM signature as the generated getter.
     */
    @SerializedName(value = "postId", alternate = ["feedId"]) @Expose @get:JvmName("getPostIdValue") @set:JvmName("setPostIdValue") var postId: String? = null
    @SerializedName("user_info") @Expose private var userInfoFeed: UserProfile4? = null
    @SerializedName(value = "userPagesList", alternate = ["userGroupsList"]) @Expose var userPagesList: List<PageInfo>? = null
    @SerializedName(value = "suggestedPagesList", alternate = ["suggestedGroupsList"]) @Expose var suggestedPagesList: List<PageInfo2>? = null
    @SerializedName("payload") @Expose var payload: String? = null
    @SerializedName("tag") @Expose var tag: List<String>? = null
    @SerializedName("place") @Expose var place: String? = null
    @SerializedName("latitude") @Expose var latitude: String? = null
    @SerializedName("longitude") @Expose var longitude: String? = null
    @SerializedName("shareCount") @Expose var shareCount: String? = null
    @SerializedName("postType") @Expose var postType: String? = null
    /**
     * The renamed accessors avoid a clash with getTotalLike/setTotalLike. Reading the property
     * returns null as stored, while getTotalLike() turns null into 0 and saves it.
     */
    @SerializedName("totalLike") @Expose @get:JvmName("getTotalLikeValue") @set:JvmName("setTotalLikeValue") var totalLike: Int? = null
    @SerializedName("likeCount") @Expose var likeCount: String? = null
    @SerializedName("viewCount") @Expose var viewCount: String? = null
    @SerializedName("commentCount") @Expose var commentCount: String? = null
    @SerializedName("totalComment") @Expose private var totalComment: Int? = null
    @SerializedName("isLike") @Expose var isLike: Int? = null
    @SerializedName("isPage") @Expose var isPage: Int? = 0
    /**
     * This field is non-null, so it is parceled with writeInt/readInt and not with writeValue like
     * the nullable flags.
     */
    @SerializedName("isCoinUp") @Expose var isCoinUp: Int = 0
    @SerializedName("createdAt") @Expose var createdAt: String? = null
    @SerializedName("sharedWallData") @Expose var sharedWallData: FeedPost? = null
    /**
     * This flag has no JSON annotation. It is parceled as the second-to-last value.
     */
    var isViewAdded: Int = 0
    @SerializedName("isAd") @Expose var isAd: Int? = null
    @SerializedName("redirectUrl") @Expose private var redirectUrl: String? = null
    @SerializedName("adLabel") @Expose var addLabel: String? = null
    @SerializedName("feeling") @Expose var feeling: FeelingItem? = null
    @SerializedName("isSave") @Expose var isSave: Int? = null
    @SerializedName("groupPrivacy") @Expose private var groupPrivacy: Int? = null
    @SerializedName("totalShared") @Expose private var totalShared: Int? = null
    @SerializedName("feedTime") @Expose var feedTime: String? = null
    /**
     * A local flag with no JSON annotation. It is written with writeValue and read back with a
     * non-null cast, which holds because the field can never be null.
     */
    var isChanged: Int = 0
    @SerializedName("isFollow") @Expose var isFollow: Int? = null
    @SerializedName("isGroup") @Expose var isGroup: Int? = 0
    @SerializedName("commentType") @Expose var commentType: Int? = 0
    @SerializedName("subAdminUser") @Expose var subAdminUser: List<String>? = listOf()
    @SerializedName("adminUser") @Expose var adminUser: String? = null
    @SerializedName("commentUser") @Expose var commentUser: List<Any>? = null
    @SerializedName("activities") @Expose var activities: Activity2? = null
    @SerializedName("mediaArr") @Expose var mediaArr: List<String>? = arrayListOf()
    @SerializedName("inviteCount") @Expose var inviteCount: Int? = 0
    @SerializedName("friendSuggestionData") @Expose var friendSuggestion: List<FriendProfile>? = null
    @SerializedName("mallData") @Expose var feedsProductPayload: MutableList<Any>? = null
    var isFeedSeen: Int = 0
    @SerializedName("pageId") @Expose var pageId: String? = null
    /**
     * This is the server's raw type. Callers should read the mapped layout type through
     * getViewType() or the viewType property, not this field.
     */
    @SerializedName("viewType") @Expose private var rawViewType: Int = 0

    /**
     * These four fields have no JSON annotations. Only isShared is parceled, and it goes through
     * getIsShared(), so the parceled value may differ from the stored one.
     */
    private var feedbanner: List<BannerPayload>? = null
    var liveUserList: MutableList<LiveUserDetail>? = null
    var clipWallPost : List<FeedPost2>? = null
    private var isShared: Int = 0

    // Property forms of the accessors below, for Kotlin callers.
    var viewType: Int
        /**
         * The getter returns the mapped layout type, but the setter stores the raw value. Setting
         * 1 and then reading gives 7.
         */
        @JvmName("getViewTypeValue") get() = getViewType()
        @JvmName("setViewTypeValue") set(value) { rawViewType = value }

    /**
     * The property forms below read and write the same private fields as the explicit get/set
     * methods further down. Their JVM names are changed so the two accessor sets can exist
     * together.
     */
    var userInfo: UserProfile4?
        @JvmName("getUserInfoValue") get() = userInfoFeed
        @JvmName("setUserInfoValue") set(value) { userInfoFeed = value }

    var totalCommentCount: Int?
        @JvmName("getTotalCommentCountValue") get() = totalComment
        @JvmName("setTotalCommentCountValue") set(value) { totalComment = value }

    var totalShare: Int?
        @JvmName("getTotalShareValue") get() = totalShared
        @JvmName("setTotalShareValue") set(value) { totalShared = value }

    var feedtime: String?
        @JvmName("getFeedtimeValue") get() = feedTime
        @JvmName("setFeedtimeValue") set(value) { feedTime = value }

    // Secondary constructor to parse from Parcel
    constructor(parcel: Parcel) : this() {
        // From here on, each read must match the type and position of the matching write in
        // writeToParcel. Moving or adding a field on only one side misaligns every value after it.
        id = parcel.readString()
        _id = parcel.readString()
        pageId = parcel.readString()
        postId = parcel.readString()
        // Pairs with writeParcelable, which also records whether the value was null.
        userInfoFeed = parcel.readParcelable(UserProfile4::class.java.classLoader)
        // readValue returns the boxed Integer or null that writeValue stored, and the safe cast
        // keeps null as null.
        isPage = parcel.readValue(Int::class.java.classLoader) as? Int
        isGroup = parcel.readValue(Int::class.java.classLoader) as? Int
        commentType = parcel.readValue(Int::class.java.classLoader) as? Int
        isCoinUp = parcel.readInt()
        url = parcel.createStringArrayList()
        mediaArr = parcel.createStringArrayList()
        s3url = parcel.createStringArrayList()
        thumbUrl = parcel.createStringArrayList()
        // The branch uses the same SDK test as writeToParcel. On a given device, the list format
        // written always matches the one read.
        dimension = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.readParcelableList(ArrayList(), ImageDimensions::class.java.classLoader)
        } else {
            ArrayList<ImageDimensions>().apply { parcel.readList(this, ImageDimensions::class.java.classLoader) }
        }
        userPagesList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.readParcelableList(ArrayList(), PageInfo::class.java.classLoader)
        } else {
            ArrayList<PageInfo>().apply { parcel.readList(this, PageInfo::class.java.classLoader) }
        }
        suggestedPagesList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.readParcelableList(ArrayList(), PageInfo2::class.java.classLoader)
        } else {
            ArrayList<PageInfo2>().apply { parcel.readList(this, PageInfo2::class.java.classLoader) }
        }
        friendSuggestion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.readParcelableList(ArrayList(), FriendProfile::class.java.classLoader)
        } else {
            ArrayList<FriendProfile>().apply { parcel.readList(this, FriendProfile::class.java.classLoader) }
        }
        payload = parcel.readString()
        tag = parcel.createStringArrayList()
        place = parcel.readString()
        latitude = parcel.readString()
        longitude = parcel.readString()
        shareCount = parcel.readString()
        postType = parcel.readString()
        totalLike = parcel.readValue(Int::class.java.classLoader) as? Int
        likeCount = parcel.readString()
        viewCount = parcel.readString()
        commentCount = parcel.readString()
        totalComment = parcel.readValue(Int::class.java.classLoader) as? Int
        isLike = parcel.readValue(Int::class.java.classLoader) as? Int
        createdAt = parcel.readString()
        // FeedPost's class loader is used because this field holds a FeedPost, not a FeedPost2.
        sharedWallData = parcel.readParcelable(FeedPost::class.java.classLoader)
        isAd = parcel.readValue(Int::class.java.classLoader) as? Int
        redirectUrl = parcel.readString()
        addLabel = parcel.readString()
        feeling = parcel.readParcelable(FeelingItem::class.java.classLoader)
        isSave = parcel.readValue(Int::class.java.classLoader) as? Int
        totalShared = parcel.readValue(Int::class.java.classLoader) as? Int
        feedTime = parcel.readString()
        // This is a hard non-null cast. It holds because writeToParcel always writes a non-null
        // Int at this position.
        isChanged = parcel.readValue(Int::class.java.classLoader) as Int
        isFollow = parcel.readValue(Int::class.java.classLoader) as? Int
        // Receives the value that getIsShared() produced at write time. A post whose shared data
        // had an id comes back with isShared set to 1, even if the flag stored before was 0.
        isShared = parcel.readValue(Int::class.java.classLoader) as Int
        // The raw type is restored, so getViewType works out the layout type again after
        // unparceling instead of using a cached result.
        rawViewType = parcel.readValue(Int::class.java.classLoader) as Int
        isViewAdded = parcel.readValue(Int::class.java.classLoader) as Int
        isFeedSeen = parcel.readValue(Int::class.java.classLoader) as Int
    }

    /**
     * Writes the fields in the exact order the Parcel constructor reads them. Fields missing here,
     * such as subAdminUser, groupPrivacy and feedbanner, are lost in transfer.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(_id)
        parcel.writeString(pageId)
        parcel.writeString(postId)
        parcel.writeParcelable(userInfoFeed, flags)
        parcel.writeValue(isPage)
        parcel.writeValue(isGroup)
        parcel.writeValue(commentType)
        // Uses writeInt because isCoinUp cannot be null. The constructor reads it back with
        // readInt.
        parcel.writeInt(isCoinUp)
        parcel.writeStringList(url)
        parcel.writeStringList(mediaArr)
        parcel.writeStringList(s3url)
        parcel.writeStringList(thumbUrl)
        // The SDK test must stay identical to the one in the constructor, because the list methods
        // used on each side must match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.writeParcelableList(dimension, flags)
        } else {
            parcel.writeList(dimension)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.writeParcelableList(userPagesList, flags)
        } else {
            parcel.writeList(userPagesList)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.writeParcelableList(suggestedPagesList, flags)
        } else {
            parcel.writeList(suggestedPagesList)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.writeParcelableList(friendSuggestion, flags)
        } else {
            parcel.writeList(friendSuggestion)
        }
        parcel.writeString(payload)
        parcel.writeStringList(tag)
        parcel.writeString(place)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(shareCount)
        parcel.writeString(postType)
        parcel.writeValue(totalLike)
        parcel.writeString(likeCount)
        parcel.writeString(viewCount)
        parcel.writeString(commentCount)
        parcel.writeValue(totalComment)
        parcel.writeValue(isLike)
        parcel.writeString(createdAt)
        parcel.writeParcelable(sharedWallData, flags)
        parcel.writeValue(isAd)
        parcel.writeString(redirectUrl)
        parcel.writeString(addLabel)
        parcel.writeParcelable(feeling, flags)
        parcel.writeValue(isSave)
        parcel.writeValue(totalShared)
        parcel.writeString(feedTime)
        parcel.writeValue(isChanged)
        parcel.writeValue(isFollow)
        // Writes the derived value, not the raw field, so shared status from sharedWallData is
        // saved into the parcel as a plain 1.
        parcel.writeValue(getIsShared())
        parcel.writeValue(this.rawViewType)
        parcel.writeValue(isViewAdded)
        parcel.writeValue(isFeedSeen)
    }

    /**
     * Returns 0 because the post holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild a FeedPost2 from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FeedPost2> {
        override fun createFromParcel(parcel: Parcel): FeedPost2 {
            return FeedPost2(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for Parcel's array reading.
         */
        override fun newArray(size: Int): Array<FeedPost2?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 1 when sharedWallData exists and has a non-null id. Otherwise it returns the stored
     * flag. A post with a stored flag of 0 whose shared data has id "x" still reports 1.
     */
    fun getIsShared(): Int {
        if(sharedWallData!=null&&sharedWallData!!.id!=null)
            return 1
        else return isShared
    }

    fun setIsShared(isShared: Int) {
        this.isShared = isShared
    }

    /**
     * Reading has a side effect: a null count is replaced by 0 and stored. After this call, the
     * totalLike property also returns 0 instead of null.
     */
    fun getTotalLike(): Int? {
        if (totalLike == null) {
            totalLike = 0
        }
        return totalLike
    }

    fun setTotalLike(totalLike: Int?) {
        this.totalLike = totalLike
    }

    // A stored type of 0 is derived from the media URLs; other stored types map to fixed layout types
    fun getViewType(): Int {
        try {
            if (rawViewType == 0) {
                if (url != null) {
                    var mediaURL = url
                    // An empty URL list counts as a text-style post and returns 1.
                    if (mediaURL!!.size < 1) {
                        return 1
                    } else if (mediaURL!!.size > 1) {
                        // Any post with two or more URLs returns 3, whatever the media types are.
                        return 3
                    } else if (mediaURL!!.size <= 1) {
                        // A single URL without a dot is treated as a photo-less post and returns 1
                        // without looking up its file type.
                        if (mediaURL!![0].toString().contains(".")) {
                            val type: String =
                                MediaHelpers.getFileTypeFromURL(mediaURL!![0].toString())
                            if (type == "photo") {
                                try {
                                    val isNetworkConnected =
                                        NetworkUtils.isInternetConnected(CoreController.mcontext)
                                    if (isNetworkConnected) {
                                        if (mediaURL != null && mediaURL!!.isNotEmpty()) {
                                            if (!mediaURL!![0].isNullOrEmpty()) {
                                                MediaHelpers.loadImagepreload(
                                                    CoreController.mcontext,
                                                    mediaURL!![0].toString()
                                                )
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Failures in the network check or the preload are printed and
                                    // ignored, and the method still returns 1 for the photo.
                                    e.printStackTrace()
                                }
                                return 1
                            } else if (type == "video") {
                                // Types other than "photo" and "video" leave this branch without
                                // returning and end at the final return, which gives 0 here.
                                return 2
                            }
                        } else {
                            return 1
                        }
                    }
                }
            } else if (rawViewType == 1) {
                return 7
            } else if (rawViewType == 2) {
                return 8
            } else if(rawViewType == 4) {
                return 9
            }
            else if(rawViewType == 5) {
                return 10
            }
            else {
                // Stored values with no mapping, including 3 and anything above 5, are handed back
                // as they are.
                return rawViewType
            }
        } catch (r: Exception) {
        }
        // Reached when url is null, when a single URL has an unrecognised type, or after any
        // exception in the try block. In each case the raw stored value is returned.
        return rawViewType
    }

    /**
     * Stores the raw value, the same as the viewType property setter. The mapping is applied only
     * on reading.
     */
    fun setViewType(viewType: Int) {
        this.rawViewType = viewType
    }

    fun getFeedbanner(): List<BannerPayload>? {
        return feedbanner
    }

    fun setFeedBanner(feedbanner: List<BannerPayload>?) {
        this.feedbanner = feedbanner
    }

    /**
     * Group privacy is not written to the parcel, so after unparceling this returns null.
     */
    fun getgroupPrivacy(): Int? {
        return groupPrivacy
    }

    fun setgroupprivacy(groupPrivacy: Int?) {
        this.groupPrivacy = groupPrivacy
    }

    /**
     * The only access to _id, which holds either the "_id" or the "mediaId" JSON value.
     */
    fun get_Id(): String? {
        return _id
    }

    fun set_Id(_id: String?) {
        this._id = _id
    }

    fun getIsPage(): Int? {
        return isPage
    }

    fun setIsPage(isPage: Int?) {
        this.isPage = isPage
    }

    fun getIsGroup(): Int? {
        return isGroup
    }

    fun setIsGroup(isGroup: Int?) {
        this.isGroup = isGroup
    }

    fun getmediaArr(): List<String>? {
        return mediaArr
    }

    fun setmediaArr(mediaArr: List<String>?) {
        this.mediaArr = mediaArr
    }

    /**
     * Reads the same field as the postId property. Its setter is named setgetPostId.
     */
    fun getPostId(): String? {
        return postId
    }

    fun setgetPostId(postId: String?) {
        this.postId = postId
    }

    /**
     * Returns the same object as the userInfo property. The JSON key for it is "user_info".
     */
    fun getUserInfo(): UserProfile4? {
        return userInfoFeed
    }

    fun setUserInfo(userInfoFeed: UserProfile4?) {
        this.userInfoFeed = userInfoFeed
    }

    fun getIsCoinUp(): Int {
        return isCoinUp
    }

    fun setIsCoinUp(isCoinUp: Int) {
        this.isCoinUp = isCoinUp
    }

    fun gets3url(): List<String>? {
        return s3url
    }

    /**
     * Writes the s3url field.
     */
    fun set3url(s3url: List<String>?) {
        this.s3url = s3url
    }

    fun getThumbUrl(): List<String>? {
        return thumbUrl
    }

    fun setThumbUrl(thumbUrl: List<String>?) {
        this.thumbUrl = thumbUrl
    }

    /**
     * Reads the same totalComment field as the totalCommentCount property. Unlike getTotalLike, it
     * does not replace null with 0.
     */
    fun getTotalCommentCount(): Int? {
        return totalComment
    }

    fun setTotalCommentCount(totalComment: Int?) {
        this.totalComment = totalComment
    }

    fun getIsLike(): Int? {
        return isLike
    }

    fun setIsLike(isLike: Int?) {
        this.isLike = isLike
    }

    fun getIsAd(): Int? {
        return isAd
    }

    fun setIsAd(isAd: Int?) {
        this.isAd = isAd
    }

    fun getredirectUrl(): String? {
        return redirectUrl
    }

    fun setRedirectUrl(redirectUrl: String?) {
        this.redirectUrl = redirectUrl
    }

    fun getIsSave(): Int? {
        return isSave
    }

    fun setIsSave(isSave: Int?) {
        this.isSave = isSave
    }

    /**
     * Returns the "totalShared" count. This is separate from the string shareCount field.
     */
    fun getTotalShare(): Int? {
        return totalShared
    }

    fun setTotalShare(totalShared: Int?) {
        this.totalShared = totalShared
    }

    fun getFeedtime(): String? {
        return feedTime
    }

    fun setFeedtime(feedTime: String?) {
        this.feedTime = feedTime
    }

    fun getIsChanged(): Int {
        return isChanged
    }

    fun setIsChanged(isChanged: Int) {
        this.isChanged = isChanged
    }

    fun getIsFollow(): Int? {
        return isFollow
    }

    fun setIsFollow(isFollow: Int?) {
        this.isFollow = isFollow
    }

    /**
     * A local flag that is parceled near the end. It survives transfer between components but is
     * not part of the JSON mapping.
     */
    fun getIsViewAdded(): Int {
        return isViewAdded
    }

    fun setIsViewAdded(isViewAdded: Int) {
        this.isViewAdded = isViewAdded
    }

    /**
     * The last value written to and read from the parcel. Any field added after it must be added
     * at the end on both sides.
     */
    fun getIsFeedSeen(): Int {
        return isFeedSeen
    }

    fun setIsFeedSeen(isFeedSeen: Int) {
        this.isFeedSeen = isFeedSeen
    }

}
