/*
 * A modal that asks whether to share planet location and saves the answer to the user profile.
 * Each button throttles clicks, logs a "planet_location_setting" event with action "open" or
 * "cancel", then sends switchPlanetLocationShare as true or false through UserCenter.update. On
 * success it posts true on "KEY_REFRESH_PLANET_DATA" so listeners reload planet data; on any other
 * result it shows a failure toast. In both cases the loading view is dismissed and the modal
 * closes. Callers open it with the companion's open.
 */
package io.cybezo.ui.planet

import android.widget.Checkable
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPlanetLocationPermissionBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.launch

class PlanetLocationPermissionFragment : BaseBindModalFragment<FragmentPlanetLocationPermissionBinding>() {


    override fun getLayout(): Int = R.layout.fragment_planet_location_permission

    override fun initListener() {
        super.initListener()
        binding.btnShare.run {
            forbidSimulateClick()
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore repeated clicks within 800 ms
                if (currentTimeMillis - lastClickTime > 800 || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    eventPlanetLocationSetting("open")
                    switchPlanetLocation(true)
                }
            }
        }
        binding.btnCancel.run {
            forbidSimulateClick()
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 800 || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    eventPlanetLocationSetting("cancel")
                    // Cancel still sends an update with false rather than only closing, so
                    // declining turns the setting off.
                    switchPlanetLocation(false)
                }
            }
        }
    }

    private fun switchPlanetLocation(state: Boolean) {
        // The update call is made from a coroutine, and the loading view is shown before it and
        // dismissed after it whatever the result.
        launch {
            ViewLoading.show(requireContext())
            val data: HashMap<String, Any> = hashMapOf(
                "switchPlanetLocationShare" to state,
            )
            val result = UserCenter
                .getInstance(requireContext())
                .update(data)
            // Only ApiResult.Success triggers the refresh post; every other result falls to the
            // toast branch.
            if (result is ApiResult.Success) {
                LiveEventBus
                    .get<Boolean>("KEY_REFRESH_PLANET_DATA")
                    .post(true)
            } else {
                "common_operation_failed_toast".toast()
            }
            ViewLoading.dismiss(requireContext())
            // Closes on failure as well as success, so a failed update gives no retry inside this
            // modal.
            closeModalFragment()
        }
    }

    private fun eventPlanetLocationSetting(action: String) {
        Analyze.event(
            "planet_location_setting",
            mapOf(
                "action" to action
            )
        )
    }

    companion object {
        fun open(fragment: BaseFragment) {
            fragment.navToFrag(PlanetLocationPermissionFragment())
        }
    }

    /**
     * The setter ignores assignments, so this always reads true.
     */
    override var isShowRainbowView: Boolean
        get() = true
        set(value) {}

    override var isShowClose: Boolean
        get() = false
        set(value) {}

    override val mBaseModalStyle: Int
        get() = 1

}
