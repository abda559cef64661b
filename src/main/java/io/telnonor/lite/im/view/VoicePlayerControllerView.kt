/*
 * Shows a bar for the voice message now playing: an animated play icon, the speaker's or group's
 * avatar and name, a "speaking now" status and a close button. The constructor inflates the layout
 * and binds its child views, so setData can be called right after the view is built. Each call to
 * setData picks one of two layouts by session type. Group details are loaded in a coroutine kept
 * in groupInfoJob. Clicks go back to the caller through the callback: 0 for close, the session
 * type for the bar itself.
 */
package io.telnonor.lite.im.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.conn.data.SessionType
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.core.log.CTLog
import io.cybezo.ui.im.view.GroupAvatarView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VoicePlayerControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseView(context, attrs) {
    private lateinit var viewVoicePlayer: View
    private lateinit var lottieVoicePlayer: LottieAnimationView
    private lateinit var imgVoicePlayerHead: AvatarImageView
    private lateinit var imgVoicePlayerHeadGroup: GroupAvatarView
    private lateinit var tvVoicePlayerName: UTTextView
    private lateinit var tvVoicePlayerState: UTTextView
    private lateinit var imgVoicePlayerClose: ImageView
    /**
     * Holds the pending group lookup so that a later setData call can cancel it.
     */
    private var groupInfoJob: Job? = null

    init {
        inflate(context,R.layout.view_im_voice_player_controller_layout,this)
        viewVoicePlayer = findViewById(R.id.viewVoicePlayer)
        lottieVoicePlayer = findViewById(R.id.lottieVoicePlayer)
        imgVoicePlayerHead = findViewById(R.id.imgVoicePlayerHead)
        imgVoicePlayerHeadGroup = findViewById(R.id.imgVoicePlayerHeadGroup)
        tvVoicePlayerName = findViewById(R.id.tvVoicePlayerName)
        tvVoicePlayerState = findViewById(R.id.tvVoicePlayerState)
        imgVoicePlayerClose = findViewById(R.id.imgVoicePlayerClose)
    }

    /**
     * Call once per message. callBack gets 0 when the close icon is tapped, and the message's
     * sessionType when the bar itself is tapped.
     */
    fun setData(message: Message, callBack:(closePlayer:Int)->Unit) {
        // Cancels any earlier group lookup first, so a slow load for a previous message cannot
        // overwrite what this call shows.
        groupInfoJob?.cancel()
        if (viewVoicePlayer.visibility != VISIBLE) {
            viewVoicePlayer.visibility = VISIBLE
        }
        lottieVoicePlayer.setAnimation("lottie/marker_play.json")
        lottieVoicePlayer.playAnimation()

        // The close icon reports 0, which keeps a close tap apart from the session-type value sent
        // by a tap on the bar.
        imgVoicePlayerClose.singleClick {
            callBack(0)
        }
        // Group session: show the group avatar and name
        if (message.message.sessionType == SessionType.GROUP){
            if (imgVoicePlayerHead.visibility == VISIBLE) {
                imgVoicePlayerHead.visibility = GONE
            }
            if (imgVoicePlayerHeadGroup.visibility != VISIBLE) {
                imgVoicePlayerHeadGroup.visibility = VISIBLE
            }

            imgVoicePlayerHeadGroup.setMembersAvatarRound(
                8.5F
            )
            imgVoicePlayerHeadGroup.setGroupAvatarSize(36)
            imgVoicePlayerHeadGroup.setAvatarStrokeColor(Color.parseColor("#FFFFFF"))
            //show group info
            groupInfoJob = launch {
                val groupId = ReqChatData.getGroupBySession(message.message.sessionId)
                val moduleClass = GroupModule::class
                // A missing GroupModule registration throws and logs instead of failing on the
                // cast below.
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val groupModule = IMMgr.moduleMap[moduleClass] as GroupModule
                val groupInfo = groupModule.getGroupById(groupId)
                // getGroupById may return null; the avatar and name then get null values instead
                // of being skipped.
                imgVoicePlayerHeadGroup.showGroupAvatar(groupInfo?.groupAvatar, groupInfo?.customAvatar)
                tvVoicePlayerName.setText(groupInfo?.groupName)
                // Puts the short user name in front of the status text, for example "Ann" followed
                // by the localized speaking text; with no user, only the status text shows.
                tvVoicePlayerState.setText("${message.user?.shortUserName ?: ""}${i18n("im_talkie_speaking_now")}")
            }
        }else{
            imgVoicePlayerHead.setAvatarStrokeWidth(0f)
            if (imgVoicePlayerHead.visibility != VISIBLE) {
                imgVoicePlayerHead.visibility = VISIBLE
            }
            if (imgVoicePlayerHeadGroup.visibility == VISIBLE) {
                imgVoicePlayerHeadGroup.visibility = GONE
            }
            imgVoicePlayerHead.setNameTextSize(14f)
            imgVoicePlayerHead.showAvatar(message.user?.showUserName ?: "",message.user?.avatar)
            tvVoicePlayerName.setText(message.user?.showUserName ?: "")
            tvVoicePlayerState.setText(i18n("im_talkie_speaking_now"))
        }

        // A tap on the whole view sends the session type, so the caller can tell a group session
        // from a one-to-one one.
        singleClick {
            callBack(message.message.sessionType)
        }
    }
}
