/*
 * Parcelable row for one chat media item, holding ids, a url, a thumbnail url and an IsSent int.
 * It is serialized as an int, five strings and an int in a fixed order.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model

import android.os.Parcelable

/**
 * The empty-string defaults help only Kotlin callers who omit those arguments, while id and IsSent
 * must always be given.
 */
data class FeedsChatMediaTable(
    val id: Int,
    var feedChatId: String = "",

    var fcrId: String = "",

    var url: String = "",

    var thumbUrl: String = "",

    var chatUserId: String = "",

    var IsSent: Int,
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FeedsChatMediaTable> = object : Parcelable.Creator<FeedsChatMediaTable> {
            override fun createFromParcel(source: android.os.Parcel): FeedsChatMediaTable {
                // Field order mirrors writeToParcel: id, feedChatId, fcrId, url, thumbUrl,
                // chatUserId, IsSent. Changing one side without the other shifts every later
                // value.
                return FeedsChatMediaTable(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt()
                )
            }

            // Allocates an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<FeedsChatMediaTable?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(feedChatId)
        out.writeString(fcrId)
        out.writeString(url)
        out.writeString(thumbUrl)
        out.writeString(chatUserId)
        // Written last, so createFromParcel must read it last.
        out.writeInt(IsSent)
    }

    override fun describeContents(): Int {
        return 0
    }
}
