/*
 * Resends a stored video message by resuming at the step its saved media state points to. The step
 * is one of regenerating and uploading the thumbnail, encoding the local video file, or only the
 * final send. It reads the conversation and media row through modules fetched from
 * IMMgr.moduleMap, then chains IMSendMessageHelper calls through callbacks. Each later step runs
 * only inside the success callback of the step before it. Failures are written back as media
 * status 2001 or 3001 with 2, or as message state 2.
 */
package io.cybezo.ui.im

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.data.msg.BaseMessageInfo
import io.telnonor.lite.im.data.msg.WhatsUpMessageInfo
import io.telnonor.lite.im.module.MessageMediaModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.SessionModule
import io.cybezo.core.log.CTLog
import io.cybezo.data.im.message.VideoMessageInfo
import java.io.File

/**
 * Returns quietly on a missing conversation, a rejected check or a missing media row, but throws
 * RuntimeException when any needed module is not registered.
 */
suspend fun reSendVideoMessage(sessionId: String, mid: String, videoInfo: BaseMessageInfo) {
    val sessionModule = if (IMMgr.moduleMap.containsKey(SessionModule::class)) {
        IMMgr.moduleMap.get(SessionModule::class) as SessionModule
    } else {
        CTLog.e("GETModule", "no module:${SessionModule::class}")
        throw RuntimeException("no module:${SessionModule::class} reg")
    }
    // Every early return up to the media lookup happens before updateMessageState, so the stored
    // message is left unchanged on these paths.
    val session = sessionModule.getConversation(sessionId) ?: return
    if (!IMSendMessageHelper.checkMessage(mid, session)) {
        return
    }

    val messageMediaModule = if (IMMgr.moduleMap.containsKey(MessageMediaModule::class)) {
        IMMgr.moduleMap.get(MessageMediaModule::class) as MessageMediaModule
    } else {
        CTLog.e("GETModule", "no module:${MessageMediaModule::class}")
        throw RuntimeException("no module:${MessageMediaModule::class} reg")
    }
    val messageMediaEntity = messageMediaModule.getMessageMedia(mid) ?: return
    val messageModule = if (IMMgr.moduleMap.containsKey(MessageModule::class)) {
        IMMgr.moduleMap.get(MessageModule::class) as MessageModule
    } else {
        CTLog.e("GETModule", "no module:${MessageModule::class}")
        throw RuntimeException("no module:${MessageModule::class} reg")
    }
    // The message is set to state 1 before branching, so any media state not listed below leaves
    // it at 1 with nothing else done.
    messageModule.updateMessageState(mid, 1)
    // Each pair of codes enters the same pipeline at a different point: 2000/2001 at the
    // thumbnail, 3000/3001 at encoding, 4000/4001 at the final send.
    when (messageMediaEntity.state) {
        2000, 2001 -> {
            var thumbnailUrl = messageMediaEntity.thumbnailUrl
            // A stored thumbnail is reused only when its path is non-empty and the file still
            // exists; otherwise a new one is cut from the local video.
            if (TextUtils.isEmpty(messageMediaEntity.thumbnailUrl) || !File(messageMediaEntity.thumbnailUrl).exists()) {
                if (!TextUtils.isEmpty(messageMediaEntity.localPath) && File(messageMediaEntity.localPath).exists()) {
                    // 创建MediaMetadataRetriever对象
                    val retriever = MediaMetadataRetriever()
                    // The retriever is released in finally, so it is freed even when setDataSource
                    // throws; that exception still leaves this function.
                    val bitmap = try {
                        // 设置视频文件路径
                        retriever.setDataSource(messageMediaEntity.localPath)
                        // 获取视频的第一帧，参数为时间戳，单位为微秒
                        retriever.getFrameAtTime(0)
                    } finally {
                        // 释放资源
                        retriever.release()
                    }
                    // A null frame records media status 2001 with 2 and stops before any upload.
                    if (bitmap == null) {
                        CTLog.e("get video frame null")
                        IMSendMessageHelper.updateMessageMediaStatus(
                            mid,
                            2001,
                            2
                        )
                        return
                    }
                    // The new file path replaces thumbnailUrl, so the upload below sends the
                    // regenerated image.
                    thumbnailUrl = IMSendMessageHelper.saveFrameFile(bitmap)

                    val messageMediaModule =
                        if (IMMgr.moduleMap.containsKey(MessageMediaModule::class)) {
                            IMMgr.moduleMap.get(MessageMediaModule::class) as MessageMediaModule
                        } else {
                            CTLog.e("GETModule", "no module:${MessageMediaModule::class}")
                            throw RuntimeException("no module:${MessageMediaModule::class} reg")
                        }

                    messageMediaModule.updateMediaWHUrl(
                        bitmap.height,
                        bitmap.width,
                        thumbnailUrl,
                        mid
                    )
                    // The bitmap is recycled only after its height and width have been passed to
                    // the media update.
                    bitmap.recycle()
                } else {
                    // With neither thumbnail nor video on disk, only the message state becomes 2,
                    // and the media status is not touched.
                    val messageModule = if (IMMgr.moduleMap.containsKey(MessageModule::class)) {
                        IMMgr.moduleMap.get(MessageModule::class) as MessageModule
                    } else {
                        CTLog.e("GETModule", "no module:${MessageModule::class}")
                        throw RuntimeException("no module:${MessageModule::class} reg")
                    }
                    messageModule.updateMessageState(mid, 2)
                    return
                }
            }
            // All remaining work runs in this callback, and a null result ends the chain with no
            // state written.
            IMSendMessageHelper.uploadVideoThumbnail(
                thumbnailUrl,
                mid
            ) { result ->
                if (result != null) {
                    // Which fields take the uploaded image depends on the concrete type; for any
                    // other BaseMessageInfo, nothing is set, but the content is still stored
                    // below.
                    if (videoInfo is VideoMessageInfo) {
                        videoInfo.thumbnailUrl = result.img?.url
                        videoInfo.thumbnailId = result.img?.imgId
                    } else if (videoInfo is WhatsUpMessageInfo) {
                        videoInfo.url = result.img?.url
                        videoInfo.picId = result.img?.imgId
                    }

                    // Content is saved before the video file is checked, so the uploaded thumbnail
                    // is kept even when this branch stops at 3001.
                    IMSendMessageHelper.updateContentByMid(mid, videoInfo)
                    if (TextUtils.isEmpty(messageMediaEntity.localPath) || !File(messageMediaEntity.localPath).exists()) {
                        IMSendMessageHelper.updateMessageMediaStatus(
                            mid,
                            3001,
                            2
                        )
                        return@uploadVideoThumbnail
                    }
                    // On success, dimensions come from the task, the output URI is stored as an
                    // empty string when absent, content is saved, and only then is the message
                    // sent.
                    IMSendMessageHelper.videoEncode(Uri.parse(messageMediaEntity.localPath), mid,) { isOk, task ->
                        if (isOk && task!= null) {
                            IMSendMessageHelper.setVideoWH(videoInfo, task)

                            // The dimensions are read back from videoInfo after setVideoWH, so the
                            // stored values match what the content carries.
                            val videoWH = IMSendMessageHelper.getVideoWH(videoInfo)
                            IMSendMessageHelper.updateMediaWHUrl(
                                videoWH.first,
                                videoWH.second,
                                task.outputUri?.toString() ?: "",
                                mid
                            )

                            IMSendMessageHelper.updateContentByMid(mid, videoInfo)
                            IMSendMessageHelper.sendUploadVideoVideoMessage(
                                mid,
                                session,
                                videoInfo
                            )
                        } else {
                            IMSendMessageHelper.updateMessageMediaStatus(
                                mid,
                                3001,
                                2
                            )
                        }
                    }
                }
            }
        }

        // Runs the same encode-then-send sequence as the thumbnail branch, leaving the thumbnail
        // fields as they are.
        3000, 3001 -> {
            if (!TextUtils.isEmpty(messageMediaEntity.localPath) && File(messageMediaEntity.localPath).exists()) {
                IMSendMessageHelper.videoEncode(Uri.parse(messageMediaEntity.localPath), mid,) { isOk, task ->
                    if (isOk && task != null) {
                        IMSendMessageHelper.setVideoWH(videoInfo, task)

                        val videoWH = IMSendMessageHelper.getVideoWH(videoInfo)
                        IMSendMessageHelper.updateMediaWHUrl(
                            videoWH.first,
                            videoWH.second,
                            task.outputUri?.toString() ?: "",
                            mid
                        )

                        IMSendMessageHelper.updateContentByMid(mid, videoInfo)
                        IMSendMessageHelper.sendUploadVideoVideoMessage(mid, session, videoInfo)
                    } else {
                        IMSendMessageHelper.updateMessageMediaStatus(
                            mid,
                            3001,
                            2
                        )
                    }
                }
            } else {
                // A missing or empty local path records 3001 with 2 without trying to encode.
                IMSendMessageHelper.updateMessageMediaStatus(
                    mid,
                    3001,
                    2
                )
            }
        }

        4000, 4001 -> {
            // Skips the thumbnail and encoding and goes straight to the final send with the stored
            // content.
            IMSendMessageHelper.sendUploadVideoVideoMessage(mid, session, videoInfo)
        }
    }
}
