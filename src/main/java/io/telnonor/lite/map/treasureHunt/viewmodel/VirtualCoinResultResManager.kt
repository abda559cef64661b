/*
 * Downloads and caches each coin's result resources: an image, which may be a zip unpacked into a
 * folder, and an audio file, both stored under the app's files directory. loadRes runs the two
 * downloads in parallel in the activity's lifecycle scope. It records non-null results in
 * cacheFileMap by URL and then posts the coin id to resultResLoadSuccessLiveData, after which
 * observers read files through getCacheFile. loadResJobMap stops a second load for a coin while
 * its job is still active. Downloads land in a random temp file that is renamed into place, so a
 * non-empty file under the final name is reused later.
 */
package io.telnonor.lite.map.treasureHunt.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.MainRepository
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.apache.commons.compress.archivers.ArchiveEntry
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream

object VirtualCoinResultResManager {

    internal val log = CTLog("VirtualCoinResultResManager")

    /**
     * Maps a resource URL to its downloaded file or, for zip images, to the unpacked folder.
     */
    internal val cacheFileMap by lazy { ConcurrentHashMap<String, File>() }
    /**
     * Holds the running job per coin id; the entry is removed when the job body finishes.
     */
    internal val loadResJobMap by lazy { HashMap<Long, Job>() }

    /**
     * Built on the first download, reused afterwards and reset by onDestroy.
     */
    private var httpClient: OkHttpClient? = null
    /**
     * Receives the coin id once both loads end, even when one or both returned null, so observers
     * must check getCacheFile for null.
     */
    val resultResLoadSuccessLiveData by lazy { MutableLiveData<Long>() }

    fun loadRes(activity: FragmentActivity?, coinData: CoinData) {
        activity ?: return

        val imgUrl = coinData.coinVirtualTemplateUrl
        val audioUrl = coinData.coinVirtualTemplateAudio
        val coinId = coinData.coinId
        val loadJob = loadResJobMap[coinId]
        if (loadJob != null && loadJob.isActive) {
            // already loading, don't start another load
            return
        }

        // The job is cancelled with the activity; its map entry then stays but is inactive, so a
        // later call starts a fresh load.
        val job = activity.lifecycleScope.launch {
            val imgFileJob = async { loadImgUrl(activity, imgUrl) }
            val audioFileJob = async { loadAudioUrl(activity,audioUrl) }

            val imgFile = imgFileJob.await()
            val audioFile = audioFileJob.await()
            // Only non-null files are cached, so a failed resource is fetched again on the next
            // loadRes.
            imgUrl?.takeIf { null != imgFile }?.let { cacheFileMap[it] = imgFile!! }
            audioUrl?.takeIf { null != audioFile }?.let { cacheFileMap[it] = audioFile!! }

            loadResJobMap.remove(coinId)
            // Setting value needs the main thread, which the lifecycle scope's default dispatcher
            // provides.
            resultResLoadSuccessLiveData.value = coinId

        }
        loadResJobMap[coinId] = job

    }

    fun getCacheFile(url: String?): File? {
        if (url == null) {
            return null
        }
        return cacheFileMap[url]
    }

    internal suspend fun loadImgUrl(context: Context, imgUrl: String?): File? {
        imgUrl ?: return null

        if (cacheFileMap.containsKey(imgUrl)) {
            return cacheFileMap[imgUrl]
        }

        var resFile = downloadFile(context, imgUrl)
        // For "a/b/anim.zip" the archive is saved as anim.zip and unpacked into folder "anim";
        // that folder, or null if nothing was extracted, is returned instead of the zip.
        if (isZip(imgUrl) && null != resFile) {
            resFile = unzipFile(context, resFile)
        }

        return resFile
    }

    fun isZip(imgUrl: String): Boolean {
        // A case-sensitive suffix test, so a URL with text after ".zip" is handled as a plain
        // file.
        return imgUrl.endsWith(".zip")
    }

    internal suspend fun loadAudioUrl(context: Context,audioUrl: String?): File? {
        audioUrl ?: return null

        if (cacheFileMap.containsKey(audioUrl)) {
            return cacheFileMap[audioUrl]
        }

        return downloadFile(context, audioUrl)
    }

    private suspend fun downloadFile(context: Context, url: String): File? =
        withContext(Dispatchers.IO) {
            // The name is everything after the last slash, so "a/b/coin.mp3" gives "coin.mp3", and
            // two URLs ending in the same name share one file.
            val urlSuffix = getUrlSuffix(url)
            log.d(urlSuffix)
            val resDir = getResDir(context)
            val resFile = File("$resDir${File.separator}${urlSuffix}")
            // A non-empty file from an earlier run is returned without any network call.
            if (resFile.exists() && resFile.length() > 0) {
                return@withContext resFile
            }

            downloadFile(context, url, resFile)

            // The blocking overload swallows its errors, so a missing or empty file here is the
            // only failure signal.
            return@withContext if (resFile.exists() && 0 < resFile.length()) resFile else null
        }

    private suspend fun unzipFile(context: Context, zipFile: File): File? =
        withContext(Dispatchers.IO) {
            val resDir = getResDir(context)
            val resFile = File("${resDir}${File.separator}${zipFile.nameWithoutExtension}")
            // The folder is reused if it has any content. It is returned only when unzipping wrote
            // something.
            if (resFile.exists() && resFile.listFiles()?.isNotEmpty() == true) {
                return@withContext resFile
            }
            // On failure the blocking unzip deletes the folder, so listFiles gives null and null
            // is returned.
            unzipFile(zipFile, resFile)
            return@withContext if (resFile.listFiles()?.isNotEmpty() == true) resFile else null
        }

    internal fun getResDir(context: Context): String {
        return context.filesDir.absolutePath + File.separator + "coinSuccessResult"
    }

    internal fun getUrlSuffix(url: String): String {
        return url.substring(url.lastIndexOf("/") + 1)
    }

    /**
     * Blocking network and disk work; the suspend overload runs it on the IO dispatcher.
     */
    fun downloadFile(context: Context, url: String, resFile: File) {
        try {
            if (null == httpClient) {
                httpClient = object : MainRepository() {}.buildHttpClient(30)
            }
            val response = httpClient!!.newCall(Request.Builder().url(url).build()).execute()
            // A non-success status leaves resFile absent, and the caller reads that as failure.
            if (!response.isSuccessful) {
                response.close()
                return
            }
            val responseBody = response.body
            val assetDir = File(getResDir(context))
            // The directory must exist first because the temp file is created inside it, which
            // also keeps the rename within one directory.
            if (!assetDir.exists()) {
                assetDir.mkdirs()
            }

            val targetFile = getRandomTempFile(context)
            targetFile.deleteOnExit()
            targetFile.createNewFile()

            responseBody?.byteStream()?.use { input ->
                targetFile.outputStream().use { output ->
                    log.d("begin read $url")
                    val buf = ByteArray(8192)
                    var len: Int
                    while (input.read(buf, 0, buf.size).also { len = it } != -1) {
                        output.write(buf, 0, len)
                    }
                    output.flush()
                }
                responseBody.close()
            }
            if (targetFile.exists() && 0 < targetFile.length()) {
                // The rename result is only logged; if it fails, resFile stays missing and the
                // temp file is left behind.
                val result = targetFile.renameTo(resFile)
                log.d("download success $result")
            }
        } catch (err: Exception) {
            log.e(err)
        }
    }


    fun unzipFile(zipFile: File, outFolder: File) {
        val buffer = ByteArray(4096)
        try {
            val fis = FileInputStream(zipFile)
            val zis = ZipArchiveInputStream(fis)
            var entry: ArchiveEntry?
            zis.use {
            while (zis.nextEntry.also { entry = it } != null) {
                val file = File(outFolder, entry!!.name)
                // skip entries whose path would end up outside the target folder
                if (!file.canonicalPath.startsWith(outFolder.canonicalPath + File.separator)) {
                    continue
                }
                if (!entry!!.isDirectory) {
                    file.parentFile?.mkdirs()
                    FileOutputStream(file).use { fos ->
                        var len: Int
                        // The stream yields only the current entry's bytes, ending when that entry
                        // is exhausted.
                        while (zis.read(buffer).also { len = it } > 0) {
                            fos.write(buffer, 0, len)
                        }
                    }
                } else {
                    file.mkdirs()
                }
            }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Removing partial output keeps the folder-content check from reusing an incomplete
            // extraction.
            outFolder.deleteRecursively()
        }
    }

    fun getRandomTempFile(context: Context): File {
        val targetFolder = getResDir(context)
        val targetName = UUID.randomUUID().toString() + ".tmp"
        return File(targetFolder, targetName)
    }


    /**
     * Running jobs are not cancelled here; one that finishes later still writes into the cleared
     * cache and posts its coin id.
     */
    fun onDestroy() {
        httpClient = null
        cacheFileMap.clear()
        loadResJobMap.clear()
    }

}
