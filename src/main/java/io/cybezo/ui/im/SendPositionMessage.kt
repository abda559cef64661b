/*
 * Sends a location message for one conversation. It first makes sure a local JPEG exists and
 * records its size, then builds the message. If sending is banned, it only stores the message.
 * Otherwise it stores the message with its media, hands the client message id to the caller,
 * uploads the image as the screenshot and sends it.
 */
package io.cybezo.ui.im

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.MessageMediaModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.SessionModule
import io.cybezo.core.log.CTLog
import io.cybezo.data.im.message.PositionMessageInfo
import java.io.File

internal class SendPositionMessage(
    private val mCid: String,
    private val url: String,
    private val bitmap: Bitmap?,
    private val message: PositionMessageInfo,
    private val ret: (String) -> Unit
) {

    // Looks up a registered IM module by its class; fails when it was never registered.
    private inline fun <reified T : AbsModule> getModule(): T {
        val clazz = T::class
        if (!IMMgr.moduleMap.containsKey(clazz)) {
            CTLog.e("GETModule", "no module:$clazz")
            throw RuntimeException("no module:$clazz reg")
        }
        return IMMgr.moduleMap[clazz] as T
    }

    suspend operator fun invoke() {
        // An unknown conversation ends the call silently, and the callback is never invoked.
        val sessionModule = getModule<SessionModule>().getConversation(mCid) ?: return

        var localPath = this.url
        val fs = File(this.url)
        // A missing file means the supplied bitmap is written as a JPEG under the app cache. A
        // null bitmap gives width and height 0. The bitmap is recycled afterwards, so callers must
        // not reuse it.
        if (!fs.exists()) {
            localPath =
                PathUtils.getInternalAppCachePath() + "/Telnonor/" + System.currentTimeMillis() + "-map.jpeg"
            val ret = ImageUtils.save(bitmap, localPath, Bitmap.CompressFormat.JPEG)
            // A failed save stops before any message is stored or reported.
            if (!ret) {
                return
            }
            message.width = bitmap?.width ?: 0
            message.height = bitmap?.height ?: 0
            bitmap?.recycle()
        } else {
            // The existing file is decoded only to read its dimensions, then released.
            val bitmap = ImageUtils.getBitmap(this.url)
            message.width = bitmap?.width ?: 0
            message.height = bitmap?.height ?: 0
            bitmap?.recycle()
        }

        val reqChatData = MessageBuilder.buildMessage(
            message,
            null,
            1008,
            sessionModule
        )
        // While banned, the message is stored with status 5 but never uploaded or sent, and the
        // callback is skipped.
        if (IMSendMessageHelper.isBanned()) {
            getModule<MessageModule>().insertMessage(
                reqChatData,
                5
            )
            return
        }

        val localMedia = LocalMedia().apply {
            width = message.width ?: 0
            height = message.height ?: 0
            path = localPath
            realPath = localPath
            mimeType = "image/jpeg"
        }
        val mediaMessage = MessageBuilder.buildMediaMessage(
            reqChatData.clientMsgId,
            localPath,
            localMedia,
        )
        // Both rows are inserted before the callback, so the id the caller receives already exists
        // in storage.
        getModule<MessageModule>().insertMessage(reqChatData)
        getModule<MessageMediaModule>().insertMessageMedia(mediaMessage)
        ret.invoke(reqChatData.clientMsgId)

        val info = IMSendMessageHelper.uploadImage(
            localPath
        )
        // An upload failure marks the media with 2001 and 2 and leaves the message unsent.
        if (info == null) {
            IMSendMessageHelper.updateMessageMediaStatus(
                reqChatData.clientMsgId,
                2001, 2
            )

            return
        }

        message.screenshotId = info.img?.imgId
        message.screenshotUrl = info.img?.url
        reqChatData.content = message
        // The stored JSON is refreshed with the screenshot fields before sending, so saved content
        // matches what is sent.
        getModule<MessageModule>().updateContentByMid(reqChatData.clientMsgId, Gson().toJson(message))


        getModule<MessageModule>().sendMsg(reqChatData.clientMsgId, reqChatData)

    }

}
