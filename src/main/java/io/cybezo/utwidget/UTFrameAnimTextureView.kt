/*
 * Plays a frame-by-frame animation on a TextureView from a sorted list of image files, read from
 * an assets subfolder or a filesystem folder, and draws each frame scaled to fit and centred.
 * setAnimName or setFolder cancels the current job, resets the position and loads the file list on
 * an IO coroutine. play builds a lazy coroutine that draws one frame per interval; the surface
 * callback, play and the loaders each try to start it once resources are loaded. In double-buffer
 * mode each tick draws drawableBuffer while the next frame decodes; in cache-all mode frames are
 * decoded once into an LruCache shared by all instances.
 */
package io.cybezo.utwidget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.TextureView

import androidx.collection.LruCache

import java.io.File

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UTFrameAnimTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs) {

    private val logTAG = "UTFrameAnimView"

    /**
     * Set on the first onSurfaceTextureAvailable and checked before starting runJob, so the job
     * waits for a surface.
     */
    internal var isSurfaceAvailable = false

    var res: Resources? = null
        private set

    /**
     * Sorted as strings, so "10.png" comes before "2.png"; frame order follows the file names.
     */
    private var animFiles: List<String>? = null

    /**
     * Set when a PLAY_MODE_ONCE pass ends. It makes loadNextDrawable return early and the play
     * loop exit. It is cleared when the play job starts or by setAnimName with replay true.
     */
    internal var isFinish = false

    internal var loadResFinished = false

    /**
     * Latest decoded frame. The play loop draws it while the next decode overwrites it.
     */
    internal var drawableBuffer: Drawable? = null

    // One decode at a time, in launch order, so each reads and advances currPos after the last.
    private val decodeDispatcher = Dispatchers.IO.limitedParallelism(1)

    var fps = 15
    private val interval: Long
        get() {
            // Integer division, so fps 15 gives 66 ms. fps must be positive, because 0 divides by
            // zero.
            return (1000 / fps).toLong()
        }

    companion object {
        var cacheSize = 8
        /**
         * Keyed by animName and shared by every view. LruCache counts each whole frame list as one
         * entry. cacheSize is read once at class init, so changing it later does not resize the
         * cache.
         */
        private val cacheMap = LruCache<String, List<Drawable>>(cacheSize)

        // once play after all frames drawn
        const val PLAY_MODE_ONCE = 0

        // play all of the frames and then repeat
        const val PLAY_MODE_REPEAT = 1

        // cache all frames
        const val CACHE_MODE_ALL = 0

        // cache only two frame
        const val CACHE_MODE_DOUBLE_BUFFER = 1
    }

    // cache mode
    var cacheMode = CACHE_MODE_DOUBLE_BUFFER

    /**
     * Computed from the first frame drawn and the canvas size, then reused for every later frame.
     */
    private var left: Int? = null
    private var top: Int? = null
    private var scaledWidth: Int? = null
    private var scaledHeight: Int? = null

    init {
        // Not opaque, so transparent pixels in frames show the views behind.
        isOpaque = false
        surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                Log.d(logTAG, "onSurfaceTextureAvailable")
                if (!isSurfaceAvailable) {
                    isSurfaceAvailable = true

                    // True only when a job exists but is not running, such as the lazy job that
                    // play created before the surface existed.
                    if (loadResFinished && runJob?.isActive == false) {
                        Log.d(logTAG, "start job")
                        runJob?.start()
                    }
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Cancels drawing before the surface goes away. Returning true lets TextureView
                // release the SurfaceTexture.
                stop()
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
    }

    // repeat callback
    var repeatCallback: (() -> Unit)? = null

    // finish callback
    var finishCallback: (() -> Unit)? = null

    /**
     * Drops the job, so play must be called again to resume.
     */
    fun stop() {
        runJob?.cancel()
        runJob = null
    }

    var playMode = PLAY_MODE_ONCE

    internal var animName = ""

    private fun loadRes(name: String) {
        // assets.list returns bare names, so each is prefixed to form a full asset path.
        val list = context.assets.list("anim/$name")?.map { "anim/$name/$it" }
        animFiles = list?.sorted()
        if (cacheMode == CACHE_MODE_DOUBLE_BUFFER) {
            loadNextDrawable()
        } else {
            loadAllDrawable()
        }
    }

    /**
     * Without replay, an animation that finished in once mode keeps isFinish true, and
     * loadNextDrawable then decodes nothing.
     */
    fun setAnimName(name: String, replay: Boolean = false) {
        stop()
        Log.e("cache size", "size: $cacheSize")
        animName = name

        runJob?.cancel()
        runJob = null
        if (replay) {
            isFinish = false
        }
        currPos = 0
        // Asset listing and decoding run off the main thread.
        MainScope().launch(Dispatchers.IO) {
            loadRes(name)
        }
    }

    internal var from = 0

    fun setFolder(folder: String) {
        stop()
        Log.e("cache size", "size: $cacheSize")
        // Switches both loaders to decode from file paths instead of assets.
        from = 1
        animName = folder
        runJob?.cancel()
        runJob = null
        currPos = 0
        MainScope().launch(Dispatchers.IO) {
            loadFolderRes(folder)
        }
    }

    private fun loadFolderRes(folder: String) {
        // listFiles returns null for a missing folder. animFiles is then null: double-buffer mode
        // loads nothing, and cache-all mode caches an empty list.
        val list = File(folder).listFiles()?.map { it.path }
        animFiles = list?.sorted()
        if (cacheMode == CACHE_MODE_DOUBLE_BUFFER) {
            loadNextDrawable()
        } else {
            loadAllDrawable()
        }
    }

    private fun loadAllDrawable() {
        // Skips decoding when the cache already holds this name, so an asset animation and a
        // folder with the same name share one entry.
        if (cacheMap[animName] == null) {
            val list = mutableListOf<Drawable>()
            animFiles?.forEach {
                when (from) {
                    0 -> {
                        val drawable = context.assets.open(it).use { stream ->
                            Drawable.createFromStream(stream, null)
                        }
                        list.add(drawable)
                    }
                    1 -> {
                        // Files that fail to decode are skipped, so the list can be shorter than
                        // animFiles.
                        Drawable.createFromPath(it)?.let { drawable -> list.add(drawable) }
                    }
                }
            }
            cacheMap.put(animName, list)
        }
        loadResFinished = true
        // Starts without a surface check; drawImageDrawable returns while the view is unavailable.
        runJob?.start()
    }

    private fun loadNextDrawable() {
        if (isFinish) {
            return
        }
        animFiles?.let {
            // Returns without decoding when currPos is past the end of the list.
            MainScope().launch(decodeDispatcher) {
                val imagePath = it.getOrNull(currPos) ?: return@launch
                when (from) {
                    0 -> {
                        drawableBuffer = context.assets.open(imagePath).use { stream -> Drawable.createFromStream(stream, null) }
                    }
                    1 -> {
                        drawableBuffer = Drawable.createFromPath(imagePath)
                    }
                }
                // With 3 files, decoding index 2 makes currPos 3 ≥ 3, so it wraps to 0 and fires a
                // callback. Callbacks run on this IO coroutine, not on the main thread.
                currPos++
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
                // The first decoded frame marks resources ready and starts the job if the surface
                // exists.
                if (!loadResFinished) {
                    loadResFinished = true
                    if (isSurfaceAvailable) {
                        runJob?.start()
                    }
                }
            }
        }
    }

    /**
     * Index of the next frame to decode in double-buffer mode, or to draw in cache-all mode.
     */
    internal var currPos = 0

    private var runJob: Job? = null

    fun play(mode: Int = PLAY_MODE_ONCE) {
        // A second play while running is ignored, so its mode is not applied.
        if (runJob?.isActive == true) {
            return
        }
        this.playMode = mode

        // Lazy, so no frames are drawn before data and surface exist. It runs on Default, and
        // TextureView lets lockCanvas run off the main thread.
        runJob = MainScope().launch(Dispatchers.Default, CoroutineStart.LAZY) {
            isFinish = false
            while (true) {
                try {
                    when (cacheMode) {
                        CACHE_MODE_DOUBLE_BUFFER -> {
                            // Stays null until the first decode completes; the loop just waits an
                            // interval.
                            drawableBuffer?.let { drawable ->
                                loadNextDrawable()
                                drawImageDrawable(drawable)
                                if (isFinish) {
                                    return@launch
                                }
                            }
                        }
                        else -> {
                            val drawable = cacheMap[animName]
                            if (drawable == null) {
                                // If the entry was evicted from the LRU, the frames are reloaded
                                // here before drawing.
                                withContext(Dispatchers.IO) {
                                    loadRes(animName)
                                }
                            }
                            cacheMap[animName]?.let {
                                if (currPos < it.size) {
                                    drawImageDrawable(it[currPos])
                                    currPos++
                                    val files = animFiles
                                    // Wrap is measured against animFiles. With 4 files, drawing
                                    // index 3 makes currPos 4, so it returns to 0.
                                    if (files != null && currPos >= files.size) {
                                        if (this@UTFrameAnimTextureView.playMode == PLAY_MODE_REPEAT) {
                                            currPos = 0
                                            repeatCallback?.invoke()
                                        } else {
                                            currPos = 0
                                            isFinish = true
                                            finishCallback?.invoke()
                                        }
                                    }
                                }
                                if (isFinish) {
                                    return@launch
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {
                    Log.e(logTAG, ex.toString())
                } finally {
                    // The delay sits in finally, so every iteration waits even after a logged
                    // exception. On cancel, delay throws and ends the loop.
                    delay(interval)
                }
            }
        }
        if (loadResFinished && isSurfaceAvailable) {
            Log.d(logTAG, "start job in play")
            runJob?.start()
        }
    }

    private fun drawImageDrawable(drawable: Drawable) {
        Log.d(logTAG, "drawImageDrawable called, isAvailable:${!isAvailable}")
        if (!isAvailable) {
            return
        }
        Log.d(logTAG, "start draw")
        val canvas: Canvas? = lockCanvas()
        canvas?.let {
            // Clears to transparent so the previous frame does not show through transparent parts.
            it.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            if (left == null || top == null || scaledWidth == null || scaledHeight == null) {
                val cw = it.width
                val ch = it.height
                // Scale the drawable to fit the canvas
                val drawableWidth = drawable.intrinsicWidth.toFloat()
                val drawableHeight = drawable.intrinsicHeight.toFloat()
                // Canvas 1080x1920 with a 540x540 frame: scale is min(2, 3.56) = 2, giving
                // 1080x1080 at left 0, top 420.
                val scale = minOf(cw / drawableWidth, ch / drawableHeight)
                scaledWidth = (drawableWidth * scale).roundToInt()
                scaledHeight = (drawableHeight * scale).roundToInt()
                // Calculate the center position
                left = (cw - scaledWidth!!) / 2
                top = (ch - scaledHeight!!) / 2
            }
            drawable.setBounds(left!!, top!!, left!! + scaledWidth!!, top!! + scaledHeight!!)
            drawable.draw(it)
            // Posted only when lockCanvas returned a canvas; a null canvas skips the frame.
            unlockCanvasAndPost(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels drawing so the job does not outlive the view.
        stop()
    }
}
