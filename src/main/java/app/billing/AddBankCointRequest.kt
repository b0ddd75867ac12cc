/*
 * Carries a bank payout request, made of an optional Bank, a coin count, two flags and a payment
 * type, so it can pass between Android components as a Parcel. writeToParcel and createFromParcel
 * must keep one field order: bank, coins, both flags, then paymentType.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel code written out as in Bank (the build has no Parcelize plugin); new fields must go there too.
 */
data class AddBankCointRequest(
    var bank: Bank? = null,
    var coins: Int = 0,
    var isAccNum: Boolean = true,
    var isPanCard: Boolean = true,
    var paymentType: String = "bank"
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(bank, flags)
        parcel.writeInt(coins)
        // Booleans go out as 1 or 0, and the reader takes any nonzero int as true.
        parcel.writeInt(if (isAccNum) 1 else 0)
        parcel.writeInt(if (isPanCard) 1 else 0)
        parcel.writeString(paymentType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddBankCointRequest> {
        override fun createFromParcel(parcel: Parcel): AddBankCointRequest {
            // A null paymentType string in the parcel throws here because of the !! operator.
            return AddBankCointRequest(
                parcel.readParcelable(Bank::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AddBankCointRequest?> {
            return arrayOfNulls(size)
        }
    }
}
