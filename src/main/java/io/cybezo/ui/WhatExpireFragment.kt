/*
 * Shows a countdown to an expiry timestamp read from the arguments, plays an entry animation on
 * contentW and finishes when the close view is tapped. The countdown in initListener uses time
 * from initView, so it is only correct if initView has already run. A java.util.Timer ticks every
 * second on its own thread and posts each text update to the UI thread. onDestroyView cancels the
 * Timer.
 */
package io.cybezo.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.Checkable
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.WhatUpExprireBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.utils.TimeUtils
import java.util.Timer
import java.util.TimerTask

class WhatExpireFragment : BaseTelnonorFragment<WhatUpExprireBinding>() {
    /**
     * Expiry moment in epoch milliseconds; it is 0 when the argument is missing.
     */
    private var time: Long = 0

    /**
     * A cancelled Timer rejects further schedule calls, so this instance serves only one view
     * lifetime.
     */
    private var timer: Timer = Timer()

    override fun getLayout(): Int {
        return R.layout.what_up_exprire
    }

    override fun initView() {
        super.initView()

        time = arguments?.getLong("what_up_expire") ?: 0L
    }

    override fun initListener() {
        super.initListener()
        val timeDifference = time - System.currentTimeMillis()
        val formatTime = TimeUtils.getTimeDifferenceFormatHMS(timeDifference)
        // Sets the text at once so a value shows before the first timer tick.
        mBinding.timeTxt.text = formatTime
        val closeBk = mBinding.closeBk
        closeBk.forbidSimulateClick()
        closeBk.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore repeated clicks within 800 ms
            if (currentTimeMillis - closeBk.lastClickTime > 800 || closeBk is Checkable) {
                closeBk.lastClickTime = currentTimeMillis
                mBinding.closeBk.cancelAnimate()
                finish()
            }
        }

        // Delay 0 and a period of 1000 ms; run executes off the UI thread, so the view change goes
        // through post.
        timer.schedule(object : TimerTask() {
            override fun run() {
                mBinding.timeTxt.post {
                    val timeDifference = time - System.currentTimeMillis()
                    val formatTime = TimeUtils.getTimeDifferenceFormatHMS(timeDifference)
                    mBinding.timeTxt.text = formatTime
                }
            }
        }, 0, 1000)
        // The seven rotationY keyframes are spread over 200 ms, while the scales grow from 0 to 1
        // in 100 ms; with() starts all three together.
        val rotation1: ObjectAnimator = ObjectAnimator.ofFloat(
            mBinding.contentW, "rotationY",
            0f, 10f, 0f, -10f, 0f, 10f, 0f
        )
        rotation1.duration = 200

        val scalex =
            ObjectAnimator.ofFloat(mBinding.contentW, "scaleX", 0f, 1f).setDuration(100)
        val scaley =
            ObjectAnimator.ofFloat(mBinding.contentW, "scaleY", 0f, 1f).setDuration(100)

        val set = AnimatorSet()
        set.play(rotation1).with(scalex).with(scaley)

        set.start()
        mBinding.timeTxt.getViewTreeObserver().addOnGlobalLayoutListener(object :
            OnGlobalLayoutListener {
            override fun onGlobalLayout() {
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops further ticks.
        timer.cancel()
    }
}
