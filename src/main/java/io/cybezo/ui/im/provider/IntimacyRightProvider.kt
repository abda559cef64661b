/*
 * Binds a right-side chat row for an intimacy request message. Its JSON content carries a
 * relationship (0 lovers, 1 friend, 2 family) and a request status (0 pending, 1 accepted, 2
 * rejected, 3 expired). convert parses the content and turns a stale pending request into expired.
 * It then picks the type icon and title strings, passes the shared title, notice, button and
 * avatar layout to setData, and finally sets the type-specific background. Rows are recycled, so
 * each status branch sets the visibility of the views it handles instead of relying on layout
 * defaults. Tapping the root opens the intimacy screen only for accepted requests.
 */
package io.cybezo.ui.im.provider

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.im.data.msg.IMIntimacyMessageInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserProfile
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

/**
 * The only state held is itemActions, so every bind rebuilds the row from the Message, UserCenter
 * and the current time.
 */
class IntimacyRightProvider(private val itemActions: IChatItemActions) : BaseItemProvider<Message>() {

    /**
     * The layout resource id doubles as the view type, which keeps this provider distinct from
     * others in the same multi-provider adapter that key on their own layout ids.
     */
    override val itemViewType: Int
        get() = R.layout.item_chat_right_intimacy

    override val layoutId: Int
        get() = R.layout.item_chat_right_intimacy

    /**
     * Applies what all three relationship types share: the friend-status notice, the title, the
     * notice line, the button row and the avatar pair. reApplyTilte is the title for every
     * non-accepted status and nowTitle the one for accepted. A status outside 0–3 leaves these
     * views as the previous bind left them.
     */
    private fun setData(
        helper: BaseViewHolder,
        msgInfo: IMIntimacyMessageInfo,
        message: Message,
        reApplyTilte: String,
        nowTitle: String,
        requestStatus: Int
    ) {
        val tvStatusNotice: View = helper.getView(R.id.tvStatusNotice)
        // Only a true checkFriendStatus shows the notice, and visibility is written only when it
        // differs from the current state.
        val shouldShow = msgInfo.checkFriendStatus == true
        if (shouldShow != (tvStatusNotice.visibility == View.VISIBLE)) {
            tvStatusNotice.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
        when (requestStatus) {
            // pending
            0 -> {
                helper.getView<UTTextView>(R.id.tvTitle).text = reApplyTilte
                if (!helper.getView<View>(R.id.tvNotice).isVisible) {
                    helper.getView<View>(R.id.tvNotice).isVisible = true
                }
                helper.getView<UTTextView>(R.id.tvNotice).text = i18n("user_re_apply")
                if (!helper.getView<View>(R.id.llBtn).isVisible) {
                    helper.getView<View>(R.id.llBtn).isVisible = true
                }
                if (helper.getView<View>(R.id.flAvatar).isVisible) {
                    helper.getView<View>(R.id.flAvatar).isVisible = false
                }
                if (!helper.getView<View>(R.id.btnInvalid).isVisible) {
                    helper.getView<View>(R.id.btnInvalid).isVisible = true
                }
                // Pending sets the button label by assigning the key to textId, whereas the
                // rejected/expired branch resolves its key with i18n and assigns text.
                helper.getView<UTTextView>(R.id.btnInvalid).textId = "common_others_pending"
            }

            // accepted
            1 -> {
                if (helper.getView<View>(R.id.tvNotice).isVisible) helper.getView<View>(R.id.tvNotice).isVisible = false
                if (helper.getView<View>(R.id.llBtn).isVisible) helper.getView<View>(R.id.llBtn).isVisible = false
                if (!helper.getView<View>(R.id.flAvatar).isVisible) helper.getView<View>(R.id.flAvatar).isVisible = true
                helper.getView<UTTextView>(R.id.tvTitle).text = nowTitle
                helper.getView<AvatarImageView>(R.id.imgAvatarSelf)
                    .setAvatarStrokeColor(context.resources.getColor(R.color.light_100, null))
                helper.getView<AvatarImageView>(R.id.imgAvatarOther)
                    .setAvatarStrokeColor(context.resources.getColor(R.color.light_100, null))
                // The Self slot always shows the message's sender. When the current user sent it,
                // both avatars come from the payload, and the receiver's name goes through
                // BusinessUtils.getUserName with its remark name. Otherwise the sender is
                // message.user and the other slot shows the current user's own profile.
                if (message.user?.uid == UserCenter.currUid) {
                    helper.getView<AvatarImageView>(R.id.imgAvatarSelf)
                        .showAvatar(msgInfo.senderNickName ?: "", msgInfo.senderAvatar)
                    helper.getView<AvatarImageView>(R.id.imgAvatarOther).showAvatar(
                        BusinessUtils.getUserName(
                            msgInfo.receiverNickName ?: "",
                            msgInfo.receiverRemarkName
                        ), msgInfo.receiverAvatar
                    )
                } else {
                    helper.getView<AvatarImageView>(R.id.imgAvatarSelf)
                        .showAvatar(message.user?.showUserName ?: "", message.user?.avatar ?: "")
                    // currUser or its profile may be null; the other avatar then gets an empty
                    // name and a null avatar.
                    val currUser = UserCenter.getInstance(context).currUser
                    val profile: UserProfile? = currUser?.profile
                    helper.getView<AvatarImageView>(R.id.imgAvatarOther)
                        .showAvatar(profile?.nickname ?: "", profile?.imgData?.avatar)
                }
            }

            // rejected or expired
            2, 3 -> {
                helper.getView<UTTextView>(R.id.tvTitle).text = reApplyTilte
                if (!helper.getView<View>(R.id.tvNotice).isVisible) {
                    helper.getView<View>(R.id.tvNotice).isVisible = true
                }
                helper.getView<UTTextView>(R.id.tvNotice).text = i18n("user_re_apply")
                if (!helper.getView<View>(R.id.llBtn).isVisible) {
                    helper.getView<View>(R.id.llBtn).isVisible = true
                }
                if (helper.getView<View>(R.id.flAvatar).isVisible) {
                    helper.getView<View>(R.id.flAvatar).isVisible = false
                }
                if (!helper.getView<View>(R.id.btnInvalid).isVisible) {
                    helper.getView<View>(R.id.btnInvalid).isVisible = true
                }
                // Example: status 2 shows common_others_rejected. Status 3, including a pending
                // request that convert aged past seven days, shows im_request_expired.
                helper.getView<UTTextView>(R.id.btnInvalid).text =
                    i18n(if (requestStatus == 2) "common_others_rejected" else "im_request_expired")
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Message) {
        setTime(
            item.isShowTime,
            item.timeStr ?: "",
            holder.getView(R.id.tvTime)
        )
        // msgInfo is a fresh object on every bind, so the status change below affects only this
        // rendering and is never written back to item.message.content.
        var msgInfo = Gson().fromJson(
            item.message.content,
            IMIntimacyMessageInfo::class.java
        )
        // a pending request expires after seven days
        if (msgInfo.requestStatus == 0
            && System.currentTimeMillis() - item.message.createAt >= 604800000L
        ) {
            // Example: a createAt seven days and one minute ago gives a difference above 604800000
            // ms, so status 0 becomes 3 and the row renders as expired; a difference of exactly
            // 604800000 ms already counts.
            msgInfo.requestStatus = 3
        }
        val type = msgInfo.relationship
        // requestStatus is read after the expiry adjustment, so setData and the click handler
        // below both see the adjusted value.
        val requestStatus = msgInfo.requestStatus
        when (type) {
            // lovers
            0 -> {
                holder.getView<ImageView>(R.id.imgType)
                    .setImageResource(R.mipmap.ic_im_intimacy_lovers)
                setData(
                    helper = holder,
                    msgInfo = msgInfo!!,
                    message = item,
                    reApplyTilte = i18n("user_re_apply_cp"),
                    nowTitle = i18n("user_re_cp_now"),
                    requestStatus = requestStatus
                )
                // Only the lovers type uses imgLoversBg, and only an accepted request shows it
                // with the lovers background; the other statuses hide it and use the neutral
                // background.
                when (requestStatus) {
                    0 -> {
                        if (holder.getView<View>(R.id.imgLoversBg).isVisible) {
                            holder.getView<View>(R.id.imgLoversBg).isVisible = false
                        }
                        holder.getView<LinearLayout>(R.id.llRoot).setBackgroundResource(R.drawable.bg_272727_r24)
                    }

                    1 -> {
                        holder.getView<View>(R.id.imgLoversBg).isVisible = true
                        holder.getView<LinearLayout>(R.id.llRoot)
                            .setBackgroundResource(R.drawable.bg_im_lovers)
                    }

                    2, 3 -> {
                        if (holder.getView<View>(R.id.imgLoversBg).isVisible) {
                            holder.getView<View>(R.id.imgLoversBg).isVisible = false
                        }
                        holder.getView<LinearLayout>(R.id.llRoot)
                            .setBackgroundResource(R.drawable.bg_272727_r24)
                    }
                }
            }

            // friend
            1 -> {
                holder.getView<ImageView>(R.id.imgType)
                    .setImageResource(R.mipmap.ic_im_intimacy_friend)
                // Hidden here because a recycled holder may last have shown an accepted lovers
                // row.
                if (holder.getView<View>(R.id.imgLoversBg).isVisible) {
                    holder.getView<View>(R.id.imgLoversBg).isVisible = false
                }
                setData(
                    helper = holder,
                    msgInfo = msgInfo!!,
                    message = item,
                    reApplyTilte = i18n("user_re_apply_bff"),
                    nowTitle = i18n("user_re_bff_now"),
                    requestStatus = requestStatus
                )
                // An accepted friend row gets its own background; the other statuses use the
                // neutral one shared by all types.
                when (requestStatus) {
                    0 -> {
                        holder.getView<LinearLayout>(R.id.llRoot).setBackgroundResource(R.drawable.bg_272727_r24)
                    }

                    1 -> {
                        holder.getView<LinearLayout>(R.id.llRoot).setBackgroundResource(R.drawable.bg_1c282e_r24)
                    }

                    2, 3 -> {
                        holder.getView<LinearLayout>(R.id.llRoot).setBackgroundResource(R.drawable.bg_272727_r24)
                    }
                }
            }

            // family
            2 -> {
                holder.getView<ImageView>(R.id.imgType)
                    .setImageResource(R.mipmap.ic_im_intimacy_family)
                if (holder.getView<View>(R.id.imgLoversBg).isVisible) {
                    holder.getView<View>(R.id.imgLoversBg).isVisible = false
                }
                setData(
                    helper = holder,
                    msgInfo = msgInfo!!,
                    message = item,
                    reApplyTilte = i18n("user_re_apply_family"),
                    nowTitle = i18n("user_re_family_now"),
                    requestStatus = requestStatus
                )
                // As for friends: only an accepted family row gets the family background.
                when (requestStatus) {
                    0 -> {
                        holder.getView<LinearLayout>(R.id.llRoot).setBackgroundResource(R.drawable.bg_272727_r24)
                    }

                    1 -> {
                        holder.getView<LinearLayout>(R.id.llRoot).setBackgroundResource(R.drawable.bg_2e2921_r24)
                    }

                    2, 3 -> {
                        holder.getView<LinearLayout>(R.id.llRoot).setBackgroundResource(R.drawable.bg_272727_r24)
                    }
                }
            }

            else -> {}
        }
        val rootView = holder.getView<View>(R.id.llRoot)
        rootView.forbidSimulateClick()
        rootView.singleClick {
            // Pending, rejected and expired rows swallow the tap; only accepted ones open the
            // intimacy screen for this relationship type.
            if (requestStatus == 1) {
                itemActions.openIntimacy(
                    type,
                    i18n("conversation_menu_intimacy")
                )
            }
        }
    }

    /**
     * The text is set even when the view is hidden, so a row with a hidden time still holds its
     * time string.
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
