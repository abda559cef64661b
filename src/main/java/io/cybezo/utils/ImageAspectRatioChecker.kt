/*
 * Classifies an image's width-to-height ratio against five shapes (9:16, 16:9, 4:3, 3:4, 1:1),
 * each matching when it is within 0.1 of the exact ratio. The path-based check decodes the file
 * only to log which shape matched. The LocalMedia check uses the stored width and height and
 * returns whether any shape matched, rejecting null and video entries.
 */
package io.cybezo.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.utils.isVideo
import kotlin.math.abs

object ImageAspectRatioChecker {

    private const val TAG = "AspectRatioChecker"

    // Ratios (width/height)
    private const val RATIO_9_16 = 9.0 / 16.0 // ~0.5625
    private const val RATIO_16_9 = 16.0 / 9.0 // ~1.7778
    private const val RATIO_1_1 = 1.0
    private const val RATIO_4_3 = 4.0 / 3.0 // ~1.3333
    private const val RATIO_3_4 = 3.0 / 4.0 // ~0.75

    /**
     * The tolerance is absolute, not relative. The 9:16 and 3:4 bands overlap between 0.65 and
     * 0.6625, so a ratio of 0.66 is reported as 9:16 because that branch comes first.
     */
    private const val EPSILON = 0.1 // Tolerance

    /**
     * Check Image Size Ratio
     * @param imagePath The absolute file path of the image.
     */
    fun checkAspectRatio(imagePath: String) {
        val bitmap = BitmapFactory.decodeFile(imagePath)
        if (bitmap != null) {
            // For a 1080x1920 image, 1080.0 / 1920.0 = 0.5625, which matches 9:16 exactly.
            val imageRatio = bitmap.width.toDouble() / bitmap.height.toDouble()

            // Check the ratios more robustly with epsilon
            when {
                abs(imageRatio - RATIO_9_16) < EPSILON -> Log.d(TAG, "Aspect Ratio is 9:16")
                abs(imageRatio - RATIO_16_9) < EPSILON -> Log.d(TAG, "Aspect Ratio is 16:9")
                abs(imageRatio - RATIO_4_3) < EPSILON -> Log.d(TAG, "Aspect Ratio is 4:3")
                abs(imageRatio - RATIO_3_4) < EPSILON -> Log.d(TAG, "Aspect Ratio is 3:4")
                abs(imageRatio - RATIO_1_1) < EPSILON -> Log.d(TAG, "Aspect Ratio is 1:1")
                else -> Log.d(TAG, "Aspect Ratio is not standard")
            }
            // Recycle bitmap to avoid memory leak
            bitmap.recycle()
        } else {
            Log.e(TAG, "Unable to decode image.")
        }
    }

    /**
     * Check the image ratio is legal and return the result.
     */
    fun checkAspectRatio(localMedia: LocalMedia?): Boolean {
        localMedia ?: return false
        if (localMedia.isVideo) return false

        // The dimensions come from the media entry, not the file. A zero height gives Infinity or
        // NaN, which is within tolerance of no shape, so the result is false.
        val imageRatio = localMedia.width.toDouble() / localMedia.height.toDouble()

        return when {
            abs(imageRatio - RATIO_9_16) < EPSILON -> true
            abs(imageRatio - RATIO_16_9) < EPSILON -> true
            abs(imageRatio - RATIO_4_3) < EPSILON -> true
            abs(imageRatio - RATIO_3_4) < EPSILON -> true
            abs(imageRatio - RATIO_1_1) < EPSILON -> true
            else -> false
        }
    }

}
