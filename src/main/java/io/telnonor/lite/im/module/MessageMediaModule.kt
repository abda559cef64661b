package io.telnonor.lite.im.module

import android.content.Context
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.msghub.db.entity.MessageMediaEntity

/**
 * The media files of messages (MESSAGE_MEDIA): what is stored for a message being sent, and its
 * compression and upload state.
 */
class MessageMediaModule(context: Context) : AbsModule(context) {

    suspend fun insertMessageMedia(media: MessageMediaEntity) {
        IMMgr.db.messageMediaDao().insertMedia(media)
    }

    suspend fun getMessageMedia(mid: String): MessageMediaEntity? {
        return IMMgr.db.messageMediaDao().getMediaByMid(mid)
    }

    suspend fun updateMediaStatus(state: Int, mid: String): Int {
        return IMMgr.db.messageMediaDao().updateMediaState(state, mid)
    }

    suspend fun updateMediaWHUrl(width: Int, height: Int, compressPath: String, mid: String): Int {
        return IMMgr.db.messageMediaDao().updateMediaWHUrl(width, height, compressPath, mid)
    }
}
