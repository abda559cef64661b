/*
 * Measures how the device's storage and this app's data divide into temporary cache, chat history
 * and other data, and publishes the result to the UI through storageData. loadStorageData fills
 * private size fields and publishes nothing; updateLoadResult must then be called to push them
 * out, either at once or after a fake progress bar started by mockLoadPercent. Chat sizing walks
 * every conversation and message from the IM modules, writes per-message sizes onto each Message
 * and stores them in StorageSpaceChatDataHelper, which clearImMsg later re-sums without touching
 * disk. cleanCache deletes the same locations that calculateCacheSize measures, then corrects the
 * fields and publishes again.
 */
package io.telnonor.lite.mine

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.datasource.cache.SimpleCache
import com.bumptech.glide.Glide
import com.google.gson.Gson
import io.telnonor.lite.db.LocDB
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.im.data.msg.ImageMessageInfo
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.msg.VoiceMessageInfo
import io.telnonor.lite.im.utils.IMAssetsManager
import io.telnonor.lite.nav.NavService
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.FileUtils
import io.cybezo.data.im.message.VideoMessageInfo
import io.cybezo.ui.im.provider.IMChatItemOperate
import java.io.File
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The private size fields are the source of truth; the flow only changes when updateLoadResult,
 * clearImMsg or mockLoadPercent write to it, so the two can differ while an animation runs.
 */
class StorageSpaceViewModel : ViewModel() {

    /**
     * Starts from a default StorageData; observers get the read-only storageData view of this
     * flow.
     */
    private val _storageData = MutableStateFlow(StorageData())
    val storageData: StateFlow<StorageData> = _storageData

    // 存储总容量
    private var phoneTotalStorage = 0L

    // 存储已使用空间
    private var phoneUsedStorage = 0L

    // 临时缓存数据字节数
    private var tempCacheSize = 0L

    // 聊天记录数据字节数
    private var chatHistorySize = 0L

    // 其他数据字节数
    private var otherDataSize = 0L

    /**
     * Re-sums chat size from the sizes recorded on each message by calculateChatHistorySize, so
     * the helper must already hold data; if it is empty the new size is 0.
     */
    fun clearImMsg(msg: List<String>) {
        var newSize = 0L
        // 重新计算
        StorageSpaceChatDataHelper.getChatHistoryDataList().forEach { _, messages ->
            messages.forEach {
                // Only messages whose cacheIsDelete equals false are counted, so one flagged as
                // deleted adds neither its text estimate nor its resource size.
                if (it.cacheIsDelete == false) {
                    newSize += it.textDiskSize + it.resDiskSize
                }
            }
        }
        // 更新 UI
        _storageData.update {
            it.copy(
                chatHistorySize = newSize
            )
        }
        // 修复 本地 数据
        phoneUsedStorage -= chatHistorySize - newSize
        // Assigned after the subtraction above, which needs the old value: old 5,000,000 and new
        // 3,000,000 lowers used storage by 2,000,000.
        chatHistorySize = newSize
        // 再次刷新储存空间数据
        viewModelScope.launch {
            // 已经获取到真实数据了
            updateLoadResult()
        }
    }

    /**
     * Runs the directory walks on IO inside the helpers. Any exception, including the
     * RuntimeException thrown when an IM module is not registered, resets all five fields to 0, so
     * the UI shows zeros rather than a partial mix.
     */
    suspend fun loadStorageData(context: Context) {
        try {
            phoneTotalStorage = FileUtils.getTotalInternalMemorySize()
            val availableSize = FileUtils.getAvailableInternalMemorySize()
            // For example, 64,000,000,000 total and 20,000,000,000 available gives 44,000,000,000
            // used. Other data, computed below, is not clamped, so if the chat estimate exceeds
            // the measured folders it can come out below zero.
            phoneUsedStorage = (phoneTotalStorage - availableSize)
            // 获取缓存文件大小
            tempCacheSize = calculateCacheSize(context)
            // 获取聊天记录数据字节大小
            chatHistorySize = calculateChatHistorySize(context)
            // 获取全部应用数据字节大小减去缓存文件和聊天记录大小， 即为 其他数据大小
            otherDataSize = calculateAllDataSize(context) - tempCacheSize - chatHistorySize
        } catch (e: Exception) {
            // Every field is zeroed together so updateLoadResult never publishes sizes from two
            // different measurements.
            phoneTotalStorage = 0
            tempCacheSize = 0
            chatHistorySize = 0
            otherDataSize = 0
            phoneUsedStorage = 0
        }
    }

    /**
     * With the default false it publishes the fields at once. With true it first completes the
     * fake progress, waits 500 ms, then grows every size from 0 to its measured value over 1000
     * ms. It returns as soon as the animation starts.
     */
    suspend fun updateLoadResult(isShowMockPercent: Boolean = false) {
        // 不展示进度时直接刷新为真实数据
        if (!isShowMockPercent) {
            // A brand new StorageData is built from the fields, so any property not passed here
            // falls back to its constructor default.
            _storageData.value = StorageData(
                phoneTotalStorage, phoneUsedStorage,
                tempCacheSize, chatHistorySize, otherDataSize, false
            )
            return
        }

        //  更新状态
        _storageData.update {
            // Sets 100 because mockLoadPercent only animates up to 99.
            it.copy(
                loadingPercent = 100
            )
        }

        // 等待一段时间，使进度走完动画
        delay(500)

        // 使用值动画刷新
        val valueAnimator = ObjectAnimator.ofFloat(0f, 1f)
        // An ObjectAnimator with no target only supplies animatedValue. Android animators need a
        // Looper thread, so this branch must be called from the main thread.
        valueAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val aniV = animation.animatedValue as Float
            // Total is not scaled, so the whole bar stays fixed while the parts grow. At aniV 0.5,
            // used 44,000,000,000 shows as 22,000,000,000, with each value truncated by toLong.
            _storageData.value = StorageData(
                phoneTotalStorage, (phoneUsedStorage * aniV).toLong(),
                (tempCacheSize * aniV).toLong(), (chatHistorySize * aniV).toLong(),
                (otherDataSize * aniV).toLong(), false
            )
        })
        // Eases in and out over one second; start() does not block, so callers cannot await the
        // end.
        valueAnimator.setDuration(1000)
        valueAnimator.setInterpolator(AccelerateDecelerateInterpolator())
        valueAnimator.start()
    }

    /**
     * 计算缓存字节大小
     */
    private suspend fun calculateCacheSize(context: Context): Long {
        // If any step throws, the whole cache total becomes 0 rather than a partial sum.
        return withContext(Dispatchers.IO) {
            try {
                // 缓存数据包括：glide 图片缓存、effect、net_cache、video-cache、app_webview、coin、temp 文件夹，
                // 以及缓存目录下直接存放的图片和视频文件

                val glideCacheDir = File(context.cacheDir, "image_manager_disk_cache")
                // image_manager_disk_cache is Glide's default internal disk cache folder under
                // cacheDir.
                val glideCacheSize = getFolderSize(glideCacheDir)
                val effectDir =
                    File(context.noBackupFilesDir.absolutePath, "effect")
                val effectDirSize = getFolderSize(effectDir)
                val net_cacheDir = File(context.cacheDir.absolutePath, "net_cache")
                val net_cacheDirSize = getFolderSize(net_cacheDir)
                val video_cacheDir = File(context.cacheDir.absolutePath, "video-cache")
                val video_cacheDirSize = getFolderSize(video_cacheDir)
                val web_cacheDir = File(context.cacheDir.absolutePath, "app_webview")
                val web_cacheDirSize = getFolderSize(web_cacheDir)
                val coinDir = File(context.cacheDir.absolutePath, "coin")
                val coinDirSize = getFolderSize(coinDir)
                val pa_cacheDir = File(context.cacheDir.absolutePath, "temp")
                val pa_cacheDirSize = getFolderSize(pa_cacheDir)
                // 直存
                val mixDir = File(context.cacheDir.absolutePath)
                // Counts only image and video files lying directly in cacheDir, not inside
                // subfolders, so files in the named subfolders above are not counted a second
                // time.
                val mixDirSize = getFolderSizeFromPicAndVideo(mixDir)
                // The eight parts are independent; a missing folder adds 0.
                glideCacheSize + effectDirSize + net_cacheDirSize + video_cacheDirSize + web_cacheDirSize + coinDirSize + pa_cacheDirSize + mixDirSize
            } catch (e: Exception) {
                // 获取文件出现失败时静默失败，返回 0
                e.printStackTrace()
                0L
            }
        }
    }

    /**
     * Matches by extension after uppercasing, so "clip.Mp4" becomes "CLIP.MP4" and counts; a name
     * with no listed extension returns false.
     */
    private fun fileIsPicOrVideo(fileName: String): Boolean {
        val fileNameUpper = fileName.uppercase()
        // 判断是否为图片
        if (fileNameUpper.endsWith(".JPG") ||
            fileNameUpper.endsWith(".JPEG") ||
            fileNameUpper.endsWith(".PNG") ||
            fileNameUpper.endsWith(".GIF") ||
            fileNameUpper.endsWith(".WEBP")
        ) {
            // 是图片文件
            return true
        }

        // 判断是否为视频
        if (fileNameUpper.endsWith(".MP4") ||
            fileNameUpper.endsWith(".AVI") ||
            fileNameUpper.endsWith(".3GP") ||
            fileNameUpper.endsWith(".MKV") ||
            fileNameUpper.endsWith(".WEBM")
        ) {
            // 是视频文件
            return true
        }
        return false
    }

    /**
     * Non-recursive: only direct files are summed. A missing folder or a null listFiles gives 0,
     * and an exception returns whatever was summed before it.
     */
    private fun getFolderSizeFromPicAndVideo(paCacheDir: File): Long {
        var size = 0L
        try {
            if (paCacheDir.exists()) {
                paCacheDir.listFiles()?.forEach {
                    if (!it.isDirectory) {
                        val name = it.name
                        if (fileIsPicOrVideo(name)) {
                            size += it.length()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return size
    }

    /**
     * 计算聊天数据大小
     */
    private suspend fun calculateChatHistorySize(
        context: Context,
    ): Long {
        // This local shadows the field; loadStorageData stores the returned value into the field.
        var chatHistorySize = 0L
        // The whole walk runs on IO; the total is returned only after it completes.
        withContext(Dispatchers.IO) {
            // Fetched once for all video messages and released after the loop; onCleared also
            // releases it.
            val videoSimpleCache = StorageSpaceChatDataHelper.getVideoSimpleCache()
            // 从本地数据库获取会话消息
            // 先求出全部会话
            val sessionModuleClass = SessionModule::class
            // A missing SessionModule throws, which ends the whole measurement and lands in
            // loadStorageData's catch.
            if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
                CTLog.e("GETModule", "no module:$sessionModuleClass")
                throw RuntimeException("no module:$sessionModuleClass reg")
            }
            val sessionModule = IMMgr.moduleMap[sessionModuleClass] as SessionModule
            val conversations = sessionModule.getAllConversationByDB()
            //1、逐条计算(会话->列表)
            for (session in conversations) {
                // MessageModule is looked up again for each conversation, with the same throw if
                // it is missing.
                val messageModuleClass = MessageModule::class
                if (!IMMgr.moduleMap.containsKey(messageModuleClass)) {
                    CTLog.e("GETModule", "no module:$messageModuleClass")
                    throw RuntimeException("no module:$messageModuleClass reg")
                }
                val messageModule = IMMgr.moduleMap[messageModuleClass] as MessageModule
                // A null message list adds nothing and the session is not passed to the helper.
                val messageList = messageModule.getAllMessage(session.session.sessionId)
                messageList?.forEach { message ->
                    // [以下单位：字节]
                    //0. 文字数据
                    val textDiskSize = getIMDataCacheByMessage(message = message)
                    chatHistorySize += textDiskSize
                    // Kept on the message so clearImMsg can re-sum without reading disk.
                    message.textDiskSize = textDiskSize
                    //1. msgType = 1002 图片消息
                    //2. msgType = 1003 语音消息
                    //3. msgType = 1004 视频消息
                    when (message.message.msgType) {
                        // A picture can have both the full image and a list thumbnail cached, so
                        // the result is a list.
                        ChatContentType.PICTURE -> {
                            // 图片消息
                            val (resDiskSize, resCachePath) = this@StorageSpaceViewModel.getIMImageCacheByMessage(
                                context,
                                message
                            ).let {
                                // For example, a 300,000-byte original and a 20,000-byte thumbnail
                                // give 320,000 and two paths; a null result gives 0 and an empty
                                // list.
                                var sumSize = 0L
                                val pathList = mutableListOf<String>()
                                it?.forEach {
                                    sumSize += (it.first)
                                    pathList.add(it.second)
                                }
                                Pair(sumSize, pathList)
                            }
                            chatHistorySize += resDiskSize
                            message.resDiskSize = resDiskSize
                            message.resCachePath = resCachePath
                        }
                        // A null lookup gives size 0 and a list holding one empty string.
                        ChatContentType.VOICE -> {
                            val result = this@StorageSpaceViewModel.getIMVoiceCacheByMessage(
                                session.session.sessionId,
                                message
                            ).let {
                                val size = it?.first ?: 0L
                                val path = mutableListOf<String>().apply {
                                    add(it?.second ?: "")
                                }
                                Pair(size, path)
                            }
                            val resDiskSize = result.first
                            chatHistorySize += resDiskSize
                            message.resDiskSize = resDiskSize
                            message.resCachePath = result.second
                        }
                        // Network videos are sized from cached spans; local ones use the size
                        // stored in the message content.
                        ChatContentType.VIDEO -> {
                            val result =
                                this@StorageSpaceViewModel.getIMVideoCacheByMessage(message, videoSimpleCache).let {
                                    val size = it?.first ?: 0L
                                    val path = mutableListOf<String>().apply {
                                        // The path is added only when present, so a null path
                                        // leaves the list empty.
                                        it?.second?.run {
                                            add(it?.second ?: "")
                                        }
                                    }
                                    Pair(size, path)
                                }
                            val resDiskSize = result.first
                            chatHistorySize += resDiskSize
                            message.resDiskSize = resDiskSize
                            message.resCachePath = result.second
                        }
                        else -> {}
                    }
                }
                // Stores the session with its size-annotated messages for clearImMsg and later
                // use.
                messageList?.run { StorageSpaceChatDataHelper.addItem(session.session, this) }
            }
            // Not reached if the loop throws.
            StorageSpaceChatDataHelper.releaseVideoSimpleCache()
        }
        return chatHistorySize
    }

    /**
     * onlyRetrieveFromCache means nothing is downloaded; if the URL is not in Glide's disk cache,
     * get() throws ExecutionException and this returns null. get() blocks, so it runs only from
     * the IO coroutine above.
     */
    private fun getGlideCacheByUrl(context: Context, imageUrl: String): Pair<Long, String>? {
        val target = Glide.with(context)
            .asFile()
            .load(imageUrl)
            .skipMemoryCache(true)
            .onlyRetrieveFromCache(true).submit()
        try {
            val file = target.get()
            return Pair(file.length(), file.absolutePath)
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 单个 msg 的 图片消息缓存
     */
    private fun getIMImageCacheByMessage(
        context: Context,
        message: Message
    ): List<Pair<Long, String>>? {
        // Network URLs are looked up in Glide's cache; any other value is treated as a local file
        // path.
        val imageUrl = IMChatItemOperate.getImageUrl(message)!!
        if (imageUrl.startsWith("http")) {
            val pairResList = mutableListOf<Pair<Long, String>>()
            val resMainList = getGlideCacheByUrl(context, imageUrl)
            resMainList?.run {
                pairResList.add(this)
            }
            try {
                // Width and height from the message content build the thumbnail URL; if parsing
                // fails, only the full image result is kept.
                val msginfo =
                    Gson().fromJson(message.message.content, ImageMessageInfo::class.java)
                // 列表展示用的缩略图缓存
                val resList = getGlideCacheByUrl(
                    context,
                    IMListImageUtil.getImageListUrl(imageUrl, msginfo.width, msginfo.height)
                )
                resList?.run {
                    pairResList.add(this)
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }
            // Returns null rather than an empty list when nothing is cached; the caller maps null
            // to 0.
            if (pairResList.isNotEmpty()) {
                return pairResList
            }
        } else {
            // Local paths are counted only when mediaData is non-null. File.length() returns 0 for
            // a missing file, so it yields size 0 with the path.
            message.mediaData?.run {
                try {
                    val file = File(imageUrl)
                    val pair = Pair(file.length(), imageUrl)
                    return listOf(pair)
                } catch (error: Exception) {
                    error.printStackTrace()
                }

            }
        }
        return null
    }

    /**
     * 单个 msg 的 视频消息缓存
     */
    private suspend fun getIMVideoCacheByMessage(
        message: Message,
        videoSimpleCache: SimpleCache?,
    ): Pair<Long, String?>? {
        // The application context is used because this runs on IO with no activity context.
        val videoInfoUrl =
            IMChatItemOperate.getVideoUrl(
                BaseApplication.appContext,
                message,
            )
        var result: Pair<Long, String?>? = null
        if (videoInfoUrl != null && videoInfoUrl.startsWith("http")) {
            // 统计该地址已缓存分片的总大小
            val cacheSpans = videoSimpleCache?.getCachedSpans(videoInfoUrl)
            var cacheLen = 0L
            cacheSpans?.forEach {
                cacheLen += it.length
            }
            return Pair(cacheLen, videoInfoUrl)
        } else {
            // 非网络地址时取消息中记录的视频大小
            val msginfo = Gson().fromJson(message.message.content, VideoMessageInfo::class.java)
            // This size comes from the message content, not from a file on disk.
            result = Pair(msginfo.size, videoInfoUrl)
            return result
        }
    }

    /**
     * 获取IM语音消息缓存
     */
    private suspend fun getIMVoiceCacheByMessage(
        sessionId: String,
        message: Message
    ): Pair<Long, String>? {
        // Counts the voice file only if the asset manager maps the URL to a local path and that
        // file exists; otherwise it returns null.
        val voiceInfo =
            Gson().fromJson(message.message.content, VoiceMessageInfo::class.java)
        val cacheUrlNoDown =
            IMAssetsManager.instance.getCacheUrlNoDown(sessionId, voiceInfo?.voiceUrl ?: "")
        cacheUrlNoDown?.run {
            val file = File(this)
            if (file.exists()) {
                return Pair(file.length(), this)
            }
        }
        return null
    }

    /**
     * 单个消息的文本数据占用，按固定估算值计算
     */
    private fun getIMDataCacheByMessage(message: Message): Long {
        // Each message costs the same whatever its content: 1,000 messages give 200,000.
        return 200L
    }

    /**
     * 计算应用全部数据字节大小（内部与外部数据目录）
     */
    private suspend fun calculateAllDataSize(context: Context): Long {
        // Measures the parent of cacheDir and the parent of externalCacheDir. External storage may
        // be unavailable, giving 0. The total includes cache and chat files, which loadStorageData
        // subtracts.
        return withContext(Dispatchers.IO) {
            var size = 0L
            try {
                val internalDataDir = context.cacheDir.parentFile
                val externalDataDir = context.externalCacheDir?.parentFile
                val internalSize = internalDataDir?.let { getFolderSize(it) } ?: 0L
                val externalSize = externalDataDir?.let { getFolderSize(it) } ?: 0L
                size = externalSize + internalSize
            } catch (e: Exception) {
                e.printStackTrace()
            }
            size
        }
    }

    /**
     * The progress is not tied to real work: it moves from 0 to 99 over 5000 ms and waits for
     * updateLoadResult(true) to set 100. Like any animator, it must start on a Looper thread.
     */
    fun mockLoadPercent() {
        // 使用值动画刷新
        val valueAnimator = ObjectAnimator.ofInt(0, 99)
        valueAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val aniV = animation.animatedValue as Int
            _storageData.update {
                it.copy(
                    loadingPercent = aniV
                )
            }
        })
        valueAnimator.setDuration(5000)
        valueAnimator.setInterpolator(AccelerateDecelerateInterpolator())
        valueAnimator.start()
    }

    /**
     * Glide requires clearMemory on the main thread, and disk clearing must not run there. A
     * failure in clearCacheFiles jumps to the outer catch and skips the field update below.
     */
    suspend fun cleanCache(context: Context, cleanSize: Long) {
        try {
            // 先清除内存中资源缓存
            Glide.get(context).clearMemory()
            // 再删除磁盘缓存，这个方法必须得在子线程
            withContext(Dispatchers.IO) {
                // File deletion and track cleanup run in parallel on IO; both are awaited before
                // the fields change.
                val deferredClearDir = async { clearCacheFiles(context) }
                // Track errors are caught here so they do not stop the cache figures from being
                // reset.
                val deferredClearOldTrack = async {
                    try {
                        clearOldTrack()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                deferredClearDir.await()
                deferredClearOldTrack.await()
            }

            // 优化数据
            phoneUsedStorage -= tempCacheSize
            // The cache is set to 0 without measuring again: used 44,000,000,000 with cache
            // 300,000,000 becomes 43,700,000,000.
            tempCacheSize = 0

            //刷新一下
            updateLoadResult()
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Picks the largest non-null maxTime across rows. For rows 100, null and 300 it picks 300. An
     * empty list or all-null values delete nothing.
     */
    private suspend fun clearOldTrack() {
        val ldao = LocDB.db.getTrackDao()
        val longTimeTrackSync = ldao.selectLongTimeTrackSyncList()
        var latestTimestamp: Long? = null
        longTimeTrackSync.forEach {
            val maxTime = it.maxTime
            if (latestTimestamp == null || maxTime != null && latestTimestamp!! < maxTime) {
                latestTimestamp = maxTime
            }
        }

        // Track rows up to that timestamp are deleted first, then the sync rows.
        latestTimestamp?.run {
            ldao.deleteLongTimeTrackList(this)
            ldao.deleteOldTrackSync()
        }
    }

    /**
     * Clears the same locations that calculateCacheSize measures, so the zeroed cache figure
     * matches.
     */
    private suspend fun clearCacheFiles(context: Context) {
        // Glide requires this to run off the main thread, which the IO dispatcher in cleanCache
        // ensures.
        Glide.get(context).clearDiskCache() // 清除磁盘缓存
        val effectDir = File(context.noBackupFilesDir.absolutePath, "effect")
        removeFilesInFolder(effectDir)
        val fdir = File(context.cacheDir.absolutePath, "net_cache")
        removeFilesInFolder(fdir)
        val st_video_cache = File(context.cacheDir.absolutePath, "video-cache")
        removeFilesInFolder(st_video_cache)
        val web_cacheDir = File(context.cacheDir.absolutePath, "app_webview")
        removeFilesInFolder(web_cacheDir)
        val coin_cacheDir = File(context.cacheDir.absolutePath, "coin")
        removeFilesInFolder(coin_cacheDir)
        val pa_cacheDir = File(context.cacheDir.absolutePath, "temp")
        removeFilesInFolder(pa_cacheDir)
        // 直存点的
        removePicAndVideoInFolder(File(context.cacheDir.absolutePath))
    }

    /**
     * Non-recursive like its measuring counterpart; the result of delete() is not checked.
     */
    private fun removePicAndVideoInFolder(paCacheDir: File) {
        if (paCacheDir.exists()) {
            paCacheDir.listFiles()?.forEach {
                if (!it.isDirectory) {
                    val name = it.name
                    if (fileIsPicOrVideo(name)) {
                        it.delete()
                    }
                }
            }
        }
    }

    /**
     * Recurses into subfolders. A folder whose listing returns null adds 0.
     */
    private fun getFolderSize(folder: File): Long {
        var size = 0L
        try {
            if (folder.exists()) {
                // 递归累加目录下文件的大小
                folder.listFiles()?.forEach {
                    size += if (it.isDirectory) {
                        getFolderSize(it)
                    } else {
                        it.length()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return size
    }

    /**
     * Only files are deleted; the folders themselves stay. Exceptions propagate to the caller.
     */
    private fun removeFilesInFolder(folder: File) {
        if (folder.exists()) {
            folder.listFiles()?.forEach {
                if (it.isDirectory) {
                    removeFilesInFolder(it)
                } else {
                    it.delete()
                }
            }
        }
    }

    /**
     * 打开聊天历史列表
     */
    fun manageChatHistory() {
        // Navigation is delegated entirely to the user navigation service.
        NavService.userNav.openChatStorageSetting()
    }

    /**
     * Releases the video cache and empties the helper so the stored per-message sizes do not
     * outlive this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        StorageSpaceChatDataHelper.releaseVideoSimpleCache()
        StorageSpaceChatDataHelper.clear()
    }

}
