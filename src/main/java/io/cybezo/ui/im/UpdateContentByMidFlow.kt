/*
 * Serializes the message info to JSON with Gson and stores it as the content of the message keyed
 * by mid.
 */
package io.cybezo.ui.im

import com.google.gson.Gson

import io.telnonor.lite.im.data.msg.BaseMessageInfo
import io.telnonor.lite.im.module.MessageModule

/**
 * 更新消息内容
 */
 suspend fun updateContentByMidFlow(mid: String, baseMessageInfo: BaseMessageInfo) {
    imModule<MessageModule>().updateContentByMid(mid, Gson().toJson(baseMessageInfo))
}
