/*
 * Posts a love-track notice for loveId with type 1, ignoring the API result.
 */
package io.cybezo.manager

import io.cybezo.net.TelnonorRepo

suspend fun sendLoveTrackNotice(loveId:Long) {
    val params: HashMap<String, Long> = hashMapOf(
        "userId" to loveId,
        "type" to 1,
    )
    TelnonorRepo.api.sendLoveTrackNotice(params)
}
