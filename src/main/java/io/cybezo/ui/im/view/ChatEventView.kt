/*
 * Renders an event-share message as a card by parsing the message's JSON content into
 * EventMessageInfo and filling the title, time, place, host name, gender icon, avatar and image.
 * The two distances come from the Message object itself, not from the JSON. The layout is inflated
 * once in init and showEventData can be called again to show another message.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewImChatEventBinding
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.core.user.data.UserSex
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.data.im.message.EventMessageInfo

/**
 * 聊天活动分享卡片
 */
class ChatEventView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mBinding: ViewImChatEventBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = DataBindingUtil.inflate(inflater, R.layout.view_im_chat_event, this, true)
        // Match-parent params only take effect when the view is added without params of its own.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        initView()
        initEvent()
    }

    fun showEventData(message: Message) {
        val eventInfo = Gson().fromJson(message.message.content, EventMessageInfo::class.java)
        // The horizontal three-color gradient is applied to the title on every call, before the
        // text is set.
        GradientUtil.setHColors(
            mBinding.tvChatShareEventContent,
            intArrayOf(
                Color.parseColor("#FFD600"),
                Color.parseColor("#F1201F"),
                Color.parseColor("#F302D0")
            )
        )
        mBinding.tvChatShareEventContent.text = eventInfo.eventsTitle
        // Joins the weekday of the start time and the formatted start-to-end range with two spaces
        // between them.
        mBinding.tvChatShareEventTime.text = ("${TimeUtils.getDayOfWeekFromTimestamp(eventInfo.eventsStartTime)}" + "  " + TimeUtils.formatEventTimeWithoutWeek(
            eventInfo.eventsStartTime, eventInfo.eventsEndTime
        ))
        // Null address or distance becomes an empty string, so the text can start or end with the
        // two-space separator.
        mBinding.tvChatShareEventLocation.text = ("${eventInfo.eventsAddress ?: ""}" + "  " + (message.eventDistance ?: ""))
        mBinding.tvChatShareEventUserName.text = eventInfo.nickName
        // Female and male values each map to their own icon; any other value, including an unknown
        // one, gets the third icon.
        val sexIcon = when (eventInfo.userSex) {
                UserSex.FEMALE.sex -> {
                    R.mipmap.ic_user_gender_girl
                }
                UserSex.MALE.sex -> {
                    R.mipmap.ic_user_gender_boy
                }
                else -> {
                    R.mipmap.ic_user_gender_other
                }
            }
            mBinding.ivChatShareEventLocation.load(eventInfo.eventsImg)
            // The gender icon sits at the end side of the name text.
            mBinding.tvChatShareEventUserName.setCompoundDrawablesWithIntrinsicBounds(null,null,AppCompatResources.getDrawable(context, sexIcon),null)
            // A null nickname is passed to the avatar as an empty string; the stroke is then set
            // to zero width.
            mBinding.vChatShareEventUserAvatar.showAvatar(eventInfo.nickName ?:"", eventInfo.avatar )
            mBinding.vChatShareEventUserAvatar.setAvatarStrokeWidth(0f)
            mBinding.tvChatShareEventUserDistance.text = message.userDistance
    }

    private fun initView() {

    }

    private fun initEvent() {
    }

}
