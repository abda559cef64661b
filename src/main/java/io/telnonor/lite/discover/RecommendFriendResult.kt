/*
 * Holds one recommended user's data for the add-friend recommendation list and turns it into
 * display strings and an action-button state. The display helpers read the nullable fields and
 * fall back to empty strings or zero coordinates. copyFrom refreshes those fields in place from a
 * newer instance. getBtnStatus combines friendRelation with the local isSayHi flag. itemType
 * defaults to 101 for the multi-item adapter.
 */
package io.telnonor.lite.discover

import com.chad.library.adapter.base.entity.MultiItemEntity
import io.telnonor.lite.im.location.ClientUserPath
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.utils.PlaceUtil
import io.cybezo.core.user.data.MemberInfo
import io.cybezo.core.user.data.UserRelation
import io.cybezo.data.SchoolInfo
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

/**
 * @brief 添加好友的推荐列表页请求数据bean
 **/
data class RecommendFriendResult(
    val userId: Long? = 0,
    var nickname: String? = "",
    var remark: String? = "",
    var avatar: String? = "",
    var age: Int? = 0,
    var userStatus: Int? = 0,
    var friendRelation: Int? = null,
    var userBlockType: Int? = null,
    var sex: String? = null,
    var friendRequestId: Long? = 0,
    var friendNum: Long? = 0,
    var commonFriendNum: Int = 0,
    var userPath: ClientUserPath? = null,
    var recommendSource: Int? = 0,
    var latestLoginTime: Long? = 0L,
    var passSchoolNew: SchoolInfo? = null,
    var userMember: MemberInfo? = null,
    @Transient var isSayHi: Boolean = false,
    @Transient var isSendAnalyze: Boolean = false, // 是否已经上报过埋点
    override var itemType: Int = 101
) : MultiItemEntity {

    /**
     * The action-button states that getBtnStatus chooses between.
     */
    enum class BtnStatus {
        SAY_HI,
        ADD_FRIEND,
        APPLIED,
        MESSAGE;
    }

    /**
     * Only the first school entry is used, and its name is localized through PlaceUtil; with no
     * school info the result is an empty string.
     */
    fun getSchoolName(): String {
        val schoolInfos = passSchoolNew?.schoolInfos
        if (!schoolInfos.isNullOrEmpty()) {
            return PlaceUtil.getNameByLanguage(schoolInfos[0].schoolName as Map<String, String>?)
        }
        return ""
    }

    fun isSchoolAuthPass(): Boolean {
        // A null passSchoolNew or a null authPass both count as not passed.
        return passSchoolNew?.authPass ?: false
    }

    /**
     * With no userPath the result is (0.0, 0.0), not null.
     */
    fun getLatLng(): LatAndLng {
        return userPath?.let {
            return LatAndLng(
                lat = it.latitude,
                lng = it.longitude
            )
        } ?: LatAndLng(
            lat = 0.0,
            lng = 0.0
        )
    }

    /**
     * The remark wins unless it is null or blank; for example, remark " " with nickname "Ann"
     * gives "Ann".
     */
    fun getShowName(): String {
        return remark?.let {
            if (it.isBlank()) {
                return nickname ?: ""
            } else {
                return it
            }
        } ?: (nickname ?: "")
    }

    fun isInApp(): Boolean {
        // Only a userStatus of exactly 1 counts as in the app; null and every other value give
        // false.
        return userStatus?.let {
            if (it == 1) {
                return true
            }
            return false
        } ?: false
    }

    fun getShowAge(): String {
        // The leading comma lets the result be appended straight after other text, e.g. age 20
        // gives ",20", while a null or 0 age gives "".
        if (age == null || age == 0) {
            return ""
        } else {
            return ",$age"
        }
    }

    // 获取离线时间
    fun getOffLineTime(): String {

        // A null or zero login time gives an empty string, as does a login time in the future.
        latestLoginTime?.let {
            if (it == 0L) {
                return ""
            }
            val diff = System.currentTimeMillis() - it
            // 时间差不为正，直接返回
            if (diff <= 0) {
                return ""
            }
            // Units are in milliseconds, and the largest unit reached wins with integer division:
            // 90 minutes (5,400,000 ms) selects the hour key with 1.
            val min = (60 * 1000).toLong()
            val hour = 60 * min
            val day = 24 * hour
            return if (diff >= day) {
                // 天
                i18nArgs("discover_people_time_day", diff / day)
            } else if (diff >= hour) {
                // 小时
                i18nArgs("discover_people_time_hour", diff / hour)
            } else if (diff >= min) {
                // 分钟
                i18nArgs("discover_people_time_min2", diff / min)
            } else {
                i18n("discover_people_time_min1")
            }
        }
        return ""
    }

    /**
     * userId, commonFriendNum, itemType and the transient flags are not copied, so isSayHi and
     * isSendAnalyze survive a refresh; a null argument changes nothing.
     */
    fun copyFrom(data: RecommendFriendResult?) {
        data?.let {
            nickname = it.nickname
            remark = it.remark
            avatar = it.avatar
            age = it.age
            userStatus = it.userStatus
            friendRelation = it.friendRelation
            userBlockType = it.userBlockType
            sex = it.sex
            friendRequestId = it.friendRequestId
            friendNum = it.friendNum
            userPath = it.userPath
            recommendSource = it.recommendSource
            latestLoginTime = it.latestLoginTime
            passSchoolNew = it.passSchoolNew
            userMember = it.userMember
        }
    }

    fun getBtnStatus(): BtnStatus {
        // A friend gets MESSAGE and a request this user already sent gets APPLIED; otherwise it is
        // SAY_HI until isSayHi is set, then ADD_FRIEND.
        if (this.friendRelation == UserRelation.Friend.value) {
            return BtnStatus.MESSAGE
        } else if (this.friendRelation == UserRelation.Self_send_FriendRequest.value) {
            return BtnStatus.APPLIED
        } else {
            if (isSayHi) {
                return BtnStatus.ADD_FRIEND
            }
            return BtnStatus.SAY_HI
        }
    }
}
