package app.model4

import com.google.gson.annotations.SerializedName

/**
 * One offer post of a seller: where, the offer, its image and the poster.
 */
data class OfferPostResult(
		@SerializedName("_id")
		val _id: String?,
		@SerializedName("address")
		val address: String?,
		@SerializedName("imageurl")
		val imageurl: String?,
		@SerializedName("offer")
		val offer: SellerOffer?,
		@SerializedName("userDetails")
		val userDetails: UserDetails?
)
