/*
 * Keeps a local cache of animated effects and hands each one out as an EffectItem: a folder of
 * image frames, the first frame as icon, and an audio file. Effect lists come from CommonRepo and
 * are stored in DataCacheStore under "effect_new". Frame archives and audio are downloaded with
 * OkHttp into the cache dir, unpacked and staged there, then moved into noBackupFilesDir under
 * names built from the md5 of their URLs. effectMap joins the two sides: loadLocalEffect and
 * fetchEffect fill it, and loadEffectById reads it, falling back to a bundled default effect while
 * a download task runs on effectDlMgr.
 */
package io.telnonor.lite.resource.effect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.google.gson.Gson
import io.telnonor.lite.common.DataCacheStore
import io.telnonor.lite.net.CommonRepo
import io.telnonor.lite.net.ConfigRepo
import io.telnonor.lite.utils.ex.copyRecursively
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.task.core.ITask
import io.cybezo.core.task.core.TaskResult
import io.cybezo.core.task.core.VariableTaskManager
import io.cybezo.core.utils.ext.md5
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

object EffectLoader {
    private val log = CTLog("EffectLoader")
    /**
     * Final storage. It holds the audio files and frame folders, each named by the md5 of its URL,
     * plus the "default" folder copied from assets.
     */
    private val cacheFolder = java.io.File(
        BaseApplication.appContext.noBackupFilesDir.absolutePath + File.separator + "effect_new"
    )
    /**
     * Staging area for raw downloads, unzipped archives and filtered frame folders before they are
     * moved into cacheFolder.
     */
    private val tmpFileFolder = java.io.File(
        BaseApplication.appContext.cacheDir.absolutePath + File.separator + "effect_new"
    )

    /**
     * Runs on first access to the object, so both folders exist before any loader method writes
     * into them.
     */
    init {
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs()
        }
        if (!tmpFileFolder.exists()) {
            tmpFileFolder.mkdirs()
        }
    }

    /**
     * Runs the EffectDlTask jobs submitted by updateEffectResource and loadEffectById, each
     * identified by its taskKey.
     */
    internal val effectDlMgr = VariableTaskManager(null, 1)
    private const val EFFECT_DIR = "effectDir_new"
    private const val AUDIO_FILE = "audioFile_new"
    private const val DEFAULT_EFFECT_ID = "default"

    /**
     * Keys are effect ids as decimal strings, so 42 becomes "42". The map is written from IO
     * coroutines and read by loadEffectById, which may run on another thread.
     */
    private val effectMap = ConcurrentHashMap<String, EffectItem>()
    /**
     * Stays null until initDefault succeeds, so LiveData handed out before then starts empty.
     */
    private var defaultEffectItem: EffectItem? = null

    /**
     * Registers an effect that was already downloaded, without using the network. The paths must
     * match fetchEffect's naming (md5 of the URL inside cacheFolder) or a cached effect is never
     * found.
     */
    internal fun loadLocalEffect(moveEffect: MoveEffect) {
        val effectIdFolder = cacheFolder

        if (!effectIdFolder.exists()) {
            return
        }

        val audioFile = File(
            effectIdFolder.absolutePath + File.separator + moveEffect.audioFile.md5()
        )
        val effectDir = File(
            effectIdFolder.absolutePath + File.separator + moveEffect.effectFile.md5()
        )

        val frames = FileUtils.listFilesInDir(effectDir)
        // A missing or empty frame folder counts as not downloaded, so nothing is registered and
        // loadEffectById will queue a download.
        if (frames.isNotEmpty()) {
            // Frames are ordered by name as plain strings: "f01" and "f02" give "f01", but "10"
            // sorts before "2".
            val firstFrame = if (frames.size > 1) {
                frames.sortedBy { it.nameWithoutExtension }.get(0)
            } else {
                frames[0]
            }

            val effectItem = EffectItem(
                effectIcon = firstFrame.absolutePath,
                audioFile = audioFile.absolutePath,
                effectDir = effectDir.absolutePath
            )
            effectMap[moveEffect.effectId.toString()] = effectItem
        }
    }

    /**
     * Rebuilds effectMap at startup from the default asset and the last saved effect list, without
     * any network call.
     */
    fun initEffect() {
        MainScope().launch(Dispatchers.IO) {
            initDefault()
            // Reads the list saved by updateEffectResource.
            val cacheData = DataCacheStore.getData(key = "effect_new")
            val effectData = if (cacheData.isNullOrEmpty()) {
                null
            } else {
                Gson().fromJson(cacheData, EffectData::class.java)
            }
            effectData?.getMoveEffectList()?.forEach {
                loadLocalEffect(it)
            }
        }
    }

    internal fun initDefault() {
        try {
            val effectIdFolder = File(cacheFolder.absolutePath + File.separator + DEFAULT_EFFECT_ID)
            // Only the final folder name is checked. Because the copy lands in "default-tmp" and
            // is renamed afterwards, an interrupted copy leaves only the tmp folder, which is
            // wiped and copied again on the next call.
            if (!effectIdFolder.exists()) {
                // Copy the bundled default effect into a temp folder first, then move it into place
                val folderTmp = File(cacheFolder.absolutePath + File.separator + DEFAULT_EFFECT_ID + "-tmp")
                // Clears any partial copy left by an earlier run.
                FileUtils.delete(folderTmp)
                folderTmp.mkdirs()
                val assetManager = BaseApplication.appContext.assets
                assetManager.copyRecursively("effect/default", folderTmp)
                folderTmp.renameTo(effectIdFolder)
            }
            // sortBy sorts the array in place, so get(0) below returns the frame with the smallest
            // name.
            val frames = effectIdFolder.listFiles()
            if (frames != null && frames.size > 1) {
                frames.sortBy { it.nameWithoutExtension }
            }
            // With no files, get(0) or the !! throws. The catch logs it and defaultEffectItem
            // keeps its previous value.
            val firstFrame = frames?.get(0)?.absolutePath
            defaultEffectItem =
                EffectItem(effectIcon = firstFrame!!, audioFile = "", effectDir = effectIdFolder.absolutePath)
        } catch (exception: Exception) {
            log.e(exception)
        }
    }

    /**
     * Refreshes the effect list from the server, falling back to the saved copy when the call
     * fails, and queues a download for every listed effect.
     */
    fun updateEffectResource() {
        MainScope().launch(Dispatchers.IO) {
            val apiResult = CommonRepo.api.effectList()
            val effectData = if (apiResult is ApiResult.Success) {
                // Only a successful response replaces the saved list, so a failed call keeps the
                // last good one.
                DataCacheStore.saveData(key = "effect_new", data = apiResult.data)
                apiResult.data
            } else {
                val cacheData = DataCacheStore.getData(key = "effect_new")
                if (cacheData.isNullOrEmpty()) {
                    null
                } else {
                    Gson().fromJson(cacheData, EffectData::class.java)
                }
            }
            effectData?.getMoveEffectList()?.forEach {
                // moveEffect is passed in already filled, so the task skips the per-id lookup in
                // getEffectDataById.
                effectDlMgr.submit(EffectDlTask(effectId = it.effectId, moveEffect = it))
            }
        }
    }

    /**
     * Asks the server for just this id at "low" quality and uses the first returned entry. It
     * returns null on a failed call or an empty list.
     */
    private suspend fun getEffectDataById(effectId: Int): MoveEffect? {
        val params = HashMap<String, Any>()
        params["idList"] = intArrayOf(effectId)
        params["quality"] = "low"
        val apiResult = CommonRepo.api.effectList(params)
        if (apiResult is ApiResult.Success && apiResult.data.isNotEmpty()) {
            val frame = apiResult.data[0]
            return MoveEffect(
                effectId = frame.id,
                effectFile = frame.effectFile,
                audioFile = frame.audioFile
            )
        }
        return null
    }

    /**
     * A cached effect is returned at once. Otherwise the LiveData starts with the default effect
     * and a download is queued for this id.
     */
    fun loadEffectById(effectId: Int): LiveData<EffectItem?> {
        val effectItem = effectMap[effectId.toString()]
        if (effectItem == null) {
            val liveData = MutableLiveData<EffectItem?>(defaultEffectItem)
            log.d("$effectId:load defaultEffectItem")
            // The callback runs after the task finishes and reads the map again. postValue is used
            // because it runs on an IO thread. If the download failed, nothing is posted and the
            // default stays.
            effectDlMgr.submit(EffectDlTask(effectId = effectId, moveEffect = null) {
                val effectItem = effectMap[effectId.toString()]
                log.d("$effectId:download-$effectItem")
                if (effectItem != null) {
                    liveData.postValue(effectItem)
                }
            })
            return liveData
        } else {
            // Returns a fresh LiveData each call. It is not updated later.
            return MutableLiveData<EffectItem?>(effectItem)
        }
    }

    /**
     * Downloads whatever audio or frames are missing, then registers the effect in effectMap. Any
     * exception is logged and the effect stays unregistered.
     */
    private suspend fun fetchEffect(moveEffect: MoveEffect, remove: Boolean = false) {
        try {
            log.d("start downloadEffect:${moveEffect.effectId}")

            val effectUrl = moveEffect.effectFile
            if (effectUrl.isNullOrEmpty()) return

            val audioFile = File(cacheFolder.absolutePath + File.separator + moveEffect.audioFile.md5())
            // downloadFile only creates the target once the full body is written, so a missing
            // file means no complete download yet.
            if (!audioFile.exists()) {
                downloadFile(url = moveEffect.audioFile, file = audioFile)
            }
            val effectDir = File(cacheFolder.absolutePath + File.separator + moveEffect.effectFile.md5())
            // The download is also retried for a path that is not a directory or is empty, which
            // is what a failed unpack can leave behind.
            if (!effectDir.exists() || !effectDir.isDirectory || FileUtils.listFilesInDir(effectDir).isEmpty()) {
                downloadEffectFile(url = effectUrl, effectDir = effectDir)
            }

            // The download helpers swallow their own errors, so the frames are checked again here
            // before the effect is registered.
            val frames = FileUtils.listFilesInDir(effectDir)
            if (frames.isNotEmpty()) {
                val firstFrame = if (frames.size > 1) {
                    frames.sortedBy { it.nameWithoutExtension }.get(0)
                } else {
                    frames[0]
                }

                val effectItem = EffectItem(
                    effectIcon = firstFrame.absolutePath,
                    audioFile = audioFile.absolutePath,
                    effectDir = effectDir.absolutePath
                )
                effectMap[moveEffect.effectId.toString()] = effectItem
                log.d("end downloadEffect:${moveEffect.effectId}")
            }
        } catch (e: Exception) {
            log.e(e)
        }
    }

    /**
     * Downloads a zip archive, unpacks it, keeps only the image files, and moves them into
     * effectDir.
     */
    private suspend fun downloadEffectFile(url: String?, effectDir: File) {
        if (url.isNullOrEmpty()) return
        try {
            val response = ConfigRepo.buildHttpClient(timeout = 30).newCall(
                Request.Builder().url(url).build()
            ).execute()
            if (!response.isSuccessful) {
                response.close()
                return
            }
            val fileBinary = response.body
            // The raw archive is named by the md5 of the URL, so repeated downloads of one URL
            // reuse the same staging paths.
            val file = java.io.File(tmpFileFolder.absolutePath + File.separator + url.md5())
            FileUtils.createFileByDeleteOldFile(file)
            fileBinary?.byteStream()?.use { input ->
                file.outputStream().use { output ->
                    input.copyTo(output, bufferSize = 8192)
                    output.flush()
                }
                fileBinary?.close()
            }
            // An empty or missing body leaves effectDir untouched.
            if (file.exists() && file.length() > 0) {
                val zipTmpFile = java.io.File(tmpFileFolder.absolutePath + File.separator + url.md5() + "-zip")
                FileUtils.delete(zipTmpFile)
                zipTmpFile.mkdirs()
                ZipUtil.unzipFile(file, zipTmpFile)

                val dstFile = java.io.File(tmpFileFolder.absolutePath + File.separator + url.md5() + "-png")
                FileUtils.delete(dstFile)
                dstFile.mkdirs()
                // The recursive listing flattens subfolders. Images with the same name overwrite
                // each other, and the last one moved wins.
                FileUtils.listFilesInDir(zipTmpFile, true).forEach { fileFile ->
                    if (ImageUtils.isImage(fileFile)) {
                        val dstFile2 = File(dstFile.absolutePath + File.separator + fileFile.name)
                        FileUtils.delete(dstFile2)
                        FileUtils.move(fileFile, dstFile2)
                    }
                }

                // effectDir is cleared first, so frames from an earlier download do not mix with
                // the new set.
                FileUtils.delete(effectDir)
                effectDir.mkdirs()
                dstFile.renameTo(effectDir)
            }
        } catch (e: Exception) {
            log.e(e)
        }
    }

    /**
     * Writes the body to "<name>.tmp" in tmpFileFolder and renames it to the target only when it
     * is non-empty. A failed or partial download therefore never leaves a target file behind.
     */
    private suspend fun downloadFile(url: String?, file: File) {
        if (url.isNullOrEmpty()) return
        try {
            val response = ConfigRepo.buildHttpClient(timeout = 30).newCall(
                Request.Builder().url(url).build()
            ).execute()
            if (!response.isSuccessful) {
                response.close()
                return
            }
            val fileBinary = response.body
            val tmpFile = File(tmpFileFolder.absolutePath + File.separator + file.name + ".tmp")
            tmpFile.deleteOnExit()
            tmpFile.createNewFile()
            fileBinary?.byteStream()?.use { input ->
                tmpFile.outputStream().use { output ->
                    input.copyTo(output, bufferSize = 8192)
                    output.flush()
                }
                fileBinary?.close()
            }
            if (tmpFile.exists() && tmpFile.length() > 0) {
                tmpFile.renameTo(file)
            }
        } catch (e: Exception) {
            log.e(e)
        }
    }

    /**
     * Queue job for one effect. It holds either a known MoveEffect or just an id to look up, plus
     * an optional completion callback.
     */
    class EffectDlTask(
        val effectId: Int,
        var moveEffect: MoveEffect?,
        val cb: (() -> Unit)? = null
    ) : ITask<Boolean> {
        override fun taskKey(): String {
            return "EffectDlTask-${effectId}"
        }

        /**
         * Looks up moveEffect by id when it is absent, fetches the files, and then invokes cb. cb
         * runs and success is returned even when the lookup or the download did not produce an
         * effect.
         */
        override suspend fun execute(): TaskResult<Boolean> {
            return withContext(Dispatchers.IO, block = {
                if (moveEffect == null) {
                    moveEffect = getEffectDataById(effectId = effectId)
                }
                moveEffect?.let {
                    fetchEffect(moveEffect = it)
                }
                cb?.invoke()
                TaskResult.success()
            })
        }
    }
}
