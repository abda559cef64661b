package io.cybezo.core.utils

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import io.cybezo.core.base.BaseApplication

/**
 * 屏幕尺寸（像素）。Screen sizes are the whole display; app sizes leave out the system bars the
 * window does not draw under.
 */
object ScreenUtils {

    val screenWidth: Int
        @JvmName("screenWidth") get() = getScreenWidth()

    val screenHeight: Int
        @JvmName("screenHeight") get() = getScreenHeight()

    fun getScreenWidth(): Int = realSize(BaseApplication.appContext).x

    fun getScreenHeight(): Int = realSize(BaseApplication.appContext).y

    fun getScreenHeight(context: Context): Int = realSize(context).y

    fun getAppScreenWidth(): Int = appSize(BaseApplication.appContext).x

    fun getAppScreenHeight(): Int = appSize(BaseApplication.appContext).y

    @Suppress("DEPRECATION")
    private fun realSize(context: Context): Point {
        val point = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealSize(point)
        return point
    }

    @Suppress("DEPRECATION")
    private fun appSize(context: Context): Point {
        val point = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getSize(point)
        return point
    }
}
