/*
 * Holds country code, phone number and msisdn strings as one value.
 */
package com.chat.pickzon.app.new_ui.model_class

data class ChangeNumberPayload(
    val CountryCode: String,
    val PhNumber: String,
    val msisdn: String
)
