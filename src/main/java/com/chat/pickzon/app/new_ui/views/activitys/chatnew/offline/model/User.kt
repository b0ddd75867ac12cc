/*
 * Holds one chat user's profile, block, follow and media-permission values as a Parcelable so it
 * can be passed between Android components. writeToParcel stores the thirteen fields in
 * constructor order, and the CREATOR companion reads them back in exactly that order.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model

import android.os.Parcel
import android.os.Parcelable

data class User(
    val id: Int,
    var actualProfileImage: String,
    var celebrity: Int,
    var gender: String,
    var isBlockUser: Int,
    var isBlockUserMessage: String,
    var name: String,
    var pickzonId: String,
    var profilePic: String,
    var requestedUser: Int,
    var isFollow: Int,
    var userId: String,
    var sendMedia: Int
) : Parcelable {
    /**
     * These calls define the parcel layout, so adding or reordering a field here needs the same
     * change in createFromParcel, or every later read shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(actualProfileImage)
        out.writeInt(celebrity)
        out.writeString(gender)
        out.writeInt(isBlockUser)
        out.writeString(isBlockUserMessage)
        out.writeString(name)
        out.writeString(pickzonId)
        out.writeString(profilePic)
        out.writeInt(requestedUser)
        out.writeInt(isFollow)
        out.writeString(userId)
        out.writeInt(sendMedia)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Naming the companion CREATOR exposes the static field Android looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        /**
         * Each readString is forced non-null with !!. That holds because every string property is
         * non-null when written.
         */
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
