/*
 * Describes one follower as Gson fills it from JSON, with each field taken from the key named in
 * its annotation.
 */
package app.model4

import com.google.gson.annotations.SerializedName

data class SellerFollowerUser(
		@SerializedName("_id")
		val _id: String,
		@SerializedName("first_name")
		val first_name: String,
		@SerializedName("profile_pic")
		val profile_pic: String,
		@SerializedName("username")
		val username: String,
		@SerializedName("errNum")
		val errNum: String,
		@SerializedName("Tiktokname")
		val Tiktokname: String
){
	/**
	 * Gson matches the Tiktokname key case-sensitively, capital T included.
	 */
	override fun toString(): String {
		return "SellerFollowerResult(_id=$_id, first_name=$first_name, profile_pic=$profile_pic, username=$username, errNum=$errNum, Tiktokname=$Tiktokname)"
	}
}
