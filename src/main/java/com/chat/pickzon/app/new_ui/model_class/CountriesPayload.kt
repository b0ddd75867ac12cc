/*
 * Holds one country's record: identifiers, currency, flag, coordinates kept as strings, dial code
 * and time zones.
 */
package com.chat.pickzon.app.new_ui.model_class

data class   CountriesPayload(
        val _id: String,
        val currency: String,
        val flag: String,
        val isoCode: String,
        val latitude: String,
        val longitude: String,
        val name: String,
        val phonecode: Int,
        val timezones: List<Any>
)
