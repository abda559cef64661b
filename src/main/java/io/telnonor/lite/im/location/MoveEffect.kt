package io.telnonor.lite.im.location

import kotlinx.serialization.Serializable

/**
 * 移动动效
 */
@Serializable
data class MoveEffect(
    val id: Int = 1              // 动效ID
)
