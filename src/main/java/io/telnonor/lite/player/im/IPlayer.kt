/*
 * Common playback contract. The default play never resumes, so implementers override it.
 */
package io.telnonor.lite.player.im

import kotlin.coroutines.suspendCoroutine

interface IPlayer {
    suspend fun play(path: String, clientMsgId: String, seek: Int = 0): PlayerState = suspendCoroutine { }
    fun stop()
    fun stopByClientMsgId(clientMsgId: String)
}
