/*
 * Shows a modal with two switches that turn push and IM notices for one user's status on or off.
 * Route params supply the user, the starting switch states and a source string. Each toggle calls
 * submit, which sends the new value to the server. On failure it flips that switch back and, for
 * some error codes, opens a mini app. When the modal hides, the last confirmed pair of states is
 * posted on an event bus.
 */
package io.telnonor.lite.im.userStatus

import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusNoticeTypeManageBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utils.StartMiniAppUtil
import io.cybezo.utwidget.UTSwitchView
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/user-status-notice-type-manage"])
class UserStatusNoticeTypeManageFragment :
    BaseBindModalFragment<FragmentUserStatusNoticeTypeManageBinding>() {

    /**
     * Route params fill these fields. After that, the two switch flags change only inside a
     * success callback, so they keep the last confirmed values.
     */
    @Param(name = "user_id")
    var userId = 0L

    @Param(name = "PUSH_SWITCH")
    var publishSwitch = false

    @Param(name = "IM_SWITCH")
    var imSwitch = false

    /**
     * Used as the mini app source when the server answers with code 10006; reading it before
     * injection throws.
     */
    @Param(name = "autoFrom")
    lateinit var from: String

    override val mBaseModalStyle: Int = 4

    override var isShowRainbowView = true


    override var isShowClose = false


    override fun getLayout(): Int = R.layout.fragment_user_status_notice_type_manage

    override fun initView() {
        super.initView()
        launch {
            setSwitchState(binding.switch1, publishSwitch)
        }
        launch {
            setSwitchState(binding.switch2, imSwitch)
        }
        // On success the new state is stored. On failure the switch is moved back to the opposite
        // of its current position, and the stored flag is left unchanged.
        binding.switch1.addStateCallback { state ->
            submit(state, "PUSH_SWITCH") {
                if (it) {
                    publishSwitch = state
                } else {
                    if (binding.switch1.getCurrentState()) {
                        binding.switch1.close(false)
                    } else {
                        binding.switch1.open()
                    }
                }
            }
        }
        binding.switch2.addStateCallback { state ->
            submit(state, "IM_SWITCH") {
                if (it) {
                    imSwitch = state
                } else {
                    if (binding.switch2.getCurrentState()) {
                        binding.switch2.close(false)
                    } else {
                        binding.switch2.open()
                    }
                }
            }
        }
    }

    private fun setSwitchState(switchButton: UTSwitchView, state: Boolean) {
        if (state) {
            switchButton.open()
        } else {
            switchButton.close(false)
        }
    }

    /**
     * Shows the loader, sends a single type with the new value, calls callBack before any error
     * handling, then dismisses the loader. For example, turning switch2 off sends userId, types
     * [IM_SWITCH] and onOff false.
     */
    private fun submit(onOff: Boolean, type: String, callBack: (Boolean) -> Unit) {
        launch {
            ViewLoading.show(context)
            val map = mutableMapOf(
                "userId" to userId, "types" to listOf(type),
                "onOff" to onOff
            )
            val result = IMRepo.api.setUserStatusNotifySwitch(map)
            if (result is ApiResult.Success) {
                callBack(true)
            } else {
                callBack(false)
                // Any result that is not an ApiError, and any ApiError code other than 12032 or
                // 10006, shows the generic network error toast.
                when (result) {
                    is ApiResult.ApiError -> {
                        //12032 is 没有会员权限订阅动态
                        when (result.code) {
                            12032 -> {
                                showNoVipPermission()
                            }
                            //10006 is 暂无权限
                            10006 -> {
                                showNo30DaysPermission()
                            }
                            else -> {
                                ToastUtils.showNetWorkError()
                            }
                        }
                    }
                    else -> {
                        ToastUtils.showNetWorkError()
                    }
                }
            }
            ViewLoading.dismiss(context)
        }
    }

    /**
     * Both helpers open the same mini app entry with this fragment and userId. They differ only in
     * the source string (fixed here, from in the other helper) and in the boolean flag.
     */
    private fun showNoVipPermission() {
        StartMiniAppUtil.toStartUserStatusFinApp(
            "scout_active_intro", requireContext(),
            this, true, userId, "", 0
        )
    }

    private fun showNo30DaysPermission() {
        StartMiniAppUtil.toStartUserStatusFinApp(from,
            requireContext(),
            this, false, userId, "", 0)
    }

    /**
     * Listeners receive (push, IM) in that order, holding the states confirmed by the latest
     * successful requests or the starting params.
     */
    override fun onBottomViewWillHidden() {
        super.onBottomViewWillHidden()
        LiveEventBus.get<Pair<Boolean, Boolean>>("StatusNotifySwitch")
            .post(Pair(publishSwitch, imSwitch))
    }
}
