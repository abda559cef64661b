package io.cybezo.ui.mine.blacklist

/**
 * 黑名单用户信息数据类
 */
data class BlackListUser(
    var userId: Long,
    var nickname: String,
    var avatar: String,
    var face: String,
    var introduction: String,
    var friendRelation: Int,
    var friendRelationName: String,
    var specialFriendRelation: Int,
    var userBlockType: Int,
    var online: Boolean,
    var extId: String,
)
