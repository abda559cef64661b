package io.telnonor.lite.im.voice

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.view.InterPhoneFloatingWindowView
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.cybezo.core.log.CTLog

/**
 * Holds the walkie-talkie floating window over other apps: adds the window on first use (when the
 * overlay permission is granted), forwards show, hide and data to its view, and removes it.
 */
class IMInterPhoneFloatingWindowManager private constructor(private val context: Context) {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var floatingView: InterPhoneFloatingWindowView? = null

    /**
     * The window's view, added to the window manager on first use. Null without the overlay
     * permission.
     */
    private fun ensureView(): InterPhoneFloatingWindowView? {
        floatingView?.let { return it }
        if (!Settings.canDrawOverlays(context)) {
            CTLog.w(TAG, "no overlay permission")
            return null
        }
        val view = InterPhoneFloatingWindowView(context)
        val params = WindowManager.LayoutParams().apply {
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION")
                WindowManager.LayoutParams.TYPE_PHONE
            }
            format = PixelFormat.RGBA_8888
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            gravity = Gravity.START or Gravity.TOP
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            x = 0
            y = context.resources.displayMetrics.heightPixels / 3
        }
        view.setViewLayoutParams(params)
        view.onUpdateViewLayout = { lp ->
            if (view.isAttachedToWindow) {
                windowManager.updateViewLayout(view, lp)
            }
        }
        view.onRemoveView = { removeFloatingWindow() }
        windowManager.addView(view, params)
        floatingView = view
        return view
    }

    fun setData(session: Session?, user: FriendLocationInfoResult?) {
        ensureView()?.setData(session, user)
    }

    fun showFloatingWindow() {
        ensureView()?.showFloatingWindow()
    }

    fun hideFloatingWindow() {
        floatingView?.hideFloatingWindow()
    }

    fun removeFloatingWindow() {
        val view = floatingView ?: return
        floatingView = null
        if (view.isAttachedToWindow) {
            windowManager.removeView(view)
        }
    }

    companion object {
        private const val TAG = "IMInterPhoneFloatingWindowManager"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: IMInterPhoneFloatingWindowManager? = null

        fun getInstance(context: Context): IMInterPhoneFloatingWindowManager =
            instance ?: synchronized(this) {
                instance ?: IMInterPhoneFloatingWindowManager(context.applicationContext).also {
                    instance = it
                }
            }
    }
}
