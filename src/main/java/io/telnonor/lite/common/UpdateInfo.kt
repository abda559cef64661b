package io.telnonor.lite.common

/**
 * The app update notice the server hands out; updateType 0 is a forced update.
 */
data class UpdateInfo(
    val id: Long? = null,
    val updateType: Int? = null,
    val updateTime: Long? = null,
    val targetUrl: String? = null,
    val titleContent: String? = null
)
