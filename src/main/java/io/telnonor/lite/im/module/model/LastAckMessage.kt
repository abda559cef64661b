/*
 * Last acknowledged message id, with the user and session it belongs to.
 */
package io.telnonor.lite.im.module.model

import java.io.Serializable

data class LastAckMessage(var lastAckMsgId: Long) : Serializable {
    var userId: Long = 0
    var sessionType: Int = 0
    var receiverId: Long? = null
        private set
}
