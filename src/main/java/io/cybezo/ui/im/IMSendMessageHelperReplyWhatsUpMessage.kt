/*
 * Builds and sends a reply-type WhatsUp media message into an existing conversation. It looks up
 * the session and fills a WhatsUpMessageInfo from the picked media's dimensions and size. It adds
 * the caller's icon, color flag, address, reply target and location, then builds the request. It
 * hands the request to the photo or video sender, chosen by MIME type.
 */
package io.cybezo.ui.im

import com.luck.picture.lib.entity.LocalMedia

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.data.msg.WhatsUpMessageInfo
import io.telnonor.lite.im.data.msg.WhatsUpMessageType
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.Session
import io.cybezo.core.log.CTLog

// Looks up a registered IM module; throws if it was never registered.
private inline fun <reified T : AbsModule> requireModule(): T {
    val key = T::class
    if (!IMMgr.moduleMap.containsKey(key)) {
        CTLog.e("GETModule", "no module:$key")
        throw RuntimeException("no module:$key reg")
    }
    return IMMgr.moduleMap[key] as T
}

suspend fun IMSendMessageHelper.replyWhatsUpMessage(
    cid: String,
    localMedia: LocalMedia,
    ret: IMMsgRet,
    icon: String?,
    discoloration: Boolean?,
    addressId: String?,
    replyMsgId: String?,
    latitude: Double,
    longitude: Double,
    placeName: String?
) {
    val sessionModule: SessionModule = requireModule()
    // An unknown conversation id ends the call with nothing built or sent, and ret is never passed
    // on.
    val conversation: Session = sessionModule.getConversation(cid) ?: return

    val now = System.currentTimeMillis()
    val messageInfo = WhatsUpMessageInfo().apply {
        width = localMedia.width
        height = localMedia.height
        size = localMedia.size
        type = WhatsUpMessageType.REPLY.type
        status = 0
        iconUrl = icon
        changeColor = discoloration
        this.addressId = addressId
        // Expiry is 24 hours after creation: 24*60*60*1000 = 86,400,000 ms is added to now, and
        // that product fits in an Int.
        expireTime = now + 24 * 60 * 60 * 1000
        this.replyMsgId = replyMsgId
        this.latitude = latitude
        this.longitude = longitude
        this.placeName = placeName
    }
    val request: ReqChatData =
        MessageBuilder.buildWhatsUpImgMessage(messageInfo, conversation)

    // Only a MIME type starting with "image" takes the photo path; every other type goes to
    // sendVideo, which, unlike sendPhoto, is not given cid.
    if (localMedia.mimeType.startsWith("image")) {
        //发送照片
        sendPhoto(
            cid,
            localMedia,
            conversation,
            messageInfo,
            request,
            ret
        )
    } else {
        //发送视频
        sendVideo(
            localMedia, messageInfo,
            conversation,
            request,
            ret
        )
    }
}
