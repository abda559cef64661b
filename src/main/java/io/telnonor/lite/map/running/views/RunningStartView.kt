/*
 * Three-second countdown overlay shown before a run starts. startCountDown shows it, restarts a
 * CountDownTimer that updates the label every 10 ms and plays a countdown sound from assets. When
 * the timer ends, the label shows GO!, and 500 ms later the view hides itself and notifies the
 * listener. cancelCountDown stops the timer and hides the view; detaching stops the timer and
 * releases the SoundPlayer.
 */
package io.telnonor.lite.map.running.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.animator.SoundPlayer
import io.telnonor.lite.component.textview.NumTextView
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.view.BaseView
import io.cybezo.ui.takePicture.widget.CirclePercentView

class RunningStartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr) {


    private lateinit var root: View
    private lateinit var numberRunningStartView: NumTextView
    private var runningCircle: CirclePercentView? = null
    private var soundPlayer: SoundPlayer? = null


    /**
     * Called once per completed countdown, right after the view has been hidden.
     */
    interface CountDownFinishListener {
        fun onCountDownFinished()
    }

    private var countDownTimer: CountDownTimer? = null
    /**
     * A total of 3000 ms with 10 ms ticks gives roughly 300 label updates per countdown.
     */
    private val COUNTDOWN_TOTAL_TIME = 3000L
    private val COUNTDOWN_INTERVAL = 10L

    private var countDownFinishListener: CountDownFinishListener? = null

    init {
        root = LayoutInflater.from(context).inflate(R.layout.map_running_start_view_layout, this)
        this.numberRunningStartView = root.findViewById<NumTextView>(R.id.numberRunningStartView)
        // Consumes clicks so they don't reach the views underneath
        root.forbidSimulateClick()
        root.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(currentTime)
            }
        }
        this.runningCircle = root.findViewById<CirclePercentView>(R.id.runningCircle)
        soundPlayer = SoundPlayer(context)
        // initView runs on a later message-loop turn, after construction has finished, setting the
        // label and hiding the view.
        post {
            initView()
        }
    }


    private fun initView() {
        numberRunningStartView.text = "3s"
        this.visibility = GONE
    }

    fun setCountDownFinishListener(listener: CountDownFinishListener) {
        this.countDownFinishListener = listener
    }

    fun startCountDown() {
        this.visibility = VISIBLE
        // Cancels any earlier timer so a repeated call does not leave two timers writing the
        // label.
        countDownTimer?.cancel()
        numberRunningStartView.text = "3s"

        countDownTimer = object : CountDownTimer(COUNTDOWN_TOTAL_TIME, COUNTDOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 2990 ms gives 3, 2000 gives 2 and 1 gives 1, so the
                // label never shows 0s before GO!.
                val remaining = (millisUntilFinished + 999) / 1000 // 确保3秒开始
                numberRunningStartView.text = "${remaining}s"
            }

            override fun onFinish() {
                numberRunningStartView.text = "GO!"
                // Posted on this view, 500 ms after the GO! label appears.
                postDelayed({
                    this@RunningStartView.visibility = GONE
                    countDownFinishListener?.onCountDownFinished()
                }, 500)
            }
        }.start()

        // 播放倒计时音效
        try {
            // openFd throws when the asset cannot be opened this way; the catch lets the countdown
            // continue without sound.
            val assetFileDescriptor = context.assets.openFd("audio/running_countdown.aac")
            soundPlayer?.play(assetFileDescriptor)
        } catch (e: Exception) {
            // 忽略
        }


    }

    fun cancelCountDown() {
        countDownTimer?.cancel()
        // Dropping the reference means a later detach finds no timer to cancel.
        countDownTimer = null
        this@RunningStartView.visibility = GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.cancel()
        countDownTimer = null

        // Releases the player's audio resources when the view leaves the window.
        soundPlayer?.release()
    }
}
