/*
 * Holds phone-usage status fields on top of BaseMessageInfo; every field is a nullable val left at
 * null, so only reflective parsing can fill them.
 */
package io.telnonor.lite.push.data

import io.telnonor.lite.im.data.msg.BaseMessageInfo

class PhoneUsageStatusInfo : BaseMessageInfo() {
    // 设备类型 穿戴类：wear，非穿戴类：app，定位设备类：locate
    val deviceName: String? = null

    // 本地时间戳
    val time: Long? = null

    val langKey: String? = null

    // 推送类型
    val notifyType: String? = null

    // 时区
    val timezone: String? = null

    // 刷手机次数
    val num: Int? = null
}
