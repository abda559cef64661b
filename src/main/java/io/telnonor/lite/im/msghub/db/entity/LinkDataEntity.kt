package io.telnonor.lite.im.msghub.db.entity

data class LinkDataEntity(
    val id: Int = 0,
    var mid: String,
    val type: Int,
    val link: String,
    var data: String,
    val state: Int,
    val updateAt: Long
) {
    companion object {
        /**
         * Share types take 1 to 11, so 0 is the only non-share type.
         */
        const val TYPE_DEFAULT = 0
        const val STATE_DEFAULT = 0
        const val STATE_LOADING = 1
        const val STATE_COMPLETE = 2;
        /**
         * Error is negative, outside the 0 to 2 range of the other states.
         */
        const val STATE_ERROR = -1
        //分享 未注册时 跳转群组
        const val TYPE_SHARE_GROUP = 1
        //分享 未注册时 跳转个人
        const val TYPE_SHARE_PERSONAL_ADD = 2
        //分享 未注册组级房间
        const val TYPE_SHARE_JOIN_ROOM = 3
        //分享 观察个人世界
        const val TYPE_SHARE_LOOK_PERSONAL_WORLD = 4
        //分享 共创 活动
        const val TYPE_SHARE_EVENT = 5
        //分享 共创 组织者
        const val TYPE_SHARE_CONVENER_GROUP = 6
        //分享 共创 微群
        const val TYPE_SHARE_OCAT = 7
        //分享 心象星球
        const val TYPE_SHARE_PLANET = 8
        //分享 帖子
        const val TYPE_SHARE_POST = 9
        //分享 默契问答
        const val TYPE_SHARE_TACIT_QA = 10
        //分享 小程序
        const val TYPE_SHARE_MINI_APP = 11
    }
}
