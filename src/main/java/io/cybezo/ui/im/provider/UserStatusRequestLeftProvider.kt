/*
 * Binds a received user-status request as a left row. The JSON content is parsed into request
 * info, and an overdue pending request is treated as expired. The status then picks the controls:
 * 0 shows the agree button and reject icon, while 1, 2, 3 and 4 show a label instead. The agree
 * button, reject icon and row root get click listeners built from the info or the message and this
 * provider, whose itemActions is internal.
 */
package io.cybezo.ui.im.provider

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.data.im.message.UserStatusRequestMessageInfo
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlin.jvm.internal.Ref

class UserStatusRequestLeftProvider(internal val itemActions:IChatItemActions) : BaseItemProvider<Message>() {

    override val itemViewType: Int get() {
        return R.layout.item_chat_user_status_request_left
    }

    override val layoutId: Int get() {
        return R.layout.item_chat_user_status_request_left
    }

    override fun convert(holder: BaseViewHolder, item: Message) {
        val tvTime = holder.getView<UTTextView>(R.id.tvTime)
        val tvNotice = holder.getView<UTTextView>(R.id.tvNotice)
        val btnAgree = holder.getView<UTButton>(R.id.btnAgree)
        val btnInvalid = holder.getView<UTTextView>(R.id.btnInvalid)
        val ivReject = holder.getView<ImageView>(R.id.ivReject)

        val root=holder.getView<View>(R.id.llRoot)
        btnAgree.setRoundRect( 8f.getDp())
        setTime(item.isShowTime,item.timeStr?:"",tvTime)
        // Gson builds a new info object on every bind, so the status rewrite below changes only
        // what this row shows.
        val info = Gson().fromJson(
            item.message.content,
            UserStatusRequestMessageInfo::class.java
        )
        // a pending request past its expire time is shown as expired
        if (info.status == 0 && System.currentTimeMillis() - info.expireTime > 0){
            info.status = 4
        }
        tvNotice.text = i18nArgs("vip_apply_received_note2_new", ConfigUtil.getUserStatusMaxDayLimit())
        btnAgree.forbidSimulateClick()
        btnAgree.setOnClickListener(LeftAgreeClickListener(btnAgree, 800L,info,item,this@UserStatusRequestLeftProvider))
        ivReject.forbidSimulateClick()
        ivReject.setOnClickListener(LeftRejectClickListener(ivReject, 800L,info,item,this@UserStatusRequestLeftProvider))
        // This mutable holder goes to the root listener and stays true unless the request is
        // pending, where the when block sets it to false.
        val canClick= Ref.BooleanRef()
        canClick.element=true

        // Hiding the reject icon first means any status outside 0 to 4 leaves it hidden, while the
        // agree button and label keep their state from this view's previous binding.
        if (ivReject.visibility == View.VISIBLE) ivReject.visibility = View.GONE
        // Views are recycled, so each branch sets all three controls; the visibility checks skip
        // redundant writes.
        when (info.status) {
            0 -> {
                if (btnAgree.visibility != View.VISIBLE) btnAgree.visibility = View.VISIBLE
                if (btnInvalid.visibility == View.VISIBLE) btnInvalid.visibility = View.GONE
                canClick.element=false
                if (ivReject.visibility != View.VISIBLE) ivReject.visibility = View.VISIBLE
            }
            3, 4 -> {
                if (btnAgree.visibility == View.VISIBLE) btnAgree.visibility = View.GONE
                if (btnInvalid.visibility != View.VISIBLE) btnInvalid.visibility = View.VISIBLE
                btnInvalid.text = i18n("im_request_expired")
                if (ivReject.visibility == View.VISIBLE) ivReject.visibility = View.GONE
            }
            1 -> {
                if (btnAgree.visibility == View.VISIBLE) btnAgree.visibility = View.GONE
                if (btnInvalid.visibility != View.VISIBLE) btnInvalid.visibility = View.VISIBLE
                btnInvalid.text = i18n("common_accepted")
                if (ivReject.visibility == View.VISIBLE) ivReject.visibility = View.GONE
            }
            2 -> {
                if (btnAgree.visibility == View.VISIBLE) btnAgree.visibility = View.GONE
                if (btnInvalid.visibility != View.VISIBLE) btnInvalid.visibility = View.VISIBLE
                btnInvalid.text = i18n("common_rejected")
                if (ivReject.visibility == View.VISIBLE) ivReject.visibility = View.GONE
            }
        }
        root.forbidSimulateClick()
        root.setOnClickListener(LeftRootClickListener(root,800L,canClick,this@UserStatusRequestLeftProvider,item))
    }

    /**
     * Visibility is set in both cases so a recycled row never keeps the previous message's time
     * visibility.
     */
    fun setTime(show:Boolean=false,time:String,tvTime: UTTextView){
        if (show) tvTime.visibility = View.VISIBLE else tvTime.visibility = View.GONE
        tvTime.text=time
    }
}
