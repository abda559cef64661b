/*
 * Loads a drawable from an app asset path, optionally tints it, and returns null when loading
 * fails.
 */
package io.cybezo.utils

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog

  object SVGUtils {

    fun getDrawable(filePath: String, color: Int = 0): Drawable? {
        return try {
            val inputStream = BaseApplication.appContext.assets.open(filePath)
            inputStream.use { stream -> Drawable.createFromStream(stream, null) }?.let { it ->
                DrawableCompat.wrap(it).also {
                    // A color of 0 means no tint is applied.
                    if (color != 0) DrawableCompat.setTint(it, color)

                }
            }
        } catch (e: Exception) {
            // Any exception, such as a missing asset, is logged and yields null.
            CTLog.e(" SVGUtils ${e.message} ")
            null
        }
    }
}
