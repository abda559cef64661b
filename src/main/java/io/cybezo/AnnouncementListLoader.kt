/*
 * Fetches the announcement list, queues a background bitmap download of each entry's url into
 * Glide's disk cache, stores the list in AnnouncementManager, and reports success or failure
 * through the callback.
 */
package io.cybezo

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.cybezo.core.net.http.ApiResult
import io.cybezo.manager.AnnouncementManager
import io.cybezo.net.TelnonorRepo

suspend fun loadAnnouncementList(isShow: Boolean,  retAnnouncement: (Boolean) -> Unit, mainActivity: MainActivity) {
    // A cached list is reused only when isShow is true and the list is non-empty; in every other
    // case the list is fetched again.
    if (isShow && AnnouncementManager.announcementList.size > 0) {
        retAnnouncement(true)
    } else {

        loadAnnouncementListV2(retAnnouncement, mainActivity)
    }
}

private suspend fun loadAnnouncementListV2(retData: (Boolean) -> Unit, mainActivity: MainActivity) {
    when (val it = TelnonorRepo.api.announcementList()) {
        is ApiResult.Success -> {
            val url = it.data
            for (info in url) {
                Glide.with(mainActivity)
                    .asBitmap()
                    .load(info.url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload()
            }
            // The stored list is replaced as soon as the preloads are queued, without waiting for
            // any download to finish.
            AnnouncementManager.announcementList = url.toMutableList()
            retData(true)
        }

        else -> {
            retData(false)
        }
    }

}
