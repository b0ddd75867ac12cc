/*
 * Seller profile response that Gson fills from the message, errNum and result keys.
 */
package com.chat.pickzon.app.model

import com.google.gson.annotations.SerializedName

data class SellerProfileModel(
    @SerializedName("message") val message : String,
    @SerializedName("errNum") val errNum : String,
    @SerializedName("result") val result : SellerData
)
