/*
 * Posts a love-track notice of type 1 for the given member id.
 */
package io.cybezo.ui.im

import io.cybezo.net.TelnonorRepo

suspend fun sendLoveTrackNotice(memberId: Long) {
    TelnonorRepo.api.sendLoveTrackNotice(
        hashMapOf(
            "userId" to memberId,
            "type" to 1L,
        )
    )

}
