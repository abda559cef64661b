package io.cybezo.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/**
 * Short sounds kept in one SoundPool under string keys. A sound loaded through [loadAndPlay]
 * starts as soon as it is decoded; [play] of a key that is still loading plays nothing.
 */
class SoundPoolHelper(maxStreams: Int = 1) {

    private val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(maxOf(1, maxStreams))
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    /** key -> sample id */
    private val samples = HashMap<String, Int>()
    private val loaded = HashSet<Int>()
    /** sample id -> loop, for sounds that play once loaded */
    private val playWhenLoaded = HashMap<Int, Boolean>()

    init {
        soundPool.setOnLoadCompleteListener { pool, sampleId, status ->
            if (status != 0) return@setOnLoadCompleteListener
            loaded.add(sampleId)
            playWhenLoaded.remove(sampleId)?.let { loop -> start(pool, sampleId, loop) }
        }
    }

    fun load(context: Context?, key: String, resId: Int) {
        context ?: return
        samples[key] = soundPool.load(context, resId, 1)
    }

    fun loadAndPlay(key: String, path: String?, loop: Boolean) {
        if (path.isNullOrBlank()) return
        val existing = samples[key]
        if (existing != null && existing in loaded) {
            start(soundPool, existing, loop)
            return
        }
        val sampleId = soundPool.load(path, 1)
        samples[key] = sampleId
        playWhenLoaded[sampleId] = loop
    }

    fun play(key: String, loop: Boolean) {
        val sampleId = samples[key] ?: return
        if (sampleId in loaded) {
            start(soundPool, sampleId, loop)
        }
    }

    fun release() {
        samples.clear()
        loaded.clear()
        playWhenLoaded.clear()
        soundPool.release()
    }

    private fun start(pool: SoundPool, sampleId: Int, loop: Boolean) {
        pool.play(sampleId, 1f, 1f, 1, if (loop) -1 else 0, 1f)
    }
}
