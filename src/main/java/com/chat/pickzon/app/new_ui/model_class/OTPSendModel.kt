/*
 * Bundles the values of one OTP request so they can pass between Android components in a Parcel.
 */
package com.chat.pickzon.app.new_ui.model_class

import android.os.Parcel
import android.os.Parcelable

data class OTPSendModel(
    var uuid: String ="",
    var code: String="",
    var phone: String="",
    var Gcm_id: String="",
    var hashCode: String="",
    var isChangeNumber:Boolean =false,
    var securityAuthToken:String="",
    var randomNUmber:String=""
) : Parcelable {
    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android needs, so no
     * separate creator class is required.
     */
    companion object CREATOR : Parcelable.Creator<OTPSendModel> {
        override fun createFromParcel(parcel: Parcel): OTPSendModel {
            // Values are read in the same order writeToParcel writes them, so changing the order
            // on one side shifts every later value.
            return OTPSendModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()!=0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OTPSendModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(code)
        parcel.writeString(phone)
        parcel.writeString(Gcm_id)
        parcel.writeString(hashCode)
        // Stored as 1 or 0; createFromParcel turns any non-zero int back into true.
        parcel.writeInt(if (isChangeNumber) 1 else 0) // Convert boolean to int
        parcel.writeString(securityAuthToken)
        parcel.writeString(randomNUmber)
    }

    override fun describeContents(): Int {
        return 0
    }
}
