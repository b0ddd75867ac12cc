/*
 * Wraps one offers reply: a message and an error code alongside the list of OfferResult entries,
 * each filled from its JSON key.
 */
package com.chat.pickzon.app.new_ui.model_class

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class OfferResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("errNum")
    val errNum: String,
    @SerializedName("result")
    val result: ArrayList<OfferResult>
){
    override fun toString(): String {
        return "OfferModel(message=$message, errNum=$errNum, result=$result)"
    }
}
