/*
 * Declares the navigation entry points of the chat, group, user-status, spark and chat-background
 * screens as an interface whose methods have no bodies. @NavFunc binds each method to one link
 * string, and @Param binds each argument to a key name. The links and most keys are compile-time
 * constants in the companion object; keys such as "autoFrom" are written as literals. A caller and
 * whatever reads the values therefore agree only through these strings. The companion also holds
 * the small data classes passed as arguments, and default values let callers leave optional
 * arguments out.
 */
package io.telnonor.lite.nav

import android.graphics.Bitmap
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.router.annotations.NavFunc
import io.telnonor.lite.router.annotations.Param
import io.cybezo.core.user.data.UserStatusRequestInfo
import java.io.Serializable

/**
 * Every member is abstract, so a call only does something through an implementing object. Kotlin
 * forbids an override from redeclaring the defaults given here, so they hold for every
 * implementation. Renaming a Kotlin parameter leaves its key as it is, but it breaks callers that
 * pass that argument by name.
 */
interface IMNavInterface {

    /**
     * The two switch keys are the uppercase literals "PUSH_SWITCH" and "IM_SWITCH", not companion
     * constants. "PUSH_SWITCH" is tied to the argument named publishSwitch, so the reading side
     * has to use those exact spellings.
     */
    @NavFunc(link = USER_STATUS_NOTICE_TYPE_MANAGE)
    fun openUserStatusNoticeTypeManageFragment(@Param(name = "autoFrom") from: String,
                                               @Param(name = USER_ID) userId: Long,
                                               @Param(name = "PUSH_SWITCH") publishSwitch: Boolean,
                                               @Param(name = "IM_SWITCH") imSwitch: Boolean)

    /**
     * Uses the same DATE_SCREEN key as openUserStatusMapFilterFragment. Both take the days to
     * offer as an ArrayList of ScreenDate.
     */
    @NavFunc(link = USER_STATUS_DATE_SCREEN)
    fun openUserStatusDateScreenFragment(@Param(name = DATE_SCREEN) data: ArrayList<ScreenDate>)

    @NavFunc(link = USER_STATUS_DAILY_REPORT_NOTICE)
    fun openUserStatusDailyReportNoticeFragment(@Param(name = "autoFrom") from: String)

    /**
     * inputTimes goes under the literal key "input_times", which is a different string from
     * INPUT_NUMBER ("input_number"). A caller that omits it sends 0.
     */
    @NavFunc(link = USER_STATUS_TIMES_INPUT)
    fun openUserStatusDailyReportTimesInputFragment(@Param(name = "autoFrom") from: String,
                                                    @Param(name = "input_times") inputTimes: Int = 0)

    /**
     * startTime and endTime are nullable Longs that default to null, so a caller may pass neither,
     * one or both. SELECT_TIME_TYPE is the same key that openUserStatusDailyReportFragment uses
     * for its Int.
     */
    @NavFunc(link = USER_STATUS_TIME_SELECT)
    fun openUserStatusTimeSelectFragment(@Param(name = "autoFrom") from: String,
                                         @Param(name = SELECT_TIME_TYPE) selectTimeType: Int,
                                         @Param(name = "startTime") startTime: Long? = null,
                                         @Param(name = "endTime") endTime: Long? = null)


    /**
     * Takes the nickname as its own argument beside the user id, under NIKE_NAME ("nikeName",
     * spelled as it stands).
     */
    @NavFunc(link = USER_STATUS_DAILY_REPORT)
    fun openUserStatusDailyReportFragment(@Param(name = "autoFrom") from: String,
                                          @Param(name = SELECT_TIME_TYPE) selectTimeType: Int,
                                          @Param(name = USER_ID) userId: Long,
                                          @Param(name = NIKE_NAME) nikeName: String)


    @NavFunc(link = USER_STATUS_VIP_GUIDE)
    fun openUserStatusVipGuideFragment(@Param(name = "autoFrom") from: String,
                                       @Param(name = USER_ID) userId: Long)

    /**
     * Has the same parameters and keys as openUserStatusOthersManageFragment; only the link
     * differs. Swapping a call to one for the other still compiles but opens the other
     * destination.
     */
    @NavFunc(link = USER_STATUS_MANAGE)
    fun openUserStatusManageFragment(@Param(name = "autoFrom") from: String,
                                     @Param(name = USER_ID) userId: Long,
                                     @Param(name = NIKE_NAME) nikeName: String)

    @NavFunc(link = USER_STATUS_OTHERS_MANAGE)
    fun openUserStatusOthersManageFragment(@Param(name = "autoFrom") from: String,
                                           @Param(name = USER_ID) userId: Long,
                                           @Param(name = NIKE_NAME) nikeName: String)

    /**
     * The whole request goes as one UserStatusRequestInfo object under FRIEND_INFO ("friendInfo").
     */
    @NavFunc(link = USER_STATUS_RECEIVE_REQUEST)
    fun openUserStatusReceiveRequestFragment(@Param(name = "autoFrom") from: String,
                                             @Param(name = FRIEND_INFO) friendInfo: UserStatusRequestInfo)

    /**
     * Unlike most methods here, from is nullable and defaults to null, so openUserStatusRemind()
     * with no arguments is a valid call.
     */
    @NavFunc(link = USER_STATUS_REMIND)
    fun openUserStatusRemind(@Param(name = "autoFrom") from: String? = null)

    /**
     * Takes no origin tag. The item goes as a String under STATUS_BEAN_JSON_STRING, together with
     * oldFootstepId; both keys are camel-case strings rather than the snake case used by most
     * keys.
     */
    @NavFunc(link = USER_STATUS_AMEND)
    fun openUserStatusAmendFragment(@Param(name = USER_ID) userId: Long,
                                    @Param(name = OLD_FOOTSTEP_ID) oldFootstepId: Long,
                                    @Param(name = STATUS_BEAN_JSON_STRING) itemJsonString: String)

    /**
     * The last three arguments default to null. Because isHas30daysPermission is a Boolean?, a
     * caller can leave it unset (null), which is a different value from false.
     */
    @NavFunc(link = USER_STATUS_DEVICE_NOTICE_MANAGE)
    fun openUserStatusDeviceNoticeManageFragment(@Param(name = "autoFrom") from: String,
                                                 @Param(name = USER_ID) userId: Long,
                                                 @Param(name = NIKE_NAME) nikeName: String,
                                                 @Param(name = "DeviceNotifySettingList") deviceNotifySettingList: List<DeviceNotifySetting>? = null,
                                                 @Param(name = "commonDevice") commonDevice: String? = null,
                                                 @Param(name = "isHas30daysPermission") isHas30daysPermission: Boolean? = null)

    /**
     * Has the same parameters, keys and defaults as openUserStatusDeviceNoticeManageFragment. Its
     * link differs only by the "-OLD" suffix, so a change made to one signature is not carried
     * over to the other.
     */
    @NavFunc(link = USER_STATUS_DEVICE_NOTICE_MANAGE_OLD)
    fun openUserStatusDeviceNoticeManageOldFragment(@Param(name = "autoFrom") from: String,
                                              @Param(name = USER_ID) userId: Long,
                                              @Param(name = NIKE_NAME) nikeName: String,
                                              @Param(name = "DeviceNotifySettingList") deviceNotifySettingList: List<DeviceNotifySetting>? = null,
                                              @Param(name = "commonDevice") commonDevice: String? = null,
                                              @Param(name = "isHas30daysPermission") isHas30daysPermission: Boolean? = null)

    /**
     * The map filter of the status history: the days that can be picked (screenDate), the event
     * kinds ticked now (selectList), how many days back the viewer may look and the viewed user's
     * time zone (null: the device's).
     */
    @NavFunc(link = USER_STATUS_MAP_FILTER)
    fun openUserStatusMapFilterFragment(@Param(name = DATE_SCREEN) screenDate: ArrayList<ScreenDate>,
                                        @Param(name = SCREEN_INFO) selectList: ArrayList<ScreenInfo>,
                                        @Param(name = MAX_DAY_LIMIT) maxDayLimit: Int,
                                        @Param(name = TIME_ZONE) timeZone: String?)

    /**
     * The calendar of the status history; pageBreak is the cursor of the newest page loaded and
     * selectDate the day shown, null for none.
     */
    @NavFunc(link = USER_STATUS_CALENDER)
    fun openUserStatusCalenderFragment(@Param(name = "autoFrom") from: String,
                                       @Param(name = USER_ID) userId: Long,
                                       @Param(name = NIKE_NAME) nikeName: String,
                                       @Param(name = TIME_ZONE) timeZone: String,
                                       @Param(name = PAGE_BREAK) pageBreak: String?,
                                       @Param(name = SELECT_DATE) selectDate: String?)

    /**
     * The user id comes first and the origin tag last, which is the reverse of most user-status
     * methods. Positional callers must keep to this order.
     */
    @NavFunc(link = USER_CHAT_RESUME_PROGRESS)
    fun openUserChatResumeProgressFragment(@Param(name = USER_ID) userId: Long, @Param(name = PERIOD) period: Int, @Param(name = "autoFrom") from: String)

    /**
     * friendType goes under FRIEND_TYPE ("friendType"). That is a different key from
     * KEY_FRIEND_TYPE ("key_friendType"), which openIMMessageLongClickActionFragment uses.
     */
    @NavFunc(link = USER_CHAT_RESUME_SELECT)
    fun openUserChatResumeSelectFragment(@Param(name = USER_ID) userId: Long, @Param(name = "autoFrom") from: String, @Param(name = FRIEND_TYPE) friendType: String)

    /**
     * The session id is sent under PARAM_CID ("cid"), not under SESSION_ID as in
     * openUserProFragment. IS_BEFORE_OPEN_MAP's key is the literal "isBeforeOpenMap:Boolean",
     * colon included, so the flag can only be read back through that constant. Both trailing
     * arguments are optional.
     */
    @NavFunc(link = USER_HISTORY_STATUS)
    fun openUserHistoryStatusFragment(@Param(name = "autoFrom") from: String, @Param(name = USER_ID) userId: Long, @Param(name = NIKE_NAME) nikeName: String,
        @Param(name = IS_BEFORE_OPEN_MAP) isBeforeOpenMap: Boolean = false,
        @Param(name = PARAM_CID) sessionId: String? = null)

    @NavFunc(link = USER_REQUEST_LIST)
    fun openUserRequestListFragment(@Param(name = "autoFrom") from: String)

    @NavFunc(link = USER_CHAT_SETTING)
    fun openUserChatSettingFragment(@Param(name = USER_ID) userId: Long, @Param(name = "autoFrom") from: String)

    /**
     * Here from defaults to "map", while most methods require it. The image goes as a String under
     * KEY_LOC_SHARE_IMG and the place as a PlaceInfo object.
     */
    @NavFunc(link = IM_SHARE_SELECT_SEND_MESSAGE)
    fun openIMShareSelectSendMessageFragment(@Param(name = KEY_LOC_SHARE_PLACE) placeInfo: PlaceInfo
                                             , @Param(name = KEY_LOC_SHARE_IMG) img: String
                                             , @Param(name = "autoFrom") from: String = "map")

    /**
     * The selected messages go as a List<Message> under DATA ("data"), and the Int under
     * SESSION_TYPE goes beside the user id.
     */
    @NavFunc(link = IM_REPORT_MESSAGE_SELECT)
    fun openReportMessageSelectFragment(@Param(name = USER_ID) userId: Long, @Param(name = SESSION_TYPE) sessionType: Int,
                                        @Param(name = DATA) data: List<Message>, @Param(name = "autoFrom") from: String)

    /**
     * placeInfo is optional and defaults to null, so a group can be opened for creation without a
     * place.
     */
    @NavFunc(link = GROUP_CREATE_PATH)
    fun openGroupCreateFragment(@Param(name = "autoFrom") from: String, @Param(name = PLACE_INFO) placeInfo: PlaceInfo? = null)

    /**
     * Both ids are Longs, keyed "id" and "target_id"; swapping them positionally still compiles.
     * from is optional.
     */
    @NavFunc(link = JOIN_GROUP_DETAIL)
    fun joinGroupOrDetail(@Param(name = PARAM_ID) id: Long, @Param(name = PARAM_TARGET_ID) targetId: Long,
                          @Param(name = "autoFrom") from: String? = null)

    /**
     * Passes only the group id. openGroupNoticeFragment, openGroupJoinRequestFragment,
     * openGroupLabelPoolFragment and openIMChatReadStatusHomeFragment also use the GROUP_ID key.
     */
    @NavFunc(link = IM_GROUP_SETTING)
    fun openGroupSettingFragment(@Param(name = "autoFrom") from: String,
                                 @Param(name = GROUP_ID) groupId: Long)

    @NavFunc(link = IM_GROUP_CONTRACT)
    fun openGroupContractFragment(@Param(name = "autoFrom") from: String)

    /**
     * This method and the other group screens that take groupInfo pass the whole
     * GroupRet.GroupInfoResult object under GROUP_INFO, instead of just an id.
     */
    @NavFunc(link = IM_GROUP_LABEL_SELECT)
    fun openGroupLabelSelect(@Param(name = "autoFrom") from: String,
                             @Param(name = GROUP_INFO) groupInfo: GroupRet.GroupInfoResult)

    @NavFunc(link = IM_GROUP_LABEL_SCREEN)
    fun openGroupLabelScreenFragment(@Param(name = "autoFrom") from: String,
                                     @Param(name = GROUP_INFO) groupInfo: GroupRet.GroupInfoResult)

    @NavFunc(link = IM_GROUP_ABOUT)
    fun openGroupAboutFragment(@Param(name = "autoFrom") from: String,
                               @Param(name = GROUP_INFO) groupInfo: GroupRet.GroupInfoResult)

    @NavFunc(link = IM_GROUP_AVATAR)
    fun openGroupAvatarFragment(@Param(name = "autoFrom") from: String,
                                @Param(name = GROUP_INFO) groupInfo: GroupRet.GroupInfoResult)

    @NavFunc(link = IM_GROUP_INTRO)
    fun openGroupIntroFragment(@Param(name = "autoFrom") from: String,
                               @Param(name = GROUP_INFO) groupInfo: GroupRet.GroupInfoResult)

    @NavFunc(link = IM_GROUP_PUBLIC_SETTING)
    fun openGroupPublicSettingFragment(@Param(name = "autoFrom") from: String,
                                       @Param(name = GROUP_INFO) groupInfo: GroupRet.GroupInfoResult)

    /**
     * noticeContent defaults to null, so the notice screen can be opened without any text.
     */
    @NavFunc(link = IM_GROUP_NOTICE)
    fun openGroupNoticeFragment(@Param(name = "autoFrom") from: String,
                                @Param(name = GROUP_ID) groupId: Long,
                                @Param(name = GROUP_NOTICE_CONTENT) noticeContent: String? = null)

    @NavFunc(link = IM_GROUP_EDIT_NICKNAME)
    fun openGroupEditNicknameFragment(@Param(name = "autoFrom") from: String,
                                      @Param(name = GROUP_INFO) groupInfo: GroupRet.GroupInfoResult)

    @NavFunc(link = IM_GROUP_JOIN_REQUEST)
    fun openGroupJoinRequestFragment(@Param(name = "autoFrom") from: String,
                                     @Param(name = GROUP_ID) groupId: Long)

    /**
     * lastSelectId is a nullable Long that defaults to null, for the case where no label has been
     * picked before.
     */
    @NavFunc(link = IM_GROUP_LABEL_POOL)
    fun openGroupLabelPoolFragment(@Param(name = "autoFrom") from: String,
                                   @Param(name = GROUP_ID) groupId: Long,
                                   @Param(name = GROUP_LABEL_LAST_SELECT_ID) lastSelectId: Long? = null)

    /**
     * Takes no arguments, so the link alone identifies the destination.
     */
    @NavFunc(link = IM_CHEERS)
    fun openIMCheersFragment()

    @NavFunc(link = IM_GROUP_SHARE)
    fun openIMGroupShare(@Param(name = "autoFrom") from: String,
                         @Param(name = GROUP_INFO) groupInfo: GroupRet.GroupInfoResult)

    /**
     * The Int under SPARK_ACHIEVEMENT_TYPE is passed as it is; what its values mean is not set in
     * this interface.
     */
    @NavFunc(link = IM_SPARK_ACHIEVEMENT_DETAIL)
    fun openIMSparkAchievementDetailFragment(@Param(name = USER_ID) userId: Long,
                                             @Param(name = SPARK_ACHIEVEMENT_TYPE) type: Int,
                                             @Param(name = "autoFrom") from: String)

    @NavFunc(link = IM_SPARK_ACHIEVEMENT_LIST)
    fun openIMSparkAchievementListFragment(@Param(name = USER_ID) userId: Long,
                                           @Param(name = "autoFrom") from: String)

    /**
     * day is an Int under SPARK_DAYS, placed between the user id and the origin tag.
     */
    @NavFunc(link = IM_SPARK_WIDGETS_ADD_NOTICE)
    fun openIMSparkWidgetsAddNoticeFragment(@Param(name = USER_ID) userId: Long,
                                            @Param(name = SPARK_DAYS) day: Int,
                                            @Param(name = "autoFrom") from: String)

    /**
     * The picture goes as one ImBackgroundPicData object, which implements Serializable.
     */
    @NavFunc(link = BACKGROUND_PREVIEW)
    fun openIMBackgroundPreviewFragment(@Param(name = USER_ID) userId: Long,
                                        @Param(name = IM_BACKGROUND_PIC_DATA) data: ImBackgroundPicData,
                                        @Param(name = "autoFrom") from: String)

    /**
     * lastSelectPic has a default but from, which comes after it, does not. A caller that skips
     * lastSelectPic must therefore pass from by name, for example
     * openBackgroundSettingFragment(userId, from = "chat").
     */
    @NavFunc(link = BACKGROUND_SETTING)
    fun openBackgroundSettingFragment(@Param(name = USER_ID) userId: Long,
                                      @Param(name = LAST_SELECT_PIC) lastSelectPic: String? = null,
                                      @Param(name = "autoFrom") from: String)

    /**
     * The message is identified by clientMsgId under CLIENT_MSG_ID, as in three other methods
     * here.
     */
    @NavFunc(link = IM_CHAT_REPLAY_LIST)
    fun openChatReplayListFragment(@Param(name = "autoFrom") from: String,
                                   @Param(name = CLIENT_MSG_ID) clientMsgId: String)

    /**
     * Takes no origin tag, only the group id and the message's clientMsgId.
     */
    @NavFunc(link = IM_CHAT_READ_STATUS_HOME_FRAGMENT)
    fun openIMChatReadStatusHomeFragment(@Param(name = GROUP_ID) groupId: Long,
                                   @Param(name = CLIENT_MSG_ID) clientMsgId: String)

    @NavFunc(link = IM_NOTICE_GUIDE)
    fun openNoticeGuideFragment(@Param(name = "autoFrom") from: String)

    /**
     * Its link, COUPLE_MEMORIAL_DAY, has no "im/" prefix.
     */
    @NavFunc(link = COUPLE_MEMORIAL_DAY)
    fun openCoupleMemorialDay(@Param(name = MEMORIAL_DAY_TYPE) type: Int,
                              @Param(name = "autoFrom") from: String)

    @NavFunc(link = IM_STICKER_PAY)
    fun openIMStickerPay(@Param(name = "autoFrom") from: String,
                         @Param(name = STICKER_GROUP_ID) stickerGroupId: Long)

    /**
     * The Kotlin parameter is named id, but its key is USER_ID. requestType is an Int under
     * REQUEST_TYPE, and from is optional.
     */
    @NavFunc(link = IM_PRECISE_LOCATION_REQUEST)
    fun openPreciseLocationRequest(@Param(name = USER_ID) id: Long,
                                   @Param(name = CLIENT_MSG_ID) clientMsgId: String,
                                   @Param(name = REQUEST_TYPE) requestType: Int,
                                   @Param(name = "autoFrom") from: String? = null)

    /**
     * Passes a Bitmap together with the coordinates x and y as Floats. The message id goes under
     * CLIENT_MSG_ID, and friendType goes under KEY_FRIEND_TYPE ("key_friendType"), not
     * FRIEND_TYPE.
     */
    @NavFunc(link = IM_MESSAGE_LONG_CLICK_ACTION)
    fun openIMMessageLongClickActionFragment(@Param(name = KEY_X) x: Float,
                                             @Param(name = KEY_Y) y: Float,
                                             @Param(name = KEY_BITMAP) bitmap: Bitmap,
                                             @Param(name = CLIENT_MSG_ID) messageId: String,
                                             @Param(name = KEY_FRIEND_TYPE) friendType: String,
                                             @Param(name = KEY_IS_SHOW_VOICE_TEXT) isShowVoiceText: Boolean)

    /**
     * Takes no arguments, like openIMCheersFragment.
     */
    @NavFunc(link = IM_SEARCH_CONTACT_FRAGMENT)
    fun openIMSearchContactFragment()

    @NavFunc(link = IM_FLOATING_PERMISSION_GUIDE)
    fun openFloatingPermissionGuide(@Param(name = "autoFrom") from: String)

    @NavFunc(link = IM_INTER_PHONE_GUIDE)
    fun openInterPhoneGuide(@Param(name = "autoFrom") from: String)

    /**
     * The session id goes under SESSION_ID ("session_id"); openUserHistoryStatusFragment sends its
     * session id under "cid" instead.
     */
    @NavFunc(link = IM_USER_PRO)
    fun openUserProFragment(@Param(name = SESSION_ID) sessionId: String,
                            @Param(name = "autoFrom") from: String)

    /**
     * The only method here that passes nothing but the user id.
     */
    @NavFunc(link = IM_USER_CP_INFO)
    fun openUserCpInfoFragment(@Param(name = USER_ID) userId: Long)

    companion object {
        // The user-id key shared by most user-level and spark destinations, as well as the
        // background and precise-location screens.
        const val USER_ID = "user_id"
        const val PERIOD = "period"
        const val FRIEND_TYPE = "friendType"
        const val NIKE_NAME = "nikeName"
        // The ":Boolean" suffix is part of the key string itself.
        const val IS_BEFORE_OPEN_MAP = "isBeforeOpenMap:Boolean"
        const val PARAM_CID = "cid"
        const val SELECT_TIME_TYPE = "select_time_type"
        const val INPUT_NUMBER = "input_number"
        const val DATE_SCREEN_RESULT = "date_screen_result"
        const val DATE_SCREEN = "date_screen"
        const val KEY_LOC_SHARE_PLACE = "key_loc_share_place"
        const val KEY_LOC_SHARE_IMG = "key_loc_share_img"
        const val DATA = "data"
        const val SESSION_TYPE = "session_type"
        // Named with a _PATH suffix, but it is a link used by @NavFunc in the same way as the IM_
        // constants.
        const val GROUP_CREATE_PATH = "im/group-create"
        const val GROUP_CHAT_PATH = "im/group-chat"
        const val GROUP_ID = "group_id"
        const val GROUP_INFO = "group_info"
        const val GROUP_IS_BANNED = "is_banned"
        const val GROUP_NOTICE_CONTENT = "group_notice_content"
        const val GROUP_LABEL_LAST_SELECT_ID = "group_label_last_select_id"
        const val PLACE_INFO = "place_info"
        const val PARAM_TARGET_ID = "target_id"
        const val PARAM_ID = "id"
        // One of the links without the "im/" prefix, like IM_REPORT_MESSAGE_SELECT and
        // COUPLE_MEMORIAL_DAY.
        const val JOIN_GROUP_DETAIL = "join-group-detail"
        const val IM_GROUP_SETTING = "im/group-setting"
        const val SESSION_ID = "session_id"
        const val IM_USER_PRO = "im/user-pro"
        const val IM_USER_CP_INFO = "im/user-cp-info"
        const val IM_GROUP_CONTRACT = "im/group_contract"
        const val IM_GROUP_LABEL_SELECT = "im/group-label-select"
        const val IM_GROUP_LABEL_SCREEN = "im/group_label_screen"
        const val IM_GROUP_ABOUT = "im/group-about"
        const val IM_GROUP_AVATAR = "im/group_avatar"
        const val IM_GROUP_INTRO = "im/group-intro"
        const val IM_GROUP_PUBLIC_SETTING = "im/group-public-setting"
        const val IM_GROUP_NOTICE = "im/group-notice"
        const val IM_GROUP_EDIT_NICKNAME = "im/group-edit-nickname"
        const val IM_GROUP_JOIN_REQUEST = "im/group-join-request"
        const val IM_GROUP_LABEL_POOL = "im/group-label-pool"
        const val IM_CHEERS = "im/cheers"
        const val IM_GROUP_SHARE = "im/share/group_share"
        const val IM_SHARE_SELECT_SEND_MESSAGE = "im/share/select_sendMessage_fragment"
        const val USER_HISTORY_STATUS = "im/user-status-history"
        const val USER_REQUEST_LIST = "im/user-request-list"
        const val IM_REPORT_MESSAGE_SELECT = "im-report-message-select"
        const val IM_PRECISE_LOCATION_REQUEST = "im/im_precise_location_request"
        const val USER_STATUS_REMIND = "im/user-status-remind"
        const val USER_STATUS_MANAGE = "im/user-status-manage"
        const val USER_STATUS_NOTICE_TYPE_MANAGE = "im/user-status-notice-type-manage"
        const val USER_CHAT_SETTING = "im/user-chat-setting"
        const val USER_CHAT_RESUME_PROGRESS = "im/chat_resume_progress"
        const val USER_CHAT_RESUME_SELECT = "im/user-chat-resume_select"
        const val USER_STATUS_TIME_SELECT = "im/user-status-time_select"
        const val USER_STATUS_DEVICE_NOTICE_MANAGE = "im/user-status-device-notice-manage"
        // Differs from USER_STATUS_DEVICE_NOTICE_MANAGE only by the uppercase "-OLD" suffix.
        const val USER_STATUS_DEVICE_NOTICE_MANAGE_OLD = "im/user-status-device-notice-manage-OLD"
        const val USER_STATUS_DAILY_REPORT_NOTICE = "im/user-status-daily_report-notice"
        const val USER_STATUS_DAILY_REPORT = "im/user-status-daily_report"
        const val USER_STATUS_TIMES_INPUT = "im/user-status-times-input"
        const val USER_STATUS_VIP_GUIDE = "im/user-status-vip-guide"
        const val USER_STATUS_DATE_SCREEN = "im/user-status-date-screen"
        const val USER_STATUS_OTHERS_MANAGE = "im/user-status-others-manage"
        const val USER_STATUS_RECEIVE_REQUEST = "im/user-status-receive-request"
        const val USER_STATUS_MAP_FILTER = "im/user-status-map-filter"
        const val USER_STATUS_CALENDER = "im/user-status-calender"
        const val SCREEN_INFO = "screen_info"
        const val MAX_DAY_LIMIT = "max_day_limit"
        const val TIME_ZONE = "time_zone"
        const val PAGE_BREAK = "page_break"
        const val SELECT_DATE = "select_date"
        const val IM_SPARK_ACHIEVEMENT_DETAIL = "im/spark/achievement_detail"
        const val IM_SPARK_WIDGETS_ADD_NOTICE = "im/spark/widgets_add_notice"
        const val IM_SPARK_ACHIEVEMENT_LIST = "im/spark/achievement_list"
        const val SPARK_ACHIEVEMENT_TYPE = "spark_achievement_type"
        const val SPARK_DAYS = "spark_days"
        const val BACKGROUND_PREVIEW = "im/background-preview"
        const val BACKGROUND_SETTING = "im/background-setting"
        const val IM_BACKGROUND_PIC_DATA = "ImBackgroundPicData"
        const val EVENT_SET_BACKGROUND_SUCCESS = "event_set_background_success"
        const val IM_CHAT_REPLAY_LIST = "im/chat-replay-list"
        const val MEMORIAL_DAY_TYPE = "memorial_day_type"
        const val COUPLE_MEMORIAL_DAY = "couple_memorial_day"
        const val IM_STICKER_PAY = "im/sticker/pay"
        const val STICKER_GROUP_ID = "sticker_group_id"
        const val OLD_FOOTSTEP_ID = "oldFootstepId"
        const val STATUS_BEAN_JSON_STRING = "itemUserStatusBeanJsonString"
        const val USER_STATUS_AMEND = "im/user-status-amend"
        const val IM_NOTICE_GUIDE = "im/notice_guide_fragment"
        // The message-id key used by four destinations: the replay list, read status, precise
        // location request and long-click action.
        const val CLIENT_MSG_ID = "clientMsgId"
        const val REQUEST_TYPE = "request_type"
        const val IM_MESSAGE_LONG_CLICK_ACTION = "im/message_long_click_action_fragment"
        const val KEY_X = "key_x"
        const val KEY_Y = "key_y"
        const val KEY_BITMAP = "key_bitmap"
        const val KEY_FRIEND_TYPE = "key_friendType"
        const val KEY_IS_SHOW_VOICE_TEXT = "is_show_voice_text"
        const val IM_CHAT_READ_STATUS_HOME_FRAGMENT = "im/chat/read_status/home_fragment"
        const val IM_SEARCH_CONTACT_FRAGMENT = "im/search/contact_fragment"
        const val FRIEND_INFO = "friendInfo"
        const val IM_FLOATING_PERMISSION_GUIDE = "im/floating_permission_guide"
        const val IM_INTER_PHONE_GUIDE = "im/inter_phone_guide"
        const val LAST_SELECT_PIC = "lastSelectPic"

        // Holds a start and an end time of day as four separate Ints. As a data class with var
        // fields, its equals and hashCode follow the current values, so mutating an instance that
        // is stored in a HashSet or used as a map key makes it impossible to find there.
        data class SelectTime(
            var hourStart: Int,
            var minuteStart: Int,
            var hourEnd: Int,
            var minuteEnd: Int,
        ) : Serializable

        // One entry of the list that both device notice manage destinations take. All three fields
        // are String or Boolean, so Java serialization of the class needs nothing more.
        data class DeviceNotifySetting(
            var type: String,
            var onOff: Boolean,
            var config: String,
        ) : Serializable

        // One month of days that can be picked: year and month are Strings and days is an
        // ArrayList<String>. days is a val, so the list reference cannot be replaced, although the
        // list's contents can still be changed.
        data class ScreenDate(
            var year: String,
            var month: String,
            val days: ArrayList<String>,
        )

        // One event kind of the status history filter ("1", "2" or "3") and whether it is ticked.
        data class ScreenInfo(
            var isCheck: Boolean,
            var type: String,
        ) : Serializable

        // The three computed properties below are declared in the class body, so equals, hashCode,
        // toString and copy ignore them. They are recomputed on each read from isPhoneGallery and
        // originalUrl. For example, isPhoneGallery = true gives isSave = false, and setting it to
        // false later flips isSave with no other field to update. id and url both return
        // originalUrl, so they are always equal.
        data class ImBackgroundPicData(
            var thumbnailUrl: String?,
            var originalUrl: String?,
            var index: Int,
            // 是否已选中
            var isCheck: Boolean,
            var isDefault: Boolean,
            var isPhoneGallery: Boolean = false,
        ) : Serializable {
            // A configured picture is already on the server; a gallery pick is uploaded first.
            val isSave: Boolean get() = !isPhoneGallery

            // The server takes a configured picture by its URL.
            val id: String? get() = originalUrl

            // A gallery pick's local path.
            val url: String? get() = originalUrl
        }
    }
}
