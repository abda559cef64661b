/*
 * Uploads a video thumbnail and reports the outcome through a callback, recording status on IM
 * modules looked up from IMMgr. It first sets media status 2000, then suspends on
 * UploadRepo.uploadImg. On success ret gets the returned data. Otherwise it sets message state 2
 * and media status 2001, then calls ret with null.
 */
package io.cybezo.ui.im

import io.telnonor.lite.common.data.ImageRet
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.MessageMediaModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.net.UploadRepo
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult

// Looks up a registered IM module; fails if it was never registered.
private inline fun <reified T : AbsModule> requireModule(): T {
    val clazz = T::class
    if (!IMMgr.moduleMap.containsKey(clazz)) {
        CTLog.e("GETModule", "no module:$clazz")
        throw RuntimeException("no module:$clazz reg")
    }
    // Because T is reified, this cast is checked at run time. A value of another type stored under
    // this key would throw here.
    return IMMgr.moduleMap[clazz] as T
}

suspend fun uploadVideoThumbnail(mid: String, thumbnail: String, ret: (v: ImageRet?) -> Unit) {
    requireModule<MessageMediaModule>().updateMediaStatus(2000, mid)
    val uploadResult = UploadRepo.uploadImg(thumbnail, VideoThumbnailProgressListener())
    // Any result that is not ApiResult.Success takes the failure path. If requireModule throws
    // first, ret is never called.
    if (uploadResult is ApiResult.Success) {
        ret(uploadResult.data)
    } else {
        requireModule<MessageModule>().updateMessageState(mid, 2)
        requireModule<MessageMediaModule>().updateMediaStatus(2001, mid)
        ret(null)
    }

}
