/*
 * Gson target for the userinfo JSON; property names match its keys, and missing keys stay null
 * despite non-null types.
 */
package io.telnonor.lite.third.auth

data class WeChatUserInfo(
    val city: String,
    val country: String,
    val headimgurl: String,
    val language: String,
    val nickname: String,
    val openid: String,
    val privilege: List<Any>,
    val province: String,
    val sex: Int,
    val unionid: String
)
