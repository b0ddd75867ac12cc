package app.jobs.model

/**
 * One page of the user's saved or applied jobs (job/my-jobs/{page}/{type}).
 */
data class JobsResponse(
    val message: String,
    val payload: List<MyJobsPayload>,
    val status: Int,
    val totalPages: Int,
    val totalRecords: Int
)
