package io.cybezo.ui.mine.planet

import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.now.v110.db

/**
 * Records what opening the album item shared in chat message msgId found, in the same store as the
 * now preview: the error code (null when it loaded), the poster and the visibility (-1 when
 * unknown).
 */
internal suspend fun updateMessageRemote(nowUserId: Long?, code: Int?, msgId: String, visibleType: Int?) {
    TelnonorRepo.db.now().updateMessageReadResult(msgId, code, nowUserId, visibleType ?: -1)
}
