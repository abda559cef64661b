/*
 * Shows a countdown to a CashReviewResult end time and switches to a timed-out style when the item
 * reports timeout. The view is its own LifecycleOwner: it is created on attach and destroyed on
 * detach, and the registry is then replaced so that a later attach starts over. The countdown runs
 * in lifecycleScope. When it finishes, it sets submitTimeOutState to 1 on the current item,
 * renders that item again, and calls timeEnd.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope

import io.telnonor.lite.component.kxt.countDown
import io.telnonor.lite.map.data.result.CashReviewResult
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ViewCashLimitBinding
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import kotlinx.coroutines.Job

class CashLimitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0), LifecycleOwner {
    private val log = CTLog("CashLimitView-> ")
    private val binding = ViewCashLimitBinding.inflate(LayoutInflater.from(context), this)
    private var job: Job? = null
    private var currItem: CashReviewResult? = null
    /**
     * This is lateinit var because a destroyed registry cannot return to CREATED, so a new one is
     * built after each detach.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry

    private fun initLifecycle() {
        lifecycleRegistry = LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    init {
        initLifecycle()
        initUI()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Moving to CREATED on attach gives lifecycleScope a live lifecycle for the countdown
        // coroutine.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // Replacing the registry after ON_DESTROY means the next attach gets a fresh Lifecycle and
        // therefore a fresh lifecycleScope.
        initLifecycle()
        job?.cancel()
        job = null
    }

    private fun initUI() {
        val pad = 12f.toPX
        setPadding(pad, pad, pad, pad)
    }

    var timeEnd: (() -> Unit)? = null

    fun setData(item: CashReviewResult) {
        currItem = item
        binding.apply {
            if (item.isNotTimeOut()) {
                setBackgroundResource(R.drawable.bg_cash_limit_1)
                tvHint.text = i18nArgs("treasure_hunting_virtual_24", item.getLimitHourValue())
                llTime.isVisible = true
                // Example: an end time 90,500 ms away gives downTime 90 s. One 999 ms away gives
                // 0, which shows zeros without starting a job, so timeEnd is not invoked on that
                // path.
                val downTimeStamp = item.getEndTimeValue() - System.currentTimeMillis()
                val downTime = downTimeStamp / 1000
                if (downTime <= 0) {
                    // 计时结束
                    job?.cancel()
                    job = null
                    tvDownTime.text = "00:00:00"
                } else {
                    // Any earlier countdown is cancelled first, so repeated setData calls never
                    // leave two jobs writing tvDownTime.
                    job?.cancel()
                    job = null
                    job = downTime.countDown(
                        lifecycleScope,
                        next = {
                            tvDownTime.text = it
                        },
                        end = {
                            currItem?.let { reviewResult ->
                                reviewResult.submitTimeOutState = 1
                                setData(reviewResult)
                                timeEnd?.invoke()
                            }
                        }
                    )
                }
            }
            if (item.isTimeOut()) {
                // On timeout, the countdown row is hidden and the hint turns red with the second
                // background.
                if (llTime.visibility == View.VISIBLE) {
                    llTime.visibility = View.GONE
                }
                tvHint.text = i18n("treasure_hunting_virtual_26")
                tvHint.setTextColor(Color.parseColor("#FF434B"))
                setBackgroundResource(R.drawable.bg_cash_limit_2)
            }
        }
    }
}
