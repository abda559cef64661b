/*
 * Serializable per-user in-app status; isRetain is left out of serialization, so decoded instances
 * start with it false.
 */
package io.telnonor.lite.im.location

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// 用户的应用内状态
@Serializable
data class InAPP(
    val status: Int = 0,
    val userId: Long = 0L,

    ) {
    @Transient
    var isRetain = false
}
