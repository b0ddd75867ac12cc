/*
 * Describes a gifter and is Parcelable, so it can travel alone or nested inside
 * CoinsLeaderHistoryPayload, whose writer calls writeToParcel here directly.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable

data class GifterInfo(
    val celebrity: Int = 0,
    val id: String = "",
    val pickzonId: String = "",
    val profilePic: String = ""
):Parcelable{
    /**
     * Reads the fields in writeToParcel's order. No field has a null flag, so each string must be
     * non-null or !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(celebrity)
        parcel.writeString(id)
        parcel.writeString(pickzonId)
        parcel.writeString(profilePic)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<GifterInfo> {
        override fun createFromParcel(parcel: Parcel): GifterInfo {
            return GifterInfo(parcel)
        }

        override fun newArray(size: Int): Array<GifterInfo?> {
            return arrayOfNulls(size)
        }
    }
}
