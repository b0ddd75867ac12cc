/*
 * Holds one notification entry, made of a type, subtitle, title and int value, and flattens it
 * into a Parcel. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them, because parcel data carries no field names. Any of the three strings can come back null.
 */
package app.mitebex

import android.os.Parcel
import android.os.Parcelable

data class MiteBexNewPayload(
    val notifType: String?,
    val subTitle: String?,
    val title: String?,
    var value: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),  // notifType
        parcel.readString(),  // subTitle
        parcel.readString(),  // title
        parcel.readInt()      // value
    )

    /**
     * Zero marks that no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notifType)  // Write notifType
        parcel.writeString(subTitle)   // Write subTitle
        parcel.writeString(title)      // Write title
        parcel.writeInt(value)         // Write value
    }

    companion object CREATOR : Parcelable.Creator<MiteBexNewPayload> {

        override fun createFromParcel(parcel: Parcel): MiteBexNewPayload {
            return MiteBexNewPayload(parcel)
        }

        override fun newArray(size: Int): Array<MiteBexNewPayload?> {
            return arrayOfNulls(size)
        }
    }

}
