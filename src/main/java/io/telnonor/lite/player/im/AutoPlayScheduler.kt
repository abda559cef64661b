/*
 * Queues voice messages and plays them one at a time through a shared player, pausing while a call
 * or recording is active. Messages enter the queue in three ways: from the database at init, as
 * new incoming messages, or from a user tap that jumps to the front. The head of the list is the
 * task that runs, and the second entry is pre-downloaded. Each task reports back through
 * taskExecuteStart, taskExecuteEnd and the notify callbacks, and taskExecuteEnd removes the
 * finished task and starts the next one after a short delay. init must run first, because the
 * lifecycle scope, player and permission helper are lateinit and are assigned there.
 */
package io.telnonor.lite.player.im

import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.utils.TelnonorAudioManager
import io.telnonor.lite.view.NotBtnTips
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Process-wide singleton: the private constructor leaves the companion's instance as the only way
 * to obtain one, so queue state outlives any single screen.
 */
class AutoPlayScheduler private constructor() : IAutoPlayScheduler {
    companion object {
        /**
         * SYNCHRONIZED lazy creates exactly one instance even if first accessed from several
         * threads.
         */
        val instance: AutoPlayScheduler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AutoPlayScheduler()
        }

        /**
         * The property instance already compiles to a JVM getter named getInstance(), so this
         * function is renamed to instanceOf at the JVM level to avoid a signature clash.
         */
        @JvmName("instanceOf")
        fun getInstance(): AutoPlayScheduler = instance
    }
    private val log = CTLog("AutoPlayScheduler")
    @Volatile
    private var playTaskList: MutableList<PlayTask> = mutableListOf()
    private lateinit var player: IMVoicePlayer
    private lateinit var permissionHelper: AutoPlayPermission
    /**
     * Held only by receiveNewMsg, so concurrent arrivals cannot interleave the find-then-add
     * duplicate check.
     */
    private val mutex = Mutex()
    private var audioManager: AudioManager? = null
    private lateinit var lifecycleScope: LifecycleCoroutineScope
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var context: Context
    /**
     * Handle of the call/recording polling loop, kept so that only one loop runs at a time.
     */
    private var checkActiveRecordingJob: Job? = null
    private var sensorManager: IMVoicePlayerSensorManager? = null

    /**
     * Because the singleton survives re-init, tasks from a previous owner are stopped and removed
     * before the new collaborators are built.
     */
    fun init(lifecycleOwner: LifecycleOwner, lifecycleScope: LifecycleCoroutineScope, context: Context) {
        this.lifecycleOwner = lifecycleOwner
        this.lifecycleScope = lifecycleScope
        this.context = context
        lifecycleScope.launch {
            val iterator = this@AutoPlayScheduler.playTaskList.iterator()

            while(iterator.hasNext()) {
                val task = iterator.next()
                if (task.isRunning) {
                    task.onlyStop()
                }
                iterator.remove()
            }

            // player and permissionHelper are assigned only after this delay, so methods that
            // touch them must not be reached before then or the lateinit access throws.
            delay(500)
            player = IMVoicePlayer(lifecycleOwner, lifecycleScope, this@AutoPlayScheduler, context)
            permissionHelper = AutoPlayPermission(lifecycleOwner, lifecycleScope, this@AutoPlayScheduler)
            permissionHelper.initPermission()
            sensorManager = IMVoicePlayerSensorManager().apply { register(context) }
            AutoPlayListener(lifecycleOwner, lifecycleScope, this@AutoPlayScheduler).registerListener()
            // Unplayed messages are restored from the database only while the global auto-play
            // switch is on.
            if (permissionHelper.globalSwitch) {
                getUnPlayMsgFromDb()
            }
            log.d("初始化完成")
        }
    }

    /**
     * Throws if MessageModule is not registered. Skips the current user's own messages and
     * sessions without permission, and ignores any clientMsgId already queued. For example, with B
     * already queued and the database returning own message A plus B and C, only C is added.
     */
    private suspend fun getUnPlayMsgFromDb() {
        val moduleClass = MessageModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        val module = IMMgr.moduleMap[moduleClass] as MessageModule
        val list = module.getAllUnPlayAutoPlayMsg()
        list.forEach {
            if (it.message.senderId != UserCenter.currUid && permissionHelper.checkPermission(it.message.sessionId)) {
                val oldTask = playTaskList.find { task ->
                    task.message.message.clientMsgId == it.message.clientMsgId
                }
                if (oldTask == null) {
                    playTaskList.add(PlayTask(true, lifecycleScope, it, this@AutoPlayScheduler))
                }
            }
        }
        log.d("数据库中的未播放语音大小" + playTaskList.size)
        startAutoPlayTask()
    }

    /**
     * Unlike the database path, there is no sender check here, only the session permission.
     * Scheduling is kicked off only when the message was actually added.
     */
    override fun receiveNewMsg(message: Message) {
        lifecycleScope.launch {
            mutex.lock()
            try {
                if (permissionHelper.checkPermission(message.message.sessionId)) {
                    val oldTask = playTaskList.find {
                        it.message.message.clientMsgId == message.message.clientMsgId
                    }
                    if (oldTask == null) {
                        playTaskList.add(PlayTask(true, lifecycleScope, message, this@AutoPlayScheduler))
                        startAutoPlayTask()
                    }
                }
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * Turning the global switch off passes a null session, which removes queued auto-play tasks
     * from every session.
     */
    override fun autoPlaySwitchChange(isOpen: Boolean) {
        permissionHelper.globalSwitch = isOpen
        if (!isOpen) {
            stopAutoPlayByNoPermission(null)
        }
    }

    /**
     * Closing a session's switch drops only that session's auto-play tasks.
     */
    override fun userAutoPlaySwitchChang(session: String, isOpen: Boolean) {
        permissionHelper.addUserSwitchChange(session, isOpen)
        if (!isOpen) {
            stopAutoPlayByNoPermission(session)
        }
    }

    override fun userMuteSwitchChang(session: String, isOpen: Boolean) {
        permissionHelper.addUserMuteChange(session, isOpen)
        if (!isOpen) {
            stopAutoPlayByNoPermission(session)
        }
    }

    /**
     * Removes every task with this id, stops the player if that task was playing, marks the
     * message as not auto-play, then reschedules so the new head starts.
     */
    override fun stopByClientMsgId(clientMsgId: String) {
        val iterator = playTaskList.iterator()
        while(iterator.hasNext()) {
            val loop = iterator.next()
            if (loop.message.message.clientMsgId == clientMsgId) {
                if (loop.isRunning) {
                    loop.onlyStop()
                    player.stopByClientMsgId(clientMsgId)
                }
                iterator.remove()
                loop.setVoiceMsgIsAutoPlayNot()
            }
        }
        startAutoPlayTask()
    }

    override fun taskExecuteStart(autoPlayTask: PlayTask) {
        // Reports "out_app" when the application is in the background, otherwise "in_app".
        val type = if ((BaseApplication.appContext as BaseApplication).inBackground) "out_app" else "in_app"
        Analyze.event("voice_playback", mapOf("messge_id" to autoPlayTask.message.message.clientMsgId, "type" to type))
        IMVoicePlayerSensorManager().changeVoiceMode()
    }

    override suspend fun playVoice(path: String, clientMsgId: String, seek: Int): PlayerState {
        return player.play(path, clientMsgId, seek)
    }

    override fun stopPlayingVoice() {
        stopRunningAndPlayNextTask()
    }

    /**
     * A tapped message interrupts playback: the running task is dropped, any queued copy of the
     * same message is removed, and a non-auto task (false) is placed at the head and started.
     */
    override fun insertPlayVoice(clickMsg: Message) {
        val task = PlayTask(false, lifecycleScope, clickMsg, this@AutoPlayScheduler)
        this@AutoPlayScheduler.onPauseSchedule()
        playTaskList.removeIf {
            it.message.message.clientMsgId == clickMsg.message.clientMsgId
        }
        playTaskList.add(0, task)
        executeTask()

        // When the music stream volume is exactly zero, a turn-up-volume tip is shown on the main
        // thread.
        if (checkVoiceNum()) {
            lifecycleScope.launch(Dispatchers.Main) {
                NotBtnTips(BaseApplication.appContext).setData("lottie/mute.json", i18n("im_talkie_turnup_volume"), "")
            }
        }
    }

    /**
     * Does nothing once the owner is DESTROYED. Otherwise it removes the finished task and cancels
     * the polling job, which executeTask restarts; the next task starts after a 500 ms gap.
     */
    override fun taskExecuteEnd(autoPlayTask: PlayTask) {
        IMVoicePlayerSensorManager().changeVoiceMode()
        if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            player.stopByClientMsgId(autoPlayTask.message.message.clientMsgId)
            val rm = playTaskList.remove(autoPlayTask)
            log.d("${autoPlayTask.message.message.clientMsgId}--------任务结束 $rm")
            checkActiveRecordingJob?.cancel()
            lifecycleScope.launch {
                delay(500)
                executeTask()
            }
        }
    }

    /**
     * Progress for an id that is no longer queued is silently dropped.
     */
    override fun notifyPlayerProcess(clientMsgId: String, nowProcess: Int, totalProcess: Int) {
        playTaskList.find {
            it.message.message.clientMsgId == clientMsgId
        }?.notifyPlayerProcess(nowProcess, totalProcess)
    }

    override fun notifyPlayerState(clientMsgId: String, playerState: PlayerState) {
        playTaskList.find {
            it.message.message.clientMsgId == clientMsgId
        }?.notifyPlayerState(playerState)
    }

    /**
     * An auto-play task keeps playing and only re-sends its start state. A manual task is stopped
     * only if it belongs to the given session; with no running task and a null session the
     * comparison is null == null, but the safe call makes it a no-op.
     */
    override fun lifecycleStop(sessionId: String?) {
        val runningTask = playTaskList.find { it.isRunning }
        if (runningTask?.isAutoPlayTask == true) {
            runningTask.resendStartState()
        } else if (runningTask?.message?.message?.sessionId == sessionId) {
            runningTask?.stopAndPlayNext()
            log.d("主动停止播放")
        }
    }

    /**
     * If the head is already running, only the second entry is pre-downloaded; otherwise
     * scheduling starts.
     */
    private fun startAutoPlayTask() {
        val noPlayTask = playTaskList.getOrNull(0)
        if (noPlayTask != null) {
            if (!noPlayTask.isRunning) {
                log.d("------------开始调度------------")
                executeTask()
            } else {
                executePreDownLoad()
            }
        }
    }

    private fun stopRunningAndPlayNextTask() {
        playTaskList.find {
            it.isRunning
        }?.stopAndPlayNext()
    }

    private fun executePreDownLoad() {
        playTaskList.getOrNull(1)?.apply {
            log.d("${this.message.message.clientMsgId}--------预加载")
            preDownRes()
        }
    }

    /**
     * While a call or recording is active, nothing starts. The polling loop is still (re)started,
     * and it calls onResumeSchedule once the line is clear.
     */
    private fun executeTask() {
        log.d("------------executeTask()--------------:队列：${playTaskList.size}----------")
        val noPlayTask = playTaskList.getOrNull(0)
        if (noPlayTask != null) {
            if (!checkActiveRecording()) {
                if (!noPlayTask.isRunning) {
                    noPlayTask.run()
                    log.d("${noPlayTask.message.message.clientMsgId}--------任务开始")
                }
                executePreDownLoad()
            }
            startActiveRecordingTask()
        } else {
            log.d("------------结束调度------------")
        }
    }

    /**
     * Caches the AudioManager; returns false if the service is unavailable.
     */
    override fun checkVoiceNum(): Boolean {
        audioManager = audioManager ?: BaseApplication.appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        return audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
    }

    /**
     * True during a phone call (MODE_IN_CALL) or while the app's own recorder is active.
     */
    override fun checkActiveRecording(): Boolean {
        audioManager = audioManager ?: BaseApplication.appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        return audioManager?.mode == AudioManager.MODE_IN_CALL || TelnonorAudioManager.isRecording()
    }

    override fun startActiveRecordingTask() {
        // Cancelling first guarantees that a single loop polls; the loop ends on its own once the
        // queue empties.
        checkActiveRecordingJob?.cancel()
        checkActiveRecordingJob = null
        checkActiveRecordingJob = lifecycleScope.launch {
            // Poll while tasks are queued: pause during calls or recording, resume otherwise
            while (isActive && playTaskList.isNotEmpty()) {
                if (checkActiveRecording()) {
                    onPauseSchedule()
                } else {
                    onResumeSchedule()
                }
                // Check interval while the queue is non-empty; each pass either pauses or resumes.
                delay(200)
            }
        }
    }

    /**
     * The interrupted task is removed rather than requeued, so resuming plays the next queued
     * message, not the one that was cut off.
     */
    override fun onPauseSchedule() {
        val iterator = playTaskList.iterator()
        while (iterator.hasNext()) {
            val loop = iterator.next()
            if (loop.isRunning) {
                player.stop()
                iterator.remove()
                loop.onlyStop()
            }
        }
    }

    override fun onResumeSchedule() {
        this.startAutoPlayTask()
    }

    override fun loginOut() {
        // Guarded because init assigns these properties asynchronously, so logout may happen
        // before they exist.
        if (this::permissionHelper.isInitialized) {
            this.autoPlaySwitchChange(false)
        }
        if (this::player.isInitialized) {
            player.stop()
        }
    }

    override fun stopAutoPlayByNoPermission(sessionId: String?) {
        val iterator = playTaskList.iterator()
        while(iterator.hasNext()) {
            val loop = iterator.next()
            // With a null sessionId the elvis operator compares each message's session with
            // itself, matching all sessions; manual tapped tasks are never removed here.
            if (loop.isAutoPlayTask && loop.message.message.sessionId == (sessionId ?: loop.message.message.sessionId)) {
                if (loop.isRunning) {
                    loop.onlyStop()
                    player.stop()
                }
                iterator.remove()
                loop.setVoiceMsgIsAutoPlayNot()
            }
        }
        startAutoPlayTask()
    }

    override fun getAutoPlayingMessage(): Message? {
        return playTaskList.find { it.isRunning && it.isAutoPlayTask }?.message
    }

    override fun getPlayingMessage(): Message? {
        return playTaskList.find { it.isRunning }?.message
    }

    /**
     * Only the running task is stopped; queued tasks stay in the list until the next init clears
     * them.
     */
    override fun onDestroy() {
        this.onPauseSchedule()
        sensorManager?.unregister()
    }

    /**
     * A task counts as playing whenever its isRunning flag is set, including while it is loading.
     */
    override fun isPlaying(): Boolean = playTaskList.any { it.isRunning }
    override fun isPlayingAutoTask(): Boolean = playTaskList.any { it.isRunning && it.isAutoPlayTask }
}
