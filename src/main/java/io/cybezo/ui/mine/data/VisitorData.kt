package io.cybezo.ui.mine.data

/**
 * Fields without a private setter stay publicly writable, so callers can change visitType,
 * visitName, createTime, mostCare, remark or showType locally. A missing isRead reads as true and
 * a missing showType as 1.
 */
class VisitorData {
    /** 访问 ID  */
    var userId: Long = 0
        private set

    /** 访问类型  */
    var visitType = 0

    /** 访问次数  */
    var visitCount: Long = 0
        private set

    /** 被访问用户id  */
    var visitUserId: Long  = 0
        private set

    /** 被访问用户头像  */
    val avatar: String = ""

    /** 被访问用户性别  */
    val sex: String = ""

    /** 关系  */
    var isFriend: Boolean = false
        /**
         * Only deserialization sets this, and it defaults to false when absent.
         */
        private set

    /** 是否已读  */
    val isRead: Boolean = true

    /** 行键  */
    val rowKey: String = ""

    /** 被访问用户名称  */
    var visitName: String = ""

    /** 最近一次访问时间  */
    var createTime: Long = 0

    /** 最常访问  */
    var mostCare = false

    /** 备注  */
    var remark = ""

    /** 显示类型  */
    var showType = 1
}
