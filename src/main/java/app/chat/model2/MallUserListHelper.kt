/*
 * Mutable record of eight string and integer fields that can travel inside an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order:
 * seven strings, with the single Int type as the fifth value.
 */
package app.chat.model2

import android.os.Parcel
import android.os.Parcelable

data class MallUserListHelper(
    var from: String = "", var to: String = "", var pcrId: String = "",
    var productId: String = "", var type: Int = 0, var product_image: String = "",
    var noti_type: String = "", var userType: String = ""
) : Parcelable {
    /**
     * This write order is the parcel layout, so reordering these calls breaks createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(from)
        out.writeString(to)
        out.writeString(pcrId)
        out.writeString(productId)
        out.writeInt(type)
        out.writeString(product_image)
        out.writeString(noti_type)
        out.writeString(userType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MallUserListHelper> {
        override fun createFromParcel(parcel: Parcel): MallUserListHelper {
            // Each readString is forced non-null with !!, so a null string read from the parcel
            // throws NullPointerException.
            return MallUserListHelper(
                parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readInt(), parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!
            )

        }

        override fun newArray(size: Int): Array<MallUserListHelper?> {
            return arrayOfNulls(size)
        }
    }
}
