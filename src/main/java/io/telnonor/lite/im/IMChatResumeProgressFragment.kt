/*
 * Shows a modal for one chat session's history sync and closes it when the sync stops running.
 * After a two-second pause, it builds the session id from userId and the current user's id, finds
 * SessionModule in IMMgr.moduleMap and collects that session's flow. The stop button opens a
 * confirm popup that sets the sync status to 0 and closes the modal. The popup is kept in a field
 * so the flow collector can dismiss it if the sync ends first.
 */
package io.telnonor.lite.im

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImChatResumeProgressBinding
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/chat_resume_progress"])
class IMChatResumeProgressFragment : BaseBindModalFragment<FragmentImChatResumeProgressBinding>() {


    /**
     * Stays null until the first stop tap, and is replaced by each later tap, so dismissStopPop
     * only reaches the newest popup.
     */
    private var commonHintPopup: TipsPopup? = null

    @Param(name = "period")
    var period : Int = 0

    /**
     * Falls back to 0 when the route passes no user_id, and is the second argument to
     * getSessionId.
     */
    @Param(name = "user_id")
    var userId : Long = 0


    override fun getLayout(): Int = R.layout.fragment_im_chat_resume_progress

    override var isShowRainbowView: Boolean = true

    override val mBaseModalStyle: Int = 4

    override fun initView() {
        super.initView()

    }

    override fun initListener() {
        super.initListener()
        val btnHis: View = binding.btnHis
        btnHis.forbidSimulateClick()
        btnHis.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Views that implement Checkable skip the throttle; otherwise taps at 1000 ms and 1500
            // ms differ by 500, which is not over 800, so the second is dropped.
            if (currentTimeMillis - btnHis.lastClickTime > 800 || btnHis is Checkable) {
                btnHis.lastClickTime = currentTimeMillis
                closeModalFragment()
            }
        }

        val tvStop: View = binding.tvStop
        tvStop.forbidSimulateClick()
        tvStop.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvStop.lastClickTime > 800 || tvStop is Checkable) {
                tvStop.lastClickTime = currentTimeMillis
                showStopPop()
            }
        }
        // The flow is only collected after two seconds, so the modal stays open at least that long
        // even if the sync has already finished.
        launch {
            delay(2000)
            val sessionId = ReqChatData.getSessionId(
                0,
                userId,
                UserCenter.getInstance(requireContext()).currUser?.id ?: 0
            )
            val moduleClass = SessionModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                // The exception is thrown inside the launched coroutine, not to initListener's
                // caller.
                throw RuntimeException("no module:$moduleClass reg")
            }
            (IMMgr.moduleMap[moduleClass] as SessionModule)
                .getSessionBySessionIdFlow(sessionId).collect {
                    // close once the history sync is no longer running
                    it?.takeIf { it.synMsgStatus != 2 }?.run {
                        dismissStopPop()
                        closeModalFragment()
                    }
                }
        }
    }


    private fun showStopPop() {

        commonHintPopup = TipsPopup(requireContext(), viewLifecycleOwner).setType(2)

        commonHintPopup?.setTitle(i18n("im_download_his_stop"))

        commonHintPopup?.setContent(i18n("im_download_his_stop_note"))

        commonHintPopup?.setRightText(i18n("common_confirm_title"))
        commonHintPopup?.setLeftText(i18n("common_popup_cancel_button"))

        // The status update is launched without waiting, and the popup and modal close right away,
        // before the update completes.
        commonHintPopup?.setRightClick {
            launch {
                val sessionId = ReqChatData.getSessionId(
                    0,
                    userId,
                    UserCenter.getInstance(requireContext()).currUser?.id ?: 0
                )
                val moduleClass = SessionModule::class
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                (IMMgr.moduleMap[moduleClass] as SessionModule)
                    .updateSynMsgStatus(
                        sessionId,
                        0)
            }
            it.dismiss()
            closeModalFragment()
        }
        commonHintPopup?.showPopupWindow()

    }

    private fun dismissStopPop() {
        // Dismisses only a popup that is showing, so a null or hidden popup is left alone.
        if (commonHintPopup?.isShowing == true) {
            commonHintPopup?.dismiss()
        }
    }


}
