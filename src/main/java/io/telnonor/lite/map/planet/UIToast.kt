package io.telnonor.lite.map.planet

import android.view.Gravity
import io.cybezo.core.base.BaseApplication
import io.telnonor.lite.utils.ToastUtils

/**
 * Where a planet page's toast shows.
 */
object UIToastShowType {
    const val BOTTOM = 1
}

/**
 * Toasts of the planet pages, placed by UIToastShowType.
 */
object UIToast {
    fun showToast(text: String, showType: Int) {
        val gravity = if (showType == UIToastShowType.BOTTOM) Gravity.BOTTOM else Gravity.CENTER
        ToastUtils.showToast(BaseApplication.appContext, text, gravity)
    }
}
