package io.telnonor.lite.animator

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import androidx.annotation.RawRes

/**
 * Plays short sound files. Each play starts a new player; finished players are freed, and
 * [release] frees any still playing.
 */
class SoundPlayer(private val context: Context?) {

    private val players = mutableListOf<MediaPlayer>()

    private val rawPlayers = mutableMapOf<Int, MediaPlayer>()

    /** A null or blank path, or a file that cannot be played, plays nothing. */
    fun play(path: String?) {
        if (path.isNullOrBlank()) return
        play { it.setDataSource(path) }
    }

    /** Plays a sound read from a descriptor, such as an asset opened with openFd. */
    fun play(afd: AssetFileDescriptor) {
        play { it.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length) }
    }

    /**
     * Plays a raw resource once and then [loop] more times, as SoundPool counts loops; it can be
     * stopped by its id with [stop]. A player without a context plays nothing.
     */
    fun play(@RawRes resId: Int, loop: Int) {
        val ctx = context ?: return
        stop(resId)
        val afd = try {
            ctx.resources.openRawResourceFd(resId)
        } catch (e: Exception) {
            return
        } ?: return
        val player = MediaPlayer()
        try {
            player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            afd.close()
            var left = loop
            player.setOnCompletionListener {
                if (left-- > 0) {
                    it.seekTo(0)
                    it.start()
                } else {
                    rawPlayers.remove(resId)
                    players.remove(it)
                    it.release()
                }
            }
            player.prepare()
            players.add(player)
            rawPlayers[resId] = player
            player.start()
        } catch (e: Exception) {
            rawPlayers.remove(resId)
            players.remove(player)
            player.release()
        }
    }

    /** Stops and frees the player of a raw resource started with play(resId, loop), if any. */
    fun stop(@RawRes resId: Int) {
        val player = rawPlayers.remove(resId) ?: return
        players.remove(player)
        if (player.isPlaying) player.stop()
        player.release()
    }

    private fun play(setSource: (MediaPlayer) -> Unit) {
        val player = MediaPlayer()
        try {
            setSource(player)
            player.setOnCompletionListener {
                players.remove(it)
                it.release()
            }
            player.prepare()
            players.add(player)
            player.start()
        } catch (e: Exception) {
            players.remove(player)
            player.release()
        }
    }

    /** The raw sound set by [load], played by [playLoad]. */
    @RawRes
    private var loadedRes = 0

    /** True while the loaded sound has been started and not finished (it may be paused). */
    val isFristPlay: Boolean
        get() = rawPlayers.containsKey(loadedRes)

    /** Sets the raw sound that [playLoad] plays. */
    fun load(@RawRes resId: Int) {
        loadedRes = resId
    }

    /** Plays the sound set by [load] once, from the start. */
    fun playLoad() {
        if (loadedRes == 0) return
        play(loadedRes, 0)
    }

    /** Pauses every sound still playing, as [pauseAll]. */
    fun pause() = pauseAll()

    /** Pauses every sound still playing; they stay held until [release]. */
    fun pauseAll() {
        players.forEach { if (it.isPlaying) it.pause() }
    }

    /** Restarts the sounds paused by [pauseAll]; finished ones are already freed. */
    fun resume() {
        players.forEach { if (!it.isPlaying) it.start() }
    }

    fun release() {
        players.forEach { it.release() }
        players.clear()
        rawPlayers.clear()
    }
}
