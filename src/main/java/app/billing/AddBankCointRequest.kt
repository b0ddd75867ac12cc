package app.billing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from constructor properties, so new fields must go there.
 */
@Parcelize
data class AddBankCointRequest(
    var bank: Bank? = null,
    var coins: Int = 0,
    var isAccNum: Boolean = true,
    var isPanCard: Boolean = true,
    var paymentType: String = "bank"
) : Parcelable
