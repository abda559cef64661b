package io.telnonor.lite.im.location

import kotlinx.serialization.Serializable

/**
 * 位置调取允许
 */
@Serializable
data class PositionAllow(
    val allow: Boolean = true    // 是否允许调取位置
)
