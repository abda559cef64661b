/*
 * Declares the map module's navigation table: string constants for links, argument keys, result
 * keys and small Int codes, plus one bodiless method per destination, where @NavFunc gives the
 * link and each @Param gives the key its argument travels under. No method has a body, so what a
 * call does depends on the implementation; the link and key strings shown here are the contract
 * between a caller and the destination. Several methods share one link and differ only in which
 * keys they fill and in a defaulted open-type or part-track value, so the destination must tell
 * them apart by those values, not by which method was called.
 */
package io.telnonor.lite.nav

import io.telnonor.lite.data.CommonBootPowerData
import io.telnonor.lite.data.CompetitionInfo
import io.telnonor.lite.data.PlanetAlbum
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.LoveTrackInfo
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.StudentInfoEditParam
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.map.data.footstep.SrcInfo
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.data.place.PlaceRankData
import io.telnonor.lite.map.data.place.PlaceTypeInfo
import io.telnonor.lite.map.data.result.CashReviewResult
import io.telnonor.lite.map.data.result.CatchVirtualCoinResult
import io.telnonor.lite.map.data.running.RunningData
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.data.treasureHunt.CouponData
import io.telnonor.lite.map.data.treasureHunt.GiftPropData
import io.telnonor.lite.map.data.treasureHunt.VirtualPropData
import io.telnonor.lite.mine.event.EventDetail
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.router.annotations.NavFunc
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.TelnonorDateUtil
import java.util.ArrayList

/**
 * Every method returns Unit. Defaults declared here are evaluated at each call, and Kotlin does
 * not let an overriding function redeclare them, so changing a default here changes it for every
 * caller.
 */
interface MapNavInterface {

    companion object {
        const val LINK_MAP_MAIN = "map/main"
        const val LINK_CANCEL_COLLECT = "map/cancelCollect"
        const val LINK_DELETE_TIPS = "map/deleteTips" //删除日记
        const val LINK_SHOW_SINGLE_MARKER = "map/showSingleMarker" //显示单特征Marker
        const val LINK_MAP_SETTING = "map/setting" //地图设置
        const val LINK_SWITCH_MAIN_TAB_TIPS = "map/switchMainTabTips" //新主界面切换Tab提示
        const val LINK_HW_PERM_TIPS = "map/hwPermTips" //华为权限提示
        const val LINK_LIFE_FOOTSTEP_INTRO = "map/life_footstep_intro" //生活足迹介绍页
        const val LINK_RELEASE_GOLD = "map/release_gold" //释放个性金币
        /**
         * Not every link starts with "map/". This value and several others (LINK_TH_CASH_INFO,
         * LINK_TREASURE_HUNT_CARD, LINK_TH_MINE_COUPON, LINK_TREASURE_INTEGRAL_MAIN) are bare
         * hyphenated strings, so code cannot assume the prefix.
         */
        const val LINK_RELEASE_GOLD_MAIN = "drop-treasure-record" //温暖号 个性金币 释放记录
        const val LINK_RELEASE_GOLD_DATA_KEY = "map/release_gold/data/id"
        const val LINK_LOVE_TRACK = "love_track" //情侣足迹
        const val LINK_LOVE_TRACK_SHARE = "love_track_share" //情侣足迹分享
        const val LINK_MAP_PLACE_PIN = "map/placePin" //地点图钉检查进入
        const val LINK_PERSONAL_WORLD = "map/personalWorld" //我的地图
        const val LINK_PERSONAL_WORLD_FILTER = "map/personalWorldFilter" //我的地图-过滤
        const val LINK_NEARBY_DATA_FILTER = "map/nearbyDataFilter"
        const val LINK_PLACE_GROUP = "map/placeGroup"   //群落首页
        const val LINK_MAP_USER_GROUP = "map/userGroup"
        const val LINK_PLACE_SEARCH = "map/placeSearch"   //查找地点
        const val LINK_PLACE_RANK = "map/placeRank"       //地点排行榜首页
        const val LINK_PLACE_INFO = "map/placeInfo"       //地点详情
        const val LINK_PLACE_TYPE = "map/placeType"       //地点分类
        const val LINK_PLACE_INFO_3D = "map/placeInfo3D"  //3D地点详情
        const val LINK_PLACE_PIN_DETAIL = "map/placePinDetail"  //地点图钉详情
        const val LINK_PERSONAL_PLACE_MANAGER = "map/personalPlaceManager"  //个人地点管理
        const val LINK_HOME_PLACE_MANAGER = "map/homePlaceManager"  //家地点管理
        const val LINK_FOOTSTEP = "map/footstep"          //个人足迹详情
        const val LINK_FOOTSTEP_HOME = "map/footstep_home"          //家的足迹详情
        const val LINK_FOOTSTEP_SIGN = "map/footstep_sign"          //签到足迹详情
        const val LINK_FOOTSTEP_RANK_MAP = "map/footstep_rank_map"  //足迹排行榜地图
        const val LINK_FENCE_MANAGE = "map/fenceManage"  //围栏管理
        const val LINK_FENCE_PLACE_LIST = "map/fencePlaceList"  //围栏内地点列表
        const val LINK_FENCE_LIST = "map/fenceList"  //围栏列表
        const val LINK_FENCE = "map/fence"  //围栏
        const val LINK_HOME_FENCE = "map/homeFence"  //家围栏
        const val LINK_PLANET_BADGE_SHARE = "map/planetBadgeShare"    //蛙印卡分享
        const val LINK_PLANET_MEMBER = "map/planetMember"
        const val LINK_PLANET_SHARE = "map/planetMemberShare"
        const val LINK_OCAT_INVITE = "map/ocatInvite"
        const val LINK_CHOOSE_DATE = "map/chooseDate"
        const val LINK_CHOOSE_PLACE_MAP = "map/choosePlaceMap"
        const val LINK_CHOOSE_PLACE_FENCE_MAP = "map/choosePlaceFenceMap"//围栏地点专用选择页
        const val LINK_CHOOSE_NEAR_PLACE = "map/chooseNearPlace" //选择附近地点
        const val LINK_NO_FRIENDS_BLOCK = "map/no_friends_block"  //没有朋友引导
        const val LINK_COMMON_BOOT_POWER = "map/common_boot_power"   //个人主页-发现切换
        const val LINK_COMMON_BOOT_POWER_DATA = "map/common_boot_power/data"  //个人主页-发现切换
        const val LINK_MAP_VIRTUAL_COIN_CATCH = "map/virtual_coin_catch"  //地图虚拟金币捕捉
        const val LINK_TH_VIDEO = "map/th_video"
        const val LINK_TH_GUIDE = "map/th_guide"  //地图虚拟金币捕捉介绍
        const val LINK_TH_COUPON = "map/th_coupon"  //地图虚拟金币戳
        const val LINK_TH_GIFT_PROP = "map/link_th_gift_prop"
        const val LINK_TH_VIRTUAL_CATCH_PROP = "map/link_th_virtual_catch_prop"  //网页金币活动 捕捉道具弹窗
        const val LINK_TH_VIRTUAL_VIDEO_SHARE = "map/link_th_virtual_video_share"  //网页金币活动 视频分享
        const val LINK_TH_VIRTUAL_CATCH_ANIM = "map/th_virtual_catch_anim" //网页金币捕捉动画
        const val LINK_TH_VIRTUAL_CATCH_FAIL = "map/th_virtual_catch_fail" //网页金币捕捉失败
        const val LINK_TH_INTEGRAL_CATCH_FAIL = "map/th_integral_catch_fail"
        const val LINK_TH_VIRTUAL_CASH_SUCCEED = "map/th_virtual_cash_succeed" //网页金币兑换成功
        const val LINK_TH_VIRTUAL_GUIDE_NEW = "map/th_virtual_guide_new"  //地图虚拟金币捕捉新介绍
        const val LINK_TH_VIRTUAL_GUIDE = "map/th_virtual_guide"
        const val LINK_TH_VIRTUAL_CATCH_FAIL_COUPON = "map/th_virtual_catch_fail_coupon" //网页金币捕捉失败-提示取回网页兑换码
        const val LINK_TH_INTIMACY = "map/th_intimacy"
        const val LINK_MOVE_TRACK_MAP = "map/move_track"
        const val LINK_MAP_NAVI = "map/navi"//地图导航页
        const val LINK_MAP_RUNNING_DETAIL = "map/running_detail"//跑步详情
        const val LINK_RUNNING_HISTORY = "map/running_history"//跑步-历史
        const val LINK_RUNNING_RANKING = "map/running_ranking"//跑步-排行榜
        const val LINK_RUNNING_MAIN = "map/running"//跑步-首页
        const val LINK_SHARE_RUNNING = "map/share_running"
        const val LINK_SHARE_LOCATION = "map/share_location"
        const val LINK_SHARE_PERSONAL = "map/share_personal"
        const val LINK_TH_COIN_LOAD = "map/th_coin_load" //虚拟金币-装载
        const val LINK_TH_COIN_UNLOCK = "map/th_coin_unlock" //虚拟金币-解锁贵重金币
        const val LINK_TH_VIRTUAL_COIN_UNLOCK = "map/th_virtual_coin_unlock" //虚拟金币-解锁网页金币
        const val LINK_TH_COIN_LOCK = "map/th_coin_lock" //虚拟金币-锁
        const val LINK_TH_POINT_GUIDE = "map/th_point_guide" //虚拟金币-捕获积分
        const val LINK_TH_COIN_SUCCESS_RESULT = "map/thCoinSuccessResult" //虚拟金币-捕捉结果弹窗
        const val LINK_TH_COIN_CLUSTER = "map/coin_cluster" //虚拟金币-虚拟金币合集
        const val LINK_TH_CASH_MAIN = "map/th_cash_main" //虚拟金币-兑换主界面
        const val LINK_TH_CASH_ANIM = "map/th_cash_anim" //校园金币-兑换成功动画
        const val LINK_TH_CASH_INFO = "treasure-hunt-cash" //校园金币-兑换信息填写
        const val LINK_TH_TEST_VIDEO = "map/th_test_video" //虚拟金币-测试视频
        const val LINK_SCHOOL_INFO_GUIDE = "map/schoolInfoGuide" //学校积分-膨胀教程
        const val LINK_TH_MINE_COUPON = "treasure-my-gift" //校园金币-我的权益
        const val LINK_STUDENT_INFO_EDIT = "map/studentInfoEdit" //学生信息编辑页
        const val LINK_LIFE_LOVE_TRACK = "map/lifeLoveTrack" //生活足迹-情侣足迹入口
        const val LINK_HOME_MODE_SET = "map/homeModeSet" //留守设置
        const val LINK_TREASURE_HUNT_SHARE = "map/TreasureHuntShareFragment"  //猫粮通分享
        const val LINK_TREASURE_HUNT_CARD = "treasure-hunt-card"  //猫粮卡确认使用页
        const val LINK_TREASURE_HUNT_CARD_RECORD = "map/TreasureHuntCardRecordFragment"  //葫芦娃卡记录
        const val LINK_TREASURE_HUNT_ACTIVITY_AMIN = "treasure-hunt-detail"  //猫粮通活动动画页
        const val LINK_TREASURE_COMPETITION_RECORD = "treasure-hunt-CompetitionRecordFragment"  //校园卡记录
        const val LINK_TH_INTEGRAL_CASH_EXPECTED_VALUE = "map/integral_cash_expected_value"
        const val LINK_TH_INTEGRAL_CASH_EXPECTED_VALUE_RANK = "map/integral_cash_expected_value_rank"
        const val LINK_TH_INTEGRAL_CASH_VERIFY = "map/integral_cash_verify"  //校园卡-转正申请页
        const val LINK_TH_INTEGRAL_CASH_REVIEW = "map/integral_cash_review"  //校园卡-转正审核页
        const val LINK_TH_INTEGRAL_CASH_WITHDRAWAL = "treasure-credit-cash"  //校园卡-兑换页
        const val LINK_TH_INTEGRAL_CASH_LOAD = "treasure-credit-video-verify"  //校园卡-上传验证视频页
        const val LINK_TH_INTEGRAL_CASH_CARD_WITHDRAWAL ="treasure-credit-cash-card"  //校园卡-兑换现金卡也
        /**
         * openMyPointsFragment uses this as its link. It sends its id under KEY_GROUP_CREDITS_ID,
         * not PARAM_CREDIT_ID, so the two credit pages read their ids from different keys.
         */
        const val LINE_MY_POINTS = "map/my_points"
        /**
         * Unlike the other links, the value is the constant's own name.
         * openTreasureHuntIntegralHistoryRanking uses it as its link and sends its id under
         * PARAM_TREASURE_INTEGRAL_MAIN_ID_KEY, not under the DATA_KEY declared next.
         */
        const val LINK_TREASURE_TREASURE_INTEGRAL_HISTORY_RANKING="LINK_TREASURE_TREASURE_INTEGRAL_HISTORY_RANKING" //历史排行榜
        const val LINK_TREASURE_TREASURE_INTEGRAL_HISTORY_RANKING_DATA_KEY="LINK_TREASURE_TREASURE_INTEGRAL_HISTORY_RANKING_DATA_KEY" //历史排行榜
        const val LINK_TREASURE_INTEGRAL_MAIN = "treasure-hunt-integral-main" //校园卡-主页

        /* Router Param */
        const val PARAM_DATA = "data" //routerData-通用的数据传递字段
        /**
         * "id" carries different things depending on the link. It holds a user id in
         * openPersonalWorld, openOCatInvite and openHomeFence, a group id in openUserGroupMap, a
         * place id in openPlaceRank, a running id in openRunningDetail and a coin id in the three
         * TH coin load/unlock/lock methods.
         */
        const val PARAM_ID = "id" //通用的id传递 ...
        /**
         * The value type under "type" depends on the link. It is an Int in
         * openPersonalWorldFilter, openPlaceRank and openTHCoupon, but a Boolean in
         * openIntegralCashLoad (succeedType) and openRunningMain (fromMain).
         */
        const val PARAM_TYPE = "type"
        /**
         * Holds a SrcInfo in openFootstep, a CouponData in the coin-success, cash-succeed and
         * cash-load methods, and a VirtualPropData in openTHVirtualCatchProp.
         */
        const val PARAM_TARGET_DATA = "target_data"
        const val PARAM_STAY_TIME = "data_stay_time"
        const val PARAM_STAY_TIME_START = "data_stay_time_start"
        /**
         * Same string as PARAM_DATA_STAY_ID below, as PARAM_STAY_TIME_START is the same as
         * PARAM_DATA_STAY_TIME_START. Either name reads and writes one entry, and
         * openChooseNearPlaceFromMain uses the PARAM_STAY_* pair.
         */
        const val PARAM_STAY_ID = "data_stay_id"
        /**
         * openChooseNearPlaceFromMain sends its SrcInfo under this key, while openFootstep sends
         * its SrcInfo under PARAM_TARGET_DATA. A reader must look under the key its own link uses.
         */
        const val PARAM_SRC_INFO = "srcInfo"    // 足迹或者日净相关的实体
        const val PARAM_ORIGINAL_PLACE = "originalPlace"
        const val PARAM_IS_ONLY_CHOOSE_PLACE = "isOnlyChoosePlace"
        const val PARAM_IS_NEED_SIGN = "param_is_need_sign"
        const val PARAM_LIMIT_DISTANCE = "limitDistance"
        const val PARAM_DATA_LOCATION = "data_location"
        /**
         * Alias of PARAM_DATA_LOCATION. openRankMap's mineLatLng and both openChooseNearPlace
         * variants' latLng all travel under "data_location", so editing either constant's value
         * moves all three.
         */
        const val PARAM_LOCATION = PARAM_DATA_LOCATION //定位
        const val PARAM_POSITION = "position"
        const val PARAM_SHOW_ANIM = "showAnim"
        const val PARAM_IS_SHOW_PERM = "param_is_show_perm" //是否显示权限设置
        const val PARAM_IS_STRANGER = "param_is_stranger"   //是否是陌生模式
        /**
         * "userId" is the key in openAllMoveTrackMap, openPartMoveTrackMap, openRunningDetail and
         * openChoosePlaceFenceMapFragment. openPersonalWorld, openHomeFence and openOCatInvite
         * send their user id under PARAM_ID instead.
         */
        const val PARAM_USER_ID = "userId"   //用户ID
        const val PARAM_FROM_PAGE = "fromPage"
        const val PARAM_SHOW_ELEMENT = "showElement"
        /**
         * openFootstep and openNavi send a PlaceInfo under this key, while openPlaceInfo and
         * openPlaceInfo3D send theirs under PARAM_DATA.
         */
        const val PARAM_PLACE_DATA = "place_data"
        const val PARAM_UNKNOWN_LIST = "unknown_list"
        const val PARAM_LIST_DATA = "list_data"
        const val PARAM_SIGN_FROM = "sign_from"
        const val PARAM_FROM_PLACE_MANAGER = "param_from_place_manager"
        /**
         * One key with different meanings: showTitle in openHomeFence and needBindIntimacy in
         * openTHVideo and openTHGuide. Each is a Boolean whose sense is fixed by the link.
         */
        const val PARAM_SHOW = "show"
        const val PARAM_ADDRESS = "address"
        const val PARAM_EVENT_DATA = "eventData"
        const val PARAM_NOW_INFO = "nowInfo"
        const val PARAM_PLACE_ID = "placeId"
        const val PARAM_PLACE_TYPE = "placeType"
        /**
         * "isSelf" (used by showPlace) and PARAM_SELF "self" (used by openPlaceInfo and
         * openPersonalWorldFilter) are distinct keys. A flag written under one is not found under
         * the other.
         */
        const val PARAM_IS_SELF = "isSelf"
        const val PARAM_OPEN_TYPE = "openType"
        const val PARAM_IS_OPEN_NAV = "isOpenNav"
        const val PARAM_LATLNG = "latlng"
        const val PARAM_PLANET_ID = "planetId"
        const val PARAM_PLANET_INFO = "planetInfo"
        const val PARAM_SHARE_DATA = "share_data"
        const val PARAM_IS_FROM_SIGN = "isFromSign"
        const val PARAM_IS_SHOW_PLACE_MANAGER = "param_is_show_place_manager"
        /**
         * openPlacePin requires a Float zoom under this key, while openRankMap sends a nullable
         * Float that defaults to null.
         */
        const val PARAM_ZOOM = "map_zoom"
        const val PARAM_LIFE_FOOTSTEP_INFO = "param_life_footstep_info"
        const val PARAM_DAY = "param_day"
        const val PARAM_START_TIME = "param_start_time"   //足迹id：必定有较早的开始时间
        const val PARAM_END_TIME = "param_end_time"       //足迹id：必定有较晚的结束时间 | 或者比start小, 作为单一的时间使用
        const val PARAM_START_FOOTSTEP_ID = "param_start_footstep_id" //part use only, 起始足迹id
        const val PARAM_END_FOOTSTEP_ID = "param_end_footstep_id" //part use only, 结束足迹id
        const val PARAM_IS_PART_TRACK = "param_is_part_track" //is part track?
        const val PARAM_SEARCH_WORD = "searchWord"
        const val PARAM_NEED_ADD_FENCE = "need_add_fence"   //入场围栏
        const val PARAM_LOCATION_SOURCE = "location_source"
        const val PARAM_COIN_ID = "coinId"
        const val PARAM_SHOW_TYPE = "showType"
        const val PARAM_MAX_YEAR_LEN = "maxYearLength"
        const val PARAM_SELECTED_DATE = "selectDate"
        const val PARAM_SELECTED_END_DATE = "endDate"
        const val PARAM_SELECTED_TITLE = "title"
        const val PARAM_NEED_CONFIRM_BTN = "needConfirmBtn"
        const val PARAM_NEED_SHOW = "need_show"
        const val PARAM_AUTO_JUMP = "autoJump"
        const val PARAM_SHOW_SEARCH = "show_search"
        const val PARAM_TAB_INDEX = "tab_index"
        const val PARAM_NEED_SNAPSHOT = "needSnapShot"
        const val PARAM_DATA_PLACE_TYPE_LIST = "data_place_type_list"
        const val PARAM_CAN_SHARE = "canShare"
        const val PARAM_CAN_DELETE_PUB = "canDeletePub"
        const val PARAM_CAN_NAV = "canNav"
        const val PARAM_STUDENT_INFO = "studentInfo"
        const val PARAM_CAN_NOTIFY = "canNotify"
        const val PARAM_TARGET_ID = "targetId"
        const val PARAM_TARGET_TYPE = "targetType"
        const val PARAM_NEED_CREATE_SPECIAL_PLACE = "needCreateSpecialPlace"
        const val PARAM_MULTI_CHOICE = "multiChoice"
        const val PARAM_SELECTED_TYPES = "selectedTypes"
        const val PARAM_SELF = "self"
        const val PARAM_TRANS_Y = "param_trans_y"
        const val KEY_STREET_INFO = "key_street_info"
        const val KEY_SOURCE = "key_source"
        const val KEY_UNKNOWN_POSITION = "key_unknown_position"
        const val KEY_SHOW_MARKER = "key_show_marker"
        const val KEY_SHOW_SIGN_MARKER = "key_show_sign_marker"
        const val KEY_PLACE = "key_place"
        const val KEY_VIEW_SLIDE = "key_view_slide"
        const val KEY_RESULT_PLACE_PIN = "key_result_place_pin"
        const val KEY_RESULT_PLACE_LIST = "key_result_place_list"
        const val KEY_UPDATE_MARKER = "key_update_marker"
        const val PARAM_IS_SHOW_NEARBY_SWITCH = "isShowNearbySwitch"
        const val PARAM_IS_SHARE_STRANGER = "isShareStranger"
        const val PARAM_TOTAL_TYPE = "totalType"
        const val PARAM_NEAR_USER_IDS = "nearUserIds"
        const val PARAM_FROM_WHERE = "fromWhere"
        const val KEY_COIN_DATA = "key_coin_data"
        const val PARAM_DATA_STAY_ID = "data_stay_id"
        const val PARAM_DATA_STAY_TIME_START = "data_stay_time_start"
        /**
         * openIntegralWithdrawal sends its id as "groupCreditsId". That differs from
         * KEY_GROUP_CREDITS_ID's value, so the two keys never collide.
         */
        const val PARAM_CREDIT_ID = "groupCreditsId"
        const val PARAM_HAS_GUIDE = "param_has_guide"
        /**
         * openTreasureHuntIntegralMain and openTreasureHuntIntegralHistoryRanking both send their
         * Long id under this one key.
         */
        const val PARAM_TREASURE_INTEGRAL_MAIN_ID_KEY = "treasure-hunt-integral-main-id-key"
        const val PARAM_CODE = "code"
        /**
         * The value is the constant's own name. Despite the IS_ prefix, openTHPointGuide sends a
         * String under it, defaulting to empty.
         */
        const val PARAM_IS_SEND_EVENT = "PARAM_IS_SEND_EVENT"
        const val PARAM_SHOW_CLOSE = "showClose"
        const val PARAM_CURR_TYPE = "currType"
        const val PARAM_AMOUNT = "amount"
        /**
         * Treasure-hunt share, card and activity methods send their groupId argument under
         * "activityId". The key string, not the Kotlin parameter name, is what the destination
         * sees.
         */
        const val PARAM_TREASURE_HUNT_ACTIVITY_ID = "activityId"
        /**
         * openLoveTrack and openLifeLoveTrackIntro both send a Long under "loverId", though the
         * first names its argument loveId.
         */
        const val PARAM_LOVER_ID = "loverId"

        /**
         * Every method in this interface returns Unit, so none of these keys is tied to a return
         * value here; in this block they are only string constants.
         */
        const val RESULT_CALLBACK = "result_callback"
        const val RESULT_STUDENT_INFO = "result_student_info"
        const val RESULT_CHOOSE_DATE = "result_choose_date"
        const val RESULT_PERSONAL_WORLD_FILTER = "result_personal_world_filter"
        const val RESULT_FRIEND_LIST = "result_friend_list"
        const val RESULT_NEARBY_FILTER = "result_nearby_filter"
        const val RESULT_UNKNOWN_POSITION = "result_unknown_position"
        const val RESULT_EDIT_STAY_NIGHT = "result_edit_stay_night"
        const val RESULT_COIN_CLUSTER = "result_coin_cluster"
        const val RESULT_COIN_DATA = "result_coin_data"
        const val RESULT_CHOOSE_PLACE = "result_choose_place"
        const val RESULT_STREET_INFO = "result_street_info"

        const val PARAM_DATA_PLACE_CHECK = "data_place_check"
        const val PARAM_DATA_PLACE_TYPE = "data_place_type"

        //校园金币相关的key 网页/葫芦娃/猫粮通/校园金币
        const val KEY_COIN_TYPE_SHOW = "key_coin_type_show"  //抓取
        /**
         * The three coin-type keys are separate strings, so each state must be checked under its
         * own key rather than as one value.
         */
        const val KEY_COIN_TYPE_AGAIN = "key_coin_type_again" //重新缓存
        const val KEY_COIN_TYPE_FINISH = "key_coin_type_finish" //升级完成

        const val KEY_GROUP_CREDITS_ID = "key_group_credits_id"

        /**
         * 释放个性金币来源
         */
        const val LOCATION_SOURCE_NEARBY = "nearby"   //附近的点
        /**
         * openFootstep is the only method here with a PARAM_LOCATION_SOURCE argument, and its
         * default is the empty string rather than any of these four values.
         */
        const val LOCATION_SOURCE_NET = "net"        //网络的点
        const val LOCATION_SOURCE_CREATE = "new_create"        //新建
        const val LOCATION_SOURCE_SEARCH = "search"     //搜索

        /**
         * tab index
         */
        const val TAB_INDEX_DISCOVER = 0
        const val TAB_INDEX_MAP = 1
        const val TAB_INDEX_CHAT = 2

        /**
         * 虚拟金币金币类型
         */
        const val TYPE_COIN_CUSTOM_REWARD = 1    //缓存自定义类型

        const val CHOOSE_PLACE_MAP_FROM_IM = "im"        //IM来源
        const val CHOOSE_PLACE_MAP_FROM_EVENT = "events"    //活动来源
        const val CHOOSE_PLACE_MAP_FROM_POSTS = "posts" //动态来源
        const val CHOOSE_PLACE_MAP_FROM_GROUP = "group" //群聊来源
        const val CHOOSE_PLACE_MAP_FROM_NOW = "now"     //新鲜事来源

        /**
         * 地图场景选择类型
         */
        const val CHOOSE_PLACE_MAP_TYPE_DEFAULT = 0    //未设置
        const val CHOOSE_PLACE_MAP_TYPE_MAIN = 1       //主页类型
        const val CHOOSE_PLACE_MAP_TYPE_NOW = 2        //新鲜事
        const val CHOOSE_PLACE_MAP_TYPE_FENCE = 1        //位置围栏
        const val CHOOSE_PLACE_MAP_TYPE_ALL = 3         //全部类型 新鲜事／群聊／贴子／活动添加地点
        const val CHOOSE_PLACE_MAP_TYPE_GROUP = 4
        const val CHOOSE_PLACE_MAP_TYPE_POSTS = 5
        const val CHOOSE_PLACE_MAP_TYPE_PLACE_PIN = 6

        /**
         * These are the defaults of the four show* methods: showAddress 0, showEvent 1, showNow 2,
         * showPlace 3. All four share LINK_SHOW_SINGLE_MARKER, so openType is the one value that
         * separates them.
         */
        const val OPEN_TYPE_ADDRESS = 0
        const val OPEN_TYPE_EVENT = 1
        const val OPEN_TYPE_NOW = 2
        const val OPEN_TYPE_PLACE = 3

        /**
         * map setting element choose
         */
        const val MAP_SETTING_ELEMENT_ALL = 0
        const val MAP_SETTING_ELEMENT_STYLE = 1

        /**
         * openChooseNearPlace defaults fromWhere to CHOOSE_NEAR_PLACE_FROM_FOOTSTEP, which is 0.
         * Passing 3 selects the PIN case.
         */
        const val CHOOSE_NEAR_PLACE_FROM_FOOTSTEP = 0
        const val CHOOSE_NEAR_PLACE_FROM_NOW = 1
        const val CHOOSE_NEAR_PLACE_FROM_PLACE = 2
        const val CHOOSE_NEAR_PLACE_FROM_PIN = 3
    }

    /**
     * Sends only the link with no keys, as openCancelCollect, openSwitchMainTabTips,
     * openHwPermTips and openHomeModeSet also do.
     */
    @NavFunc(link = LINK_DELETE_TIPS)
    fun openDeleteTips()

    @NavFunc(link = LINK_CANCEL_COLLECT)
    fun openCancelCollect()

    @NavFunc(link = LINK_SWITCH_MAIN_TAB_TIPS)
    fun openSwitchMainTabTips()

    @NavFunc(link = LINK_HW_PERM_TIPS)
    fun openHwPermTips()

    /**
     * "autoFrom" is a literal key, not a companion constant, and it recurs across most methods.
     * Its nullability varies: defaulted to null here, required in openStudentInfoEdit, openNavi
     * and openLoveTrack, and defaulted to fixed strings in openPersonalWorld, openPlaceInfo and
     * others.
     */
    @NavFunc(link = LINK_LIFE_FOOTSTEP_INTRO)
    fun openLifeIntro(@Param("autoFrom") from: String? = null)

    /**
     * data has no default but comes after defaulted parameters. A caller that skips position or
     * listData must pass data by name, for example openFootstep(data = info). signFromUnknown
     * defaults to true, so leaving it out still sends true.
     */
    @NavFunc(link = LINK_FOOTSTEP)
    fun openFootstep(
        @Param(PARAM_POSITION) position: Int = 0,
        @Param(PARAM_LIST_DATA) listData: ArrayList<FootstepInfo>? = null,
        @Param(PARAM_DATA) data: FootstepSimpleUserInfo,
        @Param(PARAM_TARGET_DATA) srcInfo: SrcInfo? = null,
        @Param(PARAM_UNKNOWN_LIST) unknownList: ArrayList<FootstepInfo>? = null,
        @Param(PARAM_PLACE_DATA) placeInfo: PlaceInfo? = null,
        @Param(PARAM_SIGN_FROM) signFromUnknown: Boolean = true,
        @Param(PARAM_LOCATION_SOURCE) locationSource: String = "",
        @Param("autoFrom") from: String? = null
    )

    /**
     * userId goes under "id" and may be null by default. from defaults to "personal_center" and
     * enterAnim to true, so a bare call still sends both keys.
     */
    @NavFunc(link = LINK_PERSONAL_WORLD)
    fun openPersonalWorld(
        @Param(PARAM_ID) userId: Long? = null,
        @Param(PARAM_IS_STRANGER) isStranger: Boolean = false,
        @Param(PARAM_IS_NEED_SIGN) isNeedSign: Boolean = false,
        @Param(PARAM_IS_SHOW_PERM) isShowPerm: Boolean = false,
        @Param(PARAM_IS_SHOW_PLACE_MANAGER) isSHowPlaceManager: Boolean = false,
        @Param(PARAM_LIFE_FOOTSTEP_INFO) lifeFootstepInfo: LifeFootstepMsgBean? = null,
        @Param("autoFrom") from: String = "personal_center",
        @Param("enterAnim") enterAnim: Boolean = true
    )

    /**
     * The list has no default and is non-null. Callers must build one even when it is empty.
     */
    @NavFunc(link = LINK_COMMON_BOOT_POWER)
    fun openCommonBootPower(
        @Param(LINK_COMMON_BOOT_POWER_DATA) data: ArrayList<CommonBootPowerData>,
        @Param("autoFrom") from: String? = null
    )

    /**
     * With no arguments this sends self = true, param_is_stranger = false and type = 0.
     */
    @NavFunc(link = LINK_PERSONAL_WORLD_FILTER)
    fun openPersonalWorldFilter(
        @Param(PARAM_SELF) isSelf: Boolean = true,
        @Param(PARAM_IS_STRANGER) isStranger: Boolean = false,
        @Param(PARAM_TYPE) type: Int = 0
    )

    /**
     * All three arguments are required, with no defaults. chooseType travels under "totalType",
     * not PARAM_TYPE.
     */
    @NavFunc(link = LINK_NEARBY_DATA_FILTER)
    fun openNearbyDataFilter(
        @Param(PARAM_TOTAL_TYPE) chooseType: Int,
        @Param(PARAM_IS_SHOW_NEARBY_SWITCH) isShowNearbySwitch: Boolean,
        @Param(PARAM_IS_SHARE_STRANGER) isShareStranger: Boolean
    )

    /**
     * latLng and zoom are both required. openPlacePinDetail, a different link, sends only a
     * LatAndLng under the same "latlng" key.
     */
    @NavFunc(link = LINK_MAP_PLACE_PIN)
    fun openPlacePin(
        @Param(PARAM_LATLNG) latLng: LatAndLng,
        @Param(PARAM_ZOOM) zoom: Float
    )

    /**
     * The same two-argument shape recurs in openTreasureHuntCard and openTreasureHuntActivityNaim;
     * only the link differs.
     */
    @NavFunc(link = LINK_TREASURE_HUNT_SHARE)
    fun openTreasureHuntShare(@Param(PARAM_TREASURE_HUNT_ACTIVITY_ID) groupId: Long, @Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_TREASURE_HUNT_CARD)
    fun openTreasureHuntCard(@Param(PARAM_TREASURE_HUNT_ACTIVITY_ID) groupId: Long, @Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_TREASURE_HUNT_CARD_RECORD)
    fun openTreasureHuntCardRecord(@Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_TREASURE_HUNT_ACTIVITY_AMIN)
    fun openTreasureHuntActivityNaim(@Param(PARAM_TREASURE_HUNT_ACTIVITY_ID) groupId: Long, @Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_TH_INTEGRAL_CASH_CARD_WITHDRAWAL)
    fun openIntegralCardMoneyWithdrawal(@Param(PARAM_DATA) competitionInfo: CompetitionInfo, @Param("autoFrom") from: String? = null)

    /**
     * The coin id goes under "coinId", not PARAM_ID. The Boolean succeedType is sent under
     * PARAM_TYPE, which other links use for an Int.
     */
    @NavFunc(link = LINK_TH_INTEGRAL_CASH_LOAD) //上传验证页面
    fun openIntegralCashLoad(@Param(PARAM_COIN_ID) coinId: Long, @Param(PARAM_TARGET_DATA) targetData: CouponData? = null, @Param(PARAM_TYPE) succeedType: Boolean = false, @Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_TH_INTEGRAL_CASH_WITHDRAWAL)
    fun openIntegralWithdrawal(@Param(PARAM_CREDIT_ID) id: Long, @Param("autoFrom") from: String? = null)

    @NavFunc(link = LINE_MY_POINTS)
    fun openMyPointsFragment(@Param(KEY_GROUP_CREDITS_ID) groupCreditsId: Long, @Param("autoFrom") from: String? = null)

    @NavFunc(link= LINK_TREASURE_INTEGRAL_MAIN)
    fun openTreasureHuntIntegralMain(@Param(PARAM_TREASURE_INTEGRAL_MAIN_ID_KEY) id: Long, @Param("autoFrom") from: String? = null, @Param(PARAM_HAS_GUIDE) hasGuide: Boolean = false)

    @NavFunc(link= LINK_TREASURE_TREASURE_INTEGRAL_HISTORY_RANKING)
    fun openTreasureHuntIntegralHistoryRanking(@Param(PARAM_TREASURE_INTEGRAL_MAIN_ID_KEY) id: Long, @Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_TREASURE_COMPETITION_RECORD)
    fun openCompetitionRecord(@Param("autoFrom") from: String? = null)

    /**
     * "autoAddStack" is another literal key, also sent by openTHVirtualGuide,
     * openTHVirtualGuideNew and openTHVirtualCatch, and it defaults to false everywhere.
     */
    @NavFunc(link = LINK_NO_FRIENDS_BLOCK)
    fun openNoFriendsBlock(@Param("autoAddStack") autoAddStack: Boolean = false)

    /**
     * userId is nullable yet has no default, so every call must pass it explicitly, even as null.
     * The MapStyleInfo goes under "planetInfo", the key openPlanetMember also uses.
     */
    @NavFunc(link = LINK_OCAT_INVITE)
    fun openOCatInvite(@Param(PARAM_ID) userId: Long?, @Param(PARAM_PLANET_INFO) planetInfo: MapStyleInfo)

    @NavFunc(link = LINK_PERSONAL_PLACE_MANAGER)
    fun openPlaceManager(@Param("autoFrom") from: String = "myworld")


    /**==============================寻找好友地图相关 START==============================**/

    @NavFunc(link = LINK_STUDENT_INFO_EDIT)
    fun openStudentInfoEdit(@Param(PARAM_STUDENT_INFO) studentInfoParam: StudentInfoEditParam, @Param("autoFrom") from: String)

    @NavFunc(link = LINK_HOME_MODE_SET)
    fun openHomeModeSet()

    @NavFunc(link = LINK_PLACE_GROUP)
    fun openPlaceGroup(@Param(PARAM_LATLNG) latLng: LatAndLng)

    /**
     * nearUserIds is a primitive LongArray and may be null by default, which differs from an empty
     * array.
     */
    @NavFunc(link = LINK_MAP_USER_GROUP)
    fun openUserGroupMap(
        @Param(PARAM_ID) groupId: Long,
        @Param(PARAM_SHOW_ANIM) isShowAnim: Boolean = false,
        @Param(PARAM_NEAR_USER_IDS) nearUserIds: LongArray? = null
    )

    /**
     * The link is a string literal, not a companion constant, so a search over the LINK_ constants
     * will not find it.
     */
    @NavFunc(link = "discover")
    fun openDiscoverMain()

    /**
     * The PlaceInfo travels under PARAM_DATA. self defaults to true and the four capability flags
     * to false, so a bare call with only placeInfo sends self = true and all capabilities off.
     */
    @NavFunc(link = LINK_PLACE_INFO)
    fun openPlaceInfo(
        @Param(PARAM_DATA) placeInfo: PlaceInfo,
        @Param(PARAM_SELF) self: Boolean = true,
        @Param(PARAM_CAN_SHARE) canShare: Boolean = false,
        @Param(PARAM_CAN_DELETE_PUB) canDeletePub: Boolean = false,
        @Param(PARAM_CAN_NAV) canNav: Boolean = false,
        @Param(PARAM_CAN_NOTIFY) canNotify: Boolean = false,
        @Param("autoFrom") from: String = "other"
    )

    @NavFunc(link = LINK_PLACE_INFO_3D)
    fun openPlaceInfo3D(@Param(PARAM_DATA) placeInfo: PlaceInfo, @Param("autoFrom") from: String? = null)

    /**
     * The default 0 equals MAP_SETTING_ELEMENT_ALL. Passing MAP_SETTING_ELEMENT_STYLE sends 1.
     */
    @NavFunc(link = LINK_MAP_SETTING)
    fun openMapSetting(@Param(PARAM_SHOW_ELEMENT) showElement: Int = 0)

    /**
     * autoJump has no default. selectedTypes defaults to null rather than an empty list.
     */
    @NavFunc(link = LINK_PLACE_TYPE)
    fun openPlaceType(
        @Param(PARAM_AUTO_JUMP) autoJump: Boolean,
        @Param(PARAM_MULTI_CHOICE) multiChoice: Boolean = false,
        @Param(PARAM_SELECTED_TYPES) selectedTypes: ArrayList<PlaceTypeInfo>? = null
    )

    /**==============================寻找好友地图相关 END==============================**/

    @NavFunc(link = LINK_FOOTSTEP_RANK_MAP)
    fun openRankMap(
        @Param(PARAM_LATLNG) latLng: LatAndLng,
        @Param(PARAM_LOCATION) mineLatLng: LatAndLng,
        @Param(PARAM_ZOOM) zoomLevel: Float? = null,
        @Param("autoFrom") from: String? = null
    )

    /**
     * The user id goes under "id". isShowRainbowView is a nullable Boolean defaulting to false, so
     * a caller can also send an explicit null.
     */
    @NavFunc(link = LINK_HOME_FENCE)
    fun openHomeFence(
        @Param(PARAM_ID) userId: Long,
        @Param(PARAM_LATLNG) latAndLng: LatAndLng? = null,
        @Param(PARAM_SHOW) showTitle: Boolean = true,
        @Param("autoFrom") from: String? = null,
        @Param("isShowRainbowView") isShowRainbowView: Boolean? = false
    )

    /**
     * type defaults to 2 when omitted. selfRankData is sent under PARAM_DATA only when given.
     */
    @NavFunc(link = LINK_PLACE_RANK)
    fun openPlaceRank(
        @Param(PARAM_ID) placeId: Long,
        @Param(PARAM_TYPE) type: Int = 2,
        @Param(PARAM_DATA) selfRankData: PlaceRankData? = null
    )

    @NavFunc(link = LINK_PLANET_BADGE_SHARE)
    fun openPlanetBadgeShare(@Param(PARAM_SHARE_DATA) shareData: PlanetAlbum, @Param("autoFrom") from: String)

    /**
     * Shares LINK_MOVE_TRACK_MAP with openPartMoveTrackMap. This variant sends param_is_part_track
     * = false by default and no start or end times.
     */
    @NavFunc(link = LINK_MOVE_TRACK_MAP)
    fun openAllMoveTrackMap(
        @Param(PARAM_USER_ID) userId: Long,
        @Param(PARAM_DAY) day: TelnonorDateUtil.TelnonorDay? = null,
        @Param("autoFrom") from: String = "data_daily",
        @Param("enterAnim") enterAnim: Boolean = true,
        @Param(PARAM_IS_PART_TRACK) isPartTrack: Boolean = false
    )

    /**
     * Same link as openAllMoveTrackMap. For example, openPartMoveTrackMap(7, 100, 200) sends
     * userId 7, param_start_time 100, param_end_time 200 and param_is_part_track true, while both
     * footstep ids stay null.
     */
    @NavFunc(link = LINK_MOVE_TRACK_MAP)
    fun openPartMoveTrackMap(
        @Param(PARAM_USER_ID) userId: Long,
        @Param(PARAM_START_TIME) startTime: Long,
        @Param(PARAM_END_TIME) endTime: Long,
        @Param(PARAM_START_FOOTSTEP_ID) startFootstepId: Long? = null,
        @Param(PARAM_END_FOOTSTEP_ID) endFootstepId: Long? = null,
        @Param(PARAM_DAY) day: TelnonorDateUtil.TelnonorDay? = null,
        @Param("autoFrom") from: String? = null,
        @Param("enterAnim") enterAnim: Boolean = true,
        @Param(PARAM_IS_PART_TRACK) isPartTrack: Boolean = true
    )

    /**
     * uid is a nullable Long with no default and goes under "userId". The running id goes under
     * "id".
     */
    @NavFunc(link = LINK_MAP_RUNNING_DETAIL)
    fun openRunningDetail(
        @Param(PARAM_ID) runningId: Long,
        @Param(PARAM_USER_ID) uid: Long?,
        @Param("autoFrom") from: String? = null,
        @Param("enterAnim") enterAnim: Boolean = true
    )

    @NavFunc(link = LINK_SCHOOL_INFO_GUIDE)
    fun openSchoolInfoGuide()

    /**
     * The CoinData under PARAM_DATA is required here, while several later TH methods accept a null
     * CoinData.
     */
    @NavFunc(link = LINK_MAP_VIRTUAL_COIN_CATCH)
    fun openVirtualCoinCatchMap(@Param(PARAM_DATA) coinData: CoinData, @Param("autoFrom") from: String? = null)

    /**
     * Shaped like openTHVirtualGuideNew, with both keys defaulted. Only the link differs.
     */
    @NavFunc(link = LINK_TH_VIRTUAL_GUIDE)
    fun openTHVirtualGuide(@Param("autoFrom") from: String? = null, @Param("autoAddStack") autoAddStack: Boolean = false)

    /**======================(START)网页金币捕捉相关============================*/
    @NavFunc(link = LINK_TH_VIRTUAL_GUIDE_NEW)
    fun openTHVirtualGuideNew(@Param("autoFrom") from: String? = null, @Param("autoAddStack") autoAddStack: Boolean = false)

    // 网页金币内容展示动画
    @NavFunc(link = LINK_TH_VIRTUAL_CATCH_ANIM)
    fun openTHVirtualCatch(@Param(PARAM_DATA) data: CatchVirtualCoinResult? = null, @Param("autoFrom") from: String? = null,@Param("autoAddStack") autoAddStack: Boolean = false)

    /*********************************************************
     * 猫粮通2.0 START
     */

    @NavFunc(link = LINK_TH_POINT_GUIDE)
    fun openTHPointGuide(
        @Param(PARAM_SHOW_CLOSE) showClose: Boolean = false,
        @Param(PARAM_IS_SEND_EVENT) sendEventKey: String = "",
        @Param("autoFrom") from: String? = null
    )

    /**
     * Pairs a required CoinData under PARAM_DATA with an optional CouponData under
     * PARAM_TARGET_DATA, the same pairing openTHVirtualCatchSucceed uses with both optional.
     */
    @NavFunc(link = LINK_TH_COIN_SUCCESS_RESULT)
    fun openVirtualCoinSuccessResult(
        @Param(PARAM_DATA) coinData: CoinData,
        @Param(PARAM_TARGET_DATA) targetData: CouponData? = null,
        @Param("autoFrom") from: String? = null
    )

    /**
     * openTHCoinCluster sends only a required CoinData under PARAM_DATA, plus the optional
     * autoFrom.
     */
    @NavFunc(link = LINK_TH_COIN_CLUSTER)
    fun openTHCoinCluster(@Param(PARAM_DATA) data: CoinData, @Param("autoFrom") from: String? = null)

    /**
     * openTHVirtualCatchFail and openTHIntegralCatchFail take the same optional
     * CatchVirtualCoinResult. The link alone decides which page is asked for.
     */
    @NavFunc(link = LINK_TH_VIRTUAL_CATCH_FAIL)
    fun openTHVirtualCatchFail(@Param(PARAM_DATA) data: CatchVirtualCoinResult? = null, @Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_TH_INTEGRAL_CATCH_FAIL)
    fun openTHIntegralCatchFail(@Param(PARAM_DATA) data: CatchVirtualCoinResult? = null, @Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_TH_VIRTUAL_CASH_SUCCEED)
    fun openTHVirtualCatchSucceed(@Param(PARAM_DATA) data: CoinData? = null, @Param(PARAM_TARGET_DATA) targetData: CouponData? = null, @Param("autoFrom") from: String? = null)

    /**
     * PARAM_TARGET_DATA carries a VirtualPropData here rather than the CouponData used by the
     * neighbouring methods.
     */
    @NavFunc(link = LINK_TH_VIRTUAL_CATCH_PROP)
    fun openTHVirtualCatchProp(@Param(PARAM_DATA) data: CoinData? = null, @Param(PARAM_TARGET_DATA) targetData: VirtualPropData? = null, @Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_TH_VIRTUAL_VIDEO_SHARE)
    fun openTHVirtualVideoShare(@Param(PARAM_DATA) data: CashReviewResult? = null, @Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_TH_VIRTUAL_CATCH_FAIL_COUPON)
    fun openTHVirtualCatchFailCoupon(@Param(PARAM_DATA) data: CouponData? = null, @Param("autoFrom") from: String? = null)
    /**======================(END)网页金币捕捉相关============================*/

    @NavFunc(link = LINK_TH_INTIMACY)
    fun openTHInti(@Param(PARAM_DATA) data: CoinData, @Param("autoFrom") from: String? = null)

    /**
     * Same parameters as openTHGuide plus enterAnim. needBindIntimacy travels under "show".
     */
    @NavFunc(link = LINK_TH_VIDEO)
    fun openTHVideo(@Param(PARAM_DATA) data: CoinData, @Param(PARAM_SHOW) needBindIntimacy: Boolean = false, @Param("autoFrom") from: String? = null, @Param("enterAnim") anim: Boolean = true)

    @NavFunc(link = LINK_TH_GUIDE)
    fun openTHGuide(@Param(PARAM_DATA) data: CoinData, @Param(PARAM_SHOW) needBindIntimacy: Boolean = false, @Param("autoFrom") from: String? = null)

    /**
     * type is an Int defaulting to 0, and data may be null.
     */
    @NavFunc(link = LINK_TH_COUPON)
    fun openTHCoupon(@Param(PARAM_DATA) data: CouponData? = null, @Param(PARAM_TYPE) type: Int = 0, @Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_TH_GIFT_PROP)
    fun openGiftProp(@Param(PARAM_DATA) data: GiftPropData? = null, @Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_TH_CASH_MAIN)
    fun openTHCashMain(@Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_TH_CASH_ANIM)
    fun openTHCashAnim(@Param(PARAM_DATA) data: CoinData? = null, @Param("autoFrom") from: String? = null)

    /**
     * Load, unlock and lock share one signature: a required coin id under "id" and an optional
     * CoinData. Only the link tells the three apart.
     */
    @NavFunc(link = LINK_TH_COIN_LOAD)
    fun openTHCoinLoad(@Param(PARAM_ID) coinId: Long, @Param(PARAM_DATA) data: CoinData? = null, @Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_TH_COIN_UNLOCK)
    fun openTHCoinUnlock(@Param(PARAM_ID) coinId: Long, @Param(PARAM_DATA) data: CoinData? = null, @Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_TH_COIN_LOCK)
    fun openTHCoinLock(@Param(PARAM_ID) coinId: Long, @Param(PARAM_DATA) data: CoinData? = null, @Param("autoFrom") from: String? = null)

    /**
     * The coin id goes under "coinId" here, unlike the "id" used by the three methods above.
     */
    @NavFunc(link = LINK_TH_CASH_INFO)
    fun openTHCashInfo(@Param(PARAM_COIN_ID) coinId: Long, @Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_TH_MINE_COUPON)
    fun openTHMineCoupon(@Param("autoFrom") from: String? = null)

    /**
     * PARAM_DATA carries a plain String url here, while most other links use it for an object.
     */
    @NavFunc(link = LINK_TH_TEST_VIDEO)
    fun openTHTestVideo(@Param(PARAM_DATA) url: String)

    /**
     * Like openDiscoverMain, the link is a literal rather than a companion constant.
     */
    @NavFunc(link = "th_test")
    fun openTHTest()

    /**********************************************************
     * 猫粮通2.0 END
     */

    @NavFunc(link = LINK_RUNNING_MAIN)
    fun openRunningMain(@Param("autoFrom") from: String, @Param(PARAM_TYPE) fromMain: Boolean = false, @Param("enterAnim") enterAnim: Boolean = true)

    /**
     * targetId, targetType and from are required. fromPage defaults to "other", and a PlaceInfo
     * can be attached under PARAM_PLACE_DATA.
     */
    @NavFunc(link = LINK_MAP_NAVI)
    fun openNavi(
        @Param(PARAM_TARGET_ID) targetId: Long,
        @Param(PARAM_TARGET_TYPE) targetType: Int,
        @Param("autoFrom") from: String,
        @Param(PARAM_FROM_PAGE) fromPage: String = "other",
        @Param(PARAM_PLACE_DATA) placeInfo: PlaceInfo? = null
    )

    @NavFunc(link = LINK_LOVE_TRACK)
    fun openLoveTrack(
        @Param(PARAM_LOVER_ID) loveId: Long,
        @Param("autoFrom") from: String,
        @Param("enterAnim") enterAnim: Boolean = true
    )

    /**
     * The LoveTrackInfo goes under "share_data", the key openPlanetBadgeShare and openPlanetShare
     * also use for their own types.
     */
    @NavFunc(link = LINK_LOVE_TRACK_SHARE)
    fun openLoveTrackShare(
        @Param(PARAM_SHARE_DATA) shareData: LoveTrackInfo,
        @Param("autoFrom") from: String
    )

    @NavFunc(link = LINK_LIFE_LOVE_TRACK)
    fun openLifeLoveTrackIntro(@Param(PARAM_LOVER_ID) loverId: Long, @Param("autoFrom") from: String)

    /**
     * The optional id is keyed by LINK_RELEASE_GOLD_DATA_KEY, so when it is null that entry
     * carries null rather than a number.
     */
    @NavFunc(link = LINK_RELEASE_GOLD)
    fun openReleaseGold(@Param(LINK_RELEASE_GOLD_DATA_KEY) id: Long? = null, @Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_RELEASE_GOLD_MAIN)
    fun openReleaseGoldMain(@Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_PLACE_PIN_DETAIL)
    fun openPlacePinDetail(@Param(PARAM_LATLNG) latLng: LatAndLng)

    @NavFunc(link = LINK_SHOW_SINGLE_MARKER)
    fun showAddress(
        @Param(PARAM_LATLNG) latLng: LatAndLng,
        @Param(PARAM_ADDRESS) address: String = "",
        @Param(PARAM_IS_OPEN_NAV) isOpenNaviRightNow: Boolean = false,
        @Param(PARAM_OPEN_TYPE) openType: Int = OPEN_TYPE_ADDRESS
    )

    /**
     * Beyond latLng, openType and the isOpenNav flag, this variant adds an EventDetail under
     * "eventData". Its openType default of 1 marks it as the event case.
     */
    @NavFunc(link = LINK_SHOW_SINGLE_MARKER)
    fun showEvent(
        @Param(PARAM_LATLNG) latLng: LatAndLng,
        @Param(PARAM_EVENT_DATA) eventDetail: EventDetail,
        @Param(PARAM_IS_OPEN_NAV) isOpenNaviRightNow: Boolean = false,
        @Param(PARAM_OPEN_TYPE) openType: Int = OPEN_TYPE_EVENT
    )

    /**
     * Unlike showAddress and showEvent, this variant has no isOpenNav argument, so that key is not
     * filled. openType defaults to 2.
     */
    @NavFunc(link = LINK_SHOW_SINGLE_MARKER)
    fun showNow(
        @Param(PARAM_LATLNG) latLng: LatAndLng,
        @Param(PARAM_NOW_INFO) nowInfo: NowLocationResult,
        @Param(PARAM_OPEN_TYPE) openType: Int = OPEN_TYPE_NOW
    )

    /**
     * Every argument except openType is required. The isSelf flag goes under "isSelf", not "self".
     */
    @NavFunc(link = LINK_SHOW_SINGLE_MARKER)
    fun showPlace(
        @Param(PARAM_LATLNG) latLng: LatAndLng,
        @Param(PARAM_PLACE_ID) placeId: Long,
        @Param(PARAM_PLACE_TYPE) placeType: Int,
        @Param(PARAM_IS_SELF) isSelfPlace: Boolean,
        @Param(PARAM_OPEN_TYPE) openType: Int = OPEN_TYPE_PLACE
    )

    /**
     * Both planet methods take a MapStyleInfo but under different keys: "share_data" here and
     * "planetInfo" in openPlanetMember.
     */
    @NavFunc(link = LINK_PLANET_SHARE)
    fun openPlanetShare(@Param(PARAM_SHARE_DATA) shareData: MapStyleInfo, @Param("autoFrom") from: String)

    @NavFunc(link = LINK_PLANET_MEMBER)
    fun openPlanetMember(@Param(PARAM_PLANET_INFO) planetInfo: MapStyleInfo, @Param("autoFrom") from: String)

    /**
     * transY is a required Float under "param_trans_y". RunningData goes under PARAM_DATA.
     */
    @NavFunc(link = LINK_SHARE_RUNNING)
    fun openShareRunning(
        @Param(PARAM_DATA) data: RunningData,
        @Param(PARAM_TRANS_Y) transY: Float,
        @Param("autoFrom") from: String? = null
    )

    @NavFunc(link = LINK_SHARE_LOCATION)
    fun openShareLocation(@Param(PARAM_LATLNG) latLng: LatAndLng, @Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_SHARE_PERSONAL)
    fun openSharePersonal(@Param(PARAM_DATA) bean: LifeFootstepMsgBean, @Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_RUNNING_HISTORY)
    fun openRunningHistory(@Param("autoFrom") from: String? = null)

    @NavFunc(link = LINK_RUNNING_RANKING)
    fun openRunningRanking(@Param("autoFrom") from: String? = null)

    /**
     * With no arguments, this opens with showType 1, a 50-year span, and both dates set from
     * TelnonorDateUtil.nowDay.
     */
    @NavFunc(link = LINK_CHOOSE_DATE)
    fun openChooseDate(
        @Param(PARAM_SHOW_TYPE) showType: Int = 1,
        @Param(PARAM_MAX_YEAR_LEN) maxYearLength: Int = 50,
        @Param(PARAM_SELECTED_DATE) selectDate: TelnonorDateUtil.TelnonorDay = TelnonorDateUtil.getNowDay(),
        @Param(PARAM_SELECTED_END_DATE) endDate: TelnonorDateUtil.TelnonorDay = TelnonorDateUtil.getNowDay(),
        @Param(PARAM_SELECTED_TITLE) title: String? = null
    )

    /**
     * 打开自由围栏的地点选择器
     */
    @NavFunc(link = LINK_CHOOSE_PLACE_FENCE_MAP)
    fun openChoosePlaceFenceMapFragment(
        @Param(PARAM_DATA) data: FenceData? = null,
        @Param(PARAM_LATLNG) latAndLng: LatAndLng? = null,
        @Param(PARAM_USER_ID) userId: Long? = null,
        @Param("autoFrom") autoFrom: String? = null,
        @Param("enterAnim") enterAnim: Boolean = true,
        @Param(PARAM_IS_ONLY_CHOOSE_PLACE) isOnlyChoosePlace: Boolean = false,
        @Param("isCreate") isCreate: Boolean = true,
        @Param("isFromFence") isFromFence: Boolean = false
    )

    /**
     * autoFrom is required and comes first. needSnapshot defaults to true and the other flags to
     * false, so a bare call sends needSnapShot = true.
     */
    @NavFunc(link = LINK_CHOOSE_PLACE_MAP)
    fun openChoosePlaceMap(
        @Param("autoFrom") autoFrom: String,
        @Param(PARAM_LIMIT_DISTANCE) limitDistance: Boolean = false,
        @Param(PARAM_LATLNG) latAndLng: LatAndLng? = null,
        @Param(PARAM_NEED_SNAPSHOT) needSnapshot: Boolean = true,
        @Param(PARAM_NEED_CONFIRM_BTN) needConfirmBtn: Boolean = false
    )

    /**
     * Shares LINK_CHOOSE_NEAR_PLACE with openChooseNearPlace. Here latLng is nullable with no
     * default, so it must be passed, and the stay id and start time go under the PARAM_STAY_*
     * keys.
     */
    @NavFunc(link = LINK_CHOOSE_NEAR_PLACE)
    fun openChooseNearPlaceFromMain(
        @Param(PARAM_DATA_LOCATION) latLng: LatAndLng?,
        @Param(PARAM_SRC_INFO) srcInfo: SrcInfo,
        @Param(PARAM_STAY_ID) stayId: Long,
        @Param(PARAM_STAY_TIME_START) timestamp: Long,
        @Param("autoFrom") from: String = "map"
    )

    /**
     * latLng is required and non-null here. needCreateSpecialPlace and isFromSign default to true
     * and fromWhere to 0, which separates this call from openChooseNearPlaceFromMain, which fills
     * none of these keys.
     */
    @NavFunc(link = LINK_CHOOSE_NEAR_PLACE)
    fun openChooseNearPlace(
        @Param(PARAM_DATA_LOCATION) latLng: LatAndLng,
        @Param("autoFrom") from: String,
        @Param(PARAM_NEED_CREATE_SPECIAL_PLACE) needCreateSpecialPlace: Boolean = true,
        @Param(PARAM_IS_FROM_SIGN) isFromSign: Boolean = true,
        @Param(PARAM_FROM_WHERE) fromWhere: Int = CHOOSE_NEAR_PLACE_FROM_FOOTSTEP
    )
}
