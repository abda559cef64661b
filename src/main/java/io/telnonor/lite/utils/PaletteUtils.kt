/*
 * Builds a three-stop GradientDrawable from either one color or a bitmap's dominant color. The
 * bitmap path runs Palette on Dispatchers.IO and falls back to black, then takes the color path.
 * There the color is toned down in HSV, and the gradient stops go from 40% to 60% to full opacity.
 */
package io.telnonor.lite.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.palette.graphics.Palette
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PaletteUtils {

    private const val defaultColor = Color.BLACK


    fun getBeautifulBackgroundByColor(
        color: Int,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
    ): GradientDrawable {
        val realColor = rgb2hsv(color)
        return GradientDrawable().apply {
            this.orientation = orientation
            this.colors = intArrayOf(
                changeColorAlpha(realColor, 0.4f),
                changeColorAlpha(realColor, 0.6f),
                realColor
            )
        }
    }


    suspend fun getBeautifulBackgroundByBitmap(bitmap: Bitmap?): GradientDrawable {
        val color = getMostColorInBitmap(bitmap)
        return getBeautifulBackgroundByColor(color)
    }


    private suspend fun getMostColorInBitmap(bitmap: Bitmap?): Int {

        if (bitmap == null) {
            return defaultColor
        }
        return withContext(Dispatchers.IO) {
            val palette = Palette.from(bitmap).generate()
            val mainColor = palette.dominantSwatch
            mainColor?.rgb ?: defaultColor
        }
    }

    private fun rgb2hsv(rgb: Int): Int {
        val red = (rgb shr 16) and 0xFF
        val green = (rgb shr 8) and 0xFF
        val blue = (rgb) and 0xFF
        val hsv = FloatArray(3)
        Color.RGBToHSV(red, green, blue, hsv)
        // Only colors with some saturation get 0.15 more, capped at 0.5, so grays stay gray; for
        // example, 0.2 becomes 0.35 and 0.45 becomes 0.5.
        if (hsv[1] > 0) {
            hsv[1] += 0.15f
            if (hsv[1] > 0.5f) {
                hsv[1] = 0.5f
            }
        }
        // Capping brightness at 0.45 keeps the background dark.
        if (hsv[2] > 0.45f) {
            hsv[2] = 0.45f
        }
        return Color.HSVToColor(hsv)
    }


    /**
     * Replaces the alpha with alpha times 255, truncated, and keeps the RGB; for example, 0.4
     * gives 102.
     */
    private fun changeColorAlpha(color: Int, alpha: Float): Int {
        return Color.argb(
            (alpha * 255).toInt(),
            (color shr 16) and 0xFF,
            (color shr 8) and 0xFF,
            (color) and 0xFF
        )
    }
}
