/*
 * Holds extra per-contact state keyed by userId: a friend score, spark count, state, time and
 * type, and flags for widget reminders on days 4, 6 and 8.
 */
package io.telnonor.lite.im.msghub.db.entity

/**
 * Every field but userId has a default, and sparkType starts at -1 rather than 0.
 */
data class ContactExtensionEntity(

    val userId: Long,

    /**
     * 好友积分
     */
    var friendScore: Long = 0,

    var sparkNum:Int = 0,  // 火花个数

    /**
     * 火花点亮
     */
    var sparkLight:Boolean = false,

    /**
     * 火花点亮时间
     */
    var sparkLightTime:Long = 0,

    /**
     * 火花类型
     */
    var sparkType:Int = -1,

    /**
     * 火花中断
     */
    var sparkInterrupted:Boolean = false,

    /**
     * 好友第4天显示小组件提醒
     */
    var isShowWidgetsTipDay4: Boolean = false,

    /**
     * 好友第6天显示小组件提醒
     */
    var isShowWidgetsTipDay6: Boolean = false,

    /**
     * 好友第8天显示小组件提醒
     */
    var isShowWidgetsTipDay8: Boolean = false

)
