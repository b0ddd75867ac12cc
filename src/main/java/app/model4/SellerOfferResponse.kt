/*
 * Holds a Gson-parsed reply with nullable message, errNum and totalPages fields and a result list
 * of OfferPostResult items.
 */
package app.model4

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SellerOfferResponse(
		@SerializedName("message")
		val message: String?,
		@SerializedName("errNum")
		val errNum: String?,
		@SerializedName("totalPages")
		val totalPages: Int?,
	@SerializedName("result")
		val result: ArrayList<OfferPostResult>
) {
	/**
	 * Output is labelled SellerOfferModel.
	 */
	override fun toString(): String {
		return "SellerOfferModel(message=$message, errNum=$errNum, totalPages=$totalPages, result=$result)"
	}
}
