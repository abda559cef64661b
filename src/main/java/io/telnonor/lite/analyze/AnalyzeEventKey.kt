/*
 * Declares string constants, written in lowercase with underscores, that callers use by name
 * instead of typing the literals. The object keeps no state and has no methods. Every member is a
 * const val, so the compiler copies each value into the calling code, and reading one never
 * touches the object at run time. Because of that copying, an edited value only reaches callers
 * once they are rebuilt. The Kotlin name and the string value are independent: renaming a constant
 * does not change the string callers receive, and several values do not repeat their own
 * constant's name.
 */
package io.telnonor.lite.analyze

/**
 * Members are public by default, so any code that can see this object can reference them. Adding a
 * constant leaves existing ones alone. Changing or removing a value changes the string that every
 * caller of that name gets after its next build.
 */
object AnalyzeEventKey {
    /** H5启动*/
    const val EVENT_H5_OPEN = "h5_open"

    /** H5 浏览器打开*/
    const val EVENT_H5_OPEN_BROWSER = "h5_browser_open_click"

    /** H5 分享点击*/
    const val EVENT_H5_SHARE_CLICK = "h5_share_click"

    /** H5关闭*/
    const val EVENT_H5_CLOSE = "h5_close"

    /** 启动客户端*/
    const val EVENT_KEY_START_APP = "start_app"

    /** 退出客户端*/
    const val EVENT_KEY_END_APP = "end_app"

    /** 将客户端至于后台*/
    const val EVENT_KEY_APP_BACKGROUND = "telnonor_background"

    /** 客户端回到前台*/
    const val EVENT_KEY_APP_FOREGROUND = "app_foreground"

    /** 注册*/
    const val EVENT_KEY_REG = "register"

    /** 第三方注册回调*/
    const val EVENT_KEY_THIRD_PARTY_CALLBACK = "register_third_party_callback"

    /** 注册-输入电话号码页面打开*/
    const val EVENT_KEY_PHONE_PAGE_OPEN = "register_op_phone"

    /** 注册-输入电话号码*/
    const val EVENT_KEY_REGISTER_PHONE_NUMBER_ENTER = "register_phone_number_enter"

    /** 注册-图片验证*/
    const val EVENT_KEY_REGISTER_IMAGE_VERIFICATION = "register_image_verification"

    /** 注册-输入验证码*/
    const val EVENT_KEY_REGISTER_VERIFICATION_CODE_ENTER = "register_verification_code_enter"

    /** 注册-验证码输入结束*/
    const val EVENT_KEY_REGISTER_VERIFICATION_CODE_RESULT = "register_verification_code_result"

    /** 注册-信息确认*/
    const val EVENT_KEY_REGISTER_INFO_CONFIRM = "register_information_confirm"

    /** 注册-性别选择*/
    const val EVENT_KEY_REGISTER_GENDER_CHOSEN = "register_gender_chosen"

    /** 注册-协议勾选*/
    const val EVENT_KEY_AGREEMENT = "register_agreement_check"

    /** 注册-国家信息确认*/
    const val EVENT_ACROSS_REGIONS_USER_NOT_EXIST = "user_not_exit_pop"

    /** 安装客户端*/
    const val EVENT_KEY_INSTALL_APP = "install_app"

    /** 登录*/
    const val EVENT_KEY_LOGIN = "login"

    /** 登录方式选择*/
    const val EVENT_KEY_LOGIN_METHOD_CHOSEN = "login_method_chosen"

    /** 登出弹窗*/
    const val EVENT_KEY_LOGOUT_POP_UP = "log_out_pop_up"

    /**
     * The value splits the word as logout, while EVENT_KEY_LOGOUT_POP_UP above uses log_out. So
     * adding a suffix to the base does not produce this key: log_out_pop_up plus _action gives
     * log_out_pop_up_action, not logout_pop_up_action.
     */
    const val EVENT_KEY_LOGOUT_POP_UP_ACTION = "logout_pop_up_action"

    /** 分享*/
    const val EVENT_KEY_SHARE = "share"

    /** 邀请*/
    const val EVENT_KEY_SHARE_INVITE = "share_invite"

    /** CB 通讯录权限请求*/
    const val EVENT_KEY_DISCOVER_FRIEND_SEARCH = "cb_friend_search"

    /** 请求联系人*/
    const val EVENT_KEY_CALL_NUMBER = "call_number"

    /** 请求图片权限*/
    const val cb_photos = "cb_photos"

    /** 开启俱乐部(CS端*/
    const val EVENT_KEY_OPEN_CLUB = "open_club"

    /** 媒体广告请求*/
    const val EVENT_KEY_OPEN_ADS_REQUEST = "open_ads_request"

    /** 媒体广告加载成功*/
    const val EVENT_KEY_OPEN_ADS_LOADED = "open_ads_loaded"

    /** 媒体广告加载失败*/
    const val EVENT_KEY_OPEN_ADS_LOAD_FAILED = "open_ads_load_failed"

    /** 媒体广告展示*/
    const val EVENT_KEY_OPEN_ADS_SHOWED = "open_ads_showed"

    /** 媒体广告展示失败*/
    const val EVENT_KEY_OPEN_ADS_SHOW_FAILED = "open_ads_show_failed"

    /** 媒体广告点击*/
    const val EVENT_KEY_OPEN_ADS_CLICK = "open_ads_click"
    /** 媒体激励广告请求*/
    const val EVENT_KEY_REWARDED_ADS_REQUEST = "rewarded_ads_request"

    /** 媒体激励广告加载成功*/
    const val EVENT_KEY_REWARDED_ADS_LOADED = "rewarded_ads_loaded"

    /** 媒体激励广告加载失败*/
    const val EVENT_KEY_REWARDED_ADS_LOAD_FAILED = "rewarded_ads_load_failed"

    /** 媒体激励广告展示*/
    const val EVENT_KEY_REWARDED_ADS_SHOWED = "rewarded_ads_showed"

    /** 媒体激励广告展示失败*/
    const val EVENT_KEY_REWARDED_ADS_SHOW_FAILED = "rewarded_ads_show_failed"

    /** 媒体激励广告点击*/
    const val EVENT_KEY_REWARDED_ADS_CLICK = "rewarded_ads_click"
    /** banner广告请求*/
    const val EVENT_KEY_BANNER_ADS_REQUEST = "banner_ads_request"

    /** banner广告加载成功*/
    const val EVENT_KEY_BANNER_ADS_LOADED = "banner_ads_loaded"

    /** banner广告展示*/
    const val EVENT_KEY_BANNER_ADS_SHOWED = "banner_ads_showed"

    /** banner广告点击*/
    const val EVENT_KEY_BANNER_ADS_CLICK = "banner_ads_click"

    /** 插屏广告请求*/
    const val EVENT_KEY_INTERSTITIAL_ADS_REQUEST = "interstitial_ads_request"

    /** 插屏广告加载成功*/
    const val EVENT_KEY_INTERSTITIAL_ADS_LOADED = "interstitial_ads_loaded"

    /** 插屏广告加载失败*/
    const val EVENT_KEY_INTERSTITIAL_ADS_LOAD_FAILED = "interstitial_ads_load_failed"

    /** 插屏广告展示*/
    const val EVENT_KEY_INTERSTITIAL_ADS_SHOWED = "interstitial_ads_showed"

    /** 插屏广告展示失败*/
    const val EVENT_KEY_INTERSTITIAL_ADS_SHOW_FAILED = "interstitial_ads_show_failed"

    /** 插屏广告点击*/
    const val EVENT_KEY_INTERSTITIAL_ADS_CLICK = "interstitial_ads_click"

    /**
     * Unlike most constants here, the name uses the EVENT_ prefix without KEY. The value is the
     * rest of the name in lowercase.
     */
    const val EVENT_LOCATION_SETTING_CHANGE = "location_setting_change"              // 入口开关

    /**
     * Here and in the next three lines, the constant name is the value itself. Renaming one in
     * code without editing its string still hands callers camera_filter_click and the like, and
     * the two can then drift apart.
     */
    const val camera_filter_click = "camera_filter_click"
    const val camera_beauty_click = "camera_beauty_click"
    const val camera_quality_click = "camera_quality_click"
    const val camera_stickers_click = "camera_stickers_click" // 相机贴纸点击
    /** goodNight*/
    const val EVENT_GOOD_NIGHT_CLOCK = "goodnight_checkin" // 打卡
    // 用户信息授权弹窗
    const val EVENT_KEY_AUTHORIZE = "authorize"                                      // 用户信息授权点击
    // Day-1
    const val EVENT_KEY_DAY_ONE_OPEN = "day_one_open"                                // 客户端打开次数
    // Day-7
    const val EVENT_KEY_DAY_SEVEN_OPEN = "day_seven_open"
    /**
     * Its follow-up, EVENT_KEY_NOTIFY_PERMISSION_ACTION, is this value plus _action:
     * permission_notice_pop_up becomes permission_notice_pop_up_action. Keep that pairing if
     * either string changes.
     */
    const val EVENT_KEY_NOTIFY_PERMISSION = "permission_notice_pop_up"               // 通知权限
    const val EVENT_KEY_UPDATE_SHOW = "version_update_popup"                         // 版本升级弹窗展示
    /**
     * Shares the version_update_ stem with the line above but ends in click rather than popup, so
     * the two are told apart only by their last word.
     */
    const val EVENT_KEY_UPDATE_CLICK = "version_update_click"                        // 版本升级弹点击
    const val EVENT_KEY_NOTIFY_PERMISSION_ACTION = "permission_notice_pop_up_action" // 通知权限弹窗Action
    /**
     * The pop-up key and its action key do not share a full stem. This value ends in pop_up, while
     * EVENT_KEY_POLICY_POP_ACTION holds register_policy_action, which has no pop_up part.
     */
    const val EVENT_KEY_POLICY_POP = "register_policy_pop_up"                        // 协议弹窗展示
    const val EVENT_KEY_POLICY_POP_ACTION = "register_policy_action"                 // 协议弹窗Action
    // Guide
    const val EVENT_KEY_GUIDE_START_1 = "guide_start1"                               // 新手引导点击
    /**
     * Each of the two guide series has start, skip and finish keys. Within a series they differ
     * only by a trailing digit, 1 or 2, written with no underscore before it, as in guide_skip1.
     */
    const val EVENT_KEY_GUIDE_SKIP_1 = "guide_skip1"                                 // 新手引导跳过
    const val EVENT_KEY_GUIDE_FINISH_1 = "guide_finish1"                             // 新手引导结束
    /**
     * The second series repeats the notes of the first word for word. Only the digit 2 in the
     * value separates them, so these are distinct keys even though their comments read the same.
     */
    const val EVENT_KEY_GUIDE_START_2 = "guide_start2"                               // 新手引导点击
    const val EVENT_KEY_GUIDE_SKIP_2 = "guide_skip2"                                 // 新手引导跳过
    const val EVENT_KEY_GUIDE_FINISH_2 = "guide_finish2"                             // 新手引导结束
    /**
     * Unlike the six guide keys above, this value has no digit, so it is not tied to either series
     * by its string.
     */
    const val EVENT_GUIDE_AGAIN_CLOSE = "guide_again_close"                          // 再次引导关闭
    // SchoolCreate
    const val EVENT_KEY_SCHOOL_CREATE = "school_create"                              // 创建学校页面展示
    /**
     * Extends the school_create value above with _confirm. The page key and its confirmation
     * differ only by that suffix.
     */
    const val EVENT_KEY_SCHOOL_CREATE_CONFIRM = "school_create_confirm"              // 创建学校page点击

    // MapMarker
    const val EVENT_KEY_VIEW_LOCATION = "view_location"


    // Camera
    const val EVENT_KEY_ICON_CLICK = "icon_click"                                    // 头像设置点击
    /**
     * The name speaks of a change, but the value is icon_set_success, and it does not extend
     * icon_click above. Callers get this string whatever the name suggests.
     */
    const val EVENT_KEY_ICON_CHANGE_SUCCESS = "icon_set_success"                     // 头像设置完成
    /**
     * Listed under the Camera heading, though its value carries no camera or icon word.
     */
    const val EVENT_KEY_INVITE_FRIEND_JOIN = "invite_friend_join"                    // 邀请好友加入
    // Nearby
    const val EVENT_KEY_FLOATING_WINDOW_CLICK = "floating_window_click"              // 首页周边浮窗点击
    /**
     * The value uses the plural floating_windows, while the click key above uses floating_window.
     * The two therefore differ by more than their last word.
     */
    const val EVENT_KEY_FLOATING_WINDOW_CLOSE = "floating_windows_close"
    // Social
    const val EVENT_KEY_FOOT_MARK = "foot_mark"                                      // 在社交页点击足迹记录
    /**
     * Shares the foot_ stem with foot_mark above. foot_mark_succeed further down extends foot_mark
     * again with _succeed.
     */
    const val EVENT_KEY_FOOT_SHARE = "foot_share"                                    // 足迹打点分享
    // SchoolInfo
    const val EVENT_KEY_HAVE_FRIEND = "have_friend"                                  // 是否有新的好友
    // Location
    const val EVENT_KEY_LOCATION_PERMISSION = "get_location"                         // 首次定位
    /**
     * The value post_place does not repeat the name's RELEASE_LOCATION wording. Likewise,
     * EVENT_KEY_LOCATION_PERMISSION above holds get_location rather than a permission word.
     */
    const val EVENT_KEY_RELEASE_LOCATION = "post_place"                              // 发布文字feeds时显示位置
    /**
     * Distinct from EVENT_KEY_VIEW_LOCATION, whose value view_location is this one without the
     * _act suffix. The two are separate strings and not interchangeable.
     */
    const val EVENT_KEY_VIEW_LOCATION_ACT = "view_location_act"                     // 查看位置动态
    // View Bereal
    const val EVENT_KEY_VIEW_BEREAL = "view_bereal"                                  // 查看bereal
    // View Rank
    const val EVENT_KEY_VIEW_RANK = "view_rank"
    // Room
    const val EVENT_ROOM_ENTER = "room_enter"                                        // 房间内发生点击事件
    // view_page
    const val EVENT_KEY_VIEW_PAGE = "view_page"


    // 个人动态 生命流事件定义
    const val EVENT_KEY_POST_NOW = "post_now"                              //发布动态
    /**
     * post_now on the line above and post_bereal here differ only in their last word.
     */
    const val EVENT_KEY_POST_BEREAL = "post_bereal"                        //发布bereal
    const val EVENT_KEY_VIEW_USER_CARD = "view_user_card"                  //点击查看我的名片
    const val EVENT_KEY_VIEW_FOOT = "view_foot"                            //点击查看我的足迹活动
    /**
     * This value is foot_mark from the Social section plus _succeed. A matcher that looks for
     * foot_mark as a prefix would also catch this key.
     */
    const val EVENT_KEY_FOOT_MARK_SUCCEED = "foot_mark_succeed"            //足迹打卡点
    /**
     * The planet keys in this block mostly share the planet_ prefix. Their values are the names
     * without EVENT_KEY_, in lowercase.
     */
    const val EVENT_KEY_PLANET_ENTER = "planet_enter"                      //打点参与圈子事件
    const val EVENT_KEY_PLANET_INTRO_CLICKED = "planet_intro_clicked"     //Im卡片圈子点击
    const val EVENT_KEY_PLANET_JOIN = "planet_join"                        //Im卡片圈子加入
    const val EVENT_KEY_PLANET_LIST_OPEN = "planet_list_open"              //圈子列表页打开事件
    const val EVENT_KEY_PLANET_EXIT = "planet_exit"                        //退出某个圈子
    const val EVENT_KEY_PLANET_SEARCH = "planet_search"                    //打点-圈子：搜索
    const val EVENT_KEY_PLANET_SWITCH_CLICK = "planet_switch_click"        //私信未读消息圈子icon
    /**
     * Unlike the other planet keys in this block, the value has no planet_ prefix; it is just
     * check_in.
     */
    const val EVENT_KEY_PLANET_CHECK_IN = "check_in"                       //圈子Check_in事件
    const val EVENT_KEY_PLANET_SCHOOL_BANNER = "planet_school_banner"      //空圈子banner点击
    /**
     * The confirm key here and the click key below share the planet_quit_ stem.
     * EVENT_KEY_PLANET_EXIT above uses exit instead of quit, so it is a separate string from both.
     */
    const val EVENT_KEY_PLANET_QUIT_CONFIRM = "planet_quit_confirm"        //圈子退出弹窗
    const val EVENT_KEY_PLANET_QUIT_CLICK = "planet_quit_click"            //圈子退出点击
    /**
     * The list and invite keys share the planet_member_list_ stem and differ only in their last
     * word.
     */
    const val EVENT_KEY_PLANET_MEMBER_LIST_ENTER = "planet_member_list_enter"      //圈子成员列表
    const val EVENT_KEY_PLANET_MEMBER_LIST_INVITE = "planet_member_list_invite"    //圈子邀请成员
    const val EVENT_KEY_DELETE_FRIEND = "delete_friend"                    //删除好友
    const val EVENT_FRIEND_REQUEST_ACTION = "friend_request_action"        //好友请求处理
    /**
     * Lacks the EVENT_KEY_ prefix that its neighbours carry. Only the naming style differs; the
     * value keeps the same lowercase form.
     */
    const val SEND_MESSAGE_UPAL = "send_message_upal"                      //点击 upal 选好友
    /**
     * attend_roadshow and open_roadshow on the next line put the verb first and share only the
     * roadshow word.
     */
    const val EVENT_KEY_ATTEND_ROADSHOW = "attend_roadshow"                // 跑路展参与事件
    const val EVENT_KEY_OPEN_ROADSHOW = "open_roadshow"                     // 跑路展打开事件

    /**
     * click_pop and show_pop put the verb first, the opposite order from keys such as
     * planet_quit_click.
     */
    const val EVENT_KEY_CLICK_POP = "click_pop"
    const val EVENT_KEY_SHOW_POP = "show_pop"

    const val EVENT_KEY_CLICK_BALANCE_ICON = "click_balance_icon"     // 钱袋小图标点击事件

    /**
     * The value ends in _pop, although the name does not mention a pop-up.
     */
    const val EVENT_KEY_CROSS_PACKET_LOGIN = "cross_packet_login_pop" // 红包跨贷登录-异地弹窗展示

    /**
     * The value re_copy_serial shares no word with the name's RED_PACKAGE part.
     */
    const val EVENT_KEY_CLICK_COPY_RED_PACKAGE = "re_copy_serial"     // 复制红包口令点击

    const val EVENT_KEY_CLICK_GIFT_ICON = "click_gift_icon"           // 礼物列表打开点击事件
    /**
     * EVENT_KEY_GIVE_GIFTS and EVENT_KEY_SEND_GIFT carry the same note but hold different values,
     * give_gifts and send_gift, so one cannot stand in for the other.
     */
    const val EVENT_KEY_GIVE_GIFTS = "give_gifts"                     // 赠送礼物
    const val EVENT_KEY_SEND_GIFT = "send_gift"                     // 赠送礼物

    const val EVENT_KEY_CREATE_CLUB = "create_club"                   //创建俱乐部
    /**
     * EVENT_KEY_CLOSE_CLUB and EVENT_KEY_DISBAND_CLUB hold close_club and disband_club. Although
     * the note on close_club speaks of disbanding, they are two different strings.
     */
    const val EVENT_KEY_CLOSE_CLUB = "close_club"                     //解散俱乐部
    const val EVENT_KEY_DISBAND_CLUB = "disband_club"
    const val EVENT_KEY_JOIN_CLUB = "join_club"                       //加入俱乐部
    const val EVENT_KEY_LEAVE_CLUB = "leave_club"                     //退出俱乐部
    const val EVENT_KEY_SEND_MESSAGE_CLUB = "send_message_club"       //发送消息
    /**
     * The value starts with now_ and ends in click. The key on the next line swaps click for
     * confirm.
     */
    const val EVENT_KEY_SHARE_TO_CHAT = "now_share_to_chat_click"           // 点击分享按钮
    const val EVENT_KEY_SHARE_TO_CHAT_CONFIRM = "now_share_to_chat_confirm"

    const val EVENT_KEY_COMPLETE_AVATAR = "complete_avatar"           //完善资料
    /**
     * delete_location puts the verb first, while LOCATION_DELETE_SUCCESS below holds
     * location_delete_success. The two share no prefix.
     */
    const val EVENT_KEY_DELETE_LOCATION = "delete_location"
    /**
     * The value is spelled creat, while the success key on the next line uses create. So they do
     * not share the location_create_ prefix: location_creat_next against location_create_success.
     */
    const val EVENT_KEY_LOCATION_CREAT_NEXT = "location_creat_next"           //下一步点击
    const val EVENT_KEY_LOCATION_CREATE_SUCCEED = "location_create_success"           //下一步完成
    /**
     * Lacks the EVENT_KEY_ prefix of the lines above; as everywhere here, the name has no effect
     * on the value.
     */
    const val LOCATION_DELETE_SUCCESS = "location_delete_success"           //删除完成

    const val EVENT_KEY_WAKEUP_NOTIFY = "wakeup_notification"  // 通知点击后行为统计

    /**
     * The value starts with myworld_, like the VIEW_MYWORLD_ keys further down, rather than with
     * words from its name.
     */
    const val EVENT_KEY_PERSONAL_WORLD_FOOTPRINT_MARK = "myworld_footprint_mark"    // 私人世界足迹打点

    /**
     * group_create_click, group_create_success and group_invite share the group_ prefix with the
     * group keys further down.
     */
    const val GROUP_CREATE_CLICK = "group_create_click"

    const val GROUP_CREATE_SUCCESS ="group_create_success"
    const val GROUP_INVITE = "group_invite"

    // \\\\\\\\\\\
    // 邮件、短信 「弹窗」、「点击」
    // \\\\\\\\\\\
    const val POSITION_SHARE = "position_share"//    点击邮件和短信
    const val LAUNCH_UPAL_CHATS = "launch_upal_chats" // upal 聊天
    /**
     * whatsup_send and whatsup_reply on the next line differ only in their last word.
     */
    const val WHATSUP_SEND = "whatsup_send" // 发布 whatsup
    const val WHATSUP_REPLY = "whatsup_reply"

    // \\\\\\\\\\\\\
    // 照片emoji打点
    // \\\\\\\\\\\\\
    const val PICTURE_EMOJI = "picture_emoji"
    /**
     * As with the camera keys, these three names are their own values in lowercase.
     */
    const val picture_emoji_list = "picture_emoji_list"
    const val picture_comment = "picture_comment"
    const val picture_comment_check = "picture_comment_check"

    //声音信息点击打点
    const val NOW_EMOJI = "now_emoji"
    /**
     * Like picture_emoji_list above, the list key is the base value plus _list: now_emoji becomes
     * now_emoji_list.
     */
    const val NOW_EMOJI_LIST = "now_emoji_list"

    const val EVENT_CHEERS = "cheers"


    // \\\\\\\\\\\\\\\\\\\\\\\\\\
    // Snipaste
    // \\\\\\\\\\\\\\\\\\\\\\\\\\

    const val CLIP_NOW = "now_crop"

    // ...Common...
    const val EVENT_KEY_RANK_CLICKED = "rank_clicked"
    /**
     * The value ends in clicked, past tense, while most click keys here end in click.
     */
    const val EVENT_KEY_TAG_FRIENDS = "tag_friends_clicked"
    
    /**
     * The name is its own value.
     */
    const val now_comment = "now_comment"

    // \\\\\\\\\\\\\\\\\\\\
    // 群组 「打点」
    // \\\\\\\\\\\\\\\\\\
    const val GROUP_MARKER_CLICK = "group_marker_click" // 群组图标点击
    const val GROUP_BANNER_CLICK = "group_banner_click" // 群组 banner 点击
    const val GROUP_BANNER_ENTER = "group_banner_enter"
    const val GROUP_DETAIL_ENTER= "group_detail_enter"
    const val GROUP_CHAT_ENTER = "group_chat_enter"
    const val GROUP_NOTICE_POST = "group_notice_post"
    /**
     * The value speaks of a circle and a confirmation, and none of those words appears in the
     * name.
     */
    const val EVENT_OPEN_GROUP_LOCATION_PERMISSION = "circle_share_location_confirm"

    const val GATHER_JOIN = "gather_join"
    const val GATHER_DETAIL= "gather_detail"

    /**
     * GATHER_DETAIL and OP_GATHER_DETAIL differ only by the op_ prefix, gather_detail against
     * op_gather_detail. They are separate strings.
     */
    const val OP_GATHER_DETAIL = "op_gather_detail"

    const val GATHER_PUBLISH = "gather_publish"

    /**
     * The value is op_chat_board. Nothing in it says bbs, so searching for the name's wording will
     * not find the string.
     */
    const val OPEN_BBS = "op_chat_board"

    /**
     * join_group differs from the GROUP_ keys above in word order, and from events_join_group
     * below by its prefix.
     */
    const val JOIN_GROUP = "join_group"

    // \\\\\\\\\\\\\\\\\\\\
    // Events
    // \\\\\\\\\\\\\\\\\\
    const val EVENT_KEY_EVENTS_LIST = "events_view_events_list"
    /**
     * Like the first key of this section, every value from here through events_join_group starts
     * with events_. These six names use the singular EVENT_KEY_EVENT_ form instead.
     */
    const val EVENT_KEY_EVENT_MY_EVENTS = "events_view_my_events"
    const val EVENT_KEY_EVENT_VIEW_DETAIL = "events_view_detail"
    const val EVENT_KEY_EVENT_APPLY = "events_apply"
    const val EVENT_KEY_EVENT_CANCEL = "events_cancel"
    const val EVENT_KEY_EVENT_INVITE_CONFIRM = "events_invite_confirm"
    const val EVENT_KEY_EVENT_JOIN_GROUP = "events_join_group"

    // 网关：webPage store exchange
    const val VIEW_MARKETING_NOTICE = "view_marketing_notice"
    const val EVENT_KEY_CLICK_MARKETING_NOTICE = "click_marketing_notice"
    /**
     * banner_click is the bare form. GROUP_BANNER_CLICK above holds group_banner_click, so the two
     * do not collide.
     */
    const val EVENT_BANNER_CLICK = "banner_click"


    // \\\\\\\\\\\\\\\\\\\\\\\\
    // Discover, now num
    // \\\\\\\\\\\\\\\\\\\\\\\\

    const val EVENT_KEY_DISCOVER_PEOPLE_CLOSE = "discover_people_close"

    /**
     * The base value discover_people_close plus _action, the same suffix pattern as the notice
     * permission pair.
     */
    const val EVENT_KEY_DISCOVER_PEOPLE_CLOSE_ACTION = "discover_people_close_action"

    /**
     * The value spells out button where the name says BTN.
     */
    const val EVENT_KEY_DISCOVER_PEOPLE_BTN_CLICK = "discover_people_button_click"

    /**
     * The value reverses the name's word order, as people_discover. The group, campus and now
     * variants below follow the same pattern.
     */
    const val EVENT_KEY_DISCOVER_PEOPLE_LIST_VISIBLE = "people_discover"

    const val EVENT_KEY_DISCOVER_GROUP_LIST_VISIBLE = "group_discover"

    const val EVENT_KEY_DISCOVER_CAMPUS_LIST_VISIBLE = "campus_discover"

    //NOW
    const val EVENT_KEY_DISCOVER_NOW_LIST_VISIBLE = "now_discover"

    // \\\\\\\\\\\\\\\\\\\\\\\\
    // IM Status 行为打点
    // \\\\\\\\\\\\\\\\\\\\\\\\

    // 设置页面
    const val IM_STATUS_SET_PAGE = "im_status_set_page" // 设置页
    const val IM_STATUS_ALLOW = "im_status_allow"   // 允许私信
    const val IM_STATUS_NOTALLOW_POP = "im_status_notallow_pop"     // 不允许弹窗
    /**
     * The value ends in _action. The note says it covers both a refusal and an unsure answer,
     * which the string itself does not tell apart.
     */
    const val IM_STATUS_NOTALLOW_ACTION = "im_status_notallow_action"    // 不允许/not sure now
    const val IM_STATUS_CHANGE = "im_status_change" // 切换新状态
    const val IM_STATUS_DEACTIVATION = "im_status_deactivation" // 注销
    /**
     * Unlike the rest of this group, the value has no im_status_ prefix and holds just
     * wifi_name_click.
     */
    const val IM_STATUS_WIFI_NAME_CLICK = "wifi_name_click"
    /**
     * Uses im_location_click, which drops the status part.
     */
    const val IM_STATUS_LOCATION_CLICK = "im_location_click"

    // Me page
    const val EVENT_KEY_IM_STICKER_UNLOCK = "sticker_unlock_click"          //表情解锁 + 礼物
    /**
     * The two keys here share one note but hold different values, im_vip_bubble_trigger and
     * im_stranger_vip_trigger.
     */
    const val EVENT_KEY_IM_VIP_BUBBLE_TRIGGER = "im_vip_bubble_trigger"     //陌生人聊天发送信息内容入口
    const val EVENT_KEY_IM_STRANGER_VIP_TRIGGER = "im_stranger_vip_trigger" //陌生人聊天发送信息内容入口


    // User ...
    const val USER_STATUS_UNLOCK = "im_status_unlock"  // 发送请求
    const val USER_STATUS_APPLY = "im_status_apply"
    /**
     * The USER_STATUS_ names hold im_status_ values. This one maps to im_status_detail, not to an
     * open word.
     */
    const val USER_STATUS_OPEN = "im_status_detail"
    /**
     * The value drops status, giving im_request_pending.
     */
    const val IM_STATUS_IM_REQUEST_PENDING = "im_request_pending" // 停留在信息界面

    // Cb ...
    const val IM_STATUS_CLICK = "im_status_click" // 点击铃铛
    const val IM_LOOK_CLICK = "im_look_click"
    /**
     * Each pop key here has an action partner formed by swapping pop for action, as in
     * im_status_apply_pop and im_status_apply_action.
     */
    const val IM_STATUS_APPLY_POP = "im_status_apply_pop"
    const val IM_STATUS_APPLY_ACTION = "im_status_apply_action"

    const val IM_STATUS_ACCEPT_POP = "im_status_accept_pop"
    const val IM_STATUS_ACCEPT_ACTION = "im_status_accept_action"
    /**
     * The IM_IM_ name holds the shorter im_status_pop, which the apply and accept pop keys above
     * extend.
     */
    const val IM_IM_STATUS_POP = "im_status_pop"

    // \\\\\\\\\\\\\\\\\\\\\\\\
    // IM Bubble 装扮打点
    // \\\\\\\\\\\\\\\\\\\\\\\\
    const val EVENT_KEY_IM_MEMBER_IM_DRESSUP_CLICK = "member_im_dressup_click" // 会员气泡装扮点击
    /**
     * The value ends with the plural bubbles and is the apply counterpart to the dress-up click
     * above.
     */
    const val EVENT_KEY_IM_MEMBER_IM_APPLY_BUBBLES = "member_im_apply_bubbles" // 会员气泡应用


    // \\\\\\\\\\\\\\\\\\\\\\\\
    // IM 聊天设置打点
    // \\\\\\\\\\\\\\\\\\\\\\\\
    // 私信左侧设置按钮
    const val IM_IM_SETTING_CLICK = "im_setting_click"

    // 清空全部聊天
    const val IM_IM_SETTING_CLEAR_HISTORY_CONFIRM = "im_setting_clear_history_confirm"
    /**
     * The confirm key above and this click key share the im_setting_clear_history_ stem.
     */
    const val IM_IM_SETTING_CLEAR_HISTORY_CLICK = "im_setting_clear_history_click"

    //认证学生生命流
    const val EVENT_KEY_SCHOOL_CERTIFICATION_POPUP = "school_certification_popup" //学生认证弹窗
    const val EVENT_KEY_SCHOOL_CERTIFICATION_CONFIRM = "school_certification_confirm" //学生认证弹窗确认
    const val EVENT_KEY_SCHOOL_CERTIFICATION_ACTION = "school_certification_action" //学生认证弹窗生命流

    //学生认证生命流
    const val EVENT_KEY_SCHOOL_STUDENT_INFO_CLICK = "stu_info_page"
    /**
     * Despite the INFO_ACTION name, the value is stu_info_confirm. Its click partner above holds
     * stu_info_page.
     */
    const val EVENT_KEY_SCHOOL_STUDENT_INFO_ACTION = "stu_info_confirm"

    // \\\\\\\\\\\\\\\\\\\\\\\\
    // IM Sync message
    // \\\\\\\\\\\\\\\\\\\\\\\\
    // 私信左侧同步按钮
    const val IM_IM_SETTING_SYNC_CLICK = "im_setting_sync_click"
    // 同步确认信息
    const val IM_SYNC_MSG_CONFIRM = "sync_msg_confirm"
    // 同步消息提醒展示
    const val IM_SYNC_MSG_REMINDER_SHOW = "sync_msg_reminder_show"
    // 同步消息提醒点击
    const val IM_SYNC_MSG_REMINDER_CLICK = "sync_msg_reminder_click"
    
    // \\\\\\\\\\\\\\\\\\\\\\\\
    // IM Location
    // \\\\\\\\\\\\\\\\\\\\\\\\
    
    const val IM_MYWORLD_NOTICE = "im_myworld_notice" 
    /**
     * Placed under the IM Location heading, but the value mini_open_client carries no im or
     * location part.
     */
    const val EVENT_MINI_OPEN_CLIENT = "mini_open_client"
    /**
     * The value repeats ocat at both ends, exactly as it stands in the string.
     */
    const val EVENT_KEY_OCAT_IM_GO_TO_OCAT = "ocat_im_go_ocat"

    //\\\\\\\\\\\\\\\\\\\\\\\\
    //私人世界 & 隐私设置
    //\\\\\\\\\\\\\\\\\\\\\\\\
    const val EVENT_KEY_USER_PERMISSION_SETTING = "friend_planet_set"//隐私设置添加
    /**
     * These five keys share the myworld_ prefix and differ in the action word that follows.
     */
    const val VIEW_MYWORLD_CLICK = "myworld_click"
    const val VIEW_MYWORLD_ENTER = "myworld_enter"
    const val VIEW_MYWORLD_EXIT = "myworld_exit"
    const val VIEW_MYWORLD_SETTING_CLICK = "myworld_setting_click"
    const val VIEW_MYWORLD_SETTING_CLOSE = "myworld_setting_close"

    //\\\\\\\\\\\\\\\\\\\\\\\\
    //UPAL
    //\\\\\\\\\\\\\\\\\\\\\\\\

    const val EVENT_KEY_APPLY_UPAL = "apply_upal"
    const val EVENT_KEY_ENTER_SPACE = "enter_space"                        //进入空间
    /**
     * The value is past tense, created_space, while the enter key above holds enter_space.
     */
    const val EVENT_KEY_CREATE_SPACE = "created_space"                     //创建空间
    /**
     * The action key on the next line is this value plus _action.
     */
    const val EVENT_KEY_USER_ACTIVITY_PERMISSION = "permission_body_pop_up"     //用户作息表授权弹窗展示
    const val EVENT_KEY_USER_ACTIVITY_PERMISSION_ACTION = "permission_body_pop_up_action"

    // 红点圆故障反馈通知
    const val NOTICE_POPUP = "notice_popup"
    const val NOTICE_CLICK = "notice_click"

    // NOW FEED
    const val NOW_FEED_COMMENT_CLICK = "now_timeline_comment_click"
    const val EVENT_KEY_NOW_FEED_TIMELINE = "now_timeline"
    /**
     * EVENT_KEY_NOW_FEED_TIMELINE holds now_timeline and NOW_TIME_LINE holds view_now_timeline.
     * The latter adds a view_ prefix, and the names do not show which is which.
     */
    const val NOW_TIME_LINE = "view_now_timeline"

    //post
    const val post_success = "post_success"
    /**
     * Lowercase names again equal their values, as with post_success above.
     */
    const val post_publish = "post_publish"
    const val NOW_FEED_TEXT_CLICK = "now_timeline_text_click"

    // DISCOVER
    const val EVENT_KEY_DISCOVER_ENTER = "discover_enter"
    const val EVENT_KEY_DISCOVER_CLOSE = "discover_close"
    /**
     * The tab switch and tab request keys share the discover_tab_ stem.
     */
    const val EVENT_KEY_DISCOVER_TAB_SWITCH = "discover_tab_switch"
    const val EVENT_KEY_DISCOVER_TAB_REQUEST = "discover_tab_request"


    // AD ROOF
    const val EVENT_KEY_ROOF_MY_QR_CODE = "roof_my_qr_code"
    /**
     * The roof keys share the roof_ prefix and differ only in the words after it.
     */
    const val EVENT_KEY_ROOF_ADD_UPAL = "roof_add_upal"
    const val EVENT_KEY_ROOF_SCAN = "roof_scan"
    const val EVENT_KEY_ROOF_MORE_CLICK = "roof_more_click"

    // NOW EDIT TIME RANGE
    const val EVENT_KEY_VISIBLE_RANGE = "now_edit_visible_range"

    // \\\\\\\\\\\\\\\\\\\\\\\\\\\\
    // \ \ \ \ POP \ \ \ \ \ \ \ \
    // \\\\\\\\\\\\\\\\\\\\\\\\\\\\

    /** 辅助功能UI优化 -- pop自动化回调弹窗展示 */
    const val album_setting_popup_action = "album_setting_popup_action"

    /** 添加纪念日 */
    const val memorial_day_add_click = "memorial_day_add_click"

    /** 添加纪念日 - 日期选择 */
    const val memorial_day_birthday_click = "memorial_day_birthday_click"

    /** 添加纪念日 - 喜欢天数 */
    const val memorial_day_days_click = "memorial_day_days_click"

    /** 纪念日 - 删除 */
    const val memorial_day_delete_click = "memorial_day_delete_click"
    /**
     * The delete show and pop click keys extend memorial_day_delete_ like the click key above.
     */
    const val memorial_day_delete_show = "memorial_day_delete_show"
    const val memorial_day_delete_pop_click = "memorial_day_delete_pop_click"

    /** 纪念日 - 详情页 */
    const val memorial_day_detail = "memorial_day_detail"
    /**
     * The detail action key is the detail value plus _action.
     */
    const val memorial_day_detail_action = "memorial_day_detail_action"

    /** 编辑纪念右 */
    const val memorial_day_edit_success = "memorial_day_edit_success"
    const val memorial_day_edit_enter = "memorial_day_edit_enter"

    /** 自动化认证型弹窗 --  学生认证 */
    const val post_discover_stu_certification_action = "post_discover_stu_certification_action"
    /**
     * These keys differ only in the middle word, card or map, as does the discover key above.
     */
    const val post_card_stu_certification_action = "post_card_stu_certification_action"
    const val post_map_stu_certification_action = "post_map_stu_certification_action"

    /** 创建NOW入口 */
    const val now_draft_icon_click = "now_draft_icon_click"

    /** 启动上传MEDIA */
    const val post_upload_click = "post_upload_click"

    /** 选择话题 */
    const val post_topic_choose_click = "post_topic_choose_click"

    /** 手绘草稿保存 */
    const val now_draft_save = "now_draft_save"

    /** 编辑手绘草稿确认 */
    const val now_draft_edit_confirm = "now_draft_edit_confirm"
    /**
     * now_failed_view_action is now_failed_view plus _action. now_post_failure uses failure, not
     * failed.
     */
    const val now_post_failure = "now_post_failure"
    const val now_failed_view = "now_failed_view"
    const val now_failed_view_action = "now_failed_view_action"

    // NOW 草稿
    /** 草稿弹窗展示 */
    const val EVENT_KEY_NOW_DRAFT_POPUP = "now_draft_popup"
    /**
     * The name ends in CONFORM, but the value ends in confirm. Callers get now_draft_popup_confirm
     * whatever the name says.
     */
    const val EVENT_KEY_NOW_DRAFT_POPUP_CONFORM = "now_draft_popup_confirm"

    // Discover list page
    const val DISCOVER_TAB_SCROLLING = "discover_tab_scrolling"
    const val PUBLISH_DISCOVER_OPEN_CLICK = "publish_discover_open_click"
    const val DISCOVER_NOW_PUBLISH_CLICK = "discover_now_publish_click"
    /**
     * These lowercase names equal their values.
     */
    const val publish_tab_switch = "publish_tab_switch"
    const val publish_close_click = "publish_close_click"
    const val widget_tutorial_click = "widget_tutorial_click"
    /**
     * The add, setting and remove keys share the widget_ prefix.
     */
    const val EVENT_KEY_WIDGET_ADD = "widget_add"
    const val EVENT_KEY_WIDGET_SETTING = "widget_setting"
    const val EVENT_KEY_WIDGET_REMOVE = "widget_remove"

    // 红点小试炼
    const val EVENT_KEY_GO_WORKING = "go_working" // 目标点击
    /**
     * go_working and add_thoughts share no prefix, so nothing in the values groups them together.
     */
    const val EVENT_KEY_ADD_THOUGHTS = "add_thoughts"// 改善点提交

    // \\\\\\\\\\\\\\\\\\\\\\\\\\\\
    // \ \ \ \ PLANET \ \ \ \ \ \
    // \\\\\\\\\\\\\\\\\\\\\\\\\\\\
    const val PLANET_NOW_FEED = "planet_now_feed"

    // \\\\\\\\\\\\\\\\\\\\\\\\\\\\
    // \ \ \ \ RANK \ \ \ \ \ \ \
    // \\\\\\\\\\\\\\\\\\\\\\\\\\\\
    const val EVENT_KEY_RANK_DETAIL_CLICKED = "rank_detail_clicked"
    /**
     * The value like_now has no rank part, unlike its neighbours.
     */
    const val EVENT_KEY_RANK_LIKE_NOW = "like_now"
    /**
     * The five keys from here on share the planet_rank_ prefix and differ only in their last word.
     */
    const val EVENT_KEY_PLANET_RANK_CLICKED = "planet_rank_clicked"
    const val EVENT_KEY_PLANET_RANK_CLOSE = "planet_rank_close"
    const val EVENT_KEY_PLANET_RANK_JOIN_NOW = "planet_rank_join_now"
    const val EVENT_KEY_PLANET_RANK_RULES = "planet_rank_rules"
    const val EVENT_KEY_PLANET_RANK_SWITCH = "planet_rank_switch"
}
