package app.jobs.model

/**
 * Same fields as Payload plus applicantCount, but employer and location use the Employer and
 * Location types instead.
 */
data class PostedJobPayload(
    val _id: String,
    val applicantCount: Int,
    val company: String,
    val description: String,
    val education: String,
    val employer: Employer,
    val experienceLevel: String,
    val gender: String,
    val industry: String,
    val jobTitle: String,
    val jobType: String,
    val location: Location,
    val maximumSalary: Int,
    val minimumSalary: Int,
    val openings: Int,
    val salaryPaid: String,
    val salaryvisibility: Int,
    val skills: List<String>,
    val workplace: String
)
