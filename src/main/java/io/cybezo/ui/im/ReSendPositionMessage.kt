/*
 * Resends a location message, uploading its screenshot first when needed. After checking the
 * message, it reads the media record and retries directly unless the state is 2001. Otherwise it
 * requires an existing local file, sets message state 1, uploads the file, and writes the returned
 * id and url into the content JSON before retrying. A missing file sets state 2, and a failed
 * upload updates the media status with 2001 and 2.
 */
package io.cybezo.ui.im

import android.text.TextUtils
import com.google.gson.Gson
import io.telnonor.lite.im.module.MessageMediaModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.model.Session
import io.cybezo.data.im.message.PositionMessageInfo
import java.io.File

internal suspend fun reSendPositionMessage(
    mid: String,
    session: Session,
    positionMessageInfo: PositionMessageInfo
) {
    if (!IMSendMessageHelper.checkMessage(mid, session)) {
        return
    }
    val messageMediaModule = imModule<MessageMediaModule>()
    val messageMedia = messageMediaModule.getMessageMedia(mid)
            ?: return
    // Any media state other than 2001 skips the upload and retries the message as stored.
    if (messageMedia.state != 2001) {
        imModule<MessageModule>().retry(mid)
        return
    }
    if (TextUtils.isEmpty(messageMedia.localPath)) {
        imModule<MessageModule>()
            .updateMessageState(mid, 2)
        return
    }
    if (!File(messageMedia.localPath).exists()) {
        imModule<MessageModule>()
            .updateMessageState(mid, 2)
        return
    }
    if (!IMSendMessageHelper.checkMessage(mid, session)) {
        return
    }
    imModule<MessageModule>()
        .updateMessageState(mid, 1)
    val upImg = IMSendMessageHelper.uploadImage(
        messageMedia.localPath
    )
    if (upImg == null) {
        IMSendMessageHelper.updateMessageMediaStatus(
            mid,
            2001,
            2
        )
        return
    }
    // If the upload result has no img, both fields become null, but the content is still saved and
    // retried.
    positionMessageInfo.screenshotId = upImg.img?.imgId
    positionMessageInfo.screenshotUrl = upImg.img?.url
    imModule<MessageModule>().updateContentByMid(
        mid,
        Gson().toJson(positionMessageInfo)
    )
    imModule<MessageModule>().retry(mid)
}
