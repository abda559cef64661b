/*
 * Builds a video message from the picked media's dimensions, size and duration, then passes it
 * with the session to IMSendMessageHelper.sendVideo, which reports through ret.
 */
package io.cybezo.ui.im

import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.im.module.SessionModule
import io.cybezo.data.im.message.VideoMessageInfo

/**
 * send video to session
 *
 * @param ret 视频会话发送结果
 */
suspend fun sendVideoToSession(
    sessionId: String,
    localMedia: LocalMedia,
    ret: (String) -> Unit
) {

    val sessionModel = getModule<SessionModule>()
    // An unknown sessionId ends the call silently, and ret is not called.
    val session = sessionModel.getConversation(sessionId) ?: return
    val info =VideoMessageInfo().apply {
        width = localMedia.width
        height = localMedia.height
        size = localMedia.size
        duration = localMedia.duration
    }
    val data = MessageBuilder.buildVideoMessage(info, session)

    IMSendMessageHelper.sendVideo(localMedia, info, session, data, ret)
}
