/*
 * Holds one related user's profile, relation kind and request status. requestStatus takes the
 * STATUS_* constants below, and relationship takes RelationType codes. Both start at -1, which is
 * outside either set.
 */
package io.telnonor.lite.data.intimacy

import io.cybezo.core.user.data.MemberInfo
import io.cybezo.core.user.data.UserEmotion

class IntimacyUser {

    companion object {
        const val STATUS_FRESH = 0

        const val STATUS_AGREE = 1

        const val STATUS_REFUSED = 2
    }

    val id = 0L

    var userId= 0L

    var nickName: String = ""

    var avatar:String = ""

    var dynamicAvatar:String = ""

    var relationship: Int = -1 // one of RelationType

    var requestStatus: Int = -1

    var createTime: Long = 0L

    var userEmotion: UserEmotion? = null

    var userMember: MemberInfo? = null

    var remark: String = ""

    var checkFriendStatus: Boolean = false

}
