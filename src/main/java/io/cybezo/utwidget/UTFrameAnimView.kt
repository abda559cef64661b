/*
 * Plays a frame-by-frame animation in an image view from image files, either listed under an asset
 * folder or in a filesystem folder, with paths sorted by name. In double-buffer mode a
 * single-thread IO dispatcher decodes one frame ahead into drawableBuffer while a main-thread loop
 * shows the frame decoded before. In all-frames mode every file is decoded once into an LRU cache
 * shared by all instances and keyed by animName. Set the source with setAnimName or setFolder and
 * then call play, which builds a lazy job that starts right away if loading is done, or else when
 * the loader finishes. currPos, isFinish and loadResFinished are shared by the loader and the
 * loop; reaching the last frame wraps currPos to 0 and fires the repeat or finish callback.
 */
package io.cybezo.utwidget

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log

import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.LruCache

import java.io.File

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UTFrameAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null):
    AppCompatImageView(context, attrs) {
    private val logTAG = "UTFrameAnimView"
    val res: Resources? = null
    internal var runJob: Job? = null
    internal var currPos = 0
    private var animFiles: List<String>? = null
    /**
     * Integer division, so fps 15 gives 66 ms per frame; fps must be above zero, and any value
     * above 1000 gives no pause.
     */
    private val interval: Long
        get() = (1000 / fps).toLong()
    var fps = 15
    var cacheMode = CACHE_MODE_DOUBLE_BUFFER
    private var finishCallback: (()->Unit)? = null
    fun getFinishCallback(): (() -> Unit)? {
        return finishCallback
    }
    fun setFinishCallback(finishCallback: (() -> Unit)?) {
        this.finishCallback = finishCallback
    }

    private var repeatCallback: (() -> Unit)? = null
    fun getRepeatCallback(): (() -> Unit)? {
        return repeatCallback
    }
    fun setRepeatCallback(repeatCallback: (() -> Unit)?) {
        this.repeatCallback = repeatCallback
    }

    internal var animName = ""
    internal var isFinish = false

    internal var drawableBuffer: Drawable? = null

    // One decode at a time, in launch order, so each reads and advances currPos after the last.
    private val decodeDispatcher = Dispatchers.IO.limitedParallelism(1)

    internal var loadResFinished = false
    var playMode = PLAY_MODE_ONCE
    /**
     * 0 reads paths through the AssetManager and 1 reads filesystem paths; any other value decodes
     * nothing.
     */
    internal var from = 0
    /**
     * Each asset entry is prefixed with its folder, and the list is sorted as strings, so "10.png"
     * plays before "2.png".
     */
    internal fun loadRes(name: String) {
        animFiles = context.assets.list("anim/${name}")?.map { "anim/${name}/${it}" }
        animFiles = animFiles?.sorted()
        if (cacheMode == CACHE_MODE_DOUBLE_BUFFER) {
            loadNextDrawable()
        } else {
            loadAllDrawable()
        }
    }

    /**
     * Switches to filesystem paths and loads on IO, but leaves loadResFinished, isFinish and
     * drawableBuffer as they were.
     */
    fun setFolder(folder: String) {
        stop()
        Log.e("cache size", "size: ${cacheSize}")
        from = 1
        this.animName = folder
        runJob?.cancel()
        runJob = null
        this.currPos = 0
        MainScope().launch(Dispatchers.IO) {
            loadFolderRes(folder)
        }
    }

    private fun loadFolderRes(folder: String) {
        animFiles = File(folder).listFiles()?.map { it.path }
        animFiles = animFiles?.sorted()
        if (cacheMode == CACHE_MODE_DOUBLE_BUFFER) {
            loadNextDrawable()
        } else {
            loadAllDrawable()
        }
    }

    /**
     * Decodes only on a cache miss and skips files that fail to decode, then marks loading done
     * and starts any waiting play job.
     */
    private fun loadAllDrawable() {
        if (cacheMap.get(this.animName) == null) {
            val list: MutableList<Drawable> = mutableListOf<Drawable>()
            animFiles?.forEach {
                val drawable = when(from) {
                    0 -> {
                        context.assets.open(it).use { stream -> Drawable.createFromStream(stream, null) }
                    }
                    1 -> {
                        Drawable.createFromPath(it)
                    }
                    else -> null
                } ?: return@forEach
                list.add(drawable)
            }
            cacheMap.put(this.animName, list)
        }
        loadResFinished = true
        runJob?.start()
    }

    // Decodes the frame at currPos into drawableBuffer off the main thread
    private fun loadNextDrawable() {
        // Once a single play has passed its last frame, no more decodes are queued.
        if (isFinish) {
            return
        }
        animFiles?.run {
            MainScope().launch(decodeDispatcher) {

                this@run.getOrNull(currPos)?.let { path ->
                    when (from) {
                        0 -> {
                            drawableBuffer = context.assets.open(path).use { stream -> Drawable.createFromStream(stream, null) }
                        }
                        1 -> {
                            drawableBuffer =  Drawable.createFromPath(path)
                        }
                    }
                    // With 3 frames, decoding index 2 makes currPos 3, which wraps to 0; callbacks
                    // are posted so that they run on the main thread.
                    currPos++
                    if (currPos >= this@run.size) {
                        if (playMode == PLAY_MODE_REPEAT) {
                            currPos = 0
                            post { repeatCallback?.invoke() }
                        } else {
                            currPos = 0
                            isFinish = true
                            post { finishCallback?.invoke() }
                        }
                    }

                    // The first decoded frame starts a play job that was created before loading
                    // had finished.
                    if (!loadResFinished) {
                        loadResFinished = true
                        runJob?.start()
                    }
                }
            }
        }
    }


    /**
     * A second call while the job is active is ignored, so the mode it passes is dropped.
     */
    fun play(mode: Int = PLAY_MODE_ONCE) {
        if (runJob?.isActive == true) return
        playMode = mode
        runJob = MainScope().launch(start = CoroutineStart.LAZY) {
            isFinish = false
            while (true) {
                try {
                    if (cacheMode == CACHE_MODE_DOUBLE_BUFFER) {
                        // Asks for the next decode and then shows the buffer already held, so the
                        // display runs one frame behind the decoder; nothing is shown while the
                        // buffer is still null.
                        drawableBuffer?.run {
                            loadNextDrawable()
                            setImageDrawable(this)
                            if (isFinish) {
                                break
                            }
                        }
                    } else {
                        val frames = cacheMap.get(this@UTFrameAnimView.animName)
                        if (frames == null) {
                            withContext(Dispatchers.IO) {
                                loadRes(this@UTFrameAnimView.animName)
                            }
                        }
                        val fs = cacheMap.get(this@UTFrameAnimView.animName)
                        fs?.let {
                            if (currPos < it.size) {
                                setImageDrawable(it[currPos])
                                currPos++
                                this@UTFrameAnimView.animFiles?.run {
                                    if (currPos >= it.size) {
                                        if (playMode == PLAY_MODE_REPEAT) {
                                            currPos = 0
                                            repeatCallback?.invoke()
                                        } else {
                                            currPos = 0
                                            isFinish = true
                                            finishCallback?.invoke()
                                        }
                                    }
                                }
                            }
                            if (isFinish) {
                                break
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("play", e.toString())
                } finally {
                    delay(interval)
                }
            }
        }
        if (loadResFinished) {
            runJob?.start()
        }
    }

    /**
     * Only cancels playback; currPos and the decoded buffer stay as they are.
     */
    fun stop() {
        runJob?.cancel()
        runJob = null
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Leaving the window cancels playback.
        stop()
    }


    companion object {
        var cacheSize = 8
        /**
         * LruCache counts entries here, so at most 8 animations stay cached; changing cacheSize
         * later does not resize it.
         */
        private val cacheMap = LruCache<String, List<Drawable>>(cacheSize)
        const val CACHE_MODE_ALL = 0
        const val CACHE_MODE_DOUBLE_BUFFER = 1
        const val PLAY_MODE_ONCE = 0
        const val PLAY_MODE_REPEAT = 1
    }

    /**
     * Clears the position, the flags and the buffer before an asset load on IO, so a later play
     * waits for the first new frame.
     */
    fun setAnimName(name: String, replay: Boolean = false) {
        stop()
        Log.e("cache size", "size: ${cacheSize}")
        animName = name
        runJob?.cancel()
        runJob = null
        if (replay) {
            isFinish = false
        }
        currPos = 0
        from = 0
        isFinish = false
        loadResFinished = false
        drawableBuffer = null
        MainScope().launch(Dispatchers.IO) {
            loadRes(name)
        }
    }
}
