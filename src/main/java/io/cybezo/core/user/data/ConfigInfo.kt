package io.cybezo.core.user.data

/**
 * Absent fields default to false or zero, so everything reads as off.
 */
data class ConfigInfo(
    val userPathEnabled: Boolean = false,//用户轨迹功能是否开启
    val privacy: Int = 0,//隐私政策是否同意
    val worldPri: Int = 0,//动态隐私权限
    val worldLock: Int = 0,//动态是否开启封印功能
    val appRating: Boolean = false,//是否开启应用商城评分
    var worldUnlockTime: Long = 0,//用户数据,解封封印时间
)
