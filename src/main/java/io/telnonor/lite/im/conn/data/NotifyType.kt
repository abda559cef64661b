package io.telnonor.lite.im.conn.data

/**
 * Each code is the wire value, while the ordinal follows declaration order, which is not numeric
 * order. Store or compare type rather than ordinal. Inserting entries anywhere then shifts no
 * codes.
 */
enum class NotifyType(val type: Int) {
    //推送通知
    INSTANT_BEGIN(3000),
    FRIEND_REQUEST(3001),
    FRIEND_REQUEST_REFUSED(3003),
    /**
     * Local-only variants reuse the server code with a trailing digit 1 (3003 to 30031, 3005 to
     * 30051), so they cannot clash with a four-digit code.
     */
    LOCAL_FRIEND_REQUEST_REFUSED(30031),
    FRIEND_ADDED(3005),
    LOCAL_FRIEND_ADDED(30051),  //本地添加好友。取消添加好友的通知
    FRIEND_DELETED(3006),
    FRIEND_ONLINE(3007),
    FRIEND_OFFLINE(3008),
    FRIEND_INFO_UPDATE(3009),
    FRIEND_BEHAVIOR_UPDATE(3010),
    WORK_UNREAD(3011),  //工作数量变化通知
    FRIEND_EMOTION_UPDATE(3100),
    USER_PATH_FREEZE(3102),  //多端同步, 用户的路径冻结状态更新通知
    USER_STATUS_CHANGE(3103), //用户状态数据变化通知，用于多端信息同步
    USER_NOW_READ_STATUS_CHANGE(3104), //用户正在读小说，状态变化
    TYPING(3105),  //TYPING正在输入中
    USER_FOOTSTEP_CHANGE(3106),//用户足记发生了更新
    FRIEND_CHEERS(3107), //朋友加油串通知
    USER_PATH_FUZZY(3109),  //多端同步, 用户的路径模糊状态更新通知
    WITHDRAW_SPECIAL_MSG(3110),
    ACK_READ_POSITION(3111), //已读消息的实时位置的回执
    USER_BLOCKED(3201), //用户被封禁通知
    USER_UNBLOCKED(3202),  //用户解除封禁通知
    RISK_ENABLE_SEND_MSG(3203),
    RISK_ACCOUNT_BANNED(3800), //风控,账户封停
    GROUP_USER_INFO_CHANGE(3301), // 群成员或者用户信息发生变化
    PLANT_POSITION_UPDATE(3112), // 植物位置更新
    IM_USER_STATUS_REQUEST_PERMISSION(3204),
    INTIMACY_REPLAY(3113),
    IM_BACKGROUND_CHANGE(3205),
    IM_SPARK(3206), // 火花火花（亲密度）通知
    /**
     * Codes here fall outside the 3000-series block above (2007, 3800), so no range check can tell
     * which group an entry belongs to.
     */
    PG_LIKE(2007), // pg点赞

    RISK_FORBIDDEN_CHAT(2102), //风控通知，你的聊天内容，已经被屏蔽
    RISK_IMG_REPLACE(2103),  //风控通知，你的图片已经被替换
    RISK_WARN(2800),


    NOTIFY_SYSTEM_MSG(2900), //系统消息
    NOTIFY_GENERAL_SYSTEM_MESSAGES(2910), //通用系统消息

    CONSOLE_NOW_DELETE(2200), //脸部信息被删除
    PERSONAL_WORLD(2201), //有新的个人世界信息等待你查收
    RECOVER(2202), //脸部被恢复了
    RANK_MAYOR(2204), //恭喜，你成为了今日of市市长
    SIGN_TAG(2205), //标签审核通知
    PLANT_PK(2206), //植物大战推送提醒
    NOW_EMOJI(2207), //通知个人表情
    NOW_COMMENT(2208),//通知个人评论

    ADMIN_DEL_COMMENT(2209),
    PLANT_PIC_GALLERY_BANNED(2210),
    PLANT_PIC_GALLERY_EMOJI(2211),
    PLANT_PIC_GALLERY_COMMENT(2212),

    GROUP_CREATE_EXAMINE(2214),  //群创建申请消息


    BBS_REPLAY(2215), //BBS 回复
    BBS_DIAN_ZAN(2216), //BBS 点赞
    BBS_DELETE(2217), //BBS 删除
    BBS_REVIEW_DIAN_ZAN(2218), //BBS 评审点赞
    REVIEW_REPORT_RESULT(2219), //评审举报结果


    FOOTPRINT_UPLOAD_NOTICE(2300), //足迹上传成功，下载通知。
    FOOTPRINT_SUCCESS_NOTICE(2301), //足迹制作成功消息，这个也是个下载通知。
    ANNUAL_REPORT(2302), //年度报告。

    NEW_DRAGON_YEAR(2308), //新龙年通知

    RED_PACKAGE_SEND(2309),


    PLANT_POSITION_SHARED(2303), //植物位置被分享

    AVATAR_ROOM_REQUEST(2304), //头像集卡/我的小屋：请求
    UNLOCK_AVATAR_ROOM(2305), //解锁/加材：有人计谋了你的小屋
    ACCEPT_ROOM_REQUEST(2306), //开启/同意了你的小屋请求门牌？

    GET_AVATAR_MEDAL(2307), //获得头像勋章

    EVENTS(2801), //一些有趣好玩的事件
    SCHOOL(2802), //学校事件，如在校认证，校友帖子等

    JOIN_PLANT(2803),

    BOX_NOTICE(2805), //宝箱系统
    TACIT_Q_A_NOTICE(2806), //默契问答

    SCHOOL_EMAIL_AUTH(2804), //学校认证情况推送

    LOVER_TACK_INVITE(2403), //情侣足迹邀请消息
    LOVER_TACK_NOT_SHARE(2404), //对方没有分享足迹
    LOVER_TACK_PARSE_SUCCESS(2405), //对方成功制作足迹(两人都成功)
    LOVER_TACK_UPDATE(2406), //更新足迹
    COUPLE_TRAILING(2407), //情侣亲密度

    PLATFORM_TOPIC_REWARD_REVIEWED(2409), // 评审推送

    SOS_NOTICE(2410), // **发送求助推送

    USER_STEPS(2412), // 步数同步

    VISITOR_LOG(2901), // 访客日志
    /**
     * Keep codes unique, since two entries with the same type could not be told apart by code.
     */
    NEW_VISITOR_LOG(3207), // 访客日志

}
