/*
 * Holds the same fields as NotifyData but with an Int id and content typed as T.
 */
package io.telnonor.lite.im.conn.data

data class NotifyDataModel<T>(
    var id: Int,
    var contentType: Int,
    var timestamp: Long,
    var timeStr: String? = null,
    var content: T
)
