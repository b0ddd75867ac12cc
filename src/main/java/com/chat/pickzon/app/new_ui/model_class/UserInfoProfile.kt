/*
 * Holds a response message, an optional UserInfoProfilePayload and a status, and sends them across
 * an Android Parcel. The payload is written inline through its own writeToParcel after a presence
 * flag. It is read back through UserInfoProfilePayload.CREATOR, so the write and read formats of
 * both classes must stay in step.
 */
package com.chat.pickzon.app.new_ui.model_class

import android.os.Parcel
import android.os.Parcelable

data class UserInfoProfile(
    val message: String,
    val payload: UserInfoProfilePayload? = null,
    val status: Int
) : Parcelable {
    /**
     * Builds an empty instance: blank message, no payload and status 0.
     */
    constructor() : this("", null, 0)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        // Presence flag before the inline payload
        val payload = this.payload
        if (payload == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // No class name is written, so the reader must already know the payload type.
            payload.writeToParcel(out, flags)
        }
        // Status comes after the payload, so reading it works only if the payload reader consumes
        // exactly the bytes it wrote.
        out.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfoProfile> {
        override fun createFromParcel(parcel: Parcel): UserInfoProfile {
            // Arguments are evaluated left to right in write order, and the !! throws if the
            // message was written as null.
            return UserInfoProfile(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else UserInfoProfilePayload.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserInfoProfile?> {
            return arrayOfNulls(size)
        }
    }
}
