package io.telnonor.lite.base

/**
 * 描述：键盘状态
 */
data class KeyboardState(
    val isOpen: Boolean = false,
    val height: Int = 0
)
