/*
 * Draws the circle card for a treasure-hunt coin: its state icon or animation, a blurred range
 * label, and either a hint or an hours-minutes-seconds countdown. The view is its own
 * LifecycleOwner so that lifecycleScope can run the countdown coroutine. The registry is created
 * on construction and again after each detach; it moves to CREATED on attach and to DESTROYED on
 * detach. setData picks colors, hint and background from the item, toggles the two layouts,
 * restarts or freezes the countdown, and re-anchors blurView over whichever label is shown.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import io.telnonor.lite.component.kxt.countDown as startCountDown
import io.telnonor.lite.component.kxt.getTimeStr
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ViewCoinCircleBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.blurview.RenderScriptBlur
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Job

class CoinCircleView : ConstraintLayout, LifecycleOwner {

    private lateinit var lifecycleRegistry: LifecycleRegistry

    private lateinit var binding: ViewCoinCircleBinding

    /**
     * The running countdown. It is cancelled and cleared before any new one starts and on detach,
     * so only one coroutine writes the time views.
     */
    private var job: Job? = null

    var countDownEnd: (() -> Unit)? = null

    var clickDescribe: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = ViewCoinCircleBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        initLifecycle()
        initUI()
        initListener()
    }


    private fun initLifecycle() {
        lifecycleRegistry = LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // A new registry replaces the destroyed one, whose lifecycleScope is cancelled on
        // ON_DESTROY. This gives a countdown started after a later attach a live scope.
        initLifecycle()
        job?.cancel()
        job = null
        binding.circleLottie.cancelAnimation()
    }

    private fun initUI() {
        binding.ivTemp.setRoundRect(16f.getDp())
    }

    private fun initListener() {
        binding.ivDescribe.forbidSimulateClick()
        binding.ivDescribe.singleClick {
            clickDescribe?.invoke()
        }
    }


    fun setData(item: CoinData) {
        binding.run {
            // These blurView constraint params are edited in place below and reassigned inside a
            // posted block so the changes take effect.
            val params = blurView.layoutParams as LayoutParams
            var iconRes = R.drawable.icon_th_circle_r
            // The defaults apply unless a flag changes them. The isNeedCardLevelValue block runs
            // last, so an item with both flags takes that block's colors, hint, icon and
            // background. isLeastCircleValue alone changes only the two colors.
            var textColor = Color.parseColor("#3586F7")
            var rangeRenderColor = Color.parseColor("#333586F7")
            var hint = i18n("treasure_hunting_shrinking_3")
            var timeBtn = R.drawable.bg_th_time_red
            if (item.isLeastCircleValue()) {
                textColor = Color.parseColor("#FF434B")
                rangeRenderColor = Color.parseColor("#33FF434B")
            }
            if (item.isNeedCardLevelValue()) {
                iconRes = R.drawable.icon_th_circle_g
                textColor = Color.parseColor("#22BB3B")
                rangeRenderColor = Color.parseColor("#3322BB3B")
                hint = i18n("treasure_hunting_shrinking_5")
                timeBtn = R.drawable.bg_th_time_green
            }

            // Flagged items show the static circle icons and a hint and stop any countdown. Other
            // items show the animation and the timer.
            if (item.isLeastCircleValue() || item.isNeedCardLevelValue()) {
                job?.cancel()
                job = null
                if (!ivCircle.isVisible) {
                    ivCircle.isVisible = true
                }
                ivCircle.setImageResource(iconRes)
                if (!ivCircleMin.isVisible) {
                    ivCircleMin.isVisible = true
                }

                if (circleLottie.isVisible) {
                    circleLottie.isVisible = false
                }
                tvRange.setTextColor(textColor)

                rangeRenderBlur(rangeRenderColor)

                if (llTime.isVisible) {
                    llTime.isVisible = false
                }
                if (!tvHintCircleLeast.isVisible) {
                    tvHintCircleLeast.isVisible = true
                }
                tvHintCircleLeast.text = hint
                tvHintCircleLeast.setBackgroundResource(timeBtn)
                tvHintCircleLeast.setTextColor(textColor)

                // blurView is pinned to all four edges of the hint. The post waits until the hint
                // is laid out before applying the params and blurring with the hint's background
                // as the frame clear drawable.
                params.startToStart = tvHintCircleLeast.id
                params.topToTop = tvHintCircleLeast.id
                params.endToEnd = tvHintCircleLeast.id
                params.bottomToBottom = tvHintCircleLeast.id
                tvHintCircleLeast.post {
                    blurView.layoutParams = params
                    renderBlur(
                        tvHintCircleLeast.background,
                        rangeRenderColor
                    )
                }
            } else {
                if (ivCircle.isVisible) {
                    ivCircle.isVisible = false
                }

                if (ivCircleMin.isVisible) {
                    ivCircleMin.isVisible = false
                }

                if (!circleLottie.isVisible) {
                    circleLottie.isVisible = true
                }
                tvRange.setTextColor(textColor)

                rangeRenderBlur(rangeRenderColor)

                if (!llTime.isVisible) {
                    llTime.isVisible = true
                }
                if (tvHintCircleLeast.isVisible) {
                    tvHintCircleLeast.isVisible = false
                }
                job?.cancel()
                job = null
                // Pre-release items get a fixed duration; all other items count down to the end
                // time.
                if (item.isPreRelease()) {
                    pauseCountDown(item)
                } else {
                    countDown(item.getEndTimeValue())
                }

                params.startToStart = llTime.id
                params.topToTop = llTime.id
                params.endToEnd = llTime.id
                params.bottomToBottom = llTime.id
                llTime.post {
                    blurView.layoutParams = params
                    renderBlur(
                        llTime.background,
                        rangeRenderColor
                    )
                }
            }

            // The displayed distance is for twice getRangeValue. Every ".0" in the formatted text
            // is removed, so a result of 2.0km, for example, would read 2km.
            val range = MetersUnitUtils.getShowDistance(item.getRangeValue() * 2)
                .replace(".0", "")
            tvRange.text = i18nArgs("treasure_hunting_coin_4", range)
        }
    }

    private fun renderBlur(frameClearDrawable: Drawable, color: Int) {
        // Blurs layoutTemp behind blurView with radius 15 and the state color as overlay.
        // setupWith runs again on each setData.
        binding.blurView.setupWith(binding.layoutTemp, RenderScriptBlur(context))
            .setOverlayColor(color)
            .setFrameClearDrawable(frameClearDrawable)
            .setBlurRadius(15f)
        binding.blurView.setRoundRect(8f.getDp())
    }

    private fun rangeRenderBlur(color: Int) {
        // Same setup for the range label, but with radius 1, 6dp corners and no frame clear
        // drawable.
        binding.rangeBlurView.setupWith(binding.layoutTemp, RenderScriptBlur(context))
            .setOverlayColor(color)
            .setBlurRadius(1f)
        binding.rangeBlurView.setRoundRect(6f.getDp())
    }


    private fun countDown(endTime: Long) {
        // Remaining milliseconds become whole seconds; for example, 90,500 ms left gives 90. An
        // end time that has already passed starts nothing, which leaves job null and the time
        // views unchanged.
        val time = endTime - System.currentTimeMillis()
        if (time <= 0L) return
        job = (time / 1000).startCountDown(
            lifecycleScope,
            next = { curStr ->
                splitTimeStr(curStr)
            },
            end = {
                countDownEnd?.invoke()
            }
        )
    }

    // Pre-release coins show the whole duration without ticking.
    private fun pauseCountDown(item: CoinData) {
        // Uses the start-to-end span; for example, 3,600,000 ms becomes 3600 seconds for
        // getTimeStr. A zero or negative span leaves the views untouched.
        val time = item.getEndTimeValue() - item.getStartTimeValue()
        if (time <= 0L) return
        val curStr = time.div(1000).getTimeStr()
        splitTimeStr(curStr)
    }

    private fun splitTimeStr(curStr: String) {
        val splitList = curStr.split(":")
        // Only a string with exactly two colons fills the hour, minute and second views. Any other
        // shape is ignored and the previous digits stay.
        if (splitList.size != 3) {
            return
        }
        binding.tvTimeH.text = splitList[0]
        binding.tvTimeM.text = splitList[1]
        binding.tvTimeS.text = splitList[2]
    }

}
