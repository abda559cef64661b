/*
 * A chat reply row that picks a left or right layout from a styled attribute. It inflates that
 * layout into itself, then moves the content declared in the caller's XML into the chat container.
 * showUserInfo fills in the sender's avatar, name, membership animation, time and optional group
 * label from a Message. setVipTextBackGroundNew sets the bubble background, text padding and text
 * colour, depending on VIP status and side.
 */
package io.telnonor.lite.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.checkUrlIsNull
import io.telnonor.lite.view.LottieTextView
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTTextView
import io.cybezo.view.GroupLabelHelper

class BaseIMReplyItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0
) : LinearLayout(context, attrs, def) {

    /**
     * A value of 1 selects the left layout; any other value, including the default 0, selects the
     * right layout.
     */
    private var chatViewType = 0
    private lateinit var imgAvatar: AvatarImageView
    private lateinit var tvName: LottieTextView
    private lateinit var tvTime: TextView
    private lateinit var mContainer: FrameLayout
    private lateinit var rlGroupLabel: View
    private lateinit var tvLabelName: UTTextView

    init {
        // Attributes are read before inflation because the layout choice depends on them; an item
        // built in code without attrs always gets the right layout.
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.ChatItem)
            chatViewType = a.getInt(R.styleable.ChatItem_chat_view_type, 0)
            a.recycle()
        }

        val lay =
            if (chatViewType == 1) io.telnonor.lite.modules.im.R.layout.item_base_im_reply_left else io.telnonor.lite.modules.im.R.layout.item_base_im_reply_right
        // Passing this as root attaches the inflated views to this item, ahead of any XML
        // children; onFinishInflate relies on this by taking index 1 as the XML content.
        LayoutInflater.from(context).inflate(lay, this)
        initView()
    }

    /**
     * Must run after inflation: the lateinit fields throw if they are read before this assigns
     * them.
     */
    private fun initView() {
        tvTime = findViewById(io.telnonor.lite.modules.im.R.id.tv_time)
        imgAvatar = findViewById(io.telnonor.lite.modules.im.R.id.img_avatar)
        tvName = findViewById(io.telnonor.lite.modules.im.R.id.tv_user_name)
        mContainer = findViewById(io.telnonor.lite.modules.im.R.id.chat_container)
        imgAvatar.setAvatarStrokeWidth(0f)
        rlGroupLabel = findViewById(io.telnonor.lite.modules.im.R.id.rlGroupLabel)
        tvLabelName = findViewById(io.telnonor.lite.modules.im.R.id.tvLabelName)
    }

    fun showUserInfo(message: Message) {
        // A missing nickname falls back to an empty string; a non-null result from checkUrlIsNull
        // on the label icon is used in preference to the user's own avatar.
        imgAvatar.showAvatar(
            message.user?.nickname ?: "",
            message.groupMemberInfo?.labelIcon.checkUrlIsNull() ?: message.user?.avatar
        )
        tvName.text = message.user?.shortUserName
        // A missing user counts as not a member.
        tvName.showLottie(message.user?.isMember() ?: false)
        tvTime.text = TimeUtils.formatChatTime(message.message.createAt)
        // The label shows only when both id and name are present; otherwise it is set to GONE, so
        // a label from an earlier bind does not stay visible.
        if (message.groupMemberInfo?.labelId != null && message.groupMemberInfo?.labelName != null) {
            rlGroupLabel.visibility = View.VISIBLE
            tvLabelName.text = GroupLabelHelper.getLabelName(message.groupMemberInfo?.labelName)
            GroupLabelHelper.setBackground(message.groupMemberInfo?.labelColor, rlGroupLabel)
        } else {
            rlGroupLabel.visibility = View.GONE
        }
    }

    /**
     * For VIP, the text gets 8 on top and bottom (converted by toPX), a light colour and a mipmap
     * bubble. Non-VIP gets zero padding and a drawable bubble; the left side uses light text and
     * the right side uses dark text.
     */
    fun setVipTextBackGroundNew(
        root: View,
        targetView: UTTextView,
        isVip: Boolean,
        isRight: Boolean
    ) {
        if (isVip) {
            targetView.setPadding(0, 8f.toPX, 0, 8f.toPX)
            targetView.setTextColor(context.resources.getColor(R.color.light_100, null))
            if (!isRight) {
                root.setBackgroundResource(R.mipmap.bg_im_vip_message_left)
            } else {
                root.setBackgroundResource(R.mipmap.bg_im_vip_message_right)
            }
        } else if (!isVip) {
            targetView.setPadding(0, 0, 0, 0)
            if (!isRight) {
                root.setBackgroundResource(R.drawable.shape_item_chat_text_left_padding_reply)
                targetView.setTextColor(context.resources.getColor(R.color.light_100, null))

            } else {
                root.setBackgroundResource(R.drawable.shape_item_chat_text_right_padding_reply)
                targetView.setTextColor(context.resources.getColor(R.color.dark_100, null))
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Move the content declared in XML into the chat container
        if (childCount > 1) {
            val view = getChildAt(1)
            removeView(view)
            mContainer.addView(view)
        }
    }
}
