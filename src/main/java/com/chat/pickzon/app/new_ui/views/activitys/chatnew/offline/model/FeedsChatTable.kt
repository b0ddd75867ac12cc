/*
 * Stores one offline chat message as a row of the Room table OfflineFeedsChat and lets the same
 * object pass between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the twenty-one fields in one shared order, so adding,
 * removing or reordering a column means changing both together.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room treats an id of 0 as unset on insert and generates the key, so new rows can pass 0.
 */
@Entity(tableName = "OfflineFeedsChat")
data class FeedsChatTable (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    val id : Int,
    @ColumnInfo(name = "message_id")
    var _id: String,
    @ColumnInfo(name = "createdAt")
    var createdAt: String,
    @ColumnInfo(name = "fcrId")
    var fcrId: String,
    @ColumnInfo(name = "messageForward")
    var messageForward: Int,
    @ColumnInfo(name = "messageStatus")
    var messageStatus: Int,
    @ColumnInfo(name = "payload")
    var payload: String,
    @ColumnInfo(name = "receiverId")
    var receiverId: String,
    @ColumnInfo(name = "senderId")
    var senderId: String,
    @ColumnInfo(name = "status")
    var status: Int,
    @ColumnInfo(name = "timeStamp")
    var timeStamp: Long,
    @ColumnInfo(name = "type")
    var type: Int,
    @ColumnInfo(name = "messageType")
    var messageType: Int,
    @ColumnInfo(name = "media")
    var media: String?,
    @ColumnInfo(name = "contacts")
    var contacts: String?,
    @ColumnInfo(name = "location")
    var location: String?,
    @ColumnInfo(name = "replyDetails")
    var replyDetails: String?,
    @ColumnInfo(name = "replyId")
    var replyId: String="",
    @ColumnInfo(name = "chatUserId")
    var chatUserId: String?,
    @ColumnInfo(name = "IsSent")
    var IsSent : Int,
    @ColumnInfo(name = "storyData")
    var storyData: String?
) : Parcelable {

    /**
     * Each write matches one positional read in createFromParcel; writeString also accepts null,
     * which the nullable columns rely on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(_id)
        parcel.writeString(createdAt)
        parcel.writeString(fcrId)
        parcel.writeInt(messageForward)
        parcel.writeInt(messageStatus)
        parcel.writeString(payload)
        parcel.writeString(receiverId)
        parcel.writeString(senderId)
        parcel.writeInt(status)
        parcel.writeLong(timeStamp)
        parcel.writeInt(type)
        parcel.writeInt(messageType)
        parcel.writeString(media)
        parcel.writeString(contacts)
        parcel.writeString(location)
        parcel.writeString(replyDetails)
        // replyId is a non-null property, so createFromParcel asserts non-null when reading this
        // slot back.
        parcel.writeString(replyId)
        parcel.writeString(chatUserId)
        parcel.writeInt(IsSent)
        parcel.writeString(storyData)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedsChatTable> {
        /**
         * Reads in exactly the order writeToParcel wrote. Each !! matches a non-null String
         * property and throws NullPointerException if that slot held null, such as when the write
         * and read orders drift apart.
         */
        override fun createFromParcel(parcel: Parcel): FeedsChatTable {
            return FeedsChatTable(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * Returns a null-filled array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<FeedsChatTable?> {
            return arrayOfNulls(size)
        }
    }


}
