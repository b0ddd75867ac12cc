/*
 * Makes an agency record Parcelable: writeToParcel writes the pay-detail list and then five
 * strings, and the Parcel constructor reads them back in that same order.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable

data class AgencyList(
    val agencyPayDetails: List<AgencyPayDetail>,
    val country: String,
    val id: String,
    val pickzonId: String,
    val profilePic: String,
    val businessPhone:String
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; if any of them reads back
     * as null, its !! throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(AgencyPayDetail.CREATOR)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(agencyPayDetails)
        parcel.writeString(country)
        parcel.writeString(id)
        parcel.writeString(pickzonId)
        parcel.writeString(profilePic)
        parcel.writeString(businessPhone)
    }

    /**
     * Returns zero, so no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgencyList> {
        override fun createFromParcel(parcel: Parcel): AgencyList {
            return AgencyList(parcel)
        }

        override fun newArray(size: Int): Array<AgencyList?> {
            return arrayOfNulls(size)
        }
    }

}
