package io.cybezo.core.user.data

import java.io.Serializable

/**
 * @Title: UpalEmotion
 * 用户情绪
 */
data class UpalEmotion(
    var text: String? = "",
    var id: Int? = 0,
    var timestamp: Long? = 0,
) : Serializable{
}
