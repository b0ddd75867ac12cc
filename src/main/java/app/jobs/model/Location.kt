/*
 * Same fields and types as JobLocation, yet a separate type, so values never compare equal across
 * them.
 */
package app.jobs.model

data class Location(
    val city: String,
    val country: String,
    val latitude: String,
    val longitude: String,
    val postalCode: Int,
    val state: String
)
