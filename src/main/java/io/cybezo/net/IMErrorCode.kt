package io.cybezo.net

/**
 * Server error codes for friend, group and sharing requests. The values are not in numeric order.
 */
enum class IMErrorCode(var code: Int) {

    BLOCK_BY_ME(15104), //我已拉黑对方

    BLOCK_BY_OTHER(15105), //被对方拉黑

    FRIENDS_LIMIT_BY_ME(15107),//加好友达上限

    FRIENDS_LIMIT_BY_OTHER(15108), //对方达到加好友上限

    FRIENDS_MY_FRIEND(15101), //已经是朋友关系

    REQUEST_RESEND(15102), //请求已经发送

    FRIENDS_LIMIT(15129), //超过群聊人数上限

    ERROR(10009), //通用失败

    UNSUPPORTED_BLURRED(12520), //不支持业务

    UNSUPPORTED_UNSHARED(10012), //不支持未开启分享功能

    ADD_FRIENDS_ACROSS_REGIONS(12001) //不能跨区添加好友
}
