/*
 * Binds a user-status request as a right row that only reports status, with no agree or reject
 * controls. The content is parsed into request info, an overdue pending request is shown as
 * expired, and the status chooses a localized label for btnInvalid. The notice text carries the
 * configured maximum day limit. The row root gets a RightRootClickListener built from this
 * provider and the message, without the click flag the left row uses.
 */
package io.cybezo.ui.im.provider

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.cybezo.data.im.message.UserStatusRequestMessageInfo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

class UserStatusRequestRightProvider(internal val itemActions:IChatItemActions) : BaseItemProvider<Message>() {

    override val itemViewType: Int get() {
        return R.layout.item_chat_user_status_request_right
    }

    override val layoutId: Int get() {
        return R.layout.item_chat_user_status_request_right
    }

    override fun convert(holder: BaseViewHolder, item: Message) {
        val tvTime = holder.getView<UTTextView>(R.id.tvTime)
        val tvTitle = holder.getView<UTTextView>(R.id.tvTitle)
        val tvNotice = holder.getView<UTTextView>(R.id.tvNotice)

        setTime(item.isShowTime,item.timeStr?:"",tvTime)
        val btnInvalid = holder.getView<UTTextView>(R.id.btnInvalid)

        val root=holder.getView<View>(R.id.llRoot)
        // Status 4 set below lives only on this freshly parsed object, never in the message
        // content.
        val info = Gson().fromJson(
            item.message.content,
            UserStatusRequestMessageInfo::class.java
        )
        // a pending request past its expire time is shown as expired
        if (info.status == 0 && System.currentTimeMillis() - info.expireTime > 0){
            info.status = 4
        }
        tvNotice.text = i18nArgs("vip_apply_received_note2_new", ConfigUtil.getUserStatusMaxDayLimit())
        // A status outside 0 to 4 leaves btnInvalid with the text of whichever message this
        // recycled view showed before.
        when (info.status) {
            0 -> {
                btnInvalid.text = i18n("common_others_pending")
            }
            3, 4 -> {
                btnInvalid.text = i18n("im_request_expired")
            }
            1 -> {
                btnInvalid.text = i18n("common_others_accepted")
            }
            2 -> {
                btnInvalid.text = i18n("common_others_rejected")
            }
        }
        root.forbidSimulateClick()
        root.setOnClickListener(RightRootClickListener(root,800L,this@UserStatusRequestRightProvider,item))
    }

    /**
     * Same as the left provider's setTime: visibility follows show, and the text is written either
     * way.
     */
    fun setTime(show:Boolean=false,time:String,tvTime: UTTextView){
        if (show) tvTime.visibility = View.VISIBLE else tvTime.visibility = View.GONE
        tvTime.text=time
    }

}
