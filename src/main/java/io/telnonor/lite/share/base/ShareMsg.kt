/*
 * A Serializable share message that pairs a payload of any type with optional, reassignable lists
 * of sessions, contacts and groups, each null unless set.
 */
package io.telnonor.lite.share.base

import androidx.annotation.Keep
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import java.io.Serializable

@Keep
data class ShareMsg<out T>(val data:T, var sessionList:List<SessionEntity>? = null, var contactList: List<ContactEntity>? = null, var groupList: List<GroupEntity>? = null):Serializable
