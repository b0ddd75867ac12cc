/*
 * Describes one offer parsed by Gson; every field is nullable, so absent JSON keys leave null.
 */
package app.model4

import com.google.gson.annotations.SerializedName

data class SellerOffer(
		@SerializedName("id")
		val id: String?,
		@SerializedName("offername")
		val offername: String?,
		@SerializedName("offertype")
		val offertype: String?
) {
	override fun toString(): String {
		return "SellerOfferInfo(id=$id, offername=$offername, offertype=$offertype)"
	}
}
