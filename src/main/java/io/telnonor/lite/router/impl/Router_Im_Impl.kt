/*
 * Adds 51 fixed entries to the map the caller passes in, each a string key paired with a class
 * from io.telnonor.lite.im or one of its subpackages. Like Router_Common_Impl it is marked
 * @ServiceProvider(IRouteRoot::class) and writes into the same kind of map; their keys do not
 * overlap, but put replaces an existing value, so a shared key would keep whichever class was
 * written last. The method keeps no state and gives the same entries on every call.
 */
package io.telnonor.lite.router.impl

import io.telnonor.lite.router.IRouteRoot
import io.telnonor.lite.router.annotations.ServiceProvider

@ServiceProvider(IRouteRoot::class)
class Router_Im_Impl:IRouteRoot{

    /**
     * Entries are written in a fixed order; since every key in this method is distinct, the order
     * only matters against entries other loaders put into the same map.
     */
    override fun loadRoute(routes: MutableMap<String, Class<*>>) {
        // Keys are plain strings, matched as written: most start with "im/", but separators mix
        // slashes, hyphens and underscores, so a caller must copy a key exactly.
        routes.put("im/sticker/pay",io.telnonor.lite.im.IMBuyStickerFragment::class.java)
        routes.put("im/chat/read_status/home_fragment",io.telnonor.lite.im.IMChatReadStatusHomeFragment::class.java)
        routes.put("im/chat-replay-list",io.telnonor.lite.im.IMChatReplayListFragment::class.java)
        routes.put("im/chat_resume_progress",io.telnonor.lite.im.IMChatResumeProgressFragment::class.java)
        routes.put("im/cheers",io.telnonor.lite.im.IMCheersFragment::class.java)
        routes.put("im/floating_permission_guide",io.telnonor.lite.im.IMFloatingPermissionGuideFragment::class.java)
        routes.put("im/inter_phone_guide",io.telnonor.lite.im.IMInterPhoneGuideFragment::class.java)
        routes.put("im/message_long_click_action_fragment",io.telnonor.lite.im.IMMessageLongClickActionFragment::class.java)
        routes.put("im/im_precise_location_request",io.telnonor.lite.im.IMPreciseLocationRequestFragment::class.java)
        routes.put("im/search/contact_fragment",io.telnonor.lite.im.IMSearchContactFragment::class.java)
        // Hyphen and underscore both appear in this single key; a variant spelled with only
        // hyphens would be a different key.
        routes.put("im/user-chat-resume_select",io.telnonor.lite.im.IMUserChatResumeSelectFragment::class.java)
        routes.put("im/user-chat-setting",io.telnonor.lite.im.IMUserChatSettingFragment::class.java)
        routes.put("im/notice_guide_fragment",io.telnonor.lite.im.NoticeGuideFragment::class.java)
        // This key has no "im/" prefix and uses a hyphen after im, so code that assumes every key
        // here starts with "im/" would miss it.
        routes.put("im-report-message-select",io.telnonor.lite.im.ReportMessageSelectFragment::class.java)
        routes.put("im/share/select_sendMessage_fragment",io.telnonor.lite.im.ShareSelectSendMessageFragment::class.java)
        routes.put("im/background-preview",io.telnonor.lite.im.background.IMBackgroundPreviewFragment::class.java)
        routes.put("im/background-setting",io.telnonor.lite.im.background.IMBackgroundSettingFragment::class.java)
        routes.put("im/user-request-list",io.telnonor.lite.im.contact.IMUserRequestListFragment::class.java)
        // Another key without any im prefix, mapped to a class in the couple subpackage.
        routes.put("couple_memorial_day",io.telnonor.lite.im.couple.CoupleMemorialDayFragment::class.java)
        routes.put("im/group-about",io.telnonor.lite.im.group.IMGroupAboutFragment::class.java)
        routes.put("im/group_avatar",io.telnonor.lite.im.group.IMGroupAvatarFragment::class.java)
        routes.put("im/group_contract",io.telnonor.lite.im.group.IMGroupContractFragment::class.java)
        routes.put("im/group-create",io.telnonor.lite.im.group.IMGroupCreateFragment::class.java)
        routes.put("im/group-edit-nickname",io.telnonor.lite.im.group.IMGroupEditNicknameFragment::class.java)
        routes.put("im/group-intro",io.telnonor.lite.im.group.IMGroupIntroFragment::class.java)
        routes.put("im/group-join-request",io.telnonor.lite.im.group.IMGroupJoinRequestFragment::class.java)
        routes.put("im/group-label-pool",io.telnonor.lite.im.group.IMGroupLabelPoolFragment::class.java)
        routes.put("im/group_label_screen",io.telnonor.lite.im.group.IMGroupLabelScreenFragment::class.java)
        routes.put("im/group-label-select",io.telnonor.lite.im.group.IMGroupLabelSelectFragment::class.java)
        routes.put("im/group-notice",io.telnonor.lite.im.group.IMGroupNoticeFragment::class.java)
        // The value type is Class<*>, so the map accepts any class; this entry's class name ends
        // in Dialog rather than Fragment.
        routes.put("im/group-public-setting",io.telnonor.lite.im.group.IMGroupPublicSettingDialog::class.java)
        routes.put("im/group-setting",io.telnonor.lite.im.group.IMGroupSettingFragment::class.java)
        routes.put("im/share/group_share",io.telnonor.lite.im.share.GroupShareFragment::class.java)
        routes.put("im/spark/achievement_detail",io.telnonor.lite.im.spark.IMSparkAchievementDetailFragment::class.java)
        routes.put("im/spark/achievement_list",io.telnonor.lite.im.spark.IMSparkAchievementListFragment::class.java)
        routes.put("im/spark/widgets_add_notice",io.telnonor.lite.im.spark.IMSparkWidgetsAddNoticeFragment::class.java)
        routes.put("im/user-status-amend",io.telnonor.lite.im.userStatus.UserStatusAmendFragment::class.java)
        // This key and the next share a prefix but are separate map entries; nothing in this
        // method links them, and removing one leaves the other in place.
        routes.put("im/user-status-daily_report",io.telnonor.lite.im.userStatus.UserStatusDailyReportFragment::class.java)
        routes.put("im/user-status-daily_report-notice",io.telnonor.lite.im.userStatus.UserStatusDailyReportNoticeFragment::class.java)
        routes.put("im/user-status-date-screen",io.telnonor.lite.im.userStatus.UserStatusDateScreenFragment::class.java)
        // Map keys are case-sensitive, so the "-OLD" suffix on the next line gives a separate
        // entry pointing at a different class.
        routes.put("im/user-status-device-notice-manage",io.telnonor.lite.im.userStatus.UserStatusDeviceNoticeManageFragment::class.java)
        routes.put("im/user-status-device-notice-manage-OLD",io.telnonor.lite.im.userStatus.UserStatusDeviceNoticeManageOldFragment::class.java)
        routes.put("im/user-status-history",io.telnonor.lite.im.userStatus.UserStatusHistoryFragment::class.java)
        routes.put("im/user-status-manage",io.telnonor.lite.im.userStatus.UserStatusManageFragment::class.java)
        routes.put("im/user-status-notice-type-manage",io.telnonor.lite.im.userStatus.UserStatusNoticeTypeManageFragment::class.java)
        routes.put("im/user-status-others-manage",io.telnonor.lite.im.userStatus.UserStatusOthersManageFragment::class.java)
        routes.put("im/user-status-receive-request",io.telnonor.lite.im.userStatus.UserStatusReceiveRequestFragment::class.java)
        routes.put("im/user-status-remind",io.telnonor.lite.im.userStatus.UserStatusRemindFragment::class.java)
        routes.put("im/user-status-time_select",io.telnonor.lite.im.userStatus.UserStatusTimeSelectFragment::class.java)
        routes.put("im/user-status-times-input",io.telnonor.lite.im.userStatus.UserStatusTimesInputFragment::class.java)
        // The last entry; a new route can go anywhere in this block, but its key must not repeat
        // one here or in Router_Common_Impl, or one put will replace the other's class.
        routes.put("im/user-status-vip-guide",io.telnonor.lite.im.userStatus.UserStatusVipGuideFragment::class.java)
    }
}
