/*
 * Holds a Gson-parsed status reply: a message and an errNum code stored in valerrNum.
 */
package app.model4

import com.google.gson.annotations.SerializedName

data class SellerMessage(
		@SerializedName("message")
		val message: String,
		@SerializedName("errNum")
		val valerrNum: String
) {
	override fun toString(): String {
		return "SellerModel(message=$message, valerrNum=$valerrNum)"
	}
}
