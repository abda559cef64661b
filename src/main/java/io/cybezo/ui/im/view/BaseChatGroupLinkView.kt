/*
 * Renders a chat bubble for a shared group link. showData colors the views for the sender or
 * receiver side, then parses the message's link data as ShareGroupRet to fill the sharer line, the
 * group name and the highlighted link text, and finally wires long presses to the item actions.
 * The click handlers are attached once in init and read mMessage at tap time. Because showData
 * sets mMessage first, taps on the action or URL pass the most recently bound message to
 * shareAction. The contact module is fetched lazily from IMMgr.moduleMap the first time a remark
 * is needed.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.gson.Gson
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.resp.ShareGroupRet
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.core.utils.ext.getJsonObject
import io.cybezo.ui.im.provider.IChatItemActions
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs

class BaseChatGroupLinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0
) : FrameLayout(context, attrs, def) {

    /**
     * Resolved on the first showData that reaches the remark lookup. If ContactModule is absent
     * from IMMgr.moduleMap, it logs and throws, and showData's catch turns that into cleared
     * texts. A failed lazy initializer is not cached, so the next bind tries again.
     */
    private val contactModule: ContactModule by lazy {
        val clazz = ContactModule::class
        if (!IMMgr.moduleMap.containsKey(clazz)) {
            CTLog.e("GETModule", "no module:$clazz")
            throw RuntimeException("no module:$clazz reg")
        }
        IMMgr.moduleMap[clazz] as ContactModule
    }

    private val mTvUrl: UTTextView
    private val mTvAction: UTTextView
    private val mViewLine: View
    private val mTvMessage: UTTextView
    private val mTvName: UTTextView
    private val root: View

    /**
     * Null until the first showData, so taps before any bind do nothing.
     */
    private var mMessage: Message? = null

    /**
     * Receives the bound message on taps of the action button, the URL view or the highlighted
     * link; while null, those taps are ignored.
     */
    var shareAction: ((message: Message) -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_chat_group_link, this)

        mTvUrl = view.findViewById(R.id.tv_content_url)
        mTvAction = view.findViewById(R.id.tv_share_action)
        mTvMessage = view.findViewById(R.id.tv_share_message)
        mTvName = view.findViewById(R.id.tv_share_name)
        mViewLine = view.findViewById(R.id.v_share_line)
        root = view.findViewById(R.id.root)

        // Assignment replaces every paint flag, so only anti-aliasing is set and any underline
        // from the layout is dropped.
        mTvUrl.paintFlags = Paint.ANTI_ALIAS_FLAG
        mTvAction.singleClick {
            mMessage?.let {
                shareAction?.invoke(it)
            }
        }
        mTvUrl.singleClick {
            mMessage?.let {
                shareAction?.invoke(it)
            }
        }
    }

    fun showData(message: Message, isRight: Boolean, itemActions: IChatItemActions?) {
        mMessage = message

        // Both branches set the same six properties, so a reused view bound earlier for the other
        // side keeps no stale colors.
        if (isRight) {
            mTvMessage.setTextColor(context.getColor(R.color.dark_60))
            mTvName.setTextColor(context.getColor(R.color.dark_100))
            mTvAction.setBackgroundResource(R.drawable.bg_black_line_r8)
            mViewLine.setBackgroundResource(R.color.dark_100)
            mTvAction.setTextColor(context.getColor(R.color.dark_100))
            mTvUrl.setTextColor(context.getColor(R.color.dark_100))
        } else {
            mTvMessage.setTextColor(context.getColor(R.color.light_60))
            mTvName.setTextColor(context.getColor(R.color.light_100))
            mTvAction.setBackgroundResource(R.drawable.bg_white_line_r8)
            mViewLine.setBackgroundResource(R.color.light_100)
            mTvAction.setTextColor(context.getColor(R.color.light_100))
            mTvUrl.setTextColor(context.getColor(R.color.light_100))
        }

        try {
            val gson = Gson()
            // A null linkData throws here. So does JSON that doesn't match ShareGroupRet. The
            // catch then clears the message, name and URL texts.
            val bean = gson.fromJson(message.linkData!!.data, ShareGroupRet::class.java)
            // Looks up a remark for the sharer's userId. When it is null or empty, the nickname
            // from the link data goes into circle_share_link instead, e.g. remark "" with nickname
            // Ann yields the text built from Ann.
            val remark = contactModule.getRemarkByUid(bean.shareUserInfo.userId)
            if (remark.isNullOrEmpty()) {
                mTvMessage.text = i18nArgs("circle_share_link", bean.shareUserInfo.nickname)
            } else {
                mTvMessage.text = i18nArgs("circle_share_link", remark)
            }
            // The group name comes from the parsed link data, not from the contact module.
            mTvName.text = bean.groupInfo.groupName
            // The URL view gets the "text" field of the message content JSON, or an empty string
            // when getJsonObject yields null. The callback forwards taps to shareAction, and the
            // map asks for the link string to be colored tag_blue. A null link becomes an empty
            // keyword.
            TextViewUtils.setHighLightKeyWord(
                context,
                mTvUrl,
                message.message.content.getJsonObject()?.optString("text") ?: "",
                false,
                {
                    mMessage?.let {
                        shareAction?.invoke(it)
                    }
                },
                mutableMapOf<Int, List<TextViewUtils.SpannableText>>().apply {
                    put(
                        R.color.tag_blue,
                        listOf(TextViewUtils.SpannableText(message.linkData?.link ?: ""))
                    )
                }
            )

        } catch (e: Exception) {
            e.printStackTrace()
            mTvMessage.text = ""
            mTvName.text = ""
            mTvUrl.text = ""
        }

        // Listeners are replaced on every bind, so they capture the current message. Returning
        // true consumes the long press, so no click follows it.
        root.setOnLongClickListener {
            itemActions?.onLongClickView(message, this@BaseChatGroupLinkView)
            true
        }
        mTvUrl.setOnLongClickListener {
            itemActions?.onLongClickView(message, this@BaseChatGroupLinkView)
            true
        }
    }

}
