/*
 * Contract for a voice player scheduler that plays a file from a seek position for a client
 * message id and reports the resulting state. It exposes the currently playing and auto-playing
 * message, accepts clicked and incoming messages, reacts to lifecycle, logout and switch changes,
 * and publishes state and progress per client message id.
 */
package io.telnonor.lite.player.im

import io.telnonor.lite.im.module.model.Message

interface IAutoPlayScheduler {


    /**
     * 处理消息
     *
     */
    suspend fun playVoice(path: String, clientMsgId: String, seek: Int): PlayerState

    fun getPlayingMessage(): Message?

    fun getAutoPlayingMessage(): Message?

    fun insertPlayVoice(clickMsg: Message)

    fun stopPlayingVoice()

    fun checkVoiceNum(): Boolean

    fun receiveNewMsg(message: Message)

    fun taskExecuteStart(autoPlayTask: PlayTask)

    fun taskExecuteEnd(autoPlayTask: PlayTask)

    fun startActiveRecordingTask()

    fun checkActiveRecording(): Boolean

    fun onPauseSchedule()

    fun onResumeSchedule()

    fun isPlaying(): Boolean

    fun lifecycleStop(sessionId: String?)

    fun onDestroy()

    fun loginOut()

    fun notifyPlayerState(clientMsgId: String, playerState: PlayerState)

    /**
     * Progress is reported as a current and a total value for one client message id.
     */
    fun notifyPlayerProcess(
        clientMsgId: String, nowProcess: Int, totalProcess: Int
    )

    fun isPlayingAutoTask(): Boolean

    fun userMuteSwitchChang(session: String, isOpen: Boolean)

    fun userAutoPlaySwitchChang(session: String, isOpen: Boolean)

    fun autoPlaySwitchChange(isOpen: Boolean)

    fun stopAutoPlayByNoPermission(sessionId: String?)
    fun stopByClientMsgId(clientMsgId: String)
}
