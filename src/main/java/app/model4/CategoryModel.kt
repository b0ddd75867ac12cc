package app.model4

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Reply of the seller category list; errNum "99" means result holds the categories.
 */
data class CategoryModel(
		@SerializedName("message")
		val message: String?,
		@SerializedName("errNum")
		val errNum: String?,
		@SerializedName("result")
		val result: ArrayList<CategoryResult>
)
