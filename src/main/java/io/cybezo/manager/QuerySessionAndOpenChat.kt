/*
 * Turns a sender id into a single IM conversation and opens its chat. ContactModule resolves the
 * contact and SessionModule the conversation, both fetched from IMMgr through requireImModule. The
 * session id goes into the caller's Ref before bottom dialogs are told to close, and some sources
 * get a draft first.
 */
package io.cybezo.manager

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.SessionModule
import io.cybezo.core.log.CTLog
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.utwidget.utils.i18n
import kotlin.jvm.internal.Ref

// 从 IMMgr 中取出已注册的模块，未注册时记录日志并抛出异常
@PublishedApi
internal inline fun <reified T : AbsModule> requireImModule(): T {
    // PublishedApi lets public inline functions such as those in this package call this internal
    // helper, and reified T supplies the map key.
    val clazz = T::class
    // Checking first gives an unregistered type a logged, named error instead of a failed cast on
    // null.
    if (!IMMgr.getModuleMap().containsKey(clazz)) {
        CTLog.e("GETModule", "no module:$clazz")
        throw RuntimeException("no module:$clazz reg")
    }
    return IMMgr.getModuleMap()[clazz] as T
}

suspend inline fun querySessionAndOpenChat(
    senderId: String,
    sessionId: Ref.ObjectRef<String>,
    activity: BaseTelnonorActivity,
    source: String
) {
    val contactModule = requireImModule<ContactModule>()
    // senderId must be numeric or toLong throws, and a missing contact or conversation ends the
    // call silently.
    contactModule.getContactById(senderId.toLong(), false)?.let { contact ->
        val sessionModule = requireImModule<SessionModule>()
        sessionModule.querySingleConv(
            contact.uid,
            contact.nickname ?: "",
            contact.avatar
        )?.let {
            sessionId.element = it.session.sessionId
            // Only receivers registered with LocalBroadcastManager for this action get it.
            LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(Intent("close_all_bottom_dialog"))
            when (source) {
                "3", "1" -> {
                    // Source "3" drafts im_love_you and "1" drafts im_happy_birthday, while other
                    // sources leave the draft alone.
                    val text = if (source == "3") {
                        i18n("im_love_you")
                    } else {
                        i18n("im_happy_birthday")
                    }
                    val sessionModule = requireImModule<SessionModule>()
                    sessionModule.updateConvDraft(sessionId.element, text)
                }
            }
            IMChatFragment.startChatFragment(sessionId.element)
        }
    }
}
