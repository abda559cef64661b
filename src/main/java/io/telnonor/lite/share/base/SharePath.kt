package io.telnonor.lite.share.base

/**
 * The server-issued path of a share link; callers append it to the share base URL.
 */
data class SharePath(val path: String)
