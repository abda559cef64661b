package io.telnonor.lite.map.marker

/**
 * Values do not follow declaration order; keep them unique, since two types sharing a value cannot
 * be told apart.
 */
object ViewMarkerClickType {
    const val CLICK_TYPE_MINE = 1// 点击的是自己

    const val CLICK_TYPE_USER = 2// 点击的是 好友

    /**
     * Uses 8, though it is listed right after 2.
     */
    const val CLICK_TYPE_USER_FUZZY = 8// 点击的是 好友 精准位置

    const val CLICK_TYPE_NOW = 3// 正在发生的事件

    const val CLICK_TYPE_PLACE = 4 // 足迹

    const val CLICK_TYPE_UNKNOWN_FOOTSTEP = 5 // 未知足迹

    const val CLICK_TYPE_PLACE_3D = 6 // 3D足迹

    const val CLICK_TYPE_PLACE_STICKERS = 7//空闲时的贴纸

    const val CLICK_TYPE_LOCATION = 9// 点击的是 位置

    const val CLICK_TYPE_EVENT = 10// 点击的是 事件

    const val CLICK_TYPE_EVENT_PLANET = 13// 点击的是 活动 星球 marker

    const val CLICK_TYPE_SIMPLE = 11// 点击的是 简化 marker

    const val CLICK_TYPE_NOW_PLANET = 12// 点击的是 正在发生 星球 marker

    const val CLICK_TYPE_GROUP = 14// 点击的是 群组 marker

    const val CLICK_TYPE_GROUP_PLANET = 15// 点击的是 群组 星球 marker

    const val CLICK_TYPE_CHAT_BOARD = 16 // 点击群聊

    const val CLICK_TYPE_ADS = 17 // 点击广告

    const val CLICK_TYPE_STRANGER = 18 // 点击陌生人

    const val CLICK_TYPE_COIN = 19 // 点击金币

    const val CLICK_TYPE_NOT_LOCATION = 20

    const val CLICK_TYPE_NOT_SHARE_LOCATION = 21

    /**
     * Clustered marker clicks use 201 to 205.
     */
    const val CLICK_TYPE_CLUSTER_USER_GROUP = 201 // 点击的是聚合的的用户群组

    const val CLICK_TYPE_CLUSTER_NOW_GROUP = 202 // 点击的是聚合的的正在发生群组

    const val CLICK_TYPE_CLUSTER_NOW = 203 // 点击的是聚合后的正在发生

    const val CLICK_TYPE_CLUSTER_USER = 204 // 点击的是聚合后的好友

    const val CLICK_TYPE_CLUSTER_MINE = 205 // 点击的是聚合后的我

    /**
     * Codes 101 to 108 mix child-item clicks with 3D place actions.
     */
    const val CLICK_CHILD_TYPE_USER_OFFLINE = 101 // 点击嵌套子内离线

    const val CLICK_CHILD_TYPE_USER_SLEEP = 102 // 点击嵌套子内睡觉

    const val CLICK_TYPE_PLACE_3D_SETTING = 103//我家设置

    const val CLICK_TYPE_PLACE_3D_ROUTE = 104//我家路线

    const val CLICK_TYPE_PLACE_3D_FRIEND_HOME = 105//他家

    const val CLICK_TYPE_PLACE_3D_SHARE = 106//分享我的位置

    const val CLICK_TYPE_PLACE_3D_SCHOOL_MEMBER = 107//3D学校成员

    const val CLICK_TYPE_PLACE_3D_FENCE = 108//3D学校围栏
}
