package io.cybezo.ui.im.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import io.telnonor.lite.im.conn.data.BbsCommentNotification
import io.telnonor.lite.im.conn.data.BbsLikeCommentNotification
import io.telnonor.lite.im.conn.data.LoversTrack
import io.telnonor.lite.im.conn.data.NotificationInfo
import io.telnonor.lite.im.conn.data.NotifyExtGeneralMessages
import io.telnonor.lite.im.conn.data.NotifyExtReportResult
import io.telnonor.lite.im.conn.data.NotifyExtRewardReviewed
import io.telnonor.lite.im.conn.data.NotifyExtSpringRewardNow
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.PostInteractionContent
import io.telnonor.lite.im.conn.data.SchoolEmailAuthResult
import io.telnonor.lite.im.conn.data.UserVisitNotification
import io.telnonor.lite.im.conn.data.body.FriendsRoomBody
import io.telnonor.lite.im.data.notice.NowCommentNoticeInfo
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.getValue
import io.telnonor.lite.view.GradientTextView
import io.cybezo.common.EnvUtil
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.TimeUtils
import io.cybezo.ui.im.IMNoticeFragment
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.util.ArrayList

class IMConversationNoticeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : FrameLayout(context, attrs, def) {

    private val imgAvatar: ImageView by lazy { findViewById(R.id.item_iv_notice_avatar) }
    private val tvName: TextView by lazy { findViewById(R.id.tv_notice_name) }
    private val tvDescription: GradientTextView by lazy { findViewById(R.id.tv_notice_description) }
    private val tvTime: TextView by lazy { findViewById(R.id.tv_notice_time) }
    private val tvUnread: IMUnReadTextView by lazy { findViewById(R.id.tv_notice_unread) }
    private val tvWhatsUpUnread: ImageView by lazy { findViewById(R.id.view_notice_whats_up) }
    private val imgErrMsg: ImageView by lazy { findViewById(R.id.iv_notice_err_msg) }
    private val contentView: View by lazy { findViewById(R.id.item_conv_notice_container) }
    private val swipeLayout: FrameLayout by lazy { findViewById(R.id.swipe_notice_layout) }
    private val mTvStatus: UTTextView by lazy { findViewById(R.id.tv_notice_status) }
    private var mNotifyData: NotificationInfo? = null
    var onNoticeViewClickListener: ((NotificationInfo) -> Unit)? = null
        set(value) {
            field = value
        }

    init {
        inflate(context, R.layout.im_conversation_notice_view, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        background = resources.getDrawable(R.color.avatar_03,null)

        contentView.setOnClickListener {
            if (mNotifyData != null) {
                onNoticeViewClickListener?.invoke(mNotifyData!!)
            }
        }
        imgAvatar.setImageResource(R.mipmap.ic_im_conversation_notice)
        tvName.text = i18n("common_event_title")
        tvTime.visibility = View.INVISIBLE
    }

    fun setNotifyContent(notifyData: NotificationInfo) {
        mNotifyData = notifyData
        mTvStatus.visibility = View.GONE
        imgAvatar.visibility = View.VISIBLE
        tvWhatsUpUnread.visibility = View.GONE
        var _name = ""
        var _avatar = 0
        // business type: 1 = events, 2 = interactive messages
        when (notifyData.businessType) {
            1 -> {
                _name = i18n("common_event_title")
                _avatar = R.mipmap.ic_im_conversation_event
            }

            2 -> {
                _name = i18n("common_interactive_title")
                _avatar = R.mipmap.ic_im_conversation_interactive
            }

            else -> {
                _name = i18n("common_notification_title")
                _avatar = R.mipmap.ic_im_conversation_notice
            }
        }
        imgAvatar.setImageResource(_avatar)
        tvName.text = _name
        val unRead = notifyData.unread
        tvUnread.setUnReadVisibility(
            if (unRead > 0) View.VISIBLE else View.INVISIBLE,
            if (unRead > 99) "99+" else unRead.toString()
        )
        imgErrMsg.visibility = View.GONE

        if (notifyData.content.isNullOrEmpty()) {
            tvDescription.visibility = View.GONE
            tvTime.visibility = View.INVISIBLE
        } else {
            tvDescription.visibility = View.VISIBLE
            tvTime.visibility = View.VISIBLE
            notifyData.content?.get(0)?.let {
                tvTime.text = TimeUtils.getTimeString(context, it.timestamp)
                when (it.contentType) {
                    NotifyType.PERSONAL_WORLD.type -> {
                        tvDescription.text = i18n(
                            if (it.content.has("contentKey")) it.content.get("contentKey").asString
                            else "worldloack_toast_title"
                        )
                    }

                    NotifyType.PG_LIKE.type -> {
                        tvDescription.text = i18nArgs(
                            "now_liked_push_note",
                            it.content.get("userName").asString
                        )
                    }
                    NotifyType.PLANT_PIC_GALLERY_BANNED.type -> {
                        tvDescription.text = i18n("planet_delete_notice_title")
                    }
                    NotifyType.PLANT_PIC_GALLERY_EMOJI.type -> {
                        val rangeNotice =
                            Gson().fromJson(it.content, NowCommentNoticeInfo::class.java)
                        tvDescription.text = rangeNotice.getShortUserName() + i18n("planet_reacts_notice")
                    }

                    NotifyType.PLANT_PIC_GALLERY_COMMENT.type -> {
                        val rangeNotice =
                            Gson().fromJson(it.content, NowCommentNoticeInfo::class.java)
                        tvDescription.text = rangeNotice.getShortUserName() + when (rangeNotice.commentType?.toInt()) {
                            0 ->{
                                i18nArgs("album_comments_interactive_comment",
                                    rangeNotice.content ?: "")
                            }
                            else -> {
                                if (rangeNotice.sendAuthor == true &&
                                    rangeNotice.parentUserId?.toLong() != UserCenter.currUid) {
                                    i18nArgs("album_comments_interactive_author",
                                        rangeNotice.getParentShowUserName(), rangeNotice.content ?: "")
                                } else {
                                    i18nArgs("album_comments_interactive_reply",
                                        rangeNotice.content ?: "")
                                }
                            }
                        }
                    }

                    NotifyType.NOW_EMOJI.type -> {
                        val rangeNotice =
                            Gson().fromJson(it.content, NowCommentNoticeInfo::class.java)
                        tvDescription.text = rangeNotice.getShortUserName() + i18n("now_reacts_notice")
                    }

                    NotifyType.NOW_COMMENT.type -> {
                        val rangeNotice =
                            Gson().fromJson(it.content, NowCommentNoticeInfo::class.java)
                        tvDescription.text = rangeNotice.getShortUserName() + when (rangeNotice.commentType?.toInt()) {
                            0 ->{
                                i18nArgs("now_comments_interactive_comment",
                                    rangeNotice.content ?: "")
                            }
                            else -> {
                                if (rangeNotice.sendAuthor == true &&
                                    rangeNotice.parentUserId?.toLong() != UserCenter.currUid) {
                                    i18nArgs("now_comments_interactive_author",
                                        rangeNotice.getParentShowUserName(), rangeNotice.content ?: "")
                                } else {
                                    i18nArgs("now_comments_interactive_reply",
                                        rangeNotice.content ?: "")
                                }
                            }
                        }
                    }

                    NotifyType.ADMIN_DEL_COMMENT.type -> {
                        tvDescription.text = i18n("now_comments_notice_delete_title")
                    }

                    NotifyType.NOTIFY_SYSTEM_MSG.type -> {
                        tvDescription.text = if (it.content.has("title")) {
                            it.content.get("title").asString
                        } else if (it.content.has("content")) {
                            it.content.get("content").asString
                        } else ""

                    }
                    NotifyType.NOTIFY_GENERAL_SYSTEM_MESSAGES.type -> {
                        val mNotifyExtGeneralMessages =
                            Gson().fromJson(it.content, NotifyExtGeneralMessages::class.java)
                        val title = getGeneralSystemMessagesTitle(mNotifyExtGeneralMessages)
                        val content = getGeneralSystemMessagesContent(mNotifyExtGeneralMessages)
                        tvDescription.text = if (title.isNullOrEmpty()) content else title
                    }
                    NotifyType.USER_STEPS.type -> {
                        val mNotifyExtGeneralMessages =
                            Gson().fromJson(it.content, NotifyExtGeneralMessages::class.java)
                        val title = getGeneralSystemMessagesTitle(mNotifyExtGeneralMessages)
                        val content = getGeneralSystemMessagesContent(mNotifyExtGeneralMessages)
                        tvDescription.text = if (title.isNullOrEmpty()) content else title
                    }
                    2203 -> {
                        tvDescription.text = i18n("rcp_profile_pic_violation_msg")
                    }
                    2100 -> {
                        // 选举投票关闭中
                        tvDescription.text = i18n("mayor_mailbox_tooltip_title") +
                                " " + i18n("voting_status_closed")
                    }
                    2005 -> {
                        // invite code
                        tvDescription.text = i18nArgs(
                            "common_invite_code_user_notice",
                            it.content.get("inviteCode"),
                            it.content.get("inviteLimit")
                        )
                    }
                    NotifyType.RISK_WARN.type -> {
                        // 聊天报警
                        var customReason: String?
                        if(it.content.get("customReason") == null ||
                            it.content.get("customReason")?.asString == null){
                            customReason = it.content.get("reason").asString
                            customReason = i18n(customReason)
                        }else{
                            customReason = it.content.get("customReason").asString
                        }
                        tvDescription.text = i18nArgs(
                            "rcp_warn_message",
                            customReason
                        )
                    }

                    NotifyType.REVIEW_REPORT_RESULT.type -> {
                        val _notice = Gson().fromJson(it.content,NotifyExtReportResult::class.java)
                        tvDescription.text = when(_notice.riskType){
                            0 ->{ i18nArgs(
                                _notice.contentKey ?:"",
                                TimeUtils.FormatYMDTime(_notice.reportTime?.toLong() ?: System.currentTimeMillis()),
                                _notice.nickname ?: "",
                                _notice.userId
                            ) }
                            1,2,3 ->{
                                i18nArgs(
                                    _notice.contentKey ?:"",
                                    TimeUtils.FormatYMDTime(_notice.reportTime?.toLong() ?: System.currentTimeMillis()),
                                    _notice.nickname ?: "",
                                    _notice.userId,
                                    TimeUtils.FormatBanTime(_notice.endTime?.toLong() ?: System.currentTimeMillis())
                                )
                            }
                            else ->{
                                i18nArgs(
                                    _notice.contentKey ?:"",TimeUtils.FormatYMDTime(_notice.reportTime?.toLong() ?: System.currentTimeMillis()),
                                    _notice.nickname ?:"",_notice.userId
                                )
                            }
                        }
                    }

                    NotifyType.RISK_IMG_REPLACE.type -> {
                        tvDescription.text = i18n("rcp_pic_violation_message")
                    }

                    2104 -> {
                        tvDescription.text = i18n("common_avatar_shared_toast2")
                    }

                    NotifyType.CONSOLE_NOW_DELETE.type -> {
                        tvDescription.text = i18n("rcp_pic_violation_message")

                    }

                    NotifyType.RECOVER.type -> {
                        tvDescription.text =
                            it.content.getValue("content")?.asString?.let { key -> i18n(key) }
                    }

                    NotifyType.PLANT_PK.type -> {
                        // plantpk
                        tvDescription.text =
                            it.content.getValue("contentKey")?.asString?.let { key -> i18n(key) }
                    }

                    NotifyType.AVATAR_ROOM_REQUEST.type -> {
                        // avatar room request
                        val mBody = Gson().fromJson(it.content, FriendsRoomBody::class.java)
                        tvDescription.text = i18nArgs(
                            "3d_room_invite_notice_txt",
                            mBody.userName,
                            mBody.roomName
                        )
                    }

                    NotifyType.UNLOCK_AVATAR_ROOM.type -> {
                        // unlock avatar
                       val mBody = Gson().fromJson(it.content, FriendsRoomBody::class.java)
                        tvDescription.text = i18nArgs(
                            "3d_room_unlock_notice_txt",
                            mBody.roomName
                        )
                    }
                    NotifyType.ACCEPT_ROOM_REQUEST.type -> {
                        // avatar room accept
                        val mBody = Gson().fromJson(it.content, FriendsRoomBody::class.java)
                        tvDescription.text = i18nArgs(
                            "3d_room_agree_notice_txt",
                            mBody.userName,
                            mBody.roomName
                        )
                    }

                    NotifyType.GET_AVATAR_MEDAL.type -> {
                        //get avatar pin
                        val mBody = Gson().fromJson(it.content, FriendsRoomBody::class.java)
                        tvDescription.text = i18nArgs(
                            "3d_room_getpin_notice_txt",
                            mBody.medalName
                        )
                    }
                    NotifyType.FOOTPRINT_UPLOAD_NOTICE.type -> {
                        // Footprint upload
                        val addFootStepPoints =
                            it.content.getValue("addFootStepPoints")?.asInt ?: 0
                        tvDescription.text = i18nArgs(
                            "footprint_upload_notice", addFootStepPoints)
                    }
                    NotifyType.FOOTPRINT_SUCCESS_NOTICE.type -> {
                        //  footprint report notice
                        val points = it.content.getValue("addFootStepPoints")?.asInt ?: 0
                        val personalityTitle = it.content.getValue("personalityTitle")?.asInt
                        val cityCount = it.content.getValue("cityCount")?.asInt ?: 0
                        val percent = it.content.getValue("percent")?.asString
                        val bean = LifeFootstepMsgBean(cityCount = cityCount)
                        tvDescription.text = i18nArgs("footprint_success_notice",points,cityCount,
                            bean.getTitleValue(),bean.percentValue)
                    }
                    NotifyType.SIGN_TAG.type ->{
                        //Sign in tag
                        val nikeName = it.content.getValue("nikeName")?.asString ?: ""
                        val title = it.content.getValue("remark")?.asString ?: ""
                        val placeName = it.content.getValue("placeName")?.asString ?:""
                        val showName = if(title.isNullOrEmpty()) nikeName else title
                        tvDescription.text = it.content.getValue("content")?.asString
                            ?.let { key -> i18nArgs(key,showName,placeName) }
                    }
                    NotifyType.RANK_MAYOR.type ->{
                        tvDescription.text = it.content.getValue("title")?.asString?.let { key -> i18n(key) }
                    }
                    NotifyType.ANNUAL_REPORT.type ->{
                        // Annual report notice
                        tvDescription.text = it.content.getValue("key")?.asString?.let { key -> i18n(key) }
                    }
                    NotifyType.EVENTS.type ->{
                        //活动 动态
                        val  tp  = it.content.getValue("type")?.asInt ?: 0
                        val nikeName = it.content.getValue("attendNickName")?.asString ?:""

                        when(tp){
                            //报名
                            0 ->{
                                tvDescription.text = i18nArgs("event_sign_toast",nikeName)
                            }
                            1 ->{
                                tvDescription.text = i18nArgs("event_sus_toast",nikeName)
                            }
                            //活动开始
                            2 ->{
                                tvDescription.text = i18nArgs("event_start_toast",nikeName)
                            }
                            else ->{
                                tvDescription.text = i18nArgs("event_cancel_toast",nikeName)
                            }
                        }

                    }
                    NotifyType.JOIN_PLANT.type ->{
                        //加入风球的通知
                        val  plantName = it.content.getValue("schoolName")?.asString ?: ""
                        tvDescription.text = i18nArgs("register_school_guide_notic_txt",plantName)
                    }
                    NotifyType.SCHOOL.type ->{
                        // 校园认证成功或失败
                        val type = it.content.getValue("type")?.asInt ?: 0
                        val authResult = it.content.getValue("authResult")?.asInt ?: 0
                        val schoolName = it.content.getValue("schoolName")?.asString ?: ""
                        val planetName = if(EnvUtil.isCN(context)) it.content.getValue("plantNameCn")?.asString
                                        else it.content.getValue("plantNameOther")?.asString
                        tvDescription.text = if(type == 0){
                            if(authResult == 0){
                                i18nArgs("campus_certification_failed_txt",schoolName)
                            }else{
                                i18nArgs("campus_certification_successed_txt",schoolName,planetName)
                            }

                        } else{
                            i18nArgs("campus_certification_failed2_txt",schoolName)
                        }
                    }
                    NotifyType.SCHOOL_EMAIL_AUTH.type->{
                        //邮箱校园认证超时的通知
                        val content = it.content.getValue("data")?.asString ?: ""
                        val mSchoolEmailAuthResult = Gson().fromJson(content, SchoolEmailAuthResult::class.java)
                        tvDescription.text = i18nArgs("campus_certification_email_timeout_notic_txt",
                            mSchoolEmailAuthResult?.schoolName ?: "")
                    }
                    NotifyType.BOX_NOTICE.type ->{
                        // 宝箱通知消息
                        tvDescription.text =  i18n("box_open_notic_title")
                    }
                    NotifyType.RISK_FORBIDDEN_CHAT.type -> {
                        if (it.content.get("AIType").asInt == 1) {
                            when (it.content.get("tabooType").asInt) {
                                IMNoticeFragment.TabooType.MIC.type -> {
                                    tvDescription.text = i18nArgs(
                                        "rcp_mic_autolimit_message",
                                        TimeUtils.FormatBanTime(it.content.get("endTime").asLong)
                                    )
                                }
                                IMNoticeFragment.TabooType.VIDEO.type -> {
                                    tvDescription.text = i18nArgs(
                                        "rcp_camera_autolimit_message",
                                        TimeUtils.FormatBanTime(it.content.get("endTime").asLong)
                                    )
                                }
                                else -> {
                                    tvDescription.text = i18n("im_type_unknown")
                                }
                            }

                        } else {
                            when (it.content.get("tabooType").asInt) {
                                IMNoticeFragment.TabooType.MIC.type -> {
                                    tvDescription.text = i18nArgs(
                                        "rcp_mic_limit_message",
                                        i18n(it.content.get("reason").asString),
                                        TimeUtils.FormatBanTime(it.content.get("endTime").asLong)
                                    )
                                }
                                IMNoticeFragment.TabooType.VIDEO.type -> {
                                    tvDescription.text = i18nArgs(
                                        "rcp_camera_limit_message",
                                        i18n(it.content.get("reason").asString),
                                        TimeUtils.FormatBanTime(it.content.get("endTime").asLong)
                                    )
                                }
                                IMNoticeFragment.TabooType.PRIVATE_IM.type -> {
                                    var customReason: String?
                                    if(it.content.get("customReason") == null ||
                                        it.content.get("customReason").asString == null){
                                        customReason = it.content.get("reason").asString
                                        customReason = i18n(customReason)
                                    }else{
                                        customReason = it.content.get("customReason").asString
                                    }
                                    tvDescription.text = i18nArgs(
                                        "rcp_im_limit_message",
                                        customReason,
                                        TimeUtils.FormatBanTime(it.content.get("endTime").asLong)
                                    )
                                }
                                IMNoticeFragment.TabooType.NOW_COMMENT.type->{
                                    tvDescription.text = i18n("now_comments_notice_restriction_title")
                                }

                                else -> {
                                    tvDescription.text = i18n("im_type_unknown")
                                }
                            }
                        }
                    }
                    NotifyType.NEW_DRAGON_YEAR.type -> {
                        val mNow =  Gson().fromJson(it.content, NotifyExtSpringRewardNow::class.java)
                        tvDescription.text = i18n(mNow.contentKey)
                    }
                    NotifyType.RED_PACKAGE_SEND.type -> {
                        tvDescription.text = i18n("red_inform_word")
                    }
                    NotifyType.PLANT_POSITION_SHARED.type ->{
                        //用户感兴趣的风球中新增用户
                        val nickName = it.content.getValue("nickname")?.asString ?: ""
                        val remark = it.content.getValue("remark")?.asString ?: ""
                        tvDescription.text = i18nArgs("im_notice_planet_join_note",
                            remark.ifEmpty {nickName})
                    }
                    NotifyType.GROUP_CREATE_EXAMINE.type ->{
                        //主动创建风球的话题审核
                        val auditResult = it.content.getValue("auditResult")?.asInt ?: 0
                        val contentKey =  when(auditResult){
                            1 ->{ //通过
                                "group_approval_success"
                            }
                            2 ->{
                                "group_approval_failed"
                            }
                            else ->{
                                "group_approval_failed"
                            }
                        }
                        tvDescription.text = i18n(contentKey)
                    }
                    NotifyType.BBS_REPLAY.type ->{
                        val banner = Gson().fromJson(it.content, BbsCommentNotification::class.java)
                        val commentType = banner.commentType
                        val content = when (commentType?.toInt()) {
                            0 //评论作品
                            -> {
                                i18nArgs("bbs_notice_comment",banner.content ?:"")
                            }
                            else -> {
                                if ( banner.sendAuthor == true &&
                                    banner.parentUserId?.toLong() != UserCenter.currUid) {
                                    i18nArgs("bbs_notice_reply_others",
                                        banner.parentShowName,banner.content ?:"")
                                } else {
                                    i18nArgs("bbs_notice_reply",banner.content ?:"")
                                }
                            }
                        }

                        tvDescription.text = "${banner.userShowName}: $content"
                    }
                    NotifyType.BBS_DIAN_ZAN.type ->{
                         var banner = Gson().fromJson(it.content, PostInteractionContent::class.java)
                         tvDescription.text = "${banner.getUserShowName()}: ${i18n("bbs_notice_liked")}"
                    }
                    NotifyType.BBS_REVIEW_DIAN_ZAN.type ->{
                         var banner = Gson().fromJson(it.content,BbsLikeCommentNotification::class.java)
                         tvDescription.text = "${banner.getUserShowName()}: ${i18nArgs("bbs_notice_liked_comment",banner.content ?:"")}"
                    }
                    NotifyType.BBS_DELETE.type ->{
                           tvDescription.text = i18n("rcp_notice_bbs")
                    }
                    NotifyType.LOVER_TACK_INVITE.type ->{
                        //邀请你解锁情侣的LoverTrack
                        val mLoversTrack = Gson().fromJson(it.content,LoversTrack::class.java)
                        val nickname = mLoversTrack.nickname
                        tvDescription.text = i18nArgs("lovetrack_push_invite_title",nickname ?: "")
                    }
                    NotifyType.LOVER_TACK_NOT_SHARE.type ->{
                        val mLoversTrack =  Gson().fromJson(it.content,LoversTrack::class.java)
                        val nickname = mLoversTrack.nickname
                        tvDescription.text = i18nArgs("lovetrack_push_location_title",nickname ?: "")
                    }
                    NotifyType.PLATFORM_TOPIC_REWARD_REVIEWED.type ->{
                        val mNotifyExtRewardReviewed = Gson().fromJson(it.content, NotifyExtRewardReviewed::class.java)
                        //审核结果 0-通过 1-不通过
                        tvDescription.text = when(mNotifyExtRewardReviewed.reviewState){
                            0 ->i18n("free_push_passed1")
                            1 ->i18nArgs("free_push_not_passed1",
                                i18n(if(mNotifyExtRewardReviewed.reasonCode == 0) "free_reward_cause_1" else "free_reward_cause_2"))
                            else -> i18n("free_push_title")
                        }
                    }
                    NotifyType.LOVER_TACK_PARSE_SUCCESS.type ->{
                        //Parsing Success
                        tvDescription.text = i18n("lovetrack_push_success_title")
                    }
                    NotifyType.LOVER_TACK_UPDATE.type ->{
                        tvDescription.text = i18n("lovetrack_push_renew_title")
                    }
                    NotifyType.COUPLE_TRAILING.type ->{
                        tvDescription.text = i18n("notice_tail_note")
                    }
                    NotifyType.SOS_NOTICE.type ->{
                        tvDescription.text = i18n("sos_push_title")
                    }

                    NotifyType.TACIT_Q_A_NOTICE.type ->{
                        tvDescription.text = i18n("qa_push_txt")
                    }
                    NotifyType.VISITOR_LOG.type ->{
                        val mUserVisitNotification = Gson().fromJson(it.content,UserVisitNotification::class.java)
                        if(mUserVisitNotification.member && mUserVisitNotification.friend){
                            tvDescription.text = i18n("view_friend_push_title")
                        }else{
                            tvDescription.text = i18n("view_stranger_push_title")
                        }
                    }
                    else -> {
                        tvDescription.text = i18n("im_type_unknown")
                    }
                }
            }

        }
        showDescriptionStyle(tvDescription, if (notifyData.unread > 0) 2 else 0)

    }


    private fun showDescriptionStyle(tvDescription: GradientTextView, level: Int = 0) {
        when (level) {
            1 ->
                tvDescription.apply {
                    setStyle(UTTextView.UTStyle.Btn3)
                    setTextViewColor(
                        Color.parseColor("#FFD600"),
                        Color.parseColor("#F1201F"),
                        Color.parseColor("#F302D0")
                    )
                }
            2 ->
                tvDescription.apply {
                    setStyle(UTTextView.UTStyle.Btn3)
                    setTextViewColor(
                        Color.parseColor("#4EE9CA"),
                        Color.parseColor("#A989FF")
                    )
                }
            else
            ->
                tvDescription.apply {
                    setStyle(UTTextView.UTStyle.B2)
                    setTextViewColor(
                        Color.parseColor("#FFFFFF"),
                        Color.parseColor("#FFFFFF")
                    )
                }
        }
    }


    companion object {
        fun getGeneralSystemMessagesTitle(mNotifyExtGeneralMessages: NotifyExtGeneralMessages):String?{
            return if( mNotifyExtGeneralMessages.titleKey.isNullOrEmpty()) mNotifyExtGeneralMessages.title
            else {
                val titleParams = mNotifyExtGeneralMessages.titleParams
                if(titleParams.isNullOrEmpty()){
                    val titleKey = mNotifyExtGeneralMessages.titleKey
                    titleKey?.let {
                        i18n(it)
                    }
                }else{
                    val mNotifyExtParams = mNotifyExtGeneralMessages.titleParams
                    val contentKeyParams: ArrayList<String> = arrayListOf()
                    mNotifyExtParams?.forEach {
                        if (it.key.isNullOrEmpty()) {
                            contentKeyParams.add(it.text ?: "")
                        } else {
                            contentKeyParams.add(i18n(it.key ?: ""))
                        }
                    }
                    val titleKey = mNotifyExtGeneralMessages.titleKey
                    titleKey?.let {
                        i18nArgs(it, *contentKeyParams.toTypedArray())
                    }
                }
            }
        }

        fun getGeneralSystemMessagesContent(mNotifyExtGeneralMessages: NotifyExtGeneralMessages):String?{
            return if( mNotifyExtGeneralMessages.contentKey.isNullOrEmpty()) mNotifyExtGeneralMessages.content
            else {
                val contentParams = mNotifyExtGeneralMessages.contentParams
                if(contentParams.isNullOrEmpty()){
                    val ContentKey = mNotifyExtGeneralMessages.contentKey
                    ContentKey?.let {
                        i18n(it)
                    }
                }else{
                    val mContentParams = mNotifyExtGeneralMessages.contentParams
                    val contentKeyParams: ArrayList<String> = arrayListOf()
                    mContentParams?.forEach {
                        if (it.key.isNullOrEmpty()) {
                            contentKeyParams.add(it.text ?: "")
                        } else {
                            contentKeyParams.add(i18n(it.key ?: ""))
                        }
                    }
                    val ContentKey = mNotifyExtGeneralMessages.contentKey
                    ContentKey?.let {
                        i18nArgs(it, *contentKeyParams.toTypedArray())
                    }
                }
            }
        }
    }

}
