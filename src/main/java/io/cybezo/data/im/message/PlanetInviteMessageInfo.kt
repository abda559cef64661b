/*
 * A planet invite payload; inviteTime defaults to the wall-clock milliseconds at the moment the
 * instance is created.
 */
package io.cybezo.data.im.message

import io.telnonor.lite.im.data.msg.BaseMessageInfo

class PlanetInviteMessageInfo : BaseMessageInfo() {
    var inviteUser: Long? = null
    var inviteTime: Long = System.currentTimeMillis()
}
