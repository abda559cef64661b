package io.telnonor.lite.third.auth

/**
 * One carrier's policy entry, found in agreementMap by operator code.
 */
data class Agreement(
    val operator :String, //运营商名称(移动、电信、联通)
    val key:String,//字符串配置key的名称
    val url:String //协议URL
)
