/*
 * Serializable result with an optional emotion and image; both read-only, default null.
 */
package io.cybezo.core.user.data

import java.io.Serializable

class UserDynamicRet : Serializable {
    val emotion: UpalEmotion? = null
    val img: UserDynamicImg? = null
}
