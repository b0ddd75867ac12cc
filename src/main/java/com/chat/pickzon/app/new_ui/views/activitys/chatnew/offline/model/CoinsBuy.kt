/*
 * Parcelable record of a coin purchase, made of an int id and five strings. writeToParcel and
 * CREATOR read and write these in the same fixed order, so the object can pass through Android
 * parcels.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model

import android.os.Parcelable

data class CoinsBuy(
    val id: Int,
    var paymentId: String,
    var status: String,
    var coinOrderId: String,
    var orderId: String,
    var amount: String
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CoinsBuy> = object : Parcelable.Creator<CoinsBuy> {
            override fun createFromParcel(source: android.os.Parcel): CoinsBuy {
                // Reads follow writeToParcel's order: id, paymentId, status, coinOrderId, orderId,
                // amount. A null string in the parcel makes !! throw.
                return CoinsBuy(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CoinsBuy?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The flags are ignored, and every field is written unconditionally.
     */
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(paymentId)
        out.writeString(status)
        out.writeString(coinOrderId)
        out.writeString(orderId)
        out.writeString(amount)
    }

    override fun describeContents(): Int {
        return 0
    }
}
