package io.cybezo.ui.im.provider

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.data.sticker.StickerInfo
import io.telnonor.lite.data.sticker.StickerInfoEvent
import io.telnonor.lite.im.conn.data.resp.ShareGroupRet
import io.telnonor.lite.im.data.IMVoicePlayInfo
import io.telnonor.lite.im.data.PlayState
import io.telnonor.lite.im.data.msg.IMIntimacyMessageInfo
import io.telnonor.lite.im.data.msg.IMSosMessageInfo
import io.telnonor.lite.im.data.msg.ImageMessageInfo
import io.telnonor.lite.im.data.msg.MovingTrackInfo
import io.telnonor.lite.im.data.msg.WhatsUpMessageInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.player.im.AutoPlayScheduler
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.core.user.data.UserStatusRequestInfo
import io.cybezo.data.UserHistoryStatusBean
import io.cybezo.data.im.message.PositionMessageInfo
import io.cybezo.data.im.message.VideoMessageInfo
import io.telnonor.lite.map.data.LatAndLng
import io.cybezo.ui.im.BaseChatFragment
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.im.IMSendMessageHelper
import io.cybezo.ui.im.adapter.IMChatAdapter
import kotlinx.coroutines.launch
import java.io.File

/**
 * The chat page's handler of item actions: providers forward taps and long presses here, and it
 * acts through the message modules, the send helper and the nav interfaces.
 */
class IMChatItemOperate : IChatItemActions {

    private var mAdapter: IMChatAdapter? = null
    private var mFragment: BaseChatFragment? = null
    private var mSessionId: String = ""
    private var mFromType: Int = 0
    var mUserInfo: FriendInfo? = null
    var groupEntity: GroupEntity? = null
    private var selectMode = false
    private var guidanceClose = false
    private val voicePlayInfoMap = HashMap<String, IMVoicePlayInfo>()

    fun setAdapter(adapter: IMChatAdapter) {
        mAdapter = adapter
    }

    fun setFragment(fragment: BaseChatFragment) {
        mFragment = fragment
    }

    fun setSessionId(sessionId: String) {
        mSessionId = sessionId
    }

    fun setFromType(fromType: Int) {
        mFromType = fromType
    }

    fun setFriendInfo(info: FriendInfo) {
        mUserInfo = info
    }

    /**
     * Whether the guidance shown in this chat was closed through [openGuidance].
     */
    fun getGuidanceClose(): Boolean = guidanceClose

    private fun launch(block: suspend () -> Unit) {
        mFragment?.lifecycleScope?.launch { block() }
    }

    private fun positionOf(message: Message): Int {
        return mAdapter?.snapshot()?.indexOfFirst {
            it?.message?.clientMsgId == message.message.clientMsgId
        } ?: -1
    }

    suspend fun updateMessageState(state: Int, clientMsgId: String) {
        updateMessageStateAction(state, clientMsgId)
    }

    override fun onLongClickView(message: Message, view: View) {
        onLongClickViewVoice(message, view, false)
    }

    override fun updateMessage(message: Message) {
        val adapter = mAdapter ?: return
        val position = positionOf(message)
        if (position >= 0) {
            notifyItemChanged(adapter, position)
        }
    }

    override fun playVoice(message: Message) {
        AutoPlayScheduler.getInstance().insertPlayVoice(message)
    }

    override fun onLongClickViewVoice(message: Message, view: View, isShowingText: Boolean) {
        if (selectMode) return
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val bitmap = android.graphics.Bitmap.createBitmap(
            view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888
        )
        view.draw(android.graphics.Canvas(bitmap))
        NavService.imNav.openIMMessageLongClickActionFragment(
            location[0].toFloat(), location[1].toFloat(), bitmap,
            message.message.clientMsgId, friendType(), isShowingText
        )
    }

    private fun friendType(): String {
        return if (mUserInfo?.friendRelation == io.cybezo.core.user.data.UserRelation.Friend.value) "friend" else "stranger"
    }

    override fun openImage(message: Message, view: View) {
        val url = getImageUrl(message) ?: return
        NavService.commonNav.openWebView(url)
    }

    override fun userStatus(message: Message, userStatus: UserHistoryStatusBean?) {
        val fragment = mFragment ?: return
        userStatus ?: return
        launch { showUserStatusFootstep(fragment, this, userStatus) }
    }

    override fun intimacyRequest(
        agreeOrReject: Int,
        checkFriendStatus: Boolean,
        data: IMIntimacyMessageInfo?,
        message: Message
    ) {
        val fragment = mFragment ?: return
        data ?: return
        launch { intimacyRequest(fragment, agreeOrReject, data, checkFriendStatus, message) }
    }

    override fun clickEmojiMsg(message: Message) {
        mFragment?.showFrameAnimation(message.message.content)
    }

    override fun addFriend(message: Message, friendRequestSource: FriendRequestSource) {
        NavService.userNav.openUserInfo(
            "im_chat", message.message.senderId, "", "im_chat", friendRequestSource
        )
    }

    override fun sendSticker(message: Message, stickerInfo: StickerInfo) {
        LiveEventBus.get<StickerInfoEvent>("im_send_sticker").post(StickerInfoEvent(mSessionId, stickerInfo))
    }

    override fun skipToH5(url: String) {
        NavService.commonNav.openWebView(url)
    }

    override fun sosRequest(agreeOrReject: Int, data: IMSosMessageInfo, message: Message) {
        val fragment = mFragment ?: return
        launch { sosRequestAction(fragment, agreeOrReject, message, data) }
    }

    override fun openChat(uid: Long, userName: String?, avatar: String?) {
        launch { IMSendMessageHelper.toSayHi(uid) }
    }

    override fun onClickVideo(message: Message, view: View) {
        val context = mFragment?.context ?: return
        val url = getVideoUrl(context, message) ?: return
        NavService.commonNav.openWebView(url)
    }

    override fun openMap(from: String, userId: Long) {
        NavService.mapNav.openPersonalWorld(userId, from = from)
    }

    override fun openMePlant(userId: Long) {
        NavService.mapNav.openPersonalWorld(userId, from = "im_chat")
    }

    override fun openToVip(from: String) {
        NavService.vipNav.openVipIntroduction(from, friendType())
    }

    override fun onPickLabel(message: Message, sysMsgType: Int, label: String) {
        val group = groupEntity ?: return
        NavService.imNav.openGroupSettingFragment("im_chat", group.groupId)
    }

    override fun settingPickLabel(message: Message) {
        val group = groupEntity ?: return
        NavService.imNav.openGroupSettingFragment("im_chat", group.groupId)
    }

    override fun acceptLocation(message: Message, cb: (Boolean) -> Unit) {
        val fragment = mFragment ?: return
        launch {
            changeGhostStatus(fragment, 1, message.message.senderId, this, message.message.clientMsgId, cb)
        }
    }

    override fun shareLocation(message: Message) {
        val fragment = mFragment ?: return
        launch {
            changeGhostStatus(fragment, 1, message.message.senderId, this, message.message.clientMsgId) { }
        }
    }

    override fun openGroupCall(message: Message, isShareLink: Boolean) {
        val group = groupEntity ?: return
        NavService.imNav.joinGroupOrDetail(group.groupId, message.message.senderId, "im_chat")
    }

    override fun acceptPlanetInvite(message: Message, cb: (Boolean) -> Unit) {
        launch {
            updateMessageState(1, message.message.clientMsgId)
            cb(true)
        }
    }

    override fun skipToPersonal(userId: Long) {
        NavService.userNav.openUserInfo("im_chat", userId, "", "im_chat")
    }

    override fun skipToAddFriend(userId: Long) {
        NavService.userNav.openUserInfo(
            "im_chat", userId, "", "im_chat", FriendRequestSource("STRANGER", userId)
        )
    }

    override fun onClickAvatar(message: Message) {
        if (selectMode) {
            onClickSelect(message)
            return
        }
        skipToPersonal(message.message.senderId)
    }

    override fun onClickSelect(message: Message) {
        message.isSelect = !message.isSelect
        updateMessage(message)
    }

    override fun longClickAvatar(message: Message) {
        LiveEventBus.get<Message>("im_chat_long_click_avatar").post(message)
    }

    override fun isSelectMode(): Boolean = selectMode

    override fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    override fun toReplyMessage(message: Message, position: Int) {
        LiveEventBus.get<Pair<Message, Int>>("to_reply_message").post(Pair(message, position))
    }

    override fun toRecallMessage(message: Message) {
        LiveEventBus.get<Message>("to_recall_message").post(message)
    }

    override fun openReplayList(message: Message) {
        NavService.imNav.openChatReplayListFragment("im_chat", message.message.clientMsgId)
    }

    override fun openReadCount(message: Message) {
        val group = groupEntity ?: return
        NavService.imNav.openIMChatReadStatusHomeFragment(group.groupId, message.message.clientMsgId)
    }

    override fun deleteMessage(message: Message) {
        launch { io.cybezo.ui.im.provider.deleteMessage(message) }
    }

    override fun skipToPersonalWorld(userId: Long) {
        NavService.mapNav.openPersonalWorld(userId, from = "im_chat")
    }

    override fun openMiniApp(appId: String, path: String?, queryJson: String?, from: String) {
        NavService.commonNav.openWebView(listOfNotNull(appId, path).joinToString("/"))
    }

    override fun openMapOfMovingTrack(userId: Long, movingTrackInfo: MovingTrackInfo) {
        NavService.mapNav.openPartMoveTrackMap(
            userId,
            movingTrackInfo.startTime ?: 0L,
            movingTrackInfo.endTime ?: 0L,
            movingTrackInfo.startFootstepId,
            movingTrackInfo.endFootstepId,
            from = "im_chat"
        )
    }

    override fun openOCat(plantId: Long) {
        NavService.mapNav.openPersonalWorld(plantId, from = "im_chat")
    }

    override fun openToStatusRequestFragment(status: Int, from: String, friendInfo: UserStatusRequestInfo) {
        NavService.imNav.openUserStatusReceiveRequestFragment(from, friendInfo)
    }

    override fun openRelationList(userId: Long) {
        NavService.commonNav.openIntimacyRelation(userId, "im_chat")
    }

    override fun openRelationDetail(senderId: Long, userId: Long, relationId: Long, relationShip: Int) {
        NavService.commonNav.openRelationDetail(userId, relationId, "im_chat")
    }

    override fun openLoverRelationDetail(senderId: Long, userId: Long, relationId: Long, relationShip: Int) {
        NavService.commonNav.openRelationDetail(userId, relationId, "im_chat")
    }

    override fun openUserStatusHistory(from: String, userId: Long) {
        NavService.imNav.openUserHistoryStatusFragment(
            from, userId, mUserInfo?.nickname ?: "", sessionId = mSessionId
        )
    }

    override fun openBBS(message: Message, chatBoardData: ChatBoardData) {
        NavService.nowNav.startChatBoardDetails(
            chatBoardData.postId, chatBoardData.getLatValue(), chatBoardData.getLngValue(), chatBoardData,
            msgId = message.message.clientMsgId, autoFrom = "im_chat"
        )
    }

    override fun displayVoice(message: Message) {
        playVoice(message)
    }

    override fun showShareLocationTips() {
        NavService.commonNav.openInvisibilitySetting("im_chat", mUserInfo?.userId)
    }

    override fun skipToSparkListFragment() {
        NavService.imNav.openIMSparkAchievementListFragment(mUserInfo?.userId ?: return, "im_chat")
    }

    override fun skipToSparkDetailFragment(type: Int) {
        NavService.imNav.openIMSparkAchievementDetailFragment(mUserInfo?.userId ?: return, type, "im_chat")
    }

    override fun openNow(message: Message) {
        skipToPersonalWorld(message.message.senderId)
    }

    override fun openPosition(message: Message) {
        val position = try {
            Gson().fromJson(message.message.content, PositionMessageInfo::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        NavService.mapNav.showAddress(
            LatAndLng(position.latitude, position.longitude),
            position.addressDetail ?: position.name ?: ""
        )
    }

    override fun openTacit(message: Message) {
        shareLinkAction(message)
    }

    override fun openEvent(message: Message) {
        skipToPersonalWorld(message.message.senderId)
    }

    override fun clickMissYouMsg(message: Message) {
        LiveEventBus.get<String>("im_play_miss_you_animation").post(message.message.sessionId)
    }

    override fun onClickWhatsUp(message: Message) {
        mFragment?.onWhatUp()
    }

    override fun openWorld() {
        NavService.mapNav.openPersonalWorld(mUserInfo?.userId, from = "im_chat")
    }

    override fun openImBackgroundSetting() {
        NavService.imNav.openBackgroundSettingFragment(
            mUserInfo?.userId ?: return, mUserInfo?.backgroundInfo?.selectedUrl, "im_chat"
        )
    }

    override fun openGuidance() {
        guidanceClose = true
        NavService.imNav.openNoticeGuideFragment("im_chat")
    }

    override fun openToMap(plantId: Long) {
        NavService.mapNav.openPersonalWorld(plantId, from = "im_chat")
    }

    override fun openSettingPower() {
        NavService.commonNav.openPowerMode("im_chat")
    }

    override fun openSettingReceiveMessage() {
        NavService.userNav.openMineMessageSetting("im_chat")
    }

    override fun shareLinkAction(message: Message) {
        val url = message.linkData?.link ?: return
        NavService.commonNav.openWebView(url)
    }

    /**
     * A tap on a voice bubble stops it while it loads or plays, and plays it from the start
     * otherwise.
     */
    override fun onClickViewVoice(message: Message, playInfo: IMVoicePlayInfo) {
        val state = playInfo.playState
        if (state == null || state == PlayState.Normal || state == PlayState.LoadingFail) {
            playVoice(message)
        } else {
            AutoPlayScheduler.getInstance().stopByClientMsgId(message.message.clientMsgId)
        }
    }

    /**
     * The Wi-Fi a friend is on is part of their status history, which opens for that user.
     */
    override fun openWifiDetail(userId: () -> Long?) {
        openUserStatusHistory("im_wifi", userId() ?: return)
    }

    override fun openIntimacy(relationship: Int, title: String) {
        openRelationList(mUserInfo?.userId ?: return)
    }

    /**
     * Shows the WhatsUp's media: its video when it has one, else its picture.
     */
    override fun showWhatsUp(message: Message, info: WhatsUpMessageInfo) {
        val url = info.videoUrl ?: info.url ?: return
        NavService.commonNav.openWebView(url)
    }

    /**
     * The wake-up card is a local message of its own; closing it deletes it from the chat.
     */
    override fun closeWakeUpCard(message: Message) {
        deleteMessage(message)
    }

    /**
     * A shared group opens its chat when the user is already in it, and its join/detail page
     * otherwise.
     */
    override fun openGroupChat(message: Message) {
        val share = try {
            Gson().fromJson(message.linkData?.data, ShareGroupRet::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        val group = share.groupInfo
        if (share.joined) {
            launch { io.cybezo.ui.im.openGroupChat(group.groupId, group.groupName, group.groupAvatar) }
        } else {
            NavService.imNav.joinGroupOrDetail(group.groupId, message.message.senderId, "im_chat")
        }
    }

    override fun openGroupCallShareLink(link: String) {
        NavService.commonNav.openWebView(link)
    }

    override fun getVoicePlayInfo(mid: String): IMVoicePlayInfo? = voicePlayInfoMap[mid]

    override fun setVoicePlayInfo(mid: String, playInfo: IMVoicePlayInfo) {
        voicePlayInfoMap[mid] = playInfo
    }

    companion object {

        /**
         * The image to show for an image message: its local file while that still exists, then
         * the compressed copy, then the uploaded url from the message content.
         */
        @JvmStatic
        fun getImageUrl(message: Message): String? {
            message.mediaData?.let { media ->
                if (!TextUtils.isEmpty(media.localPath) && File(media.localPath).exists()) {
                    return media.localPath
                }
                if (!TextUtils.isEmpty(media.compressPath) && File(media.compressPath).exists()) {
                    return media.compressPath
                }
            }
            return try {
                Gson().fromJson(message.message.content, ImageMessageInfo::class.java).url
            } catch (e: Exception) {
                null
            }
        }

        /**
         * The video to play: its local file while that still exists, else the uploaded url.
         */
        @JvmStatic
        fun getVideoUrl(context: Context, message: Message): String? {
            message.mediaData?.let { media ->
                if (!TextUtils.isEmpty(media.localPath) && File(media.localPath).exists()) {
                    return media.localPath
                }
                if (!TextUtils.isEmpty(media.compressPath) && File(media.compressPath).exists()) {
                    return media.compressPath
                }
            }
            return try {
                Gson().fromJson(message.message.content, VideoMessageInfo::class.java).videoUrl
            } catch (e: Exception) {
                null
            }
        }

        /**
         * The video's cover: the local thumbnail when the message was sent from here, else the
         * uploaded one.
         */
        @JvmStatic
        fun getVideoThumbnailImage(message: Message, messageInfo: VideoMessageInfo?): String? {
            val thumbnail = message.mediaData?.thumbnailUrl
            if (!TextUtils.isEmpty(thumbnail)) {
                return thumbnail
            }
            return messageInfo?.thumbnailUrl
        }
    }
}
