/*
 * Turns a press-and-hold into a recording gesture that is forwarded to one registered callback. On
 * ACTION_DOWN, onInterceptTouchEvent schedules delayRunnable for 125 ms later. If it runs while
 * KeyboardContentLayout.movelLock is false, it sets recording, stops the parent from intercepting
 * and sends the handler a synthetic down. From the next event on, interception returns true, so
 * moves, ups and cancels reach onTouchEvent, which forwards them while recording and clears
 * recording on up or cancel. A release or cancel before the delay removes the pending runnable, so
 * no recording starts.
 */
package io.cybezo.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.FrameLayout

class InterPhoneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {


    private var downX = 0F
    private var downY = 0F
    private var handleTouch: ((MotionEvent) -> Unit)? = null
    private var recording = false
    /**
     * Holds the value the last onInterceptTouchEvent returned; delayRunnable also sets it to true.
     */
    var result = false
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Interception starts only on the first event after delayRunnable has set recording. Until
        // then, children see the gesture normally.
        result = recording
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                Log.e("xwb", "onInterceptTouchEvent down")
                // Start recording only after the finger has been held for a short while
                postDelayed(delayRunnable, 125L)
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                cancelDelay()
            }
            MotionEvent.ACTION_UP -> {
                cancelDelay()
                parent.requestDisallowInterceptTouchEvent(false)
            }

        }
        return result
    }

    /**
     * Only one handler is kept; a second call replaces the first.
     */
    fun addHandleTouch(handle: (MotionEvent) -> Unit) {
        handleTouch = handle
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (recording) {
                    handleTouch?.invoke(event)
                    Log.e("xwb", "onTouchEvent move")
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                if (recording) {
                    handleTouch?.invoke(event)
                    recording = false
                    Log.e("xwb", "onTouchEvent ACTION_CANCEL")
                }
                cancelDelay()
            }
            MotionEvent.ACTION_UP -> {
                if (recording) {
                    handleTouch?.invoke(event)
                    parent.requestDisallowInterceptTouchEvent(false)
                    recording = false
                    Log.e("xwb", "onTouchEvent ACTION_UP")
                }
                cancelDelay()
            }

        }

        // Claims every event, so this view keeps getting the rest of a gesture whose down no child
        // consumed.
        return true
    }


    /**
     * Removes the pending delayRunnable, if any, so that releasing within 125 ms never starts a
     * recording.
     */
    fun cancelDelay() {
        try {
            handler.removeCallbacks(delayRunnable)
        } catch (e:Exception){

        }

    }

    /**
     * Runs 125 ms after a down. When movelLock is set, it only releases the parent's interception
     * and leaves recording false.
     */
    private val delayRunnable = Runnable {
        Log.e("xwb", "onInterceptTouchEvent " + KeyboardContentLayout.movelLock)
        if (!KeyboardContentLayout.movelLock) {
            recording = true
            KeyboardContentLayout.movelLock = false
            parent.requestDisallowInterceptTouchEvent(true)
            result = true
            // Synthetic down event so the handler starts a new recording gesture
            val event = MotionEvent.obtain(
                0L,
                0L,
                MotionEvent.ACTION_DOWN,
                1F,
                1F,
                0
            )
            // The handler gets fixed coordinates (1, 1) and time 0, not the real finger position.
            handleTouch?.invoke(event)
        } else {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }
}
