package io.cybezo.core.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 软键盘弹出/收起监听：比较窗口可见区域高度的变化
 */
class SoftKeyBoardListener(activity: Activity) {
    private val rootView: View = activity.window.decorView

    // 上一次记录的可见区域高度
    private var rootViewVisibleHeight = 0
    private var onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener? = null

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val visibleHeight = r.height()
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight
            return@OnGlobalLayoutListener
        }
        if (rootViewVisibleHeight == visibleHeight) {
            return@OnGlobalLayoutListener
        }
        // 可见高度变小超过阈值：键盘弹出，差值即键盘高度
        if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
            onSoftKeyBoardChangeListener?.onKeyBoardShow(rootViewVisibleHeight - visibleHeight)
            rootViewVisibleHeight = visibleHeight
            return@OnGlobalLayoutListener
        }
        // 可见高度变大超过阈值：键盘收起
        if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
            onSoftKeyBoardChangeListener?.onKeyBoardHide()
            rootViewVisibleHeight = visibleHeight
        }
    }

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun release() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        onSoftKeyBoardChangeListener = null
    }

    interface OnSoftKeyBoardChangeListener {
        fun onKeyBoardShow(height: Int)

        fun onKeyBoardHide()
    }

    companion object {
        private const val MIN_KEYBOARD_HEIGHT = 200

        /**
         * The listener stays until owner is destroyed. A null activity registers nothing.
         */
        fun setListener(
            owner: LifecycleOwner,
            activity: Activity?,
            onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener
        ) {
            activity ?: return
            val softKeyBoardListener = SoftKeyBoardListener(activity)
            softKeyBoardListener.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        softKeyBoardListener.release()
                    }
                }
            })
        }
    }
}
