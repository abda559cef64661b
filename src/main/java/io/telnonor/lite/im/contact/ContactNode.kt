/*
 * Represents one contact row as a leaf node for a BaseNode-based list, holding profile, relation,
 * request and location fields. Two companion factories fill it. One builds it from a server
 * FriendInfo and converts sex, star and path coordinates along the way. The other builds it from a
 * stored ContactEntity, whose int fields are copied as is.
 */
package io.telnonor.lite.im.contact

import com.chad.library.adapter.base.entity.node.BaseNode

import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.map.data.LatAndLng
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.core.user.data.PassSchoolNew1
import io.cybezo.core.user.data.SchoolInfo
import io.cybezo.core.user.data.UserSex
import io.cybezo.ui.im.view.IMConversationView

class ContactNode : BaseNode() {
    var uid: Long = 0
    var userType = 0
    var nickname: String? = null
    var avatar: String? = null
    var intro: String? = null
    var online = false

    /**
     * [UserSex]
     */
    var gender: Int = 1
    var relation = 0

    var friendReqId: Long? = 0

    /**
     * [UserBlockType]
     */
    var blockType = 0
    var star = 0
    var userStatus = 0
    var hasUnReadImgNow = false
    var requestStatus = 0

    /**
     * Both flags are set by the factories: the FriendInfo factory reads mySendQuest from the user,
     * while the entity factory takes it from the caller.
     */
    var isRequest = false
    var mySendQuest = false

    /** 用户备注*/
    var remarkName: String? = null

    /**
     * 经纬坐标
     */
    var longitude: Double? = null
    var latitude: Double? = null

    /**
     * 我跟他的距离
     */
    var distance: Double? = null

    var passSchoolFlag: Boolean = false
    var passSchool: List<SchoolInfo>? = null
    var passSchoolNew: PassSchoolNew1? = null
    var isMember: Boolean? = false
    var commonFriendNum: Int = 0
    var friendRequestSource: FriendRequestSource? = null

    /**
     * Prefers the remark when it is non-empty; otherwise returns the nickname, falling back to an
     * empty string, so the result is never null.
     */
    fun getShowUserName(): String {
        return if (remarkName.isNullOrEmpty()) {
            nickname ?: ""
        } else {
            remarkName ?: ""
        }
    }

    /**
     * Returning null makes this a leaf with no children.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null

    companion object {
        fun contactEntityToContactNote(
            user: FriendInfo,
            isRequest: Boolean,
        ): ContactNode {
            val node = ContactNode()
            node.uid = user.userId
            node.userType = user.userType
            node.nickname = user.nickname
            node.avatar = user.avatar
            node.intro = user.introduction
            node.online = user.online
            // Maps sex to 2 for female, 1 for male and 0 for anything else, so an unknown sex
            // yields 0 even though the field's default is 1.
            node.gender = when (user.sex) {
                UserSex.FEMALE.sex -> {
                    2
                }

                UserSex.MALE.sex -> {
                    1
                }

                else -> {
                    0
                }
            }

            node.relation = user.friendRelation
            node.friendReqId = user.friendRequestId
            node.blockType = user.userBlockType
            // Stored as 1 or 0 so it matches the int star copied from ContactEntity.
            node.star = if (user.star) 1 else 0
            node.userStatus = user.userStatus
            node.hasUnReadImgNow = user.hasUnReadImgNow
            node.requestStatus = user.requestStatus
            // isRequest comes from the caller rather than from FriendInfo.
            node.isRequest = isRequest
            node.mySendQuest = user.mySendQuest
            node.remarkName = user.remark
            node.latitude = user.latitude
            node.longitude = user.longitude
            // Distance uses the userPath coordinates, not the latitude and longitude copied above;
            // a missing userPath passes 0.0, 0.0 instead.
            node.distance = IMConversationView.getUserDistance(
                LatAndLng(
                    lat = user.userPath?.latitude ?: 0.0,
                    lng = user.userPath?.longitude ?: 0.0,
                )
            )
            node.passSchoolFlag = user.passSchoolFlag
            node.passSchool = user.passSchool
            node.passSchoolNew = user.passSchoolNew
            // Stays null when userMember is null.
            node.isMember = user.userMember?.isMember()
            node.commonFriendNum = user.commonFriendNum
            node.friendRequestSource = user.friendRequestSource
            return node
        }

        /**
         * Copies gender and star as stored ints and takes the request state from the caller
         * instead of the entity. Location, distance, school, membership, common-friend and
         * request-source fields stay at their defaults.
         */
        fun contactEntityToContactNote(
            user: ContactEntity,
            isRequest: Boolean,
            mySendQuest: Boolean,
            requestStatus: Int,
        ): ContactNode {
            val node = ContactNode()
            node.uid = user.uid
            node.userType = user.userType
            node.nickname = user.nickname
            node.avatar = user.avatar
            node.intro = user.intro
            node.online = user.online
            node.gender = user.gender
            node.relation = user.relation
            node.friendReqId = user.friendReqId
            node.blockType = user.blockType
            node.star = user.star
            node.userStatus = user.userStatus
            node.hasUnReadImgNow = user.hasUnReadImgNow
            node.requestStatus = requestStatus
            node.isRequest = isRequest
            node.mySendQuest = mySendQuest
            node.remarkName = user.remarkName
            return node
        }
    }
}
