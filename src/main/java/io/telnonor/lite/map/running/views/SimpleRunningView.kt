/*
 * Shows live run figures in a bottom panel that the user drags between a collapsed and an unfolded
 * position. initView inflates the layout, wires the state control and location button, and after a
 * 100 ms delay reads the heights that the drag and animation math needs. While the finger moves,
 * onTouch moves the panel by setting its translationY through setChangHeight. On release, resume
 * animates it to 0 (unfolded) or resumeHeight (collapsed), and both paths report the visible
 * height through onChangHeight. updateRunningState, updateTime and stop only change text.
 */
package io.telnonor.lite.map.running.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.map.running.data.RunningLocation
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.setTextColors
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.utwidget.UTTextView
import kotlin.math.abs

/**
 * The view listens to its own touches. root is this view itself, because inflate with attachToRoot
 * true returns the parent passed in, so translating root moves the whole panel.
 */
class SimpleRunningView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnTouchListener {

    private lateinit var root: View
    private lateinit var headRootView: View
    private lateinit var contentRunningRootView: View
    private lateinit var contentRootView: View
    private lateinit var locationBnt: View
    private lateinit var distanceView: UTTextView
    private lateinit var distanceUnit: UTTextView
    private lateinit var timeView: UTTextView
    private lateinit var timeRootView: View
    private lateinit var timeView1: UTTextView
    private lateinit var speedView: UTTextView
    private lateinit var navigationBarView: View
    private lateinit var calView: UTTextView
    private lateinit var currentSpeedView: UTTextView
    private lateinit var runningStateControlView: RunningStateView


    /**
     * 收起高度
     */
    private var resumeHeight = 0f

    /**
     * 展开高度
     */
    private var maxHeight = 0f
        private set

    /**
     * 头部高度
     */
    private var headRootViewHeight = 0f

    /**
     * 滑动起点
     */

    private var startY = 0f

    /**
     * Set true once the finger has moved up more than half of resumeHeight, and false once it has
     * moved down that far. resume reads it to pick the end position.
     */
    private var isUnfold = false

    /**
     * 0 收起，1 展开
     */
    private var state = 0

    /**
     * Height of contentRunningRootView. The reported visible height is this value minus the
     * current translation.
     */
    private var rootHeight = 0f

    /**
     * All views are looked up here, so every lateinit view field is ready once construction ends.
     * The heights stay 0 until the delayed read in initView runs.
     */
    init {
        initView()
    }

    /**
     * 停止，继续
     * <p>
     * 停止
     */
    private var runningStateControl: ((RunningStateViewState) -> Unit)? = null

    fun getRunningStateControl(): ((RunningStateViewState) -> Unit)? {
        return runningStateControl
    }

    fun setRunningStateControl(runningStateControl: ((RunningStateViewState) -> Unit)?) {
        this.runningStateControl = runningStateControl
    }

    /**
     * 点击定位点
     *
     */
    private var onLocationBntClick: (() -> Unit)? = null

    fun getOnLocationBntClick(): (() -> Unit)? {
        return onLocationBntClick
    }

    fun setOnLocationBntClick(onLocationBntClick: (() -> Unit)?) {
        this.onLocationBntClick = onLocationBntClick
    }

    /**
     * 位置改变
     */
    private var onChangHeight: ((top: Float) -> Unit)? = null

    fun getOnChangHeight(): ((top: Float) -> Unit)? {
        return onChangHeight
    }

    fun setOnChangHeight(onChangHeight: ((top: Float) -> Unit)?) {
        this.onChangHeight = onChangHeight
    }


    private fun initView() {
        root = LayoutInflater.from(context).inflate(R.layout.view_simple_running, this, true)
        headRootView = root.findViewById(R.id.headRootView)
        contentRunningRootView = root.findViewById(R.id.contentRunningRootView)
        contentRootView = root.findViewById(R.id.contentRootView)
        locationBnt = root.findViewById(R.id.locationBnt)

        distanceView = root.findViewById(R.id.distanceView)
        distanceUnit = root.findViewById(R.id.distanceUnit)
        distanceUnit.text = MetersUnitUtils.getKilometerUnit()
        timeView = root.findViewById(R.id.timeView)
        timeRootView = root.findViewById(R.id.timeRootView)
        timeView1 = root.findViewById(R.id.timeView1)
        speedView = root.findViewById(R.id.speedView)

        calView = root.findViewById(R.id.calView)
        currentSpeedView = root.findViewById(R.id.currentSpeedView)
        runningStateControlView = root.findViewById(R.id.runningStateControlView)
        navigationBarView = root.findViewById(R.id.navigationBarView)


        // Each state change goes to the outside listener first. On STOP the panel is also animated
        // back to its collapsed position.
        runningStateControlView.runningStateControl = {
            runningStateControl?.invoke(it)

            if (it == RunningStateViewState.STOP) {
                isUnfold = false
                resume()
            }
        }
        locationBnt.forbidSimulateClick()
        locationBnt.singleClick {
            onLocationBntClick?.invoke()
        }

        distanceView.setTextColors(
            intArrayOf(
                Color.parseColor("#A3F17B"), Color.parseColor("#4DCBFF")
            ), floatArrayOf(0.5f, 0.9f), true
        )

        root.setOnTouchListener(this)

        // navigationBarView is given the navigation bar height that ImmersionBar reports.
        val navigationBarHeight = ImmersionBar.getNavigationBarHeight(context)
        val layoutParams = navigationBarView.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = navigationBarHeight
        navigationBarView.layoutParams = layoutParams

        // 等待布局完成后再读取各部分高度
        navigationBarView.postDelayed({
            headRootViewHeight = headRootView.height.toFloat()
            resumeHeight = contentRootView.height.toFloat()
            rootHeight = contentRunningRootView.height.toFloat()
            // rootHeight is read first, so this moves the panel and reports the initial height.
            setChangHeight(resumeHeight)
            // Caps how far one drag can move the panel, e.g. content 300 plus head 80 gives 380.
            // It stays 0 until this runs.
            maxHeight = contentRootView.height + headRootView.height + 0f
        }, 100)
    }


    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A fully transparent panel does not consume touches, so they reach the views beneath it.
        if (alpha == 0f) {
            return false
        }

        event?.let {
            if (it.action == MotionEvent.ACTION_DOWN) {
                // rawY is measured on the screen, so the distance stays correct while the view
                // itself moves under the finger.
                startY = it.rawY
            }

            if (it.action == MotionEvent.ACTION_MOVE) {
                // A negative value means upward. For example, collapsed (state 0), resumeHeight
                // 300 and the finger moved up 200 give difY -200. Since 200 > 150, isUnfold
                // becomes true, and the translation becomes -200 + 300 = 100.
                val difY = it.rawY - startY

                if (difY < 0) {
                    if (abs(difY) > resumeHeight / 2f) {
                        isUnfold = true
                    }
                } else {
                    if (abs(difY) > resumeHeight / 2f) {
                        isUnfold = false
                    }
                }

                val startViewHeight = resumeHeight

                if (0f <= abs(difY) && abs(difY) <= maxHeight) {
                    // When unfolded the drag starts from translation 0, so difY alone is the
                    // translation. Values of 0 or less are skipped, so a drag never moves the
                    // panel above its unfolded position.
                    val value = difY + (if (state == 1) 0f else startViewHeight)

                    if (value > 0) {
                        setChangHeight(value)
                    }
                }
            }

            if (it.action == MotionEvent.ACTION_UP || it.action == MotionEvent.ACTION_CANCEL) {
                // On release or cancel the panel snaps to the end that isUnfold has chosen, even
                // if the finger moved less than the half threshold.
                startY = 0f
                resume()
            }
        }

        // Consuming every event keeps the MOVE and UP events coming to this listener.
        return true
    }

    /**
     * running and resumeRunning make the same call on the state control view.
     */
    fun running() {
        runningStateControlView.resumeRunning()
    }

    fun resumeRunning() {
        runningStateControlView.resumeRunning()
    }

    private fun setChangHeight(height: Float) {
        root.translationY = height
        // The visible height is rootHeight minus the translation, e.g. 500 - 300 reports 200. The
        // translation is still applied when the result is negative, but nothing is reported.
        val changHeight = rootHeight - root.translationY
        if (changHeight < 0) {
            return
        }
        onChangHeight?.invoke(changHeight)
        logi("changHeight = $changHeight   ", "SimpleRunningView")
    }


    private fun resume() {

        // Every animation frame passes its value to setChangHeight, so the panel moves and the
        // visible height is reported.
        val translationY = ValueAnimator.ofFloat(
            root.translationY, if (isUnfold) 0f else resumeHeight
        )
        translationY.addUpdateListener { setChangHeight(it.animatedValue as Float) }

        translationY.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // state changes only when the animation finishes, so a drag that starts
                // mid-animation still uses the old state as its base.
                state = if (isUnfold) 1 else 0
                updateView()
            }
        })


        translationY.duration = 300
        translationY.start()
    }

    private fun updateView() {
        // timeRootView is shown while collapsed (state 0) and hidden while unfolded. Its
        // visibility is written only when it differs.
        val isUnfold = state == 0

        if (isUnfold != (timeRootView.visibility == VISIBLE)) {
            timeRootView.visibility = if (isUnfold) VISIBLE else GONE
        }
    }


    fun updateRunningState(state: RunningLocation) {
        distanceView.text = state.formattedTotalDistanceInKm
        speedView.text = state.formattedPace
        // The stride length is shown in calView as its plain string form.
        calView.text = "${state.strideLength}"
        currentSpeedView.text = state.formattedLastKmPace
    }

    fun updateTime(time: String) {
        timeView.text = time
        // Both time views always get the same text.
        timeView1.text = time
    }

    /**
     * Puts every figure back to zero or placeholder text. Panel position and state are left
     * unchanged.
     */
    fun stop() {
        distanceView.text = "0.00"
        timeView.text = "00:00:00"
        timeView1.text = "00:00:00"
        speedView.text = "--"
        calView.text = "0"
        currentSpeedView.text = "--"
    }
}
