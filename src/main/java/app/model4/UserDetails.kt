/*
 * Holds a user's first name, profile picture value and username as Gson parses them; missing keys
 * leave null.
 */
package app.model4

import com.google.gson.annotations.SerializedName

data class UserDetails(
		@SerializedName("first_name")
		val first_name: String?,
		@SerializedName("profile_pic")
		val profile_pic: String?,
		@SerializedName("username")
		val username: String?
) {
	override fun toString(): String {
		return "UserDetailss(first_name=$first_name, profile_pic=$profile_pic, username=$username)"
	}
}
