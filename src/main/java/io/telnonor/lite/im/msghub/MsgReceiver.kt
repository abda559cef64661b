package io.telnonor.lite.im.msghub

import com.google.gson.JsonObject

/**
 * 消息接收者
 */
interface MsgReceiver {

    /**
     * 收到消息通知
     */
    suspend fun onReceive(msg: JsonObject)
}
