/*
 * Builds outgoing chat requests (ReqChatData) for a Session, plus local media records
 * (MessageMediaEntity) for files picked in the gallery. Every request builder reads the current
 * user's id and uses the session's groupId as the receiver. Text and emoji builders let the caller
 * pick contentType, while the others fix it: 1001 for mentions, 1002 image, 1003 voice, 1004 video
 * and 1007 for buildWhatsUpImgMessage. buildMessage, buildEmojiMessage and buildAtMessage send
 * sessionType 3 as 0. The image, voice, video and 1007 builders pass sessionType through
 * unchanged. buildMediaMessage depends on getRealPath to turn a picked item into a file path.
 */
package io.cybezo.ui.im

import android.net.Uri
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.data.msg.EmojiMessageInfo
import io.telnonor.lite.im.data.msg.TextMessageInfo
import io.telnonor.lite.im.module.model.AtUserInfo
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.MessageEntity
import io.telnonor.lite.im.msghub.db.entity.MessageMediaEntity
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import java.io.File

/**
 * Each builder gives the request a fresh 32-character msgId (MessageEntity.newClientMsgId) that
 * grows with the time it is made, so a chat shows its messages in the order they were sent. The
 * sender is the current user, or 0 when there is none.
 */
object MessageBuilder {
    /**
     * Generic builder. content goes out exactly as passed, so the caller must supply an object
     * that matches contentType.
     */
    fun buildMessage(
        message: Any,
        referenceMsg: Any? = null,
        contentType: Int,
        conv: Session
    ): ReqChatData {
        val uid =
            UserCenter.getInstance(BaseApplication.getAppContext()).currUser?.id ?: 0L
        // sessionType is rewritten only when it is 3, which becomes 0. Any other value, such as 2,
        // is sent as it is.
        val messageInfo =
            ReqChatData(
                clientMsgId = MessageEntity.newClientMsgId(),
                receiverId = conv.session.groupId,
                sessionType = if (conv.session.sessionType == 3) 0 else conv.session.sessionType,
                contentType = contentType,
                content = message,
                senderId = uid
            ).apply {
                // The assignment runs only for a non-null quote, so a plain message leaves
                // referenceMsg as ReqChatData sets it.
                referenceMsg?.let {
                    this.referenceMsg = referenceMsg
                }
            }
        return messageInfo
    }

    /**
     * Same as buildMessage but with no quoted message, and typed to EmojiMessageInfo content.
     */
    fun buildEmojiMessage(
        message: EmojiMessageInfo,
        contentType: Int,
        conv: Session
    ): ReqChatData {
        val uid =
            UserCenter.getInstance(BaseApplication.getAppContext()).currUser?.id ?: 0L
        return ReqChatData(
            clientMsgId = MessageEntity.newClientMsgId(),
            receiverId = conv.session.groupId,
            sessionType = if (conv.session.sessionType == 3) 0 else conv.session.sessionType,
            contentType = contentType,
            content = message,
            senderId = uid
        )
    }

    /**
     * Wraps the text and the mention map in a TextMessageInfo and always sends it as contentType
     * 1001, with an optional quoted message.
     */
    fun buildAtMessage(
        message: String,
        referenceMsg: Any? = null,
        conv: Session,
        map: Map<Long, AtUserInfo>
    ): ReqChatData {
        val uid =
            UserCenter.getInstance(BaseApplication.getAppContext()).currUser?.id ?: 0L
        val msg = TextMessageInfo()
        msg.text = message
        msg.atUserMap = map
        val messageInfo =
            ReqChatData(
                clientMsgId = MessageEntity.newClientMsgId(),
                receiverId = conv.session.groupId,
                sessionType = if (conv.session.sessionType == 3) 0 else conv.session.sessionType,
                contentType = 1001,
                content = msg,
                senderId = uid
            ).apply {
                referenceMsg?.let {
                    this.referenceMsg = referenceMsg
                }
            }
        return messageInfo
    }

    /**
     * Maps the mime prefix to type 0 for image, 1 for video and 2 for anything else, and to state
     * 1 for images and others or 2000 for video. localPath is always the resolved original.
     * compressPath is the compressor's output only for a compressed image that has a non-empty
     * compressPath; otherwise it equals localPath.
     */
    fun buildMediaMessage(
        mid: String,
        thumbnailUrl: String = "",
        localMedia: LocalMedia,
    ): MessageMediaEntity {
        val mimeType = localMedia.mimeType
        var compressPath = ""
        // Example: a compressed "image/jpeg" with compressPath "/cache/a.jpg" keeps that path. An
        // uncompressed image, any video and any other file fall back to the resolved original
        // path.
        if (mimeType.startsWith("image")) {
            if (localMedia.isCompressed && !localMedia.compressPath.isNullOrEmpty()) {
                compressPath = localMedia.compressPath
            } else {
                compressPath = getRealPath(localMedia)
            }
        } else if (mimeType.startsWith("video")) {
            compressPath = getRealPath(localMedia)
        } else {
            compressPath = getRealPath(localMedia)
        }
        // Example: "video/mp4" gives 1, and "audio/amr" gives 2 because it matches neither prefix.
        val type = if (mimeType.startsWith("image")) {
            0
        } else if (mimeType.startsWith("video")) {
            1
        } else {
            2
        }
        val path = getRealPath(localMedia)
        // The record starts with id 0 and an empty url. Only the local path, size, duration and
        // dimensions come from localMedia.
        return MessageMediaEntity(
            id = 0,
            mid = mid,
            url = "",
            type = type,
            localPath = path,
            compressPath = compressPath,
            thumbnailUrl = thumbnailUrl,
            length = localMedia.duration,
            size = localMedia.size,
            width = localMedia.width,
            height = localMedia.height,
            state = if (mimeType.startsWith("image")) {
                1
            } else if (mimeType.startsWith("video")) {
                2000
            } else {
                1
            },
        )
    }

    /**
     * Content URIs, as PictureMimeType.isContent judges them, are resolved through
     * UriUtils.uri2File. Any other string is treated as a plain file path. If no File results, the
     * method returns "".
     */
    private fun getRealPath(localMedia: LocalMedia): String {
        val file = if (PictureMimeType.isContent(localMedia.availablePath))
            UriUtils.uri2File(Uri.parse(localMedia.availablePath))
        else
            File(localMedia.availablePath)
        // This check only logs. A File that does not exist still returns its absolute path, and
        // callers get "" only when no File could be made.
        if (file == null || !file.exists()) {
            CTLog.e("buildMediaMessage file null ${localMedia.availablePath}")
        }
        return file?.absolutePath ?: ""
    }

    /**
     * Image request with fixed contentType 1002. Unlike the text builders, it keeps sessionType 3
     * as 3.
     */
    fun buildImgMessage(
        content: Any,
        conv: Session,
    ): ReqChatData {
        val uid =
            UserCenter.getInstance(BaseApplication.getAppContext()).currUser?.id ?: 0L
        val messageInfo =
            ReqChatData(
                clientMsgId = MessageEntity.newClientMsgId(),
                receiverId = conv.session.groupId,
                sessionType = conv.session.sessionType,
                contentType = 1002,
                content = content,
                senderId = uid
            )
        return messageInfo
    }

    /**
     * Voice request with fixed contentType 1003 and sessionType passed through unchanged.
     */
    fun buildVoiceMessage(
        content: Any,
        conv: Session,
    ): ReqChatData {
        val uid =
            UserCenter.getInstance(BaseApplication.getAppContext()).currUser?.id ?: 0L
        val messageInfo =
            ReqChatData(
                clientMsgId = MessageEntity.newClientMsgId(),
                receiverId = conv.session.groupId,
                sessionType = conv.session.sessionType,
                contentType = 1003,
                content = content,
                senderId = uid
            )
        return messageInfo

    }

    /**
     * Video request with fixed contentType 1004 and sessionType passed through unchanged.
     */
    fun buildVideoMessage(
        content: Any,
        conv: Session,
    ): ReqChatData {
        val uid =
            UserCenter.getInstance(BaseApplication.getAppContext()).currUser?.id ?: 0L
        val messageInfo =
            ReqChatData(
                clientMsgId = MessageEntity.newClientMsgId(),
                receiverId = conv.session.groupId,
                sessionType = conv.session.sessionType,
                contentType = 1004,
                content = content,
                senderId = uid
            )
        return messageInfo
    }

    /**
     * Image request with contentType 1007 instead of 1002, and otherwise built the same way as
     * buildImgMessage.
     */
    fun buildWhatsUpImgMessage(
        content: Any,
        conv: Session,
    ): ReqChatData {
        val uid =
            UserCenter.getInstance(BaseApplication.getAppContext()).currUser?.id ?: 0L
        val messageInfo =
            ReqChatData(
                clientMsgId = MessageEntity.newClientMsgId(),
                receiverId = conv.session.groupId,
                sessionType = conv.session.sessionType,
                contentType = 1007,
                content = content,
                senderId = uid
            )
        return messageInfo

    }
}
