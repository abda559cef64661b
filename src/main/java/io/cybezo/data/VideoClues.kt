/*
 * Immutable value holding a video URL, a cover URL and a time.
 */
package io.cybezo.data

data class VideoClues(
    val videoUrl: String,
    val coverUrl: String,
    val videoTime: Long
)
