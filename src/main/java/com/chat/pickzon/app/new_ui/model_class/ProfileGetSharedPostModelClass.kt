/*
 * Holds a paged response of FeedPost2 posts with message, errNum, page count and status, and Gson
 * fills the list from either a result or a payload key. It also writes itself to an Android Parcel
 * and rebuilds itself from one. writeToParcel and createFromParcel must use one fixed order: two
 * strings, two ints, a null flag, then the list.
 */
package com.chat.pickzon.app.new_ui.model_class

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProfileGetSharedPostModelClass(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("errNum")
    @Expose
    var errNum: String? = null,
    @SerializedName("totalPages")
    @Expose
    var totalPage: Int = 1,
    @SerializedName("status")
    @Expose
    var status: Int = 0,
    @SerializedName(value = "result", alternate = ["payload"])
    @Expose
    var result: ArrayList<FeedPost2>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(errNum)
        parcel.writeInt(totalPage)
        parcel.writeInt(status)
        val result = result
        // A leading 0 marks a null list and 1 marks a present one, so an empty list (written as 1
        // and then size 0) stays distinct from null.
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(result.size)
            for (element in result) {
                // Each post is written through its own Parcelable code, so every FeedPost2 must
                // implement Parcelable.
                parcel.writeParcelable(element, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileGetSharedPostModelClass> {
            // Null entries read from the parcel are kept as they are
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ProfileGetSharedPostModelClass {
                return ProfileGetSharedPostModelClass(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else ArrayList<FeedPost2?>().apply {
                        // The range bound is read once and gives the count that writeToParcel
                        // wrote; for example, a size of 3 reads exactly three posts.
                        for (i in 0 until parcel.readInt()) {
                            // The loader of this class is passed so the parcel can find the
                            // Parcelable code of each post.
                            add(parcel.readParcelable(ProfileGetSharedPostModelClass::class.java.classLoader))
                        }
                    } as ArrayList<FeedPost2>
                )
            }

            override fun newArray(size: Int): Array<ProfileGetSharedPostModelClass?> {
                return arrayOfNulls(size)
            }
        }
    }
}
