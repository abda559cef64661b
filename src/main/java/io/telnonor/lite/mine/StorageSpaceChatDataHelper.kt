/*
 * Keeps an in-memory map from chat sessions to their message lists, one shared Media3 video cache
 * and a byte-size formatter for a storage-space screen. The cache is created on first request and
 * kept until it is released. After that, the next request builds a new one. clear empties the map
 * and releases the cache.
 */
package io.telnonor.lite.mine

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.cybezo.core.base.BaseApplication
import java.io.File

object StorageSpaceChatDataHelper {

    /**
     * The lists are held by reference as passed to addItem, and getChatHistoryDataList hands out
     * this same live map.
     */
    private val chatHistoryDataList = mutableMapOf<SessionEntity, MutableList<Message>>()
    private val videoDownDirectory = File(BaseApplication.appContext.filesDir, "videos")

    private var videoSimpleCache: SimpleCache? = null

    fun addItem(sessionEntity: SessionEntity, messageList: MutableList<Message>) {
        // An equal session key replaces the list stored before.
        chatHistoryDataList[sessionEntity] = messageList
    }

    /** 存储空间-视频缓存 */
    @Synchronized
    fun getVideoSimpleCache(): SimpleCache {
        // Only one SimpleCache may use a directory at a time, so the instance is built once and
        // returned on every later call until it is released.
        val cache = if (videoSimpleCache != null) {
            videoSimpleCache!!
        } else {
            // The evictor caps the cache at 1024³ bytes (1 GiB) and drops least recently used
            // content first.
            SimpleCache(
                videoDownDirectory, LeastRecentlyUsedCacheEvictor(1024L * 1024 * 1024),
                StandaloneDatabaseProvider(BaseApplication.appContext)
            )
        }
        videoSimpleCache = cache
        return cache
    }

    /** 存储空间-视频缓存 */
    fun releaseVideoSimpleCache() {
        videoSimpleCache?.release()
        // Nulling the field makes the next getVideoSimpleCache call build a fresh cache.
        videoSimpleCache = null
    }

    fun getChatHistoryDataList(): MutableMap<SessionEntity, MutableList<Message>> {
        return chatHistoryDataList
    }

    /**
     * Several session keys may share one sessionId, so the lists of all matching keys are joined
     * into a new ArrayList. If nothing matches, the result is empty.
     */
    fun getChatHistoryDataListBySessionId(sessionId: String): MutableList<Message> {
        val list = arrayListOf<Message>()
        val map = mutableMapOf<SessionEntity, MutableList<Message>>()
        chatHistoryDataList.forEach {
            if (it.key.sessionId == sessionId) {
                map[it.key] = it.value
            }
        }
        map.forEach {
            list.addAll(it.value)
        }
        return list
    }

    fun clear() {
        chatHistoryDataList.clear()
        releaseVideoSimpleCache()
    }

    fun formatFileSize(sizeInBytes: Long): String {
        val TB = 1024.0 * 1024.0 * 1024.0 * 1024.0
        val GB = 1024.0 * 1024.0 * 1024.0
        val MB = 1024.0 * 1024.0
        val KB = 1024.0

        // The size is rounded to one decimal in the largest unit it reaches. For example, 1536
        // bytes gives 1.5 and "1.5 KB", while 2048 gives 2.0 and "2KB" with no space. 1048575
        // bytes rounds up to "1024KB".
        return when {
            sizeInBytes >= TB -> {
                val sizeTB = Math.round(sizeInBytes / TB * 10) / 10.0
                val s = String.format("%.1f", sizeTB)
                if (s.endsWith(".0")) {
                    "${sizeTB.toInt()}TB"
                } else {
                    "$s TB"
                }
            }
            sizeInBytes >= GB -> {
                val sizeGB = Math.round(sizeInBytes / GB * 10) / 10.0
                val s = String.format("%.1f", sizeGB)
                if (s.endsWith(".0")) {
                    "${sizeGB.toInt()}GB"
                } else {
                    "$s GB"
                }
            }
            sizeInBytes >= MB -> {
                val sizeMB = Math.round(sizeInBytes / MB * 10) / 10.0
                val s = String.format("%.1f", sizeMB)
                if (s.endsWith(".0")) {
                    "${sizeMB.toInt()}MB"
                } else {
                    "$s MB"
                }
            }
            sizeInBytes >= KB -> {
                val sizeKB = Math.round(sizeInBytes / KB * 10) / 10.0
                val s = String.format("%.1f", sizeKB)
                if (s.endsWith(".0")) {
                    "${sizeKB.toInt()}KB"
                } else {
                    "$s KB"
                }
            }
            else -> "${sizeInBytes.toInt()} B"
        }
    }
}
