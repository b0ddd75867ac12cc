/*
 * Holds a Gson-parsed reply: a message, an errNum code, totalPages and a list of
 * SellerFollowerUser entries.
 */
package app.model4

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class FollowerResponse(
		@SerializedName("message")
		val message: String,
		@SerializedName("errNum")
		val errNum: String,
		@SerializedName("totalPages")
		val totalPages: Int,
	@SerializedName("result")
		val result: ArrayList<SellerFollowerUser>
) {
	/**
	 * Replaces the data class default text and labels the output SellerFollowerModel.
	 */
	override fun toString(): String {
		return "SellerFollowerModel(message=$message, errNum=$errNum, totalPages=$totalPages, result=$result)"
	}
}
