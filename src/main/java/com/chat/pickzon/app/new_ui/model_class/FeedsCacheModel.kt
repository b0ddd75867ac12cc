/*
 * Holds a story id and story URL and makes them Parcelable: writeToParcel writes both strings, and
 * the companion CREATOR reads them back in the same order to rebuild the object.
 */
package com.chat.pickzon.app.new_ui.model_class

import android.os.Parcel
import android.os.Parcelable

data class FeedsCacheModel(
    var storyId: String,
    var storyUrl: String,
) : Parcelable {
    constructor() : this("", "")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(storyId)
        out.writeString(storyUrl)
    }

    class FeedsCacheModelCreator : Parcelable.Creator<FeedsCacheModel> {
        override fun createFromParcel(parcel: Parcel): FeedsCacheModel {
            // Reads storyId first, then storyUrl, matching the write order; swapping them would
            // mix up the two fields.
            return FeedsCacheModel(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FeedsCacheModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedsCacheModel> = FeedsCacheModelCreator()
    }
}
