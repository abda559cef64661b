/*
 * Consumes parsed IM notifications as a flow collector for MainActivity. Each value in the
 * 2001..2998 content-type range first makes the registered NotifyModule fetch the latest
 * notification. Then one branch keyed on contentType runs: friend requests open a request screen,
 * school notices may set a profile flag, risk notices go to the activity, and avatar replacement
 * refreshes user data in a coroutine on the given scope.
 */
package io.cybezo

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyDataModel
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.body.FriendRequestBody
import io.telnonor.lite.im.module.NotifyModule
import io.telnonor.lite.utils.ex.getValue
import io.telnonor.push.TelnonorNotificationManager
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.RiskManagement
import io.cybezo.ui.im.IMUserRequestFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class ImNotifyCollector(
    private val activity: MainActivity,
    private val scope: CoroutineScope
) : FlowCollector<NotifyDataModel<JsonObject>> {
    override suspend fun emit(value: NotifyDataModel<JsonObject>) {
        // This range check is independent of the if-else chain below, so a value in range is still
        // compared against the types after the fetch.
        if (value.contentType in 2001..2998) {
            val moduleClass = NotifyModule::class
            // An unregistered NotifyModule is fatal here: the exception leaves emit and ends the
            // collect call unless it is caught further up.
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            (IMMgr.moduleMap[moduleClass] as NotifyModule).fetchLastNotify()

        }
        if (value.contentType == NotifyType.FRIEND_REQUEST.type) {
            // Outside the foreground the friend request is dropped with no other handling here.
            if (TelnonorNotificationManager.checkAppInForeground()) {
                val friendRequest =
                    Gson().fromJson(value.content, FriendRequestBody::class.java)
                activity.supportFragmentManager.fragments.let {
                    // Only the first BaseFragment in the activity's fragment list opens the
                    // request screen, and with none nothing opens. A missing userId becomes 0 and
                    // a missing request id becomes an empty string.
                    for (fragment in it) {
                        if (fragment is BaseFragment) {
                            IMUserRequestFragment.startIMUserRequestFragment(
                                fragment,
                                friendRequest.userId ?: 0,
                                friendRequest.friendRequestId?.toString() ?: "",
                                friendRequest.friendRequestSource
                            )
                            break
                        }
                    }

                }

            }
        } else if (value.contentType == NotifyType.SCHOOL.type) {
            // Absent keys read as 0, so only type 0 with authResult 1 sets the flag. For example,
            // type 0 with authResult 2 changes nothing, and nothing is set when there is no
            // current user or profile.
            val type = value.content.getValue("type")?.asInt ?: 0
            val status = value.content.getValue("authResult")?.asInt ?: 0
            if (type == 0 && status == 1) {
                UserCenter.getInstance(BaseApplication.appContext)
                    .currUser?.profile?.passSchoolFlag = true
            }
        } else if ((value.contentType == NotifyType.RISK_WARN.type)) {
            // The RISK_WARN, RISK_FORBIDDEN_CHAT, RISK_ENABLE_SEND_MSG and RISK_ACCOUNT_BANNED
            // branches all parse the same RiskManagement body and pass it to the activity.
            val riskManagement = Gson().fromJson(value.content, RiskManagement::class.java)
            activity.imUpDateRisk(riskManagement)
        } else if (value.contentType == NotifyType.RISK_FORBIDDEN_CHAT.type || value.contentType == NotifyType.RISK_ENABLE_SEND_MSG.type) {
            val riskManagement = Gson().fromJson(value.content, RiskManagement::class.java)
            activity.imUpDateRisk(riskManagement)
        } else if (value.contentType == NotifyType.RISK_ACCOUNT_BANNED.type) {
            // 封禁
            val riskManagement = Gson().fromJson(value.content, RiskManagement::class.java)
            activity.imUpDateRisk(riskManagement)
        } else if (value.contentType == NotifyType.RISK_IMG_REPLACE.type) {
            activity.log.d(" UPDATE_USER_AVATAR IM ")
            // emit does not wait for this coroutine, and an exception inside it is logged rather
            // than reaching the flow.
            scope.launch {
                try {
                    val username: String? =
                        UserCenter.getInstance(activity.applicationContext).currUser?.profile?.nickname
                    if (username != null) {
                        UserCenter.getInstance(activity.applicationContext)
                            .changeUsername(username)
                    }
                    LiveEventBus.get<Boolean>("update_user_avatar").post(true)
                    Glide.get(activity.applicationContext).clearMemory()
                    withContext(Dispatchers.IO) {
                        refreshUserAvatar(activity)
                    }
                } catch (e: Exception) {
                    activity.log.e(e)
                }
            }
        }


    }
}
