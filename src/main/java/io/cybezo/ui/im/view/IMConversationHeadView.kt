/*
 * Conversation-list header that inflates its layout into itself and forwards taps on three child
 * views to caller-settable callbacks. The init block installs child handlers that read the
 * listener properties only when tapped, so a listener assigned after construction still takes
 * effect, and an unset one makes the tap do nothing. The show methods push data into child views:
 * the request-count badge, the group-count text and the notification content.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import io.telnonor.lite.im.conn.data.NotificationInfo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewConverstaionHeadBinding
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.BaseView
import io.cybezo.utwidget.utils.i18nArgs

class IMConversationHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr) {

    private val mBinding =
        DataBindingUtil.inflate<ViewConverstaionHeadBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_converstaion_head,
            this,
            true
        )

    var onNoticeViewClickListener: ((NotificationInfo) -> Unit)? = null

    var onGroupClickListener: (() -> Unit)? = null

    var onUserRequestClickListener: (() -> Unit)? = null

    init {
        mBinding.vImNoticeView.onNoticeViewClickListener = {
            onNoticeViewClickListener?.invoke(it)
        }
        mBinding.imLlGroupChat.singleClick {
            onGroupClickListener?.invoke()
        }
        mBinding.imLlRequests.singleClick {
            onUserRequestClickListener?.invoke()
        }
    }

    /**
     * Counts above 99 show as "99+", and zero or negative hides the badge with INVISIBLE, which
     * keeps its layout space: 150 shows a visible "99+", while 0 sets the text "0" but hides it.
     */
    fun showRequestNum(unread: Int) {
        mBinding.tvImRequestNum.setUnReadVisibility(
            if (unread > 0) VISIBLE else INVISIBLE,
            if (unread <= 99) unread.toString() else "99+"
        )
    }

    fun showGroupContractNum(num:Int){
        mBinding.tvGroupNum.text = i18nArgs("common_chat_group",num)
    }

    fun showNotice(info: NotificationInfo) {
        mBinding.vImNoticeView.setNotifyContent(info)
    }

}
