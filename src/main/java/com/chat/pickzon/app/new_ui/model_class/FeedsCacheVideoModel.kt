/*
 * Carries one story's id, image URL and video URL across a Parcel: writeToParcel writes the three
 * strings, and FeedsCacheVideoModelCreator reads them back in the same order.
 */
package com.chat.pickzon.app.new_ui.model_class

import android.os.Parcel
import android.os.Parcelable

data class FeedsCacheVideoModel(
    var storyId: String = "",
    var storyUrlImage: String = "",
    var storyUrlVideo: String = "",
) : Parcelable {

    companion object {
        /**
         * Makes CREATOR a static field, which is where Android looks for it when rebuilding this
         * class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FeedsCacheVideoModel> = FeedsCacheVideoModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.storyId)
        dest.writeString(this.storyUrlImage)
        dest.writeString(this.storyUrlVideo)
    }
}

class FeedsCacheVideoModelCreator : Parcelable.Creator<FeedsCacheVideoModel> {
    override fun createFromParcel(source: Parcel): FeedsCacheVideoModel {
        // Reads in the order they were written; the non-null assertions hold because all three
        // fields are non-null Strings when written.
        return FeedsCacheVideoModel(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
        )
    }

    override fun newArray(size: Int): Array<FeedsCacheVideoModel?> {
        return arrayOfNulls(size)
    }

}
