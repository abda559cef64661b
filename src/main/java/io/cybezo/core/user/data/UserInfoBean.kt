package io.cybezo.core.user.data

/**
 * Every field is nullable and defaults to null, so an instance with only some fields set is valid.
 */
data class UserInfoBean(
    var nickname: String? = null,
    var introduction: String? = null,//个人签名
    var faceImgId: String? = null,//人脸图片id
    var faceData: FaceData? = null,//人脸图片数据
    var configData: UserConfigData? = null,//用户配置数据
    var region: String? = null,
    var avatarImgId: String? = null,//头像图片id
    var hideTimelineStatus: Boolean? = null,//是否隐藏timeline动态。true:-隐藏(他人不可见 false：-不隐藏
    var closeTimelineStatusPush: Boolean? = null,//是否允许timeline推送给自己 true：允许关闭推送（自己不需要看到此人的更新） false：不允许关闭推送
    var onlyAcceptFriendMsg: Boolean? = null,//私密留言只接受来自伙伴
)
