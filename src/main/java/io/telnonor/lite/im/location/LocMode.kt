package io.telnonor.lite.im.location

import kotlinx.serialization.Serializable

/**
 * 定位模式
 */
@Serializable
data class LocMode(
    val mode: Int = 0,
    val userId: Long = 0L
)
