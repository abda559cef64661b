/*
 * Plays a voice message file through a single MediaPlayer slot, framed by a start tone and an end
 * tone from raw resources, and reports the result by resuming a suspended coroutine with a
 * PlayerState. The player field holds the start tone player, then the message player, then the end
 * tone player in turn. resetPlayer tears down whichever one is current, along with the loudness
 * enhancer, and calls TelnonorAudioManager.muteAudio(false). stop and stopByClientMsgId end
 * playback from outside.
 */
package io.telnonor.lite.player.im

import android.content.Context
import android.media.MediaPlayer
import android.media.audiofx.LoudnessEnhancer
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.TelnonorAudioManager
import io.cybezo.core.log.CTLog
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

class IMVoicePlayer(
    var lifecycleOwner: LifecycleOwner,
    var lifecycleScope: LifecycleCoroutineScope,
    private var autoPlayScheduler: IAutoPlayScheduler,
    var context: Context,
) :
    IPlayer {
    /**
     * Shared by the tones and the message. Each initPlayer overwrites it, so only the most
     * recently created player can be reached here.
     */
    private var player: MediaPlayer? = null
    private var processJob: Job? = null
    private var loudnessEnhancer: LoudnessEnhancer? = null
    private val log = CTLog("IMVoicePlayer")

    //上一次未播放完毕的id 进行停止
    private var clientMsgId: String? = null
    /**
     * Listeners are detached before stop and release, so no callback runs on a player that is
     * being torn down. Passing false keeps clientMsgId, which the tone handlers use so the message
     * still matches stopByClientMsgId across the tone-to-message handoff.
     */
    private fun resetPlayer(isCleanMsgId: Boolean = true) {
        if (isCleanMsgId) clientMsgId = null
        loudnessEnhancer?.release()
        loudnessEnhancer = null
        player?.apply {
            setOnPreparedListener(null)
            setOnCompletionListener(null)
            setOnErrorListener(null)
            stop()
            reset()
            release()
        }
        player = null
        TelnonorAudioManager.muteAudio(false, context)
    }

    private fun initPlayer() {
        player = MediaPlayer()
    }

    /**
     * Suspends until the message and its end tone finish, an error occurs, or the file is missing.
     * The message player is only built inside the start tone's completion callback.
     */
    override suspend fun play(path: String, clientMsgId: String, seek: Int): PlayerState {
        return suspendCancellableCoroutine { continuation ->
            log.d("$clientMsgId---play function is called")
            // Set before the file check, so stopByClientMsgId can match this message while the
            // start tone is still playing.
            this.clientMsgId = clientMsgId
            val file = File(path)
            if (file.exists()) {
                //播放开始音频
                playLocalSoundEffect(true) {
                    initPlayer()

                    // Seeking and starting wait for asynchronous preparation, because MediaPlayer
                    // rejects start before it is prepared; seek is in milliseconds.
                    player?.setOnPreparedListener {
                        player?.seekTo(seek)
                        player?.start()
                        log.d("$clientMsgId---播放器--开始播放")
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also
                    // invoke the completion listener.
                    player?.setOnErrorListener { _, _, _ ->
                        resetPlayer()
                        continuation.resume(PlayerState.ERROR)
                        true
                    }

                    // On completion, the end tone plays, and the coroutine is resumed with
                    // COMPLETION only after that tone finishes.
                    player?.setOnCompletionListener {
                        it.release()
                        playLocalSoundEffect(false) {
                            resetPlayer()
                            log.d("$clientMsgId---播放器--播放完成")
                            continuation.resume(PlayerState.COMPLETION)
                        }
                    }
                    // MediaPlayer allows the descriptor to be closed once setDataSource returns,
                    // so use closes the stream immediately.
                    FileInputStream(file).use { player?.setDataSource(it.fd) }
                    player?.prepareAsync()
                    player?.setVolume(1f, 1f)
                    // The enhancer attaches to this player's audio session; setTargetGain takes
                    // millibels.
                    loudnessEnhancer = LoudnessEnhancer(player!!.audioSessionId)
                    loudnessEnhancer?.setTargetGain(20)
                    TelnonorAudioManager.muteAudio(true, context)

                    log.d("$clientMsgId---播放器--prepare()")
                }
            } else {
                log.d("$clientMsgId---播放器--FILE_NOT_FOUND")
                // A missing file resumes with FILE_NOT_FOUND straight away, and neither tone is
                // played.
                resetPlayer()
                continuation.resume(PlayerState.FILE_NOT_FOUND)
            }
        }
    }

    override fun stop() {
        log.d("$clientMsgId---外部停止播放")
        resetPlayer()
    }

    /**
     * A request for any other message id is ignored, so the message currently recorded keeps
     * playing.
     */
    override fun stopByClientMsgId(clientMsgId: String) {
        if (this.clientMsgId == clientMsgId) {
            stop()
        }
    }

    /***
     * 播放开始/结束提示音
     */
    private fun playLocalSoundEffect(isStart: Boolean, callBack: (() -> Unit)? = null) {
        // Plays the start or end tone in the shared player slot and runs callBack when it
        // finishes. If any setup step throws, callBack runs immediately, so the flow continues
        // without the tone.
        try {
            initPlayer()
            player?.apply {
                setOnPreparedListener {
                    player?.start()
                }
                setOnCompletionListener {
                    resetPlayer(false)
                    callBack?.invoke()
                }
                // A raw resource descriptor covers a region of the APK, so its offset and length
                // are passed along with the descriptor.
                val descriptor = context.resources.openRawResourceFd(
                    if (isStart) R.raw.play_voice_start
                    else R.raw.play_voice_end
                )
                setDataSource(
                    descriptor.fileDescriptor,
                    descriptor.startOffset,
                    descriptor.length,
                )
                descriptor.close()
                prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callBack?.invoke()
        }
    }
}
