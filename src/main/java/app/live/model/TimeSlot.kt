/*
 * Holds one slot's id, label and Int value; toString prints it as TimeSlots(...).
 */
package app.live.model

data class TimeSlot(
    val id: Int,
    val label: String,
    val value: Int
) {
    override fun toString(): String = "TimeSlots(id=$id, label=$label, value=$value)"
}
