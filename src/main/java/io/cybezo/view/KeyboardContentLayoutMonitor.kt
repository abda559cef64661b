package io.cybezo.view

import android.view.View
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.im.module.MessageModule
import io.cybezo.core.log.CTLog
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.flow.takeWhile

/**
 * Throws, after logging, when MessageModule is not registered in IMMgr.
 */
private fun messageModule(): MessageModule {
    val moduleClass = MessageModule::class
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    return IMMgr.moduleMap[moduleClass] as MessageModule
}

/**
 * Keeps the unread button on the count of the friend's unread messages that are not What's Up
 * messages: shown with the count while there are any, hidden at 0. It follows the friend until
 * the page is set to another user.
 */
suspend fun KeyboardContentLayout.collectNoReadCount(userId: Long) {
    messageModule().getUnReadMessageNoWhatsUp(userId)
        .takeWhile { this.userId == userId }
        .collect { count ->
            noRead = count
            if (count > 0) {
                noReadMsg.textView.text = i18nArgs("im_unread_note", count)
                noReadMsg.visibility = View.VISIBLE
            } else {
                noReadMsg.visibility = View.GONE
            }
        }
}

/**
 * Shows the What's Up entry while the friend's latest message is a What's Up still unread, and
 * hides it otherwise. It follows the friend until the page is set to another user.
 */
suspend fun KeyboardContentLayout.collectLastWhatsUp(userId: Long) {
    messageModule().getLastWhatsUpMessage(userId)
        .takeWhile { this.userId == userId }
        .collect { message ->
            val unreadWhatsUp = message != null && message.msgType == ChatContentType.WHATS_UP && !message.isRead
            goWhat.visibility = if (unreadWhatsUp) View.VISIBLE else View.GONE
        }
}
