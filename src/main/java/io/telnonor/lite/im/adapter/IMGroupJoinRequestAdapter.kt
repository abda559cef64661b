/*
 * Binds group join requests to list rows, showing the applicant's avatar, an optional reason, a
 * request line chosen by joinType, and either action buttons or a result label chosen by status.
 * Avatar taps and taps on highlighted names go to callBack as a code plus an id. The cancel and
 * confirm buttons are registered as child-click views, so the host handles them through the
 * adapter's child-click listener. LoadMoreModule lets the host page in more requests.
 */
package io.telnonor.lite.im.adapter

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.conn.data.GroupJoinRequestItem
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

/**
 * callBack receives 1 with the applicant's userId or 2 with the convenerId, and the id may be
 * null.
 */
class IMGroupJoinRequestAdapter(var callBack: (Int, Long?) -> Unit) :
    BaseQuickAdapter<GroupJoinRequestItem, BaseViewHolder>(R.layout.item_chat_join_request_layout),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.btnCancel, R.id.btnSure)
    }

    override fun convert(holder: BaseViewHolder, item: GroupJoinRequestItem) {
        val imgHead = holder.itemView.findViewById<AvatarImageView>(R.id.img_avatar)
        val tvRequestType = holder.itemView.findViewById<UTTextView>(R.id.tvRequestType)
        val tvRequestReason = holder.itemView.findViewById<UTTextView>(R.id.tvRequestReason)
        val tvResult = holder.itemView.findViewById<UTTextView>(R.id.tvResult)
        val btnCancel = holder.itemView.findViewById<AppCompatImageView>(R.id.btnCancel)
        val btnSure = holder.itemView.findViewById<AppCompatImageView>(R.id.btnSure)
        imgHead.setAvatarStrokeWidth(0f)
        imgHead.setNameTextSize(9.6f)
        imgHead.showAvatar(item.nickname ?: "", item.avatar)
        // The reason shows only when it is non-null and not blank; a reason of three spaces passes
        // the empty check but trims to empty, so it stays hidden.
        if (item.reason.isNullOrEmpty().not()) {
            if (item.reason!!.trim().isEmpty()) {
                tvRequestReason.visibility = View.GONE
            } else {
                tvRequestReason.visibility = View.VISIBLE
                tvRequestReason.text = item.reason ?: ""
            }
        } else {
            tvRequestReason.visibility = View.GONE
        }
        // A non-empty remark wins over the nickname, and when both are null the name is empty.
        var applyName = item.nicknameRemark.let {
            if (it.isNullOrEmpty()) {
                item.nickname ?: ""
            } else {
                it
            }
        }

        // A 12-character name shows as its first 10 characters plus an ellipsis, while a name of
        // 10 or fewer is left whole.
        if (applyName.length > 10) applyName = applyName.substring(0, 10) + "..."

        var shareName = item.shareNicknameRemark.let {
            if (it.isNullOrEmpty()) {
                item.shareNickname ?: ""
            } else {
                it
            }
        }
        // The sharer's name takes the same remark fallback and 10-character cut as the applicant's
        // name.
        if (shareName.length > 10) shareName = shareName.substring(0, 10) + "..."


        imgHead.setOnClickListener {
            callBack.invoke(1, item.userId)
        }

        // Types 0 and 1 name both the applicant and the sharer, type 3 names the convener title,
        // and any other type uses the applicant-only string.
        when (item.joinType) {
            0 -> {
                tvRequestType.text = i18nArgs("group_request_by_link", applyName, shareName)
            }

            1 -> {
                tvRequestType.text = i18nArgs("group_request_by_qrcode", applyName, shareName)
            }

            3 -> {
                tvRequestType.text = i18nArgs(
                    "gather_request_title1",
                    applyName,
                    item.convenerTitle.orEmpty()
                )
            }

            else -> {
                tvRequestType.text = i18nArgs("group_apply_news", applyName)
            }
        }

        // Clickable spans are matched against the truncated names exactly as displayed; because
        // when tests applyName first, a convener title equal to it sends code 1 with the
        // applicant's id.
        when (item.joinType) {
            3 -> GradientUtil.setGradientLink(
                tvRequestType,
                intArrayOf(Color.parseColor("#F7539A"), Color.parseColor("#F7539A")),
                arrayOf(applyName, item.convenerTitle.orEmpty()),
            ) {
                when (it) {
                    applyName -> {
                        callBack.invoke(1, item.userId)
                    }
                    item.convenerTitle.orEmpty() -> {
                        callBack.invoke(2, item.convenerId)
                    }
                }
            }

            else -> {
                GradientUtil.setGradientLink(
                    tvRequestType,
                    intArrayOf(Color.parseColor("#F7539A"), Color.parseColor("#F7539A")),
                    arrayOf(applyName),
                ) {
                    when (it) {
                        applyName -> {
                            callBack.invoke(1, item.userId)
                        }
                    }
                }
            }
        }

        // Status 0 shows the action buttons and hides the result, while 1 and 2 hide the buttons
        // and show the approved or rejected label.
        when (item.status) {
            0 -> {
                btnCancel.visibility = View.VISIBLE
                btnSure.visibility = View.VISIBLE
                tvResult.visibility = View.GONE
            }

            1 -> {
                btnCancel.visibility = View.GONE
                btnSure.visibility = View.GONE
                tvResult.visibility = View.VISIBLE
                tvResult.text = i18n("group_request_approved")
            }

            2 -> {
                btnCancel.visibility = View.GONE
                btnSure.visibility = View.GONE
                tvResult.visibility = View.VISIBLE
                tvResult.text = i18n("group_request_rejected")
            }
        }
    }
}
