/*
 * Run control widget that switches between a start button, a pause button and a hold-to-stop area,
 * and reports each state it renders through runningStateControl. Taps on start and pause are
 * debounced and set the state; initState then updates the visibility of the three controls and
 * fires the callback. Holding the stop button for 199 ms starts a 3-second countdown that scales
 * the button and fills the circular progress, and releasing early cancels both. When the countdown
 * ends, a cached distance of 50 or less asks for confirmation before resetting to DEF; otherwise
 * the view moves to STOP. The view is its own LifecycleOwner, so the hint coroutine is tied to
 * attach and detach.
 */
package io.telnonor.lite.map.running.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import io.telnonor.lite.map.running.RunningStateCacheManager
import io.telnonor.lite.map.running.utils.RunningAnalyzeUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.view.BaseView
import io.cybezo.ui.takePicture.widget.CirclePercentView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RunningStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseView(context, attrs, defStyleAttr), View.OnTouchListener, LifecycleOwner {
    private var animatorSet: AnimatorSet? = null
    private lateinit var tvHint: UTTextView
    private var countDownTimer: CountDownTimer? = null
    private lateinit var runningPauseBnt: View
    private lateinit var runningStartBnt: View
    private lateinit var runningStopBnt: View
    private lateinit var runningStopRootView: View
    private lateinit var mCirclePercentView: CirclePercentView
    /**
     * Current state, rendered by initState. Only the click listeners, resumeRunning and the
     * countdown's end change it. It starts at DEF, which matches the layout set in initView.
     */
    private var state: RunningStateViewState = RunningStateViewState.DEF
    /**
     * Called at the end of every initState with the state just rendered, even when that state is
     * the same as before.
     */
    var runningStateControl: ((RunningStateViewState) -> Unit)? = null
    /**
     * Set by initLifecycle during init and replaced on every detach, so the lifecycle getter can
     * return a different object over the view's life.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    /**
     * Coroutine that hides the hint after a short tap. It is cancelled before a new one starts and
     * on detach.
     */
    private var job: Job? = null

    /**
     * Inflated with this view as parent. It is declared above the init block because Kotlin runs
     * initializers and init blocks in source order, and initView reads it.
     */
    private val root =
        LayoutInflater.from(context).inflate(R.layout.map_running_state_view, this)
    /**
     * Main-thread handler used only for the delayed start of the stop countdown. ACTION_UP clears
     * every message on it.
     */
    private val handle: Handler

    init {
        clipChildren = false
        initLifecycle()
        initView()
        handle = Handler(Looper.getMainLooper())
    }

    private fun initLifecycle() {
        lifecycleRegistry = LifecycleRegistry(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Moving to CREATED on attach lets the lifecycleScope coroutine in checkClickStop run
        // while the view is attached.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // A new registry is created so the next attach starts from a fresh lifecycle instead of
        // the destroyed one.
        initLifecycle()
        job?.cancel()
    }

    /**
     * Time of the latest ACTION_DOWN on the stop button. It is compared on release to detect a
     * short tap.
     */
    private var onTouchTime = 0L
    /**
     * Public way to show the running controls. Like the start tap, it also fires
     * runningStateControl.
     */
    fun resumeRunning() {
        state = RunningStateViewState.RUNNING
        initState()
    }

    private fun initView() {
        tvHint = root.findViewById(R.id.tv_hint)
        runningStopBnt = root.findViewById(R.id.runningStopBnt)
        runningStopRootView = root.findViewById(R.id.runningRootView)
        runningStartBnt = root.findViewById(R.id.runningStartBnt)
        runningPauseBnt = root.findViewById(R.id.runningPauseBnt)
        mCirclePercentView = root.findViewById(R.id.mCirclePercentView)
        mCirclePercentView.setStartColor(Color.WHITE)
        mCirclePercentView.setEndColor(Color.WHITE)
        //停止按钮
        runningStopBnt.setOnTouchListener(this)
        // Matches the DEF case in initState but does not fire a callback, since
        // runningStateControl cannot be set yet during construction.
        if (runningStopRootView.visibility == VISIBLE) runningStopRootView.visibility = GONE
        //开始按钮
        if (runningStartBnt.visibility != VISIBLE) runningStartBnt.visibility = VISIBLE
        //暂停按钮
        if (runningPauseBnt.visibility == VISIBLE) runningPauseBnt.visibility = GONE
        //开始按钮
        runningStartBnt.forbidSimulateClick()
        // Each listener ignores clicks that come within 800 ms of the last accepted click on the
        // same button.
        runningStartBnt.setOnClickListener(SingleClickListener(runningStartBnt, 800L, this))
        //暂停按钮
        runningPauseBnt.forbidSimulateClick()
        runningPauseBnt.setOnClickListener(PauseClickListener(runningPauseBnt, 800L, this))
    }

    /**
     * Debounced start tap. For example, after an accepted click at 0 ms, a click at 500 ms is
     * dropped because 500 is not greater than 800, while a click at 900 ms passes. Checkable views
     * skip the check. An accepted click logs the start event, hides the hint and renders RUNNING.
     */
    private class SingleClickListener(
        private val view: View,
        private val time: Long,
        private val owner: RunningStateView,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val curTime = System.currentTimeMillis()
            if (curTime - view.getLastClickTime() > time || view is Checkable) {
                view.setLastClickTime(curTime)
                RunningAnalyzeUtils.clickRunningStart()
                if (owner.tvHint.visibility == View.VISIBLE) owner.tvHint.visibility = View.INVISIBLE
                owner.state = RunningStateViewState.RUNNING
                owner.initState()
            }
        }
    }

    // Ignores repeated clicks within the given time and switches to the paused state
    private class PauseClickListener(
        private val view: View,
        private val time: Long,
        private val owner: RunningStateView,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val curTime = System.currentTimeMillis()
            if (curTime - view.getLastClickTime() > time || view is Checkable) {
                view.setLastClickTime(curTime)
                owner.state = RunningStateViewState.PAUSE
                owner.initState()
            }
        }
    }

    /**
     * Each branch writes visibility only when it differs from the target. RUNNING shows only
     * pause; PAUSE shows start plus the stop area; STOP and DEF both show only start.
     */
    fun initState() {
        when (state) {
            RunningStateViewState.RUNNING -> {
                if (runningStopRootView.visibility == VISIBLE) runningStopRootView.visibility = GONE
                if (runningStartBnt.visibility == VISIBLE) runningStartBnt.visibility = GONE
                if (runningPauseBnt.visibility != VISIBLE) runningPauseBnt.visibility = VISIBLE
            }

            RunningStateViewState.PAUSE -> {
                if (runningStopRootView.visibility != VISIBLE) runningStopRootView.visibility =
                    VISIBLE
                if (runningStartBnt.visibility != VISIBLE) runningStartBnt.visibility = VISIBLE
                if (runningPauseBnt.visibility == VISIBLE) runningPauseBnt.visibility = GONE
            }

            RunningStateViewState.STOP -> {
                if (runningStopRootView.visibility == VISIBLE) runningStopRootView.visibility = GONE
                if (runningStartBnt.visibility != VISIBLE) runningStartBnt.visibility = VISIBLE
                if (runningPauseBnt.visibility == VISIBLE) runningPauseBnt.visibility = GONE
            }

            RunningStateViewState.DEF -> {
                if (runningStopRootView.visibility == VISIBLE) runningStopRootView.visibility = GONE
                if (runningStartBnt.visibility != VISIBLE) runningStartBnt.visibility = VISIBLE
                if (runningPauseBnt.visibility == VISIBLE) runningPauseBnt.visibility = GONE
            }
        }
        runningStateControl?.invoke(state)
    }

    /**
     * Handles touches for the stop button only. Returning true keeps the rest of the gesture
     * coming to this handler.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (null == event) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onTouchTime = System.currentTimeMillis()
                // The countdown starts only after a 199 ms hold. Releasing earlier removes this
                // callback, so stop never begins.
                handle.postDelayed(Runnable {
                    stopIng()
                }, 199)
                logi("ACTION_DOWN", "RunningStateView")
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Runs first, while onTouchTime still holds the press time.
                checkClickStop()
                // Clears the pending stopIng, the countdown and the animation, so releasing at any
                // point before the countdown ends resets the progress to zero.
                handle.removeCallbacksAndMessages(null)
                countDownTimer?.cancel()
                countDownTimer = null
                cancelAnim()
                logi("ACTION_UP", "RunningStateView")
            }
        }
        return true
    }

    /**
     * A release within 100 ms of the press counts as a tap and shows tvHint for 1000 ms; a second
     * tap restarts that period by cancelling the earlier job. A release between 100 and 199 ms
     * shows no hint and starts no countdown.
     */
    private fun checkClickStop() {
        val curTime = System.currentTimeMillis()
        if (curTime - onTouchTime <= 100) {
            if (tvHint.visibility != VISIBLE) tvHint.visibility = VISIBLE
            job?.cancel()
            job = null
            job = lifecycleScope.launch {
                delay(1000)
                if (tvHint.visibility == VISIBLE) {
                    tvHint.visibility = INVISIBLE
                }
            }
        }
    }

    /**
     * Confirm and cancel popup. It logs that it was shown and which button was pressed, dismisses
     * itself, then passes true for confirm or false for cancel to function.
     */
    private fun showTipsDialog(
        fragmentActivity: FragmentActivity,
        last: Fragment,
        function: (Boolean) -> Unit,
    ) {
        RunningAnalyzeUtils.showNotSaveDialog()
        val tipsPopup = TipsPopup(fragmentActivity, last)
        tipsPopup.setType(2)
        tipsPopup.setTitle(i18n("run_map_alert1_title"))
        tipsPopup.setContent(i18n("run_map_alert1_txt"))
        tipsPopup.setRightText(i18n("common_popup_confirm_button"))
        tipsPopup.setLeftText(i18n("common_cancel_button"))
        tipsPopup.setRightClick {
            tipsPopup.dismiss()
            RunningAnalyzeUtils.notSaveDialogAction("confirm")
            function.invoke(true)
        }
        tipsPopup.setLeftClick {
            tipsPopup.dismiss()
            RunningAnalyzeUtils.notSaveDialogAction("cancel")
            function.invoke(false)
        }
        tipsPopup.showPopupWindow()
    }

    /**
     * Runs after a 199 ms hold. Any earlier timer is cancelled first so that only one countdown is
     * active at a time.
     */
    private fun stopIng() {
        playAnim()
        countDownTimer?.cancel()
        countDownTimer = null
        countDownTimer = object : CountDownTimer(3000, 10) {
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed share of the 3000 ms. For example, with 1800 ms left, l = 1200 and
                // progress = 40. It is capped at 100 before display.
                val l = 3000 - millisUntilFinished
                val progress = l / 3000f * 100
                logi(
                    "onTick $millisUntilFinished  l = $l  progress = $progress", "RunningStateView"
                )
                mCirclePercentView.setPercentage(Math.min(100f, progress))
            }

            override fun onFinish() {
                RunningAnalyzeUtils.clickRunningStop()
                // When the distance is 50 or less, the result waits for the user: confirm resets
                // to DEF, and cancel leaves the state and controls as they were. If the top
                // activity is not a FragmentActivity, this returns with no change.
                if (RunningStateCacheManager.getDistance() <= 50f) {
                    val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
                    showTipsDialog(activity,
                        activity.supportFragmentManager.fragments.last()) { confirm: Boolean ->
                        if (confirm) {
                            logi("onFinish", "RunningStateView")
                            cancelAnim()
                            state = RunningStateViewState.DEF
                            initState()
                        }
                    }
                } else {
                    // Above 50, the view stops directly without asking.
                    logi("onFinish", "RunningStateView")
                    cancelAnim()
                    state = RunningStateViewState.STOP
                    initState()
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * Scales the stop button to 1.2 on both axes together over 300 ms. The set is stored so
     * cancelAnim can stop it.
     */
    private fun playAnim() {
        val scaleX = ObjectAnimator.ofFloat(runningStopBnt, "scaleX", 1f, 1.2f)
        scaleX.duration = 300
        val scaleY = ObjectAnimator.ofFloat(runningStopBnt, "scaleY", 1f, 1.2f)
        scaleY.duration = 300
        animatorSet = AnimatorSet()
        animatorSet?.play(scaleX)?.with(scaleY)
        animatorSet?.start()
    }

    /**
     * Restores the button scale and sets the progress to zero. It is used on release and when the
     * countdown ends.
     */
    private fun cancelAnim() {
        animatorSet?.cancel()
        animatorSet = null
        runningStopBnt.scaleX = 1f
        runningStopBnt.scaleY = 1f
        mCirclePercentView.setPercentage(0f)
    }

    /**
     * Stops the timer and the animation but leaves the button scale and progress as they are.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
        animatorSet?.cancel()
        animatorSet = null
    }
}
