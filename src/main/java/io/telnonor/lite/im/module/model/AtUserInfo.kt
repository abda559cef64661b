/*
 * Serializable record of one mentioned user, or an at-all mention.
 */
package io.telnonor.lite.im.module.model

import java.io.Serializable

class AtUserInfo : Serializable {
    var userId: Long = 0
    var atAll = false
    var nickname: String = ""
}
