/*
 * Holds a place's city, state, country, numeric postal code and coordinates stored as strings.
 */
package app.jobs.model

data class DetailedLocation(
    val city: String,
    val country: String,
    val latitude: String,
    val longitude: String,
    val postalCode: Int,
    val state: String
)
