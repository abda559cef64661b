/*
 * Shows one share card inside a FrameLayout that fills its parent. setData chooses a layout from
 * cardType and index, inflates it or reuses an earlier one, and fills it from CardData plus the
 * current user in UserCenter. Each inflated card stays as a child tagged with type and index, so
 * switching back to a style reuses its view, and only the most recently requested card is visible.
 * saveToAlbum renders every visible child to a JPEG in the album. For it to save a card, setData
 * must have run first.
 */
package io.cybezo.ui.mine.social.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ImageUtils
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.view.QRCodeView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.im.view.GroupAvatarView
import io.cybezo.ui.mine.view.TineAvatar
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

class ShareCardView(context: Context) : BaseView(context) {
    companion object {
        /**
         * These values are matched against CardData.cardType, and each one selects one of the
         * layout arrays below.
         */
        const val TYPE_USER = "type_user"
        const val TYPE_GROUP = "type_group"
        const val TYPE_STAR = "type_star"
        const val TYPE_RELATION = "type_relation"
        const val TYPE_POPS = "type_pops"

        private val shareLayouts = intArrayOf()

        //用户分享
        val userLayouts = intArrayOf(
            R.layout.view_share_user_1,
            R.layout.view_share_user_2,
            R.layout.view_share_user_3
        )

        //群组圈子分享
        val groupLayouts = intArrayOf(
            R.layout.view_share_group_1,
            R.layout.view_share_group_2,
            R.layout.view_share_group_3,
            R.layout.view_share_group_4,
            R.layout.view_share_group_5,
            R.layout.view_share_group_6,
        )

        //关系分享
        val relationLayouts = intArrayOf(
            R.layout.relation_share_style1_layout,
            R.layout.relation_share_style2_layout,
            R.layout.relation_share_style3_layout
        )

        //星球分享
        val starLayouts = intArrayOf(
            R.layout.star_share_style1_layout,
            R.layout.star_share_style2_layout,
            R.layout.star_share_style3_layout
        )

        //泡泡分享
        val popsLayouts = intArrayOf(
            R.layout.view_share_pops_1,
            R.layout.view_share_pops_2,
            R.layout.view_share_pops_3
        )
    }

    init {
        // Filling the parent gives cards inflated against this view full-size layout params.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    // Views are cached as children tagged with type + index; only the requested one stays visible
    private fun getCardView(type: String, index: Int): View {
        // The key joins type and index, so "type_group" with index 2 gives "type_group2", and each
        // style of each type is cached separately.
        val tag = "$type$index"
        // Every child is hidden first, so the previous card disappears whether the requested one
        // is reused or newly inflated.
        children.forEach { child ->
            child.isVisible = false
        }
        // The return inside run leaves getCardView with the cached view and skips inflation
        // entirely.
        children.find { it.tag == tag }?.run {
            isVisible = true
            return this
        }
        // index must be within the chosen array: 0..2 for user, star, relation and pops, and 0..5
        // for group. An index outside that range throws.
        return when (type) {
            TYPE_GROUP -> {
                // Passing false for attachToRoot takes layout params from this parent without
                // attaching the view. It is added below, after being tagged.
                LayoutInflater.from(context)
                    .inflate(groupLayouts[index], this, false)
            }

            TYPE_POPS -> {
                LayoutInflater.from(context)
                    .inflate(popsLayouts[index], this, false)
            }

            TYPE_STAR -> {
                LayoutInflater.from(context)
                    .inflate(starLayouts[index], this, false)
            }

            TYPE_USER -> {
                LayoutInflater.from(context)
                    .inflate(userLayouts[index], this, false)
            }

            TYPE_RELATION -> {
                LayoutInflater.from(context)
                    .inflate(relationLayouts[index], this, false)
            }

            else -> {
                LayoutInflater.from(context)
                    .inflate(shareLayouts[index], this, false)
            }
        }.apply {
            // This tag is how a later call with the same type and index finds the view again.
            this.tag = tag
            // Clips the card to rounded corners with a 12 dp radius.
            this.setRoundRect(12f.getDp())
            addView(this)
        }
    }

    fun setData(data: CardData, index: Int) {
        // CardData is a data class whose only constructor property is cardType, so the logged text
        // shows just the type.
        CTLog.d("jdoe", data.toString())
        val cardView = getCardView(data.cardType, index)
        // An unknown type still gets a view from getCardView, but nothing fills it.
        when (data.cardType) {
            TYPE_USER -> setUserData(cardView, data)
            TYPE_GROUP -> setGroupData(cardView, data)
            TYPE_STAR -> setStarData(cardView, data)
            TYPE_RELATION -> setRelationData(cardView, data)
            TYPE_POPS -> setPopsData(cardView, data)
        }
    }

    private fun setUserData(cardView: View, data: CardData) {
        val imgUserAvatar =
            cardView.findViewById<AvatarOnlineImageView>(R.id.imgUserAvatar)
        imgUserAvatar.setAvatarPadding(0)
        // With no logged-in user, the avatar and name fall back to empty strings and the ID falls
        // back to 0, which shows as "ID: 0".
        val avatar = UserCenter.getInstance(context).currUser?.profile?.imgData?.avatar ?: ""
        val name = UserCenter.getInstance(context).currUser?.profile?.nickname ?: ""
        imgUserAvatar.setData(
            avatar,
            name
        )
        cardView.findViewById<UTTextView>(R.id.tvName).text = name

        val userId = UserCenter.getInstance(context).currUser?.id ?: 0L
        cardView.findViewById<UTTextView>(R.id.tvID).text = "ID: $userId"

        cardView.findViewById<QRCodeView>(R.id.imgQRCode).apply {
            // The QR code is drawn from data.content exactly as given, including null.
            setQRCode(data.content)
        }
    }

    fun setGroupData(view: View, data: CardData) {
        val imgGroupAvatar =
            view.findViewById<GroupAvatarView>(R.id.imgGroupAvatar)
        // The group avatar gets an opaque black stroke 2 wide and a size of 56.
        imgGroupAvatar.setGroupAvatarStrokeWidth(2f)
        imgGroupAvatar.setAvatarStrokeColor(Color.parseColor("#FF000000"))
        imgGroupAvatar.setMembersAvatarRound(10f)
        imgGroupAvatar.setGroupAvatarSize(56)
        imgGroupAvatar.showGroupAvatar(
            data.groupInfo?.groupAvatar,
            data.groupInfo?.customAvatar
        )
        view.findViewById<UTTextView>(R.id.tvIntroduce).text = data.groupInfo?.groupName

        // The expiry shown is today plus one week, formatted MM/dd and passed as the argument of
        // the "circle_scan_expiring" string. The month and year roll over when the week crosses a
        // month end.
        view.findViewById<UTTextView>(R.id.tvID).text =
            i18nArgs(
                "circle_scan_expiring",
                LocalDateTime.now().plusWeeks(1).format(
                    DateTimeFormatter.ofPattern("MM/dd")
                )
            )

        view.findViewById<QRCodeView>(R.id.imgQRCode).apply {
            setQRCode(data.content)
        }

    }

    fun setStarData(view: View, data: CardData) {
        // The left side shows the friend from data.friendInfo and the right side shows the current
        // user. setRelationData repeats this and adds a time range.
        val avatarLeft = view.findViewById<TineAvatar>(R.id.imgAvatar1)
        val avatarRight = view.findViewById<TineAvatar>(R.id.imgAvatar2)
        val tvLeft = view.findViewById<UTTextView>(R.id.tvName1)
        val tvRight = view.findViewById<UTTextView>(R.id.tvName2)
        avatarLeft.setAvatar(data.friendInfo?.avatar, data.friendInfo?.showName())
        tvLeft.text = data.friendInfo?.showName()

        val myAvatar = UserCenter.getInstance(context).currUser?.profile?.imgData?.avatar ?: ""
        val myName = UserCenter.getInstance(context).currUser?.profile?.nickname ?: ""
        avatarRight.apply {
            setAvatar(myAvatar, myName)
        }
        tvRight.text = myName
        view.findViewById<QRCodeView>(R.id.imgQRCode).apply {
            setQRCode(data.content)
        }

    }

    /**
     * Same avatar and name layout as setStarData, plus a text running from the friendship start
     * month to the current year.
     */
    fun setRelationData(view: View, data: CardData) {
        val avatarLeft = view.findViewById<TineAvatar>(R.id.imgAvatar1)
        val avatarRight = view.findViewById<TineAvatar>(R.id.imgAvatar2)
        val tvLeft = view.findViewById<UTTextView>(R.id.tvName1)
        val tvRight = view.findViewById<UTTextView>(R.id.tvName2)
        avatarLeft.setAvatar(data.friendInfo?.avatar, data.friendInfo?.showName())
        tvLeft.text = data.friendInfo?.showName()

        val myAvatar = UserCenter.getInstance(context).currUser?.profile?.imgData?.avatar ?: ""
        val myName = UserCenter.getInstance(context).currUser?.profile?.nickname ?: ""
        avatarRight.apply {
            setAvatar(myAvatar, myName)
        }
        tvRight.text = myName
        view.findViewById<UTTextView>(R.id.tvTime).apply {
            val pattern = "yyyy.MM"
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            // crateTime is read as epoch milliseconds. When it is null it becomes 0, which formats
            // as the epoch's month in the device time zone. The final text looks like "yyyy.MM ~
            // yyyy".
            val dateStr = sdf.format(Date(data.friendInfo?.crateTime ?: 0))
            val nowStr = SimpleDateFormat("yyyy", Locale.getDefault()).format(Date())
            text = "$dateStr ~ $nowStr"
        }

        view.findViewById<QRCodeView>(R.id.imgQRCode).apply {
            setQRCode(data.content)
        }

    }

    fun setPopsData(view: View, data: CardData) {
        val imgUserAvatar =
            view.findViewById<AvatarOnlineImageView>(R.id.imgUserAvatar)
        val avatar = UserCenter.getInstance(context).currUser?.profile?.imgData?.avatar ?: ""
        val name = UserCenter.getInstance(context).currUser?.profile?.nickname ?: ""
        // This ID comes from profile.userId, while setUserData uses currUser.id. Both fall back to
        // 0.
        val hexId = UserCenter.getInstance(context).currUser?.profile?.userId ?: 0L
        imgUserAvatar.setData(
            avatar,
            name
        )
        view.findViewById<UTTextView>(R.id.tvName).text = name
        view.findViewById<UTTextView>(R.id.tvID).text = "ID: $hexId"

        view.findViewById<QRCodeView>(R.id.imgQRCode).apply {
            setQRCode(data.content)
        }

        val imgPops = view.findViewById<AppCompatImageView>(R.id.imgPops)
        // Decodes the image stored at data.imagePath and puts it in the pops image view.
        val bitmap = ImageUtils.getBitmap(data.imagePath)
        imgPops.setImageBitmap(bitmap)
    }

    fun saveToAlbum() {
        // Every visible child is saved. After a setData call that is only the requested card, so
        // one image is written.
        children.forEach {
            if (it.isVisible) {
                val saved = ImageUtils.save2Album(
                    ImageUtils.view2Bitmap(it),
                    Bitmap.CompressFormat.JPEG
                )
                // The toast appears only when save2Album returns a non-null result, and appears
                // once per saved child.
                if (saved != null) ToastUtils.showAppToast(i18n("common_saved_toast"))
            }
        }
    }
}
