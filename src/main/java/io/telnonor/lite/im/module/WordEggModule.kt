/*
 * Loads keyword-triggered animation configs and clock-in configs, stores them in a local database,
 * keeps them in memory and matches message text against their keywords. On start it reads the
 * stored rows. It either loads them into memory or, when they are missing or stale, waits and
 * fetches from the remote API. A fetch replaces the table, downloads the referenced resource files
 * and rebuilds the in-memory lists. A separate polling loop asks the server which users have
 * clock-in notices, flags them in a map, signals observers through a LiveData and clears the flags
 * shortly after. Animation JSON and bitmaps are served from downloaded files through two LRU
 * caches.
 */
package io.telnonor.lite.im.module

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.Resource
import io.telnonor.lite.im.conn.data.WordEggConfig
import io.telnonor.lite.im.msghub.db.entity.WordEggCacheEntity
import io.telnonor.lite.im.msghub.db.entity.WordEggConfigEntity
import io.telnonor.lite.im.utils.DownLoadUtil
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class WordEggModule(context: Context) : AbsModule(context) {


    /**
     * Rows as last read from the database or fetched remotely; loadIntoMemory builds the three
     * lists below from it, and a successful fetch replaces it wholesale.
     */
    private var wordEggList: CopyOnWriteArrayList<WordEggConfigEntity> = CopyOnWriteArrayList()
    /**
     * Uppercased keywords from configs of both types, used in isHitWordEgg as a quick check before
     * the per-config scan.
     */
    private val keyWordsList: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
    /**
     * Configs whose stored type is 1; matching checks these before wordEggConfigList.
     */
    private var clockConfigList: CopyOnWriteArrayList<WordEggConfig> = CopyOnWriteArrayList()
    private var wordEggConfigList: CopyOnWriteArrayList<WordEggConfig> = CopyOnWriteArrayList()


    /**
     * 300000 ms is five minutes: the wait before the first remote fetch when stored data is
     * missing or stale.
     */
    private var lazyInitTime = 300000L
    private var timerTaskTime = 300000L
    /**
     * Age limit of 3 × 3600000 ms, three hours; a config updated exactly three hours ago already
     * counts as expired because isTimeOut compares with >=.
     */
    private var timeOut = 3 * 3600000L
    private var timeJob: Job? = null
    /**
     * Stays null until rows are loaded or fetched, and isTimeOut treats null as expired.
     */
    private var lastUpdateTime: Long? = null
    /**
     * Serializes remote fetches, so a timer fetch and a start-up fetch cannot interleave their
     * table deletes and inserts.
     */
    private val fetchMutex = Mutex()


    /**************************************打卡接口************************************/
    var clockNoticeListDataIsFresh: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * User id to notice flag, filled by getLockNoticeList and read by hasClockNoticeUser.
     */
    private var clockNoticeUserMap: MutableMap<Long, Boolean> = mutableMapOf()
    private var clockTaskJob: Job? = null
    /**
     * Start of the current window in which cacheClockItem suppresses repeat notices.
     */
    private var lastGetClockListTime = 0L
    /**
     * 60 × 10 × 1000 = 600000 ms, ten minutes: both the poll interval and the length of the
     * repeat-suppression window.
     */
    private var clockTimerTaskTime = 60 * 10 * 1000L
    /**
     * A fetched notice set stays in the map for 20 seconds before being cleared.
     */
    private var clockNoticeTtl: Long = 20 * 1000L
    private var cacheClockItem = mutableListOf<Long>()



    /************************************动画缓存配置*************************************/
    private val bitmapCache = object : LruCache<String, Bitmap>(10 * 1024 * 1024) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    /**
     * Without a sizeOf override LruCache counts each entry as 1, so this limit is a number of
     * entries rather than bytes.
     */
    private val jsonCache = LruCache<String, String>(10 * 1024 * 1024)


    override fun onCreate() {
        super.onCreate()
    }

    /**
     * The staleness timer starts before the database read. If the database is closed the coroutine
     * returns with the list left empty and nothing loaded.
     */
    override fun onStart() {
        super.onStart()
        startTimerTask()
        lifecycleScope.launch(Dispatchers.IO) {
            wordEggList.clear()
            if (!IMMgr.db.isOpen)
                return@launch
            wordEggList.addAll(IMMgr.db.wordEggConfigDao.getAll())
            if (wordEggList.isEmpty()) {
                delay(lazyInitTime)
                getWordEggConfigFromRemote()
            } else {
                // Every row from one fetch shares a single updateTime, so the first row stands for
                // all of them.
                lastUpdateTime = wordEggList[0].updateTime
                if (!isTimeOut(lastUpdateTime)) {
                    loadIntoMemory()
                } else {
                    delay(lazyInitTime)
                    getWordEggConfigFromRemote()
                }
            }
        }
    }

    /**
     * Checks the lastUpdateTime field as well as the argument. Example: updated at 10:00 and
     * checked at 13:00 gives 10800000 ≥ timeOut, so the config is expired.
     */
    private fun isTimeOut(time: Long?): Boolean {
        return lastUpdateTime == null || time == null || System.currentTimeMillis() - time >= timeOut
    }

    /**
     * todo 加载到内存
     */
    private fun loadIntoMemory() {
        // The lists are cleared before rebuilding, so repeated calls don't duplicate entries.
        // Concurrent readers may briefly see them empty.
        keyWordsList.clear()
        clockConfigList.clear()
        wordEggConfigList.clear()
        val gson = Gson()
        val hashMapType = object : TypeToken<HashMap<String, String>>() {}.type
        val resourcesType = object : TypeToken<ArrayList<Resource>>() {}.type
        wordEggList.forEach { entity ->
            val wordEggConfig = WordEggConfig()
            wordEggConfig.type = entity.animationType
            wordEggConfig.eggType = entity.type
            wordEggConfig.startTime = entity.startTime
            wordEggConfig.endTime = entity.endTime
            wordEggConfig.dayStartTime = entity.dayStartTime
            wordEggConfig.dayEndTime = entity.dayEndTime
            wordEggConfig.timeType = entity.timeType
            wordEggConfig.id = entity.id
            wordEggConfig.langKey = entity.langKey
            try {
                // Keywords are stored as a JSON map of language key to keyword. Values are
                // uppercased so they match the uppercased message regardless of case. If parsing
                // fails, the config has no keywords but is still added to its list.
                val langKeywords = gson.fromJson<Any>(entity.langKeywords, hashMapType) as HashMap<String, String>
                val hashMap = HashMap<String, String>()
                langKeywords.entries.forEach {
                    hashMap[it.key] = it.value.uppercase()
                }
                wordEggConfig.langKeywords = hashMap
                keyWordsList.addAll(hashMap.values)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // If parsing fails, resources stays unset and the config is kept.
                wordEggConfig.resources = gson.fromJson<Any>(entity.resources, resourcesType) as java.util.ArrayList<Resource>
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Rows of any other type stay in the database but are left out of memory.
            when (entity.type) {
                1 -> {
                    clockConfigList.add(wordEggConfig)
                }
                2 -> {
                    wordEggConfigList.add(wordEggConfig)
                }
            }
        }
    }

    private fun getWordEggConfigFromRemote() {
        // Runs in its own coroutine, so callers never wait for it. A non-success result leaves
        // both the database and memory untouched.
        lifecycleScope.launch(Dispatchers.IO) {
            fetchMutex.withLock {
            when (val result = UTIMRepo.api.getWordEggConfig()) {
                is ApiResult.Success -> {
                    // The list and table are emptied first, and cacheToDb refills both row by row.
                    wordEggList.clear()
                    IMMgr.db.wordEggConfigDao.deleteAll()
                    // One timestamp is shared by all rows of this fetch and also becomes
                    // lastUpdateTime.
                    val time = System.currentTimeMillis()
                    val cacheUrlList = ArrayList<String>()
                    lastUpdateTime = time
                    val gson = Gson()
                    result.data.clockConfigs?.forEach { item ->
                        cacheToDb(1, item, gson, time)
                        item.resources?.forEach {
                            it.url?.let { url ->
                                cacheUrlList.add(url)
                            }
                        }
                    }
                    result.data.wordEggConfigs?.forEach { item ->
                        cacheToDb(2, item, gson, time)
                        item.resources?.forEach {
                            it.url?.let { url ->
                                cacheUrlList.add(url)
                            }
                        }
                    }
                    // Downloads are launched in the background. loadIntoMemory then rebuilds from
                    // wordEggList, which cacheToDb has just refilled.
                    cacheByUrlList(cacheUrlList)
                    loadIntoMemory()
                }
                else -> {}
            }
            }
        }
    }

    /**
     * Maps an API config to a row, with dataType (1 or 2) as the stored type. Keywords and
     * resources are stored as JSON for loadIntoMemory to parse back. The row is added to
     * wordEggList too, so the in-memory rebuild needs no database read.
     */
    private suspend fun cacheToDb(dataType: Int, item: WordEggConfig, gson: Gson, updateTime: Long) {
        val configEntity = WordEggConfigEntity()
        configEntity.type = dataType
        configEntity.updateTime = updateTime
        configEntity.animationType = item.type
        configEntity.startTime = item.startTime
        configEntity.endTime = item.endTime
        configEntity.dayStartTime = item.dayStartTime
        configEntity.dayEndTime = item.dayEndTime
        configEntity.timeType = item.timeType
        configEntity.id = item.id
        configEntity.langKey = item.langKey
        configEntity.langKeywords = gson.toJson(item.langKeywords)
        configEntity.resources = gson.toJson(item.resources)
        wordEggList.add(configEntity)
        IMMgr.db.wordEggConfigDao.insert(configEntity)
    }

    /**
     * 定时检测配置是否过期，过期则重新拉取
     */
    private fun startTimerTask() {
        // Cancelling any earlier loop keeps repeated starts from running two timers.
        cancelTimeJob()
        timeJob = lifecycleScope.launch(Dispatchers.IO) {
            // The first check comes five minutes after start; each fetch launches its own
            // coroutine, so the loop never blocks on it.
            delay(timerTaskTime)
            while (true) {
                if (isTimeOut(lastUpdateTime)) {
                    getWordEggConfigFromRemote()
                }
                delay(timerTaskTime)
            }
        }
    }

    private fun cancelTimeJob() {
        timeJob?.cancel()
        timeJob = null
    }

    /**
     * The callback runs on the Default dispatcher, at most once per call. When any keyword occurs
     * in the message, clock configs are scanned before the others and the first in-time config
     * containing a matching keyword wins. Example: for "Good morning", the keyword "MORNING" hits.
     * An in-time clock config with that keyword is chosen over a type-2 config with the same
     * keyword. If no in-time config matches, the scan repeats for each further keyword and the
     * callback is never called.
     */
    fun isHitWordEgg(msg: String, callBack: (WordEggConfig) -> Unit) {
        val upperCaseMsg = msg.uppercase()
        lifecycleScope.launch(Dispatchers.Default) {
            for (word in keyWordsList) {//优先匹配打卡类型
                if (upperCaseMsg.contains(word)) {
                    for (config in clockConfigList) {
                        config.langKeywords?.values?.forEach {
                            if (upperCaseMsg.contains(it)) {//命中
                                if (isInTime(config)) {
                                    callBack(config)
                                    return@launch
                                }
                            }
                        }
                    }
                    for (config in wordEggConfigList) {
                        config.langKeywords?.values?.forEach {
                            if (upperCaseMsg.contains(it)) {//命中
                                if (isInTime(config)) {
                                    callBack(config)
                                    return@launch
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * timeType 0 means always active. Otherwise nowTime must lie strictly between the absolute
     * startTime and endTime, and inside a daily window given as millisecond offsets from today's
     * local midnight. Example: offsets 28800000 and 36000000 allow 08:00–10:00 exclusive. If the
     * start offset is not below the end, the window wraps midnight, so 22h to 2h allows after
     * 22:00 or before 02:00. A null endTime becomes 0 and never passes.
     */
    fun isInTime(config: WordEggConfig, nowTime: Long = System.currentTimeMillis()): Boolean {
        if (config.timeType == 0)
            return true
        val instance = Calendar.getInstance()
        instance.set(Calendar.HOUR_OF_DAY, 0)
        instance.set(Calendar.MINUTE, 0)
        instance.set(Calendar.SECOND, 0)
        instance.set(Calendar.MILLISECOND, 0)
        val timeStartZero = instance.timeInMillis
        val dayStartTime = if (config.dayStartTime != null) {
            /**
             * 当天的0点
             */
            timeStartZero + config.dayStartTime!!
        } else 0L
        val dayEndTime = if (config.dayEndTime != null) {
            /**
             * 当天的0点
             */
            timeStartZero + config.dayEndTime!!
        } else 0L
        val startTime = config.startTime ?: 0
        val endTime = config.endTime ?: 0
        if (startTime < nowTime && nowTime < endTime) {
            if (dayStartTime < dayEndTime) {
                if (dayStartTime < nowTime && nowTime < dayEndTime)
                    return true
            } else {
                if (nowTime > dayStartTime)
                    return true
                if (nowTime < dayEndTime)
                    return true
            }
        }
        return false
    }


    /**
     * todo 开始轮训接口
     */
    fun startGetLockTask() {
        // Every known user is reset to false, and the keys are kept.
        clockNoticeUserMap.forEach {
            val key = it.key
            val value = it.value
            clockNoticeUserMap[key] = false
        }
        clockTaskJob?.cancel()
        clockTaskJob = null
        clockTaskJob = lifecycleScope.launch(Dispatchers.IO) {
            while (true) {
                // getLockNoticeList launches its own coroutine, so this loop only triggers a poll
                // every ten minutes and doesn't wait for the request or the 20-second clear.
                getLockNoticeList()
                delay(clockTimerTaskTime)
            }
        }
    }

    private fun getLockNoticeList() {
        // Runs without a dispatcher argument. It first checks whether now falls inside any clock
        // config's time window.
        lifecycleScope.launch {
            val currentTimeMillis = System.currentTimeMillis()
            var isInClockTime = false
            clockConfigList.forEach {
                if (isInTime(it, currentTimeMillis)) {
                    isInClockTime = true
                }

            }

            // Once ten minutes have passed since the window began, the repeat list is emptied, so
            // users already notified can be flagged again.
            if (currentTimeMillis - lastGetClockListTime >= clockTimerTaskTime) {
                cacheClockItem.clear()
                lastGetClockListTime = currentTimeMillis
            }

            // Outside every clock window, all flags are dropped, observers are told to refresh and
            // no request is made.
            if (!isInClockTime) {
                clockNoticeUserMap.clear()
                clockNoticeListDataIsFresh.postValue(true)
                return@launch
            }
            val param = mutableMapOf("timestamp" to currentTimeMillis)
            when (val result = UTIMRepo.api.clockNoticeList(param)) {
                is ApiResult.Success -> {
                    clockNoticeUserMap.clear()
                    // Each value of noticeMap is a list of numbers taken as user ids. Ids already
                    // notified in this window are skipped.
                    result.data.noticeMap?.values?.forEach {
                        it.forEach { number ->
                            val userId = number.toLong()
                            if (cacheClockItem.indexOf(userId) < 0) {
                                clockNoticeUserMap[userId] = true
                                cacheClockItem.add(userId)
                            }
                        }
                    }
                    // Observers refresh twice: once to show the notices, and again after
                    // clockNoticeTtl, when the map is cleared.
                    clockNoticeListDataIsFresh.postValue(true)
                    delay(clockNoticeTtl)
                    clockNoticeUserMap.clear()
                    clockNoticeListDataIsFresh.postValue(true)
                }
                else -> {}
            }
        }
    }

    /**
     * todo 结束接口
     */
    fun stopGetLockTask() {
        clockTaskJob?.cancel()
        clockTaskJob = null
    }

    /**
     * 该用户是否有打卡提醒
     */
    fun hasClockNoticeUser(userId: Long): Boolean {
        // An unknown user gives false.
        return clockNoticeUserMap[userId] ?: false
    }

    fun removeClockNoticeUser(userId: Long) {
        // Observers are told to refresh so the removed user's notice disappears.
        clockNoticeUserMap.remove(userId)
        clockNoticeListDataIsFresh.postValue(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops both the notice polling and the staleness timer.
        stopGetLockTask()
        cancelTimeJob()
    }

    /**
     * Tries the memory cache first, then the downloaded file. When no file exists, getCachePath
     * starts a download and returns null, so the first call returns null and a later one can
     * succeed. Empty file content is not cached and gives null.
     */
    suspend fun getJsonString(url: String): String? {
        val cacheJson = jsonCache.get(url)
        if (cacheJson != null)
            return cacheJson
        val cachePath = getCachePath(url)
        if (cachePath != null) {
            val json = readExternalJson(cachePath)
            if (!json.isNullOrEmpty()) {
                jsonCache.put(url, json)
                return json
            }
        }
        return null
    }

    /**
     * Keyed by asset name in the same jsonCache that holds URL keys.
     */
    suspend fun getJsonStringFromAssets(url: String): String? {
        val cacheJson = jsonCache.get(url)
        if (cacheJson != null)
            return cacheJson
        //从asset读取
        val json = readAssetJson(url)
        if (!json.isNullOrEmpty()) {
            jsonCache.put(url, json)
            return json
        }
        return null
    }

    private fun readAssetJson(filename: String): String? {
        // Reads the whole asset in 1 KB chunks until read returns 0 or -1. toString decodes the
        // bytes with the platform default charset, and any exception gives null.
        try {
            val inputStream: InputStream = BaseApplication.appContext.assets.open(filename)
            val builder = ByteArrayOutputStream()
            val buffer = ByteArray(1024) // 用于保存读取的数据
            var length = inputStream.read(buffer)
            while (length > 0) {
                builder.write(buffer, 0, length) // 将读取到的数据添加到builder中
                length = inputStream.read(buffer)
            }
            inputStream.close()

            return builder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun readExternalJson(filename: String): String? {
        try {
            val builder = ByteArrayOutputStream()
            // Same chunked read as readAssetJson, from a file path.
            val inputStream = FileInputStream(filename)
            val buffer = ByteArray(1024) // 用于保存读取的数据
            var length = inputStream.read(buffer)
            while (length > 0) {
                builder.write(buffer, 0, length) // 将读取到的数据添加到builder中
                length = inputStream.read(buffer)
            }
            inputStream.close()

            return builder.toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    suspend fun getCachePath(url: String): String? {
        //先根据url查出缓存路径
        val cacheItem = IMMgr.db.wordEggCacheDao.getItem(url)
        if (cacheItem != null) {//缓存存在
            val fileExist = File(cacheItem.cachePath).exists()
            if (fileExist) {
                return cacheItem.cachePath
            } else {
                //下下来
                cacheByUrl(url)
                return null
            }
        } else {
            cacheByUrl(url)
            return null
        }
    }

    suspend fun getBitmap(url: String): Bitmap? {
        //读内存缓存
        val cacheBitmap = bitmapCache.get(url)
        if (cacheBitmap != null)
            return cacheBitmap
        val cachePath = getCachePath(url)
        if (cachePath != null) {
            // decodeFile gives null for an unreadable file. That result is returned without being
            // cached.
            val bitmap = BitmapFactory.decodeFile(cachePath)
            if (bitmap != null)
                bitmapCache.put(url, bitmap)
            return bitmap
        }
        return null
    }

    fun cacheByUrlList(url: java.util.ArrayList<String>) {
        // Each cacheByUrl launches its own coroutine, so the cleanup below can run before the
        // downloads finish. Rows whose url is in the list are marked to keep. Rows still flagged
        // isNeedDelete lose their file and database row.
        lifecycleScope.launch(Dispatchers.IO) {
            for (eachUrl in url) {
                cacheByUrl(eachUrl)
            }
            //清理数据库已经不存在的文件
            val allCacheItem = IMMgr.db.wordEggCacheDao.getAll()
            for (cacheItem in allCacheItem) {
                url.forEach {
                    if (cacheItem.url == it) {
                        cacheItem.isNeedDelete = false
                    }
                }
            }
            for (cacheItem in allCacheItem) {
                if (cacheItem.isNeedDelete) {
                    DownLoadUtil.deleteCacheItemByUrl(cacheItem.url)
                    if (IMMgr.db.isOpen) {
                        IMMgr.db.wordEggCacheDao.deleteItemByIndexId(cacheItem.url)
                    }
                }
            }
        }
    }

    internal fun cacheByUrl(url: String) {
        // Any existing row for the URL is deleted before downloading. If the download yields no
        // path, no row is written, so the next getCachePath call tries again. The database is
        // checked for being open before each database step.
        lifecycleScope.launch(Dispatchers.IO) {
            if (!IMMgr.db.isOpen) return@launch
            IMMgr.db.wordEggCacheDao.deleteItemByIndexId(url)
            val cachePath = DownLoadUtil.downLoadByUrl(url) ?: return@launch
            val wordEggCacheEntity = WordEggCacheEntity()
            wordEggCacheEntity.url = url
            wordEggCacheEntity.cachePath = cachePath
            wordEggCacheEntity.cacheTime = System.currentTimeMillis()

            if (!IMMgr.db.isOpen) return@launch
            IMMgr.db.wordEggCacheDao.insert(wordEggCacheEntity)
        }
    }

}
