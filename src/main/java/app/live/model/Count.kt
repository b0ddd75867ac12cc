/*
 * Holds a single integer request count as an immutable data class value.
 */
package app.live.model

data class Count(
    val requestCount: Int
)
