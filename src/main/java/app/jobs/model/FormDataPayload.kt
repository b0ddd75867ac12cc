/*
 * Option lists for the job form, with untyped categories and the other lists as strings.
 */
package app.jobs.model

data class FormDataPayload(
    val jobCategories: List<Any>,
    val jobIndustries: List<String>,
    val jobTypes: List<String>,
    val jobWorkplaces: List<String>
)
