package io.telnonor.lite.utils.ex

import android.view.View

/**
 * Call forms of the View lastClickTime tag (ViewEx.kt) and of the shared touch flags, e.g.
 * view.getLastClickTime() or setLastClickTime(view, time).
 */
fun <T : View> T.getLastClickTime(): Long = lastClickTime

fun <T : View> T.setLastClickTime(time: Long) {
    lastClickTime = time
}

@JvmName("getLastClickTimeOf")
fun getLastClickTime(view: View): Long = view.lastClickTime

@JvmName("setLastClickTimeOf")
fun setLastClickTime(view: View, time: Long) {
    view.lastClickTime = time
}

fun setTouchView(touch: Boolean) {
    isTouchView = touch
}

fun setGuideTouch(touch: Boolean) {
    isGuideTouch = touch
}
