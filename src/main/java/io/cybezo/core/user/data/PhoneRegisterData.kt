/*
 * Mutable phone-registration state; every field defaults to empty, zero or null, so new instances
 * start blank.
 */
package io.cybezo.core.user.data

data class PhoneRegisterData(
    var inputPhone: String = "",//输入的手机号
    var inputCode: String = "",//输入的验证码
    var sendPhone: String = "",//发送的手机号
    var sendTime: Long = 0,//验证码发送时间
    var data: CaptchaData? = null,
)
