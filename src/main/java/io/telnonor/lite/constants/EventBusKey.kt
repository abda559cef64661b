/*
 * Declares shared string keys as compile-time constants in one object, grouped by feature, with a
 * short note above most groups; the object holds no state and no methods. Because each key is a
 * const val, its literal is inlined into every caller at compile time, so changing a value means
 * rebuilding the callers compiled against the old one. All values here are distinct even when case
 * is ignored, so no two constants match the same string; new keys must keep that true. Values
 * follow mixed forms: some are the lowercase constant name, some equal it in uppercase, and a few
 * differ from it, so callers should use the constant rather than retype the literal.
 */
package io.telnonor.lite.constants

/**
 * 通用的
 */
object EventBusKey {
    // 二维码扫描页面
    const val SCANNER = "scanner"

    // 修改用户昵称
    const val UPDATE_USER_NAME = "update_user_name"
    // 修改用户头像
    const val UPDATE_USER_AVATAR = "update_user_avatar"

    //更新创建群聊信息
    const val GROUP_UPATE_GROUP_INFO = "group_upate_group_info"
    /**
     * These group keys have no note. Each value is the lowercase form of its constant name, and
     * all but the last share the group_ prefix.
     */
    const val GROUP_INFO_UPDATE = "group_info_update"
    const val GROUP_NOTICE_UPDATE = "group_notice_update"
    const val GROUP_INTRO_UPDATE = "group_intro_update"
    const val GROUP_MEMBER_ADD = "group_member_add"
    const val ADD_NEW_GROUP_CHAT = "add_new_group_chat"

    //群聊改名是否要管理员审批
    const val UPDATE_GROUP_EDIT_NAME_PERMISSION = "update_group_edit_name_permission"

    //更新群公告和群介绍转移地图聊天
    const val GROUP_INFO_TO_MAP = "group_info_to_map"

    //公开拉群
    const val GROUP_PUBLIC_UPDATE = "group_public_update"

    //关闭导航页面
    const val CLOSE_GUIDE = "CLOSE_GUIDE"

    //点击添加好友
    const val CLICK_ADD_FRIEND = "CLICK_ADD_FRIEND"

    //配置加载成功
    const val KEY_CONFIG_LOADED = "key_config_loaded"

    //由于登录顶号导致的本页面的退出
    const val KEY_IN_APP_SWITCHED = "key_in_app_switched"

    /**
     * No note is attached; the value follows the lowercase key_ form used by its neighbours.
     */
    const val KEY_OPEN_PERM = "key_open_perm"

    //提现卡
    const val KEY_WITHDRAW_CARD_SUCCESS = "key_withdraw_card_success"

    //周榜排名信息已加载
    const val KEY_RANK_INFO_LOADED = "key_rank_info_loaded"

    //selected friend from old friend list
    const val KEY_SELECTED_FRIEND = "key_selected_friend"

    //是否允许陌生人（群聊）查看照片，视频

    //分享照片视频缓存
    const val KEY_SHARE_STRANGER = "IS_SHARE_STRANGER"
    //分享照片视频设置
    const val KEY_SHARE_STRANGER_SETTING = "IS_SHARE_STRANGER_SETTING"
    //分享照片视频同步
    const val KEY_SYNC_SHARE_STRANGER = "SYNC_IS_SHARE_STRANGER"

    //交友资料更新
    const val KEY_INTIMACY_RES = "key_intimacy_res"

    //内外线电话录音通知
    const val KEY_INTER_PHONE_RECORDING="key_inter_phone_recording"

    //关闭vip支付成功进入主界面
    const val CLOSE_VIP_PAGE="close_vip_page"

    //关闭双icon界面
    const val CLOSE_DOUBLE_VIP_PAGE="close_double_vip_page"

    //双icon的二次确认
    const val VIP_DOUBLE_CONFIRM="vip_double_confirm"

    // 连续包月vip页面
    const val DOUBLE_VIP_PAGE = "double_vip_page"

    //是否有位置权限
    const val KEY_HAS_LOCATION_PERM = "key_has_location_perm"

    /**
     * The seven footstep keys share the footstep_ prefix, and each value is the lowercase constant
     * name.
     */
    const val FOOTSTEP_SWITCH_TAB = "footstep_switch_tab"
    const val FOOTSTEP_UPDATE_ITEMS = "footstep_update_items"
    const val FOOTSTEP_INSERT_ITEMS = "footstep_insert_items"
    const val FOOTSTEP_CLOSE_PAGE = "footstep_close_page"
    const val FOOTSTEP_SHOW_AND_HIDE = "footstep_show_and_hide"
    const val FOOTSTEP_REFRESH_UI = "footstep_refresh_ui"
    const val FOOTSTEP_ZOOM_OUT_MARKER = "footstep_zoom_out_marker"

    //tab头部每次切换时Y轴偏移量
    const val KEY_TAB_LIST_SCROLL_STATE = "KEY_TAB_LIST_SCROLL_STATE"
    /**
     * Like the key above it, this value is the constant name itself in uppercase, unlike the
     * lowercase key_ values elsewhere in the object.
     */
    const val KEY_TAB_SWITCH = "KEY_TAB_SWITCH"

    //位置焦点详情有关闭操作
    const val KEY_FOCUS_DETAIL_CLOSED = "key_focus_detail_closed"

    //用户选择查看所有访客记录
    const val KEY_OPEN_VISITOR_LIST = "key_open_visitor_list"

    /**
     * This value is lowercase, unlike the uppercase KEY_FENCE_ values further down, so the
     * fence-related keys do not share one form.
     */
    const val KEY_OPEN_USER_FENCE = "key_open_user_fence"

    // 选择主界面tab
    const val CHOSE_STATE_CALL = "choseStateCallback"

    // BBS
    // 评论操作
    const val KEY_BBS_COMMENT_FINISH = "KEY_BBS_COMMENT_FINISH"
    // 评论菜单
    const val KEY_BBS_COMMENT_MENU = "KEY_BBS_COMMENT_MENU"
    // 举报
    const val KEY_BBS_REPORT = "KEY_BBS_REPORT"
    // 功能菜单
    const val KEY_BBS_FUNCTION_MENU = "KEY_BBS_FUNCTION_MENU"
    // 详情页功能菜单
    const val KEY_BBS_FUNCTION_MENU_DETAILS = "KEY_BBS_FUNCTION_MENU_DETAILS"
    // 评论删除
    const val KEY_BBS_HOT_COMMENT_DELETE = "KEY_BBS_HOT_COMMENT_DELETE"
    // 评论滑动
    const val KEY_BBS_COMMENT_SCROLL = "KEY_BBS_COMMENT_SCROLL"
    // 嵌套滑动到底部
    const val KEY_BBS_NEST_SCROLL_BOTTOM = "KEY_BBS_NEST_SCROLL_BOTTOM"
    // 评论数
    const val KEY_BBS_COMMENT_COUNT = "KEY_BBS_COMMENT_COUNT"
    // 发帖成功
    const val KEY_BBS_RELEASE_SUCCESS = "KEY_BBS_RELEASE_SUCCESS"
    // 评论举报
    const val KEY_BBS_COMMENT_REPORT = "KEY_BBS_COMMENT_REPORT"
    // 评论风控
    const val KEY_BBS_COMMENT_RISK_CONTROL = "KEY_BBS_COMMENT_RISK_CONTROL"
    // 删帖
    const val KEY_BBS_DELETE = "KEY_BBS_DELETE"
    // 删图
    const val KEY_PREVIEW_IMAGE_DELETE = "KEY_PREVIEW_IMAGE_DELETE"
    // 刷新
    const val KEY_BBS_REFRESH = "KEY_BBS_REFRESH"
    // 发送内容
    const val KEY_BBS_SEND_CONTENT = "KEY_BBS_SEND_CONTENT"
    // 回复对象名称
    const val KEY_BBS_REPLY_NAME = "KEY_BBS_REPLY_NAME"
    // 回复结果
    const val KEY_BBS_REPLY_RESULT = "KEY_BBS_REPLY_RESULT"
    // 回复失败
    const val KEY_BBS_REPLY_ERROR = "KEY_BBS_REPLY_ERROR"
    // 学校认证审核中
    const val KEY_SCHOOL_AUTH_AUDITING = "KEY_SCHOOL_AUTH_AUDITING"
    //电子围栏收起下拉 展开放置页面
    const val KEY_FENCE_STATUS_CHANGE = "KEY_FENCE_STATUS_CHANGE"
    //电子围栏删除后 清除状态
    const val KEY_FENCE_DELETE = "KEY_FENCE_DELETE"
    //电子围栏信息发生改变 开始进行倒计时
    const val KEY_FENCE_CHANGE_HINT = "KEY_FENCE_CHANGE_HINT"
    //电子围栏显示地点
    const val KEY_FENCE_SHOW_PLACE = "KEY_FENCE_SHOW_PLACE"
    //土豪卡
    const val TH_CARD_NOT_BUY = "th_card_not_buy"
    /**
     * These keys carry no notes. Each value is th_ followed by the lowercase rest of the constant
     * name.
     */
    const val TH_REFRESH_CARD = "th_refresh_card"
    const val TH_VIRTUAL_PROP = "th_virtual_prop"
    const val TH_VIRTUAL_CATCH = "th_virtual_catch"
    const val TH_VIRTUAL_CATCH_BUILD_VIDEO = "th_virtual_catch_build_video"
    const val TH_CATCH_FINISHED = "th_catch_finished"
    const val TH_CASH_FINISH = "th_cash_finish"
    const val TH_COIN_REMOVE = "th_coin_remove"
    const val TH_COIN_CLUE_VIEW = "th_coin_clue_view"
    const val TH_COIN_CLUE_HINT_VIEW = "th_coin_clue_hint_view"
    const val TH_COIN_DATA = "th_coin_data"
    /**
     * The digits are part of the key string itself and must be matched exactly.
     */
    const val TH_COIN_CASH_40009 = "th_coin_cash_40009"
    const val TH_COIN_UNLOCK_DESTROY = "th_coin_unlock_destroy"
    const val TH_CLUSTER_AGAIN_CLICK = "th_cluster_again_click"
    const val TH_PRE_VIEW_HEIGHT = "th_pre_view_height"
    const val TH_CHANGE_INTEGRAL_REVIEW="th_change_integral_review"
    const val TH_CHANGE_INTEGRAL_EXPECTED_VALUE="th_change_integral_expected_value"

    //订阅热点的方式控制
    const val SUBSCRIBE_WAY="subcribe_way"

}
