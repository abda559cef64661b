/*
 * A LinearLayout that draws the shared frame around one chat message: time header, nickname,
 * avatar, send state, notice, reply and read counters, distance, group label and selection
 * checkbox. At construction the chat_view_type attribute picks the left (1) or right base layout,
 * which is inflated into this view before initView binds and resets its children. When the item
 * itself is inflated from XML, onFinishInflate moves the child at index 1 into the chat_container
 * frame. Each bind goes through setBaseData, which stores the IChatItemActions used by the click
 * listeners and then refreshes every section. IntervalClickListener drops repeat clicks that
 * arrive within its interval.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.checkUrlIsNull
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.view.GradientTextView
import io.telnonor.lite.view.LottieTextView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.ui.im.IMSendMessageHelper
import io.cybezo.ui.im.provider.IChatItemActions
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.view.GroupLabelHelper

class BaseChatItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    private lateinit var tvTime: TextView
    private lateinit var imgSelect: ImageView
    private lateinit var imgAvatar: AvatarOnlineImageView
    private lateinit var tvName: LottieTextView
    private lateinit var imgError: ImageView
    private lateinit var container: FrameLayout
    private lateinit var progress: ProgressBar
    private lateinit var tvNotice: UTTextView
    private lateinit var ivStar: ImageView
    lateinit var ivMissPlay: ImageView

    /**
     * 1 selects the left layout and also enables the avatar long-click and the distance label; any
     * other value, including the default 0, selects the right layout.
     */
    private var chatViewType = 0
    private lateinit var tvReplyCount: GradientTextView
    private lateinit var tvReadCount: GradientTextView
    private lateinit var mViewLine: View
    internal var itemActions: IChatItemActions? = null
    private lateinit var rlGroupLabel: View
    private lateinit var tvLabelName: UTTextView
    /**
     * lastSetTime and lastLabelKey hold the time and key of the last GroupLabelHelper.setLabel
     * call, and setLabelInfo uses them to throttle it.
     */
    private var lastSetTime: Long? = null
    private var lastLabelKey: String? = null
    private lateinit var mChatDistanceView: UTTextView


    init {
        // With no attrs, for example when built from code, array is null, chatViewType stays 0 and
        // the right layout is used.
        val array = attrs?.let { context.obtainStyledAttributes(it, R.styleable.ChatItem) }
        array?.let {
            chatViewType = it.getInt(R.styleable.ChatItem_chat_view_type, 0)
            it.recycle()
        }
        val counts = if (chatViewType == 1) {
            R.layout.item_chat_base_left
        } else {
            R.layout.item_chat_base_right
        }
        // Inflating with this as root attaches the layout at once, so initView can find its views
        // right after.
        LayoutInflater.from(context).inflate(counts, this)
        initView()
    }

    private fun initView() {
        tvTime = findViewById(R.id.tv_time)
        imgSelect = findViewById(R.id.img_select)
        imgAvatar = findViewById(R.id.img_avatar)
        tvName = findViewById(R.id.tv_name)
        imgError = findViewById(R.id.img_error)
        container = findViewById(R.id.chat_container)
        progress = findViewById(R.id.progress)
        tvNotice = findViewById(R.id.tv_notice)
        ivStar = findViewById(R.id.iv_star)
        ivMissPlay = findViewById(R.id.ivMissPlay)
        tvReplyCount = findViewById(R.id.tv_reply_count)
        tvReadCount = findViewById(R.id.tv_read_count)
        mViewLine = findViewById(R.id.view_bottom_line)
        rlGroupLabel = findViewById(R.id.rlGroupLabel)
        tvLabelName = findViewById(R.id.tvLabelName)
        mChatDistanceView = findViewById(R.id.chat_distance_view)
        imgAvatar.visibility = GONE
        imgAvatar.setNameTextSize(9f)
        // The header and name start hidden with empty text; setState(0) hides both the error icon
        // and the progress bar.
        setTime(false, "")
        setName(false, "")
        setState(0)
    }

    /**
     * The text is assigned even when the view is hidden, so the last value stays in place.
     */
    private fun setTime(show: Boolean = false, time: String) {
        if (show) tvTime.visibility = VISIBLE
        else tvTime.visibility = GONE
        tvTime.text = time
    }

    fun setName(
        show: Boolean, name: String, isStar: Boolean = false, isVip: Boolean = false
    ) {

        if (show) tvName.visibility = VISIBLE
        else tvName.visibility = GONE

        tvName.text = name
        tvName.showLottie(isVip)
    }


    /**
     * Only sessionType 1 can show the distance, and only on the left layout for a friend with a
     * positive distance. The text is formatted even when the label is hidden.
     */
    private fun showDistance(data: Message) {

        when (data.message.sessionType) {
            1 -> {
                val user = data.user
                val isShow = chatViewType == 1
                        && data.distance > 0
                        && user?.relation == UserRelation.Friend.value
                mChatDistanceView.visibility = if (isShow) VISIBLE else GONE
                MetersUnitUtils.showDistance(mChatDistanceView, data.distance)
            }
            else -> mChatDistanceView.visibility = GONE
        }
    }


    /**
     * uid  用户Id
     * avatarUrl 头像地址
     * userName  用户名字
     * listener  点击事件
     * onLongClickListener 长按事件
     */
    fun setAvatar(
        isShow: Boolean, uid: Long, avatarUrl: String?, userName: String,
        isStar: Boolean,
        listener: OnClickListener?, onLongClickListener: OnLongClickListener?
    ) {
        // The avatar is fixed at 32x32 with no online dot. The click listener is always set, and
        // may be null, but the long-click listener is set only on the left layout.
        if (isShow) {
            imgAvatar.visibility = VISIBLE
            imgAvatar.setData(
                uid,
                avatarUrl,
                userName,
                isOnline = false,
                round = 6f,
                isStar = isStar
            )
            imgAvatar.setSize(Size(32, 32))
            //判断左右消息发送方
            if (chatViewType == 1) {
                imgAvatar.setOnLongClickListener(onLongClickListener)
            }
            imgAvatar.setOnClickListener(listener)
        } else {
            imgAvatar.visibility = GONE
        }
    }


    /**
     * States 0 and 13 hide both indicators, state 1 shows only the progress bar, and every other
     * value shows the error icon. For example, state 2 shows the error icon and hides ivMissPlay.
     */
    fun setState(state: Int, isMissMsg: Boolean? = false) {
        when (state) {
            0, 13 -> {
                imgError.visibility = GONE
                progress.visibility = GONE
                if (isMissMsg == true) {
                    ivMissPlay.visibility = VISIBLE
                }
            }

            1 -> {
                imgError.visibility = GONE
                progress.visibility = VISIBLE
                ivMissPlay.visibility = GONE
            }

            else -> {
                imgError.visibility = VISIBLE
                progress.visibility = GONE
                ivMissPlay.visibility = GONE
            }
        }
    }

    /**
     * setBaseData never calls this, so callers must drive it themselves. A state without a key,
     * such as 6, yields an empty string and hides the notice. State 4 shows the text for
     * im_send_failed_blocked_toast.
     */
    fun showNotice(state: Int) {
        val strResId: CharSequence = when (state) {
            3 -> {
                i18n("rcp_txt_violation_toast")
            }

            4 -> {
                i18n("im_send_failed_blocked_toast")
            }

            5 -> {
                i18n("rcp_im_upal_limit_toast")
            }

            7 -> {
                i18n("common_user_blocked_message_notice")
            }

            8 -> {
                i18n("im_not_sent_note")
            }

            10 -> {
                i18n("im_account_deleted_note")
            }

            15 -> {
                i18n("im_stranger_forbid_send")
            }

            16 -> {
                i18n("stranger_cant_send")
            }

            else -> {
                ""
            }
        }
        if (strResId.isNotEmpty()) {
            tvNotice.visibility = VISIBLE
            tvNotice.text = strResId
        } else
            tvNotice.visibility = GONE
    }


    /**
     * itemActions is stored first because showSelectStatus reads the field. timeStr!! throws if
     * the time string is null, and a null user leaves the name and avatar as they were.
     */
    fun setBaseData(data: Message, itemActions: IChatItemActions?) {
        this.itemActions = itemActions
        setTime(data.isShowTime, data.timeStr!!)

        data.user?.let {
            // The name shows only for other users when showNickname is set. The star flag passed
            // to the avatar applies only when sessionType is not 0.
            setName(!isSelf(data) && data.showNickname, it.shortUserName, it.star == 1, it.isMember())//不是自己且需显示昵称时显示名字
            // When checkUrlIsNull returns a value for the member's label icon, that icon is used
            // in place of the user's own avatar.
            val url = data.groupMemberInfo?.labelIcon.checkUrlIsNull() ?: it.avatar
            setAvatar(
                true,
                it.uid, url,
                BusinessUtils.getUserName(
                    it.nickname ?: "",
                    it.remarkName
                ),
                data.message.sessionType != 0 && it.star == 1,
                listener = View.OnClickListener
                {
                    itemActions?.onClickAvatar(data)
                }, onLongClickListener = View.OnLongClickListener
                {
                    itemActions?.longClickAvatar(data)
                    true
                })

        }
        showSelectStatus(data)
        // Tapping the error icon does nothing in state 3. In any other state it retries the send
        // by clientMsgId and sessionId.
        imgError.setOnClickListener {
            if (3 == data.message.state) {

            } else {
                IMSendMessageHelper.retry(data.message.clientMsgId, data.message.sessionId)
            }

        }

        setReplyData(data, this.itemActions)
        setReadCount(data, this.itemActions)
        showDistance(data)
        // This must run after setReplyData and setReadCount, because the divider appears only when
        // both counters are visible.
        mViewLine.visibility = if ((tvReplyCount.visibility == VISIBLE) && (tvReadCount.visibility == VISIBLE)) VISIBLE else GONE
        setLabelInfo(data)
    }

    private fun showSelectStatus(data: Message) {
        // The checkbox shows only in select mode. Its icon follows data.isSelect, and taps go
        // through an 800 ms throttle.
        imgSelect.visibility = if (itemActions?.isSelectMode() == true) VISIBLE else GONE
        imgSelect.setImageResource(if (data.isSelect) R.mipmap.ic_im_chat_msg_select else R.mipmap.ic_im_chat_msg_unselect)
        imgSelect.forbidSimulateClick()
        imgSelect.setOnClickListener(IntervalClickListener(800L) {
            itemActions?.onClickSelect(data)
        })
    }

    private fun setLabelInfo(data: Message) {
        //解决群成员标签
        if (data.groupMemberInfo?.labelId != null && data.groupMemberInfo?.labelName != null && !isSelf(data)) {
            if (rlGroupLabel.visibility != VISIBLE) {
                rlGroupLabel.visibility = VISIBLE
            }
            // Refreshes the same label content at most once per 1000 ms for this view; lastSetTime
            // starts null and counts as 0, so the first call always passes. A different member or
            // label refreshes at once; the same one inside the window only toggles visibility.
            val labelKey = data.groupMemberInfo?.run { "$groupId:$userId:$labelName:$labelColor" }
            if (System.currentTimeMillis() - (lastSetTime ?: 0) > 1000 || labelKey != lastLabelKey) {
                // With the same key, calls at t=0 and t=600 ms refresh only once, while a call at
                // t=1200 ms refreshes again.
                GroupLabelHelper.setLabel(
                    data.groupMemberInfo?.groupId ?: 0,
                    data.groupMemberInfo?.userId ?: 0,
                    data.groupMemberInfo?.labelName ?: "",
                    data.groupMemberInfo?.labelColor ?: "",
                    rlGroupLabel,
                    tvLabelName
                )
                lastSetTime = System.currentTimeMillis()
                lastLabelKey = labelKey
            }
        } else {
            if (rlGroupLabel.visibility == VISIBLE) {
                rlGroupLabel.visibility = GONE
            }
        }
    }

    /**
     * The counter is visible only for a positive reply count, and its text is set either way. A
     * new throttled listener is attached on each bind.
     */
    private fun setReplyData(data: Message, itemActions: IChatItemActions?) {
        tvReplyCount.forbidSimulateClick()
        tvReplyCount.setOnClickListener(IntervalClickListener(800L) {
            itemActions?.openReplayList(data)
        })
        tvReplyCount.visibility =
            if (data.message.replyMessageCount > 0) VISIBLE else GONE
        tvReplyCount.text = data.message.replyMessageCount.toString()
    }

    private fun setReadCount(data: Message, itemActions: IChatItemActions?) {
        // For sessionType 1, 3 read of 3 shows the im_read_all text, 2 of 3 shows "2", and 0 hides
        // the counter. Other session types show the view with empty text once readNum reaches 1.
        if (data.message.sessionType == 1) {
            tvReadCount.forbidSimulateClick()
            tvReadCount.setOnClickListener(IntervalClickListener(800L) {
                itemActions?.openReadCount(data)
            })
            tvReadCount.visibility = if (data.readNum > 0) VISIBLE else GONE
            tvReadCount.text = if (data.readNum == data.allReadNum) i18n("im_read_all") else data.readNum.toString()
        } else {
            if (data.readNum >= 1) {
                tvReadCount.visibility = VISIBLE
            } else {
                tvReadCount.visibility = GONE
            }
            tvReadCount.text = ""
        }
    }

    /**
     * Compares the signed-in user's id with the message author's uid, and returns false when no
     * user is signed in.
     */
    fun isSelf(message: Message): Boolean {
        val userEntity = UserCenter.getInstance(context).currUser
        if (userEntity == null) {
            return false
        }
        return userEntity.id == message.user?.uid
    }


    /**
     * The base layout was added in init, so index 1 holds the first XML child, which becomes the
     * message body inside container. Only that single child is moved.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 1) {
            val child: View = getChildAt(1)
            removeView(child)
            container.addView(child)
        }
    }

}

// 间隔时间内只响应一次点击
private class IntervalClickListener(
    private val interval: Long,
    private val block: () -> Unit
) : View.OnClickListener {
    /**
     * Starting at 0 lets the first click pass. The timer belongs to this instance, and because a
     * new instance is created on each bind, rebinding resets it.
     */
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // The time is updated only when a click fires. With an 800 ms interval, clicks at 1000 and
        // 1500 run once, and a later click at 1900 runs again because 900 > 800.
        if (now - lastClickTime > interval) {
            lastClickTime = now
            block()
        }
    }
}
