package io.cybezo.core.utils

import android.content.res.Resources

object SizeUtils {

    /**
     * dp 转 px，四舍五入
     */
    fun dp2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
