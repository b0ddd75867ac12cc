/*
 * Holds one coin entry as five strings and lets it cross Android Parcel boundaries. writeToParcel
 * writes the fields in declaration order and CoinsDataPayloadCreator reads them back in that same
 * order, so the two must change together.
 */
package com.chat.pickzon.app.new_ui.model_class

import android.os.Parcel
import android.os.Parcelable

data class CoinsDataPayload(
    val id:String,
    val amount:String,
    var icon:String,
    val label:String,
    var svga:String
): Parcelable{
    constructor() : this("","","","","")
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(amount)
        out.writeString(icon)
        out.writeString(label)
        out.writeString(svga)
    }

    override fun describeContents(): Int {
        return 0
    }

    class CoinsDataPayloadCreator : Parcelable.Creator<CoinsDataPayload> {
        override fun createFromParcel(parcel: Parcel): CoinsDataPayload {
            // Each read uses !!, so a null string in the parcel throws instead of building the
            // object.
            return CoinsDataPayload(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CoinsDataPayload?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CoinsDataPayload> = CoinsDataPayloadCreator()
    }
}
