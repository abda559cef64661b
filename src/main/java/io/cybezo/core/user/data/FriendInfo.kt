/*
 * Serializable, mutable model of another user as the current user sees them: profile fields,
 * relation, privacy flags, counters and nested info objects. Every field has a default, so a fresh
 * instance holds the Stranger relation and empty or zero values. Several fields have private
 * setters, so code outside the class can read them but not assign them. The three methods derive
 * display values: the name to show, a non-null distance and a friendship check.
 */
package io.cybezo.core.user.data

import java.io.Serializable

class FriendInfo : Serializable{

    //用户账号
    var userId: Long = -1L

    //昵称
    var nickname: String? = ""

    //备注
    var remark: String? = ""

    //内容
    var introduction: String? = ""

    //好友关系
    var friendRelation: Int = UserRelation.Stranger.ordinal

    //用户身份
    var userType: Int = UserType.USER.value

    //用户性别
    var sex: String? = UserSex.UN_KNOW.sex

    //头像
    var avatar: String? = ""

    var userStatus = 0

    var star: Boolean = false

    /**
     * true: a close friend (offline tie), as the friend-info answer says.
     */
    var closeFriend: Boolean? = null

    /**
     * true：隐身。
     */
    var invisible: Boolean? = null


    /**
     * 用户是否有观看我的世界权限。
     */
    var viewWorld = true

    var friendRequestId: Long? = null

    var friendRequestSource: FriendRequestSource? = null

    /**
     * 请求状态
     */
    var requestStatus = 0

    /**
     * 是否我发送了好友申请。
     */
    var mySendQuest = false

    var usePhoneRecord: Int? = null

    var phoneNumber: String? = null

    var online: Boolean = false

    //好友数据
    var backgroundInfo: BackgroundInfo?=null
    var emotionInfo: UserEmotion?=null
    var notifyState: String?=null
    /**
     * These coordinates stay null until set, unlike distance, which getDistance turns into 0.0.
     */
    var longitude: Double? = null
    var latitude: Double? = null
    var friendNum = 0
    var nowCount = 0
    var hasUnReadImgNow = false
    var imgNowInfo: ImgNowInfo? = null
    var intimacy: IntimacyInfo? = null
    var viewNum: Int = 0//浏览次数
    var friendViewNum: Int = 0
    var strangerViewNum: Int = 0 //陌生人浏览次数（非好友状态的）
    var worldLock: Int = 0
    var worldPri : Int = 0    //世界动态隐私权限
        private set
    var worldUnlockTime: Long = 0//世界动态解封时间
    var commonFriendNum: Int = 0 //共同好友数
        private set
    var locationAuthTypeToFriend = 0
        private set
    var userPath: FriendPath? = null//轨迹功能
        private set
    var userMember: MemberInfo? = null
        private set
    var outFeed:Boolean = false
    var passSchool: List<SchoolInfo>? = null//过去经历
    var passSchoolNew: PassSchoolNew1?=null //最新过去经历
    var passSchoolFlag: Boolean = false
        private set

    var hideContact: Boolean = false //隐藏联系人，true=隐藏
    var hideOther: Boolean = false    //隐藏除好友之外，true=隐藏的
    var osType:String? = null
    var distance: Double? = null//距离
    var locMode:Int=0
    var userBlockType = 0 //用户时的屏蔽类型
    var viewChange: Boolean = false //true=有更新。
    var cancellation = false //用户是否已注销。
        private set

    var crateTime:Long=0//创建时间



    //有备注时显示备注，否则显示昵称
    fun showName(): String? {
        // An empty remark counts as absent: remark "" with nickname "Ann" gives "Ann", and a null
        // nickname gives null.
        if (!remark.isNullOrEmpty()) {
            return remark
        }
        return nickname
    }

    fun getDistance(): Double {
        // A missing distance reads as 0.0, so callers cannot tell an unknown distance from zero.
        return distance ?: 0.0
    }

    fun isFriend(): Boolean {
        // Only a relation value of exactly 2 counts as friendship; every other value returns
        // false.
        return friendRelation == 2
    }

}
