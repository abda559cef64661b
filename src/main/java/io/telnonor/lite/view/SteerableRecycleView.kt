package io.telnonor.lite.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * The list the comment and friend-select screens scroll and tap through; callers steer it through
 * the plain RecyclerView members. The touch-event callback hears each touch that starts on the
 * list (the screens hide the soft keyboard with it).
 */
class SteerableRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var onTouchEventCallBack: (() -> Unit)? = null

    fun setOnTouchEventCallBack(callBack: () -> Unit) {
        onTouchEventCallBack = callBack
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            onTouchEventCallBack?.invoke()
        }
        return super.dispatchTouchEvent(ev)
    }
}
