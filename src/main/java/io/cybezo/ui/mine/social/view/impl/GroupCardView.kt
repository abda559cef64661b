/*
 * Builds a shareable group card in one of six visual styles. init inflates the style layout picked
 * by index, sets up the group avatar, group name, a seven-day expiry line and the QR code, then
 * adds the layout as this view's child. The QR view found in init is kept in a lateinit field, so
 * updateQRCode works only after init has run. getSnapshotBitmap draws this whole view into a
 * bitmap and passes it straight to the callback.
 */
package io.cybezo.ui.mine.social.view.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import com.blankj.utilcode.util.ImageUtils
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.view.QRCodeView
import io.cybezo.ui.im.view.GroupAvatarView
import io.cybezo.ui.mine.social.view.CardData
import io.cybezo.ui.mine.social.view.ICardView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import io.telnonor.lite.ext.dp

class GroupCardView(context: Context) : BaseView(context), ICardView {
    companion object {
        /**
         * Equals the number of entries in layouts, so valid style indexes run from 0 to 5.
         */
        const val size = 6
    }

    /**
     * Indexed directly by init's index argument; an index outside 0..5 throws
     * ArrayIndexOutOfBoundsException.
     */
    private val layouts = intArrayOf(
        R.layout.view_share_group_1,
        R.layout.view_share_group_2,
        R.layout.view_share_group_3,
        R.layout.view_share_group_4,
        R.layout.view_share_group_5,
        R.layout.view_share_group_6
    )
    private lateinit var imgQRCode: QRCodeView

    override fun init(index: Int, data: CardData) {
        // Inflated with attachToRoot false so the root's layout params are kept, then added
        // explicitly once the corners are rounded.
        val layout = LayoutInflater.from(context).inflate(layouts[index], this, false)
        layout.setRoundRect(12f.dp)
        addView(layout)
        val imgAvatar = layout.findViewById<GroupAvatarView>(R.id.imgGroupAvatar)
        imgAvatar.setGroupAvatarStrokeWidth(2.0f)
        // The last two styles draw the avatars without a visible stroke
        when (index) {
            4 -> {
                imgAvatar.setAvatarStrokeColor(Color.parseColor("#00000000"))
            }

            5 -> {
                imgAvatar.setAvatarStrokeColor(Color.parseColor("#00000000"))
            }

            else -> {
                imgAvatar.setAvatarStrokeColor(Color.parseColor("#ff000000"))
            }
        }

        imgAvatar.setMembersAvatarRound(10.0f)
        imgAvatar.setGroupAvatarSize(56)
        imgAvatar.showGroupAvatar(
            data.groupInfo?.groupAvatar,
            data.groupInfo?.customAvatar
        )

        layout.findViewById<UTTextView>(R.id.tvIntroduce).setText(data.groupInfo?.groupName)
        // The date is today plus seven days, formatted as two-digit month and day, and inserted
        // into the localized circle_scan_expiring template.
        layout.findViewById<UTTextView>(R.id.tvID)
            .setText(
                i18nArgs(
                    "circle_scan_expiring",
                    LocalDateTime.now().plusDays(7).format(DateTimeFormatter.ofPattern("MM/dd"))
                )
            )

        // Stored in the field so later updateQRCode calls reach the same view.
        imgQRCode = layout.findViewById(R.id.imgQRCode)
        imgQRCode.setQRCode(data.content)
    }

    override fun updateQRCode(content: String?) {
        imgQRCode.setQRCode(content)
    }

    override fun getSnapshotBitmap(block: (bitmap: Bitmap) -> Unit) {
        // Runs synchronously and captures this container, including the rounded child layout.
        block(ImageUtils.view2Bitmap(this))
    }

    override fun getMapBitmap(block: (bitmap: Bitmap, data: LifeFootstepMsgBean) -> Unit) {
    }

    override fun mapTouchDown(block: () -> Unit) {
    }

}
