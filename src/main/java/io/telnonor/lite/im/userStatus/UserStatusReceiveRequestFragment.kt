/*
 * Shows a received user-status request from one contact, lets the user accept or reject it, and
 * reports the choice to the server. The router fills friendInfo and from before initView runs, and
 * initView renders the requester, the day-limit notes and the member animation. initListener wires
 * accept to submit(1) and reject to submit(2), each throttled by SingleClickListener. submit logs
 * an analytics event, calls the permission API while a loading view shows, and broadcasts the user
 * id on an event bus. It then shows a toast for the result and closes the screen on success or
 * after repeated failures.
 */
package io.telnonor.lite.im.userStatus

import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusReceiveRequestBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.UserStatusRequestInfo
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/user-status-receive-request"])
@Deprecated("Obsolete")
class UserStatusReceiveRequestFragment : BaseBindFragment<FragmentUserStatusReceiveRequestBinding>() {

    @Param(name = "friendInfo")
    lateinit var friendInfo: UserStatusRequestInfo

    @Param(name = "autoFrom")
    lateinit var from: String

    /**
     * Counts failed submissions for this fragment instance. Once it reaches 2 the screen closes,
     * for example after two server errors in a row.
     */
    private var failCount = 0

    companion object {
        /**
         * Opens this fragment through the IM navigator, passing the arguments on as the autoFrom
         * and friendInfo params.
         */
        fun show(from: String, friendInfo: UserStatusRequestInfo) {
            NavService.imNav.openUserStatusReceiveRequestFragment(from, friendInfo)
        }
    }

    override fun getLayout(): Int = R.layout.fragment_user_status_receive_request

    override fun initView() {
        super.initView()
        mBinding.run {
            //title
            tvJoinTitle.text = i18n("vip_apply_received_note1")
            tvNickname.text = friendInfo.nickname
            imgHead.setAvatarStrokeWidth(0f)
            imgHead.showAvatar(
                friendInfo.nickname ?: "",
                friendInfo.avatar
            )
            //time
            val time = ConfigUtil.getUserStatusMaxDayLimit()
            tvNote2.text = i18nArgs("vip_apply_received_note2", time)
            tvNote4.text = i18nArgs("vip_apply_received_note4", time)
            tvNote5.text = i18nArgs("vip_apply_received_note5", time)
            launch {
                val moduleClass = ContactModule::class
                // Throws a RuntimeException if ContactModule is not registered in IMMgr, since the
                // cast below depends on it.
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val module = IMMgr.moduleMap[moduleClass] as ContactModule
                // The contact found here decides whether the nickname shows the member animation.
                // A missing contact counts as a non-member.
                val entity: ContactEntity? = module.getContactById(friendInfo.userId, true)
                tvNickname.showLottie((entity?.isMember()) ?: false)
            }
            Analyze.event("im_status_accept_pop",
                hashMapOf<String, Any>("upal_id" to (friendInfo.userId)))
            TextViewUtils.setTextViewColorStyles(
                tvTelnonorNote,
                Color.parseColor("#4EE9CA"),
                Color.parseColor("#A989FF")
            )
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.run {
            btnRefuse.forbidSimulateClick()
            btnRefuse.setOnClickListener(SingleClickListener(btnRefuse, 800) { submit(2) })
            btnAccept.forbidSimulateClick()
            btnAccept.setOnClickListener(SingleClickListener(btnAccept, 800) { submit(1) })
            root.forbidSimulateClick()
            // The root gets an empty throttled listener, which makes it clickable so taps on the
            // backdrop do not reach views beneath it.
            root.setOnClickListener(SingleClickListener(root, 800) { })
        }
    }


    internal fun submit(status: Int) {
        // Status 1 is logged as accept. Every other value, including 2, is logged as reject.
        val action =if (status == 1) "accept" else "reject"
        Analyze.event("im_status_accept_action",
            hashMapOf<String, Any>(
                "upal_id" to (friendInfo.userId),
                "action" to action))
        val id=friendInfo?.id
        // Without a request id nothing is sent, so no loading view, toast or close happens.
        if (id!=null)
		{
        lifecycleScope.launch {
            ViewLoading.show(requireContext())
            val ret = IMRepo.api.handleUserStatusPermission(
                mutableMapOf(
                    "id" to (id),
                    "status" to status,
                )
            )

            // The loading view is hidden before the result is examined, so every branch below runs
            // with it already dismissed.
            ViewLoading.dismiss(requireContext())
            //put data
            LiveEventBus.get<Long>("key_user_status_request").post(friendInfo.userId)

            when (ret) {
                is ApiResult.Success -> {
                    // A Success whose success flag is not true is treated as a failure: it shows
                    // the unfriend toast, closes the screen and counts a failure.
                    if (ret.data.success == true) {
                        if (status == 1) {
                            toast(i18n("common_accepted"))
                        } else {
                            toast(i18n("common_rejected"))
                        }
                        finish()
                    } else {
                        toast(i18n("common_unfriend_toast"))
                        finish()
                        failCount++
                    }
                }

                is ApiResult.ApiError -> {
                    failCount++
                    when (ret.code) {
                        15106 -> {
                            toast(i18n("common_unfriend_toast"))
                            finish()
                        }

                        10014 -> {
                            toast(i18n("common_operationFailed_toast"))
                        }

                        else -> {
                            toast(i18n("common_operation_failed_toast"))
                        }
                    }
                }

                else -> {
                    failCount++
                    toast(i18n("common_operation_failed_toast"))
                }
            }
            // This check runs after every result, so the second failure closes the screen even
            // when the branch above did not.
            if (failCount >= 2) {
                finish()
            }
        }}
    }
}

// Ignores clicks that arrive within [interval] ms of the last handled one.
private class SingleClickListener(
    private val view: View,
    private val interval: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // The first click always passes because lastClickTime starts at 0. With an interval of
        // 800, a click at t=1000 runs, one at 1500 is dropped, and one at 1800 runs. Dropped
        // clicks do not reset the timer.
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            // The action receives the view given at construction, not the v passed to onClick.
            action(view)
        }
    }
}
