/*
 * Shows a confirmation screen for a contact's location request, with its parameters taken from the
 * route. It first looks the contact up by userId, closing at once if none is found, and otherwise
 * reveals the panel with two texts chosen by requestType. Confirming sends a location-mode change
 * for that one user to the server. On success it updates local location status, waits one second,
 * writes a state onto the message named by clientMsgId and closes. On failure it only shows a
 * toast.
 */
package io.telnonor.lite.im

import android.view.View
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImPreciseLocationRequestBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/im_precise_location_request"])
class IMPreciseLocationRequestFragment :
    BaseBindFragment<FragmentImPreciseLocationRequestBinding>() {

    /**
     * Only 0 and 1 fill the texts and update the message. Any other value leaves both texts unset
     * and closes after a successful request without touching the message.
     */
    @Param(name = "request_type")
    var requestType = 0
    //0-precise location, 1-share rights

    @Param(name = "user_id")
    var userId = 0L
    
    /**
     * Passed unchanged to updateMessageState after success, so the empty default reaches it as an
     * empty id if the route omits it.
     */
    @Param(name = "clientMsgId")
    var clientMsgId = ""

    override fun getLayout(): Int = R.layout.fragment_im_precise_location_request

    override fun initView() {
        super.initView()
        mBinding.btnConfirm.setRoundRect(16f.dp)
    }

    override suspend fun handleData() {
        super.handleData()
        launch {
            ViewLoading.show(requireContext())
            val module = IMMgr.getModule<ContactModule>()
            // A null result closes the screen with finish(false), and the request panel is never
            // shown.
            val contactInfo = module.getContactById(userId, true)
            ViewLoading.dismiss(requireContext())
            if (contactInfo == null) {
                finish(false)
            } else {
                //请求对方精确位置，需要用到对方userName
                if (mBinding.llRequest.visibility != View.VISIBLE) {
                    mBinding.llRequest.visibility = View.VISIBLE
                }
                if (requestType == 0) {
                    mBinding.tvMsg.text = i18nArgs(
                        "lbs_request_precise_location",
                        contactInfo.showUserName
                    )
                    mBinding.tvMsgTwo.text = i18nArgs(
                        "lbs_ghost_accept_text",
                        contactInfo.showUserName
                    )
                } else if (requestType == 1) {
                    mBinding.tvMsg.text = i18nArgs(
                        "lbs_sb_request_your_location",
                        contactInfo.showUserName
                    )
                    mBinding.tvMsgTwo.text = i18nArgs(
                        "lbs_request_location_note",
                        contactInfo.showUserName
                    )
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.btnConfirm.singleClick {
            // The event is logged before the server call, so it records the tap even when the
            // request later fails. Every requestType other than 0 is labelled share_right.
            Analyze.event(
                "location_share_right_allow",
                mapOf(
                    "upal_id" to "$userId",
                    "type" to if (requestType == 0) "precison_location" else "share_right"
                )
            )
            // Types 0 and 1 both send mode 1, and any other type sends nothing after the event.
            if (requestType == 0) {
                changGhostStatus(1, userId, clientMsgId)
            } else if (requestType == 1) {
                changGhostStatus(1, userId, clientMsgId)
            }
        }
        mBinding.ivClose.singleClick {
            finish(false)
        }
        // consume clicks so they don't fall through
        mBinding.llRequest.singleClick {

        }
        mBinding.rainbowView.singleClick {

        }
    }

    /**
     * @param mode location auth type sent to the server, 1=OpenShareLocation
     */
    fun changGhostStatus(
        mode: Int = 1,
        userId: Long,
        clientMsgId: String
    ) {
        launch {
            ViewLoading.show(requireContext())
            val params = HashMap<String, Any>().apply {
                // The single id goes out as a one-element long array, for example userId 42
                // becomes [42].
                put("userIds", arrayListOf(userId).toLongArray())
                put("locationAuthType", mode)// 1=open share location
            }
            val result = TelnonorRepo.userApi.setFriendLocationMode(params)
            // The loading view is dismissed before the result is checked, so it closes on both
            // success and failure.
            ViewLoading.dismiss(requireContext())
            if (result is ApiResult.Success) {
                // Local ghost status changes only after the server accepts, using the same mode
                // and a one-element id list.
                UserLocationManager.get()?.changeGhostStatus(mode, arrayListOf(userId))
                // The message update and closing wait one second after the local status change.
                delay(1000)
                // Type 0 writes state 12 and type 1 writes state 14. Other types write nothing but
                // still close.
                if (requestType == 0) {
                    IMMgr.getModule<MessageModule>().updateMessageState(
                        clientMsgId,
                        12
                    )
                } else if (requestType == 1) {
                    IMMgr.getModule<MessageModule>().updateMessageState(
                        clientMsgId,
                        14
                    )
                }

                finish(false)
            } else {
                // The screen stays open on failure, and local status and the message are left
                // unchanged, so confirm can be tapped again.
                i18n("common_operation_failed_toast").toast()
            }
        }
    }
}
