/*
 * Immutable employer profile where celebrity is an Int and every other field is a String.
 */
package app.jobs.model

data class JobsEmployer(
    val actualProfileImage: String,
    val celebrity: Int,
    val headline: String,
    val jobProfile: String,
    val livesIn: String,
    val name: String,
    val pickzonId: String,
    val profilePic: String,
    val userId: String
)
