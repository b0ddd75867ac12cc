/*
 * Pairs a title and reason strings with a mutable Ischecked list whose entries can change in
 * place.
 */
package app.chat.model2

data class ReportPayload(
    val reason: List<String>,
    val Ischecked: MutableList<Boolean>,
    val title: String

)
