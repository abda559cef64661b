/*
 * Shows live run figures in a draggable panel over a map and starts with zero or placeholder
 * values. Callers push preformatted data through updateRunningState and updateTime. User actions
 * go back out through the three callback properties: state changes from the inner state view and
 * taps on the location button. Each drag step moves the location button with the panel, reports
 * the offset to the host and cross-fades the time and content layouts.
 */
package io.telnonor.lite.map.running.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.running.data.RunningLocation
import io.telnonor.lite.modules.map.databinding.ViewRunningBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setTextColors
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.utwidget.utils.i18nArgs

class RunningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, 0) {

    private val log = CTLog("RunningView-> ")

    /**
     * Drag distance over which changeTimeAlpha blends the two layouts; beyond it the blend is
     * clamped.
     */
    private val offset = 100
    /**
     * Declared before the init block so the binding already exists when initUI runs, since
     * property initializers and init blocks run in order.
     */
    private var binding = ViewRunningBinding.inflate(LayoutInflater.from(context), this)

    init {
        initUI()
    }

    /**
     * Receives the current and maximum drag translation on every drag step.
     */
    var transYCallback: ((Float, Float) -> Unit)? = null
    var onLocationBntClick: (() -> Unit)? = null
    var runningStateControl: ((RunningStateViewState) -> Unit)? = null


    private fun initUI() {
        resetUI()
        initDragLayout()
        binding.apply {

            tvKmSpeedTitle.text = i18nArgs("run_map_data5", MetersUnitUtils.getKilometerUnit())

            // The outer callback is read at each event, so the host may assign it after
            // construction.
            stateView.runningStateControl = {
                runningStateControl?.invoke(it)
            }

            ivLocation.forbidSimulateClick()
            ivLocation.singleClick {
                onLocationBntClick?.invoke()
            }

            tvDistance.setTextColors(
                intArrayOf(
                    Color.parseColor("#A3F17B"),
                    Color.parseColor("#4DCBFF"),
                ), floatArrayOf(0.5f, 0.9f), true
            )
        }
    }

    /**
     * Unit labels come from MetersUnitUtils, so calling this again refreshes them after a unit
     * change.
     */
    fun resetUI() {
        binding.apply {
            tvDistance.text = "0.00"
            unitDistance.text = MetersUnitUtils.getKilometerUnit()
            tvTime.text = "00:00"
            tvTime2.text = "00:00"
            tvSpeed.text = "--"
            tvSpeedUnit.text = "/${MetersUnitUtils.getKilometerUnit()}"
            tvStep.text = "0"
            tvKmSpeed.text = "--"
        }

    }

    /**
     * 真正开始跑步
     */
    fun running() {
        // Does the same as resumeRunning.
        binding.stateView.resumeRunning()
    }

    fun resumeRunning() {
        binding.stateView.resumeRunning()
    }


    /**
     * Only copies strings already formatted by RunningLocation.
     */
    fun updateRunningState(state: RunningLocation) {
        binding.apply {
            tvDistance.text = state.formattedTotalDistanceInKm  //跑步总公里数
            //----配速-----
            tvSpeed.text = state.formattedPace
            tvStep.text = state.paceStrideLength
            tvKmSpeed.text = state.formattedLastKmPace
        }
    }

    /**
     * Both time views always get the same text.
     */
    fun updateTime(time: String) {
        binding.apply {
            tvTime.text = time
            tvTime2.text = time
        }
    }

    private fun initDragLayout() {
        binding.apply {
            dragLayout.transCallback = { transY, maxTransY ->
                ivLocation.translationY = transY
                transYCallback?.invoke(transY, maxTransY)
                changeTimeAlpha(transY, maxTransY)
            }
            // Posted so the panel's measured height is used; before layout it would be 0.
            dragLayout.post {
                dragLayout.resetConfig(dragLayout.height.toFloat(), 140f.dp, false, false)
            }
        }
    }

    private fun changeTimeAlpha(transY: Float, maxTnaY: Float) {
        binding.apply {
            // With max 500, transY 450 gives diff 50 and alpha 0.5. With transY 300, diff 200 is
            // clamped to 100 and alpha is 1, so time is hidden and content is opaque. At transY =
            // max, time is fully shown.
            var diffP = maxTnaY - transY
            if (diffP > offset) {
                diffP = offset.toFloat()
            }
            val alpha = diffP / offset.toFloat()
            timeLayout.alpha = 1 - alpha
            contentLayout.alpha = alpha
        }

    }
}
