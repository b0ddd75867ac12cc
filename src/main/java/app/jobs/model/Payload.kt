/*
 * Holds one job record as an immutable data class, with employer and location kept as nested
 * DetailedEmployer and DetailedLocation objects.
 */
package app.jobs.model

/**
 * Unlike PostedJobPayload, it carries jobTime and has no applicantCount field.
 */
data class Payload(
    val _id: String,
    val company: String,
    val description: String,
    val education: String,
    val employer: DetailedEmployer,
    val experienceLevel: String,
    val gender: String,
    val industry: String,
    val jobTime: String,
    val jobTitle: String,
    val jobType: String,
    val location: DetailedLocation,
    val maximumSalary: Int,
    val minimumSalary: Int,
    val openings: Int,
    val salaryPaid: String,
    val salaryvisibility: Int,
    val skills: List<String>,
    val workplace: String
)
