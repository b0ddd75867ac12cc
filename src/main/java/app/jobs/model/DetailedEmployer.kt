/*
 * Carries an employer's ids, name, profile images, headline, job profile and residence.
 */
package app.jobs.model

data class DetailedEmployer(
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
