/*
 * Gathers the app's event names as String constants in one place, so every user of a key spells it
 * the same way. The outer class holds nothing itself. The keys live as const vals in its companion
 * object, which makes each one a compile-time constant. Only the string value matters to anything
 * that compares keys, and Kotlin String equality is case-sensitive. Values written in lower case,
 * upper case, camel case or with dots must therefore be matched exactly as written. No payload
 * type is tied to any key here; the constants fix names only.
 */
package io.telnonor.lite.common

/**
 * Has no constructor parameters, fields or methods of its own, so no instance is ever needed. From
 * Kotlin the keys are read as EventKey.NAME, and because they are const the compiler also emits
 * them as static final fields on EventKey for Java callers.
 */
class EventKey {
    /**
     * Every member is a const val, which Kotlin allows only for primitives and Strings initialised
     * with compile-time values. The literal is copied into each place that reads it, so editing a
     * value here takes effect elsewhere only after that code is recompiled.
     */
    companion object {
        /**
         * As written, no two constants in this object share a value, so each name maps to its own
         * key. A new constant that reused an existing string would make the two names
         * indistinguishable to any code that compares values.
         */
        const val REFRESH_MEMBER_INFO = "refresh_member_info" //刷新成员信息

        const val REFRESH_CHANGER_COIN = "refresh_changer_coin"//刷新金币
        /**
         * The value is upper case while the keys just above are lower case. Both styles sit side
         * by side throughout this object and nothing converts between them, so a lookup written in
         * the other case will not match.
         */
        const val RELEASE_GOLD = "RELEASE_GOLD"//提现成功

        const val UPDATE_EVENT = "update_event"   //从地图跳聊天
        const val UPDATE_DISCOVER_LIST = "update_discover_list"//发现列表数据
        const val UPDATE_FOOTSTEP_LIST = "update_footstep_list"//足迹列表数据
        const val UPDATE_LOTTERY = "update_lottery"//刷新抽奖信息 发现与圈子一起刷新

        // 新移动端接入
        const val UPDATE_PLACE = "update_place"              // 更新地点st
        const val UPDATE_STICKER = "update_sticker"          // 更新表情st
        const val UPDATE_VISITOR_NUM = "update_visitor_num"  // 更新访问数st
        const val UPDATE_MEETING = "update_meeting"          // 更新会议
        const val UPDATE_GROUP_PERMISSION = "update_group_permission"         // 更新群权限
        const val UPDATE_GROUP_CONFIG = "update_group_config"         // 更新群配置
        /**
         * Only the Kotlin name mixes case; the value is all lower case, and the value is what any
         * comparison sees.
         */
        const val UPDATE_GROUP_Location = "update_group_location"         // 更新群Location
        /**
         * This value is a prefix of UPDATE_GROUP_MEMBER_LABEL_SCREEN's value. Exact equality keeps
         * the two apart, but a startsWith-style match on this key would also catch the screen key.
         */
        const val UPDATE_GROUP_MEMBER_LABEL = "update_group_member_label"         // 更新群成员标签
        const val UPDATE_GROUP_LABEL = "update_group_label"         // 更新群标签

        const val CLUB_NAME_UPDATE = "club_name_update"         // 群名称更新
        const val CLUB_DES_UPDATE = "club_des_update"         // 群描述更新
        const val CLUB_NOTICE_UPDATE = "club_notice_update"         // 群公告更新
        const val CREATE_CLUB_SUCC = "CREATE_CLUB_SUCC"         // 创建圈子成功
        const val DEL_CLUB_SUCC = "DEL_CLUB_SUCC"         // 删除圈子成功

        const val RELEASE_DYNAMIC_START = "release_dynamic_start"       // 开始发布动态
        const val RELEASE_GROUP_SUCCESS = "release_group_success"   // 群组发布成功

        // 适配地图那边
        const val SHARE_TIME = "share_time"                  // 同步时间
        const val CHANGE_PLACE = "change_place"              // 改变位置
        const val OPEN_CHAT = "open_chat"                    // 打开聊天
        const val OPEN_FRAGMENT = "open_fragment"                    // 打开聊天跳其他fragment
        const val UPDATE_MAP_UNIT = "update_map_unit"        // 修改法制单位
        const val NOW_DATA_INFO_UPDATE = "NOW_DATA_INFO_UPDATE"        // 修改一些推荐标签
        const val NOW_PREVIEW_CHANG = "NOW_PREVIEW_CHANG"
        const val PREVIEW_NOW_ERROR = "preview_now_error"        // 预览动态出错

        const val ON_USER_BACK_CLICK = "ON_USER_BACK_CLICK"
        const val UPDATE_USER_SEX = "update_user_sex"       //更新用户性别
        const val UPDATE_USER_NAME = "update_user_name"       //更新用户名字
        const val UPDATE_USER_SIGNATURE = "update_user_signature"       //更新用户签名
        /**
         * This value is a prefix of UPDATE_USER_INFO_BY_CARD's value, so the two stay separate
         * only under exact comparison.
         */
        const val UPDATE_USER_INFO = "update_user_info"       //更新用户信息，用户可以自己更改的，可能还没更改成功
        const val UPDATE_USER_INFO_BY_CARD = "update_user_info_by_card"       //更新用户信息，通过名片更改的
        const val UPDATE_USER_REMARK = "update_user_remark"   //更新星球号  ---> 备注
        const val UPDATE_USER_AVATAR = "update_user_avatar" //更新用户头像
        const val UPDATE_MOOD = "update_mood"            //更新用户心情
        /**
         * This value is a prefix of UPDATE_SPACE_INFO_TYPE's value; only whole-string comparison
         * tells the two apart.
         */
        const val UPDATE_SPACE_INFO = "update_space_info"    // 更新空间相关数据
        const val UPDATE_SPACE_INFO_TYPE = "update_space_info_type"    // 更新空间TYPE
        const val UPDATE_PROFILE = "update_profile"            // 切换自己名片
        const val UPDATE_USER_INCREMENT = "update_user_increment"       // 更新用户数据
        const val UPDATE_WALLET_INFO = "update_wallet_info"       // 更新钱包信息

        const val UPDATE_WORLD_SCHEDULE = "update_world_schedule"  // 刷新欧炎洲数据

        const val OPEN_MEETING = "open_meeting"              // 打开会议
        /**
         * The name ends in _KEY but the value is ordered differently. To find where the string
         * itself appears, search for meeting_status_notification rather than the constant name.
         */
        const val NOTIFY_MEETING_STATUS_KEY = "meeting_status_notification"              // 会议状态通知

        const val CRETE_MEETING = "crete_meeting"              // 创建会议成功
        const val CLEAR_CREATE_MEET = "clear_create_meet"              // 清除创建会议数据


        const val GROUP_MEMBER_ADD = "group_member_add"       // 群成员加入

        const val INVITE_SPACE_INFO = "invite_space_info"       // 邀请空间信息
        const val JOIN_SPACE_INFO = "join_space_info"       // 加入空间信息
        const val REMOVE_SPACE_INFO = "remove_space_info"       // 退出空间信息
        const val FAV_SPACE_INFO = "fav_space_info"       // 收藏空间信息


        /**
         * The value uses capitalised words joined by underscores, a style no other key here
         * shares, so matching must keep that exact capitalisation.
         */
        const val INVITE_MEETING_INFO = "Invite_Meeting_Info"       // 加入会议信息

        /**
         * The value, update_message, is shorter than the constant name; search by the value when
         * tracing where the string is used.
         */
        const val UPDATE_MESSAGE_LIST_VIEW = "update_message"       // 刷新消息界面

        /**
         * This value is also a prefix of CLOSE_CHAT_FRAGMENT's value, so only exact comparison
         * keeps the two keys separate.
         */
        const val CLOSE_CHAT = "close_chat"       // 关闭聊天
        /**
         * JUMP_TO_CHAT holds a different string, so observers of this key do not receive posts sent
         * as JUMP_TO_CHAT. CLOSE_CHAT above is a separate string and is not affected.
         */
        const val CLOSE_CHAT_FRAGMENT = "close_chat_fragment"       // 关闭聊天界面
        /**
         * Holds a string distinct from CLOSE_CHAT_FRAGMENT, so the two names are separate channels.
         * A post under one does not reach observers registered only with the other.
         */
        const val JUMP_TO_CHAT = "jump_to_chat"       // 从其他界面跳聊天

        const val MESSAGE_COUNT = "message_count"       // 消息Tag -》 未读消息数量

        const val FRIEND_REQUEST_COUNT = "friend_request_count"       // 消息Tag -》 好友请求数量
        const val NOTIFICATION_UPDATE = "notification_update"       // 通知更新

        const val ADD_NOW_COMMENT = "ADD_NOW_COMMENT"       // 添加动态评论
        const val DEL_NOW_COMMENT = "DEL_NOW_COMMENT"       // 删除动态评论
        const val UN_BIND_RELATION = "UN_BIND_RELATION"       // 解除伴侣
        const val DEL_FRIEND = "DEL_FRIEND"       // 删除好友
        const val FRIEND_CHEERS_MY = "FRIEND_CHEERS_MY"       // 好友为我加油


        const val BATTERY_CHANGE = "battery_change"       // 旅行时电量变换
        const val LOGIN_STATE_CHANGED = "login_state_changed"       // 登录状态发生变化
        /**
         * This value is a prefix of CHAT_AT_USER_LIST's value; a prefix check on this key would
         * match both the single and the list key.
         */
        const val CHAT_AT_USER = "chat_at_user"       // 聊天中艾特某人
        const val CHAT_AT_USER_LIST = "chat_at_user_list"       // 聊天中艾特多数人

        const val CHAT_KEYBOARD = "chat_keyboard"       // 打开聊天键盘
        /**
         * The value shortens the name's MANAGEMENT to manage, so a text search for the literal
         * must use risk_manage_update.
         */
        const val RISK_MANAGEMENT_UPDATE = "risk_manage_update"       // 风控结果更新
        const val FRIEND_ADD_ANIMATION = "FRIEND_ADD_ANIMATION"       // 添加好友成功动画
        const val NOW_REPORT = "NOW_REPORT"       // 举报动态
        const val DEL_DYNAMIC = "DEL_DYNAMIC"       // 删除动态
        const val TREASURE_HUNT_CARD_UPDATE_NUMBER = "TREASURE_HUNT_CARD_UPDATE_NUMBER"       // 寻宝卡数量更新
        const val TH_POINT_GUIDE_COMPLETE = "TH_POINT_GUIDE_COMPLETE"       // 打点完成
        const val TH_INTEGRAL_TIME_COUNT_DOWN = "TH_INTEGRAL_TIME_COUNT_DOWN"       // 积分倒计时


        const val GOTO_REPORT_COMMNET = "GOTO_REPORT_COMMNET"       // 跳转到 举报动态评论页面
        const val DEL_CHILD_COMMENT = "DEL_CHILD_COMMENT"       // 删除子评论
        const val CLICK_CHILD_REPLY = "CLICK_CHILD_REPLY"       // 点击子评论
        const val CLOSE_WORLD_MAP = "CLOSE_WORLD_MAP"       // 关闭世界地图

        const val ON_EDIA_SCALE_CHANG = "ON_EDIA_SCALE_CHANG"       // 录制图片变化了
        /**
         * This is a camel-case value with no underscores, unlike most keys here; compare it in
         * exactly this spelling.
         */
        const val QR_SCAN_RESULT = "qrScanResult"       // 扫码结果

        const val USER_EMOJI_CLICK = "USER_EMOJI_CLICK"  // 水势信表情点击
        const val IM_CHAT_LONG_CLICK_AVATAR = "im_chat_long_click_avatar"  // 聊天界面长按头像

        const val OPEN_TEEN = "OPEN_TEEN"                     // 打开未成年人模式
        const val COLSE_TEEN = "COLSE_TEEN"                   // 关闭未成年人模式

        const val VIDEO_CHECK_COMPLETE = " video_check_complete"                   // 视频检查完成

        const val KEY_REFRESH_PLANET_INFO = "key_refresh_planet_info"              // 刷新星球信息
        const val KEY_REFRESH_PLANET_DATA = "KEY_REFRESH_PLANET_DATA"              // 刷新星球数据
        const val KEY_REFRESH_PLANET_INPUT = "KEY_REFRESH_PLANET_INPUT"              // 刷新星球输入
        const val JUMP_PLANET = "jump_planet"              // 跳转星球
        const val PARSING_INTERNAL_LINKS = "parsing_internal_links"              // 解析内部链接

        const val GET_TREASURE_HUNT_CARD_BY_VIP = "GET_TREASURE_HUNT_CARD_BY_VIP"        //刷新数量

        /**
         * ACK_NOW and NOW_LIKE_EVENT carry the same inline note but hold different values, so they
         * are two separate keys. Code comparing against one will not match the other.
         */
        const val ACK_NOW = "ack_now"              // 点赞动态
        const val EMOJI_TO_COMMENT_EVENT = "EMOJI_TO_COMMENT_EVENT"     // 点赞----评论
        const val NOW_LIKE_EVENT = "NOW_LIKE_EVENT"              // 点赞动态

        const val COMMENT_TO_EMOJI_EVENT = "COMMENT_TO_EMOJI_EVENT"     // 评论----点赞

        const val FRIEND_HOME_SEND_IMAGE_SUCC = "friend_home_send_image_succ"
        const val TO_FRIEND_HOME_SEND_IMAGE = "to_friend_home_send_image"
        const val KEY_HAS_NOW = "key_has_now"
        const val KEY_USER_CARD_NOW_COUNT = "key_user_card_now_count"              // 名片动态数量

        const val ADDED_USER_INFO = "added_user_info"

        /**
         * NOW_REPLY_EMOTE, NOW_REPLY_EMOTE_DATA and NOW_REPLY_EMOTE_DATA_1 share one inline note
         * yet hold three distinct values. Each value is a prefix of the next, so only exact
         * comparison tells them apart.
         */
        const val NOW_REPLY_EMOTE = "now_reply_emote"               // 动态回复
        const val NOW_REPLY_EMOTE_DATA = "now_reply_emote_data"               // 动态回复
        const val NOW_REPLY_EMOTE_DATA_1 = "now_reply_emote_data_1"               // 动态回复
        const val NOW_REPLY_EMOTE_HAS_NOW_ID = "now_reply_emote_has_now_id"               // 动态回复（带动态id）
        const val GHOST_REFRESH_FROZEN = "ghost_refresh_frozen"               // 鬼步刷新冰冻数据
        const val GHOST_REFRESH_PRECISE = "ghost_refresh_precise"               // 鬼步刷新

        const val SHOW_EMOJI_ON_NOW_DETAILS = "SHOW_EMOJI_ON_NOW_DETAILS"
        const val UPDATE_EMOJI_COUNT = "UPDATE_EMOJI_COUNT"         // 刷新对应评论的点赞数
        const val UPDATE_COMMENT_COUNT = "UPDATE_COMMENT_COUNT"         // 刷新评论数量
        const val UPDATE_GROUP_EDIT_NAME_PERMISSION = "update_group_edit_name_permission"         // 群管理员编辑名字

        const val SEND_UTALK = "send_utalk"         // 发送UTalk
        const val CONFIRM_EVENT_USER = "confirm_event_user"         // 确认此人是否在这个聚会里
        const val USER_BALANCE_CHANGE = "user_balance_change"         // 余额变更

        const val UPDATE_NOW_SHOW_STATE = "UPDATE_NOW_SHOW_STATE"
        const val UPDATE_GROUP_MEMBER_LABEL_SCREEN = "update_group_member_label_screen"
        const val GROUP_INFO_UPDATE = "group_info_update"         // 群信息更新
        const val GROUP_INTRO_UPDATE = "group_intro_update"         // 群简介更新
        const val GROUP_PUBLIC_UPDATE = "group_public_update"         // 群公开状态更新
        const val GROUP_INFO_TO_MAP = "group_info_to_map"         // 群信息跳转地图
        /**
         * This key is separate from GROUP_INFO_UPDATE despite the similar name. The two values
         * differ, so neither stands in for the other.
         */
        const val GROUP_UPATE_GROUP_INFO= "group_upate_group_info"
        const val QUIT_GROUP_EVENT = "quit_group_event"         // 退群事件
        const val GROUP_DISBAND = "group_disband"         // 群解散
        const val GROUP_BANNED = "group_banned"         // 群禁言
        const val GROUP_READ_USER_NUM = "group_read_user_num"          // 当前读消息的人数
        const val IM_SEND_STICKER = "im_send_sticker"                // 发送表情
        const val IM_SEND_MISS_MESSAGE = "im_send_miss_message"             // 发送离别消息成功
        const val IM_SEND_MISS_ANIMATION = "im_send_miss_animation"             // 移动端接受到服务器消息推送
        const val IM_PLAY_MISS_YOU_ANIMATION = "im_play_miss_you_animation"             // 收到**对**回复离别消息
        const val IM_CLEAR_MESSAGE = "im_clear_message"                  // 清除聊天记录
        const val IM_REPLY_MESSAGE = "im_reply_message"                  // 回复消息
        const val IM_TO_REPLY_MESSAGE = "im_to_reply_message"                  // 跳转回复消息
        const val IM_RECALL_MESSAGE = "im_recall_message"                  // 撤销消息
        const val TO_REPLY_MESSAGE = "to_reply_message"                  // 检查后回复消息
        /**
         * The value is to_recall_message, without the EDIT part of the name. It also differs from
         * IM_RECALL_MESSAGE's value, so the two are separate keys.
         */
        const val TO_EDIT_RECALL_MESSAGE = "to_recall_message"                  // 编辑撤回的消息
        const val IM_SELECT_MESSAGE = "im_select_message"                  // 选择消息
        const val IM_SELECT_CLICK_MESSAGE = "im_select_click_message"                  // 选择点击消息
        /**
         * This value is a prefix of IM_TRANSLATE_VOICE_TO_TEXT_HIDE's value, so the show and hide
         * keys are distinct only under exact comparison.
         */
        const val IM_TRANSLATE_VOICE_TO_TEXT = "im_translate_voice_to_text"                  //  语音转文字
        const val IM_TRANSLATE_VOICE_TO_TEXT_HIDE = "im_translate_voice_to_text_hide"                  //  隐藏语音转文字

        /**
         * The value is camel case, friendInviteShow, and shares no words in that form with the
         * upper-case name; search by the value to trace it.
         */
        const val FRiEND_INVITE_DIALOG_SHOW = "friendInviteShow"                  // 显示邀请二维码的弹框
        const val BECOME_FRIENDS = "become_friends"
        const val MAIN_MOVE = "main_move"
        const val ADD_FRIEND_APPLY = "ADD_FRIEND_APPLY"          //       申请添加好友
        const val ADD_FRIEND_SCANNER = "add_friend_scanner"          //       扫一扫
        const val DELETE_FOOTSTEP = "delete_footstep"         //       删除足迹

        const val KEY_APP_GUIDE = "KEY_APP_GUIDE"         //       新人引导
        const val SEND_WHATS_UP_MESSAGE = "send_whats_up_message"         //      发送 呦谁 消息
        const val REPLY_WHATS_UP_MESSAGE = "reply_whats_up_message"         //      回复 呦谁 消息
        const val WHATS_UP_STATE_CHANGE = "whats_up_state_change"         //      呦谁 刷新
        const val NOT_WHATS_UP_UNREAD_MSG_NUM_CHANGE = "not_whats_up_unread_msg_num_change"         //      呦谁 消息未读数变化刷新
        /**
         * The value says expand while the name says FRIEND_OPEN; search by the value when tracing
         * this key.
         */
        const val CLICK_DISCOVER_FRIEND_OPEN = "click_discover_expand"         //      点击展开发现好友
        const val CLICK_DISCOVER_CONTACT = "click_discover_contatct"         //      点击打开发现联系人
        const val DISCOVER_CLICK_FRIEND = "discover_click_friend"         //      发现页点击好友
        const val DISCOVER_JUMP_SPACE = "discover_jump_space"         //      发现页跳转空间
        const val DISCOVER_NOW_LIKE = "discover_now_like"         //      发现页动态点赞
        const val DISCOVER_OPEN_USER_CARD = "discover_open_user_card"         //      发现页打开用户名片
        const val DISCOVER_OPEN_USER_SPACE = "discover_open_user_space"         //      发现页打开用户空间
        /**
         * The value drops the event_key prefix and reorders the words relative to the name.
         */
        const val EVENT_KEY_NOTIFY_PERMISSION_GRANTED = "notification_permission_granted"         //      通知权限已授予


        /**
         * The session-open, start and end keys share the im_voice_auto_play_ prefix, while
         * KEY_IM_VOICE_PLAY_STATE_FRESH has no auto_ part. A prefix match on im_voice_auto_play_
         * therefore catches these three but not that one.
         */
        const val KEY_IM_VOICE_AUTO_PLAY_STATE_SESSION_OPEN = "im_voice_auto_play_session_open"         // 打开会话
        const val KEY_IM_VOICE_AUTO_PLAY_STATE_START = "im_voice_auto_play_state_start"         // 语音开始播放
        const val KEY_IM_VOICE_AUTO_PLAY_STATE_END = "im_voice_auto_play_state_end"         // 语音播放结束
        const val KEY_IM_VOICE_PLAY_STATE_FRESH = "im_voice_play_state_fresh"         // 消息播放刷新

        const val SENSOR_SPEED = "sensor_speed"                // 摇一摇时间间隔
        const val PAUSE_SENSOR_SERVICE = "pause_sensor_service"                // 暂停传感器服务
        const val SELECT_AVATAR_IMAGE_SUCCEED = "select_avatar_image_succeed"                // 选择头像成功
        const val SHOW_SELF_VIDEO_IN_SCENE = "show_self_video_in_scene"                // 将自己视频显示到场景图
        const val CLOSE_DYNAMIC_DETAIL = "close_dynamic_detail"                // 关闭动态详情
        const val SHOW_NAV_ALL_VIEW = "show_nav_all_view"                // 显示四大主tab
        const val JUMP_SHARE_POPS = "jump_share_pops"                //  跳转
        const val FULL_VIDEO_CLOSE = "full_video_close"
        const val FULL_VIDEO_MINI = "full_video_mini"
        const val UPDATE_HIDE_DRAWER = "update_hide_drawer"                //  显示
        const val FAV_THEME_INFO = "fav_theme_info"                //  收藏主题信息
        const val DELETE_PLACE = "delete_place"                //  删除收藏的地点
        const val COLLECT_PLACE_CHANGE = "collect_place_change"                //  收藏的地点变化
        /**
         * This value is upper case, so it does not begin with RELEASE_DYNAMIC_SUCCEED's lower-case
         * value. Case-sensitive prefix checks treat the two as unrelated.
         */
        const val RELEASE_DYNAMIC_SUCCEED_BY_PLANET = "RELEASE_DYNAMIC_SUCCEED_BY_PLANET"  //  星球发布成功
        const val PREVIEW_FINISH = "preview_finish"  //  预览结束
        const val CLOSE_MAIN_MENU = "close_main_menu"  //  关闭菜单栏
        const val MAP_DATA_FIRST_LOADING_FINISH = "map_data_first_loading_finish"  //  地图数据首次加载完成

        /**
         * The value uses dots instead of underscores, the only key here written that way. Any code
         * that splits or builds keys on underscores would not handle it the same way.
         */
        const val OPEN_ROLE_MODIFY_UI_IN_SCENE = "open.role.modify.ui.in.scene"  //  创建角色

        const val KEY_SHOW_OR_HIDE_HOME_TAB = "key_show_or_hide_home_tab"  //  是否显示首页的底部导航栏

        const val CLOSE_UTALK_FRAGMENT = "close_utalk_fragment"  //  关闭UTalk

        /**
         * KEY_CN_PERM_GRANTED and KEY_CN_PERM_REQ share the same inline note but hold different
         * values, so each is its own key.
         */
        const val KEY_CN_PERM_GRANTED = "key_cn_perm_granted"         //定位权限
        const val KEY_CN_PERM_REQ  = "key_cn_perm_req"         //定位权限

        const val KEY_INIT_NOW_STATE_FINISH = "key_init_now_state_finish"         //初始化动态子状态完成

        /**
         * This value is a prefix of KEY_UPDATE_USER_RELATION_LOVE's value; exact comparison is
         * what keeps the general and love variants apart.
         */
        const val KEY_UPDATE_USER_RELATION = "key_update_user_relation"         //更新用户关系

        const val KEY_UPDATE_USER_RELATION_LOVE = "key_update_user_relation_love"         //更新用户关系-伴侣关系

        const val KEY_UPDATE_USER_TURE_NAME = "key_update_user_ture_name"         //更新用户真实姓名
        const val KEY_UPDATE_INVISIBILITY = "key_update_invisibility"         //更新隐身状态

        const val KEY_UPDATE_PLANET_ALBUM = "key_update_planet_album"         //更新星球相册

        const val KEY_COMMON_FINISH = "key_common_finish"         //关闭界面通用通知

        const val KEY_UPDATE_NOW_DRAFT = "key_update_now_draft"         //更新动态草稿

        const val INIT_LOVER_NO_ADD = "init_lover_no_add"         //新增或编辑伴侣时，如果用户没有添加，永远待定，不更新准确数据了

        const val OPEN_USER_THOUGHT_STATUS = "open_user_thought_status"         //登录后打开心情状态界面

        const val KEY_CONVENER_CANCEL = "KEY_CONVENER_CANCEL"         //发起人取消事件

        const val KEY_SWITCH_PLANET = "key_switch_planet"         //切换星球

        const val UPDATE_USER_STAR = "update_user_star"                     //刷新fav

        const val UPDATE_USER_EFFECT = "update_user_effect"                     //刷新立体UI

        const val SELECT_FIRST_PHOTO  = "select_first_photo"  // 选择第一张照片

        const val KEY_MUTE_STATUS_EVENT_UPDATE = "key_mute_status_event_update"         //免打扰状态发生变化

        const val KEY_INTER_PHONE_STATUS_EVENT_UPDATE = "key_inter_phone_status_event_update"         //电话状态发生变化
        /**
         * The _TO_SERVICE and _TO_UI keys extend key_inter_phone_status_event_ with different
         * suffixes, as does KEY_INTER_PHONE_STATUS_EVENT_UPDATE. All three therefore share that
         * prefix but never equal each other.
         */
        const val KEY_INTER_PHONE_STATUS_EVENT_INFO_TO_SERVICE = "key_inter_phone_status_event_info_to_service"
        const val KEY_INTER_PHONE_STATUS_EVENT_INFO_TO_UI = "key_inter_phone_status_event_info_to_ui"
        const val KEY_COMPLETS_SETTING_HW_BOOT = "KEY_COMPLETS_SETTING_HW_BOOT"
        const val KEY_STUDENT_CERTIFICATION_SUBMIT = "key_student_certification_submit"  // 学生认证提交
        const val KEY_STUDENT_AUTH_SUBMIT = "key_student_auth_submit"

        const val KEY_FLOATING_DATA = "KEY_FLOATING_DATA"  // 浮标数据

        const val FULL_EXIT = "full_exit"  // 完全退出

        // 计步器 - 开启应用权限
        const val KEY_STEPS_PERMISSION = "KEY_STEPS_PERMISSION"
        /**
         * HW_HEALTH_AUTH is a prefix of HW_HEALTH_AUTH_R's value, so a startsWith check on the
         * first would also match the second.
         */
        const val HW_HEALTH_AUTH = "HW_HEALTH_AUTH"
        const val HW_HEALTH_AUTH_R = "HW_HEALTH_AUTH_R"
        const val SHARE_CLOSE = "share_close"  // 跳转之前的其他页面
        const val INVITE_IN_CLUB = "invite_in_club"  // 圈子邀请页成功 刷新
        const val DELETE_IN_CLUB = "delete_in_club"  // 圈子踢出成功 刷新
        const val UPDATE_USER_LOCATION_LIST = "UPDATE_USER_LOCATION_LIST"  // 刷新行驶宝接口列表数据
        const val GO_CHANGER_DIAMOND = "go_changer_diamond"  // 跳转充值界面
        /**
         * The value is close_group_notice, not a form of the name's REQUEST wording; search by the
         * value to find its uses.
         */
        const val CLOSE_GROUP_REQUEST = "close_group_notice"  // 关闭群公告

        const val COUPLE_MEMORIAL_DAY_CLOSE = "couple_memorial_day_close"  // 纪念日创建成功，关闭页面
        const val MEMORIAL_UPDATE = "MEMORIAL_UPDATE"  // 纪念日首页信息变更
        const val MEMORIAL_UPDATE_DATA = "MEMORIAL_UPDATE_DATA"  // 纪念日数据变更


        const val CREATE_SPACE_SUC = "create_space_suc"  //创建空间成功

        /**
         * Unlike its neighbours, the value begins with an underscore, and that character is part
         * of the key that must be matched.
         */
        const val CONSTRAIN_RESULT = "_on_cons_fragment_result"  //全局接收返回值

        const val RELEASE_DYNAMIC_SUCCEED = "release_dynamic_succeed"  //发布动态成功

        const val KEY_CHANGE_ICON_SUCCESS = "KEY_CHANGE_ICON_SUCCESS"  // app icon 切换成功

        const val MEET_HAS_NEW_FILE = "meet_has_new_file"  // 会议有新文件

        const val KEY_CLICK_USER_STATUS_NOTICE = "key_click_user_status_notice"  // 点击空间用户提醒
        const val KEY_STORAGE_SPACE_CLEAR_MSG = "key_storage_space_clear_msg"  // 清理空间

        const val UPDATE_GHOST_USER = "update_ghost_user"  // 更新鬼步用户
        const val KEY_GROUP_JOIN_STATUS = "key_group_join_status"  // 群申请加群
        const val KEY_SHOW_OR_HIDE_CONVERSATION_FRAGMENT = "key_show_or_hide_conversation_fragment"  //显示隐藏主界面消息

        const val KEY_USER_STATUS_REQUEST = "key_user_status_request"  // 用户状态申请信息

        const val AUTH_WX = "auth_wx"  // 微信登录授权
        /**
         * KEY_USER_REQUEST_COUNT and KEY_USER_STATUS_REQUEST use different word orders and values,
         * so they are separate keys, not a pair built on a shared prefix.
         */
        const val KEY_USER_REQUEST_COUNT = "key_user_request_count"  // 用户状态申请数量

        const val KEY_DISCOVER_PEOPLE_PERMISSION = "KEY_DISCOVER_PEOPLE_PERMISSION"  // 统计

        /**
         * This value keeps the im_ prefix from the name, unlike IM_REFRESH_STICKER below.
         */
        const val IM_STICKER_COUNTDOWN_END = "im_sticker_countdown_end"

        /**
         * The value is refresh_sticker, without the im_ prefix, and differs from UPDATE_STICKER's
         * update_sticker, so the two sticker keys never collide.
         */
        const val IM_REFRESH_STICKER = "refresh_sticker"

        /**
         * Both atlas keys start with key_atlas_title_, so only the status or complete suffix
         * distinguishes them.
         */
        const val KEY_ATLAS_TITLE_STATUS = "key_atlas_title_status"
        const val KEY_ATLAS_TITLE_COMPLETE = "key_atlas_title_complete"

        /**
         * Both background keys start with event_set_background_, so only the not_friend or change
         * suffix distinguishes them.
         */
        const val EVENT_SET_BACKGROUND_NOT_FRIEND = "event_set_background_not_friend"
        const val EVENT_SET_BACKGROUND_CHANGE = "event_set_background_change"

    }
}
