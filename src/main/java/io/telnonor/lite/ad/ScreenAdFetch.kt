/*
 * Decides whether to show a cached launch ad and refreshes that cache from the server.
 * checkScreenAd runs on an IO coroutine. It first parses the cached ad JSON from ConfigUtil,
 * applies the trigger-frequency rules against state kept in KVUser, and may start
 * ScreenAdActivity. It then requests the ad list and picks the entry with the newest updateTime;
 * if that differs from the cache, it downloads the entry's url into filesDir and writes the new
 * JSON to ConfigUtil only after the download succeeds. The display decision uses the cache as it
 * was before this call's refresh, so a new ad can show on a later call at the earliest.
 */
package io.telnonor.lite.ad

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.net.CommonRepo
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * ac serves as the Intent context, the launcher of the ad screen and the source of filesDir; when
 * it is null no lifecycle observer is registered, so onDestroy never runs to cancel the jobs.
 */
class ScreenAdFetch(val ac: AppCompatActivity?) : DefaultLifecycleObserver {
    /**
     * Each checkScreenAd call overwrites this reference, so onDestroy cancels only the most recent
     * fetch.
     */
    private var adFetchJob: Job? = null
    private val DOWNLOAD_DIRECTORY = "downloads"

    init {
        ac?.lifecycle?.addObserver(this)
    }

    fun checkScreenAd() {
        adFetchJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val localADItemInfo = ConfigUtil.getOpenAdConfig()
                // An empty config means no ad is cached and nothing is shown; a parse failure is
                // caught here so the network refresh below still runs.
                if (localADItemInfo.isNotEmpty()) {
                    val localItem = Gson().fromJson(localADItemInfo, ScreenADInfo::class.java)

                    itSTimeToMeetTheConditions(localItem)
                }
            } catch (e: Exception) {
                CTLog.e(e)
            }

            val params = mapOf("position" to 0)
            val result = CommonRepo.api.screenAds(params)
            if (result is ApiResult.Success) {
                //成功获取到数据；
                try {
                    // An anonymous TypeToken subclass keeps the List<ScreenADInfo> type that
                    // erasure would otherwise drop.
                    val type = object : TypeToken<List<ScreenADInfo>>() {}.type
                    val itemList = Gson().fromJson<List<ScreenADInfo>>(result.`data`, type)
                    if (itemList.isNotEmpty()) {
                        // Picks the highest updateTime, e.g. 100, 250 and 180 give the 250 entry;
                        // the sort is stable, so on a tie the earlier list entry wins.
                        val newADItem = itemList.sortedByDescending { it.updateTime }[0]
                        Log.e("xwbd", "newADItem $newADItem")
                        val localADItemInfo = ConfigUtil.getOpenAdConfig()
                        val localItem = Gson().fromJson(localADItemInfo, ScreenADInfo::class.java)

                        // isEmpty is tested first, so localItem is never read when nothing is
                        // cached; only updateTime is compared, so changed fields with the same
                        // updateTime trigger no download.
                        if (localADItemInfo.isEmpty() || (localItem.updateTime != newADItem.updateTime)) {
                            Log.e("xwbd", "更新本地的")
                            // The callback runs on Main; because the cache is written only on
                            // success, a failed download is tried again on the next check.
                            downloadFileInBackground(newADItem.url) { b, message ->
                                if (b) {
                                    Analyze.event("open_banner_download", map = mapOf("id" to newADItem.id))
                                    ConfigUtil.setOpenAdConfig(Gson().toJson(newADItem))
                                    Log.e("xwbd", "true")
                                } else {
                                    Log.e("xwbd", "false  $message")
                                }

                            }
                            // Logged as soon as the download starts, whatever its outcome.
                            Analyze.event("open_banner_call", map = mapOf("id" to newADItem.id))

                        } else {

                            Log.e("xwbd", "一样不更新")

                        }
                    } else {
                        // A successful but empty list clears the cache, so the next check shows
                        // nothing.
                        ConfigUtil.setOpenAdConfig("")
                    }
                } catch (e: Exception) {
                    CTLog.e(e)
                }
            }
        }
    }

    /**
     * 判断是否符合条件展示开屏页；
     * KVUser.openScreenAdType 开屏类型，本地缓存变量
     * 0： 没有任何标记
     * 1： 每次展示标记
     * 2： 24h 展示标记
     * 3： 7d  展示标记
     * KVUser.openScreenAdTime 开屏时展示时的时间
     */
    private fun itSTimeToMeetTheConditions(localItem: ScreenADInfo) {
        // Values other than 0 to 3 show nothing and leave KVUser unchanged.
        when (localItem.triggerFrequency) {
            0 /*每次启动*/ -> {
                showAd(localItem)
            }

            // Shows only on the first check after entering mode 1 and never again until another
            // mode is stored.
            1 -> {
                if (KVUser.openScreenAdType != 1) {
                    showAd(localItem)
                }
                KVUser.openScreenAdType = 1
            }

            // Switching into mode 2 from any other mode shows at once and starts the 24h timer.
            2 -> {
                if (KVUser.openScreenAdType != 2) {
                    KVUser.openScreenAdTime = System.currentTimeMillis()
                    showAd(localItem)
                } else {
                    // 1000 * 60 * 60 * 24 = 86,400,000 ms. The timer restarts each time the ad
                    // is shown in this mode.
                    if (System.currentTimeMillis() - KVUser.openScreenAdTime >= 1000 * 60 * 60 * 24) {
                        KVUser.openScreenAdTime = System.currentTimeMillis()
                        showAd(localItem)
                    }
                }
                KVUser.openScreenAdType = 2
            }

            3 -> {
                if (KVUser.openScreenAdType != 3) {
                    KVUser.openScreenAdTime = System.currentTimeMillis()
                    showAd(localItem)
                } else {
                    // 1000 * 60 * 60 * 24 * 7 = 604,800,000 ms, which still fits in Int.
                    if (System.currentTimeMillis() - KVUser.openScreenAdTime >= 1000 * 60 * 60 * 24 * 7) {
                        KVUser.openScreenAdTime = System.currentTimeMillis()
                        showAd(localItem)
                    }
                }
                // Stored after the decision so the next check knows this mode was already active.
                KVUser.openScreenAdType = 3
            }

        }
    }

    /**
     * 展示广告
     */
    private fun showAd(localItem: ScreenADInfo) {
        Analyze.event("open_banner_show", map = mapOf("id" to localItem.id))
        // Passes the raw cached JSON, which is the same config text that localItem was parsed
        // from.
        val intent = Intent(ac, ScreenAdActivity::class.java)
        intent.putExtra("key_open_ad_item", ConfigUtil.getOpenAdConfig())
        ac?.startActivity(intent)

    }


    /**
     * 后台请求下载文件
     */
    private fun downloadFileInBackground(url: String, onComplete: (Boolean, String?) -> Unit) {
        // Overwritten on every call, so onDestroy cancels only the latest download.
        downloadJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val client = OkHttpClient()
                val request = Request.Builder().url(url).build()

                Log.e("xwbd", "发起下载请求")
                // 执行请求
                val response = client.newCall(request).execute()

                // A non-2xx response closes its body and reports the status message instead of
                // writing a file.
                if (!response.isSuccessful) {
                    response.close()
                    withContext(Dispatchers.Main) {
                        onComplete(false, "Failed to download: ${response.message}")
                    }
                    return@launch
                }

                // 获取文件输入流
                val inputStream = response.body?.byteStream()

                // The name comes from the URL's last segment, so a later ad with the same file
                // name overwrites the earlier file.
                val outputFile = createOutputFile(ac, url)
                Log.e("xwbd", "开始复制文件到本地: ${outputFile.absolutePath}")

                // 将输入流写入文件
                inputStream?.use { input ->
                    outputFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }

                // 下载完成回调
                withContext(Dispatchers.Main) {
                    onComplete(true, null)
                }

            } catch (e: Exception) {
                // 错误处理
                withContext(Dispatchers.Main) {
                    onComplete(false, "Error: $e")
                }
            }
        }
    }


    // 从URL提取文件名
    private fun getFileNameFromUrl(url: String): String {
        // For "cdn/ad/b.mp4" the result is "b.mp4"; for a URL with no slash or a trailing slash,
        // the name falls back to a timestamped one.
        return try {
            val lastSlashIndex = url.lastIndexOf('/').takeIf { it != -1 && it < url.length - 1 }
            lastSlashIndex?.let { url.substring(it + 1) } ?: "downloaded_ad_file_${System.currentTimeMillis()}"
        } catch (e: Exception) {
            // 处理可能的异常
            "downloaded_ad_file_${System.currentTimeMillis()}"
        }
    }

    private fun createOutputFile(activity: Activity?, url: String): File {
        // If activity is null the parent is null, and File then resolves the name against the
        // process working directory.
        val downloadDir = activity?.filesDir
        val fileName = getFileNameFromUrl(url)
        return File(downloadDir, fileName)
    }

    private var downloadJob: Job? = null

    /**
     * Runs only when ac was non-null at construction, since that is the only time this observer
     * was registered.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        cancelJob()

    }

    private fun cancelJob() {
        Log.e("xwbd", "cancelJob")

        downloadJob?.cancel()
        adFetchJob?.cancel()
    }

    /**
     * Filled by Gson from server and cached JSON; triggerFrequency selects the rule in
     * itSTimeToMeetTheConditions, and updateTime decides whether the cache is refreshed.
     */
    data class ScreenADInfo(
        val id: Int,
        val adType: Int,
        val url: String,
        val playMinSeconds: Int,
        val triggerFrequency: Int,
        val jumpType: Int,
        val jumpPage: String,
        val updateTime: Long,

        val jumpPageMap: Map<String, String>
    ) {
        companion object {
            const val AD_TYPE_VIDEO = 2
            const val AD_TYPE_IMAGE = 1
        }
    }
}
