/*
 * Holds one job posting as read-only values: identifiers, contact details, salary range, openings
 * and skills, with nested JobsEmployer and JobLocation objects.
 */
package app.jobs.model

/**
 * No property is nullable, so every field must be supplied to build one, and resume items stay
 * untyped.
 */
data class MyJobsPayload(
    val CountryCode: String,
    val PhNumber: String,
    val _id: String,
    val company: String,
    val createdAt: String,
    val currentCTC: String,
    val description: String,
    val education: String,
    val email: String,
    val employer: JobsEmployer,
    val expectedCTC: String,
    val experience: String,
    val experienceLevel: String,
    val gender: String,
    val industry: String,
    val jobTitle: String,
    val jobType: String,
    val location: JobLocation,
    val maximumSalary: Int,
    val minimumSalary: Int,
    val noticePeriod: String,
    val openings: Int,
    val resume: List<Any>,
    val salaryPaid: String,
    val savedApplied: Int,
    val skills: List<String>
)
