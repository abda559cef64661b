/*
 * Card that shows a title and a status line counting down to an end time, with a button that
 * forwards clicks to onClick. setData first cancels any running countdown. It then shows one of
 * three things: the ended state, a fixed whole-day count, or a per-second countdown launched in
 * the view's own lifecycleScope, whose ticks rewrite the status text and whose end calls endUI.
 * Detaching destroys the lifecycle, which ends that scope, and then installs a fresh registry so
 * the view can be attached and used again.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import io.telnonor.lite.component.kxt.countDown
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ViewIntegralGameBinding
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toColor
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.core.utils.ext.getToPX
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Job

class IntegralGameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs), LifecycleOwner {

    private val binding = ViewIntegralGameBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var lifecycleRegistry: LifecycleRegistry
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
        // A LifecycleRegistry that has reached DESTROYED cannot move again, so a later reattach
        // needs a new one to reach CREATED.
        initLifecycle()
        job?.cancel()
        job = null
    }

    var onClick: (() -> Unit)? = null
    /**
     * Milliseconds: a minute is 60,000, an hour is 3,600,000 and a day is 86,400,000.
     */
    private val minute = 60000L
    private val hour = 60 * minute
    private val day = 24 * hour
    private val minuteStr = i18n("lbs_min")
    private val hourStr = i18n("lbs_h")
    private val dayStr = i18n("lbs_d")

    init {
        initLifecycle()
        initUI()
    }

    private var job: Job? = null
    private fun initUI() {
        setBackgroundResource(R.drawable.bg_integral_game)
        setPadding(0, 0, 0, getToPX(16f))
        binding.btn.run {
            singleClick {
                onClick?.invoke()
            }
        }

        TextViewUtils.setTextViewVerticalColorStyles(binding.tvBtn, Color.parseColor("#FFFFFF"), Color.parseColor("#FFFD88"))
    }

    fun setData(title: String, endTime: Long) {
        binding.tvTitle.text = title
        job?.cancel()
        job = null
        val diff = endTime - System.currentTimeMillis()
        if (diff <= 0) {
            // 结束状态
            endUI()
        } else {
            // Whole days left. Example: a diff of 3 days 5 hours gives d = 3 and a fixed text with
            // no countdown, and that text is not updated later.
            val d = diff / day
            if (d > 0) {
                // 还有天数
                binding.tvStatus.text = i18nArgs("points_hunting_entrance_state2", "${d.toInt()}${dayStr}")
            } else {
                // Under a day, the count runs in whole seconds; a diff of 1 to 999 ms truncates to
                // 0 and is shown as ended. Example: a diff of 90,500 ms starts a countdown from
                // 90.
                val sec = diff / 1000
                if (sec <= 0) {
                    endUI()
                    return
                } else {
                    job?.cancel()
                    job = null
                    // Runs in lifecycleScope, so destroying the lifecycle on detach stops it as
                    // well as the explicit cancel.
                    job = sec.countDown(lifecycleScope, next = {
                        binding.tvStatus.text = i18nArgs("points_hunting_entrance_state2", it)
                    }, end = {
                        endUI()
                    })
                }
            }
            // Active styling for both the day case and the countdown case; the ended paths set
            // their own styling in endUI.
            binding.tvStatus.setTextColor(Color.parseColor("#9EDDFF"))
            binding.tvStatus.setBackgroundResource(io.telnonor.lite.modules.common.R.drawable.bg_ffcd28_20_r6)
        }
    }

    private fun endUI() {
        binding.tvStatus.text = i18n("points_hunting_entrance_state3")
        binding.tvStatus.setTextColor(context.toColor(R.color.light_50))
        binding.tvStatus.setBackgroundResource(io.telnonor.lite.modules.common.R.drawable.bg_light20_r6)
    }
}
