package io.cybezo.ui.im

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.model.Session
import io.cybezo.core.log.CTLog

// Looks up a registered IM module by its class; fails if it was never registered.
internal inline fun <reified T : AbsModule> imModule(): T {
    val clazz = T::class
    // Checked first so an unregistered module is logged and reported by its class instead of
    // failing on the cast.
    if (!IMMgr.moduleMap.containsKey(clazz)) {
        CTLog.e("GETModule", "no module:$clazz")
        throw RuntimeException("no module:$clazz reg")
    }
    return IMMgr.moduleMap[clazz] as T
}

internal suspend fun reSendTextMessage(
    mid: String, session: Session
) {
    // Nothing is retried when the check fails.
    if (!IMSendMessageHelper.checkMessage(mid, session)) {
        return
    }
    imModule<MessageModule>().retry(mid)
}
