/*
 * Serializable small and large image strings with a timestamp, all nullable.
 */
package io.cybezo.core.user.data

import java.io.Serializable

data class UserDynamicImg(
    var small: String? = "",
    var large: String? = "",
    var timestamp: Long? = 0L
) : Serializable {
}
