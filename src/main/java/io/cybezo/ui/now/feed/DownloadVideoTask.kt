package io.cybezo.ui.now.feed

import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import io.telnonor.lite.im.utils.DownLoadUtil
import io.telnonor.lite.now.data.NowLocationResult
import io.cybezo.core.videotrans.data.SharedMediaStoragePublisher
import java.io.File

/**
 * Downloads the now's video into the cache and publishes a copy to the shared media store. The
 * result comes back on the main thread: false when the download failed.
 */
internal suspend fun downloadVideoTask(
    data: NowLocationResult,
    context: FragmentActivity,
    feedVm: NowFeedViewModel,
    locationView: View,
    onResult: (Boolean) -> Unit
) {
    val path = DownLoadUtil.downLoadByUrl(data.videoUrl)
    if (path == null) {
        feedVm.switchMainThread { onResult(false) }
        return
    }
    SharedMediaStoragePublisher(context).publish(File(path), true,
        object : SharedMediaStoragePublisher.MediaPublishedListener {
            override fun onPublished(file: File, contentUri: Uri?) {
                feedVm.switchMainThread { onResult(true) }
            }
        }, true)
}
