/*
 * Keeps flags, drafts, timestamps and counters that persist between launches, plus a few read-only
 * views of the signed-in user. The getters at the top look up the current user in UserCenter on
 * every call. They fall back to 0, empty text or false when the user or a field is absent, so none
 * of them returns null. Every var below is delegated to the private UserPreference wrapper, which
 * passes its key and default to KVPreference, so reads and writes go through that delegate rather
 * than a field of this object. The type each property holds is inferred from its default literal,
 * so changing 0 to 0L, or "" to a number, changes the stored type.
 */
package io.telnonor.lite.utils

import io.telnonor.lite.data.intimacy.Couple
import io.telnonor.lite.ext.getDp
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.user.UserCenter

/**
 * As a Kotlin object, KVUser is initialized once, on first access to any member. All its delegates
 * are created at that moment and shared by every caller.
 */
object KVUser {

    /**
     * The strings, not the property names, are what storage sees. Renaming a property is harmless,
     * but editing a key string points the property at a different stored entry, and values saved
     * under the old text stop being read.
     */
    private const val SP_IS_PUBLIC_NOW = "SP_IS_PUBLIC_NOW"
    private const val SP_IS_INIT_BEAUTY_RES = "SP_IS_INIT_BEAUTY_RES"
    private const val SP_IS_PUBLIC_WHTASUP = "SP_IS_PUBLIC_WHTASUP"
    private const val SP_IS_FIRST_SEND_NOW = "SP_IS_FIRST_SEND_NOW"
    private const val SP_IS_FIRST_SEND_NOW_PLANET = "SP_IS_FIRST_SEND_NOW_PLANET"
    private const val SP_IS_FIRST_PREVIEW_NOW = "SP_IS_FIRST_PREVIEW_NOW"
    private const val SP_IS_FIRST_PREVIEW_PLANET = "SP_IS_FIRST_PREVIEW_PLANET"
    private const val SP_IS_NOW_PREVIEW_NEW = "SP_IS_NOW_PREVIEW_NEW"
    private const val SP_IS_FRIST_EXPLORE = "SP_IS_FRIST_EXPLORE"
    private const val SP_HINT_DEL_RECOMMEND_FRIEND = "SP_HINT_DEL_RECOMMEND_FRIEND"
    private const val SP_IS_FRIST_CHEERS = "SP_IS_FRIST_CHEERS"
    private const val SP_SHOW_BNT_CHEERS = "SP_SHOW_BNT_CHEERS"
    private const val SP_SHOW_BNT_LIFE = "SP_SHOW_BNT_LIFE"
    private const val SP_CLICK_BNT_LIFE = "SP_CLICK_BNT_LIFE"
    private const val SP_CLICK_BNT_FRIEND_HOME = "SP_CLICK_BNT_FRIEND_HOME"
    private const val SP_SHOW_NOTICE_TIME = "SP_SHOW_NOTICE_TIME"
    private const val SP_SHOW_INTER_PHONE_GUIDE_STATUS = "SP_SHOW_INTER_PHONE_GUIDE_STATUS"
    private const val SP_SHOW_MESSAGE_NOTICE_TIME = "SP_SHOW_MESSAGE_NOTICE_TIME"
    private const val SP_IS_FRIST_TAKE_PHOTOT_WITH_VIDEO = "SP_IS_FRIST_TAKE_PHOTOT_WITH_VIDEO"

    private const val SP_GET_ACCURATE_LOCATION = "SP_GET_ACCURATE_LOCATION"

    // 注册相关
    private const val SP_USER_REGISTER = "SP_USER_REGISTER"
    private const val SP_USER_REGISTER_CONTACT_BOOT = "SP_USER_REGISTER_CONTACT_BOOT"


    /**
     * Returns 0 when nobody is signed in, so 0 stands for "no user" to callers such as
     * isCurrentUserHer below.
     */
    fun getUserId(): Long {
        return UserCenter.getInstance(BaseApplication.appContext).currUser?.id ?: 0
    }

    /**
     * Nothing is cached here, so each call reflects whichever user UserCenter holds at that
     * moment.
     */
    fun getPhone(): String {
        return UserCenter.getInstance(BaseApplication.appContext).currUser?.profile?.phone ?: ""
    }

    /**
     * False covers a missing user, profile or member object, as well as a member object whose
     * isMember() reports false.
     */
    fun isMember(): Boolean {
        return UserCenter.getInstance(BaseApplication.appContext).currUser?.profile?.member?.isMember() ?: false
    }

    fun getAvatar(): String {
        return UserCenter.getInstance(BaseApplication.appContext).currUser?.profile?.imgData?.avatar ?: ""
    }

    fun getNikeName(): String {
        return UserCenter.getInstance(BaseApplication.appContext).currUser?.profile?.nickname ?: ""
    }

    private const val SP_IS_SHOW_GUIDE = "SP_IS_SHOW_GUIDE"
    /**
     * Reading this property calls the delegate's getter and writing it calls the delegate's
     * setter. The false passed here is the default handed to KVPreference together with the key.
     */
    var isShowGuide by UserPreference(SP_IS_SHOW_GUIDE, false)

    /*足迹-TH*/
    /*是否显示足迹排行榜*/
    private const val SP_IS_SHOW_TH_RANK_GUIDE = "SP_IS_SHOW_TH_RANK_GUIDE"
    var isShowTHRankGuide by UserPreference(SP_IS_SHOW_TH_RANK_GUIDE, false)
    /*是否显示全部热门排行*/
    private const val SP_IS_SHOW_TH_ALL_RANK_GUIDE = "SP_IS_SHOW_TH_ALL_RANK_GUIDE"
    var isShowTHAllRankGuide by UserPreference(SP_IS_SHOW_TH_ALL_RANK_GUIDE, false)


    // 是否点击了加好友
    private const val SP_IS_ADD_FRIEND = "SP_IS_ADD_FRIEND"
    var isClickAddFriend by UserPreference(SP_IS_ADD_FRIEND, false)

    /*是否显示ximo首页足迹引导层*/
    private const val SP_IS_FOOTSTEP_SIGN_GUIDE = "SP_IS_FOOTSTEP_SIGN_GUIDE"
    var isFootStepSignGuide by UserPreference(SP_IS_FOOTSTEP_SIGN_GUIDE, false)

    /*是否显示ximo首页足迹引导层*/
    private const val SP_IS_FOOTSTEP_HOME_GUIDE = "SP_IS_FOOTSTEP_HOME_GUIDE"
    var isFootStepHomeGuide by UserPreference(SP_IS_FOOTSTEP_HOME_GUIDE, false)


    private const val NOW_CONTENT = "NOW_CONTENT"
    var nowContentText by UserPreference(NOW_CONTENT, "")

    // 这两个属性的存储键互相交叉使用
    var isPublicNow by UserPreference(SP_IS_INIT_BEAUTY_RES, false)
    /**
     * Writing isPublicNow and then reading isInitBeautyRes reads a different key, so neither
     * property sees the other's writes. Swapping either key would move the property onto the other
     * stored value.
     */
    var isInitBeautyRes by UserPreference(SP_IS_PUBLIC_NOW, false)
    var isPublicWhtasup by UserPreference(SP_IS_PUBLIC_WHTASUP, false)
    /**
     * These first-time flags start at true, unlike most flags here, so they read true until code
     * writes false.
     */
    var isFirstSendNow by UserPreference(SP_IS_FIRST_SEND_NOW, true)
    var isFirstSendPlanetNow by UserPreference(SP_IS_FIRST_SEND_NOW_PLANET, true)
    var isFirstPerViewNow by UserPreference(SP_IS_FIRST_PREVIEW_NOW, true)
    var isFirstPerViewPlanet by UserPreference(SP_IS_FIRST_PREVIEW_PLANET, true)
    var isNowPreviewNew by UserPreference(SP_IS_NOW_PREVIEW_NEW, true)

    var isFirstExplore by UserPreference(SP_IS_FRIST_EXPLORE, true)
    var isHintDelRecommendFriend by UserPreference(SP_HINT_DEL_RECOMMEND_FRIEND, true)

    /**
     * Name of the partner in a couple that is not confirmed yet, as the discover page last saw it.
     */
    var noAddLoverInfo by UserPreference("SP_NO_ADD_LOVER_INFO", "")

    /**
     * True when the signed-in user is the "her" side of the couple.
     */
    fun isCurrentUserHer(couple: Couple?): Boolean {
        // A null couple gives false. Because getUserId() yields 0 when signed out, a signed-out
        // check is true only if her.userId is also 0. For example, her.userId 42 with current user
        // 42 gives true, and with current user 7 gives false.
        return couple != null && couple.her.userId == getUserId()
    }
    var isFirstCheers by UserPreference(SP_IS_FRIST_CHEERS, true)
    var isShowCheersBnt by UserPreference(SP_SHOW_BNT_CHEERS, true)
    /**
     * These trailing notes are the only record here of what each flag tracks; the keys themselves
     * carry the stored state.
     */
    var isShowLifeBnt by UserPreference(SP_SHOW_BNT_LIFE, false) // 手机生活圈入口 首次显示
    var isClickLifeBtn by UserPreference(SP_CLICK_BNT_LIFE, false) // 手机生活圈入口 是否点击过
    var isClickFriendHomeBtn by UserPreference(SP_CLICK_BNT_FRIEND_HOME, false) // 手机生活圈入口 是否进入过好友生活圈界面记录
    /**
     * Time fields like this default to 0L, so code reading them before any write gets 0 rather
     * than a missing value.
     */
    var showNoticeTime by UserPreference(SP_SHOW_NOTICE_TIME, 0L) // 通告首次显示
    var showInterPhoneGuideStatus by UserPreference(SP_SHOW_INTER_PHONE_GUIDE_STATUS, false) // 拓展手机通讯录显示状态
    var showMessageNoticeTime by UserPreference(SP_SHOW_MESSAGE_NOTICE_TIME, 0L) // 消息 用户关闭的时间
    /**
     * A stored String property with default "", not a function; assignments persist through the
     * delegate like the others.
     */
    var getUserAccurateLocation by UserPreference(SP_GET_ACCURATE_LOCATION, "")

    var isFirstTakePhotoWithVideo by UserPreference(SP_IS_FRIST_TAKE_PHOTOT_WITH_VIDEO, false)

    // 通告直播间
    private const val SP_LIVE_TITLE = "cybezo.usercenter.live_title"
    /**
     * These keys use a dotted form unlike the SP_ constants. The text must stay exactly as written
     * to keep reading values already saved under it.
     */
    var liveTitle by UserPreference(SP_LIVE_TITLE, "")
    private const val SP_LIVE_NOTICE = "cybezo.usercenter.live_notice"
    var liveNotice by UserPreference(SP_LIVE_NOTICE, "")

     /* club offer  location*/
    private const val SP_CREATE_LOCATIN_LAN="SP_CREATE_LOCATIN_LAN"
    /**
     * The 0.0 default makes T Double, so callers must assign Double values here and in
     * createClubLocationLon.
     */
    var createClubLocationLan by UserPreference(SP_CREATE_LOCATIN_LAN,0.0)
    private const val SP_CREATE_LOCATIN_LON="SP_CREATE_LOCATIN_LON"
    var createClubLocationLon by UserPreference(SP_CREATE_LOCATIN_LON,0.0)
    private const val SP_CREATE_NAME="SP_CREATE_NAME"
    var createClubName by UserPreference(SP_CREATE_NAME,"")
    private const val SP_PLACE_NAME="SP_PLACE_NAME"
    var placeName  by UserPreference(SP_PLACE_NAME,"")

    //是否已经进入了地图导航
    private const val SP_IS_DO_MAP_GUIDANCE="SP_IS_DO_MAP_GUIDANCE"
    var isDoMapGuidance  by UserPreference(SP_IS_DO_MAP_GUIDANCE,false)

    private const val HAS_ALL_LOCATION_PREMISSTION = "HAS_ALL_LOCATION_PREMISSTION"
    var hasAllLocationPermission by UserPreference(HAS_ALL_LOCATION_PREMISSTION, false)

    private const val HAS_SHOW_ACTIVITY_RECOGNITION = "HAS_SHOW_ACTIVITY_RECOGNITION"
    var hasShowActivityRecognition by UserPreference(HAS_SHOW_ACTIVITY_RECOGNITION, false)

    private const val HAS_SHOW_BACKGROUND_BOOT = "HAS_SHOW_BACKGROUND_BOOT"
    var hasShowBackgroundBoot by UserPreference(HAS_SHOW_BACKGROUND_BOOT, false)

    /**
     * 是否是第一次点击XIMO导航
     */
    private const val SP_GUIDE_APP = "SP_GUIDE_APP"
    var isAppGuide by UserPreference(SP_GUIDE_APP, false)

    /**
     * 是否是第一次点击Planet列表
     */
    private const val SP_GUIDE_PLANET_LIST = "SP_GUIDE_PLANET_LIST"
    var isPlanetListGuide by UserPreference(SP_GUIDE_PLANET_LIST, false)


    private const val SP_POST_CONTENT = "SP_POST_CONTENT"
    var postContentDraft by UserPreference(SP_POST_CONTENT, "")

    private const val SP_POST_VOTE_ = "SP_POST_VOTE_"
    var postVoteDraft by UserPreference(SP_POST_VOTE_, "")

    private const val SP_POST_TITLE_VOTE_ = "SP_POST_TITLE_VOTE_"
    var postVoteTitleDraft by UserPreference(SP_POST_TITLE_VOTE_, "")

    private const val SP_POST_TOPIC_DAR = "SP_POST_TOPIC_DAR"
    /**
     * The -1L default makes this a Long that reads -1 until a value is written. Callers can tell
     * the unwritten state apart only if they never store -1 themselves.
     */
    var postTopicDraft by UserPreference(SP_POST_TOPIC_DAR, -1L)

    private const val SP_POSY_VOTE_CACHE = "SP_POSY_VOTE_CACHE"
    var postVoteCache by UserPreference(SP_POSY_VOTE_CACHE, "")

    private const val SP_TOPIC_MSG = "SP_TOPIC_MSG"
    var topicMsg by UserPreference(SP_TOPIC_MSG, false)

    private const val sp_bonusX = "bonusX"
    /**
     * The 0f default makes this a Float, matching bonusY below.
     */
    var bonusX by UserPreference(sp_bonusX, 0f)

    private const val sp_bonusY = "bonusY"
    /**
     * The default is getDp(200) converted to Float. It is evaluated once, when KVUser initializes,
     * not on each read.
     */
    var bonusY by UserPreference(sp_bonusY, getDp(200).toFloat())

    private const val coupleMemorialDayType_sp = "showCoupleMemorialDayType_sp"
    /**
     * An Int property defaulting to -1, so assigning a Long here would not compile.
     */
    var showCoupleMemorialDayType by UserPreference(coupleMemorialDayType_sp, -1)

    private const val hwHealthAuth_sp = "hwHealthAuth_sp"
    var hwHealthAuth by UserPreference(hwHealthAuth_sp, false)

    private const val isEditRunningInfo_sp = "isEditRunningInfo_sp"
    var isEditRunningInfo by UserPreference(isEditRunningInfo_sp, false)

    private const val isfirstCompetition_sp = "isfirstCompetition_sp"
    var isFirstCompetition by UserPreference(isfirstCompetition_sp, true)

    private const val sp_lastStepCount = "sp_lastStepCount"
    /**
     * An Int here, while the time beside it is a Long. Keep these literal types when editing, so
     * stored values are read back with the type they were written with.
     */
    var lastStepCount by UserPreference(sp_lastStepCount, 0)

    private const val sp_lastStepCountTime = "sp_lastStepCountTime"
    var lastStepCountTime by UserPreference(sp_lastStepCountTime, 0L)

    /*
    *   非会员再营活动
    * */
    private const val SP_NON_MEMBER_RETENTION_TIME = "sp_non_member_retention_time"
    /**
     * Both config times start at 0L and use separate keys, so updating one never changes the
     * other.
     */
    var nonMemberRetentionReConfigTime by UserPreference(SP_NON_MEMBER_RETENTION_TIME, 0L)

    /*
    *   会员或准会员页面停留点击记录
    * */
    private const val SP__MEMBER_PAGE_EXPOSURE_TIME = "sp_member_page_exposure_time"
    var memberPageExposureConfigTime by UserPreference(SP__MEMBER_PAGE_EXPOSURE_TIME, 0L)

    /*
    *   获取上一次弹框的时候的类型值
    * */
    private const val LAST_TIME_EXPOSURE_TYPE = "last_time_exposure_type"
    /**
     * Defaults to -1 and is independent of lastTimeRetentionType below, even though the two share
     * the same note.
     */
    var lastTimeExposureType by UserPreference(LAST_TIME_EXPOSURE_TYPE, -1)
    /*
   *   获取上一次弹框的时候的类型值
   * */
    private const val LAST_TIME_RETENT_TYPE = "last_time_retent_type"
    var lastTimeRetentionType by UserPreference(LAST_TIME_RETENT_TYPE, -1)

    /**
     * 开屏广告页面 场景值
     */
    private const val OPEN_SCREEN_AD_TYPE = "OPEN_SCREEN_AD_TYPE"
    /**
     * The ad type and ad time are separate entries, so code that needs both consistent must write
     * both.
     */
    var openScreenAdType by UserPreference(OPEN_SCREEN_AD_TYPE, -1)

    private const val OPEN_SCREEN_AD_TIME = "OPEN_SCREEN_AD_TIME"
    var openScreenAdTime by UserPreference(OPEN_SCREEN_AD_TIME, 0L)

    /*###华为相关权限 开始###*/
    private const val sp_hwPermissionBoot = "sp_hwPermissionBoot"
    var hwPermissionBoot by UserPreference(sp_hwPermissionBoot, false)

    private const val sp_hwPermissionBootIsResident = "sp_hwPermissionBootIsResident"
    /**
     * Defaults to true, unlike its neighbour hwPermissionBoot, so it reads true before any write.
     */
    var hwPermissionBootIsResident by UserPreference(sp_hwPermissionBootIsResident, true)
    /*###华为相关权限 结束###*/

    private const val sp_isUpLadoContacts = "sp_isUpLadoContacts"
    var isUpLadoContacts by UserPreference(sp_isUpLadoContacts, false)

    // 是否同意开启青少年模式
    private const val sp_isOpenTeen = "sp_isOpenTeen"
    var isOpenTeen by UserPreference(sp_isOpenTeen, false)

    //青少年模式密码
    private const val sp_teen_password = "sp_teen_password"
    var teenPassword by UserPreference(sp_teen_password, "")

    // 是否显示过用户推荐拉去通讯录权限
    var userRegister by UserPreference(SP_USER_REGISTER, false)
    var userRegisterByContactBoot by UserPreference(SP_USER_REGISTER_CONTACT_BOOT, false)

    private const val sp_isShowAddressBook = "sp_isShowAddressBook"
    var isShowAddressBook by UserPreference(sp_isShowAddressBook, false)

    /*Th 防沉迷启动时间*/
    private const val SP_TH_SAFE_TIME = "sp_th_safe_time"
    /**
     * Defaults to 0L until a start time is written, following the other time fields here.
     */
    var thSafeTime by UserPreference(SP_TH_SAFE_TIME, 0L)

    /*Th 是否显示过新手引导*/
    private const val SP_TH_GUIDE = "sp_th_guide"
    var showThGuide by UserPreference(SP_TH_GUIDE, false)

    /*Th 是否显示过视频新手引导*/
    private const val SP_TH_GUIDE_VIDEO = "sp_th_guide_video"
    var showThGuideVideo by UserPreference(SP_TH_GUIDE_VIDEO, false)

    /*是否显示Th红包雨福利*/
    private const val SP_TH_VIRTUAL_GUIDE = "sp_th_virtual_guide"
    var showVirtualGuide by UserPreference(SP_TH_VIRTUAL_GUIDE, false)
    /*是否显示Th红包雨福利|赛季专属版*/
    private const val SP_TH_VIRTUAL_GUIDE_NEW = "sp_th_virtual_guide_new"
    var showVirtualGuideNew by UserPreference(SP_TH_VIRTUAL_GUIDE_NEW, false)

    /*是否显示过Th领金币引导*/
    private const val sp_show_coin_integral_guide = "sp_show_coin_integral_guide"
    var showIntegralGuide by UserPreference(sp_show_coin_integral_guide, false)

    /*当前Th点亮的宝箱道具id*/
    private const val sp_th_prop_id ="sp_th_prop_id"
    /**
     * A Long holding 0L until an id is written, so 0 is what callers see when nothing is stored.
     */
    var propId by UserPreference(sp_th_prop_id, 0L)

    /**
     * 免打扰模式是否显示tips
     */
    private const val sp_do_not_disturb_mode = "sp_do_not_disturb_mode"
    var isDoNotDisturbModeShowTips by UserPreference(sp_do_not_disturb_mode, false)

    /*Th 获取用户身体信息*/
    var userHeight by UserPreference("userHeight", 170)

    /*是否显示过MT穿搜首页顶部广告*/
    private const val sp_show_top_ad = "sp_show_top_ad"
    /**
     * Despite the note's wording, this is a String with default "", not a Boolean, and so is
     * showCoinAd.
     */
    var showTopAd by UserPreference(sp_show_top_ad, "")

    /*是否显示过MT穿搜首页赚金蛋广告*/
    private const val sp_show_coin_ad = "sp_show_coin_ad"
    var showCoinAd by UserPreference(sp_show_coin_ad, "")

    /**
     * Private, so only this object creates these delegates. It adds nothing to KVPreference except
     * fixing a key and default per property, with T inferred from the default passed in.
     */
    private class UserPreference<T>(key: String, default: T) : KVPreference<T>(key, default)

}
