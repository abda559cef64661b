package io.cybezo.ui.now.v110

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import io.telnonor.lite.im.utils.DownLoadUtil
import io.cybezo.core.utils.UTSPStore
import io.cybezo.core.videotrans.data.SharedMediaStoragePublisher
import io.cybezo.net.TelnonorRepo
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The preview's local records.
 */
object NowPreviewDb {
    fun now(): NowMessageDao = NowMessageDao
}

/**
 * What opening a now shared in a chat message found, kept per message id: the error code (0 when
 * the now loaded), the poster and the now's visibility (-1 when unknown).
 */
object NowMessageDao {
    private const val KEY_PREFIX = "now_message_read_result_"

    suspend fun updateMessageReadResult(msgId: String, code: Int?, nowUserId: Long?, visibleType: Int) {
        UTSPStore.put(
            KEY_PREFIX + msgId,
            Gson().toJson(mapOf("code" to code, "nowUserId" to nowUserId, "visibleType" to visibleType))
        )
    }
}

val TelnonorRepo.db: NowPreviewDb
    get() = NowPreviewDb

/**
 * Downloads url into the cache and publishes a copy named fileName to the shared media store.
 * False when the download failed.
 */
suspend fun TelnonorRepo.downloadCacheFile(url: String, context: Context, fileName: String): Boolean {
    val path = DownLoadUtil.downLoadByUrl(url) ?: return false
    val file = File(context.cacheDir, fileName)
    File(path).copyTo(file, overwrite = true)
    return suspendCancellableCoroutine { cont ->
        SharedMediaStoragePublisher(context).publish(file, false,
            object : SharedMediaStoragePublisher.MediaPublishedListener {
                override fun onPublished(file: File, contentUri: Uri?) {
                    if (cont.isActive) cont.resume(true)
                }
            }, true)
    }
}
