/*
 * Holds one user's profile as a single value: the identity fields must be given at construction,
 * while the optional settings, flags and nested data have defaults, so a caller can build it from
 * partial data and pass it whole through Java serialization.
 */
package io.cybezo.core.user.data

import java.io.Serializable

/**
 * Because this is a data class, equals, hashCode and copy use every constructor property,
 * including the var ones, so changing phone or nickname breaks lookup if the instance is already a
 * hash map key. The nullable Boolean settings have defaults but can still be passed null.
 * Serialization throws NotSerializableException if any non-null nested value, such as faceData or
 * member, has a type that does not implement Serializable.
 */
data class UserProfile(
    val exp: Int,
    val faceData: FaceData,
    val familyName: String,
    val givenName: String,
    val iat: Int,
    val identifier: String,
    var phone: String,
    val facebookId: String,
    val identityType: String,
    val weChat: Boolean,
    val qqBind: Boolean,
    var nickname: String,
    val sex: String,
    var signupStatus: String,
    val userId: Long,
    var introduction: String? = "",
    var imgData: ImgData? = null,
    var upalData: UserDynamicRet? = null,
    var configData: LoginUserConfigData? = null,
    var countryCode: String? = null,
    var userType: String? = null,
    var region: String? = null,
    var googleEmail: String? = null,
    // 默认true
    var recommended: Boolean? = true,
    // 是否对外展现，默认false
    val outFeed: Boolean? = false,
    // 对他人隐藏，默认false
    val hideOther: Boolean? = false,
    // 隐藏联系方式，默认false
    val hideContact: Boolean? = false,
    // 默认false
    val fuzzyStrangerEnabled: Boolean? = false,
    //签到时间，为0则没签到
    val signTime: Long = 0L,
    // 性别变动时间
    val sexUpdateTime: Long = 0L,
    // 性别可以更改的时间
    val canUpdateSexTime: Long = 0L,
    // 是否打开地图分享开关
    val switchPlanetLocationShare: Boolean = false,//行星，默认关闭
    //等级是否该判断newBee
    var newbieProgress: Boolean = false,
    //等级是否该判断plant
    var plantProgress: Boolean = false,
    var planetRotate: Boolean = true,
    //记录首次通过校内认证
    var passSchoolFlag: Boolean = false,
    val passSchoolNew: PassSchoolNew? = null, //新校内认证信息
    var member: MemberInfo? = null, // 会员信息
    var hideTimelineStatus :Boolean? = null, //隐藏动态统计数据
    var closeTimelineStatusPush :Boolean? = null, //是否关闭动态统计推送
    val closeUnKnownFootstepPush :Boolean = false, //不认识的人跟随我转发推送
    val onlyAcceptFriendMsg :Boolean = false, //仅接收朋友发送来的消息
    var friendActivityAlerts: Boolean = true, //好友动态提醒，默认true
    var comeNewCity: Boolean = true

) : Serializable
