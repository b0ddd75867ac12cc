/*
 * Holds address parts, with coordinates stored as strings and postalCode as an Int.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job

data class Location(
    val city: String,
    val country: String,
    val latitude: String,
    val longitude: String,
    val postalCode: Int,
    val state: String
)
