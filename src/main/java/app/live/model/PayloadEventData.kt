/*
 * Holds two independent integer lists, completed and selected; nothing links their contents.
 */
package app.live.model

data class PayloadEventData(
    val completedEvent: List<Int>,
    val selectedEvent: List<Int>
)
