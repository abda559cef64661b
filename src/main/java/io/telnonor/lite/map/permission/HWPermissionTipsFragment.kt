/*
 * Link-routed modal fragment that shows permission tips from a bound layout and closes itself when
 * its open button is tapped. The base class drives the flow, taking the layout from getLayout and
 * calling initListener to wire the button.
 */
package io.telnonor.lite.map.permission

import android.widget.Checkable

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentHwPermissionTipsBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime

@FragmentProvider(link = ["map/hwPermTips"])
class HWPermissionTipsFragment : BaseBindModalFragment<MapFragmentHwPermissionTipsBinding>() {
    override var isScreen: Boolean = false
    
    override val mBaseModalStyle: Int
        get() = 2
    
    override fun getLayout(): Int {
        return R.layout.map_fragment_hw_permission_tips
    }
    
    
    override fun initListener() {
        // Runs the base listener setup before this button's handler is added.
        super.initListener()
        val btnTipsOpen = binding.btnTipsOpen
        btnTipsOpen.forbidSimulateClick()
        // Ignore repeated clicks within 800 ms
        btnTipsOpen.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views skip the time gate and finish on every click. Example: if
            // lastClickTime is 1000, a tap at 1500 is dropped (500 is not over 800), while one at
            // 1900 passes (900 is over 800).
            if (currentTimeMillis - btnTipsOpen.lastClickTime > 800L || btnTipsOpen is Checkable) {
                // Updated only when a tap is accepted, so dropped taps do not extend the window.
                btnTipsOpen.lastClickTime = currentTimeMillis
                finish()
            }
        }
    }
}
