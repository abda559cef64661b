package io.cybezo.core.user.data

//获取验证码返回信息
data class CaptchaData(
    val captchaExpireTime: Long, // 过期时间
    val resendTime: Long, // 重发验证码间隔
    val signupStatus: String, // 注册状态
    val code: String,
)
