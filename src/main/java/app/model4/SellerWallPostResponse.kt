/*
 * Holds a Gson-parsed reply with nullable message, errNum and totalPages fields and a result list
 * of PostResult items.
 */
package app.model4

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SellerWallPostResponse(
		@SerializedName("message")
		val message: String?,
		@SerializedName("errNum")
		val errNum: String?,
		@SerializedName("totalPages")
		val totalPages: Int?,
	@SerializedName("result")
		val result: ArrayList<PostResult>
) {
	/**
	 * Output is labelled SellerWallPost.
	 */
	override fun toString(): String {
		return "SellerWallPost(message=$message, errNum=$errNum, totalPages=$totalPages, result=$result)"
	}
}
