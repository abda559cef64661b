/*
 * Wraps a stored session with its contact owner, last message and an observable unread count.
 * Name, avatar and id depend on session type: group sessions read the entity, single sessions read
 * owner.
 */
package io.telnonor.lite.im.module.model

import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.im.conn.data.SessionType
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.ContactExtensionEntity
import io.telnonor.lite.im.msghub.db.entity.SessionEntity

data class Session constructor(
    val session: SessionEntity,
    var owner:ContactEntity? = null,
    var lastMessage: Message?= null,
    var unReadCount: MutableLiveData<Int> = MutableLiveData(0)
) {


    /**
     * Copied from unReadCount once at construction; later LiveData changes do not update it.
     */
    var unReadNum = unReadCount.value ?:0
    var contactExt:ContactExtensionEntity? = null


    // Session type 1 is a group chat, 0 a single chat
    fun getShowName() :String{
        if(session.sessionType == SessionType.GROUP) return session.name
        return if(owner==null)"" else owner!!.showUserName?:""
    }

    fun getName() :String?{
        if(session.sessionType == SessionType.GROUP) return session.name
        return if(owner==null)"" else owner!!.nickname?:""
    }

    fun getAvatar() : String {
        if(session.sessionType == SessionType.GROUP) return ""
        return owner?.avatar ?:""
    }

    fun isGroup(): Boolean = session.sessionType == SessionType.GROUP

    fun isSingle(): Boolean = session.sessionType == SessionType.SINGLE

    fun getId(): Long {
        // A single session without owner gives -1; every non-single type returns groupId.
        if (isSingle()) return owner?.uid ?: -1L
        return session.groupId
    }
}
