/*
 * Turns a chat Message that is shown as a notice row (recalls, group system changes, fence alerts,
 * stranger, VIP and similar prompts) into display text, and binds that text into the row with
 * optional tappable highlights. The companion's getMsgText picks the text by message state and
 * msgType, using getRecallChatMessage, getCategoryName and getStrangerChatMessage as helpers, and
 * it can be called without a provider instance. convert writes the time and the getMsgText result
 * into the row, then calls at most one show* helper per type. Each helper colors phrases of that
 * text through TextViewUtils.setHighLightKeyWord and routes taps to IChatItemActions. The helpers
 * read back the text already in the view, so convert must set it before calling them.
 */
package io.cybezo.ui.im.provider

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.im.conn.data.NotifyExtDataGroupUser
import io.telnonor.lite.im.conn.data.NotifyGroupChangData
import io.telnonor.lite.im.conn.data.resp.GroupSysMsgType
import io.telnonor.lite.im.data.msg.FencePushMessageInfo
import io.telnonor.lite.im.data.msg.TextMessageInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.getValue
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.core.utils.ext.getJsonObject
import io.cybezo.data.im.message.IMIntimacyLimitMessageInfo
import io.cybezo.data.im.message.StrangerChatLimitType
import io.cybezo.data.im.message.StrangerChatMessageInfo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.util.Locale

/**
 * Item provider for notice rows; itemActions receives every action a tapped highlight triggers,
 * such as opening settings, VIP pages, friend requests, label picking or recall editing.
 */
class NoticeProvider(private val itemActions: IChatItemActions) : BaseItemProvider<Message>() {

    companion object {
        /**
         * getMsgText and convert detect recalls by message.state == 11, not by this code.
         */
        const val RECALL_MESSAGE = 10000002
        /**
         * Builds the notice text for one message. A recalled message (state 11) takes precedence
         * over any msgType; otherwise the first matching msgType branch sets the text, and
         * unmatched types get the unknown-type text. convert calls this with fromType 0. Any other
         * value changes only the recall wording (no edit offer) and the unknown-type text, which
         * then gains a sender-name prefix in group sessions.
         */
        fun getMsgText(messageEntity: Message, fromType: Int = 0): String {
            var message = ""
            // state 11: recalled message
            if (messageEntity.message.state == 11) {
                var msg = getRecallChatMessage(messageEntity, fromType)
                message=msg
            }else if(messageEntity.message.msgType == 100){
                // The text field from the content JSON is passed through i18n again, so the
                // content is expected to carry an i18n key rather than finished text.
                var contentJson =  getJsonObject(messageEntity.message.content)
                message = contentJson?.optString("text")?:""
                message = i18n(message)
            }else if(messageEntity.message.msgType == 304){
                // Same sentence that showStrangerNotice later colors; the common_edit_now text is
                // embedded so that phrase can be found inside it and made tappable.
                message = i18nArgs("stranger_my_privacy", i18n("common_edit_now"))
            }
            else if(messageEntity.message.msgType == 1066){
                // The sender decides the wording: the current user's own 1066 message gets the
                // plain reminder, while one from someone else names them and embeds
                // status_remind_to_open_edit, which convert turns into a link through
                // showUseModeNotice.
                if (messageEntity.message.senderId == UserCenter.currUid) {
                    message = i18nArgs("status_remind_to_open_mes", i18n("status_device_usage_records"))
                }else {
                    // Uses showUserName rather than shortUserName; a null user puts an empty name
                    // into the sentence.
                    val showUserName = messageEntity.user?.showUserName ?: ""
                    message = i18nArgs(
                        "status_remind_to_open_gotit",
                        showUserName,
                        i18n("status_device_usage_records"),
                        i18n("status_remind_to_open_edit")
                    )
                }
            }
            else if(messageEntity.message.msgType == 202){
                // If the content fails to parse, the fallback key circle_tag_online_open is used
                // with the same embedded open phrase; a parsed null text gives an empty notice
                // instead.
                try {
                    val text = Gson().fromJson(messageEntity.message.content, TextMessageInfo::class.java).text
                    message =  if (text == null) "" else i18nArgs(text, i18n("circle_systemhint_open")) // 圈子设置推荐标签
                }catch (e:Exception){
                    message = i18nArgs("circle_tag_online_open", i18n("circle_systemhint_open"))
                }
            }else if(messageEntity.message.msgType == 303){
                // The two parts are joined in this order; showStrangerSuperMessage colors
                // im_send_more_1 as the link part.
                message = "${i18n("im_send_more_1")}${i18n("im_send_more_2")}"
            } else if(messageEntity.message.msgType == 1016){
                // A parse failure shows the unknown-type text instead of throwing.
                try {
                    val messageInfo = Gson().fromJson(messageEntity.message.content, StrangerChatMessageInfo::class.java)
                    message = getStrangerChatMessage(messageInfo) // 陌生人聊天提示
                }catch (e:Exception){
                    message = i18n("im_type_unknown")
                }
            } else if(messageEntity.message.msgType == 1068){
                // The text field is shown exactly as it arrives, without going through i18n.
                val messageInfo = Gson().fromJson(messageEntity.message.content, IMIntimacyLimitMessageInfo::class.java)
                message = messageInfo.text ?: ""
            }else if(messageEntity.message.msgType == 1056){
                // Embeds bbs_background_im-tip1, the phrase that showChangeBackgroundMessage makes
                // tappable.
                message = i18nArgs("bbs_background_im-tip2", i18n("bbs_background_im-tip1")) // 背景提醒
            }else if(messageEntity.message.msgType == 1059){
                // Type 1059 yields an empty notice.
                message = ""
            }
            else if (messageEntity.message.msgType==1015){
                try {
                    // A group system payload already attached to the message is preferred; only
                    // when it is null is the content JSON re-serialized and parsed with a
                    // TypeToken, so the generic extData keeps its NotifyExtDataGroupUser type.
                    val notifyGroupChangData = messageEntity.groupSystemMessage
                        ?: Gson().fromJson<NotifyGroupChangData<NotifyExtDataGroupUser>>(
                            getJsonObject(messageEntity.message.content).toString(),
                            object : TypeToken<NotifyGroupChangData<NotifyExtDataGroupUser>>() {}.type
                        )
                    // modifiesMap records which user ids the change touched (value is showName),
                    // so later branches can ask whether the operator or the current user is among
                    // them; a repeated user id keeps the last showName.
                    val modifiesMap = mutableMapOf<Long, String?>()
                    val stringBuffer = StringBuffer()
                    // A null payload, extData or users list leaves both the map and the buffer
                    // empty.
                    notifyGroupChangData?.extData?.users?.forEach {
                        modifiesMap[it.userId] = it.showName
                        stringBuffer.append(it.shortUserName).append(",")
                    }
                    // Strips the trailing comma: users A and B give "A,B," which becomes "A,B"; no
                    // users give an empty string.
                    val memberNames = if (stringBuffer.isNotEmpty()) stringBuffer.substring(
                        0,
                        stringBuffer.length - 1
                    ) else ""
                    // Each group system type picks its wording by whether the operator is the
                    // current user. A null payload or sysMsgType, or a type not listed here, falls
                    // through to the unknown-type text, and any exception inside this block does
                    // the same.
                    when (notifyGroupChangData?.sysMsgType) {
                        GroupSysMsgType.GROUP_BANNED.type -> {
                            message = i18n("circle_banned")
                        }
                        GroupSysMsgType.CHANGE_GROUP.type -> {
                            val operatorUser = notifyGroupChangData.operator
                            // A rename by the current user mentions only the new group name; a
                            // rename by someone else puts the operator's short name first.
                            message = if ( operatorUser?.userId == UserCenter.currUid) {
                                i18nArgs(
                                    "circle_you_named",
                                    notifyGroupChangData.groupInfo.groupName
                                )
                            } else {
                                i18nArgs(
                                    "circle_other_named",
                                    operatorUser?.shortUserName ?: "",
                                    notifyGroupChangData.groupInfo?.groupName ?: ""
                                )
                            }
                        }
                        GroupSysMsgType.DISBAND_GROUP.type -> {
                            val operatorUser = notifyGroupChangData.operator
                            message = if (operatorUser?.userId == UserCenter.currUid) {
                                i18n("circle_owner_disband")
                            } else {
                                i18nArgs("circle_others_disband", operatorUser?.shortUserName ?: "")
                            }
                        }
                        GroupSysMsgType.CHANGE_GROUP_AVATAR.type -> { //修改群头像
                            val operatorUser = notifyGroupChangData.operator
                            message = if (operatorUser?.userId == UserCenter.currUid) {
                                i18n("circle_owner_changed_pic")
                            } else {
                                i18nArgs(
                                    "circle_other_changed_pic",
                                    operatorUser?.shortUserName ?: ""
                                )
                            }
                        }
                        GroupSysMsgType.OPEN_JOIN_GROUP_AUDITING.type -> {
                            val operatorUser = notifyGroupChangData.operator
                            message = if ( operatorUser?.userId == UserCenter.currUid) {
                                // Only openAudit == true selects the enable key; false, null or a
                                // missing groupConfig all select the disable key.
                                when (notifyGroupChangData.groupInfo.groupConfig?.openAudit) {
                                    true -> {
                                        i18n("group_apvlenable_note2")
                                    }
                                    else -> {
                                        i18n("group_apvldisable_note2")
                                    }
                                }
                            } else {
                                when (notifyGroupChangData.groupInfo.groupConfig?.openAudit) {
                                    true -> {
                                        i18nArgs("group_apvlenable_note1", operatorUser?.shortUserName ?: "")
                                    }
                                    else -> {
                                        i18nArgs("group_apvldisable_note1", operatorUser?.shortUserName  ?: "")
                                    }
                                }
                            }
                        }
                        GroupSysMsgType.ADD_OR_QUIT_GROUP.type -> {
                            // Join notices branch three ways. If the operator is the current user,
                            // it is group_enter_news_master when the current user is among the
                            // affected users, else "you added memberNames". If the operator is
                            // someone else and is among the affected users, it is the guest text
                            // with memberNames. Otherwise it is "added you" when the current user
                            // is affected, else "added others". Example: operator uid 5 with users
                            // [5] gives group_enter_news_guest with that user's name.
                            var others: String = if (notifyGroupChangData.extData?.join == true) {
                                val operatorUser = notifyGroupChangData.operator
                                if (operatorUser?.userId == UserCenter.currUid) {
                                    if (
                                        modifiesMap.containsKey(UserCenter.currUid)
                                    ) {
                                        i18n("group_enter_news_master")
                                    } else {
                                        i18nArgs("circle_you_added_other", memberNames)
                                    }
                                } else {
                                    val key = operatorUser?.userId
                                    if (
                                        modifiesMap.containsKey(key)
                                    ) {
                                        i18nArgs("group_enter_news_guest", memberNames)
                                    } else {
                                        // Reached only when the operator is not among the affected
                                        // users, so here the operator added someone else.
                                        if (
                                            modifiesMap.containsKey(UserCenter.currUid)) {
                                            i18nArgs("circle_other_added_you", operatorUser?.shortUserName ?: "")
                                        } else {
                                            i18nArgs(
                                                "circle_other_added_other",
                                                operatorUser?.shortUserName ?: "",
                                                memberNames
                                            )
                                        }
                                    }
                                }
                            } else {
                                // Quit notices (join false or null) show text only when the
                                // current user is the operator; quits by others produce an empty
                                // string.
                                val operatorUser = notifyGroupChangData.operator
                                if (operatorUser?.userId == UserCenter.currUid) {
                                    i18n("circle_you_left")
                                } else ""
                            }
                            message = others
                        }
                        GroupSysMsgType.REMOVE_GROUP_MEMBERS.type -> {
                            val operatorUser = notifyGroupChangData.operator
                            // A removal by the current user lists memberNames. A removal by
                            // someone else is shown only to a removed current user; other members
                            // get an empty string.
                            message = if (operatorUser?.userId == UserCenter.currUid)
                                (i18nArgs("circle_remove_others", memberNames))
                            else {
                                if (
                                    modifiesMap.containsKey(UserCenter.currUid)
                                ) {
                                    i18n("circle_remove_you")
                                } else ""

                            }
                        }
                        GroupSysMsgType.OPEN_GROUP_LABEL.type -> { // 开启圈子标签
                            val operatorUser = notifyGroupChangData.operator
                            message = if (operatorUser?.userId == UserCenter.currUid) {
                                i18nArgs("circle_tag_open_you", i18n("circle_systemhint_pick"))
                            } else {
                                i18nArgs("circle_tag_open_owner", i18n("circle_systemhint_pick"))
                            }
                        }
                        GroupSysMsgType.CLOSE_GROUP_LABEL.type -> { // 关闭圈子标签
                            val operatorUser = notifyGroupChangData.operator
                            message = if (operatorUser?.userId == UserCenter.currUid) {
                                i18n("circle_tag_close_you")
                            } else {
                                i18n("circle_tag_close_owner")
                            }
                        }
                        GroupSysMsgType.UPDATE_GROUP_LABEL.type -> { // 修改圈子标签
                            val operatorUser = notifyGroupChangData.operator
                            message = if (operatorUser?.userId == UserCenter.currUid) {
                                i18nArgs("circle_tag_change_you", i18n("circle_systemhint_pick"))
                            } else {
                                i18nArgs("circle_tag_change_owner", i18n("circle_systemhint_pick"))
                            }
                        }
                        GroupSysMsgType.SETTING_GROUP_LABEL.type -> { // 设置圈子标签
                            // tagName holds a JSON object of localized names, which
                            // getCategoryName resolves for the current language.
                            val categoryNameJson = notifyGroupChangData.extData?.tag?.tagName
                            val categoryName = getCategoryName(categoryNameJson)
                            val operatorUser = notifyGroupChangData.operator
                            message = if (operatorUser?.userId == UserCenter.currUid) {
                                i18nArgs("circle_you_pick_tag", categoryName)
                            } else {
                                i18nArgs("circle_user_pick_tag", operatorUser?.shortUserName ?: "", categoryName)
                            }
                        }
                        else -> {
                            message = i18n("im_type_unknown")
                        }
                    }
                }catch (e:Exception){
                    message = i18n("im_type_unknown")
                }
            }
            else if(messageEntity.message.msgType == 1053){
                // Embeds the note2 text, which showUserStatus colors as the tappable part.
                message =  i18nArgs("vip_apply_30_accepted_note3", i18nArgs("vip_apply_30_accepted_note2"))
            }
            else if(messageEntity.message.msgType == 302){
                message = "${i18nArgs("im_vip_bubbles_notice2", i18nArgs("im_vip_bubbles_usenow"))}"
            }else if(messageEntity.message.msgType == 1051){
                message =  "${i18n("im_mes_join_myplanet_note1")}${i18n("im_mes_join_myplanet_note2")}"
            }
            else if(messageEntity.message.msgType == 1063){
                // Status 1 selects leave wording, and fenceType 1 picks a variant without the
                // place name; any other status is treated as an arrival at placeName.
                val fencePushInfo = Gson().fromJson(messageEntity.message.content, FencePushMessageInfo::class.java)
                message = if (fencePushInfo.status == 1) {
                    if (fencePushInfo.fenceType == 1) {
                        i18n("map_rail_leave_here_im")
                    }else{
                        i18nArgs("map_rail_leave_im", fencePushInfo?.placeName ?: "")
                    }
                }else {
                    i18nArgs("map_rail_arrive_im", fencePushInfo.placeName ?: "")
                }
            }
            else{
                // For unknown types, fromType 0 always gets the plain unknown text. Other fromType
                // values prefix the sender's short name and a colon in group sessions (sessionType
                // 1), e.g. "Ann:" followed by the unknown text.
                message = if(fromType == 0) i18n("im_type_unknown") else {
                    // session type 1: group chat
                    if(messageEntity.message.sessionType == 1){
                        // A null user leaves just ":" before the unknown text.
                        val name = messageEntity.user?.shortUserName ?: ""
                        name + ":" + i18n("im_type_unknown")
                    }else{
                        i18n("im_type_unknown")
                    }
                }
            }
            return message
        }

        /**
         * Chooses recall wording from the message age, fromType, msgType 1041, whether the
         * recalled message's user is the current user, and the session type. Only within 2 * 60 *
         * 1000 = 120000 ms of createAt and only for fromType 0 can the current user's own recall
         * carry the im_withdraw_edit text that showRecallMessage makes a link. Example: a message
         * created 90 s ago gives 90000 < 120000, inside the window; one created 130 s ago gives
         * 130000, outside it.
         */
        fun getRecallChatMessage(messageEntity: Message, fromType: Int): String {
            var message = ""
            // The age is measured against the device clock, so the same message changes wording
            // after two minutes the next time the row is bound.
            if ((System.currentTimeMillis() - messageEntity.message.createAt) < 2 * 60 * 1000 && fromType == 0) {
                // 1041: group recall
                if(messageEntity.message.msgType == 1041){
                    if(messageEntity.user?.uid == UserCenter.currUid){
                        message = i18n("im_gn_withdraw1") + i18n("im_withdraw_edit")
                    }else{
                        val groupUserName = messageEntity.user?.shortUserName ?: ""
                        message = i18nArgs("im_gn_withdraw3", groupUserName)
                    }
                }else{
                    if (messageEntity.user?.uid == UserCenter.currUid) {
                        // Only msgType 1001 gets the edit text appended; the current user's other
                        // recalls use im_withdraw_note1.
                        if(messageEntity.message.msgType == 1001){
                            message = "${i18n("im_withdraw_note2")}${i18n("im_withdraw_edit")}"
                        }else{
                            message = i18n("im_withdraw_note1")
                        }
                    } else {
                        // Other users' recalls name the sender only in group sessions (sessionType
                        // 1).
                        if(messageEntity.message.sessionType ==  1){
                            val recallUserName = messageEntity.user?.shortUserName ?: ""
                            message = i18nArgs("im_withdraw_note4", recallUserName)
                        }else{
                            message = i18n("im_withdraw_note3")
                        }
                    }
                }
            }else {
                // Outside the window, or for any fromType other than 0, no edit text is offered;
                // the current user's own 1041 recall switches to im_gn_withdraw2.
                if(messageEntity.message.msgType == 1041){
                    if(messageEntity.user?.uid == UserCenter.currUid){
                        message = i18n("im_gn_withdraw2")
                    }else{
                        val groupUserName = messageEntity.user?.shortUserName ?: ""
                        message = i18nArgs("im_gn_withdraw3", groupUserName)
                    }
                }else{
                    if (messageEntity.user?.uid == UserCenter.currUid) {
                        message = i18n("im_withdraw_note1")
                    } else {
                        if(messageEntity.message.sessionType ==  1){
                            val recallUserName = messageEntity.user?.shortUserName ?: ""
                            message = i18nArgs("im_withdraw_note4", recallUserName)
                        }else{
                            message = i18n("im_withdraw_note3")
                        }
                    }
                }
            }
            return message
        }

        /**
         * Resolves a localized tag name from a JSON object keyed by language code. The current
         * LanguageMgr language is tried first, then "en" when that value is missing or empty.
         * Example: {"en":"Music"} with another current language gives "Music"; a null or empty
         * input returns an empty string without parsing.
         */
        private fun getCategoryName(categoryNameJson: String?): String {
            var categoryName = ""
            if (!categoryNameJson.isNullOrEmpty()) {
                val jsonObject = Gson().fromJson(categoryNameJson, JsonObject::class.java)
                var  valueObj = jsonObject.getValue(LanguageMgr.currLang)
                categoryName = if (valueObj?.asString.isNullOrEmpty()) {
                    valueObj = jsonObject.getValue("en")
                    valueObj?.asString ?: ""
                } else {
                    valueObj?.asString ?: ""
                }
            }
            return categoryName
        }

        /**
         * Maps noticeType to text. THREE_LIMIT depends on whether the current user is a member
         * (im_stranger_max5 with argument 6, else im_stranger_max2). Both TEN_LIMIT types share
         * im_stranger_max10. BOTH_NOTICE_ADD joins two parts that showStrangerChatMessage splits
         * into plain and tappable. Anything else gets the unknown text.
         */
        private fun getStrangerChatMessage(messageInfo: StrangerChatMessageInfo): String {
            var message = ""
            if (messageInfo?.noticeType == StrangerChatLimitType.THREE_LIMIT.type) {
                // A missing user, profile or member counts as non-member because the check
                // compares with == true.
                val user = UserCenter.getInstance(BaseApplication.appContext).currUser
                val isMember = user?.profile?.member?.isMember() == true
                if (isMember) {
                    message = i18nArgs("im_stranger_max5", 6)
                } else {
                    message = i18n("im_stranger_max2")
                }
            } else if (messageInfo?.noticeType == StrangerChatLimitType.TEN_LIMIT.type) {
                message = i18n("im_stranger_max10")
            } else if (messageInfo?.noticeType == StrangerChatLimitType.BOTH_NOTICE_TEN_LIMIT.type) {
                message = i18n("im_stranger_max10")
            } else if (messageInfo?.noticeType == StrangerChatLimitType.BOTH_NOTICE_ADD.type) {
                message = "${i18n("im_stranger_add1")}${i18n("im_stranger_add2")}"
            } else {
                message = i18n("im_type_unknown")
            }
            return message
        }

    }

    /**
     * Always 0; the adapter that registers this provider has to map notice messages to the same
     * view type.
     */
    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.item_im_chat_notice

    /**
     * Binds one row. The text is set before any decoration because every show* helper reads
     * mTvMessage.text back and highlights phrases inside it. Compound drawables are cleared on
     * every path except msgType 1063, which sets the fence icon, so a reused view does not keep an
     * icon from an earlier row.
     */
    override fun convert(helper: BaseViewHolder, item: Message) {
        val text = getMsgText(item)
        val tvMessage = helper.getView<UTTextView>(R.id.tv_notice)
        val tvTime = helper.getView<UTTextView>(R.id.tv_time)
        setTime(item.isShowTime, item.timeStr, tvTime)
        tvMessage.text = text
        // state 11: recalled message
        if (item.message.state == 11) {
            tvMessage.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
            showRecallMessage(tvMessage, item)
        } else {
            if (item.message.msgType == 1063){
                showFenceMessage(tvMessage, item)
            } else {
                tvMessage.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
            }
            // Only the BOTH_NOTICE_ADD notice gets a friend-request link; other 1016 notices stay
            // plain. A parse failure is ignored here, because getMsgText has already fallen back
            // to the unknown text.
            if (item.message.msgType == 1016) {
                try {
                    val messageInfo = Gson().fromJson(item.message.content, StrangerChatMessageInfo::class.java)
                    if (messageInfo?.noticeType == StrangerChatLimitType.BOTH_NOTICE_ADD.type) {
                        showStrangerChatMessage(tvMessage, item)
                    }
                }catch (e:Exception){
                }
            }else if (item.message.msgType == 303){
                showStrangerSuperMessage(tvMessage, item)
            }else if (item.message.msgType == 1051) {
                // Logs im_myworld_notice on every bind of a 1051 row, so the event fires again
                // each time the row is bound.
                Analyze.event("im_myworld_notice")
                showJoinPlanetMessage(tvMessage, item)
            }else if (item.message.msgType == 202) {
                showGroupOpenLabelMessage(tvMessage, item)
            }
            else if(item.message.msgType == 1015){
                // Parsed the same way as in getMsgText; a null payload or sysMsgType becomes 0 for
                // the comparisons below.
                val notifyGroupChangData = item.groupSystemMessage
                    ?: Gson().fromJson<NotifyGroupChangData<NotifyExtDataGroupUser>>(
                        getJsonObject(item.message.content).toString(),
                        object : TypeToken<NotifyGroupChangData<NotifyExtDataGroupUser>>() {}.type
                    )
                val sysMsgType = notifyGroupChangData?.sysMsgType ?: 0
                // Inclusive numeric range from OPEN_GROUP_LABEL to UPDATE_GROUP_LABEL; types in it
                // get the pick-label link, SETTING_GROUP_LABEL gets the tag-name link, and other
                // types get none.
                if(sysMsgType >= GroupSysMsgType.OPEN_GROUP_LABEL.type
                    && sysMsgType <= GroupSysMsgType.UPDATE_GROUP_LABEL.type){
                    showGroupLabelMessage(tvMessage, item, sysMsgType)
                }else if(sysMsgType == GroupSysMsgType.SETTING_GROUP_LABEL.type){
                    showGroupSettingLabelMessage(notifyGroupChangData, tvMessage, item)
                }
            } else if (item.message.msgType == 302) {
                showVipChatMessage(tvMessage, item)
            }else if (item.message.msgType==1053){
                showUserStatus(tvMessage, item)
            }else if(item.message.msgType == 1056){
                showChangeBackgroundMessage(tvMessage, item)
            }
            else if (item.message.msgType==304){
                showStrangerNotice(tvMessage)
            }
            else if(item.message.msgType ==1066
                && item.message.senderId!=UserCenter.currUid){
                showUseModeNotice( tvMessage, item)
            }
        }
    }

    /**
     * The time view is visible only when show is true and time is non-empty, but its text is
     * assigned either way.
     */
    private fun setTime(show: Boolean=false,time:String?,tvTime:UTTextView){
        if(show && !time.isNullOrEmpty()){
            tvTime.visibility = View.VISIBLE
        }else{
            tvTime.visibility = View.GONE
        }
        tvTime.text = time
    }

    /**
     * The icon follows getMsgText's wording: status 1 gets the out icon alongside the leave text,
     * and any other status gets the in icon alongside the arrival text. The drawable goes on the
     * left with its intrinsic bounds.
     */
    private fun showFenceMessage(mTvMessage: UTTextView, messageEntity: Message){
        val fencePushInfo = Gson().fromJson(messageEntity.message.content, FencePushMessageInfo::class.java)
       val  drawable =  if (fencePushInfo.status == 1) {
            AppCompatResources.getDrawable(context, R.mipmap.ic_im_fence_out)
        }else{
            AppCompatResources.getDrawable(context, R.mipmap.ic_im_fence_in)
        }
        mTvMessage.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    /**
     * Colors the whole privacy sentence light_60, then its common_edit_now part color_a989ff; the
     * linked map keeps this insertion order. The callback ignores the tapped text, so any tap it
     * receives opens the receive-message settings.
     */
    private fun  showStrangerNotice(mTvMessage: UTTextView){
        val map =
            linkedMapOf<Int, MutableList<TextViewUtils.SpannableText>>()
        var message =  i18nArgs("stranger_my_privacy", i18n("common_edit_now"))
        map[R.color.light_60] = mutableListOf<TextViewUtils.SpannableText>().apply {
            add(TextViewUtils.SpannableText(message))
        }
        message = i18n("common_edit_now")
        map[R.color.color_a989ff] =
            mutableListOf<TextViewUtils.SpannableText>().apply {
                add(TextViewUtils.SpannableText(message))
            }
        TextViewUtils.setHighLightKeyWord(
            context, mTvMessage, mTvMessage.text.toString(), false,
            action = { text ->
                itemActions.openSettingReceiveMessage()
            }, map
        )
    }

    /**
     * Rebuilds the same sentence getMsgText produces for others' 1066 messages so the light_60
     * span covers it, then colors status_remind_to_open_edit. The callback ignores which phrase
     * was tapped and opens power settings.
     */
    private fun  showUseModeNotice(mTvMessage: UTTextView, messageEntity: Message){
        val map =
            linkedMapOf<Int, MutableList<TextViewUtils.SpannableText>>()
        val showUserName = messageEntity.user?.showUserName ?: ""
        var message = i18nArgs(
            "status_remind_to_open_gotit",
            showUserName,
            i18n("status_device_usage_records"),
            i18n("status_remind_to_open_edit")
        )
        map[R.color.light_60] = mutableListOf<TextViewUtils.SpannableText>().apply {
            add(TextViewUtils.SpannableText(message))
        }
        message = i18n("status_remind_to_open_edit")
        map[R.color.color_a989ff] =
            mutableListOf<TextViewUtils.SpannableText>().apply {
                add(TextViewUtils.SpannableText(message))
            }
        TextViewUtils.setHighLightKeyWord(
            context, mTvMessage, mTvMessage.text.toString(), false,
            action = { text ->
                itemActions.openSettingPower()
            }, map
        )
    }


    /**
     * Taps open the status history of the message's user with source im_see_now; a null user does
     * nothing.
     */
    private fun showUserStatus(mTvMessage: UTTextView, messageEntity: Message) {
        val showTip = i18nArgs("vip_apply_30_accepted_note3", i18nArgs("vip_apply_30_accepted_note2"))
        val colorTipText = i18n("vip_apply_30_accepted_note2")
        val map = linkedMapOf<Int, MutableList<TextViewUtils.SpannableText>>().apply {
            put(
                R.color.light_60,
                mutableListOf<TextViewUtils.SpannableText>().apply {
                    add(TextViewUtils.SpannableText(showTip))
                }
            )
            put(R.color.color_a989ff,
                mutableListOf<TextViewUtils.SpannableText>().apply {
                    add(TextViewUtils.SpannableText(colorTipText))
                }
            )
        }
        TextViewUtils.setHighLightKeyWord(
            context, mTvMessage, mTvMessage.text.toString(), false,
            action = { text ->
                messageEntity.user?.let {
                    itemActions.openUserStatusHistory("im_see_now", it.uid)
                }
            }, map
        )
    }

    /**
     * Colors the lead-in and the join phrase of the 1051 notice. Only a tap whose text equals the
     * join phrase uppercased in the default locale opens openMePlant for the message's user, and a
     * null uid does nothing.
     */
    private fun showJoinPlanetMessage(mTvMessage: UTTextView, messageEntity: Message) {
        val map =
            linkedMapOf<Int, MutableList<TextViewUtils.SpannableText>>()
        val textJoinPlanetTip = i18n("im_mes_join_myplanet_note1")
        map[R.color.light_60] = mutableListOf<TextViewUtils.SpannableText>().apply {
            add(TextViewUtils.SpannableText(textJoinPlanetTip))
        }
        val textJoinPlanet = i18n("im_mes_join_myplanet_note2")
        map[R.color.color_a989ff] =
            mutableListOf<TextViewUtils.SpannableText>().apply {
                add(TextViewUtils.SpannableText(textJoinPlanet))
            }
        TextViewUtils.setHighLightKeyWord(
            context, mTvMessage, mTvMessage.text.toString(), false,
            action = { text ->
                if (!TextUtils.isEmpty(text)) {
                    if (text == i18n("im_mes_join_myplanet_note2").uppercase(Locale.getDefault())) {
                        val currUid = messageEntity.user?.uid
                        if (currUid != null) {
                            itemActions.openMePlant(currUid)
                        }
                    }
                }
            }, map
        )
    }

    /**
     * Only a tap on the im_stranger_add2 phrase (compared in uppercase, default locale) sends a
     * friend request for this message, with source STRANGER and a null second argument.
     */
    private fun  showStrangerChatMessage(mTvMessage: UTTextView, messageEntity: Message){
        val map =
            linkedMapOf<Int, MutableList<TextViewUtils.SpannableText>>()
        var message = i18n("im_stranger_add1")
        map[R.color.light_60] = mutableListOf<TextViewUtils.SpannableText>().apply {
            add(TextViewUtils.SpannableText(message))
        }
        message = i18n("im_stranger_add2")
        map[R.color.color_a989ff] =
            mutableListOf<TextViewUtils.SpannableText>().apply {
                add(TextViewUtils.SpannableText(message))
            }
        TextViewUtils.setHighLightKeyWord(
            context, mTvMessage, mTvMessage.text.toString(), false,
            action = { text ->
                if (!TextUtils.isEmpty(text)) {
                    if (text == i18n("im_stranger_add2").uppercase(Locale.getDefault())) {
                        val source = FriendRequestSource("STRANGER",null)
                        itemActions.addFriend(messageEntity,source)
                    }
                }
            }, map
        )
    }

    /**
     * The plain color goes to im_send_more_2 and the link color to im_send_more_1; only a tap on
     * the latter opens the VIP page with source im_stranger.
     */
    private fun  showStrangerSuperMessage(mTvMessage:UTTextView, messageEntity: Message){
        val map =
            linkedMapOf<Int, MutableList<TextViewUtils.SpannableText>>()
        var message = i18n("im_send_more_2")
        map[R.color.light_60] = mutableListOf<TextViewUtils.SpannableText>().apply {
            add(TextViewUtils.SpannableText(message))
        }
        message = i18n("im_send_more_1")
        map[R.color.color_a989ff] =
            mutableListOf<TextViewUtils.SpannableText>().apply {
                add(TextViewUtils.SpannableText(message))
            }
        TextViewUtils.setHighLightKeyWord(
            context, mTvMessage, mTvMessage.text.toString(), false,
            action = { text ->
                if (!TextUtils.isEmpty(text)) {
                    if (text == i18n("im_send_more_1").uppercase(Locale.getDefault())) {
                        itemActions.openToVip("im_stranger")
                    }
                }
            }, map
        )
    }

    /**
     * Only bbs_background_im-tip1 is colored; the rest of the sentence keeps the view's own style,
     * and a tap on that phrase opens the chat background setting.
     */
    private fun showChangeBackgroundMessage(mTvMessage: UTTextView, messageEntity: Message) {
        val map =
            linkedMapOf<Int, MutableList<TextViewUtils.SpannableText>>()
        var message = i18n("bbs_background_im-tip1")
        map[R.color.color_a989ff] =
            mutableListOf<TextViewUtils.SpannableText>().apply {
                add(TextViewUtils.SpannableText(message))
            }
        TextViewUtils.setHighLightKeyWord(
            context, mTvMessage, mTvMessage.text.toString(), false,
            action = { text ->
                if (!TextUtils.isEmpty(text)) {
                    if (text == i18n("bbs_background_im-tip1").uppercase(Locale.getDefault())) {
                        itemActions.openImBackgroundSetting()
                    }
                }
            }, map
        )
    }

    /**
     * Any tap either posts true on key_cn_perm_req through LiveEventBus, when
     * PermissionHelper.isCNAndNoPerm returns true, or else opens guidance.
     */
    private fun showRobotMessage(mTvMessage: UTTextView, messageEntity: Message){
        val tutorialBubbleTxt00 = i18n("tutorial_bubble_txt7")
        val tutorialBubbleTxt11 = i18n("tutorial_bubble_txt8")
        val map = linkedMapOf<Int, MutableList<TextViewUtils.SpannableText>>().apply {
            put(
                R.color.light_60,
                mutableListOf<TextViewUtils.SpannableText>().apply {
                    add(TextViewUtils.SpannableText(tutorialBubbleTxt00))
                }
            )
            put(
                R.color.color_a989ff,
                mutableListOf<TextViewUtils.SpannableText>().apply {
                    add(TextViewUtils.SpannableText(tutorialBubbleTxt11))
                }
            )
        }
        TextViewUtils.setHighLightKeyWord(
            context, mTvMessage, mTvMessage.text.toString(), false,
            action = { text ->
                if (PermissionHelper.isCNAndNoPerm(context)) {
                    LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
                } else { itemActions.openGuidance() }
            }, map
        )
    }

    /**
     * The sentence gets light_60 and the usenow phrase color_a989ff; the callback ignores the
     * tapped text and opens VIP with source im_bubble.
     */
    private fun  showVipChatMessage(mTvMessage: UTTextView, messageEntity: Message){
        val highColor = Color.parseColor("#4EE9CA")
        val solidColor = Color.parseColor("#A989FF")
        val map = linkedMapOf<Int, MutableList<TextViewUtils.SpannableText>>().apply {
            put(
                R.color.light_60,
                mutableListOf<TextViewUtils.SpannableText>().apply {
                    add(TextViewUtils.SpannableText(i18nArgs("im_vip_bubbles_notice2",i18nArgs("im_vip_bubbles_usenow"))))
                }
            )
            put(R.color.color_a989ff,
                mutableListOf<TextViewUtils.SpannableText>().apply {
                    add(TextViewUtils.SpannableText(i18n("im_vip_bubbles_usenow")))
                }
            )
        }
        TextViewUtils.setHighLightKeyWord(
            context, mTvMessage, mTvMessage.text.toString(), false,
            action = { text ->
                itemActions.openToVip("im_bubble")
            }, map
        )
    }

    /**
     * Makes circle_systemhint_open, which getMsgText embeds for type 202, a link that starts label
     * picking for this message.
     */
    private fun showGroupOpenLabelMessage(
        mTvMessage: UTTextView,
        messageEntity: Message,
    ) {
        val map = linkedMapOf<Int, MutableList<TextViewUtils.SpannableText>>()
        val message = i18n("circle_systemhint_open")
        map[R.color.color_a989ff] = mutableListOf<TextViewUtils.SpannableText>().apply {
            add(TextViewUtils.SpannableText(message))
        }
        TextViewUtils.setHighLightKeyWord(
            context,
            mTvMessage,
            mTvMessage.text.toString(),
            false,
            action = { text ->
                if (!TextUtils.isEmpty(text)) {
                    if (text == i18n("circle_systemhint_open").uppercase(Locale.getDefault())) {
                         itemActions.settingPickLabel(messageEntity)
                    }
                }
            },
            map
        )
    }

    /**
     * sysMsgType is passed to onPickLabel together with the circle_systemhint_pick key, so the
     * handler receives which label change the tap came from.
     */
    private fun showGroupLabelMessage(
        mTvMessage: UTTextView,
        messageEntity: Message,
        sysMsgType:Int,
    ) {
        val map = linkedMapOf<Int, MutableList<TextViewUtils.SpannableText>>()
        val message = i18n("circle_systemhint_pick")
        map[R.color.color_a989ff] = mutableListOf<TextViewUtils.SpannableText>().apply {
            add(TextViewUtils.SpannableText(message))
        }
        TextViewUtils.setHighLightKeyWord(
            context,
            mTvMessage,
            mTvMessage.text.toString(),
            false,
            action = { text ->
                if (!TextUtils.isEmpty(text)) {
                    if (text == i18n("circle_systemhint_pick").uppercase(Locale.getDefault())) {
                        itemActions.onPickLabel(messageEntity, sysMsgType,"circle_systemhint_pick")
                    }
                }
            },
            map
        )
    }

    /**
     * The tag name shown in the SETTING_GROUP_LABEL text is also the link. The callback compares
     * the tapped text with that name uppercased and passes the name itself to onPickLabel.
     */
    private fun showGroupSettingLabelMessage(
        groupSystemMessage: NotifyGroupChangData<NotifyExtDataGroupUser>?,
        mTvMessage: UTTextView,
        messageEntity: Message,
    ){
            val categoryNameJson = groupSystemMessage?.extData?.tag?.tagName
            val categoryName = getCategoryName(categoryNameJson)
            val map = linkedMapOf<Int, MutableList<TextViewUtils.SpannableText>>()
            map[R.color.color_a989ff] = mutableListOf<TextViewUtils.SpannableText>().apply {
                add(TextViewUtils.SpannableText(categoryName))
            }
            TextViewUtils.setHighLightKeyWord(
                context,
                mTvMessage,
                mTvMessage.text.toString(),
                false,
                action = { text ->
                    if (!TextUtils.isEmpty(text)) {
                        if (text == categoryName.uppercase(Locale.getDefault())) {
                            itemActions.onPickLabel(messageEntity, groupSystemMessage?.sysMsgType ?: 0,categoryName)
                        }
                    }
                },
                map
            )
    }

    /**
     * Offers the recall edit link only within 120000 ms of createAt, and only when the recalling
     * user is the current user, for 1041 and other types alike. When neither applies, the map
     * stays empty and the plain text from getMsgText is left as is.
     */
    private fun  showRecallMessage(mTvMessage:UTTextView, messageEntity: Message){
        if ((System.currentTimeMillis() - messageEntity.message.createAt) < 2 * 60 * 1000) {
            val map =
                linkedMapOf<Int, MutableList<TextViewUtils.SpannableText>>()
            // 1041: group recall
            if(messageEntity.message.msgType == 1041){
                if(messageEntity.user?.uid == UserCenter.currUid){
                    var message = i18n("im_withdraw_note2")
                    map[R.color.light_60] = mutableListOf<TextViewUtils.SpannableText>().apply {
                        add(TextViewUtils.SpannableText(message))
                    }
                    message = i18n("im_withdraw_edit")
                    map[R.color.color_a989ff] =
                        mutableListOf<TextViewUtils.SpannableText>().apply {
                            add(TextViewUtils.SpannableText(message))
                        }
                }
            }else{
                if (messageEntity.user?.uid == UserCenter.currUid) {
                    var message = i18n("im_withdraw_note2")
                    map[R.color.light_60] = mutableListOf<TextViewUtils.SpannableText>().apply {
                        add(TextViewUtils.SpannableText(message))
                    }
                    message = i18n("im_withdraw_edit")
                    map[R.color.color_a989ff] =
                        mutableListOf<TextViewUtils.SpannableText>().apply {
                            add(TextViewUtils.SpannableText(message))
                        }
                }
            }
            // An empty map means no highlight was requested, so setHighLightKeyWord is not called.
            if(map.isNotEmpty()){
                TextViewUtils.setHighLightKeyWord(
                    context, mTvMessage, mTvMessage.text.toString(), false,
                    action = { text ->
                        if (!TextUtils.isEmpty(text)) {
                            // toRecallMessage receives the whole recalled message entity.
                            if (text == i18n("im_withdraw_edit").uppercase(Locale.getDefault())) {
                                itemActions.toRecallMessage(messageEntity)
                            }
                        }
                    }, map
                )
            }
        }
    }
}
