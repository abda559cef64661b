/*
 * Holds a notification group: unread count and read-only size default to zero, while businessType
 * and a nullable content list must be given.
 */
package io.telnonor.lite.im.conn.data

data class NotificationInfo(
    var unread: Int = 0,
    val size: Int = 0,
    var businessType: Int,
    var content: MutableList<NotifyData>?
)
