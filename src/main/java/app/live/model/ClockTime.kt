/*
 * Holds a minute and second pair; toString renders it as Time(minute=…, second=…).
 */
package app.live.model

data class ClockTime(
    val minute: Int,
    val second: Int
) {
    override fun toString(): String = "Time(minute=$minute, second=$second)"
}
