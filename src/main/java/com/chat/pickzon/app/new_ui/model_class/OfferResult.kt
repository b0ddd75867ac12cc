/*
 * Holds one offer entry that pairs an id with its offername, both read from JSON keys of the same
 * name.
 */
package com.chat.pickzon.app.new_ui.model_class

import com.google.gson.annotations.SerializedName

data class OfferResult(
    @SerializedName("id")
    val id: String,
    @SerializedName("offername")
    val offername: String
) {
    override fun toString(): String {
        return "OfferResultData(id=$id, offername=$offername)"
    }
}
