/*
 * Renders an incoming SOS request row. The time label is set first, then the JSON content is
 * parsed into an `IMSosMessageInfo`. Its status is then overridden: status 3 when the sender is
 * not a friend, or when a pending request has passed `expireTime`. `setData` maps that status to
 * one of four layouts: pending with agree and reject buttons, accepted with both avatars,
 * rejected, or expired. The agree, reject and root views each get a click listener built with 800.
 * The agree and reject listeners also receive this provider, the same parsed info object and the
 * message.
 */
package io.cybezo.ui.im.provider

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.data.msg.IMSosMessageInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserRelation
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

class SosLeftProvider constructor(val itemActions: IChatItemActions)  : BaseItemProvider<Message>(){

    override val layoutId = R.layout.item_im_chat_sos_left_layout
    /**
     * The layout resource id also serves as the view type.
     */
    override val itemViewType = R.layout.item_im_chat_sos_left_layout

    override fun convert(holder: BaseViewHolder, item: Message) {
        val tvTime = holder.getView<UTTextView>(R.id.tvTime)
        // A null `timeStr` is shown as an empty string.
        setTime(item.isShowTime, item.timeStr ?: "", tvTime)
        // Malformed or empty content leaves the row unbound. Status changes below
        // apply only to this fresh object and to the listeners given it, never to the stored
        // message.
        val info = runCatching {
            Gson().fromJson(item.message.content, IMSosMessageInfo::class.java)
        }.getOrNull() ?: return
        // A null user also lands here, because a null relation never equals the friend value. Such
        // rows always show as status 3.
        if (item.user?.relation != UserRelation.Friend.value) {
            info.status = 3
        } else {
            if (info.status == 0) {
                // Only pending requests (status 0) can expire. The deadline itself counts as
                // expired: with `expireTime` one millisecond before now, 1 ≥ 0 gives status 3.
                if (System.currentTimeMillis() - info.expireTime >= 0) {
                    info.status = 3
                }
            }
        }
        // `title` is used for statuses 0, 2 and 3, and `nTitle` for status 1. Both fall back to an
        // empty name when there is no user.
        val title = i18nArgs("sosnew_add_title3", item.user?.showUserName ?: "")
        val nTitle = i18nArgs("sosnew_add_title4", item.user?.showUserName ?: "")
        setData(holder, item, title, nTitle, info.status)
        val btnAgree = holder.getView<View>(R.id.btnAgree)
        btnAgree.forbidSimulateClick()
        // The listeners get the same `info` instance whose status was just adjusted. A non-friend
        // or expired request therefore reaches them as status 3, not as what was stored.
        btnAgree.setOnClickListener(SosAgreeClickListener(btnAgree, 800, this,info,item))
        val btnReject = holder.getView<View>(R.id.btnReject)
        btnReject.forbidSimulateClick()
        btnReject.setOnClickListener(SosRejectClickListener(btnReject,800,this,info,item))
        val llRoot = holder.getView<View>(R.id.llRoot)
        llRoot.forbidSimulateClick()
        // Unlike the buttons, the root listener gets neither the info nor the message.
        llRoot.setOnClickListener(SosRootClickListener(llRoot, 800))
    }

    /**
     * Each branch sets every view it cares about, because the holder may still hold another
     * status's layout. A status outside 0–3 changes nothing, and the row keeps the previous
     * binding's visibility and text. The visibility checks only skip writes when the view is
     * already in the target state.
     */
    private fun setData(
        holder: BaseViewHolder,
        data: Message,
        title: String,
        nTitle: String,
        requestStatus: Int
    ) {
        // The agree button is rounded on every bind, whether or not this status shows it.
        holder.getView<View>(R.id.btnAgree).setRoundRect(8f.dp)
        when (requestStatus) {
            // Pending: notice and both buttons are shown, while the avatar pair and the invalid
            // label are hidden.
            0 -> {
                holder.getView<UTTextView>(R.id.tvTitle).text = title
                if (holder.getView<View>(R.id.tvNotice).visibility != View.VISIBLE)
                    holder.getView<View>(R.id.tvNotice).visibility = View.VISIBLE
                holder.getView<UTTextView>(R.id.tvNotice).text = i18n("user_re_apply")
                if (holder.getView<View>(R.id.llBtn).visibility != View.VISIBLE)
                    holder.getView<View>(R.id.llBtn).visibility = View.VISIBLE
                if (holder.getView<View>(R.id.btnAgree).visibility != View.VISIBLE)
                    holder.getView<View>(R.id.btnAgree).visibility = View.VISIBLE
                if (holder.getView<View>(R.id.btnReject).visibility != View.VISIBLE)
                    holder.getView<View>(R.id.btnReject).visibility = View.VISIBLE
                if (holder.getView<View>(R.id.flAvatar).visibility == View.VISIBLE)
                    holder.getView<View>(R.id.flAvatar).visibility = View.GONE
                if (holder.getView<View>(R.id.btnInvalid).visibility == View.VISIBLE)
                    holder.getView<View>(R.id.btnInvalid).visibility = View.GONE
            }
            // Accepted: the notice and button row are hidden, and the two avatars are shown. The
            // self avatar comes from the current user in `UserCenter`, with an empty nickname if
            // absent. The other avatar comes from the message's user.
            1 -> {
                if (holder.getView<View>(R.id.tvNotice).visibility == View.VISIBLE)
                    holder.getView<View>(R.id.tvNotice).visibility = View.GONE
                if (holder.getView<View>(R.id.llBtn).visibility == View.VISIBLE)
                    holder.getView<View>(R.id.llBtn).visibility = View.GONE
                if (holder.getView<View>(R.id.flAvatar).visibility != View.VISIBLE)
                    holder.getView<View>(R.id.flAvatar).visibility = View.VISIBLE
                holder.getView<UTTextView>(R.id.tvTitle).text = nTitle
                // The color is resolved with a null theme.
                holder.getView<AvatarImageView>(R.id.imgAvatarSelf).setAvatarStrokeColor(
                    context.resources.getColor(
                        R.color.light_100,
                        null
                    )
                )
                holder.getView<AvatarImageView>(R.id.imgAvatarSelf).showAvatar(
                    UserCenter.getInstance(context).currUser?.profile?.nickname ?: "", UserCenter.getInstance(
                        context
                    ).currUser?.profile?.imgData?.avatar
                )
                holder.getView<AvatarImageView>(R.id.imgAvatarOther).setAvatarStrokeColor(
                    context.resources.getColor(
                        R.color.light_100,
                        null
                    )
                )
                holder.getView<AvatarImageView>(R.id.imgAvatarOther).showAvatar(
                    data.user?.showUserName ?: "", data.user?.avatar ?: ""
                )
            }
            // Rejected and expired (below) differ only in the invalid label's text. Both hide the
            // agree and reject buttons but keep their container visible for that label.
            2 -> {
                holder.getView<UTTextView>(R.id.tvTitle).text = title
                if (holder.getView<View>(R.id.tvNotice).visibility != View.VISIBLE)
                    holder.getView<View>(R.id.tvNotice).visibility = View.VISIBLE
                holder.getView<UTTextView>(R.id.tvNotice).text = i18n("user_re_apply")
                if (holder.getView<View>(R.id.llBtn).visibility != View.VISIBLE)
                    holder.getView<View>(R.id.llBtn).visibility = View.VISIBLE
                if (holder.getView<View>(R.id.btnAgree).visibility == View.VISIBLE)
                    holder.getView<View>(R.id.btnAgree).visibility = View.GONE
                if (holder.getView<View>(R.id.btnReject).visibility == View.VISIBLE)
                    holder.getView<View>(R.id.btnReject).visibility = View.GONE
                if (holder.getView<View>(R.id.flAvatar).visibility == View.VISIBLE)
                    holder.getView<View>(R.id.flAvatar).visibility = View.GONE
                if (holder.getView<View>(R.id.btnInvalid).visibility != View.VISIBLE)
                    holder.getView<View>(R.id.btnInvalid).visibility = View.VISIBLE
                holder.getView<UTTextView>(R.id.btnInvalid).text =
                    i18n("common_invite_Rejected")
            }
            3 -> {
                holder.getView<UTTextView>(R.id.tvTitle).text = title
                if (holder.getView<View>(R.id.tvNotice).visibility != View.VISIBLE)
                    holder.getView<View>(R.id.tvNotice).visibility = View.VISIBLE
                holder.getView<UTTextView>(R.id.tvNotice).text = i18n("user_re_apply")
                if (holder.getView<View>(R.id.llBtn).visibility != View.VISIBLE)
                    holder.getView<View>(R.id.llBtn).visibility = View.VISIBLE
                if (holder.getView<View>(R.id.btnAgree).visibility == View.VISIBLE)
                    holder.getView<View>(R.id.btnAgree).visibility = View.GONE
                if (holder.getView<View>(R.id.btnReject).visibility == View.VISIBLE)
                    holder.getView<View>(R.id.btnReject).visibility = View.GONE
                if (holder.getView<View>(R.id.flAvatar).visibility == View.VISIBLE)
                    holder.getView<View>(R.id.flAvatar).visibility = View.GONE
                if (holder.getView<View>(R.id.btnInvalid).visibility != View.VISIBLE)
                    holder.getView<View>(R.id.btnInvalid).visibility = View.VISIBLE
                holder.getView<UTTextView>(R.id.btnInvalid).text = i18n("im_request_expired")
            }
        }
    }

    /**
     * The text is assigned even when the label is hidden, so the view always holds the current
     * message's time.
     */
    fun setTime(show: Boolean = false, time: String, tvTime: UTTextView) {
        if (show) {
            tvTime.visibility = View.VISIBLE
        } else {
            tvTime.visibility = View.GONE
        }
        tvTime.text = time
    }

}
