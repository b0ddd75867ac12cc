/*
 * Holds a status code, a message and the option lists for the job form.
 */
package app.jobs.model

data class CreateJobFormData(
    val message: String,
    val payload: FormDataPayload,
    val status: Int
)
