/*
 * A message payload for a fence notice. Every field is nullable and has a private setter, so
 * readers must handle null and cannot change the values from outside.
 */
package io.telnonor.lite.im.data.msg

class FencePushMessageInfo : BaseMessageInfo() {

    // 被通知用户
    var noticeUserId: Long? = null
        private set

    // 围栏id
    var id: Long? = null
        private set

    // 围栏类型
    var fenceType: Int? = null
        private set

    // 围栏状态
    var status: Int? = null
        private set

    // 位置信息
    var placeName: String? = null
        private set

    // 围栏创建者昵称
    var nickname: String? = null
        private set

    // 领地说明
    var remark: String? = null
        private set

    // 当前围栏中用户
    var userId: Long? = null
        private set

}
