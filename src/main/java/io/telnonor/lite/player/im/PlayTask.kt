/*
 * Wraps one voice message as a playback task run by an auto-play scheduler. Construction parses
 * the message's JSON content into a play-info record once. preDownRes may prefetch the audio in
 * the background. run then resolves a local file, resumes playback through the scheduler and
 * reports the outcome. Play state lives on message.voicePlayInfo, and state changes are posted on
 * event-bus channels, with auto-play start and end events only when isAutoPlayTask is set.
 * isRunning and isLoadingRes are shared by the playback coroutine, the download coroutine and a
 * watchdog; the scheduler hears of each run through taskExecuteStart and taskExecuteEnd.
 */
package io.telnonor.lite.player.im

import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.data.IMVoicePlayInfo
import io.telnonor.lite.im.data.PlayState
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.msg.VoiceMessageInfo
import io.telnonor.lite.im.utils.IMAssetsManager
import io.cybezo.core.log.CTLog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayTask(
    var isAutoPlayTask: Boolean,
    private val lifecycleScope: LifecycleCoroutineScope,
    var message: Message,
    private val autoPlayScheduler: IAutoPlayScheduler
) : IPlayTask {
    private val log = CTLog("AutoPlayTask")
    /**
     * Set by run and cleared when run's coroutine finishes or a stop method is called; it also
     * gates loading events and keeps the watchdog loop alive.
     */
    internal var isRunning: Boolean = false
    private var job: Job? = null
    private var checkJob: Job? = null
    private var downLoadJob: Job? = null
    /**
     * True from loadResStart until loadResEnd, so run can wait for a prefetch instead of starting
     * a second download.
     */
    private var isLoadingRes = false
    /**
     * Watchdog budget, decremented by 1000 per one-second tick, so 100000 allows about 100 ticks.
     */
    private var taskTtl = 100000


    init {
        formatVoicePlayInfo(message)
    }

    private fun formatVoicePlayInfo(message: Message) {
        try {
            // Built only once, so play info already on the message keeps its saved progress, which
            // is what lets run resume mid-message.
            if (message.voicePlayInfo == null) {
                val info = Gson().fromJson(
                    message.message.content,
                    VoiceMessageInfo::class.java
                )
                val playInfo = IMVoicePlayInfo()
                val duration = info?.duration ?: 0L
                log.d("语音时长:$duration")
                playInfo.showDuration = duration
                // Total is duration times 1000, e.g. 12 becomes 12000; run compares
                // voicePlayProcess against this for its restart rule.
                playInfo.voiceTotalProcess = duration * 1000
                playInfo.voicePlayProcess = null
                playInfo.isPlayed = message.message.voiceIsPlayed
                playInfo.localUrl = message.mediaData?.localPath
                playInfo.url = info?.voiceUrl
                playInfo.playState = PlayState.Normal
                playInfo.text = info?.text
                message.voicePlayInfo = playInfo
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun isRunning(): Boolean {
        return isRunning
    }


    override fun preDownRes() {
        // downLoadJob is never reset, so a task prefetches at most once.
        if (downLoadJob == null) {
            downLoadJob = lifecycleScope.launch {
                delay(500)
                withContext(Dispatchers.IO) {
                    // Passing false keeps the prefetch silent: no loading states are set or
                    // posted.
                    downRes(false)
                }
            }
        }
    }


    override suspend fun downRes(isPostEvent: Boolean) {
        val url = message.voicePlayInfo
        if (url != null) {
            try {
                loadResStart(isPostEvent)
                val localUrl =
                    if (!url.localUrl.isNullOrEmpty() && File(url.localUrl!!).exists()) {
                        url.localUrl
                    } else {
                        IMAssetsManager.instance.getCacheUrlByDown(
                            message.message.sessionId,
                            url.url ?: ""
                        )
                    }
                // A null result counts as failure and leaves the stored localUrl as it was.
                if (localUrl != null) {
                    url.localUrl = localUrl
                    loadResEnd(false, isPostEvent)
                } else {
                    loadResEnd(true, isPostEvent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Failure still goes through loadResEnd so isLoadingRes is reset and run's wait
                // loop can exit.
                loadResEnd(true, isPostEvent)
            }
        }
    }


    private fun loadResStart(isPostEvent: Boolean) {
        isLoadingRes = true
        // Events fire only when requested and while the task is running.
        if (isPostEvent && isRunning) {
            message.voicePlayInfo?.playState = PlayState.LoadingStart
            postPlayState()
        }
        log.d("${message.message.clientMsgId}-----下载资源文件开始")
    }

    private fun loadResEnd(isFail: Boolean, isPostEvent: Boolean) {
        isLoadingRes = false
        if (isPostEvent && isRunning) {
            if (isFail) {
                message.voicePlayInfo?.playState = PlayState.LoadingFail
                log.d("${message.message.clientMsgId}-----下载资源文件失败")
            } else {
                message.voicePlayInfo?.playState = PlayState.LoadingEnd
                log.d("${message.message.clientMsgId}-----下载资源文件成功${message.voicePlayInfo?.localUrl}")
            }
            postPlayState()
        }
    }


    private fun postPlayState() {
        LiveEventBus.get<Message>("im_voice_play_state_fresh").post(message)
    }

    // Watchdog: if the task keeps running longer than taskTtl, stop it and move on to the next one
    private fun startCheckSelfState() {
        checkJob?.cancel()
        checkJob = null
        taskTtl = 100000
        // The watchdog uses its own MainScope, so only checkJob.cancel stops it, not the
        // lifecycle.
        val scop = MainScope()
        checkJob = scop.launch {
            // Exits when isRunning goes false on a normal finish or when the budget runs out,
            // checking once per second.
            while (isActive && isRunning && taskTtl > 0) {
                delay(1000)
                taskTtl -= 1000
            }
            // Only the timeout path stops the task; a normal exit just resets the budget.
            if(taskTtl<=0){
                log.d("${message.message.clientMsgId}-----任务异常结束")
                stopAndPlayNext()
            }
            taskTtl = 100000
        }
    }


    override fun run() {
        isRunning = true

        // Started after isRunning is set, so the watchdog loop does not exit at once.
        startCheckSelfState()

        job = lifecycleScope.launch {
            log.d("${message.message.clientMsgId}-----任务开始执行")
            autoPlayScheduler.taskExecuteStart(this@PlayTask)
            setVoiceMsgIsPlayed()
            setVoiceMsgIsAutoPlayNot()
            // If a prefetch is under way, polls every 100 ms until it ends; the following downRes
            // then finds the prefetched file on disk and reuses it.
            if (isLoadingRes) {
                delay(100)
                log.d("${message.message.clientMsgId}-----等待下载完成---")
                while (isLoadingRes) {
                    delay(100)
                    log.d("${message.message.clientMsgId}-----等待下载完成---")
                }
            }
            withContext(Dispatchers.IO) {
                downRes(true)
            }
            // Null here means there is no play info or the download failed.
            val localUrl = message?.voicePlayInfo?.localUrl
            if(localUrl!=null){
                var playProcess = message?.voicePlayInfo?.voicePlayProcess?:0L
                val playTotalProcess = message?.voicePlayInfo?.voiceTotalProcess?:0L

                // Almost finished before: start again from the beginning
                if (playProcess >= playTotalProcess * 0.9) {
                    playProcess = 0L
                }
                log.d("${message.message.clientMsgId}-----播放开始---")
                notifyPlayerState(PlayerState.PREPARED)
                // The returned PlayerState is reported as the final state of this run.
                val playResult = autoPlayScheduler.playVoice(
                        localUrl,
                        message.message.clientMsgId,
                        playProcess.toInt()
                )
                log.d("${message.message.clientMsgId}-----播放结束playResult-----${playResult}")
                notifyPlayerState(playResult)
            }else{
                notifyPlayerState(PlayerState.FILE_NOT_FOUND)
            }


            // Clearing the flag lets the watchdog loop end on its next tick without timing out.
            isRunning = false
            job?.cancel()
            autoPlayScheduler.taskExecuteEnd(this@PlayTask)
            log.d("${message.message.clientMsgId}-----任务执行结束")
        }
    }

    override fun setVoiceMsgIsPlayed() {
        // Fire-and-forget on IO; run does not wait for the update.
        lifecycleScope.launch(Dispatchers.IO) {
            val moduleClass = MessageModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                // Needs MessageModule registered in IMMgr.moduleMap, otherwise the launched
                // coroutine fails with this exception.
                throw RuntimeException("no module:$moduleClass reg")
            }
            val module = IMMgr.moduleMap[moduleClass] as MessageModule
            module.updateVoiceIsPlayed(message.message.clientMsgId, true)
        }
        return
    }

    override fun setVoiceMsgIsAutoPlayNot() {
        lifecycleScope.launch(Dispatchers.IO) {
            val moduleClass = MessageModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val module = IMMgr.moduleMap[moduleClass] as MessageModule
            module.updateMessageIsAutoPlay(message, false)
        }
        return
    }


    /**
     * Unlike onlyStop, this also calls taskExecuteEnd so the scheduler can move on; both report
     * ERROR, which resets the state to Normal and posts auto-play end.
     */
    override fun stopAndPlayNext() {
        log.d("${message.message.clientMsgId}-----停止并播放下一条")
        job?.cancel()
        checkJob?.cancel()
        isRunning = false
        notifyPlayerState(PlayerState.ERROR)
        autoPlayScheduler.taskExecuteEnd(this)
    }

    override fun onlyStop() {
        log.d("${message.message.clientMsgId}-----停止并播放")
        job?.cancel()
        checkJob?.cancel()
        isRunning = false
        notifyPlayerState(PlayerState.ERROR)
    }


    /**
     * Progress callback that stores both values, marks the message as playing and posts a refresh
     * on every call.
     */
    override fun notifyPlayerProcess(nowProcess: Int, totalProcess: Int) {
        message.voicePlayInfo?.voicePlayProcess = nowProcess.toLong()
        message.voicePlayInfo?.voiceTotalProcess = totalProcess.toLong()
        message.voicePlayInfo?.playState = PlayState.IsPlaying
        postPlayState()
    }

    /**
     * PREPARE only sets the state; PREPARED also posts auto-play start; FILE_NOT_FOUND, ERROR and
     * COMPLETION reset to Normal and post auto-play end. Every case then posts a refresh.
     */
    override fun notifyPlayerState(playerState: PlayerState) {
        when (playerState) {
            PlayerState.PREPARE -> {
                message.voicePlayInfo?.playState = PlayState.PlayingStart
            }
            PlayerState.PREPARED -> {
                message.voicePlayInfo?.playState = PlayState.IsPlaying
                postAutoPlayStart()
            }
            PlayerState.PLAYING -> {
                message.voicePlayInfo?.playState = PlayState.IsPlaying
            }
            PlayerState.FILE_NOT_FOUND,
            PlayerState.ERROR,
            PlayerState.COMPLETION -> {
                message.voicePlayInfo?.playState = PlayState.Normal
                postAutoPlayEnd()
            }
        }
        postPlayState()
    }

    /**
     * Re-posts the auto-play start event, still subject to isAutoPlayTask.
     */
    override fun resendStartState() {
        postAutoPlayStart()
    }


    private fun postAutoPlayStart() {
        if (isAutoPlayTask) {
            LiveEventBus.get<Message>("im_voice_auto_play_state_start").post(message)
        }
    }

    private fun postAutoPlayEnd() {
        if (isAutoPlayTask) {
            LiveEventBus.get<Message>("im_voice_auto_play_state_end").post(message)
        }
    }


}
