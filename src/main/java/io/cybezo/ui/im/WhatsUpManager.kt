package io.cybezo.ui.im

import androidx.fragment.app.Fragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.analyze.AnalyzeEventKey
import io.telnonor.lite.im.data.msg.WhatsUpMessageInfo
import io.telnonor.lite.im.module.model.Message
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * WhatsUp: asking a friend what they are up to (the server sends the inquiry and answers when the
 * next one may be sent), the count-down until then, and replying to an inquiry with a photo or video.
 */
object WhatsUpManager {

    private const val TAG = "WhatsUpManager"
    private val scope = MainScope()

    /**
     * Sends a WhatsUp inquiry to [userId]; [from] is the screen it was sent from. [ret] gets the time
     * the next inquiry may be sent, or -1 when none was sent.
     */
    fun sendWhatUpMessage(userId: Long, from: String, ret: (Long) -> Unit) {
        scope.launch {
            when (val result = TelnonorRepo.imApi.sendWhatsUp(mapOf("userId" to userId))) {
                is ApiResult.Success -> {
                    Analyze.event(AnalyzeEventKey.WHATSUP_SEND, mapOf("from" to from))
                    ret(result.data.nextValidTime)
                }
                else -> {
                    CTLog.e(TAG, "sendWhatsUp failed: $result")
                    ret(-1L)
                }
            }
        }
    }

    /**
     * Asks when the next WhatsUp to [userId] may be sent; [ret] gets that time (0 when the server
     * does not answer).
     */
    fun whatsUpCountDown(userId: Long, ret: (Long) -> Unit) {
        scope.launch {
            when (val result = TelnonorRepo.imApi.whatsUpCountDown(mapOf("userId" to userId))) {
                is ApiResult.Success -> ret(result.data.nextValidTime)
                else -> ret(0L)
            }
        }
    }

    /**
     * Replies to the WhatsUp inquiry [message]: the user takes a photo or video, which is sent into
     * the same conversation as the reply, with the inquiry's place. [fragment] is the preview showing it.
     */
    fun replyWhatsUpMessage(
        message: Message,
        info: WhatsUpMessageInfo,
        fragment: Fragment
    ) {
        PictureSelector.create(fragment).openCamera(SelectMimeType.ofAll())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val localMedia = result?.firstOrNull() ?: return
                    Analyze.event(AnalyzeEventKey.WHATSUP_REPLY)
                    IMSendMessageHelper.replyWhatsUpMessage(
                        message.message.sessionId,
                        message.message.clientMsgId,
                        localMedia,
                        info.placeName ?: "",
                        info.iconUrl,
                        info.changeColor,
                        info.addressId,
                        info.latitude,
                        info.longitude
                    ) { }
                }

                override fun onCancel() {}
            })
    }
}
