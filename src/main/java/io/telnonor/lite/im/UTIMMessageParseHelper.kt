/*
 * Turns JSON message payloads into ContactEntity rows for three cases: a friend request, an
 * accepted friend request, and a block-status update. Each method parses its string with a new
 * Gson into a body class and copies fields across. The first two fall back to 0 for a missing user
 * id and to true for a missing online flag.
 */
package io.telnonor.lite.im

import com.google.gson.Gson
import io.telnonor.lite.im.conn.data.body.FriendActionBody
import io.telnonor.lite.im.conn.data.body.FriendRequestBody
import io.telnonor.lite.im.conn.data.body.UserBlockTypeBody
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.user.data.UserType

class UTIMMessageParseHelper {

    companion object {

        fun friendRequestBodyToContactEntity(
            chatData: String,
            userType: Int,
            relation: Int
        ): ContactEntity {
            // userType and relation come from the caller rather than the payload, so one parser
            // can serve different contact states.
            val requestEntity = Gson().fromJson(chatData, FriendRequestBody::class.java)
            val contactEntity = ContactEntity(
                uid = requestEntity.userId ?: 0L,
                userType = userType,
                nickname = requestEntity.nickname,
                avatar = requestEntity.avatar,
                intro = requestEntity.requestMsg,
                online = requestEntity.online ?: true,
                relation = relation,
                friendReqId = requestEntity.friendRequestId ?: 0L
            )
            contactEntity.blockType = requestEntity.userBlockType
            // The boolean star flag is stored as the integer 1 or 0.
            contactEntity.star = if (requestEntity.star) 1 else 0
            contactEntity.userStatus = requestEntity.userStatus
            return contactEntity
        }

        /**
         * 接受好友请求 msg 转为实体
         */
        fun friendMessageBodyToContactEntity(
            chatData: String
        ): ContactEntity {
            val messageEntity = Gson().fromJson(chatData, FriendActionBody::class.java)
            // The payload says nothing of relation or type here: the contact is always a USER
            // friend with a blank intro.
            val contactEntity = ContactEntity(
                uid = messageEntity.userId ?: 0L,
                userType = UserType.USER.value,
                nickname = messageEntity.nickname,
                avatar = messageEntity.avatar,
                intro = "",
                online = messageEntity.online ?: true,
                relation = UserRelation.Friend.value,
                friendReqId = messageEntity.friendRequestId
            )
            // remarkName is assigned only when the payload has a non-empty remark.
            if (!messageEntity.remark.isNullOrEmpty()) {
                contactEntity.remarkName = messageEntity.remark ?: ""
            }
            contactEntity.userStatus = messageEntity.userStatus
            return contactEntity
        }

        /**
         * 更新对方的拉黑状态
         */
        fun userBlockTypeBodyToContactEntity(
            chatData: String
        ): ContactEntity {
            val messageEntity = Gson().fromJson(chatData, UserBlockTypeBody::class.java)
            // Only uid is read from the payload. Every other field is fixed: a stranger with empty
            // names, offline, and friend request id 0.
            return ContactEntity(
                uid = messageEntity.userId,
                userType = UserType.USER.value,
                nickname = "",
                avatar = "",
                intro = "",
                online = false,
                relation = UserRelation.Stranger.value,
                friendReqId = 0
            )
        }
    }

}
