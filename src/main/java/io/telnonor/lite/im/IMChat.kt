package io.telnonor.lite.im

import io.telnonor.lite.im.module.model.Session

/**
 * Marks the chat screen fragment, so it can be found among the main activity's fragments, and
 * answers the conversation it shows.
 */
interface IMChat {
    fun getSessionInfo(): Session?
}
