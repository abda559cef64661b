/*
 * Builds a group gathering share card from the convener group in the card data; when that group is
 * null, init adds nothing and the QR field stays unset. The layout is inflated detached and filled
 * with the group header, the gathering title, one member's avatar, name and gender icon, and the
 * QR view. It is then rounded and added as the only child. updateQRCode redraws that QR view
 * afterwards, and getSnapshotBitmap renders this view as it is, while the map methods are empty.
 */
package io.cybezo.ui.mine.social.view.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.blankj.utilcode.util.ImageUtils
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.view.GradientTextView
import io.telnonor.lite.view.QRCodeView
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.core.user.data.UserSex
import io.cybezo.ui.im.view.GroupAvatarView
import io.cybezo.ui.mine.social.view.CardData
import io.cybezo.ui.mine.social.view.ICardView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.getToPX
import io.cybezo.utwidget.utils.i18nArgs

class GatherCardView(context: Context) : BaseView(context), ICardView {

    private lateinit var imgQRCode: QRCodeView

    override fun init(index: Int, data: CardData) {
        val mConvenerGroup = data.mConvenerGroup
        mConvenerGroup?.let {
            // attachToRoot is false so the views are configured first and added by the addView
            // call at the end of this block.
            val contentView = LayoutInflater.from(context).inflate(R.layout.view_share_gather, this, false)
            val clGroupUser: ViewGroup = contentView.findViewById(R.id.clGroupUser)
            val vTopGroupAvatar: GroupAvatarView = contentView.findViewById(R.id.vTopGroupAvatar)
            val tvTopGroupName: GradientTextView = contentView.findViewById(R.id.tvTopGroupName)
            val tvTopGroupMember: UTTextView = contentView.findViewById(R.id.tvTopGroupMember)
            val ivAvatar: AvatarImageView = contentView.findViewById(R.id.ivAvatar)
            val tvUserName: UTTextView = contentView.findViewById(R.id.tvUserName)
            val tvGatherTitle: UTTextView = contentView.findViewById(R.id.tvGatherTitle)
            // The only assignment of the lateinit field, so updateQRCode must follow an init that
            // had a convener group.
            imgQRCode = contentView.findViewById(R.id.imgQRCode)

            vTopGroupAvatar.setGroupAvatarStrokeWidth(2f)
            vTopGroupAvatar.setAvatarStrokeColor(Color.parseColor("#FFFFFF"))
            vTopGroupAvatar.setRoundRect(getToPX(16f))

            vTopGroupAvatar.setMembersAvatarRound(8f)
            vTopGroupAvatar.setGroupPadding(4)
            vTopGroupAvatar.setGroupAvatarSize(56)


            tvTopGroupName.setTextViewColor(
                Color.parseColor("#FFD600"),
                Color.parseColor("#F1201F"),
                Color.parseColor("#F302D0")
            )
            val groupDetail = it.groupDetail
            tvTopGroupName.text = groupDetail.groupName
            // The member count goes in as the format argument of the circle_member string.
            tvTopGroupMember.text = i18nArgs("circle_member", groupDetail.userCount)
            vTopGroupAvatar.showGroupAvatar(groupDetail.groupAvatar, groupDetail.customAvatar)

            tvGatherTitle.text = it.title

            // first member with role 0
            val messageDetail = groupDetail.groupUsers?.firstOrNull { it.role == 0 }
            // messageDetail is the first group user whose role is 0, or null when there is none,
            // in which case the avatar gets empty strings and the name text is null.
            if (data.mConvenerGroup != null) {
                // Visibility is written only when it differs from the wanted state.
                if (clGroupUser.visibility != VISIBLE) {
                    clGroupUser.visibility = VISIBLE
                }
                ivAvatar.showAvatar(
                    messageDetail?.showName ?: "", messageDetail?.avatar ?: ""
                )
                tvUserName.text = messageDetail?.showName
                val sex = messageDetail?.sex
                if (sex == UserSex.FEMALE.sex) {
                    tvUserName.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, context?.let { ctx -> AppCompatResources.getDrawable(ctx, R.mipmap.ic_user_gender_girl) }, null
                    )
                } else if (sex == UserSex.MALE.sex) {
                    tvUserName.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, context?.let { ctx -> AppCompatResources.getDrawable(ctx, R.mipmap.ic_user_gender_boy) }, null
                    )
                } else {
                    // Any other value, including a null sex or no matching member, gets the
                    // other-gender icon.
                    tvUserName.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, context?.let { ctx -> AppCompatResources.getDrawable(ctx, R.mipmap.ic_user_gender_other) }, null
                    )
                }
            } else {
                // Hides the user row when no convener group is present.
                if (clGroupUser.visibility == VISIBLE) {
                    clGroupUser.visibility = GONE
                }
            }

            // 添加圆角
            contentView.setRoundRect(getDp(12F))
            this@GatherCardView.addView(contentView)
        }
    }

    override fun updateQRCode(content: String?) {
        imgQRCode.setQRCode(content)
    }

    override fun getSnapshotBitmap(block: (Bitmap) -> Unit) {
        val bmp = ImageUtils.view2Bitmap(this)
        // Unlike the event card, the bitmap is not rounded here; only the inner content view had
        // the 12dp setRoundRect applied.
        block(bmp)
    }

    /**
     * Both map methods are empty, so their callbacks are never called.
     */
    override fun getMapBitmap(block: (Bitmap, LifeFootstepMsgBean) -> Unit) {
    }

    override fun mapTouchDown(block: () -> Unit) {
    }

}
