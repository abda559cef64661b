package io.telnonor.lite.im.location

import kotlinx.serialization.Serializable

// 某个用户的应用内开关状态
@Serializable
data class InAppSwitchState(
    val status: Int,
    val userId:Long
)
