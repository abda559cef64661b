package io.telnonor.lite.im.module

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.UTIMMessageParseHelper
import io.telnonor.lite.im.conn.data.IMBackgroundChange
import io.telnonor.lite.im.conn.data.NotifyData
import io.telnonor.lite.im.conn.data.NotifyExtIntimacyReplay
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.conn.data.SparkInteractDaySyncItem
import io.telnonor.lite.im.conn.data.body.BlockType
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.RelationShip
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.user.data.UserType

/**
 * This module keeps the contact table in step with server notices and passes each change on to the
 * contact listeners.
 */
class ContactModule : AbsModule() {

    // Handles an incoming notify message: updates the matching contact rows, then informs the listeners.
    private suspend fun onNotifyReceive(msg: JsonObject) {
        // Notices without a contentType are ignored. The "data" element must be a JSON object, or
        // asJsonObject throws before this check.
        if (!msg["data"].asJsonObject.has("contentType")) return
        CTLog.d("onNotifyReceive", "====onNotifyReceive==+$msg")
        msg["data"].asJsonObject["contentType"].asInt.apply {
            // The when has no else branch, so unknown content types are silently ignored.
            when (this) {
                NotifyType.FRIEND_REQUEST.type -> {
                    val notifyData = Gson().fromJson(msg["data"].asJsonObject, NotifyData::class.java)
                    val body = notifyData.content.toString()
                    val bodyContactEntity =
                        UTIMMessageParseHelper.friendRequestBodyToContactEntity(
                            body,
                            UserType.USER.value, UserRelation.FriendRequest.value
                        )
                    // The stored row wins over the parsed body, so only the fields set below are
                    // overwritten and local settings such as star or mute survive. The body is
                    // stored as-is only when no row exists for that uid.
                    val contactEntity =
                        IMMgr.db.contactDao().getUserContactByUserId(bodyContactEntity.uid)
                            ?: bodyContactEntity
                    contactEntity.relation = UserRelation.FriendRequest.value
                    contactEntity.friendReqId = bodyContactEntity.friendReqId
                    contactEntity.avatar = bodyContactEntity.avatar
                    contactEntity.remarkName = bodyContactEntity.remarkName
                    IMMgr.db.contactDao().addContact(contactEntity)
                    // The list is reloaded after addContact so that it reads the row just written.
                    getFriendRequestListByDB()
                    onContactListener(notifyData.contentType, contactEntity)
                }
                NotifyType.FRIEND_ADDED.type -> {
                    val notifyData =
                        Gson().fromJson(msg["data"].asJsonObject, NotifyData::class.java)
                    val body = notifyData.content.toString()
                    val bodyContactEntity =
                        UTIMMessageParseHelper.friendMessageBodyToContactEntity(body)
                    val contactEntity =
                        IMMgr.db.contactDao().getUserContactByUserId(bodyContactEntity.uid)
                            ?: bodyContactEntity
                    // Clearing friendReqId removes the pending request, so the reload below drops
                    // it from the request list.
                    contactEntity.friendReqId = 0L
                    contactEntity.autoPlayVoice = true
                    contactEntity.relation = UserRelation.Friend.value
                    contactEntity.remarkName = bodyContactEntity.remarkName
                    contactEntity.relationShip = RelationShip.Default.value
                    IMMgr.db.contactDao().addContact(contactEntity)
                    getContactById(contactEntity.uid, true)
                    getFriendRequestListByDB()
                    updateUserProfile(arrayListOf(contactEntity.uid))
                    onContactListener(notifyData.contentType, contactEntity)
                }
                NotifyType.FRIEND_REQUEST_REFUSED.type -> {
                    val notifyData =
                        Gson().fromJson(msg["data"].asJsonObject, NotifyData::class.java)
                    val body = notifyData.content.toString()
                    val bodyContactEntity =
                        UTIMMessageParseHelper.friendMessageBodyToContactEntity(body)
                    val contactEntity =
                        IMMgr.db.contactDao().getUserContactByUserId(bodyContactEntity.uid)
                            ?: bodyContactEntity
                    contactEntity.friendReqId = 0L
                    contactEntity.relation = UserRelation.Stranger.value
                    contactEntity.relationShip = RelationShip.Default.value
                    IMMgr.db.contactDao().addContact(contactEntity)
                    getFriendRequestListByDB()
                    onContactListener(notifyData.contentType, contactEntity)
                }
                NotifyType.FRIEND_DELETED.type -> {
                    val notifyData =
                        Gson().fromJson(msg["data"].asJsonObject, NotifyData::class.java)
                    val body = notifyData.content.toString()
                    val bodyContactEntity =
                        UTIMMessageParseHelper.friendMessageBodyToContactEntity(body)
                    val contactEntity =
                        IMMgr.db.contactDao().getUserContactByUserId(bodyContactEntity.uid)
                            ?: bodyContactEntity
                    //被删除时需要清除账号备注
                    contactEntity.remarkName = ""
                    //被删除时需要取消特别关注
                    contactEntity.star = 0
                    //被删除时需要取消消息免打扰
                    contactEntity.mute = false
                    contactEntity.friendReqId = 0L
                    contactEntity.relation = UserRelation.Stranger.value
                    contactEntity.relationShip = RelationShip.Default.value
                    IMMgr.db.contactDao().addContact(contactEntity)
                    getFriendRequestListByDB()
                    // The spark count is reset separately after the row is saved.
                    IMMgr.db.contactDao().updateSparkNum(contactEntity.uid, 0)
                    onContactListener(notifyData.contentType, contactEntity)
                }

                NotifyType.FRIEND_ONLINE.type, NotifyType.FRIEND_OFFLINE.type -> {
                    val notifyData =
                        Gson().fromJson(msg["data"].asJsonObject, NotifyData::class.java)
                    val body = notifyData.content.toString()
                    val bodyContactEntity =
                        UTIMMessageParseHelper.friendMessageBodyToContactEntity(body)
                    val contactEntity =
                        IMMgr.db.contactDao().getUserContactByUserId(bodyContactEntity.uid)
                            ?: bodyContactEntity
                    // Online and offline share one branch, and the state comes from the content
                    // type alone. This branch updates the row but notifies no listener.
                    contactEntity.online =
                        msg["data"].asJsonObject["contentType"].asInt == NotifyType.FRIEND_ONLINE.type
                    IMMgr.db.contactDao().addContact(contactEntity)
                }

                NotifyType.FRIEND_INFO_UPDATE.type -> {
                    val notifyData =
                        Gson().fromJson(msg["data"].asJsonObject, NotifyData::class.java)
                    val body = notifyData.content.toString()
                    val bodyContactEntity =
                        UTIMMessageParseHelper.friendMessageBodyToContactEntity(body)
                    val oldEntity =
                        IMMgr.db.contactDao().getUserContactByUserId(bodyContactEntity.uid)
                            ?: bodyContactEntity
                    oldEntity.avatar = bodyContactEntity.avatar
                    oldEntity.nickname = bodyContactEntity.nickname

                    // The row is saved before SessionModule is told, so the session update sees
                    // the new name and avatar.
                    IMMgr.db.contactDao().addContact(oldEntity)
                    //好友信息更新了，需要通知SessionModule把本地Session更新掉
                    val moduleClass = SessionModule::class
                    // The SessionModule must be registered before this notice arrives; otherwise a
                    // RuntimeException is thrown after the contact row is already saved.
                    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                        CTLog.e("GETModule", "no module:$moduleClass")
                        throw RuntimeException("no module:$moduleClass reg")
                    }
                    val sessionModule: SessionModule =
                        IMMgr.moduleMap[moduleClass] as SessionModule
                    sessionModule.contactNameChange(oldEntity)
                    onContactListener(notifyData.contentType, oldEntity)
                }

                NotifyType.USER_BLOCKED.type, NotifyType.USER_UNBLOCKED.type -> {
                    val notifyData =
                        Gson().fromJson(msg["data"].asJsonObject, NotifyData::class.java)
                    val body = notifyData.content.toString()
                    val bodyContactEntity =
                        UTIMMessageParseHelper.userBlockTypeBodyToContactEntity(body)
                    val contactEntity =
                        IMMgr.db.contactDao().getUserContactByUserId(bodyContactEntity.uid)
                            ?: bodyContactEntity
                    // Unlike a deletion, mute is left unchanged here.
                    contactEntity.star = 0
                    contactEntity.friendReqId = 0L
                    contactEntity.remarkName = ""
                    contactEntity.relation = UserRelation.Stranger.value
                    contactEntity.relationShip = RelationShip.Default.value
                    // Blocking and unblocking both reset the contact to a stranger with no remark
                    // or star. Only blockType differs: BLOCK_BY_OTHER for a block, NONE for an
                    // unblock.
                    contactEntity.blockType =
                        if (notifyData.contentType == NotifyType.USER_BLOCKED.type) BlockType.BLOCK_BY_OTHER.code else BlockType.NONE.code
                    IMMgr.db.contactDao().addContact(contactEntity)
                    getFriendRequestListByDB()
                    onContactListener(notifyData.contentType, contactEntity)
                }

                NotifyType.INTIMACY_REPLAY.type -> {
                    //<editor-fold desc="在线关系升级通知">
                    try {
                        val notifyData =
                            Gson().fromJson(msg["data"].asJsonObject, NotifyData::class.java)
                        val body = Gson().fromJson(
                            notifyData.content.toString(),
                            NotifyExtIntimacyReplay::class.java
                        )
                        // The notice can come from either side, so the friend is whichever party
                        // is not the current user. If the sender is the current uid, the receiver
                        // is the friend; otherwise the sender is.
                        val friendUid =
                            if (body.senderId == UserCenter.currUid) body.receiverId else body.senderId
                        val dao = IMMgr.db.contactDao()
                        val contactInfo = dao.getUserContactByUserId(friendUid)
                        // The relationship update is written by uid even when no local row exists,
                        // but the listener fires only when a row was found.
                        dao.updateRelationShip(body.relationship, longArrayOf(friendUid))
                        if (contactInfo != null) {
                            contactInfo.relationShip = body.relationship
                            onContactListener(notifyData.contentType, contactInfo)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    //</editor-fold>
                }

                NotifyType.IM_BACKGROUND_CHANGE.type -> {
                    try {
                        val body = Gson().fromJson(
                            msg["data"].asJsonObject,
                            IMBackgroundChange::class.java
                        )
                        // backgroundUrl takes priority, then selectedUrl, and an empty string is
                        // passed when neither is present.
                        updateChatBg(
                            body.userId,
                            body.backgroundInfo?.backgroundUrl
                                ?: body.backgroundInfo?.selectedUrl ?: ""
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                NotifyType.IM_SPARK.type -> {
                    try {
                        // Unlike the other branches, this one parses the nested "content" element,
                        // not the whole data object.
                        val body = Gson().fromJson(
                            msg["data"].asJsonObject["content"],
                            SparkInteractDaySyncItem::class.java
                        )
                        // The friend uid is derived from the session id, so this assumes a
                        // single-chat session.
                        val friendId = ReqChatData.getSinglePartnerIdBySession(body.sessionId)
                        IMMgr.db.contactDao().addOrUpdateSpark(
                            uid = friendId,
                            canChat = body.interrupted,
                            signType = body.type,
                            sparkNum = body.num
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
        }
    }

}
