/*
 * Shows custom-layout toasts for plain text, restart notices and image-with-text messages.
 * Plain-text calls go through showToast, which drops empty text and moves to the main looper when
 * needed, then showToastUi inflates the layout and shows it. The restart and image builders create
 * their Toast directly on the calling thread. normalErrorToast turns an ApiResult into either a
 * caller callback or a localized failure toast.
 */
package io.telnonor.lite.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.updateLayoutParams
import io.telnonor.lite.modules.common.R
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.utwidget.utils.toPX
import kotlin.math.roundToInt

object ToastUtils {

    /**
     * Resolves the string resource through the application context, so it works where no Activity
     * is at hand; an unknown id makes getString throw before anything is shown.
     */
    fun showAppToast(textId: Int, gravity: Int = Gravity.CENTER, colorRes: Int = R.color.white) {
        showToast(
            BaseApplication.appContext,
            BaseApplication.appContext.getString(textId),
            gravity,
            colorRes
        )
    }

    fun showAppToast(text: String, gravity: Int = Gravity.CENTER, colorRes: Int = R.color.white) {
        showToast(
            BaseApplication.appContext,
            text,
            gravity,
            colorRes
        )
    }

    /**
     * Empty text is ignored, so callers can pass an optional message without checking it first.
     */
    fun showToast(context: Context, text: String, gravity: Int = Gravity.CENTER,colorRes: Int = R.color.white) {
        if (text.isEmpty()) {
            return
        }
        // A Toast must be created on a thread that has a Looper. From a worker thread it is
        // posted to the main looper, so this call returns at once.
        if (Looper.getMainLooper().thread != Thread.currentThread()) { // 非UI线程
            Handler(Looper.getMainLooper()).post {
                showToastUi(context, text, gravity, colorRes)
            }
        } else {
            showToastUi(context, text, gravity, colorRes)
        }
    }

    private fun showToastUi(context: Context, text: String, gravity: Int,colorRes: Int) {
        // colorRes is a color resource id resolved through context.getColor, not a color value;
        // passing an ARGB int fails the resource lookup.
        val inflate = LayoutInflater.from(context).inflate(R.layout.common_toast, null)
        val textView = inflate.findViewById<TextView>(R.id.accountToastTx)
        textView.text = text
        textView.setTextColor(  context.getColor(colorRes))
        Toast(context.applicationContext).apply {
            duration = Toast.LENGTH_SHORT
            // Only a gravity of exactly 80 gets a vertical offset, of 80 scaled by screen density
            // and rounded: at density 3.0 that is 240 px, at 2.75 it is 220 px; every other
            // gravity gets no offset.
            setGravity(gravity, 0, if (gravity == 80) (context.resources.displayMetrics.density * 80f).roundToInt() else 0)
            view = inflate
            show()
        }
    }

    /**
     * Unlike showToast, this builds and shows the Toast on the calling thread with no Looper
     * check; mapName fills the argument of the localized template.
     */
    fun showRestartToast(context: Context, mapName: String) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.toast_restart, null)
        val textView = inflate.findViewById<TextView>(R.id.tvRestartTips)
        textView.text = i18nArgs("set_map_changed_note2", mapName)
        Toast(context.applicationContext).apply {
            duration = Toast.LENGTH_LONG
            setGravity(Gravity.BOTTOM, 0, 180f.toPX)
            view = inflate
            show()
        }
    }

    fun showImageToast(context: Context, msg: String, imageId: Int) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.toast_image_text, null)
        val tvMsg = inflate.findViewById<TextView>(R.id.tvMsg)
        val ivImage = inflate.findViewById<ImageView>(R.id.ivImage)
        tvMsg.text = msg
        ivImage.setImageResource(imageId)
        Toast(context.applicationContext).apply {
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.BOTTOM, 0, 180f.toPX)
            view = inflate
            show()
        }
    }

    /**
     * Same layout as showImageToast but centered with no offset; isSmall resizes only the image
     * view, to 40f.toPX on each side.
     */
    fun showImageCenterToast(context: Context, msg: String, imageId: Int, isSmall: Boolean = false) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.toast_image_text, null)
        val tvMsg = inflate.findViewById<TextView>(R.id.tvMsg)
        val ivImage = inflate.findViewById<ImageView>(R.id.ivImage)
        if (isSmall) {
            ivImage.updateLayoutParams<ViewGroup.LayoutParams> {
                width = 40f.toPX
                height = 40f.toPX
            }
        }
        tvMsg.text = msg
        ivImage.setImageResource(imageId)
        Toast(context.applicationContext).apply {
            duration = Toast.LENGTH_SHORT
            180f.toPX
            setGravity(
                Gravity.CENTER,
                0,
                0
            )
            view = inflate
            show()
        }
    }

    //异常处理
    inline fun normalErrorToast(result: ApiResult<*>?, context: Context, callback: (Int) -> Unit) {
        // Only ApiError reaches the callback, with a null code passed as 0; network and unknown
        // errors get their own messages, while a null result or any other subtype falls to the
        // generic failure toast.
        when (result) {
            is ApiResult.ApiError -> {
                callback(result.code ?: 0)
            }
            is ApiResult.NetworkError -> {
                showToast(context, i18n("common_network_errorMsg"))
            }
            is ApiResult.UnKnowError -> {
                showToast(context, i18n("common_unknown_error_toast"))
            }
            else -> {
                showToast(context, i18n("common_operation_failed_toast"))
            }
        }
    }

    fun showNetWorkError() {
        // Uses the application context, so code with no Context can call it.
        showToast(BaseApplication.appContext, i18n("common_connection_failed_toast"))
    }

}
