/*
 * Gson type token for a NotifyDataModel that carries RecallMsgData.
 */
package io.cybezo.ui.im

import com.google.gson.reflect.TypeToken
import io.telnonor.lite.im.conn.data.NotifyDataModel
import io.telnonor.lite.im.conn.data.RecallMsgData

class RecallNotifyDataType :
    TypeToken<NotifyDataModel<RecallMsgData>>()
