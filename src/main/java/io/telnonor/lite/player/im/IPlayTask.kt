/*
 * Declares one voice message playback task: fetching its resource, running and stopping it,
 * marking the message, and relaying progress and PlayerState.
 */
package io.telnonor.lite.player.im

interface IPlayTask {
    suspend fun downRes(isPostEvent: Boolean)
    fun preDownRes()
    fun run()
    fun stopAndPlayNext()
    fun setVoiceMsgIsPlayed()
    fun setVoiceMsgIsAutoPlayNot()
    fun isRunning(): Boolean
    fun onlyStop()
    fun notifyPlayerProcess(nowProcess: Int, totalProcess: Int)
    fun notifyPlayerState(playerState: PlayerState)
    fun resendStartState()
}
