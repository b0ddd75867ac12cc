/*
 * Carries a message, Int status and a mutable ArrayList of TimeSlot entries as its payload.
 */
package app.live.model

data class TimeSlotResponse(
    val message: String,
    val payload: ArrayList<TimeSlot>,
    val status: Int
)
