/*
 * Shows a modal picker with four location-sharing options and returns the chosen mode to the
 * screen that opened it. `open` registers a result listener on the calling fragment, then
 * navigates here with the starting mode and a user name as arguments. `initView` marks the
 * starting mode without closing. Each option button calls `updateMode`, which highlights the pick,
 * posts it in a result bundle under `KEY_LOCATION_MODE`, and closes the modal. The mode constants
 * are shared with `LocationModeView`.
 */
package io.cybezo.ui.mine.user

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentLocationModeBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.base.BaseFragment
import io.cybezo.utwidget.utils.i18nArgs

class LocationModeFragment : BaseBindModalFragment<FragmentLocationModeBinding>() {

    override fun getLayout(): Int = R.layout.fragment_location_mode
    override val mBaseModalStyle: Int = 4
    override var isShowRainbowView: Boolean = true

    override fun initView() {
        super.initView()

        // With no arguments, or no stored value, the starting mode falls back to `MODE_PRECISE`
        // and the name to an empty string, so the titles still format.
        val locationMode = arguments?.getInt(KEY_LOCATION_MODE, MODE_PRECISE) ?: MODE_PRECISE
        val userName = arguments?.getString(KEY_USER_NAME, "") ?: ""

        binding.tvTitle.text = i18nArgs("setting_planet_change", userName)
        // `isBack` is false here, so showing the starting selection does not post a result or
        // close the dialog right after it opens.
        updateMode(locationMode, false)

        // Clicks within 800 ms of the previous one are ignored
        val btnPrecise: View = binding.btnPrecise
        btnPrecise.forbidSimulateClick()
        btnPrecise.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A view that implements `Checkable` skips the time check and accepts every click; the
            // others update `lastClickTime` only when a click passes.
            if (currentTimeMillis - btnPrecise.lastClickTime > 800L || btnPrecise is Checkable) {
                btnPrecise.lastClickTime = currentTimeMillis
                updateMode(MODE_PRECISE)
            }
        }
        val btnBlurred: View = binding.btnBlurred
        btnBlurred.forbidSimulateClick()
        btnBlurred.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnBlurred.lastClickTime > 800L || btnBlurred is Checkable) {
                btnBlurred.lastClickTime = currentTimeMillis
                updateMode(MODE_BLURRED)
            }
        }
        val btnFrozen: View = binding.btnFrozen
        btnFrozen.forbidSimulateClick()
        btnFrozen.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnFrozen.lastClickTime > 800L || btnFrozen is Checkable) {
                btnFrozen.lastClickTime = currentTimeMillis
                updateMode(MODE_FROZEN)
            }
        }
        val btnUnshared: View = binding.btnUnshared
        btnUnshared.forbidSimulateClick()
        btnUnshared.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnUnshared.lastClickTime > 800L || btnUnshared is Checkable) {
                btnUnshared.lastClickTime = currentTimeMillis
                updateMode(MODE_UNSHARED)
            }
        }

        binding.tvJoinPlanet.text = i18nArgs("setting_planet_join_note", userName)
        binding.tvNotJoinPlanet.text = i18nArgs("setting_planet_notjoin_note", userName)
    }

    /**
     * Clears all four indicators and then selects at most one, so exactly one image shows as
     * selected for a known mode.
     */
    private fun updateMode(locationMode: Int, isBack: Boolean = true) {
        binding.imgPrecise.setImageResource(R.drawable.ic_location_mode_unselected)
        binding.imgBlurred.setImageResource(R.drawable.ic_location_mode_unselected)
        binding.imgFrozen.setImageResource(R.drawable.ic_location_mode_unselected)
        binding.imgUnshared.setImageResource(R.drawable.ic_location_mode_unselected)

        // Any value outside 1 to 4 matches no branch and leaves every indicator unselected.
        when (locationMode) {
            MODE_PRECISE -> binding.imgPrecise.setImageResource(R.drawable.ic_location_mode_selected)
            MODE_FROZEN -> binding.imgFrozen.setImageResource(R.drawable.ic_location_mode_selected)
            MODE_BLURRED -> binding.imgBlurred.setImageResource(R.drawable.ic_location_mode_selected)
            MODE_UNSHARED -> binding.imgUnshared.setImageResource(R.drawable.ic_location_mode_selected)
        }

        // On a user tap, the result is written before closing, so the listener set in `open` can
        // receive the new mode, for example 3 for blurred.
        if (isBack) {
            setFragmentResult(Bundle().apply {
                putInt(KEY_LOCATION_MODE, locationMode)
            })
            closeModalFragment(true)
        }

    }

    companion object {
        const val KEY_LOCATION_MODE = "KEY_LOCATION_MODE"

        /**
         * These numbers are the values stored in the bundles and passed to callers. Their order
         * differs from the on-screen button order: frozen is 2 and blurred is 3.
         */
        const val MODE_PRECISE = 1
        const val MODE_FROZEN = 2
        const val MODE_BLURRED = 3
        const val MODE_UNSHARED = 4

        const val KEY_USER_NAME = "KEY_USER_NAME"


        /**
         * Hooks up the result callback and then shows the picker. The callback gets the mode the
         * user tapped.
         */
        fun open(
            fragment: BaseFragment,
            initLocationMode: Int,
            userName: String = "",
            result: (Int) -> Unit
        ) {
            // The listener is registered before navigating, so it is already attached when the
            // picker posts its result. A bundle without the key yields `initLocationMode` instead.
            fragment.setFragmentResultListener {
                val locationMode = it.getInt(KEY_LOCATION_MODE, initLocationMode)
                result(locationMode)
            }
            // The starting mode and name travel as fragment arguments and are read back in
            // `initView`.
            fragment.navToFrag(LocationModeFragment()) {
                putInt(KEY_LOCATION_MODE, initLocationMode)
                putString(KEY_USER_NAME, userName)
            }
        }
    }

}
