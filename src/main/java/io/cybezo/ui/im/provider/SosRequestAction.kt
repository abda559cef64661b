/*
 * Sends the user's accept or reject of an SOS request to the server, then brings the local IM
 * state in line with the result. A loading view is shown before the request and dismissed in every
 * result branch. On success an analytics event is logged and the stored message is rewritten or
 * deleted through the message module. On failure the user sees a popup or a toast instead.
 */
package io.cybezo.ui.im.provider

import com.google.gson.Gson
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseLayoutFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.data.msg.IMSosMessageInfo
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n

// Looks up the registered MessageModule, failing loudly when it is missing.
private fun messageModule(): MessageModule {
    val moduleClass = MessageModule::class
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    return IMMgr.moduleMap[moduleClass] as MessageModule
}

suspend fun sosRequestAction(
    baseFragment: BaseLayoutFragment,
    agree: Int,
    data: Message,
    payload: IMSosMessageInfo
) {
    ViewLoading.show(baseFragment.context)
    val params = HashMap<String, Any>()
    // Only agree == 1 counts as acceptance; any other value, not just 0, is sent as false and
    // takes the reject paths below.
    params["agree"] = agree == 1
    params["id"] = payload.id
    // The result is matched as Success, ApiError or anything else, and the last case gets only the
    // generic failure toast.
    when (val result = TelnonorRepo.mineApi.updateSosRequestStatus(params)) {
        is ApiResult.Success -> {
            ViewLoading.dismiss(baseFragment.context)
            Analyze.event(
                "sos_request_action",
                mapOf(
                    "action" to if (agree == 1) "accept" else "reject",
                    "upal_id" to data.message.senderId
                )
            )
            // Accepting rewrites the stored message with the payload, now accepted, as JSON. Rejecting deletes
            // the local message by clientMsgId.
            if (agree == 1) {
                // The status is set on the payload object itself before serialising, so the
                // caller's instance also carries the change.
                payload.status = 1
                val json = Gson().toJson(payload)
                messageModule().updateContentByMid(
                    data.message.clientMsgId,
                    json
                )
            } else {
                messageModule().deleteMsg(data.message.clientMsgId)
            }
        }

        is ApiResult.ApiError -> {
            ViewLoading.dismiss(baseFragment.context)
            // Only a failed accept gets a non-cancelable popup; a failed reject just shows a
            // toast.
            if (agree == 1) {
                val code = result.code
                // Error code 15106 selects the unfriend text, and every other code gets the
                // generic failure text.
                val content = when (code) {
                    15106 -> {
                        i18n("common_unfriend_toast")
                    }

                    else -> i18n("common_operation_failed_toast")
                }
                TipsPopup(baseFragment.requireContext(), baseFragment.viewLifecycleOwner)
                    .setCancelable(false)
                    .setType(1)
                    .setTitle(i18n("common_tips_title"))
                    .setContent(content)
                    .setOk(i18n("common_gotIt_button"))
                    .showPopupWindow()
            } else {
                toast(i18n("common_operation_failed_toast"))
            }
        }

        else -> {
            ViewLoading.dismiss(baseFragment.context)
            toast(i18n("common_operation_failed_toast"))
        }
    }
}
