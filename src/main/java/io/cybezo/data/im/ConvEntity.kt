package io.cybezo.data.im

import com.chad.library.adapter.base.entity.MultiItemEntity
import io.telnonor.lite.im.conn.data.NotificationInfo
import io.telnonor.lite.im.module.model.Session

/**
 * One row of the conversation list: a chat session, or (when mNotificationInfo is set) one of the
 * notification entries shown among the chats. distance is the other user's distance, kept for the row.
 */
class ConvEntity(val conversation: Session) : MultiItemEntity {

    private var notificationInfo: NotificationInfo? = null

    var mNotificationInfo: NotificationInfo
        get() = notificationInfo ?: NotificationInfo(businessType = 0, content = null)
        set(value) {
            notificationInfo = value
        }

    var distance: Double = 0.0

    override val itemType: Int
        get() = if (notificationInfo != null) notifyItemType else messageItemType

    companion object {
        const val messageItemType = 0
        const val notifyItemType = 1
    }
}
