/*
 * Plays a frame animation from asset images with double buffering: one frame is shown through
 * Compose state while the next is decoded in the background. initialize() shows frame 0 and starts
 * a prefetch. moveToNextFrame() waits for that prefetch, swaps it in and starts the following one.
 * start() repeats these steps on a timer while the controller reports PLAYING. Decoded frames go
 * through the shared UTFrameAnimCache, so any manager with the same animName and file name gets
 * the cached frame instead of decoding it again.
 */
package io.telnonor.compose.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DoubleBufferFrameManager(
    private val fps: Int,
    private val context: Context,
    private val animName: String,
    private val frameFiles: List<String>,
    private val loopMode: UTFrameAnimationLoopMode,
    private val controller: UTFrameAnimController,
    private val coroutineScope: CoroutineScope,
    private val targetSize: IntSize? = null,
    private val onAnimationEnd: (() -> Unit)? = null
) {
    /**
     * Index of the frame in currentFrame; it advances only up to frameFiles.size - 1 and returns
     * to 0 through initialize() or cleanup().
     */
    private var currentIndex: Int = 0
    /**
     * Prefetched frame for currentIndex + 1; loadingJob writes it and moveToNextFrame() consumes
     * it.
     */
    private var nextFrame: ImageBitmap? = null
    private var loadingJob: Job? = null
    private val cacheKey = "anim_${animName}"

    /**
     * Compose state read by the UI, so each assignment redraws its readers with the new frame.
     */
    var currentFrame: MutableState<ImageBitmap?> = mutableStateOf(null)

    private var runningJob: Job? = null

    suspend fun initialize() {
        currentIndex = 0
        if (frameFiles.isEmpty()) return

        // Waits for any pending prefetch, so it cannot write nextFrame after the reset.
        loadingJob?.join()
        currentFrame.value = loadFrame(0)
        startLoadingNextFrame()
    }

    private fun startLoadingNextFrame() {
        // At most one prefetch runs at a time; a call made during a load leaves nextFrame to that
        // load.
        if (loadingJob?.isActive == true) return // Already loading

        // Wraps around, e.g. with 10 files and currentIndex 9 this prefetches frame 0.
        val nextIndex = (currentIndex + 1) % frameFiles.size
        if (nextIndex < frameFiles.size) {
            loadingJob = coroutineScope.launch(Dispatchers.IO) {
                try {
                    nextFrame = loadFrame(nextIndex)
                } catch (e: Exception) {
                    Log.e("DoubleBufferFrameManager", "Failed to load next frame", e)
                }
            }
        }
    }

    private suspend fun loadFrame(index: Int): ImageBitmap? {
        if (index >= frameFiles.size) return null

        // Joins the animation key and the file name, e.g. "anim_fire_001.png" for animName "fire"
        // and file "001.png".
        val cacheKeyFrame = "${cacheKey}_${frameFiles[index]}"

        // Try to get from cache first
        var bitmap = UTFrameAnimCache.getBitmapFromCache(cacheKeyFrame)
        if (bitmap != null) return bitmap

        // Load from assets
        val path = "anim/${animName}/${frameFiles[index]}"
        return try {
            val inputStream = context.assets.open(path)

            // Use a more efficient loading strategy for large frames
            val imageBitmap = inputStream.use { stream ->
                if (targetSize != null) {
                    // Load with size constraints for better performance
                    val options = BitmapFactory.Options().apply {
                        inJustDecodeBounds = true
                    }
                    // The bounds pass only fills outWidth and outHeight but consumes the stream,
                    // so the real decode below opens the asset again.
                    BitmapFactory.decodeStream(stream, null, options)

                    // Calculate sample size
                    val sampleSize = calculateInSampleSize(options, targetSize.width, targetSize.height)

                    // Load with sample size
                    val loadOptions = BitmapFactory.Options().apply {
                        inSampleSize = sampleSize
                        // RGB_565 uses 2 bytes per pixel and has no alpha channel.
                        inPreferredConfig = Bitmap.Config.RGB_565 // Use less memory
                    }
                    context.assets.open(path).use { freshStream ->
                        BitmapFactory.decodeStream(freshStream, null, loadOptions)
                    }
                } else {
                    BitmapFactory.decodeStream(stream)
                }
            }?.asImageBitmap()

            // Cache the decoded frame
            imageBitmap?.let {
                UTFrameAnimCache.addBitmapToCache(cacheKeyFrame, it)
            }

            return imageBitmap
        } catch (e: Exception) {
            Log.e("DoubleBufferFrameManager", "Failed to load frame $index", e)
            // Asset and decode errors yield null instead of propagating to the caller.
            null
        }
    }

    suspend fun moveToNextFrame(): Boolean {
        // Stops at the last file rather than wrapping; false tells start() that the pass is over.
        if (currentIndex + 1 >= frameFiles.size) {
            return false
        }

        // Swap buffers
        loadingJob?.join()
        currentFrame.value = nextFrame
        nextFrame = null
        currentIndex++

        // Start loading the next next frame
        startLoadingNextFrame()

        return true
    }

    fun start() {
        runningJob?.cancel()
        // The first delay keeps frame 0 on screen for one frame period, e.g. 1000 / 24 = 41 ms at
        // 24 fps.
        runningJob = coroutineScope.launch {
            if (isActive) {
                delay(1000L / fps)
            } else {
                return@launch
            }

            while (true) {
                // playState is read again on every pass, so a pause() or stop() on the controller
                // takes effect before the next swap.
                when (controller.playState) {
                    UTFrameAnimationState.PLAYING -> {
                        val hasNextFrame = moveToNextFrame()
                        if (!hasNextFrame) {
                            break
                        }
                        if (isActive) {
                            delay(1000L / fps)
                        } else {
                            return@launch
                        }
                    }

                    UTFrameAnimationState.PAUSED -> {
                        return@launch
                    }

                    UTFrameAnimationState.STOPPED -> {
                        initialize()
                        return@launch
                    }
                }
            }

            // Reached only after moveToNextFrame() reports that the last frame is shown.
            if (loopMode == UTFrameAnimationLoopMode.ONCE) {
                controller.stop()
                onAnimationEnd?.invoke()
            } else {
                initialize()
                // Calling start() from inside runningJob cancels this job and launches a new loop,
                // which first shows frame 0 for one period.
                start()
            }
        }
    }


    /**
     * Ends the playing loop; the current frame stays shown.
     */
    fun stop() {
        runningJob?.cancel()
    }

    /**
     * Unlike stop(), this also drops the shown and prefetched frames, so initialize() is needed
     * before start() can show anything.
     */
    fun cleanup() {
        runningJob?.cancel()
        loadingJob?.cancel()
        currentFrame.value = null
        nextFrame = null
        currentIndex = 0
    }
}
