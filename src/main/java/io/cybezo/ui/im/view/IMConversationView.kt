package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.data.msg.TextMessageInfo
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.msghub.db.entity.MessageEntity
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.data.im.ConvEntity
import io.cybezo.ui.im.provider.NoticeProvider
import io.cybezo.utwidget.utils.i18n

/**
 * One conversation row: avatar, name, the last message (or the draft), its time, the unread badge,
 * a failed-send mark and the clock-notice icon.
 */
class IMConversationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : FrameLayout(context, attrs, def) {

    private val imgAvatar: ImageView by lazy { findViewById(R.id.item_chat_iv_avatar) }
    private val tvName: TextView by lazy { findViewById(R.id.tv_conv_name) }
    private val tvDescription: TextView by lazy { findViewById(R.id.tv_conv_description) }
    private val tvTime: TextView by lazy { findViewById(R.id.tv_conv_time) }
    private val tvUnread: IMUnReadTextView by lazy { findViewById(R.id.tv_conv_unread) }
    private val imgErrMsg: ImageView by lazy { findViewById(R.id.iv_conv_err_msg) }
    private val imgClockNotice: ImageView by lazy { findViewById(R.id.iv_clock_notice) }
    private val imgStar: ImageView by lazy { findViewById(R.id.iv_conv_star) }

    init {
        inflate(context, R.layout.im_conversation_view, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun showData(data: ConvEntity) {
        val conv = data.conversation
        val session = conv.session
        tvName.text = conv.getShowName()
        val avatar = if (conv.isGroup()) session.avatarUrl else conv.getAvatar()
        imgAvatar.load(avatar) {
            placeholder(R.mipmap.ic_user_avatar)
            error(R.mipmap.ic_user_avatar)
        }
        imgStar.visibility = if ((conv.owner?.star ?: 0) != 0) View.VISIBLE else View.GONE

        val last = conv.lastMessage?.message
        val draft = session.draft
        tvDescription.text = if (!draft.isNullOrEmpty()) {
            draft
        } else if (last != null) {
            describe(conv.lastMessage!!)
        } else {
            ""
        }
        val time = last?.createAt ?: session.updateAt
        if (time > 0) {
            tvTime.visibility = View.VISIBLE
            tvTime.text = TimeUtils.getTimeString(context, time)
        } else {
            tvTime.visibility = View.INVISIBLE
        }
        imgErrMsg.visibility =
            if (last?.state == MessageEntity.STATE_SEND_FAIL) View.VISIBLE else View.GONE

        val unRead = conv.unReadNum
        tvUnread.setUnReadVisibility(
            if (unRead > 0) View.VISIBLE else View.INVISIBLE,
            if (unRead > 99) "99+" else unRead.toString()
        )
        imgClockNotice.visibility = if (session.isShowClockNotice) View.VISIBLE else View.GONE
    }

    private fun describe(item: Message): String {
        val message = item.message
        return when (message.msgType) {
            1001 -> try {
                Gson().fromJson(message.content, TextMessageInfo::class.java).text?.replace(
                    "im_member_all_title", i18n("im_member_all_title")
                ) ?: ""
            } catch (e: Exception) {
                ""
            }
            1002 -> i18n("im_type_image")
            1003 -> i18n("im_audio_type")
            1004 -> i18n("im_video_title")
            1008 -> i18n("im_location_type")
            1012 -> i18n("im_sticker_title")
            1015 -> NoticeProvider.getMsgText(item, 1)
            else -> i18n("im_type_unknown")
        }
    }

    companion object {

        /**
         * Distance in meters from the current location to a user: the map's location cache first,
         * then the contact module's stored location. 0.0 when neither has the user.
         */
        suspend fun getUserDistance(userId: Long): Double {
            val cached = UserLocationManager.get()?.getLocalCacheUserData(userId)
            val target = if (cached != null) {
                LatAndLng(cached.latitude, cached.longitude)
            } else {
                val kClass = ContactModule::class
                if (!IMMgr.moduleMap.containsKey(kClass)) {
                    CTLog.e("GETModule", "no module:$kClass")
                    return 0.0
                }
                val info = (IMMgr.moduleMap[kClass] as ContactModule).getLocalLocationData(userId)
                    ?: return 0.0
                LatAndLng(info.latitude, info.longitude)
            }
            return getUserDistance(target)
        }

        /**
         * Distance in meters from the current location to the given point.
         */
        fun getUserDistance(latAndLng: LatAndLng): Double {
            // Without a current location there is no distance: 0.0, as for a user not found.
            val current = UserLocationManager.get()?.currentLocation ?: return 0.0
            val mine = LatAndLng(current.latitude, current.longitude)
            return MapUtil.getGreatCircleDistance(mine, latAndLng)
        }
    }
}
