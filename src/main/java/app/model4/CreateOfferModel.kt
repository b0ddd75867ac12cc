package app.model4

import com.google.gson.annotations.SerializedName

/**
 * Reply of creating an offer (and of the offer product list): errNum "99" is success, "100" an
 * error whose text is in message.
 */
data class CreateOfferModel(
		@SerializedName("message")
		val message: String?,
		@SerializedName("errNum")
		val errNum: String?
)
