/*
 * Turns one chat message holding a JSON relationship request into its list row for a multi-type
 * adapter. convert parses the message content into IMIntimacyMessageInfo and, if the request is
 * still pending after seven days, treats it as expired. It then chooses the type icon and the row
 * background from the relationship code, and passes the titles and status to setData, which shows
 * or hides the notice, buttons, avatars and status label. The agree and reject buttons send
 * throttled clicks to the IChatItemActions given to the constructor, with action codes 1 and 2.
 */
package io.cybezo.ui.im.provider

import android.annotation.SuppressLint
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.data.msg.IMIntimacyMessageInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

/**
 * Only the constructor's itemActions is kept; each bind uses it to report taps on agree or reject.
 */
class IntimacyLeftProvider(private val itemActions: IChatItemActions) :
    BaseItemProvider<Message>() {
    /**
     * Returns the same layout resource as layoutId, so that id is the view-type key the provider
     * adapter uses to send messages to this provider. It must not equal the value another provider
     * returns.
     */
    override val itemViewType: Int get() {
        return R.layout.item_chat_left_intimacy
    }

    override val layoutId: Int get() {
        return R.layout.item_chat_left_intimacy
    }

    /**
     * Visibility follows show, GONE when false, and the text is written in both cases, so a hidden
     * label still holds the latest time string.
     */
    fun setTime(
        show: Boolean = false, time: String, tvTime: UTTextView
    ) {
        if (show) {
            tvTime.visibility = View.VISIBLE
        } else {
            tvTime.visibility = View.GONE
        }
        tvTime.text = time
    }

    @SuppressLint("SetTextI18n")
    private fun setData(
        helper: BaseViewHolder,
        info: IMIntimacyMessageInfo,
        item: Message,
        stringId: String,
        strId: String,
        requestStatus: Int
    ) {
        // The corner radius goes through the dp extension, so the 8 scales with screen density. It
        // is applied on every bind, including binds where the button is then hidden.
        helper.getView<View>(R.id.btnAgree).setRoundRect(8f.dp)
        val tvStatusNotice = helper.getView<View>(R.id.tvStatusNotice)
        // The status notice shows only when checkFriendStatus is exactly true, so a null in the
        // JSON hides it.
        val checkFriendStatus = info.checkFriendStatus == true
        // Each visibility write in this method is guarded so the view is changed only when its
        // state differs from the target.
        if (checkFriendStatus != tvStatusNotice.isVisible) {
            tvStatusNotice.isVisible = checkFriendStatus
        }
        // Only 0 to 3 have branches. Any other status matches nothing and leaves these views as an
        // earlier bind of this holder left them.
        when (requestStatus) {
            // 待响应
            0 -> {
                helper.getView<UTTextView>(R.id.tvTitle)
                    .text = stringId
                val tvNotice = helper.getView<View>(R.id.tvNotice)
                if (!tvNotice.isVisible) {
                    tvNotice.isVisible = true
                }
                helper.getView<UTTextView>(R.id.tvNotice).text =
                    i18n("user_re_apply")
                val llBtn = helper.getView<View>(R.id.llBtn)
                if (!llBtn.isVisible) {
                    llBtn.isVisible = true
                }
                val btnAgree = helper.getView<View>(R.id.btnAgree)
                if (!btnAgree.isVisible) {
                    btnAgree.isVisible = true
                }
                val btnReject = helper.getView<View>(R.id.btnReject)
                if (!btnReject.isVisible) {
                    btnReject.isVisible = true
                }
                // A pending request shows the notice and both action buttons but hides the avatar
                // pair and the status label.
                val flAvatar = helper.getView<View>(R.id.flAvatar)
                if (flAvatar.isVisible) {
                    flAvatar.isVisible = false
                }
                val btnInvalid = helper.getView<View>(R.id.btnInvalid)
                if (btnInvalid.isVisible) {
                    btnInvalid.isVisible = false
                }
            }
            // 已建立
            1 -> {
                val tvNotice = helper.getView<View>(R.id.tvNotice)
                if (tvNotice.isVisible) {
                    tvNotice.isVisible = false
                }
                val llBtn = helper.getView<View>(R.id.llBtn)
                if (llBtn.isVisible) {
                    llBtn.isVisible = false
                }
                val flAvatar = helper.getView<View>(R.id.flAvatar)
                if (!flAvatar.isVisible) {
                    flAvatar.isVisible = true
                }
                // An established request hides the notice and the button row, shows the two
                // avatars and uses strId as the title.
                helper.getView<UTTextView>(R.id.tvTitle)
                    .text = strId
                helper.getView<AvatarImageView>(R.id.imgAvatarSelf)
                    .setAvatarStrokeColor(context.resources.getColor(R.color.light_100, null))
                helper.getView<AvatarImageView>(R.id.imgAvatarOther)
                    .setAvatarStrokeColor(context.resources.getColor(R.color.light_100, null))
                // The sender uid is compared with the signed-in uid, so imgAvatarSelf always shows
                // the author of this message. If the current user sent it, the sender and receiver
                // fields of the payload fill the two avatars. Otherwise the other avatar comes
                // from the local user profile.
                if (item.user?.uid == UserCenter.currUid) {
                    helper.getView<AvatarImageView>(R.id.imgAvatarSelf)
                        .showAvatar(
                            info.senderNickName ?: "",
                            info.senderAvatar
                        )
                    // The receiver's label is built by BusinessUtils.getUserName from the
                    // nickname, with null replaced by an empty string, and the remark name.
                    helper.getView<AvatarImageView>(R.id.imgAvatarOther)
                        .showAvatar(
                            BusinessUtils.getUserName(
                                info.receiverNickName ?: "",
                                info.receiverRemarkName
                            ),
                            info.receiverAvatar
                        )
                } else {
                    helper.getView<AvatarImageView>(R.id.imgAvatarSelf)
                        .showAvatar(
                            item.user?.showUserName ?: "",
                            item.user?.avatar ?: ""
                        )
                    // Profile fields may be null. The nickname then falls back to an empty string,
                    // while the avatar is passed on as null.
                    val profile = UserCenter.getInstance(context).currUser?.profile
                    helper.getView<AvatarImageView>(R.id.imgAvatarOther)
                        .showAvatar(
                            profile?.nickname ?: "",
                            profile?.imgData?.avatar
                        )
                }
            }
            // 已拒绝
            2 -> {
                // A rejected request keeps the button row visible but hides both action buttons,
                // so only btnInvalid shows inside it.
                helper.getView<UTTextView>(R.id.tvTitle)
                    .text = stringId
                val tvNotice = helper.getView<View>(R.id.tvNotice)
                if (!tvNotice.isVisible) {
                    tvNotice.isVisible = true
                }
                helper.getView<UTTextView>(R.id.tvNotice).text =
                    i18n("user_re_apply")
                val llBtn = helper.getView<View>(R.id.llBtn)
                if (!llBtn.isVisible) {
                    llBtn.isVisible = true
                }
                val btnAgree = helper.getView<View>(R.id.btnAgree)
                if (btnAgree.isVisible) {
                    btnAgree.isVisible = false
                }
                val btnReject = helper.getView<View>(R.id.btnReject)
                if (btnReject.isVisible) {
                    btnReject.isVisible = false
                }
                val flAvatar = helper.getView<View>(R.id.flAvatar)
                if (flAvatar.isVisible) {
                    flAvatar.isVisible = false
                }
                val btnInvalid = helper.getView<View>(R.id.btnInvalid)
                if (!btnInvalid.isVisible) {
                    btnInvalid.isVisible = true
                }
                // Statuses 2 and 3 set the same visibility and differ only in this label's text
                // key.
                helper.getView<UTTextView>(R.id.btnInvalid).text = i18n(
                    "common_invite_Rejected"
                )
            }
            // 已失效
            3 -> {
                helper.getView<UTTextView>(R.id.tvTitle)
                    .text = stringId
                val tvNotice = helper.getView<View>(R.id.tvNotice)
                if (!tvNotice.isVisible) {
                    tvNotice.isVisible = true
                }
                helper.getView<UTTextView>(R.id.tvNotice).text =
                    i18n("user_re_apply")
                val llBtn = helper.getView<View>(R.id.llBtn)
                if (!llBtn.isVisible) {
                    llBtn.isVisible = true
                }
                val btnAgree = helper.getView<View>(R.id.btnAgree)
                if (btnAgree.isVisible) {
                    btnAgree.isVisible = false
                }
                val btnReject = helper.getView<View>(R.id.btnReject)
                if (btnReject.isVisible) {
                    btnReject.isVisible = false
                }
                val flAvatar = helper.getView<View>(R.id.flAvatar)
                if (flAvatar.isVisible) {
                    flAvatar.isVisible = false
                }
                val btnInvalid = helper.getView<View>(R.id.btnInvalid)
                if (!btnInvalid.isVisible) {
                    btnInvalid.isVisible = true
                }
                helper.getView<UTTextView>(R.id.btnInvalid).text = i18n(
                    "im_request_expired"
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: Message) {
        // The time header is set on every bind, and a missing timeStr becomes an empty string.
        val tvTime = holder.getView<UTTextView>(R.id.tvTime)
        setTime(item.isShowTime, item.timeStr ?: "", tvTime)
        // The content is parsed into a new object on every bind, so the status change below
        // affects only this local copy and not the stored message.
        val info = Gson().fromJson(
            item.message.content, IMIntimacyMessageInfo::class.java
        )
        if (info.requestStatus == 0) {
            // A pending request expires once its age reaches 3600000 × 24 × 7 = 604,800,000 ms.
            // For example, a message whose createAt is eight days old has an age of 691,200,000
            // ms, so it is shown with status 3. A message six days old stays pending.
            if (System.currentTimeMillis() - item.message.createAt >= 3600000L * 24 * 7) {
                info.requestStatus = 3 // 过期
            }
        }
        // These values are read after the expiry step, so all the branches below see the adjusted
        // status.
        val relationship: Int = info.relationship
        val requestStatus: Int = info.requestStatus

        // Only relationship codes 0, 1 and 2 have branches. For any other code, no icon,
        // background or setData call is applied.
        when (relationship) {
            // 恋人
            0 -> {
                holder.getView<ImageView>(R.id.imgType)
                    .setImageResource(R.mipmap.ic_im_intimacy_lovers)
                // setData sets the shared texts and visibility first. The branches that follow
                // change only the background and the extra image that this relationship uses.
                setData(
                    holder, info, item,
                    i18n("user_re_apply_cp"),
                    i18n("user_re_cp_now"),
                    requestStatus
                )
                // For relationship 0, imgLoversBg shows only for status 1, together with
                // bg_im_lovers. The other three statuses hide it and use bg_272727_r24.
                when (requestStatus) {
                    0 -> {
                        val imgLoversBg = holder.getView<View>(R.id.imgLoversBg)
                        if (imgLoversBg.isVisible) {
                            imgLoversBg.isVisible = false
                        }
                        holder.getView<LinearLayout>(R.id.llRoot)
                            .setBackgroundResource(R.drawable.bg_272727_r24)
                    }
                    1 -> {
                        val imgLoversBg = holder.getView<View>(R.id.imgLoversBg)
                        if (!imgLoversBg.isVisible) {
                            imgLoversBg.isVisible = true
                        }
                        holder.getView<LinearLayout>(R.id.llRoot)
                            .setBackgroundResource(R.drawable.bg_im_lovers)
                    }
                    2 -> {
                        val imgLoversBg = holder.getView<View>(R.id.imgLoversBg)
                        if (imgLoversBg.isVisible) {
                            imgLoversBg.isVisible = false
                        }
                        holder.getView<LinearLayout>(R.id.llRoot)
                            .setBackgroundResource(R.drawable.bg_272727_r24)
                    }
                    3 -> {
                        val imgLoversBg = holder.getView<View>(R.id.imgLoversBg)
                        if (imgLoversBg.isVisible) {
                            imgLoversBg.isVisible = false
                        }
                        holder.getView<LinearLayout>(R.id.llRoot)
                            .setBackgroundResource(R.drawable.bg_272727_r24)
                    }
                }
            }
            // 好友
            1 -> {
                holder.getView<ImageView>(R.id.imgType)
                    .setImageResource(R.mipmap.ic_im_intimacy_friend)
                // Relationships 1 and 2 always hide imgLoversBg, so a holder reused from a
                // relationship 0 row with status 1 does not keep that image.
                val imgLoversBg = holder.getView<View>(R.id.imgLoversBg)
                if (imgLoversBg.isVisible) {
                    imgLoversBg.isVisible = false
                }
                setData(
                    holder, info, item,
                    i18n("user_re_apply_bff"),
                    i18n("user_re_bff_now"),
                    requestStatus
                )
                // Only the established status changes the background here, to bg_1c282e_r24. Every
                // other status uses the neutral bg_272727_r24.
                when (requestStatus) {
                    0 -> {
                        holder.getView<LinearLayout>(R.id.llRoot)
                            .setBackgroundResource(R.drawable.bg_272727_r24)
                    }
                    1 -> {
                        holder.getView<LinearLayout>(R.id.llRoot)
                            .setBackgroundResource(R.drawable.bg_1c282e_r24)
                    }
                    2 -> {
                        holder.getView<LinearLayout>(R.id.llRoot)
                            .setBackgroundResource(R.drawable.bg_272727_r24)
                    }
                    3 -> {
                        holder.getView<LinearLayout>(R.id.llRoot)
                            .setBackgroundResource(R.drawable.bg_272727_r24)
                    }
                }
            }
            // 家人
            2 -> {
                holder.getView<ImageView>(R.id.imgType)
                    .setImageResource(R.mipmap.ic_im_intimacy_family)
                val imgLoversBg = holder.getView<View>(R.id.imgLoversBg)
                if (imgLoversBg.isVisible) {
                    imgLoversBg.isVisible = false
                }
                setData(
                    holder, info, item,
                    i18n("user_re_apply_family"),
                    i18n("user_re_family_now"),
                    requestStatus
                )
                when (requestStatus) {
                    0 -> {
                        holder.getView<LinearLayout>(R.id.llRoot)
                            .setBackgroundResource(R.drawable.bg_272727_r24)
                    }
                    // The family row uses its own established background, bg_2e2921_r24. The other
                    // statuses share the neutral one.
                    1 -> {
                        holder.getView<LinearLayout>(R.id.llRoot)
                            .setBackgroundResource(R.drawable.bg_2e2921_r24)
                    }
                    2 -> {
                        holder.getView<LinearLayout>(R.id.llRoot)
                            .setBackgroundResource(R.drawable.bg_272727_r24)
                    }
                    3 -> {
                        holder.getView<LinearLayout>(R.id.llRoot)
                            .setBackgroundResource(R.drawable.bg_272727_r24)
                    }
                }
            }
        }
        //同意
        holder.getView<UTButton>(R.id.btnAgree).let { btnAgree ->
            forbidSimulateClick(btnAgree)
            // The listener is replaced on each bind, so it captures the info and item of the
            // current message and not those of an earlier message bound to this reused holder.
            btnAgree.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val curTime = System.currentTimeMillis()
                    val lastClickTime = btnAgree.getLastClickTime()
                    // A tap counts only if more than 800 ms have passed since the last one
                    // recorded on this view, or if the view implements Checkable. For example,
                    // with a last recorded tap at t=1000, a tap at t=1700 is ignored and a tap at
                    // t=1801 goes through and records 1801 as the new last time.
                    if (curTime - lastClickTime > 800L || btnAgree is Checkable) {
                        btnAgree.setLastClickTime(curTime)
                        // Action code 1 goes with the agree button. The friend-check flag is
                        // passed as a plain boolean, so null becomes false.
                        itemActions.intimacyRequest(
                            1,
                            info.checkFriendStatus == true,
                            info,
                            item
                        )
                    }
                }
            })
        }
        //拒绝
        holder.getView<AppCompatImageView>(R.id.btnReject).let { btnReject ->
            forbidSimulateClick(btnReject)
            btnReject.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val curTime = System.currentTimeMillis()
                    val lastClickTime = btnReject.getLastClickTime()
                    if (curTime - lastClickTime > 800L || btnReject is Checkable) {
                        btnReject.setLastClickTime(curTime)
                        // Action code 2 goes with the reject button. The throttle and the other
                        // arguments are the same as for agree.
                        itemActions.intimacyRequest(
                            2,
                            info.checkFriendStatus == true,
                            info,
                            item
                        )
                    }
                }
            })
        }
        holder.getView<View>(R.id.llRoot).let { llRoot ->
            forbidSimulateClick(llRoot)
            llRoot.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val curTime = System.currentTimeMillis()
                    val lastClickTime = llRoot.getLastClickTime()
                    if (curTime - lastClickTime > 800L || llRoot is Checkable) {
                        llRoot.setLastClickTime(curTime)
                    }
                }
            })
        }
    }
}
