/*
 * Wraps a message, a status and a nullable payload list, and writes and reads them through an
 * Android Parcel. writeToParcel and createFromParcel must keep the same field order: the message,
 * a presence flag, then the size and entries when present, then the status.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CoinsLeaderHistoryModel(
    val message: String,
    val payload: ArrayList<CoinsLeaderHistoryPayload>?,
    val status: Int
) : Parcelable {
    /**
     * The no-arg constructor gives an empty message, a null payload and status 0.
     */
    constructor() : this("", null, 0)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        // A 0 flag marks null, so a null payload comes back as null rather than as an empty list.
        if (payload == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(payload.size)
            payload.forEach { coinsLeaderHistoryPayload -> coinsLeaderHistoryPayload.writeToParcel(out, flags) }
        }
        out.writeInt(status)
    }

    class CoinsLeaderHistoryModelCreator : Parcelable.Creator<CoinsLeaderHistoryModel> {
        override fun createFromParcel(parcel: Parcel): CoinsLeaderHistoryModel {
            // The !! throws if the parcel holds a null string in the message slot.
            val message = parcel.readString()!!
            var antelope: ArrayList<CoinsLeaderHistoryPayload>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                antelope = ArrayList<CoinsLeaderHistoryPayload>(size)
                repeat(size) {
                    antelope.add(CoinsLeaderHistoryPayload.CREATOR.createFromParcel(parcel))
                }
            }
            val status = parcel.readInt()
            return CoinsLeaderHistoryModel(message, antelope, status)
        }

        override fun newArray(size: Int): Array<CoinsLeaderHistoryModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinsLeaderHistoryModel> = CoinsLeaderHistoryModelCreator()
    }
}
