package app.model4

import com.google.gson.annotations.SerializedName

/**
 * One listing post of a seller: where, category, price with currency, image and the poster.
 */
data class PostResult(
		@SerializedName("_id")
		val _id: String?,
		@SerializedName("address")
		val address: String?,
		@SerializedName("category")
		val category: String?,
		@SerializedName("currency")
		val currency: String?,
		@SerializedName("imageurl")
		val imageurl: String?,
		@SerializedName("price")
		val price: String?,
		@SerializedName("userDetails")
		val userDetails: UserDetails?
)
