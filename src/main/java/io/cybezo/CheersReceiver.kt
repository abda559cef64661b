package io.cybezo

import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.common.EventKey
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.module.NotifyModule
import io.telnonor.lite.utils.ex.getValue
import kotlinx.coroutines.launch

/**
 * A friend's cheer notice is passed on as FRIEND_CHEERS_MY with the friend's user id; the map's
 * cheer animation and shake cooldown observe it. A notice without a userId is dropped.
 */
internal fun MainActivity.initCheers() {
    launch {
        IMMgr.getModule<NotifyModule>()
            .regNotifyDataFlow<JsonObject>(NotifyType.FRIEND_CHEERS.type)
            .collect {
                val userId = it.getValue("userId")?.asString ?: return@collect
                LiveEventBus.get<String>(EventKey.FRIEND_CHEERS_MY).post(userId)
            }
    }
}
