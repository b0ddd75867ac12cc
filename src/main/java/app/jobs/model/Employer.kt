/*
 * Has the same fields as DetailedEmployer: ids, name, profile images, headline and job profile.
 */
package app.jobs.model

data class Employer(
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
