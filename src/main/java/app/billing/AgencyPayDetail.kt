/*
 * Holds one payment method's four strings and makes it Parcelable so it can pass between Android
 * components. writeToParcel writes the fields in declaration order, and CREATOR rebuilds an
 * instance through the Parcel constructor, which reads them back in that same order.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable

data class AgencyPayDetail(
    val _id: String,
    val method: String,
    val referenceId: String,
    val icon :String

): Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly; a null string in the parcel makes the !!
     * throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(method)
        parcel.writeString(referenceId)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgencyPayDetail> {
        override fun createFromParcel(parcel: Parcel): AgencyPayDetail {
            return AgencyPayDetail(parcel)
        }

        override fun newArray(size: Int): Array<AgencyPayDetail?> {
            return arrayOfNulls(size)
        }
    }
}
