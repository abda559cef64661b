/*
 * Keeps decoded frames in one process-wide LRU cache, limited to an eighth of the heap limit, and
 * tracks one loading job per animation name.
 */
package io.telnonor.compose.widget

import android.util.LruCache
import androidx.compose.ui.graphics.ImageBitmap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job

object UTFrameAnimCache {
    /**
     * Measured in KiB, so the cache limit and sizeOf share that unit; a 256 MiB heap gives 262144
     * and a limit of 32768.
     */
    private val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
    private val cacheSize = maxMemory / 8

    private val memoryCache = object : LruCache<String, ImageBitmap>(cacheSize) {
        override fun sizeOf(key: String, value: ImageBitmap): Int {
            // Counts 4 bytes per pixel, in KiB, e.g. 1000 × 500 gives 1953.
            return value.width * value.height * 4 / 1024
        }
    }

    private val loadingAnimations = ConcurrentHashMap<String, Job>()

    fun addBitmapToCache(key: String, bitmap: ImageBitmap) {
        // An existing entry for the key is kept, not replaced.
        if (getBitmapFromCache(key) == null) {
            memoryCache.put(key, bitmap)
        }
    }

    fun getBitmapFromCache(key: String): ImageBitmap? {
        return memoryCache.get(key)
    }

    fun clearCache() {
        memoryCache.evictAll()
    }

    /**
     * Cache usage and limit in MB, e.g. 20480 KiB of 32768 KiB gives 20 of 32.
     */
    fun getMemoryStatus(): MemoryStatus {
        return MemoryStatus(memoryCache.size() / 1024f, memoryCache.maxSize() / 1024f)
    }

    data class MemoryStatus(val currentUsageMB: Float, val maxSizeMB: Float)

    fun cancelLoading(animName: String) {
        loadingAnimations[animName]?.cancel()
        loadingAnimations.remove(animName)
    }

    fun setLoadingJob(animName: String, job: Job) {
        // Cancels any earlier job for the same name, so at most one job is tracked per name.
        cancelLoading(animName)
        loadingAnimations[animName] = job
    }
}
