/*
 * Re-sends a voice message whose earlier send failed. It reads the saved media record for the
 * message id and checks the message. It also checks that the local audio file still exists, then
 * uploads that file again. It stores the new file id in the message content as JSON, then retries
 * the send.
 */
package io.cybezo.ui.im

import android.text.TextUtils

import com.google.gson.Gson

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.MessageMediaModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msg.VoiceMessageInfo
import io.telnonor.lite.im.msghub.db.entity.MessageMediaEntity
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n

import java.io.File

// Looks up a registered IM module; throws if it was never registered.
private inline fun <reified T : AbsModule> requireModule(): T {
    // Modules are keyed by their Kotlin class, so the reified type picks the entry.
    val key = T::class
    if (!IMMgr.moduleMap.containsKey(key)) {
        CTLog.e("GETModule", "no module:$key")
        throw RuntimeException("no module:$key reg")
    }
    return IMMgr.moduleMap[key] as T
}

suspend fun IMSendMessageHelper.reSendVoiceMessage(
    mid: String, conv: Session, voiceMessageInfo: VoiceMessageInfo
) {
    val mediaModule: MessageMediaModule = requireModule()
    //查找到上一次发送失败的媒体信息-没有不执行发送
    val mediaEntity: MessageMediaEntity? = mediaModule.getMessageMedia(mid)

    //消息状态验证，不满足不进行发送
    if (!IMSendMessageHelper.checkMessage(mid, conv)) return
    // A missing record, an empty path or a deleted file ends the call silently, with no toast and
    // no state change.
    if (mediaEntity === null || TextUtils.isEmpty(mediaEntity.localPath) || !File(mediaEntity.localPath)
            .exists()
    ) return
    //再次上传语音文件
    val uploadVoice = UploadRepo.uploadVoice(mediaEntity.localPath, ReSendVoiceProgressListener())
    if (uploadVoice is ApiResult.Success) {
        // The caller's voice info object is changed in place to carry the new file id.
        voiceMessageInfo.voiceId = uploadVoice.data.fileId
        //语音上传成功,设置媒体id
        val messageModule: MessageModule = requireModule()
        messageModule.updateContentByMid(mid, Gson().toJson(voiceMessageInfo))
    } else {
        ToastUtils.showAppToast(i18n("common_operation_failed_toast"))
        //语音上传失败,认为消息发送失败
        val messageModule: MessageModule = requireModule()
        messageModule.updateMessageState(mid, 2)
        return
    }

    //然后调用发送消息接口进行发送
    val messageModule: MessageModule = requireModule()
    // This is reached only after a successful upload, once the new voice id is already stored.
    messageModule.retry(mid)
}
