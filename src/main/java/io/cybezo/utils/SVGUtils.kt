package io.cybezo.utils

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog

  object SVGUtils {

    fun getDrawable(filePath: String, color: Int = 0): Drawable? {
        // Any exception, such as a missing or undecodable asset, is logged and turned into null.
        return try {
            val inputStream = BaseApplication.appContext.assets.open(filePath)
            Drawable.createFromStream(inputStream, null)?.let { it ->
                DrawableCompat.wrap(it).also {
                    DrawableCompat.setTint(it, 0xFFFFFF)

                }
            }
        } catch (e: Exception) {
            CTLog.e(" SVGUtils ${e.message} ")
            null
        }
    }
}
