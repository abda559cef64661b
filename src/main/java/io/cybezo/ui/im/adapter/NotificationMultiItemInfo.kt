/*
 * Wraps a NotifyData so a multi-type adapter can pick a layout by itemType, with the companion
 * constants as the type values.
 */
package io.cybezo.ui.im.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

import io.telnonor.lite.im.conn.data.NotifyData

class NotificationMultiItemInfo(val notification: NotifyData, override val itemType: Int) :
    MultiItemEntity {

    /**
     * Type codes fall in three separate ranges: 10–12, 20, and 10000 upward.
     */
    companion object {
        const val NOTIFICATION_NOW =  10
        const val NOTIFICATION_COMMENT_NOW =  11
        const val NOTIFICATION_PLANT_PERMISSION_SHARED =  12
        const val NOTIFICATION_WORLD =  20
        const val NOTIFICATION_SYSTEM  =                10000
        const val NOTIFICATION_PLANT_GALLERY  =         100001
        const val NOTIFICATION_COMMENT_BBS  =           100002
    }

}
