/*
 * Shows a user's marker on the map when their location is cached, using the own marker for the
 * current user and the friend marker for others; nothing is shown if no map main fragment is
 * found. Without a cached location, and unless the request came from widgets, it opens the chat
 * session found for that user.
 */
package io.cybezo.manager

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.map.manager.UserLocationManager
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.im.IMChatFragment
import kotlin.reflect.KClass

/** 在地图上显示用户Marker 处理 */
suspend fun showUserMarkerTask(toUid: Long, activity: BaseTelnonorActivity, from: String) {
    val userData = UserLocationManager.get()?.getLocalCacheUserData(toUid)
    if (userData != null) {
        val mapMainFragment = JumpPageManager.findMapMainFragment(activity)
        if (toUid == UserCenter.currUid) {
            mapMainFragment?.showMineMarker()
        } else {
            mapMainFragment?.showFriendMarker(toUid, from)
        }
    } else {
        // Widget requests without a cached location end here with no action.
        if (from != "widgets") {
            // 从IM模块表中取会话模块，未注册时报错
            val moduleClass: KClass<SessionModule> = SessionModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val sessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
            val session = sessionModule.getSingleSessionByUid(toUid)
            if (session != null) {
                // The chat opens only when the activity has fragments attached and the session id
                // is non-empty. Bottom dialogs are closed first by local broadcast.
                if (activity.supportFragmentManager.fragments.size > 0 && session.sessionId.isNotEmpty()) {
                    LocalBroadcastManager.getInstance(activity)
                        .sendBroadcast(Intent("close_all_bottom_dialog"))
                    IMChatFragment.startChatFragment(cid = session.sessionId)
                }
            } else {
                JumpPageManager.log.d("Session is null")
            }
        }
    }
}
