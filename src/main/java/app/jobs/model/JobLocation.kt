/*
 * Holds a job's place, with coordinates kept as strings and the postal code as an Int.
 */
package app.jobs.model

data class JobLocation(
    val city: String,
    val country: String,
    val latitude: String,
    val longitude: String,
    val postalCode: Int,
    val state: String
)
