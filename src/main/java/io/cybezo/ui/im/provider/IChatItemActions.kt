/*
 * Declares the callbacks that chat row providers use to pass user actions on a message back to one
 * implementation. These actions include clicks, long presses, navigation, replies, recalls, voice
 * playback and selection mode. Each provider receives the implementation in its constructor and
 * calls it from its binding code, as the notice providers do on long press. Only isSelectMode and
 * getVoicePlayInfo return a value, and all the other methods return Unit.
 */
package io.cybezo.ui.im.provider

import android.view.View

import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.data.sticker.StickerInfo
import io.telnonor.lite.im.data.IMVoicePlayInfo
import io.telnonor.lite.im.data.msg.IMIntimacyMessageInfo
import io.telnonor.lite.im.data.msg.IMSosMessageInfo
import io.telnonor.lite.im.data.msg.MovingTrackInfo
import io.telnonor.lite.im.data.msg.WhatsUpMessageInfo
import io.telnonor.lite.im.module.model.Message
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.core.user.data.UserStatusRequestInfo
import io.cybezo.data.UserHistoryStatusBean

interface IChatItemActions {

    /**
     * 长按事件
     * */
    fun onLongClickView(message: Message, view: View)

    fun updateMessage(message: Message)

    /**
     * item播放声音
     * */
    fun playVoice(message: Message)

    /**
     * 长按声音把它转换为文字
     * */
    fun onLongClickViewVoice(message: Message, view: View, isShowingText: Boolean)

    /**
     * 打开图片
     * */
    fun openImage(message: Message, view: View)

    fun userStatus(message: Message, userStatus: UserHistoryStatusBean?)
    /**
     * agreeOrReject is a plain Int, so the accepted codes are agreed between callers and the
     * implementation, not enforced by the type.
     */
    fun intimacyRequest(agreeOrReject: Int, checkFriendStatus: Boolean, data: IMIntimacyMessageInfo?, message: Message)
    fun clickEmojiMsg(message: Message)
    fun addFriend(message: Message, friendRequestSource: FriendRequestSource)
    fun sendSticker(message: Message, stickerInfo: StickerInfo)

    fun skipToH5(url: String)

    fun sosRequest(agreeOrReject: Int, data: IMSosMessageInfo, message: Message)
    fun openChat(uid: Long, userName: String?, avatar: String?)
    fun onClickVideo(message: Message,view: View)
    fun openMap(from: String,userId: Long)
    fun openMePlant(userId: Long)
    fun openToVip(from: String)
    fun onPickLabel(message: Message, sysMsgType: Int, label: String)
    fun settingPickLabel(message: Message)
    /**
     * Reports the outcome through cb rather than a return value, so the result can arrive after
     * this call has returned.
     */
    fun acceptLocation(message: Message,cb:(Boolean)->Unit)
    fun shareLocation(message: Message)
    /**
     * A default declared on an interface method applies at every call site, and overriding
     * implementations cannot declare their own default.
     */
    fun openGroupCall(message: Message,isShareLink: Boolean = false)
    /**
     * Follows the same callback pattern as acceptLocation.
     */
    fun acceptPlanetInvite(message: Message,cb:(Boolean)->Unit)
    fun skipToPersonal(userId: Long)
    fun skipToAddFriend(userId: Long)
    fun onClickAvatar(message: Message)
    fun onClickSelect(message: Message)
    fun longClickAvatar(message: Message)
    fun isSelectMode(): Boolean
    fun setSelectMode(selectMode: Boolean)
    fun toReplyMessage(message: Message,position: Int)
    fun toRecallMessage(message: Message)
    fun openReplayList(message: Message)
    fun openReadCount(message: Message)
    fun deleteMessage(message: Message)
    fun skipToPersonalWorld(userId: Long)
    /**
     * Only appId and from are required. Because from follows the defaulted path and queryJson, a
     * caller that omits those must pass from by name.
     */
    fun openMiniApp(appId: String, path: String? = null, queryJson: String? = null, from: String)
    fun openMapOfMovingTrack(userId: Long, movingTrackInfo:MovingTrackInfo)
    fun openOCat(plantId: Long)
    fun openToStatusRequestFragment(status:Int,from: String, friendInfo: UserStatusRequestInfo)
    fun openRelationList(userId: Long)
    fun openRelationDetail(senderId: Long,userId: Long,relationId: Long,relationShip:Int)
    fun openLoverRelationDetail(senderId: Long,userId: Long,relationId: Long,relationShip:Int)
    fun openUserStatusHistory(from: String, userId: Long)
    fun openBBS(message: Message, chatBoardData: ChatBoardData)
    fun displayVoice(message: Message)
    fun showShareLocationTips()
    fun skipToSparkListFragment()
    fun skipToSparkDetailFragment(type: Int)
    fun openNow(message: Message)
    fun openPosition(message: Message)
    fun openTacit(message: Message)
    fun openEvent(message: Message)
    fun clickMissYouMsg(message: Message)
    fun onClickWhatsUp(message: Message)
    fun openWorld()
    fun openImBackgroundSetting()
    fun openGuidance()
    fun openToMap(plantId: Long)
    fun openSettingPower()
    fun openSettingReceiveMessage()
    fun shareLinkAction(message: Message)
    fun onClickViewVoice(message: Message, playInfo: IMVoicePlayInfo)
    /**
     * Takes a supplier instead of an id, so the implementation reads the user id when it chooses,
     * and that id may be null.
     */
    fun openWifiDetail(userId: () -> Long?)
    fun openIntimacy(relationship: Int, title: String)
    fun showWhatsUp(message: Message, info: WhatsUpMessageInfo)
    fun closeWakeUpCard(message: Message)
    fun openGroupChat(message: Message)
    fun openGroupCallShareLink(link: String)
    /**
     * Voice play state is keyed by mid, and the nullable return means callers must handle a mid
     * that has nothing stored.
     */
    fun getVoicePlayInfo(mid: String): IMVoicePlayInfo?
    fun setVoicePlayInfo(mid: String, playInfo: IMVoicePlayInfo)
}
