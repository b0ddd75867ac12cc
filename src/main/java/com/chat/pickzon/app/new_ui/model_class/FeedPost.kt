package com.chat.pickzon.app.new_ui.model_class

import android.os.Parcel
import android.os.Parcelable
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Parcelable feed item. dimension is never written to the parcel, so it is null after a round
 * trip.
 */
class FeedPost() : Parcelable {
    @SerializedName("dimension")
    @Expose
    var dimension: ArrayList<ImageDimensions>? = null

    /**
     * JvmName keeps the Java accessors as getIsPage/setIsPage; for an "is" property Kotlin would
     * otherwise generate isPage/setPage.
     */
    @SerializedName("isPage")
    @Expose
    @get:JvmName("getIsPage")
    @set:JvmName("setIsPage")
    var isPage:Int? = 0

    @SerializedName("isGroup")
    @Expose
    @get:JvmName("getIsGroup")
    @set:JvmName("setIsGroup")
    var isGroup:Int? = 0

    @SerializedName("mediaArr")
    @Expose
    @get:JvmName("getmediaArr")
    @set:JvmName("setmediaArr")
    var mediaArr:List<String>? = mutableListOf()

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("pageId")
    @Expose
    var pageId: String? = null

    @SerializedName("user_info")
    @Expose
    var userInfo: UserProfile4? = null

    @SerializedName("url")
    @Expose
    var url: List<String>? = null

    @SerializedName("s3url")
    @Expose
    @get:JvmName("gets3url")
    @set:JvmName("set3url")
    var s3url: List<String>? = null

    @SerializedName("thumbUrl")
    @Expose
    var thumbUrl: List<String>? = null

    @SerializedName("payload")
    @Expose
    var payload: String? = null

    @SerializedName("tag")
    @Expose
    var tag: List<String>? = null

    @SerializedName("place")
    @Expose
    var place: String? = null

    @SerializedName("latitude")
    @Expose
    var latitude: String? = null

    @SerializedName("longitude")
    @Expose
    var longitude: String? = null

    @SerializedName("createdAt")
    @Expose
    var createdAt: String? = null

    @SerializedName("feedTime")
    @Expose
    @get:JvmName("getfeedTime")
    @set:JvmName("setfeedTime")
    var feedTime: String? = null

    @SerializedName("isFollow")
    @Expose
    @get:JvmName("getIsFollow")
    @set:JvmName("setIsFollow")
    var isFollow: Int? = null
    /**
     * Raw value from the server. 0 means the type is derived from url when viewType is read.
     */
    @SerializedName("viewType")
    @Expose
    private var rawViewType: Int = 0

    /**
     * Raw 0 is derived from url, raw 1 reads as 7, raw 2 reads as 8, and any other raw value is
     * returned unchanged.
     */
    var viewType: Int
        get() {
            try {
                if (rawViewType == 0) {
                    // A null url skips this block, so 0 is returned.
                    url?.let { urlList ->
                        urlList.size
                        // For example, an empty list gives 1 and two or more entries give 3.
                        if (urlList.size < 1) return 1 // no media
                        else if (urlList.size > 1) return 3 // multiple media
                        else {
                            // A single entry without a dot has no extension to check, so it is
                            // treated as a photo.
                            if (!urlList[0].toString().contains(".")) return 1
                            val fileType = MediaHelpers.getFileTypeFromURL(urlList[0].toString())
                            // Any file type other than photo or video yields 0.
                            return when (fileType) {
                                "photo" -> 1
                                "video" -> 2
                                else -> rawViewType
                            }
                        }
                    }
                } else {
                    if (rawViewType == 1) {
                        return 7
                    } else if (rawViewType == 2) {
                        return 8
                    }
                }
                return rawViewType
            } catch (ex: Exception) {
                // On any exception the raw value is returned unmapped.
                return rawViewType
            }
        }
        set(value) {
            // Stores the raw value, so the getter's mapping is applied again on every read.
            rawViewType = value
        }

    /**
     * Reads must match writeToParcel in exact order and type, or every later field is misread.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        pageId = parcel.readString()
        isPage = parcel.readValue(Int::class.java.classLoader) as? Int
        isGroup = parcel.readValue(Int::class.java.classLoader) as? Int
        userInfo = parcel.readParcelable(UserProfile4::class.java.classLoader)
        url = parcel.createStringArrayList()
        mediaArr = parcel.createStringArrayList()
        s3url = parcel.createStringArrayList()
        thumbUrl = parcel.createStringArrayList()
        payload = parcel.readString()
        tag = parcel.createStringArrayList()
        place = parcel.readString()
        latitude = parcel.readString()
        longitude = parcel.readString()
        createdAt = parcel.readString()
        feedTime = parcel.readString()
        isFollow = parcel.readValue(Int::class.java.classLoader) as? Int
        // Goes through the setter, so this restores rawViewType rather than the derived value.
        viewType = parcel.readValue(Int::class.java.classLoader) as Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(pageId)
        parcel.writeValue(isPage)
        parcel.writeValue(isGroup)
        parcel.writeParcelable(userInfo, flags)
        parcel.writeStringList(url)
        parcel.writeStringList(mediaArr)
        parcel.writeStringList(s3url)
        parcel.writeStringList(thumbUrl)
        parcel.writeString(payload)
        parcel.writeStringList(tag)
        parcel.writeString(place)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(createdAt)
        parcel.writeString(feedTime)
        parcel.writeValue(isFollow)
        // Writes the raw value. Writing viewType would turn a derived 1 into raw 1, which would
        // read back as 7.
        parcel.writeValue(rawViewType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedPost> {
        override fun createFromParcel(parcel: Parcel): FeedPost {
            return FeedPost(parcel)
        }

        override fun newArray(size: Int): Array<FeedPost?> {
            return arrayOfNulls(size)
        }
    }
}
