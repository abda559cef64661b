/*
 * Uploads the compressed video for a pending message. On success it writes the returned video id
 * and URL into the message, saves the message content, and then sends it. Every module lookup goes
 * through getModule, which reads IMMgr.moduleMap and throws when a module is absent, so the
 * modules used here must be registered before these functions run. Failed uploads go through
 * IMSendMessageHelper.sendVideoFail.
 */
package io.cybezo.ui.im

import com.google.gson.Gson
import io.telnonor.lite.common.UploadFileRequestBody
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.data.msg.BaseMessageInfo
import io.telnonor.lite.im.data.msg.WhatsUpMessageInfo
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.MessageMediaModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.im.message.VideoMessageInfo
import io.cybezo.utwidget.utils.i18n

/**
 * Looks up a registered IM module, logging and throwing when it was never registered.
 */
internal inline fun <reified T : AbsModule> getModule(): T {
    val kClass = T::class
    // The map is keyed by the reified KClass, so T must be the exact class used as the key.
    // Checking first makes a missing module fail with a message naming the class rather than with
    // a cast error.
    if (!IMMgr.moduleMap.containsKey(kClass)) {
        CTLog.e("GETModule", "no module:$kClass")
        throw RuntimeException("no module:$kClass reg")
    }
    return IMMgr.moduleMap[kClass] as T
}

/**
 * mid identifies both the message and its media record. When chatData is null, the message is
 * re-sent through MessageModule.retry instead of sendMsg.
 */
suspend fun sendUploadVideoVideoMessage(
    mid: String,
    videoMessageInfo: BaseMessageInfo,
    chatData: ReqChatData?
) {
    val mediaModule = getModule<MessageMediaModule>()
    // The media status is written before the record is fetched, and the fetched state is later
    // compared against this same value.
    mediaModule.updateMediaStatus(4000, mid)
    val messageMedia = mediaModule.getMessageMedia(mid)
    val messageModule = getModule<MessageModule>()

    // With no media record there is nothing to upload, so the message gets state 2 and the
    // function returns without calling sendVideoFail.
    if (messageMedia == null) {
        messageModule.updateMessageState(mid, 2)
        return
    }
    // State 1 is set before the status check, so media in any other status keeps state 1 and
    // returns without uploading.
    messageModule.updateMessageState(mid, 1)
    // only upload while the media is still in status 4000
    if (messageMedia.state != 4000) {
        return
    }
    val listener = object : UploadFileRequestBody.ProgressListener {
        override fun onProgress(process: Long, total: Long, isFinish: Boolean) {
        }
    }

    // Any ApiResult that is not Success shows the failure toast and marks the send as failed.
    when (val imageRet = UploadRepo.uploadVideo(
        messageMedia.compressPath,
        messageMedia.size,
        messageMedia.length,
        listener
    )) {
        !is ApiResult.Success -> {
            ToastUtils.showAppToast(i18n("common_operation_failed_toast"))
            IMSendMessageHelper.sendVideoFail(mid, videoMessageInfo)
        }

        else -> {
            val video = imageRet.data.video
            val videoId = video?.videoId
            // A Success without a video or videoId also counts as a failure, but no toast is
            // shown.
            if (video == null || videoId == null) {
                IMSendMessageHelper.sendVideoFail(mid, videoMessageInfo)
                return
            }
            // Only these two message types receive the id and URL; any other BaseMessageInfo is
            // serialized unchanged.
            when (videoMessageInfo) {
                is VideoMessageInfo -> {
                    videoMessageInfo.videoUrl = imageRet.data.video?.url
                    videoMessageInfo.videoId = videoId
                }
                is WhatsUpMessageInfo -> {
                    videoMessageInfo.videoId = videoId
                    videoMessageInfo.videoUrl = imageRet.data.video?.url
                }
            }
            // The content is saved before sending, so the stored message keeps the server videoId
            // even if the send itself fails.
            val content = Gson().toJson(videoMessageInfo)
            getModule<MessageModule>().updateContentByMid(mid, content)

            //send msg
            if (chatData != null) {
                // The updated message object becomes the payload, so what is sent matches what was
                // stored.
                chatData.content = videoMessageInfo
                getModule<MessageModule>().sendMsg(mid, chatData)
            } else {
                getModule<MessageModule>().retry(mid)
            }
        }
    }
}
