/*
 * Wraps one page of suggested jobs, with the status and paging totals.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job

data class SuggestedJobModel(
    val message: String,
    val payload: List<SuggestedJobPayload>,
    val status: Int,
    val totalPages: Int,
    val totalRecords: Int
)
