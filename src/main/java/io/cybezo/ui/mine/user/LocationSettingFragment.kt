/*
 * Runs a modal screen that sets the location-sharing mode for one user. The companion's open
 * registers a result listener on the caller, then navigates here with the initial mode, user id
 * and name as arguments. When the mode view reports a choice, one request is sent for that user.
 * The new mode is kept, broadcast on two event-bus channels and returned as the fragment result
 * only if the request succeeds with no failed users. Otherwise the view shows the last kept mode
 * again.
 */
package io.cybezo.ui.mine.user

import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.mine.setting.GhostChange
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentLocationSettingBinding
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.launch

class LocationSettingFragment : BaseBindModalFragment<FragmentLocationSettingBinding>() {


    companion object {
        const val KEY_LOCATION_MODE = "KEY_LOCATION_MODE"
        const val KEY_USER_ID = "KEY_USER_ID"
        private const val KEY_USER_NAME = "KEY_USER_NAME"
        fun open(
            fragment: BaseFragment,
            initLocationMode: Int,
            userId: Long,
            userName: String,
            result: ((Int) -> Unit)
        ) {
            fragment.setFragmentResultListener {
                // If the result bundle lacks the mode key, the caller gets initLocationMode back.
                val mode = it.getInt(KEY_LOCATION_MODE, initLocationMode)
                result(mode)

            }
            fragment.navToFrag(LocationSettingFragment()) {
                putInt(KEY_LOCATION_MODE, initLocationMode)
                putLong(KEY_USER_ID, userId)
                putString(KEY_USER_NAME, userName)
            }
        }
    }

    /**
     * The getter always returns true, and any assigned value is ignored.
     */
    override var isShowRainbowView: Boolean
        get() = true
        set(value) {

        }

    override val mBaseModalStyle = 4

    override fun getLayout() = R.layout.fragment_location_setting

    override fun initView() {
        super.initView()
        // This is a var because each accepted change overwrites it, so it is the mode restored
        // after a later failure. It is 1 when there are no arguments or the key is absent.
        var locationMode = arguments?.getInt(KEY_LOCATION_MODE, 1) ?: 1
        val userId = arguments?.getLong(KEY_USER_ID) ?: 0L
        val userName = arguments?.getString(KEY_USER_NAME) ?: ""
        binding.locationModeView.setUserName(userName)

        binding.locationModeView.setModeState(locationMode)
        binding.locationModeView.onModeChange {
            launch {
                ViewLoading.show(context);
                val param = HashMap<String, Any>()
                // The API takes an array of ids, and here it holds only this user.
                param["userIds"] = arrayOf(userId)
                param["locationAuthType"] = it
                val setFriendLocationMode = TelnonorRepo.userApi.setFriendLocationMode(param)
                // The loading view is dismissed before the result is checked, so it hides on every
                // outcome.
                ViewLoading.dismiss(context)
                if (setFriendLocationMode is ApiResult.Success) {
                    // A Success is not enough. Any entry in failVersionUsers means the change was
                    // rejected.
                    if (setFriendLocationMode.data.failVersionUsers.isEmpty()) {
                        locationMode = it
                        binding.locationModeView.setModeState(it)
                        LiveEventBus.get<GhostChange>("update_ghost_user")
                            .post(GhostChange(it, mutableListOf(userId)))
                        LiveEventBus.get<Long>("update_user_info").post(userId)

                        // The bundle carries only the new mode, which the listener from open
                        // passes to its result callback.
                        val bundle = Bundle()
                        bundle.putInt(KEY_LOCATION_MODE, it)
                        setFragmentResult(bundle)
                    } else {
                        // some users could not be updated: restore the previous mode
                        binding.locationModeView.setModeState(locationMode)
                    }
                } else {
                    // A failed request puts back the last mode stored successfully, or the one
                    // read from the arguments at open.
                    binding.locationModeView.setModeState(locationMode)
                }
            }
        }


    }


}
