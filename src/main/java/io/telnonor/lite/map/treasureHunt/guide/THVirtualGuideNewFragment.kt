/*
 * Shows a guide of two or three pages that share one view. initView styles the button and reports
 * page 1. Each throttled button press moves `step` forward and redraws the same views through
 * secondUI and then, if THRouteUtils.showVirtualProp is set, through propUI, before finishing. The
 * back press callback has an empty body, so the button is the only way out of the guide.
 */
package io.telnonor.lite.map.treasureHunt.guide

import android.view.View
import android.widget.Checkable
import androidx.activity.addCallback
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.map.treasureHunt.utils.THRouteUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentThVirtualGuideNewBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.i18n

@FragmentProvider(link = ["map/th_virtual_guide_new"])
class THVirtualGuideNewFragment : BaseBindFragment<FragmentThVirtualGuideNewBinding>() {

    /**
     * Lazy, so it keeps whatever mBinding holds at first access; the first access is in initView.
     */
    private val binding by lazy {
        mBinding
    }

    /**
     * Counts handled button presses: 0 means page 1 is showing, 1 means the second page, and 2 or
     * more means the next press finishes.
     */
    var step = 0

    override fun getLayout(): Int {
        return R.layout.fragment_th_virtual_guide_new
    }

    override fun initView() {
        super.initView()
        binding.btn.let {
            it.setRoundRect(16f.dp)
        }
        // Reports the guide page now shown: secondUI reports 2 and propUI reports 5.
        THAnalyzeUtils.virtualCatchGuide(1)
    }

    override fun initListener() {
        super.initListener()

        binding.btn.let { view: View ->
            view.forbidSimulateClick()
            // Ignores repeated clicks within 800 ms
            view.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                // A press counts only if more than 800 ms have passed since the last one counted;
                // a Checkable view skips this check. Example: presses at 1000 ms and 1500 ms, so
                // the second is ignored because 500 is not more than 800.
                if (currentTime - view.getLastClickTime() > 800L || view is Checkable) {
                    view.setLastClickTime(currentTime)
                    // Moves from 0 to 1 by showing the second page, then from 1 to 2 by showing
                    // the prop page or finishing. Any later value finishes.
                    when (step) {
                        0 -> {
                            step += 1
                            secondUI()
                        }

                        1 -> {
                            step += 1
                            // Read again at click time; secondUI used the same flag to pick the
                            // button label, so the label matches this branch only if the flag has
                            // not changed in between.
                            if (THRouteUtils.showVirtualProp) {
                                propUI()
                            } else {
                                finish()
                            }
                        }

                        else -> {
                            finish()
                        }
                    }
                }
            }
        }
        // Swallows back presses while the guide is shown
        activity?.onBackPressedDispatcher?.addCallback(this) {

        }

    }

    private fun secondUI() {
        THAnalyzeUtils.virtualCatchGuide(2)
        binding.let {
            it.ivCover.setImageResource(R.drawable.icon_th_virtual_guide_2)
            it.tvTitle.text = i18n("treasure_hunting_virtual_range3")
            it.tvHint.text = i18n("treasure_hunting_virtual_range4")

            // The label depends on what the next press will do: range5 when a prop page follows,
            // range6 when that press finishes.
            val next = i18n(
                if (THRouteUtils.showVirtualProp) {
                    "treasure_hunting_virtual_range5"
                } else {
                    "treasure_hunting_virtual_range6"
                }
            )

            it.btn.textView.text = next
        }
    }

    private fun propUI() {
        binding.let {
            THAnalyzeUtils.virtualCatchGuide(5)
            it.tvTitle.text = i18n("treasure_hunting_props_1")
            it.tvHint.text = i18n("treasure_hunting_props_2")
            // The first cover is removed from layout (GONE), and ivCover2 is shown at the end of
            // this method in its place.
            if (it.ivCover.visibility == View.VISIBLE) {
                it.ivCover.visibility = View.GONE
            }
            (it.textLayout.layoutParams as LinearLayoutCompat.LayoutParams).let { params ->
                params.topMargin = 300f.toPX
                it.textLayout.layoutParams = params
            }

            val next = i18n("treasure_hunting_virtual_range6")
            it.btn.textView.text = next

            it.ivCover2.isVisible = true
        }
    }


}
