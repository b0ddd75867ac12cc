package app.model4

import com.google.gson.annotations.SerializedName

/**
 * One seller category; staticCategory "1" marks a row that is listed without its name.
 */
data class CategoryResult(
		@SerializedName("_id")
		val _id: String?,
		@SerializedName("name")
		val name: String?,
		@SerializedName("staticCategory")
		val staticCategory: String?
)
