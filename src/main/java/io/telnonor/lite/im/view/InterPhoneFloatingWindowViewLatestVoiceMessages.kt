/*
 * Fetches the newest type-1003 message for a session from the registered message module and writes
 * its creation time, formatted by TimeUtils, into the floating window's time label, or clears the
 * label when there is none.
 */
package io.telnonor.lite.im.view

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.MessageModule
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.TimeUtils
import kotlinx.coroutines.coroutineScope

/**
 * 加载最新语音动态
 */
internal suspend inline fun InterPhoneFloatingWindowView.loadLatestVoiceMessages(
    sessionId: String,
    view: InterPhoneFloatingWindowView,
) = coroutineScope {
    // Look up the registered message module; a missing registration is fatal
    val moduleClass = MessageModule::class
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    val messageModule = IMMgr.moduleMap[moduleClass] as MessageModule
    val messages =
        messageModule.getMessageByType(sessionId, 1003, 1)

    // The recording check runs after the fetch, so if recording begins during the lookup, the time
    // label stays untouched.
    if (view.recording) {
        return@coroutineScope
    }

    // A null list counts as size 0 and clears the label.
    if ((messages?.size ?: 0) > 0) {
        view.mBinding.tvInterPhoneFloatingTime.text =
            TimeUtils.formatNowCommentTime(messages!![0].createAt)
    } else {
        view.mBinding.tvInterPhoneFloatingTime.text = ""
    }
}
