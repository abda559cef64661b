package io.telnonor.lite.im.location

import kotlinx.serialization.Serializable

/**
 * 在线状态
 */
@Serializable
data class Online(
    val time: Long = 0L
)
