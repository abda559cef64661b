package io.cybezo.ui.mine.data

/**
 * The server-issued path segment of a share link.
 */
data class SharePath(
    val path: String
)
