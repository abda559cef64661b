/*
 * Opens a mini-app page through FinAppMgr, then waits on the "status-apply-show-pop" LiveEventBus
 * channel for a signal to send a status permission request about the given user. Each call to
 * toStartUserStatusFinApp first unregisters every observer kept in the shared companion list, then
 * registers one new forever-observer whose removal is tied to the owner's ON_DESTROY. When an
 * event arrives, the observer shows a loading view, calls the IM API and turns the ApiResult into
 * toasts or a TipsPopup. One of those popups can recall a pending request through a second API
 * call, and analytics events record the popup and the choice made.
 */
package io.cybezo.utils

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.finapp.FinAppMgr
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

class StartMiniAppUtil {

    companion object {
        /**
         * Shared by all calls. It holds the observers currently registered on the bus channel so
         * that a later call can unregister them.
         */
        private val observerList: MutableList<Observer<String>> = mutableListOf()
        /**
         * The query string joins its parts with "&&". For example, index 1, from "chat" and userId
         * 42 give "pageIndex=1&&from=chat&&userId=42". A null index is written as
         * "pageIndex=null".
         */
        fun toStartUserStatusFinApp(
            from: String,
            context: Context,
            lifecycleOwner: LifecycleOwner,
            isShowVip: Boolean,
            userId: Long,
            reName: String,
            index: Int? = 0
        ) {
            // isShowVip only chooses the page path, "/pages/vip/index" or "/pages/index/index".
            // The app id and the query stay the same.
            if (isShowVip) {
                FinAppMgr.startApp(
                    context,
                    "FINAPP_APP_ID_PLACEHOLDER",
                    "/pages/vip/index",
                    "pageIndex=${index}&&from=${from}&&userId=${userId}"
                )
            } else {
                FinAppMgr.startApp(
                    context,
                    "FINAPP_APP_ID_PLACEHOLDER",
                    "/pages/index/index",
                    "pageIndex=${index}&&from=${from}&&userId=${userId}"
                )
            }
            // Earlier calls' observers are removed from the bus before the list is cleared.
            // Without this, each launch would add another forever observer, and a single event
            // would send one request per earlier call.
            for (observer in observerList) {
                LiveEventBus.get<String>("status-apply-show-pop")
                    .removeObserver(observer)// 移除已存在的观察者
            }

            observerList.clear()

            // The event's string payload is not read. userId, reName, from, context and
            // lifecycleOwner are captured from this call.
            val newObserver = Observer<String> {
                // The request runs in the owner's lifecycleScope, so the coroutine is cancelled
                // once that owner is destroyed.
                lifecycleOwner.lifecycleScope.launch {
                    ViewLoading.show(context)
                    val respBean = TelnonorRepo.imApi.sendUserStatusPermissionRequest(mutableMapOf<String, Any>().apply {
                        this["friendUserId"] = userId
                    })
                    ViewLoading.dismiss(context)
                    // A Success whose data.id is -1 is reported as a newly sent request. Any other
                    // id is reported as a repeated request.
                    when (respBean) {
                        is ApiResult.Success -> {
                            //请求成功
                            if (respBean.data.id == -1L) {
                                toast(i18n("vip_apply_send"))
                            } else {
                                toast(i18n("vip_apply_send_repeat"))
                            }
                        }

                        is ApiResult.ApiError -> {
                            // Codes 10012 and 10007 open popups, while the other codes, including
                            // unknown ones, only show a toast.
                            when (respBean.code) {
                                10012 -> {
                                    // This popup cannot be dismissed by cancelling. Its right
                                    // button opens the user status management screen for this user
                                    // before closing.
                                    TipsPopup(context, lifecycleOwner).setCancelable(false)
                                        .setType(2).setTitle(i18n("common_tips_title"))
                                        .setContent(i18n("status_apply_off"))
                                        .setLeftText(i18n("common_gotIt_button"))
                                        .setRightText(i18n("common_open_now"))
                                        .setLeftClick {
                                            it.dismiss()
                                        }.setRightClick {
                                            NavService.imNav.openUserStatusManageFragment(
                                                from,
                                                userId,
                                                reName
                                            )
                                            it.dismiss()
                                        }.showPopupWindow()
                                }

                                15106 -> {
                                    toast(i18n("common_unfriend_toast"))
                                }

                                10007 -> {
                                    // The popup is kept in a local so that both click handlers can
                                    // dismiss it directly.
                                    val tipsPopup = TipsPopup(context, lifecycleOwner)
                                    tipsPopup.setCancelable(true)
                                        .setType(2)
                                        .setTitle(i18n("common_others_pending"))
                                        .setContent(i18nArgs("status_apply_30_send_note", reName))
                                        .setLeftText(i18n("common_cancel_request"))
                                        .setRightText(i18n("common_gotIt_button"))
                                        .setLeftClick {
                                            tipsPopup.dismiss()
                                            // The recall runs as a new coroutine in the same owner
                                            // scope. It sends the user under the key "friendId",
                                            // while the send request uses "friendUserId".
                                            lifecycleOwner.lifecycleScope.launch {
                                                ViewLoading.show(context)
                                                val stopRet =
                                                    TelnonorRepo.imApi.recallUserStatusPermissionRequest(
                                                        mutableMapOf<String, Any>().apply {
                                                            this["friendId"] = userId
                                                        })
                                                ViewLoading.dismiss(context)
                                                when (stopRet) {
                                                    is ApiResult.Success -> {
                                                        //取消成功
                                                        tipsPopup.dismiss()
                                                    }

                                                    is ApiResult.ApiError -> {
                                                        //取消失败
                                                        toast(i18n("common_operation_failed_toast"))
                                                    }

                                                    is ApiResult.Failure -> {
                                                        //取消失败
                                                        toast(i18n("common_operation_failed_toast"))
                                                    }
                                                }
                                                // Logged after the recall call returns, whatever its
                                                // result, with action "recall".
                                                Analyze.event(
                                                    "im_status_waiting_action",
                                                    hashMapOf(
                                                        "upal_id" to userId, "action" to "recall"
                                                    )
                                                )
                                            }
                                        }.setRightClick {
                                            tipsPopup.dismiss()
                                            // Logged when the user only acknowledges the popup,
                                            // with action "know".
                                            Analyze.event(
                                                "im_status_waiting_action",
                                                hashMapOf(
                                                    "upal_id" to userId, "action" to "know"
                                                )
                                            )
                                        }
                                        .showPopupWindow()
                                    // Recorded as soon as the popup is shown, before either button
                                    // is pressed.
                                    Analyze.event("im_status_waiting_pop")
                                }

                                10006 -> {
                                    toast(i18n("status_apply_others_off"))
                                }

                                10014 -> {
                                    toast(i18n("common_operationFailed_toast"))
                                }

                                else -> {
                                    toast(i18n("common_operation_failed_toast"))
                                }
                            }
                        }

                        is ApiResult.Failure -> {
                            //失败
                            toast(i18n("common_operation_failed_toast"))
                        }
                    }
                }
            }
            // Tracked here so that the next call to this method can unregister it from the bus.
            observerList.add(newObserver)
            // observeForever is not bound to any lifecycle, so this observer stays active until it
            // is removed explicitly. That is why the lifecycle observer below is needed.
            LiveEventBus.get<String>("status-apply-show-pop")
                .observeForever(newObserver)

            // Removes this call's observer when this owner is destroyed, leaving one added by a
            // later call registered.
            lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    LiveEventBus.get<String>("status-apply-show-pop")
                        .removeObserver(newObserver)
                    // Also dropped from the shared list, so a later call does not try to remove it
                    // from the bus a second time.
                    observerList.remove(newObserver)
                }
            })
        }
    }

    
}
