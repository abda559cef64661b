/*
 * Applies one factor to the red, green and blue channels of an ImageView through a colour matrix
 * filter, leaving alpha unchanged.
 */
package io.cybezo.ui.mine.planet

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

object BrightnessUtils {

    /**
     * Below 1 darkens and above 1 brightens, e.g. 0.5 halves each channel; 1 leaves the image as
     * is.
     */
    fun updateBrightness(view: ImageView, brightness: Float) {
        // 创建一个ColorMatrix，设置亮度
        val colorMatrix = ColorMatrix(
            floatArrayOf(
                brightness, 0f, 0f, 0f, 0f, // R
                0f, brightness, 0f, 0f, 0f, // G
                0f, 0f, brightness, 0f, 0f, // B
                0f, 0f, 0f, 1f, 0f          // A
            )
        )

        // 设置颜色滤镜
        val colorFilter = ColorMatrixColorFilter(colorMatrix)
        view.colorFilter = colorFilter
        view.invalidate() // 强制重绘
    }
}
