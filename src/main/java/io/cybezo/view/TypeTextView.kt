/*
 * Types a string into the view one character per tick and tells a listener when typing starts and
 * ends. start saves the target and delay, clears the text and arms a one-shot timer. Each tick
 * runs on the UI thread, shows one more character and arms a new timer, so at most one timer is
 * live; stop or a new start cancels it.
 */
package io.cybezo.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import io.cybezo.widget.lib.R
import java.util.Timer
import java.util.TimerTask

class TypeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {


    private var mContext: Context? = null

    private var mShowTextString: String? = null

    private var mOnTypeViewListener: OnTypeViewListener? = null

    private val TYPE_TIME_DELAY = 80L

    private var mTypeTimeDelay: Long = TYPE_TIME_DELAY

    private var mTypeTimer: Timer? = null

    init {
        typeface = resources.getFont(R.font.poppins_semibold)
    }

    fun setOnTypeViewListener(onTypeViewListener: OnTypeViewListener) {
        mOnTypeViewListener = onTypeViewListener
    }

    fun start(textString: String) {
        start(textString, TYPE_TIME_DELAY)
    }

    /**
     * Empty text or a negative delay is ignored without notifying the listener, while a zero delay
     * is accepted. onTypeStart fires after the first tick is scheduled.
     */
    fun start(textString: String, typeTimeDelay: Long) {
        if (textString.isEmpty()) {
            return
        }
        if (typeTimeDelay < 0) {
            return
        }
        mShowTextString = textString
        mTypeTimeDelay = typeTimeDelay
        // 清空重新刷
        text = ""
        startTypeTimer()
        mOnTypeViewListener?.onTypeStart()
    }

    fun stop() {
        stopTypeTimer()
    }

    private fun initTypeTextView(context: Context) {
        mContext = context
    }


    private fun startTypeTimer() {
        stopTypeTimer()
        val timer = Timer()
        mTypeTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                post {
                    // A tick that was posted just before its timer was cancelled or replaced fails
                    // this identity check and does nothing, so stop also covers ticks already
                    // queued.
                    if (mTypeTimer === timer && mShowTextString != null) {
                        // 字没刷完的情况下
                        if (text.toString().length < mShowTextString?.length!!) {
                            val originString =
                                mShowTextString?.substring(0, text.toString().length + 1)
                            text = originString
                            startTypeTimer()
                        } else {
                            stopTypeTimer()
                            mOnTypeViewListener?.onTypeOver()
                        }
                    }
                }
            }
        }, mTypeTimeDelay)
    }

    private fun stopTypeTimer() {
        if (mTypeTimer != null) {
            mTypeTimer?.cancel()
            mTypeTimer = null
        }
    }

    interface OnTypeViewListener {
        fun onTypeStart()

        fun onTypeOver()
    }
}
