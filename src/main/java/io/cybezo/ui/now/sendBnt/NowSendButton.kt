package io.cybezo.ui.now.sendBnt

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The send button of the Now editor. A click moves it into the sending state, where further
 * clicks are ignored until resetState is called.
 */
class NowSendButton @JvmOverloads constructor(
    c: Context, attr: AttributeSet? = null, def: Int = 0
) : AppCompatTextView(c, attr, def) {

    private var onClick: (() -> Unit)? = null
    private var sending = false
    private var btnEnabled = true

    init {
        gravity = Gravity.CENTER
    }

    fun setTest(text: CharSequence?) {
        this.text = text
    }

    fun initEvent() {
        setOnClickListener {
            if (!btnEnabled || sending) return@setOnClickListener
            sending = true
            alpha = 0.5f
            onClick?.invoke()
        }
    }

    fun setOnClick(click: () -> Unit) {
        onClick = click
    }

    fun resetState() {
        sending = false
        alpha = if (btnEnabled) 1f else 0.5f
    }

    /**
     * The end of sending: the button pops (grows and settles back over 300 ms), leaves the sending
     * state, then [onEnd] runs.
     */
    fun playLottieEndAnim(onEnd: () -> Unit) {
        animate().cancel()
        animate().scaleX(1.15f).scaleY(1.15f).setDuration(150).withEndAction {
            animate().scaleX(1f).scaleY(1f).setDuration(150).withEndAction {
                resetState()
                onEnd()
            }.start()
        }.start()
    }

    fun setBtnEnabled(enabled: Boolean) {
        btnEnabled = enabled
        isEnabled = enabled
        if (!sending) alpha = if (enabled) 1f else 0.5f
    }
}
