/*
 * Data class describing one member's profile, location and flags; several fields are var, so
 * instances can be updated after creation. Derived checks compare userId with UserCenter.currUid,
 * test sex against the three UserSex values, and treat null or zero coordinates as missing.
 * createSelf builds an instance for the current user from UserCenter. It returns null when the
 * context or the profile is absent.
 */
package io.telnonor.lite.map.data.planet

import android.content.Context
import io.telnonor.lite.map.data.PassSchoolMapNameInfo
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.MemberInfo
import io.cybezo.core.user.data.UserSex

data class PlanetMemberInfo (
    val userId: Long,
    val nickName: String,
    val remark: String?,
    val avatar: String?,
    val sex: String?,
    var medal: Boolean,
    val lat: Double? = 0.0,
    val lon: Double? = 0.0,
    val friendFlag: Boolean = false,
    var studentInfo: String? = null,
    var distance: Double? = null,
    var isStar: Boolean = false,     //当前用户是否收藏
    var isSelect: Boolean = false,   //选中状态
    var passSchool: List<PassSchoolMapNameInfo>? = null,
    var userMember: MemberInfo? = null
) {

    val isSelf: Boolean
        get() = this.userId == UserCenter.currUid

    fun hasSex(): Boolean =
        this.sex == UserSex.MALE.sex ||
                this.sex == UserSex.FEMALE.sex ||
                this.sex == UserSex.OTHER.sex

    val isNotFriend: Boolean
        get() = !this.friendFlag

    fun hasDistance(): Boolean = this.distance != null

    fun hasStudentInfo(): Boolean = studentInfo.isNullOrEmpty() == false

    /**
     * Because && binds tighter than ||, both coordinates at exactly 0.0 (the defaults) count as no
     * location, while (0.0, 5.0) does not.
     */
    fun noLocation(): Boolean = lat == null || lon == null || lat == 0.0 && lon == 0.0

    fun notAuthPass(): Boolean = passSchool.isNullOrEmpty()

    /**
     * Returns false when userMember is null.
     */
    val isMember: Boolean
        get() = userMember?.isMember() ?: false

    companion object {
        /**
         * Fields other than the arguments and profile data get defaults: null remark, 0.0
         * coordinates, not a friend, no distance, unstarred and unselected.
         */
        fun createSelf(context: Context?, medal: Boolean, studentInfo: String?, passSchool: ArrayList<PassSchoolMapNameInfo>?): PlanetMemberInfo? {
            if (context == null) {
                return null
            }

            val user = UserCenter.getInstance(context).currUser
            val profile = user?.profile

            if(profile != null) {
                return PlanetMemberInfo(
                    UserCenter.currUid,
                    profile.nickname,
                    null,
                    profile.imgData?.avatar ?: null,
                    profile.sex,
                    medal,
                    0.0,
                    0.0,
                    false,
                    studentInfo,
                    null,
                    false,
                    false,
                    passSchool,
                    profile.member
                )
            }

            return null
        }
    }
}
