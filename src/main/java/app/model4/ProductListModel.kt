package app.model4

import catalog.ProductItem
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Reply of the seller's product listing; errNum "99" means result holds the products.
 */
data class ProductListModel(
		@SerializedName("message")
		val message: String?,
		@SerializedName("errNum")
		val errNum: String?,
		@SerializedName("result")
		val result: ArrayList<ProductItem>
)
