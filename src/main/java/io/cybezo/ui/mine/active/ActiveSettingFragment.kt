/*
 * Shows a modal sheet where the user picks one of two modes and passes the choice back to the
 * fragment that opened it. open registers a result listener on the caller, then navigates here.
 * Each mode tap puts its constant into a Bundle, sets that as the fragment result and finishes.
 * The cancel area finishes without setting any result.
 */
package io.cybezo.ui.mine.active

import android.graphics.Color
import android.os.Bundle
import android.widget.Checkable
import android.widget.FrameLayout
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentActiveSettingBinding
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.core.base.BaseFragment
import io.cybezo.utwidget.UTTextView

class ActiveSettingFragment : BaseBindModalFragment<FragmentActiveSettingBinding>() {
    override fun getLayout(): Int = R.layout.fragment_active_setting

    /**
     * The setter discards the assigned value, so the getter keeps returning true.
     */
    override var isShowRainbowView: Boolean
        get() = true
        set(value) {}

    override val mBaseModalStyle: Int
        get() = 1


    override fun initView() {
        super.initView()
        GradientUtil.setVColors(
            binding.tvCancel, intArrayOf(
                Color.parseColor("#4EE9CA"),
                Color.parseColor("#A989FF"),
            )
        )
        // Each listener ignores repeated clicks within 800 ms
        binding.tvPublic.forbidSimulateClick()
        binding.tvPublic.setOnClickListener {
                val t = System.currentTimeMillis()
                // The gap must exceed 800 ms. With the last click at 1000 and a tap at 1500, the
                // gap is 500 and the tap is dropped; a tap at 1900 gives 900 and goes through.
                // Checkable views skip the check entirely.
                if (t - it.getLastClickTime() > 800 || it is Checkable) {
                    // The time is stored before acting, so a second tap inside the window is
                    // compared against this one.
                    it.setLastClickTime(t)
                    (it as UTTextView).run {
                        val bundle = Bundle()
                        bundle.putInt(KEY_SELECTED_MODE, MODE_PUBLIC)
                        // The result is set before finish so the listener registered in open can
                        // receive the chosen mode.
                        this@ActiveSettingFragment.setFragmentResult(bundle)
                        this@ActiveSettingFragment.finish()
                    }
                }
            }
        binding.tvMe.forbidSimulateClick()
        binding.tvMe.setOnClickListener {
                val t = System.currentTimeMillis()
                if (t - it.getLastClickTime() > 800 || it is Checkable) {
                    it.setLastClickTime(t)
                    (it as UTTextView).run {
                        val bundle = Bundle()
                        bundle.putInt(KEY_SELECTED_MODE, MODE_ME)
                        this@ActiveSettingFragment.setFragmentResult(bundle)
                        this@ActiveSettingFragment.finish()
                    }
                }
            }
        binding.lytCancel.forbidSimulateClick()
        binding.lytCancel.setOnClickListener {
                val t = System.currentTimeMillis()
                if (t - it.getLastClickTime() > 800 || it is Checkable) {
                    it.setLastClickTime(t)
                    (it as FrameLayout).run {
                        // Cancel sets no result bundle; it only closes the sheet.
                        this@ActiveSettingFragment.finish()
                    }
                }
            }
    }

    companion object {
        /**
         * These values are written under KEY_SELECTED_MODE, and MODE_ME is also the fallback when
         * open reads the result.
         */
        const val MODE_ME = 0
        const val MODE_PUBLIC = 1
        private const val KEY_SELECTED_MODE = "key_selected_mode"


        fun open(fragment: BaseFragment, result: (mode: Int) -> Unit) {
            // The listener is registered on the caller before navigating, and a bundle without the
            // key yields MODE_ME.
            fragment.setFragmentResultListener { bundle: Bundle ->
                result(bundle.getInt(KEY_SELECTED_MODE, MODE_ME))
            }
            fragment.navToFrag(ActiveSettingFragment())
        }
    }
}
