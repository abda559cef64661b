/*
 * A data class for an intimacy request message between a sender and a receiver. Only the
 * nicknames, the remark names and checkFriendStatus may be null, and the other seven fields are
 * required.
 */
package io.telnonor.lite.im.data.msg

data class IMIntimacyMessageInfo (
    // 发送方
    var senderId: Long,
    var senderAvatar: String,

    // 接收方
    var receiverId: Long,
    var receiverAvatar: String,

    // 亲密关系
    var relationship: Int,

    // 处理状态
    var requestStatus: Int,

    // 请求的主键
    var id: Long,

    //发送方昵称
    var senderNickName: String?,

    //接收方昵称
    var receiverNickName: String?,

    //发送方备注
    var senderRemarkName: String?,

    //接收方备注
    var receiverRemarkName: String?,

    //是否已检查是否为好友
    var checkFriendStatus:Boolean?

): BaseMessageInfo()
