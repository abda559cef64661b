/*
 * Defines integer codes that tag chat message content, plus three lists that group some of those
 * codes. Codes from 1001 up name message kinds such as text, media, group events and status
 * pushes. Codes from 100 to 304 are marked for local use, and UNKNOWN_TYPE sits apart as a
 * negative value. Everything lives in a companion object, so callers read ChatContentType.TEXT
 * without an instance.
 */
package io.telnonor.lite.im.conn.data

class ChatContentType {
    /**
     * Each code is a const Int and is inlined at every use, while the three lists are built once,
     * when the companion is first initialized.
     */
    companion object {
        /**
         * 图片格式
         */
        const val PICTURE = 1002

        /**
         * 文本格式
         */
        const val TEXT = 1001

        /**
         * 语音格式
         */
        const val VOICE = 1003

        /**
         * 视频格式
         */
        const val VIDEO = 1004

        /**
         * 文件格式
         */
        const val FILE = 1005

        /**
         * 表情格式
         */
        const val EMOJI = 1006
        /**
         * No doc comments from here on, and 1009 is skipped between LOCATION and QUOTE, so values
         * are not contiguous.
         */
        const val WHATS_UP = 1007
        const val LOCATION = 1008
        const val QUOTE = 1010
        /**
         * READ_RECEIPT (1011) and ACK_READ (1019) carry the same trailing note but are distinct
         * codes.
         */
        const val READ_RECEIPT = 1011    //已读，未读
        const val STICKER = 1012
        const val WAKE_UP = 1013//拍一拍发送戳一戳
        const val WORLD_LOCK_REMIND = 1014

        /**
         * for local
         */
        const val LOCAL_SYS_MESSAGE = 100
        /**
         * Local codes stay below 1000, apart from the 1001-and-up range of the other constants, so
         * the two sets cannot overlap.
         */
        const val LOCAL_SHARE_LOCATION_MESSAGE = 200
        const val LOCAL_GROUP_OPEN_LABEL_MESSAGE = 202
        const val LOCAL_STATE_RISK_MESSAGE = 300

        const val LOCAL_STATE_LOSE_EFFICACY_MESSAGE = 301

        /** 特权会员发送消息 */
        const val LOCAL_VIP_MESSAGE = 302

        /** 超级助理单人超过三个限制 */
        const val LOCAL_THREE_LIMIT_SUPER = 303

        /** 仅接受好友消息 **/
        const val LOCAL_ONLY_ACCEPT_FRIEND_MSG = 304

        /** 发现新人加入的提示 */
        const val STRANGER_CHAT_NOTICE = 1016

        /**
         * From here on, constants are not declared in numeric order, so scan the whole block for
         * an existing value before adding a code.
         */
        const val MESSAGE_FAIL = 1017        // 消息发送状态通知
        const val WITHDRAW = 1018            // 撤回
        const val USER_LOG_OFF = 1020        // 被踢下线
        const val SHARE_PG = 1021            // 分享PG至IM
        const val CARD_SPACE_INVITE = 1022         // 名片共享邀请
        const val CARD_MEETING_INVITE = 1023        // 名片会议邀请
        const val CARD_MEETING_INFO_UPDATE = 1024    // 名片会议信息更新
        const val CHAT_FAIL_BLOCK = 1025   // 黑名单聊天被限制
        const val CHAT_FAIL_SILENT = 1026  // 已被禁言
        const val CHAT_RISK = 1027         // 消息风控
        const val GROUP_INVITE = 1028    // 群邀请好友加入
        const val GROUP_INVITE_FAILED = 1029      // 邀请好友加入群聊失败通知
        const val GROUP_JOIN = 1030     // 加入群聊
        const val GROUP_LEAVE = 1031     // 成员离开群聊
        const val GROUP_UPDATE_NAME = 1032      // 群聊名更新
        const val GROUP_DELETE = 1033      // 删除群
        const val GROUP_DELETE_USER = 1034      // 踢出群聊
        const val GROUP_UPDATE_INTRO = 1037     // 新建房间的描述更改
        const val GROUP_UPDATE_NOTICE = 1041    // 群公告更新
        const val ACK_READ = 1019            // 已读，未读
        const val EVENT = 1046
        const val EVENTS_GROUP_TEXT = 1047
        const val GROUP_SYSTEM = 1015      // 群系统消息
        const val JOIN_PLANET = 1051            //加入后自动发送一个消息
        const val CONVENER_GROUP = 1049
        const val MISS_YOU = 1057               //向用户发送想你卡片
        const val IM_BACKGROUND_CHANGE = 1056   //IM-背景更改
        const val TIMELINE_STATUS_MSG = 1052            //  短动态 更新推送
        const val TIMELINE_STATUS_REQUEST_AGREE = 1053
        const val DRIFT_BOTTLE_CARD = 1038
        const val DRIFT_BOTTLE_HI_MESSAGE = 1040


        /** im亲密度系统提示 */
        const val IM_INTIMACY = 1055

        /**
         * 请求重生
         */
        const val REQUEST_RELIVE_FUZZY = 1042
        const val SHARE_ALBUM = 1048

        const val IM_ROBOT_GUIDANCE = 1059              //IM 机器人引导

        const val IM_SOS_MSG = 1060                            //IM sos消息提醒

        /**
         * im Spark 点亮 状态
         */
        const val IM_SPARK = 1061 //IM Spark 点亮

        /**
         * im 倒计时回灭或亮起推送
         */
        const val IM_SOS_CARD_MSG = 1062 //IM 倒计时回灭或亮起推送

        /**
         * 1064 and 1065 are unassigned, and FENCE_PUSH_IM takes 1063 further down.
         */
        const val IM_USE_MODE = 1066

        const val IM_PHONE_USAGE_STATUS = 1067


        /**
         * 即时聊天-亲密度上限
         */
        const val IM_INTIMACY_LIMIT = 1068
        const val FENCE_PUSH_IM = 1063 //AI电子栅栏



        const val ARRIVED_DANGEROUS_CITY = 1070 //抵达危险城市

        const val IM_MOVING_TRACK = 1071 //出行途中移动轨迹

        /**
         * im 已登录用户抵达指定国家或城市
         */
        const val IM_USER_ARRIVED_COUNTRY_CITY_STATUS = 1069
        /**
         * Negative, so it falls outside both the local range and the 1000-and-up range.
         */
        const val UNKNOWN_TYPE = -10000


        /**
         * 用户状态请求
         */
        const val IM_USER_STATUS_REQUEST = 1058

        /**
         * Mixes group codes with LOCAL_SYS_MESSAGE, GROUP_SYSTEM and IM_ROBOT_GUIDANCE;
         * GROUP_UPDATE_NOTICE (1041) is not included.
         */
        val SYS_MSG_LIST = listOf(
            GROUP_INVITE, GROUP_INVITE_FAILED, GROUP_JOIN, GROUP_LEAVE,
            GROUP_UPDATE_NAME, GROUP_DELETE, GROUP_DELETE_USER, GROUP_UPDATE_INTRO,
            LOCAL_SYS_MESSAGE,GROUP_SYSTEM,IM_ROBOT_GUIDANCE,
        )

        /**
         * Status codes such as READ_RECEIPT, WITHDRAW and MESSAGE_FAIL are absent, so a contains
         * check on this list returns false for them.
         */
        val CHAT_MSG_LIST = listOf(
            TEXT, PICTURE, VOICE, VIDEO, FILE,  WHATS_UP, FILE, LOCATION, SHARE_PG,
            STICKER,WAKE_UP,EVENT,EVENTS_GROUP_TEXT,WORLD_LOCK_REMIND,CONVENER_GROUP,EMOJI
        )

        /**
         * GROUP_SYSTEM also appears in SYS_MSG_LIST, so the lists overlap and one code can match
         * more than one list.
         */
        val DONT_SHOW_NOTIFICATIONS = listOf(
            GROUP_SYSTEM, JOIN_PLANET, IM_BACKGROUND_CHANGE,IM_SPARK
        )




    }

}
