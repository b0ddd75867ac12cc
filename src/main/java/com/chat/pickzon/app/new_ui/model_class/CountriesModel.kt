/*
 * Countries response with message, status code and a CountriesPayload list.
 */
package com.chat.pickzon.app.new_ui.model_class

data class CountriesModel(
    val message: String,
    val payload: List<CountriesPayload>,
    val status: Int
)
