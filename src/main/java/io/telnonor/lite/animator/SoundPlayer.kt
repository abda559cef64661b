package io.telnonor.lite.animator

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer

/**
 * Plays short sound files. Each play starts a new player; finished players are freed, and
 * [release] frees any still playing.
 */
class SoundPlayer(private val context: Context?) {

    private val players = mutableListOf<MediaPlayer>()

    /** A null or blank path, or a file that cannot be played, plays nothing. */
    fun play(path: String?) {
        if (path.isNullOrBlank()) return
        play { it.setDataSource(path) }
    }

    /** Plays a sound read from a descriptor, such as an asset opened with openFd. */
    fun play(afd: AssetFileDescriptor) {
        play { it.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length) }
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

    /** Pauses every sound still playing; they stay held until [release]. */
    fun pauseAll() {
        players.forEach { if (it.isPlaying) it.pause() }
    }

    fun release() {
        players.forEach { it.release() }
        players.clear()
    }
}
