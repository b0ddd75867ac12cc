/*
 * Holds one suggested job as immutable values; every property is non-null, so each must be
 * supplied at construction, and employer and location nest further objects.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job

/**
 * Being a data class, equality, hashCode, toString and copy cover all 23 properties, so two
 * instances differing only in isSaved compare unequal.
 */
data class SuggestedJobPayload(
    val jobId: String,
    val company: String,
    val createdAt: String,
    val currency: String,
    val description: String,
    val education: String,
    val employer: Employer,
    val experienceLevel: String,
    val gender: String,
    val industry: String,
    val isApplied: Int,
    val isSaved: Int,
    val jobTime: String,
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
