/*
 * Sends a user-status permission request for one friend and turns the API result into feedback for
 * the user. On success, one of two toasts is chosen by the returned id, and then the calling popup
 * is closed. On an API error, the popup is closed first, and the error code picks a toast, the
 * self-permission dialog, or a pending-request popup that can recall the request. Any other result
 * shows a failure toast and closes the popup.
 */
package io.telnonor.lite.im.userStatus

import androidx.lifecycle.lifecycleScope
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

internal suspend fun UserStatusHistoryFragment.sendPermissionRequest(
    userId: Long,
    currentPopup: TipsPopup,
    nikeName: String
) {
    // The friend's id is sent under the key friendUserId; the recall call below sends it under
    // friendId instead.
    val params: MutableMap<String, Any> = mutableMapOf("friendUserId" to userId)

    when (val result = IMRepo.api.sendUserStatusPermissionRequest(params)) {

        is ApiResult.Success -> {
            // A returned id of -1 selects the sent message; any other id selects the repeat
            // message.
            if (result.data.id == -1L) {
                toast(i18n("vip_apply_send"))
            } else {
                toast(i18n("vip_apply_send_repeat"))
            }
            currentPopup.dismiss()
        }

        is ApiResult.ApiError -> {
            // The popup is closed before the code dispatch, so the original popup is gone whatever
            // follows, including when the new popup opens for 10007.
            currentPopup.dismiss()
            when (result.code) {
                15106 -> {
                    toast(i18n("common_unfriend_toast"))
                }

                10006 -> {
                    toast(i18n("status_apply_others_off"))
                }

                10007 -> {
                    // Copied into locals that the popup's click handlers capture.
                    val nike = nikeName
                    val id = userId
                    // If the fragment has no context, no popup is shown for this code.
                    this@sendPermissionRequest.context?.let { context ->
                        val tipsPopup = TipsPopup(context, this@sendPermissionRequest)
                        tipsPopup.apply {
                            setCancelable(true)
                            setType(2)
                            setTitle(i18n("common_others_pending"))
                            setContent(i18nArgs("status_apply_30_send_note", nike))
                            setLeftText(i18n("common_cancel_request"))
                            setRightText(i18n("common_gotIt_button"))
                            setLeftClick {
                                //取消申请
                                this@sendPermissionRequest.lifecycleScope.launch {
                                    // The recall runs in the fragment's lifecycleScope, so it is
                                    // cancelled if that lifecycle is destroyed.
                                    val map: MutableMap<String, Any> = mutableMapOf()
                                    map["friendId"] = id
                                    ViewLoading.show(this@sendPermissionRequest.context)
                                    val result =
                                        TelnonorRepo.imApi.recallUserStatusPermissionRequest(
                                            map
                                        )
                                    // The loading indicator is hidden before the result is
                                    // checked, so it closes on both success and failure.
                                    ViewLoading.dismiss(this@sendPermissionRequest.context)
                                    // Only a successful recall closes the pending popup; on
                                    // failure, the popup stays open and a toast is shown.
                                    if (result is ApiResult.Success) {
                                        tipsPopup.dismiss()
                                    } else {
                                        toast(i18n("common_operation_failed_toast"))

                                    }

                                }
                                // This event is logged at once on the click, before and regardless
                                // of the recall's outcome.
                                val map = HashMap<String, Any>()
                                map["upal_id"] = id
                                map["action"] = "recall"
                                Analyze.event("im_status_waiting_action", map)
                            }
                            setRightClick {
                                tipsPopup.dismiss()
                                val map = HashMap<String, Any>()
                                map["upal_id"] = id
                                map["action"] = "know"
                                Analyze.event("im_status_waiting_action", map)
                            }
                            showPopupWindow()
                            // Logged each time this pending popup is shown.
                            Analyze.event("im_status_waiting_pop")
                        }
                    }

                }

                10012 -> {
                    showSelfOpenPermissionDialog()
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
            // Reached for any ApiResult other than Success or ApiError; here the toast comes
            // before the popup closes.
            toast(i18n("common_operation_failed_toast"))
            currentPopup.dismiss()
        }
    }
}
