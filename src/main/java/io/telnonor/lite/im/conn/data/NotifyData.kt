/*
 * Holds one notification: a Long id, content type, timestamp, an optional time string and raw Gson
 * JsonObject content.
 */
package io.telnonor.lite.im.conn.data

import com.google.gson.JsonObject

data class NotifyData(
    var id: Long,
    var contentType: Int,
    var timestamp: Long,
    var timeStr: String? = null,
    var content: JsonObject
)
