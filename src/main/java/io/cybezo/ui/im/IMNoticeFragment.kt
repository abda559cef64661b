/*
 * Shows one category of server notifications as a paged list and routes taps on each entry to
 * other screens. handleData calls getSystemMsg, which fetches a page by the cursor mLastMinId and
 * businessType. handNoticeData then formats times and wraps each NotifyData with an item type that
 * the adapter and both click listeners switch on. Click handlers parse the JSON payload with Gson
 * into typed classes and call navigation helpers, some after an async check such as checkJump or
 * checkCoupleRelationShip. The first page also acknowledges the newest id and zeroes
 * NotifyModule's unread count, consoleNotifyMap keeps exposure reports to one per id, and leaving
 * the view asks NotifyModule to fetch the latest notice.
 */
package io.cybezo.ui.im

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.google.gson.Gson
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.BbsCommentNotification
import io.telnonor.lite.im.conn.data.BbsLikeCommentNotification
import io.telnonor.lite.im.conn.data.BoxNotice
import io.telnonor.lite.im.conn.data.FriendSosNotification
import io.telnonor.lite.im.conn.data.LoversTrack
import io.telnonor.lite.im.conn.data.NotifyData
import io.telnonor.lite.im.conn.data.NotifyExtGeneralMessages
import io.telnonor.lite.im.conn.data.NotifyExtGroupAuditNotification
import io.telnonor.lite.im.conn.data.NotifyExtRewardReviewed
import io.telnonor.lite.im.conn.data.NotifyExtSpringRewardNow
import io.telnonor.lite.im.conn.data.NotifyExtSpringWechatCover
import io.telnonor.lite.im.conn.data.NotifyExtTacitQA
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.PostInteractionContent
import io.telnonor.lite.im.conn.data.SchoolEmailAuthResult
import io.telnonor.lite.im.data.notice.NowCommentNoticeInfo
import io.telnonor.lite.im.module.NotifyModule
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.findMapMain
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.share.base.ShareRepo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentImNoticeBinding
import io.telnonor.lite.utils.ex.getValue
import io.telnonor.lite.utils.ex.toast
import io.telnonor.push.TelnonorNotificationManager
import io.cybezo.common.EnvUtil
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.TimeUtils
import io.cybezo.data.ShowCommentData
import io.cybezo.manager.JumpPageManager
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.adapter.IMNotificationAdapter
import io.cybezo.ui.im.adapter.NotificationMultiItemInfo
import io.cybezo.ui.mapnew.util.UnityUtils
import io.cybezo.ui.mine.dress.DressFragment
import io.cybezo.ui.mine.ghost.GhostModeFragment
import io.cybezo.ui.mine.planet.PlanetPreviewFragment
import io.cybezo.ui.now.v110.NowPreviewFragmentV110
import io.cybezo.ui.now.v110.PreViewType
import io.cybezo.ui.planet.certificate.AuthParam
import io.cybezo.ui.planet.certificate.SchoolInformationFragment
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.toPX
import io.cybezo.webview.WebViewFragment
import kotlinx.coroutines.launch

class IMNoticeFragment : BaseBindModalFragment<FragmentImNoticeBinding>() {

    companion object {

        /**
         * Argument key under which startNoticeFragment stores businessType and initView reads it
         * back, defaulting to 0.
         */
        const val BUSINESS_TYPE_INTENT_KEY = "businessType"
        /**
         * Source tag passed through AuthParam.from to SchoolInformationFragment and to the map
         * screen's showFriendMarker.
         */
        const val IM_FROM = "message_notice"
        const val INVITE_CODE_INIT = 2005
        const val INVITE_USER_REWARD = 2006
        const val PROPOSAL_RESULT = 2100
        const val INVITE_REWRAD = 2104
        /**
         * Compared directly against contentType, next to the NotifyType risk values, in the
         * btn_action handler, so a notification with this content type takes the rule-page route.
         */
        const val RISK_AVATAR_REPLACE = 2203
        const val NOTICE_PROPOSAL_VOTE = 2601.0F
        /**
         * Opens this fragment for one businessType, which later picks the title and the server
         * category of the list.
         */
        fun startNoticeFragment(
            fragment: BaseFragment,
            businessType: Int = 0
        ) {
            val fragmentManager = fragment.requireActivity().supportFragmentManager
            // The top back-stack entry is compared with the same class-name-plus-businessType
            // string passed as the tag below, e.g. businessType 2 gives
            // "io.cybezo.ui.im.IMNoticeFragment2". A second open for the same businessType is
            // dropped, while a different businessType still opens; the check holds only if that
            // tag becomes the entry name.
            if (fragmentManager.backStackEntryCount > 0) {
                val lastBackStackEntry = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
                if (lastBackStackEntry.name == (IMNoticeFragment::class.java.name + businessType)) {
                    return
                }
            }
            // The lambda fills the new fragment's arguments, and initView reads the value back
            // under the same key.
            fragment.navToFrag(IMNoticeFragment(),backStackName = IMNoticeFragment::class.java.name + businessType){
                putInt(BUSINESS_TYPE_INTENT_KEY,businessType)
            }
        }

    }

    /**
     * Category sent to getSystemMsg and ackSystemMsg and used for the title: 1 and 2 get their own
     * titles, and any other value gets the general one. It stays 0 until initView reads the
     * argument.
     */
    private var businessType = 0

    /**
     * Paging cursor for getSystemMsg. 0 means the first page; the load-more listener replaces it
     * with the id of the last loaded row, so later pages continue from there. The ack and the
     * unread reset run only while it is still 0.
     */
    private var mLastMinId = 0L

    override val mBaseModalStyle: Int = 4

    override var isShowRainbowView = true

    /**
     * Created on first use; only the room and medal branch of the more-action handler uses it.
     */
    private val unityUtils by lazy {
        UnityUtils()
    }

    /**
     * Lazy, so it captures businessType at first access. initView assigns businessType before it
     * touches rvList.adapter; reading mAdapter any earlier would build the adapter with 0.
     */
    private val mAdapter by lazy {
        IMNotificationAdapter(businessType)
    }

    override fun getLayout(): Int = R.layout.fragment_im_notice

    override fun initView() {
        super.initView()
        // Missing arguments or a missing key both give 0.
        businessType = arguments?.getInt(BUSINESS_TYPE_INTENT_KEY, 0) ?: 0
        binding.rvList.adapter = mAdapter
        // Adds the spacing and the date-group labels drawn by TimeItemDecoration.
        binding.rvList.addItemDecoration(TimeItemDecoration())
        // With these settings the load-more listener fires once scrolling gets within 4 rows of
        // the end, and it fires even when the first page does not fill the screen.
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.preLoadNumber = 4
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        initEmptyView()
        binding.tvTitle.text = when (businessType) {
            1 -> i18n("common_event_title")
            2 -> i18n("common_interactive_title")
            else -> i18n("common_notification_title")
        }
        TelnonorNotificationManager.cancelNotify(0)
    }

    /**
     * Builds the placeholder that the adapter shows when it holds no rows. Inflating with rvList
     * as parent and attachToRoot false gives the view RecyclerView layout params without adding it
     * to the list; the action button is hidden.
     */
    private fun initEmptyView() {
        val emptyView: View = LayoutInflater.from(context)
            .inflate(R.layout.layout_im_empty, binding.rvList as ViewGroup, false)
        mAdapter.setEmptyView(emptyView)
        emptyView.findViewById<UTTextView>(R.id.empty_tv_title).text =
            i18n("common_notice_empty_title")
        emptyView.findViewById<UTTextView>(R.id.empty_tv_subtitle).text =
            i18n("common_notice_empty_note")
        emptyView.findViewById<ImageView>(R.id.empty_iv_image).setImageResource(R.mipmap.bg_message_page_empty)
        emptyView.findViewById<View>(R.id.empty_btn_action).visibility = View.GONE
    }

    /**
     * Wires paging, the child-view and row click listeners, and the exposure check on scroll.
     */
    override fun initListener() {
        super.initListener()
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Takes the cursor from the last row now in the adapter, so each page continues after
            // what is shown. showLoading false skips the delayed exposure check that the first
            // load schedules.
            mLastMinId = mAdapter.data.last().notification.id
            getSystemMsg(false)
        }
        // Handles taps on views inside a row: the view id picks the branch, then contentType picks
        // the destination.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val notify = mAdapter.data[position]
            when (view.id) {
                // These content types are the ones handNoticeData wraps as item type 20, and each
                // opens its own screen.
                R.id.iv_more_action -> {
                    when (notify.notification.contentType) {

                        // When the personal world is locked, the user is sent to their own page
                        // instead of opening it.
                        NotifyType.PERSONAL_WORLD.type -> {
                            if (UserCenter.getInstance(requireContext()).personalWorldIsLock()){
                                NavService.appNav.startMe("notice")
                            }else{
                                NavService.mapNav.openPersonalWorld(from = "notice")
                            }
                        }
                        NotifyType.PLANT_PK.type -> {
                            navToFrag(WebViewFragment()) {
                                putString("url", TelnonorRepo.shareUrl + "/share/pk")
                                putBoolean("autoTitle", true)
                            }
                        }

                        // Opens the current user's own 3D home with their uid and nickname, or an
                        // empty nickname when no profile is loaded.
                        NotifyType.GET_AVATAR_MEDAL.type,
                        NotifyType.ACCEPT_ROOM_REQUEST.type,
                        NotifyType.UNLOCK_AVATAR_ROOM.type,
                        NotifyType.AVATAR_ROOM_REQUEST.type,
                            ->{
                                val uid = UserCenter.currUid
                                val nickName = UserCenter.getInstance(requireContext()).currUser?.profile?.nickname ?:""
                                unityUtils.route3DFriendHome(requireContext(), uid, nickName, "notification")
                            }
                        NotifyType.JOIN_PLANT.type ->{
                            // A missing plantId gives 0, and the planet-map deep link is still
                            // opened with that value.
                            val plantId: Long = notify.notification.content.getValue("plantId")?.asLong ?:0
                            JumpPageManager.handleJumpPageData(
                                "https://www.app.example/planet-map?planetId=$plantId&from=message_notice"
                            )
                        }
                        NotifyType.EVENTS.type ->
                        {
                        }

                        NotifyType.PLATFORM_TOPIC_REWARD_REVIEWED.type -> {

                            // Jumps only when the parsed payload carries a link.
                            Gson().fromJson(notify.notification.content, NotifyExtRewardReviewed::class.java).link?.let {
                                JumpPageManager.handleJumpPageData(it, 0)
                            }
                        }

                        NotifyType.SCHOOL_EMAIL_AUTH.type ->{
                            // The payload's data field is itself a JSON string, so it is parsed a
                            // second time into SchoolEmailAuthResult; a missing schoolId falls
                            // back to 0.
                            val data = notify.notification.content.getValue("data")?.asString ?: ""
                            val autoData = Gson().fromJson(data, SchoolEmailAuthResult::class.java)
                            val item = AuthParam()
                            item.from = IM_FROM
                            SchoolInformationFragment.open(this@IMNoticeFragment, item, autoData?.schoolId ?: 0)
                        }

                        NotifyType.SCHOOL.type -> {
                            // Only type 0 is handled, and EnvUtil.isCN picks which planet id key
                            // is read. For example, authResult 1 with plantId 12 jumps to the
                            // planet map, while authResult 0 with schoolId "7" launches
                            // verifySchoolAuth(7, plantId, this).
                            val type: Int = notify.notification.content.getValue("type")?.asInt ?: 0
                            val plantId: Long = if (EnvUtil.isCN(requireContext())) notify.notification.content.getValue("plantIdCn")?.asLong ?: 0 else notify.notification.content.getValue("plantIdOther")?.asLong ?: 0
                            if (type == 0) {
                                val authResult = notify.notification.content.getValue("authResult")?.asInt ?: 0
                                val schoolId = notify.notification.content.getValue("schoolId")?.asString ?: "0"
                                if (authResult == 1 && plantId > 0) {
                                    JumpPageManager.handleJumpPageData("https://www.app.example/planet-map?planetId=$plantId&from=message_notice")
                                } else if (schoolId.toInt() >= 0) {
                                    launch { verifySchoolAuth(schoolId.toInt(), plantId, this@IMNoticeFragment) }
                                }
                            }
                        }
                        NotifyType.BOX_NOTICE.type -> {
                            val boxNotice =
                                Gson().fromJson(notify.notification.content, BoxNotice::class.java)
                            // 5 opens VIP redemption with the code, or an empty code when absent.
                            // 4 opens the mine page, 3 closes this fragment, 2 opens the dress
                            // page and 1 closes all map windows; any other awardType does nothing.
                            when (boxNotice.awardType) {

                                5 -> {
                                    NavService.vipNav.openVipRedemption(
                                        boxNotice.code ?: "",
                                        "message_notice"
                                    )
                                }

                                4 -> {
                                    NavService.userNav.openMineFr("")
                                }

                                3 -> {
                                    this.finish()
                                }

                                2 -> {
                                    navToFrag(DressFragment())
                                }

                                1 -> {
                                    findMapMain()?.closeAllWin(false, false)
                                }

                                else -> {

                                }
                            }
                        }

                    }

                }

                R.id.item_notification_pg_like_avatar -> {
                    // Opens a profile only for these four content types and only when the payload
                    // has userId; otherwise the tap just sends the click event below.
                    if ((notify.notification.contentType == NotifyType.PG_LIKE.type
                                || notify.notification.contentType == NotifyType.NOW_COMMENT.type
                                || notify.notification.contentType == NotifyType.NOW_EMOJI.type
                                || notify.notification.contentType == NotifyType.PLANT_POSITION_SHARED.type) && notify.notification.content.has(
                            "userId"
                        )
                    ) {
                        NavService.userNav.openUserInfo(
                            "message_notice",
                            notify.notification.content.get("userId").asLong,
                            "",
                            "message_notice"
                        )
                    }
                }

                R.id.btn_action -> {
                    // The action button is handled only on item type 10000 rows; on any other item
                    // type this branch does nothing.
                    if (notify.itemType == 10000) {
                        when (notify.notification.contentType) {
                            NotifyType.SIGN_TAG.type -> {
                                // Runs in lifecycleScope, so the suspend call is cancelled with
                                // the fragment's lifecycle.
                                lifecycleScope.launch { showFootstepFromNotice(notify, this@IMNoticeFragment) }
                            }

                            NotifyType.COUPLE_TRAILING.type -> {
                               navToFrag(DressFragment())
                            }

                            NotifyType.FOOTPRINT_UPLOAD_NOTICE.type -> {
                                if (UserCenter.getInstance(requireContext()).personalWorldIsLock()){
                                    NavService.appNav.startMe("notice")
                                }else{
                                    NavService.mapNav.openPersonalWorld(from = "notice")
                                }
                            }
                            NotifyType.ANNUAL_REPORT.type -> {
                                // Reads jumpType and jumpUrl as strings from the payload; a null
                                // jumpType reaches the logging branch of toJumpPageData.
                                val jumpType =
                                    notify.notification.content.getValue("jumpType")?.asString
                                val jumpUrl =
                                    notify.notification.content.getValue("jumpUrl")?.asString
                                toJumpPageData(
                                    jumpType,
                                    jumpUrl
                                )
                            }
                            NotifyType.NEW_DRAGON_YEAR.type -> {
                                // Type 0 opens the spring page from getSpringNowUrl and 1 opens
                                // the dress page; other values do nothing.
                                when (Gson().fromJson(
                                    notify.notification.content,
                                    NotifyExtSpringRewardNow::class.java
                                ).type) {
                                    0 -> {
                                        val url = getSpringNowUrl()
                                        JumpPageManager.handleJumpPageData(url, 0)
                                    }

                                    1 -> {
                                        navToFrag(DressFragment())
                                    }
                                }
                            }

                            NotifyType.RED_PACKAGE_SEND.type -> {
                                val key = Gson().fromJson(
                                    notify.notification.content,
                                    NotifyExtSpringWechatCover::class.java
                                ).key
                                // Copies the payload's key to the clipboard and confirms with a
                                // toast.
                                ClipboardUtils.copyText(key)
                                toast(i18n("red_copy_ok"))
                            }

                            NotifyType.RISK_FORBIDDEN_CHAT.type, NotifyType.RISK_WARN.type, NotifyType.RISK_IMG_REPLACE.type, RISK_AVATAR_REPLACE, NotifyType.CONSOLE_NOW_DELETE.type -> {
                                // Risk notices log regulation_notice_click and open the community
                                // rule article; the forum deletion branch below does the same.
                                Analyze.event("regulation_notice_click")
                                skipToTelnonorRule()
                            }

                            NotifyType.BBS_DELETE.type, NotifyType.ADMIN_DEL_COMMENT.type -> {
                                Analyze.event("regulation_notice_click")
                                skipToTelnonorRule()
                            }

                            NotifyType.LOVER_TACK_INVITE.type -> {
                                // Each of the three love-track helpers confirms the couple
                                // relation through checkCoupleRelationShip before it navigates.
                                toLifeLoveTrackIntroFragment(notify)
                            }
                            NotifyType.LOVER_TACK_PARSE_SUCCESS.type, NotifyType.LOVER_TACK_UPDATE.type -> {
                                toLoveTrackMapFragment(notify)
                            }
                            NotifyType.LOVER_TACK_NOT_SHARE.type -> {
                                toGhostModeFragment(notify)
                            }

                            NotifyType.VISITOR_LOG.type -> {
                                NavService.commonNav.openVisitorList("message_notice")
                            }

                            NotifyType.SOS_NOTICE.type -> {
                                val soxNoticeData = Gson().fromJson(notify.notification.content, FriendSosNotification::class.java)
                                // Nothing happens when the payload has no userId.
                                soxNoticeData.userId?.let {
                                    launch { showFriendMarkerOrTips(it.toLong(), this@IMNoticeFragment) }
                                }
                            }
                            NotifyType.TACIT_Q_A_NOTICE.type -> {
                                val tacitQa = Gson().fromJson(notify.notification.content, NotifyExtTacitQA::class.java)
                                // The target is the share base URL followed by the payload's path
                                // with &isNotice=true appended, which assumes the path already
                                // carries a query part.
                                JumpPageManager.handleJumpPageData(ShareRepo.getShareUrl() + tacitQa.path+"&isNotice=true", 0)
                            }
                            NotifyType.NOTIFY_GENERAL_SYSTEM_MESSAGES.type->{
                                // General messages and user steps both parse into
                                // NotifyExtGeneralMessages. On the button they jump directly,
                                // while a row tap on a general message goes through checkJump
                                // first.
                                val notification = Gson().fromJson(
                                    notify.notification.content,
                                    NotifyExtGeneralMessages::class.java
                                )
                                toJumpPageData(notification.jumpType,notification.jumpUrl)
                            }
                            NotifyType.USER_STEPS.type->{
                                val notification = Gson().fromJson(
                                    notify.notification.content,
                                    NotifyExtGeneralMessages::class.java
                                )
                                toJumpPageData(notification.jumpType,notification.jumpUrl)
                            }
                            else -> {
                                // Any other content type loads the current user's location data,
                                // using id 0 when there is no user, and opens the rank map only if
                                // data comes back.
                                UserLocationManager.getInstance()
                                    ?.getUserData(UserCenter.getInstance(requireContext()).currUser?.id ?: 0L) {
                                        if (it != null) {
                                            launch { openRankMapForFriend(it) }
                                        }
                                    }
                            }
                        }
                    }
                }
            }
            // Sent for every child tap, whichever view was hit. The id is empty when the payload
            // or its consoleNotifyId is missing.
            Analyze.event("click_marketing_notice",
                mapOf("markting_id" to (notify.notification.content?.getValue("consoleNotifyId")?.asString ?: "")))
        }
        // Row taps dispatch first on the item type chosen in handNoticeData, then on contentType.
        mAdapter.setOnItemClickListener { _, _, position ->
            val notify = mAdapter.data[position]
            when {
                notify.itemType == 10 -> {
                    // Like rows preview a single Now post when nowId is present; without it the
                    // tap only logs.
                    notify.notification.content.getValue("nowId")?.asLong?.let { nowId ->
                        NowPreviewFragmentV110.preview(this@IMNoticeFragment, PreViewType.SINGLE, arrayListOf(nowId), form = "message_notice")
                    }
                }

                notify.itemType == 11 -> {
                    // Emoji and comment rows. A comment notice opens the preview at the comment,
                    // with commentId 0 when absent, and an emoji notice passes emojiId. A payload
                    // that fails to parse only prints its stack trace.
                    try {
                        val commentNotice = Gson().fromJson(notify.notification.content, NowCommentNoticeInfo::class.java)
                        if (notify.notification.contentType == NotifyType.NOW_COMMENT.type) {
                            NowPreviewFragmentV110.preview(
                                fragment = this@IMNoticeFragment,
                                type = PreViewType.SINGLE,
                                ids = arrayListOf(commentNotice.emotionId),
                                form = "message_notice",
                                showCommentData = ShowCommentData(commentNotice.emotionId, commentNotice.commentId ?: 0),
                            )
                        } else {
                            NowPreviewFragmentV110.preview(
                                fragment = this@IMNoticeFragment,
                                type = PreViewType.SINGLE,
                                ids = arrayListOf(commentNotice.emotionId),
                                form = "message_notice",
                                emojiId = commentNotice.emojiId
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                notify.itemType == 100001 -> {
                    // Gallery rows use dataId 0 when it is missing. A comment target is passed
                    // only when commentId is present; for example, commentId 55 gives
                    // ShowCommentData(dataId, 55).
                    val dataId = notify.notification.content.getValue("dataId")?.asInt ?: 0
                    val emojiId = notify.notification.content.getValue("emojiId")?.asInt
                    val commentId = notify.notification.content.getValue("commentId")?.asLong
                    PlanetPreviewFragment.start(
                        this@IMNoticeFragment,
                        dataId,
                        null,
                        if (commentId == null) null else ShowCommentData(dataId.toLong(), commentId),
                        emojiId
                    )
                }
                notify.itemType == 12 -> {
                    // Position-share rows show the friend marker, using userId 0 when it is
                    // missing.
                    val userId = notify.notification.content.getValue("userId")?.asLong ?: 0
                    showFriendMarker(userId)
                }
                notify.itemType == 10000 && notify.notification.contentType == NotifyType.GROUP_CREATE_EXAMINE.type -> {
                    val groupNotice = Gson().fromJson(notify.notification.content, NotifyExtGroupAuditNotification::class.java)
                    // The group chat opens only when the audit payload carries groupId.
                    if (groupNotice.groupId != null) {
                        toGroupChat(groupNotice.groupId ?: 0, groupNotice.groupName ?: "", groupNotice.groupAvatar)
                    }
                }
                notify.itemType == 100002 && (notify.notification.contentType == NotifyType.BBS_REPLAY.type || notify.notification.contentType == NotifyType.BBS_DIAN_ZAN.type || notify.notification.contentType == NotifyType.BBS_REVIEW_DIAN_ZAN.type) -> {
                    // Forum rows parse into a payload class per content type and open the board
                    // detail at the current location, or at 0.0 coordinates when none is known.
                    // Replies and comment likes also target the comment.
                    when (notify.notification.contentType) {
                        NotifyType.BBS_REPLAY.type -> {
                            val bbsCommentNotification =
                                Gson().fromJson(
                                    notify.notification.content,
                                    BbsCommentNotification::class.java
                                )
                            val location = UserLocationManager.get()?.currentLocation
                            NavService.nowNav.startChatBoardDetails(
                                bbsCommentNotification.postId ?: 0,
                                location?.latitude ?: 0.0,
                                location?.longitude ?: 0.0,
                                targetId = bbsCommentNotification.commentId, autoFrom = "im"
                            )
                        }

                        NotifyType.BBS_DIAN_ZAN.type -> {
                            val bbsCommentNotification =
                                Gson().fromJson(
                                    notify.notification.content,
                                    PostInteractionContent::class.java
                                )
                            val location = UserLocationManager.get()?.currentLocation
                            NavService.nowNav.startChatBoardDetails(
                                bbsCommentNotification.postId ?: 0,
                                location?.latitude ?: 0.0,
                                location?.longitude ?: 0.0, autoFrom = "im"
                            )
                        }

                        NotifyType.BBS_REVIEW_DIAN_ZAN.type -> {
                            //评论点赞
                            val bbsCommentNotification =
                                Gson().fromJson(
                                    notify.notification.content,
                                    BbsLikeCommentNotification::class.java
                                )
                            val location = UserLocationManager.get()?.currentLocation
                            NavService.nowNav.startChatBoardDetails(
                                postId = bbsCommentNotification.postId ?: 0,
                                lat = location?.latitude ?: 0.0,
                                lng = location?.longitude ?: 0.0,
                                targetId = bbsCommentNotification.commentId,
                                autoFrom = "im"
                            )
                        }
                    }
                }
                else->{
                    if(notify.notification.contentType==NotifyType.NOTIFY_GENERAL_SYSTEM_MESSAGES.type){
                        val notification = Gson().fromJson(
                            notify.notification.content,
                            NotifyExtGeneralMessages::class.java
                        )
                        // The jump happens only if checkJump reports true, and that report may
                        // arrive after a suspend check.
                        checkJump(notification){
                            if(it){
                                toJumpPageData(notification.jumpType,notification.jumpUrl)
                            }
                        }
                    }
                    else if(notify.notification.contentType==NotifyType.USER_STEPS.type){
                        val notification = Gson().fromJson(
                            notify.notification.content,
                            NotifyExtGeneralMessages::class.java
                        )
                        toJumpPageData(notification.jumpType,notification.jumpUrl)
                    }
                    else{
                        // A null payload returns early here, which also skips the click event at
                        // the end of this listener.
                        if (notify.notification.content==null) return@setOnItemClickListener
                        val jumpType =
                            notify.notification.content.getValue("jumpType")?.asString
                        val jumpUrl =
                            notify.notification.content.getValue("jumpUrl")?.asString
                        toJumpPageData(
                            jumpType,
                            jumpUrl
                        )
                    }
                }
            }
            Analyze.event("click_marketing_notice",
                mapOf("markting_id" to (notify.notification.content?.getValue("consoleNotifyId")?.asString ?: "")))
        }
        // When scrolling stops and when dragging starts, rows in view are checked for exposure
        // reporting.
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_DRAGGING -> {
                        getVisibleItem()
                    }
                }
            }
        })
    }
    /**
     * Decides asynchronously whether a general message may jump and reports the answer through
     * ret. A null jumpUrl, or one that is the literal text null, reports false at once. Otherwise
     * the last path segment other than app or appLite is taken: segments [app, profile] give
     * profile and [app] gives null. verifyJump then receives that segment and extData, and calling
     * ret is left to it.
     */
    private fun checkJump(mNotifyExtGeneralMessages: NotifyExtGeneralMessages,ret:(Boolean)->Unit){
        val extData = mNotifyExtGeneralMessages.extData
        if(mNotifyExtGeneralMessages.jumpUrl==null||mNotifyExtGeneralMessages.jumpUrl=="null"){
            CTLog.e( "handleJumpPageData jumpUri is null")
            ret(false)
            return
        }
        // Last path segment that is not one of the app prefixes
        val jumpUri = Uri.parse(mNotifyExtGeneralMessages.jumpUrl).pathSegments.findLast {
            it != "appLite" && it != "app"
        }
        launch {
            verifyJump(jumpUri,extData,ret)
        }
    }
    private fun toLifeLoveTrackIntroFragment(notify: NotificationMultiItemInfo) {
        // userId comes from the LoversTrack payload and is 0 when missing; the intro screen opens
        // only if the couple check calls back.
        var userId = Gson().fromJson(notify.notification.content, LoversTrack::class.java).userId
        if (userId == null) {
            userId = 0L
        }
        checkCoupleRelationShip(userId) {
            NavService.mapNav.openLifeLoveTrackIntro(userId, "message_notice")
        }
    }

    private fun toLoveTrackMapFragment(notify:NotificationMultiItemInfo) {
        // Besides the couple check, this also needs the user's cached location data and opens
        // nothing without it. The dialog helper gets a display name built from nickname and remark
        // and whether they share location with the current user; its callback sends a love-track
        // notice.
        var userId =
            Gson().fromJson(notify.notification.content, LoversTrack::class.java).userId
        if (userId == null) {
            userId = 0L
        }
        checkCoupleRelationShip(userId) {
            val cacheData =
                UserLocationManager.get()?.getLocalCacheUserData(userId)
            if (cacheData != null) {
                DialogUtils.checkAndOpenLoveTrackMap(
                    context,
                    this@IMNoticeFragment,
                    userId,
                    BusinessUtils.getUserName(cacheData.nickname, cacheData.remark),
                    cacheData.shareLocationToMe,
                    "message_notice"
                ) {
                    launch { sendLoveTrackNotice(userId) }
                }
            }
        }
    }

    private fun toGhostModeFragment(notify: NotificationMultiItemInfo){
        // Uses the same userId fallback and couple check as the other love-track helpers before
        // opening GhostModeFragment.
        var userId =
            Gson().fromJson(notify.notification.content, LoversTrack::class.java).userId
        if (userId == null) {
            userId = 0L
        }
        checkCoupleRelationShip(userId) {
            navToFrag(GhostModeFragment())
        }
    }

    /**
     * Launches verifyCoupleRelationShip in a coroutine; callback runs only if that function
     * invokes it.
     */
    private fun checkCoupleRelationShip(userId: Long, callback: () -> Unit) {
        launch { verifyCoupleRelationShip(userId, this@IMNoticeFragment, callback) }
    }

    /**
     * Opens the community rule article in a web view; both the risk and the deletion branches use
     * it.
     */
    private fun skipToTelnonorRule() {
        NavService.commonNav.openWebView("https://www.app.example/community/detail/community_module7/community_module7_articles3_title",true)
    }
    /**
     * Runs openGroupChat in lifecycleScope; groupAvatar may be null.
     */
    private fun toGroupChat(groupId: Long, groupName: String, groupAvatar: List<GroupAvatarEntity>?) {
        lifecycleScope.launch {
            openGroupChat(groupId, groupName, groupAvatar)
        }
    }
    /**
     * Does nothing unless the user's data is in the local cache, and then asks the map main
     * screen, if one is found, to show that friend's marker.
     */
    fun showFriendMarker(userId:Long){
        val userData = UserLocationManager.get()?.getLocalCacheUserData(userId)
        userData?.let {
            findMapMain()?.showFriendMarker(userId,IM_FROM)
        }
    }
    /**
     * INTERNALH5 loads jumpUrl, or an empty string when null, in WebViewFragment with an automatic
     * title. APPROUTE hands jumpUrl to JumpPageManager. Any other jumpType, null included, is only
     * logged.
     */
    private fun toJumpPageData(
        jumpType: String?,
        jumpUrl: String?
    ) {
        when (jumpType) {
            "INTERNALH5" -> {
                navToFrag(
                    WebViewFragment()
                ) {
                    putString("url", jumpUrl ?: "")
                    putBoolean("autoTitle", true)
                }
            }

            "APPROUTE" -> {
                JumpPageManager.handleJumpPageData(jumpUrl)
            }

            else -> {
                CTLog.e("toJumpPageData jumpType is  $jumpType jumpUrl is $jumpUrl")
            }
        }
    }

    /**
     * Console notify ids already reported as viewed, used as a set with key and value equal, so
     * each id is reported once per fragment instance.
     */
    private val consoleNotifyMap = mutableMapOf<String, String>()

    /**
     * Reports exposure for console system messages in view by walking every row. A row counts only
     * when it is a NOTIFY_SYSTEM_MSG, its index lies between the first and last visible positions,
     * and its payload has consoleNotifyId. A position of -1, meaning nothing is laid out, skips
     * the whole pass.
     */
    private fun getVisibleItem() {
        val layoutManager = binding.rvList.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
                mAdapter.data.forEachIndexed { index, any ->
                    val notifyItem = any as NotificationMultiItemInfo?
                    val notify = notifyItem?.notification
                    if (notify?.contentType == NotifyType.NOTIFY_SYSTEM_MSG.type) {
                        if (index in firstVisibleItemPosition..lastVisibleItemPosition) {
                            if (notify.content.has("consoleNotifyId")) {
                                val consoleNotifyId =
                                    notify.content.get("consoleNotifyId").asString
                                if (!consoleNotifyMap.containsKey(consoleNotifyId)) {
                                    consoleNotifyMap[consoleNotifyId] = consoleNotifyId
                                    sendNoticeAnalyze(notify.content.get("consoleNotifyId").asString)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Sends view_marketing_notice with the id under markting_id, the same key the click events
     * use.
     */
    private fun sendNoticeAnalyze(marktingId: String) {
        val map = mutableMapOf<String, String>()
        map["markting_id"] = marktingId
        Analyze.event("view_marketing_notice", map)
    }

    /**
     * First load; the default showLoading true also schedules the exposure check.
     */
    override suspend fun handleData() {
        super.handleData()
        getSystemMsg()
    }

    /**
     * Fetches one page for mLastMinId and businessType, appends it and updates the paging state; a
     * failed or empty result ends paging instead.
     */
    private fun getSystemMsg(showLoading: Boolean = true) {
        launch {
            val result = UTIMRepo.api.getSystemMsg(mLastMinId, businessType)
            // The list is made visible whatever the result, so the adapter's empty view can show.
            binding.rvList.visibility = View.VISIBLE
            if (result is ApiResult.Success && result.data.isNotEmpty()) {
                // Later pages are only appended. The first page is appended and then acknowledged,
                // because updateAckSystemMsg reads the first row as the newest id.
                if (mLastMinId > 0) {
                    handNoticeData(result.data)
                } else if (result.data.isNotEmpty()) {
                    handNoticeData(result.data)
                    updateAckSystemMsg()
                }
                mAdapter.loadMoreModule.also { loadMoreModule ->
                    if (result.data.isNotEmpty()) {
                        // loadMoreComplete lets the next scroll near the end fetch again.
                        loadMoreModule.loadMoreComplete()
                    } else {
                        loadMoreModule.loadMoreEnd(true)
                    }
                    if (showLoading) {
                        // Posted on the list 100 ms after the rows are added; paged loads skip
                        // this and rely on scroll events.
                        binding.rvList.postDelayed({
                            getVisibleItem()
                        }, 100)
                    }
                }
            } else {
                // A failed or empty response stops further paging.
                mAdapter.loadMoreModule.also { loadMoreModule ->
                    loadMoreModule.loadMoreEnd(true)
                }
            }
            // First page only: the unread count in NotifyModule's live data is set to 0, and the
            // same object is posted back so observers see the change. An unregistered NotifyModule
            // throws.
            if (mLastMinId == 0L) {
                val moduleClass = NotifyModule::class
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                (IMMgr.moduleMap[moduleClass] as NotifyModule).also {
                    it.notifyInfoLiveData.value?.let { noticeInfo ->
                        noticeInfo.unread = 0
                        val notifyModuleClass = NotifyModule::class
                        if (!IMMgr.moduleMap.containsKey(notifyModuleClass)) {
                            CTLog.e("GETModule", "no module:$notifyModuleClass")
                            throw RuntimeException("no module:$notifyModuleClass reg")
                        }
                        (IMMgr.moduleMap[notifyModuleClass] as NotifyModule).notifyInfoLiveData.postValue(noticeInfo)
                    }
                }
            }
        }

    }

    /**
     * Formats display times in place, then appends each notification with the item type the
     * adapter and listeners switch on. Gallery rows get 100001, Now emoji and comment 11, position
     * share 12, likes 10, the more-action types 20 and forum rows 100002. Everything else, general
     * messages and steps included, gets 10000.
     */
    private fun handNoticeData(filterData: List<NotifyData>) {
        // The sorted copy is not used; items are added in the order received
        filterData.sortedByDescending { it.timestamp }
        calculateTime(filterData)
        filterData.forEachIndexed { index, _ ->
            when (filterData[index].contentType) {
                NotifyType.PLANT_PIC_GALLERY_EMOJI.type,
                NotifyType.PLANT_PIC_GALLERY_COMMENT.type -> {
                    mAdapter.addData(
                        NotificationMultiItemInfo(
                            filterData[index],
                            100001
                        )
                    )
                }


                NotifyType.NOW_EMOJI.type, NotifyType.NOW_COMMENT.type -> {
                    mAdapter.addData(
                        NotificationMultiItemInfo(
                            filterData[index],
                            11
                        )
                    )
                }

                NotifyType.PLANT_POSITION_SHARED.type->{
                    mAdapter.addData(
                        NotificationMultiItemInfo(
                            filterData[index],
                            12
                        )
                    )
                }

                NotifyType.PG_LIKE.type -> {
                    mAdapter.addData(
                        NotificationMultiItemInfo(
                            filterData[index],
                            10
                        )
                    )
                }

                NotifyType.PERSONAL_WORLD.type, NotifyType.EVENTS.type,
                NotifyType.SCHOOL.type,NotifyType.JOIN_PLANT.type,
                NotifyType.AVATAR_ROOM_REQUEST.type,
                NotifyType.UNLOCK_AVATAR_ROOM.type,
                NotifyType.ACCEPT_ROOM_REQUEST.type,
                NotifyType.GET_AVATAR_MEDAL.type,
                NotifyType.PLANT_PK.type,
                NotifyType.SCHOOL_EMAIL_AUTH.type,
                NotifyType.PLATFORM_TOPIC_REWARD_REVIEWED.type,
                NotifyType.BOX_NOTICE.type
                    -> {
                    mAdapter.addData(
                        NotificationMultiItemInfo(
                            filterData[index],
                            20
                        )
                    )
                }

                NotifyType.BBS_REPLAY.type, NotifyType.BBS_DIAN_ZAN.type, NotifyType.BBS_REVIEW_DIAN_ZAN.type -> {
                    mAdapter.addData(
                        NotificationMultiItemInfo(
                            filterData[index],
                            100002
                        )
                    )
                }
                NotifyType.NOTIFY_GENERAL_SYSTEM_MESSAGES.type->{
                    mAdapter.addData(
                        NotificationMultiItemInfo(
                            filterData[index],
                            10000
                        )
                    )
                }
                NotifyType.USER_STEPS.type->{
                    mAdapter.addData(
                        NotificationMultiItemInfo(
                            filterData[index],
                            10000
                        )
                    )
                }
                else->{
                    mAdapter.addData(
                        NotificationMultiItemInfo(
                            filterData[index],
                            10000
                        )
                    )
                }
            }
        }
    }

    /**
     * On leaving, asks NotifyModule to fetch the latest notice; it throws if the module is not
     * registered.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val moduleClass = NotifyModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        (IMMgr.moduleMap[moduleClass] as NotifyModule).fetchLastNotify()
    }

    /**
     * Tells the server that everything up to the first row's id has been seen for this
     * businessType. It is called only after the first page is appended, so that row comes from the
     * first page; with no rows nothing is sent.
     */
    private fun updateAckSystemMsg() {
        launch {
            if (mAdapter.data.isEmpty()) return@launch
            val lastData = mAdapter.data[0]
            val jsonObject = mapOf(
                "maxId" to lastData.notification.id,
                "businessType" to businessType.toLong()
            )
            TelnonorRepo.imApi.ackSystemMsg(jsonObject)

        }

    }

    /**
     * Sets each item's timeStr relative to the current date. The yyyy-MM-dd HH:mm form is split at
     * its single space into date and time: a timestamp from today at 09:30 shows 09:30, one from
     * earlier this year shows month, day and time, and older ones keep the full form.
     */
    private fun calculateTime(info: List<NotifyData>) {
        val today = TimeUtils.GetCurrTime("yyyy-MM-dd")
        val currentYear = TimeUtils.GetCurrTime("yyyy")
        for (data in info) {
            var timeStr = TimeUtils.FormatTick(data.timestamp, "yyyy-MM-dd HH:mm")
            val year = TimeUtils.FormatTick(data.timestamp, "yyyy")
            val parts = timeStr.split(" ")
            if (parts[0] == today) {
                // Today: only the time
                timeStr = parts[1]
            } else if (currentYear == year) {
                // This year: drop the year
                timeStr = TimeUtils.FormatTick(data.timestamp, "MM-dd HH:mm")
            }
            data.timeStr = timeStr
        }
    }

    /**
     * Adds spacing around rows and draws each group label in the gap above the rows that the
     * adapter marks as group headers.
     */
    private inner class TimeItemDecoration : RecyclerView.ItemDecoration() {

        /**
         * Height of the gap above a header row; onDraw uses it to place the label.
         */
        private val groupHeaderHeight = 40.dp

        private val headPaint = Paint().apply { color = Color.RED }
        /**
         * Label paint with anti-aliasing and a 12 dp text size.
         */
        private val textPaint = Paint().apply {
            isAntiAlias = true
            textSize = 12f.dp.toFloat()
            color = Color.parseColor("#99FFFFFF")
        }
        /**
         * Reused by every onDraw call to hold the measured text bounds.
         */
        private val textRect = Rect()

        /**
         * For each laid-out child that starts a group, centres the group name horizontally and
         * vertically in the gap above it. The label is skipped while any part of that gap lies
         * above the list's top padding.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            if (parent.adapter is IMNotificationAdapter) {
                val noticeList = parent.adapter as IMNotificationAdapter
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val view = parent.getChildAt(i)
                    val index = parent.getChildLayoutPosition(view)
                    if (noticeList.isGroupHeader(index) && (view.top - groupHeaderHeight - parent.paddingTop) >= 0) {
                        val group = noticeList.getGroupName(index) ?: ""
                        textPaint.getTextBounds(group, 0, group.length, textRect)
                        val x = parent.width / 2f - textRect.width() / 2
                        // For example, a view at top 200 px, with a 40 dp gap of 120 px and text
                        // 30 px high, puts the baseline at 200 - 60 + 15 = 155 px.
                        val y = view.top - groupHeaderHeight / 2 + textRect.height() / 2
                        c.drawText(
                            group,
                            x.toFloat(),
                            y.toFloat(),
                            textPaint
                        )
                    }
                }
            }
        }

        /**
         * Header rows get the 40 dp top gap and other rows 16 converted through toPX; both get 10
         * dp on each side. The last position, itemCount - 1, gets an extra 150 dp at the bottom.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.adapter is IMNotificationAdapter) {
                val size = state.itemCount - 1
                val noticeList = parent.adapter as IMNotificationAdapter
                val position = parent.getChildLayoutPosition(view)
                if (noticeList.isGroupHeader(position)) {
                    outRect.set(
                        10.dp,
                        groupHeaderHeight,
                        10.dp,
                        if (position == size) {
                            150.dp
                        } else {
                            0
                        }
                    )
                } else {
                    outRect.set(
                        10.dp,
                        16f.toPX,
                        10.dp,
                        if (position == size) {
                            150.dp
                        } else {
                            0
                        }
                    )
                }
            }
        }


    }

    /**
     * Each value carries an int code in type, and the codes are not contiguous: 4 and 5 are
     * absent.
     */
    enum class TabooType(val type: Int) {
        VIDEO(0),
        MIC(1),
        PUBLIC_IM(2),
        PRIVATE_IM(3),
        NOW_COMMENT(6),

    }

    /**
     * Returns a fixed spring-main page address: for non-CN the when picks one by environment name,
     * otherwise a single CN address is used.
     */
    private fun getSpringNowUrl() :String{
        return if (MapConstVal.isNotCN()){
            when ("PROD") {
                "BETA" -> "https://newh5.beta.app.example/spring-main"
                "PROD" -> "https://newh5.app.example/spring-main"
                else -> "https://newh5.test.app.example/spring-main"
            }
        }else{
            "https://newh5.app-cn.example/spring-main"
        }
    }
}
