/*
 * Plays image-sequence animations in Compose, either from a ready list of bitmaps or from image
 * files under the assets folder anim/<animName>. The asset entry point picks one of two paths by
 * mode. The preload path decodes every file up front, optionally downsampled through
 * calculateInSampleSize and shared through UTFrameAnimCache, then hands the list to the
 * bitmap-list composable, whose coroutine advances a frame index. The double-buffer path passes
 * the sorted file names to DoubleBufferFrameManager and draws that manager's currentFrame. Both
 * paths react to controller.playState through a LaunchedEffect keyed on it, and release their work
 * in onDispose.
 */
package io.telnonor.compose.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 实现帧动画的自定义Composable
 *
 * @param frames 用于动画的帧列表
 * @param fps 每秒帧数
 * @param isLooping 是否应循环播放动画
 * @param controller 控制动画播放的控制器
 * @param modifier 要应用于布局的修饰符
 * @param contentScale 应如何缩放图像以适应目标尺寸的缩放算法
 * @param onAnimationEnd 动画完成时调用的回调
 */
@Composable
fun UTFrameAnim(
    frames: List<ImageBitmap>,
    fps: Int = 24,
    isLooping: Boolean = true,
    controller: UTFrameAnimController = remember { UTFrameAnimController() },
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    onAnimationEnd: (() -> Unit)? = null
) {
    // This returns before any remember call, so an empty list draws nothing and creates no state;
    // the frames[currentFrame] lookup below needs at least one frame.
    if (frames.isEmpty()) return

    // This is the index into frames. Each write from the ticking coroutine recomposes the Image
    // with the new bitmap.
    var currentFrame by remember { mutableStateOf(0) }
    val frameCount = frames.size
    val scope = rememberCoroutineScope()
    // The job is kept so that a later playState change or disposal can cancel the ticking loop.
    var animationJob by remember { mutableStateOf<Job?>(null) }
    
    // The effect reruns on every playState change and cancels the previous loop first. States
    // other than PLAYING and STOPPED, such as paused, only cancel the loop and leave currentFrame
    // as it was, so the next PLAYING resumes from that frame.
    LaunchedEffect(controller.playState) {
        animationJob?.cancel()
        // Integer division: at 24 fps this gives 41 ms, not 41.67 ms, so playback runs slightly
        // faster than the stated rate.
        val frameDelay = 1000L / fps

        Log.d("UTFrameAnim", "UTFrameAnim run state:${controller.playState}")
        when (controller.playState) {
            UTFrameAnimationState.PLAYING -> {
                // The loop is launched in the composition scope rather than the effect's own
                // coroutine, so it is not cancelled with the effect; the explicit cancel above is
                // what stops it.
                animationJob = scope.launch {
                    var isAnimating = true
                    while (isAnimating && isActive) {
                        // The wait comes before each step, so the first frame stays on screen for
                        // a full interval.
                        delay(frameDelay)
                        // With 3 frames the index goes 0, 1, 2. It then wraps to 0 when looping,
                        // or stays on the last frame when not looping.
                        if (currentFrame < frameCount - 1) {
                            currentFrame++
                        } else {
                            if (isLooping) {
                                currentFrame = 0
                            } else {
                                // A one-shot run ends on the last frame and calls
                                // controller.stop() before onAnimationEnd.
                                isAnimating = false
                                controller.stop()
                                onAnimationEnd?.invoke()
                            }
                        }
                    }
                }
            }
            UTFrameAnimationState.STOPPED -> {
                // Stopping rewinds the animation, so it shows the first frame again.
                currentFrame = 0
            }
            else -> {}
        }
    }

    // 清理协程
    DisposableEffect(Unit) {
        // The job reference is cleared together with the cancel, so no stale job is kept after
        // leaving composition.
        onDispose {
            animationJob?.cancel()
            animationJob = null
        }
    }

    Image(
        bitmap = frames[currentFrame],
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale
    )
}

/**
 * 实现从 assets 文件夹加载帧动画的自定义可组合组件
 *
 * @param context 用于访问 assets 的上下文
 * @param animName assets 文件夹中动画文件夹的名称
 * @param fps 每秒帧数
 * @param loopMode 循环播放模式（重复或只播放一次）
 * @param controller 控制动画播放的控制器
 * @param modifier 要应用于布局的修饰符
 * @param contentScale 应如何缩放图像以适应目标尺寸的缩放算法
 * @param onAnimationEnd 动画完成时调用的回调
 * @param mode 加载帧的模式（PRELOAD_ALL：启动时预加载所有帧；DOUBLE_BUFFER：使用双缓冲来处理动态帧加载）
 * @param targetSize 帧所需的目标尺寸
 */
@Composable
fun UTFrameAnim(
    context: Context,
    animName: String,
    fps: Int = 24,
    loopMode: UTFrameAnimationLoopMode = UTFrameAnimationLoopMode.ONCE,
    controller: UTFrameAnimController = remember { UTFrameAnimController() },
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    mode: UTFrameAnimationMode = UTFrameAnimationMode.DOUBLE_BUFFER,
    targetSize: IntSize? = null,
    onAnimationEnd: (() -> Unit)? = null
) {
    // Both modes receive the same arguments; only the loading strategy differs.
    when (mode) {
        UTFrameAnimationMode.PRELOAD_ALL -> {
            PreloadAllFrameAnim(
                context = context,
                animName = animName,
                fps = fps,
                loopMode = loopMode,
                controller = controller,
                modifier = modifier,
                contentScale = contentScale,
                targetSize = targetSize,
                onAnimationEnd = onAnimationEnd
            )
        }
        UTFrameAnimationMode.DOUBLE_BUFFER -> {
            DoubleBufferFrameAnim(
                context = context,
                animName = animName,
                fps = fps,
                loopMode = loopMode,
                controller = controller,
                modifier = modifier,
                contentScale = contentScale,
                targetSize = targetSize,
                onAnimationEnd = onAnimationEnd
            )
        }
    }
}

/**
 * 在启动时预加载所有帧的动画
 */
@Composable
private fun PreloadAllFrameAnim(
    context: Context,
    animName: String,
    fps: Int = 24,
    loopMode: UTFrameAnimationLoopMode = UTFrameAnimationLoopMode.ONCE,
    controller: UTFrameAnimController = remember { UTFrameAnimController() },
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    targetSize: IntSize? = null,
    onAnimationEnd: (() -> Unit)? = null
) {
    val scope = rememberCoroutineScope()
    val cacheKey = "anim_$animName"
    
    // The list is reloaded when animName changes. It starts empty, so nothing is drawn until
    // loading finishes.
    val frames by produceState<List<ImageBitmap>>(emptyList(), animName) {
        value = emptyList()
        // Decoding runs on the IO dispatcher. The list is assigned once after all files are read,
        // so the animation appears all at once.
        launch(Dispatchers.IO) {
            try {
                // The names are sorted as strings, so frame10 comes before frame2 unless the
                // numbers are zero-padded. A null listing becomes an empty list.
                val frameFiles = context.assets.list("anim/$animName")
                    ?.sorted() ?: emptyList()

                // mapNotNull drops frames that fail to decode, which shortens the sequence instead
                // of aborting it.
                value = frameFiles.mapNotNull { fileName ->
                    val frameKey = "${cacheKey}_$fileName"
                    // A cache hit skips asset reading entirely. The key does not include
                    // targetSize, so later lookups get whatever size was first decoded.
                    UTFrameAnimCache.getBitmapFromCache(frameKey) ?: run {
                        try {
                            context.assets.open("anim/$animName/$fileName").use { inputStream ->
                                val bitmap = if (targetSize != null) {
                                    // 加载带有目标量级的位图
                                    val options = BitmapFactory.Options().apply {
                                        // This pass only fills outWidth and outHeight. Because it
                                        // consumes the stream, the file is opened again for the
                                        // real decode.
                                        inJustDecodeBounds = true
                                    }
                                    BitmapFactory.decodeStream(inputStream, null, options)

                                    context.assets.open("anim/$animName/$fileName").use { decodingStream ->
                                        // 计算安全大小
                                        val sampleSize = calculateInSampleSize(
                                            options,
                                            targetSize.width,
                                            targetSize.height
                                        )

                                        // 实际解码
                                        val decodingOptions = BitmapFactory.Options().apply {
                                            // A sample size of 4 yields a quarter of the width and
                                            // height, and RGB_565 stores 2 bytes per pixel with no
                                            // alpha.
                                            inSampleSize = sampleSize
                                            inPreferredConfig = Bitmap.Config.RGB_565
                                        }

                                        BitmapFactory.decodeStream(decodingStream, null, decodingOptions)
                                    }
                                } else {
                                    BitmapFactory.decodeStream(inputStream)
                                }
                                // Only successful decodes are cached; a null decode becomes a null
                                // frame, which mapNotNull drops.
                                bitmap?.asImageBitmap()?.also {
                                    UTFrameAnimCache.addBitmapToCache(frameKey, it)
                                }
                            }
                        } catch (e: Exception) {
                            // A failure on one file is logged and skipped without stopping the
                            // others.
                            Log.e("UTFrameAnim", "Failed to load frame: $fileName", e)
                            null
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure outside the per-file loop, such as listing the folder, leaves no
                // frames.
                Log.e("UTFrameAnim", "Failed to load animation: $animName", e)
                value = emptyList()
            }
        }
    }

    // Nothing is drawn until loading completes, and looping is enabled only for REPEAT.
    if (frames.isNotEmpty()) {
        UTFrameAnim(
            frames = frames,
            fps = fps,
            isLooping = loopMode == UTFrameAnimationLoopMode.REPEAT,
            controller = controller,
            modifier = modifier,
            contentScale = contentScale,
            onAnimationEnd = onAnimationEnd
        )
    }

    // 处理资源清理
    DisposableEffect(Unit) {
        onDispose {
            // With a 100 MB limit, the cache is cleared on disposal only when usage exceeds 80 MB;
            // otherwise the frames stay cached for reuse.
            if (UTFrameAnimCache.getMemoryStatus().let { status ->
                status.currentUsageMB > status.maxSizeMB * 0.8f
            }) {
                // 仅当内存使用率接近最大容量时才清除缓存
                UTFrameAnimCache.clearCache()
            }
        }
    }
}

/**
 * Returns the largest power of two that keeps both halved dimensions at or above the requested
 * size. For example, 2000x1000 requested at 400x200 gives halves 1000 and 500: 1 becomes 2, 2
 * becomes 4, then 125 < 200 stops the loop. The result is 4, which decodes to 500x250.
 */
fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int,
    reqHeight: Int
): Int {
    // The options must come from a bounds-only decode so that outHeight and outWidth hold the real
    // size.
    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    var inSampleSize = 1

    // Images already within both limits keep a sample size of 1.
    if (height > reqHeight || width > reqWidth) {
        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2

        while (halfHeight / inSampleSize >= reqHeight &&
            halfWidth / inSampleSize >= reqWidth
        ) {
            inSampleSize *= 2
        }
    }

    return inSampleSize
}

/**
 * 使用双缓冲技术实现帧动画的自定义组合组件
 *
 * @param context 用于访问 assets 的上下文
 * @param animName assets 文件夹中动画文件夹的名称
 * @param fps 每秒帧数
 * @param loopMode 循环播放模式（重复或只播放一次）
 * @param controller 控制动画播放的控制器
 * @param modifier 要应用于布局的修饰符
 * @param contentScale 应如何缩放图像以适应目标尺寸的缩放算法
 * @param onAnimationEnd 动画完成时调用的回调
 */
@Composable
private fun DoubleBufferFrameAnim(
    context: Context,
    animName: String,
    fps: Int = 24,
    loopMode: UTFrameAnimationLoopMode = UTFrameAnimationLoopMode.ONCE,
    controller: UTFrameAnimController = remember { UTFrameAnimController() },
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    targetSize: IntSize? = null,
    onAnimationEnd: (() -> Unit)? = null
) {
    val scope = rememberCoroutineScope()
    
    // 使用稳定的帧列表
    val frames = remember(animName) { 
        // Read once per animation name and sorted as strings.
        context.assets.list("anim/$animName")?.sorted() ?: emptyList() 
    }
    
    // An empty or missing folder draws nothing and returns before any manager is created.
    if (frames.isEmpty()) return

    // 使用 remember 保持 manager 实例的稳定性
    val frameManager = remember(frames) {
        // The manager is rebuilt only when the file list changes. fps, loopMode, targetSize and
        // onAnimationEnd are captured at creation, so later changes to them do not reach an
        // existing manager.
        DoubleBufferFrameManager(
            fps = fps,
            context = context,
            animName = animName,
            frameFiles = frames,
            loopMode = loopMode,
            controller = controller,
            coroutineScope = scope,
            targetSize = targetSize,
            onAnimationEnd = onAnimationEnd
        )
    }
    Log.d("UTFrameAnim", "Frame count: ${frames.size}")

    // 初始化
    LaunchedEffect(frameManager) {
        Log.d("UTFrameAnim", "Initialize DoubleBufferFrameAnim")
        // Each new manager is initialized and started here whatever the playState. If playState is
        // already PLAYING, the effect below also calls start on first composition.
        frameManager.initialize()
        frameManager.start()
    }

    // PAUSED only logs, so this effect makes no manager call for it. STOPPED calls initialize, not
    // stop.
    LaunchedEffect(controller.playState) {
        when (controller.playState) {
            UTFrameAnimationState.PLAYING -> {
                Log.d("UTFrameAnim", "DoubleBufferFrameAnim is playing")
                frameManager.start()
            }
            UTFrameAnimationState.PAUSED -> {
                Log.d("UTFrameAnim", "DoubleBufferFrameAnim is paused")
            }
            UTFrameAnimationState.STOPPED -> {
                frameManager.initialize()
                Log.d("UTFrameAnim", "DoubleBufferFrameAnim is stopped")
            }
            else -> {}
        }
    }


    // 清理
    DisposableEffect(frameManager) {
        onDispose {
            // The manager is stopped before cleanup, both on disposal and whenever a new manager
            // replaces it.
            frameManager.stop()
            frameManager.cleanup()
        }
    }

    // 渲染当前帧
    frameManager.currentFrame.value?.let { bitmap ->
        Image(
            bitmap = bitmap,
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale
        )
    }
}
