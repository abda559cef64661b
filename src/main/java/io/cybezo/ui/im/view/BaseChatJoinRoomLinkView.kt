/*
 * Renders a chat bubble for a join-room link. init wires taps on the action button and the
 * underlined URL to shareAction, passing whichever message was bound last. showData stores the
 * message, shows the raw link string and applies the sender- or receiver-side colors. It then
 * parses the link data as ShareGroupRet and looks up the sharer's remark, printing any failure and
 * otherwise ignoring it. No long-press handling is set up here.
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
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.core.log.CTLog
import io.cybezo.utwidget.UTTextView

class BaseChatJoinRoomLinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0
) : FrameLayout(context, attrs, def) {

    /**
     * Resolved on first use; it throws if ContactModule is not registered in IMMgr.moduleMap.
     * Inside showData that exception is caught and only printed.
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
    private val head: AvatarImageView
    private val tv_share_id: UTTextView

    /**
     * Null until the first showData, so taps before any bind do nothing.
     */
    private var mMessage: Message? = null

    var shareAction: ((message: Message) -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_chat_join_room_link, this)

        mTvUrl = view.findViewById(R.id.tv_content_url)
        mTvAction = view.findViewById(R.id.tv_share_action)
        head = view.findViewById(R.id.head)
        tv_share_id = view.findViewById(R.id.tv_share_id)
        mViewLine = view.findViewById(R.id.v_share_line)

        // Or-combines the flags so the URL is both underlined and anti-aliased.
        mTvUrl.paintFlags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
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

    fun showData(message: Message, isRight: Boolean) {
        mMessage = message

        // The URL view shows the link string itself with no highlighting; a null link leaves the
        // text empty.
        mTvUrl.text = message.linkData?.link

        // Only four properties depend on the side here; the URL keeps the color from its layout.
        if (isRight) {
            tv_share_id.setTextColor(context.getColor(R.color.dark_60))
            mTvAction.setBackgroundResource(R.drawable.bg_black_line_r8)
            mViewLine.setBackgroundResource(R.color.dark_100)
            mTvAction.setTextColor(context.getColor(R.color.dark_100))
        } else {
            tv_share_id.setTextColor(context.getColor(R.color.light_60))
            mTvAction.setBackgroundResource(R.drawable.bg_white_line_r8)
            mViewLine.setBackgroundResource(R.color.light_100)
            mTvAction.setTextColor(context.getColor(R.color.light_100))
        }
        try {
            val gson = Gson()
            // A null linkData, unparseable data or a missing ContactModule throws into the catch,
            // which only prints the stack trace. Views already set above are left as they are.
            val bean = gson.fromJson(message.linkData!!.data, ShareGroupRet::class.java)
            val nickName = contactModule.getRemarkByUid(bean.shareUserInfo.userId)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
