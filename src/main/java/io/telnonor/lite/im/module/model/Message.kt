/*
 * Pairs a stored message entity with its sender contact and optional media and link records. It
 * also carries mutable display state that callers set after construction, such as read counts,
 * selection, disk sizes, distances and a nested reply.
 */
package io.telnonor.lite.im.module.model

import io.telnonor.lite.im.conn.data.NotifyExtDataGroupUser
import io.telnonor.lite.im.conn.data.NotifyGroupChangData
import io.telnonor.lite.im.data.IMVoicePlayInfo
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import io.telnonor.lite.im.msghub.db.entity.LinkDataEntity
import io.telnonor.lite.im.msghub.db.entity.MessageEntity
import io.telnonor.lite.im.msghub.db.entity.MessageMediaEntity

/**
 * Because this is a data class, equals, hashCode, toString and copy use only these four
 * constructor properties. The body fields below are ignored by equality and reset to their
 * defaults by copy.
 */
data class Message(
    val message: MessageEntity,
    var user: ContactEntity?,
    val mediaData: MessageMediaEntity? = null,
    var linkData: LinkDataEntity? = null,
) {
    var wifiStatus: Boolean = false //是否cacheRes使用了无限流量列表的内容
    var voicePlayInfo: IMVoicePlayInfo? = null
    var videoDuration: Long = 0 //视频时长
    var isShowTime: Boolean = false
    var resDiskSize: Long = 0//媒体文件占用空间
    var textDiskSize: Long = 0//文本消息占用空间
    var groupSystemMessage: NotifyGroupChangData<NotifyExtDataGroupUser>? = null
    var groupMemberInfo: GroupMembers? = null//个人在群组中的信息
    var isSelect: Boolean = false//是否被选中
    /**
     * Holds another Message, so replies can nest, each with its own sender and media.
     */
    var replyMessage: Message? = null//回复的消息
    var isOnBindViewHolder: Boolean = false
    var readNum: Int = 0 //当前已读人数
    var allReadNum: Int = 0 //当前该消息总共应是需要的已读人数
    var cacheIsDelete: Boolean = false //缓存的信息在本地是否已经删除

    var distance: Double = 0.0
    var timeStr: String? = ""
    var showNickname: Boolean = true
    var userDistance: String = ""
    var eventDistance: String = ""
    var resCachePath: List<String> = listOf()

}
