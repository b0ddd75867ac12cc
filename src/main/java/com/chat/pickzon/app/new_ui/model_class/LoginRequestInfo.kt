/*
 * Bundles login details (username and password, device and app identifiers, social id and token)
 * into one Parcelable value. writeToParcel writes all thirteen fields in declaration order, with
 * loginType as the only int, and LoginRequestInfoCreator rebuilds the object by reading them back
 * in that same order. The CREATOR companion field exposes that creator to the Android framework.
 */
package com.chat.pickzon.app.new_ui.model_class

import android.os.Parcel
import android.os.Parcelable

data class LoginRequestInfo(
    var randomNumber : String,
    var loginType: Int,
    var username : String,
    var password: String,
    var deviceId : String,
    var gcmId: String,
    var os :String,
    var modelName: String,
    var manufacturer: String,
    var uuid: String,
    var version: String,
    var socialId: String,
    var sToken: String,
    ): Parcelable {
    /**
     * Empty constructor: every string is empty and loginType is 0.
     */
    constructor() : this("",0,"","","","","","","","","","","")
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This field order is the parcel layout; any change must be mirrored in createFromParcel.
        out.writeString(randomNumber)
        out.writeInt(loginType)
        out.writeString(username)
        out.writeString(password)
        out.writeString(deviceId)
        out.writeString(gcmId)
        out.writeString(os)
        out.writeString(modelName)
        out.writeString(manufacturer)
        out.writeString(uuid)
        out.writeString(version)
        out.writeString(socialId)
        out.writeString(sToken)
    }

    class LoginRequestInfoCreator : Parcelable.Creator<LoginRequestInfo> {
        override fun createFromParcel(parcel: Parcel): LoginRequestInfo {
            return LoginRequestInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<LoginRequestInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LoginRequestInfo> = LoginRequestInfoCreator()
    }


}
