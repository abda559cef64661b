package io.telnonor.lite.im.data.msg

/**
 * Not a BaseMessageInfo subclass, unlike the other message classes in this package.
 */
data class NoticeInfo(
    // 公告Id
    val noticeId: String,

    // 公告内容
    val notice: String,

    // 公告发布时间
    val publishTime: Long,

    // 公告发布者ID
    val userId: Long
)
