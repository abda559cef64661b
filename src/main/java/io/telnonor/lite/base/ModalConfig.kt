/*
 * Defines per-modal display options as an immutable data class, plus shared constants for
 * animation offsets, background alphas, scale multipliers and height fractions.
 */
package io.telnonor.lite.base

import io.cybezo.utwidget.utils.toPX

/**
 * 描述：配置管理类utils
 */
//region 1.0 配置管理
/**
 * 模态框配置
 */
data class ModalConfig(
    val style: ModalStyle = ModalStyle.Percentage70,
    val showClose: Boolean = true,
    val showRainbowView: Boolean = false,
    val rainbowViewType: Int = 0,
    val customHeight: Float = 400f.toPX.toFloat(),
    val isScreen: Boolean = true,
    val showGravityBackground: Boolean = false,
    val modalStyleWrapLazyDisplay: Boolean = false,
    val isDraggable: Boolean = true,
    val animationDuration: Long = 300L,
    val ejectionTime:Long = 150L,
) {
    /**
     * These are plain values, and ANIMATION_OFFSET is converted with toPX at each use in
     * ModalAnimationManager.
     */
    companion object {
        // 偏移量
        const val ANIMATION_OFFSET = 16f

        // 背景透明度相关
        const val ALPHA_BOTTOM_FRAGMENT = 0.0f
        const val ALPHA_LAST_FRAGMENT = 0.6f

        const val SCALE_OFFSET_MULTIPLIER = 2f
        const val SCALE_OFFSET_BOTTOM_MULTIPLIER = 4f

        // 高度相关
        const val PERCENTAGE_46 = 0.46f
        const val PERCENTAGE_70 = 0.7f
        const val PERCENTAGE_100 = 1.0f
        /**
         * Shares the 0.7 value of PERCENTAGE_70, so changing that constant also moves this
         * threshold.
         */
        const val SLIDE_THRESHOLD = PERCENTAGE_70
    }
}
// endregion 1.0 配置管理
