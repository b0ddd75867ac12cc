/*
 * Holds a follow value and its button label, and writes them to and rebuilds them from an Android
 * Parcel. writeToParcel and CREATOR must handle the fields in the same order.
 */
package com.chat.pickzon.app.new_ui.model_class

import android.os.Parcel
import android.os.Parcelable

data class ProfileFollowStatus(
    val follow: Int = 0,
    val follow_status_button: String = ""



) : Parcelable {

    /**
     * Writes follow first and the label second, and createFromParcel reads them back in that
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(follow)
        parcel.writeString(follow_status_button)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileFollowStatus> {
            // The !! throws if the label slot holds null, but writeToParcel always writes this
            // non-null field.
            override fun createFromParcel(parcel: Parcel): ProfileFollowStatus {
                return ProfileFollowStatus(
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ProfileFollowStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
