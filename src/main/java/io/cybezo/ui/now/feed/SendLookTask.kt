package io.cybezo.ui.now.feed

import io.cybezo.net.TelnonorRepo

/**
 * Marks a now as looked at. The answer is not needed.
 */
internal suspend fun sendLookTask(emotionDataId: Long) {
    TelnonorRepo.api.addNowLook(emotionDataId)
}
