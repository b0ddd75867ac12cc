/*
 * Holds bank account details and lets Android pass them between components as a Parcel.
 * writeToParcel flattens the six fields, and CREATOR rebuilds a Bank by reading them back in the
 * same order.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable

data class Bank(
    var accountNumber: String,
    var bankName: String,
    var ifsc: String,
    var name: String,
    var panCard: String,
    var swiftCode: String?
): Parcelable {
    constructor() : this("", "", "", "", "", "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountNumber)
        parcel.writeString(bankName)
        parcel.writeString(ifsc)
        parcel.writeString(name)
        parcel.writeString(panCard)
        parcel.writeString(swiftCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Bank> {
        override fun createFromParcel(parcel: Parcel): Bank {
            // Fields must be read in exactly the order writeToParcel wrote them. Only swiftCode
            // may come back null; a null for any other field fails the !! check.
            return Bank(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Bank?> {
            return arrayOfNulls(size)
        }
    }
}
