/*
 * Holds one leaderboard history entry and makes it Parcelable so Android can pass it between
 * components. writeToParcel flattens the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable

data class CoinsLeaderHistoryPayload(
    val celebrity: Int = 0,
    val gifterInfo: GifterInfo? = null,
    val name: String = "",
    val pickzonId: String = "",
    val profilePic: String = "",
    val totalCoins: Int = 0,
    val totalViews: String = "0",
    val userId: String = "",
    var autoId: Int =0
):Parcelable{
    /**
     * Reads must follow writeToParcel's order exactly. The int before gifterInfo is 0 for null;
     * any other value means a nested GifterInfo follows. Each readString uses !!, so a null string
     * in the parcel throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else GifterInfo.CREATOR.createFromParcel(
            parcel
        ),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(celebrity)
        // Writes a presence flag so the reader knows whether nested GifterInfo fields follow.
        if (gifterInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gifterInfo.writeToParcel(
                parcel,
                flags
            )
        }
        parcel.writeString(name)
        parcel.writeString(pickzonId)
        parcel.writeString(profilePic)
        parcel.writeInt(totalCoins)
        parcel.writeString(totalViews)
        parcel.writeString(userId)
        parcel.writeInt(autoId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoinsLeaderHistoryPayload> {
        override fun createFromParcel(parcel: Parcel): CoinsLeaderHistoryPayload {
            return CoinsLeaderHistoryPayload(parcel)
        }

        override fun newArray(size: Int): Array<CoinsLeaderHistoryPayload?> {
            return arrayOfNulls(size)
        }
    }
}
