/*
 * Saves a voice message and its media record locally, passes the client id to ret, then uploads
 * the file. On success it stores the file id in the content and sends the message; any other
 * result shows a toast and sets state 2. An unknown conversation ends the call with nothing saved.
 */
package io.cybezo.ui.im

import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.MessageMediaModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.msg.VoiceMessageInfo
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n

 suspend fun sendVoiceFlow(cid: String, localMedia: LocalMedia, ret: (String) -> Unit) {

    // 根据会话 ID 获取会话信息
    val session = imModule<SessionModule>().getConversation(cid) ?: return

    // 构建语音消息
    val baseInfo = VoiceMessageInfo()
    baseInfo.voiceUrl = localMedia.path // 语音链接
    baseInfo.duration = localMedia.duration // 语音时长
    // Set before the media entity below is built from localMedia.
    localMedia.setMimeType("audio/mpeg")

    // 构建消息体
    val message = MessageBuilder.buildVoiceMessage(baseInfo, session)

    val mediaEntity = MessageBuilder.buildMediaMessage(message.clientMsgId ,"", localMedia)

    imModule<MessageMediaModule>().insertMessageMedia(mediaEntity)

    // 保存消息
    imModule<MessageModule>().insertMessage(message)

    // ret runs before the upload, so the caller gets the id while the file is still uploading.
    ret(message.clientMsgId)

    // 上传语音文件
    val resultRet = UploadRepo.uploadVoice(localMedia.path) { _, _, _ ->
    }

    when (resultRet) {
        is ApiResult.Success -> {
            baseInfo.voiceId = resultRet.data.fileId

            // The content was saved without voiceId, so it is serialized again before sending.
            imModule<MessageModule>().updateContentByMid(message.clientMsgId, Gson().toJson(baseInfo))

            imModule<MessageModule>().sendMsg(message.clientMsgId, message)
        }
        else -> {
            ToastUtils.showAppToast(i18n("common_operation_failed_toast"))
            imModule<MessageModule>().updateMessageState(message.clientMsgId, 2)
        }
    }

}
