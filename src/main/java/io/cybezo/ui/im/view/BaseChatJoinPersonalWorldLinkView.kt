/*
 * Renders a chat bubble for a shared link whose data parses as ShareBusinessType. The bubble shows
 * the sharer's nickname, truncated and followed by a title, plus a percentage line and highlighted
 * link text. The click handlers need the parsed bean, so showData attaches them after parsing
 * rather than in init. Taps send the shared userId to shareAction unless it equals
 * UserCenter.currUid. Long presses on the root or URL go to the item actions with the bound
 * message.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.gson.Gson
import io.telnonor.lite.im.conn.data.resp.ShareBusinessType
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.core.utils.ext.getJsonObject
import io.cybezo.ui.im.provider.IChatItemActions
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs

class BaseChatJoinPersonalWorldLinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0
) : FrameLayout(context, attrs, def) {

    private val mTvUrl: UTTextView
    private val mTvAction: UTTextView
    private val mViewLine: View
    private val tv_share_id: UTTextView
    private val mTvName: UTTextView
    private val root: View

    private var mMessage: Message? = null
    /**
     * Receives the shared userId as a Long rather than the message, and is not invoked when that
     * id equals UserCenter.currUid.
     */
    var shareAction: ((id: Long) -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_chat_join_personal_world_link, this)

        mTvUrl = view.findViewById(R.id.tv_content_url)
        mTvAction = view.findViewById(R.id.tv_share_action)
        tv_share_id = view.findViewById(R.id.tv_share_id)
        mTvName = view.findViewById(R.id.tv_share_name)
        mViewLine = view.findViewById(R.id.v_share_line)
        root = view.findViewById(R.id.root)

        // Assignment replaces every paint flag, leaving only anti-aliasing, so the URL is not
        // underlined here.
        mTvUrl.paintFlags = Paint.ANTI_ALIAS_FLAG
    }

    fun showData(message: Message, isRight: Boolean, itemActions: IChatItemActions?) {
        mMessage = message

        // Both branches set the same six properties, so a reused view bound for the other side
        // keeps no stale colors.
        if (isRight) {
            tv_share_id.setTextColor(context.getColor(R.color.dark_60))
            mTvName.setTextColor(context.getColor(R.color.dark_100))
            mTvAction.setBackgroundResource(R.drawable.bg_black_line_r8)
            mViewLine.setBackgroundResource(R.color.dark_100)
            mTvAction.setTextColor(context.getColor(R.color.dark_100))
            mTvUrl.setTextColor(context.getColor(R.color.dark_100))
        } else {
            tv_share_id.setTextColor(context.getColor(R.color.light_60))
            mTvName.setTextColor(context.getColor(R.color.light_100))
            mTvAction.setBackgroundResource(R.drawable.bg_white_line_r8)
            mViewLine.setBackgroundResource(R.color.light_100)
            mTvAction.setTextColor(context.getColor(R.color.light_100))
            mTvUrl.setTextColor(context.getColor(R.color.light_100))
        }

        try {
            val gson = Gson()
            // A null linkData or unparseable data throws and is caught below. In that case
            // mTvAction's click handler is removed, and the URL, name and percentage texts are
            // cleared.
            val bean = gson.fromJson(message.linkData!!.data, ShareBusinessType::class.java)
            TextViewUtils.setHighLightKeyWord(
                context,
                mTvUrl,
                message.message.content.getJsonObject()?.optString("text") ?: "",
                false,
                {
                    // mMessage was set at the top of showData, so this only guards against null. A
                    // null bean.userId makes the tap do nothing.
                    mMessage?.let {
                        bean.userId?.let { id ->
                            // opening one's own share does nothing
                            if (id.toLong() != UserCenter.currUid) {
                                shareAction?.invoke(id.toLong())
                            }
                        }
                    }
                },
                mutableMapOf<Int, List<TextViewUtils.SpannableText>>().apply {
                    put(
                        R.color.tag_blue,
                        listOf(TextViewUtils.SpannableText(message.linkData?.link ?: ""))
                    )
                }
            )

            // Attached inside the try because it captures this bind's bean. It applies the same
            // self-check as the link callback, so tapping one's own share does nothing.
            mTvAction.singleClick {
                bean.userId?.let { id ->
                    if (id.toLong() != UserCenter.currUid) {
                        shareAction?.invoke(id.toLong())
                    }
                }
            }
            val userId = message.user?.uid
            val nickname = bean.nickname ?: ""
            // Nicknames longer than 10 characters are cut to their first 10 plus "...". A
            // 14-character name shows 10 characters and the dots, while a name of exactly 10 is
            // shown whole; a null nickname becomes empty.
            var showNickname = if (nickname.length > 10) {
                nickname.substring(0, 10) + "..."
            } else {
                nickname
            }
            // Newlines are removed from the title so the name line stays on one line, and a null
            // title becomes empty. Two spaces separate the nickname from the title.
            var type = (bean.getTitleValue(true) ?: "").replace("\n", "")
            mTvName.text = "${showNickname}  ${type}"
            // bean.percentValue is passed as the argument of the lifetime_footprints_over text.
            tv_share_id.text = i18nArgs("lifetime_footprints_over", bean.percentValue)

        } catch (e: Exception) {
            e.printStackTrace()
            mTvAction.setOnClickListener(null)
            mTvUrl.text = ""
            mTvName.text = ""
            tv_share_id.text = ""
        }

        // Replaced on every bind to capture the current message. Returning true consumes the long
        // press, so no click follows it.
        root.setOnLongClickListener {
            itemActions?.onLongClickView(message, this@BaseChatJoinPersonalWorldLinkView)
            true
        }
        mTvUrl.setOnLongClickListener {
            itemActions?.onLongClickView(message, this@BaseChatJoinPersonalWorldLinkView)
            true
        }
    }

}
