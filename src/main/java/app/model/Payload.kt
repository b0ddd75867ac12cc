/*
 * Wraps a SearchTracks value under a single tracks field.
 */
package app.model

data class Payload(
    val tracks: SearchTracks
)
