/*
 * Builds a shareable relationship card pairing a friend from CardData with the current user. It
 * shows both avatars and names, the number of days connected, the date range since the friend's
 * crateTime and a QR code. init inflates one of three styles by index and must run before
 * updateQRCode, which uses the QR view found there. getSnapshotBitmap renders the whole card into
 * a bitmap for the caller.
 */
package io.cybezo.ui.mine.social.view.impl

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater

import com.blankj.utilcode.util.ImageUtils

import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.view.QRCodeView
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.mine.social.view.CardData
import io.cybezo.ui.mine.social.view.ICardView
import io.cybezo.ui.mine.view.TineAvatar
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RelationCardView constructor(context: Context) : BaseView(context), ICardView {
    /**
     * Assigned in init; calling updateQRCode before init throws because this lateinit is still
     * unset.
     */
    private lateinit var imgQRCode: QRCodeView

    private val layouts = intArrayOf(
        R.layout.relation_share_style1_layout,
        R.layout.relation_share_style2_layout,
        R.layout.relation_share_style3_layout
    )

    companion object {
        // Equals the number of layouts, so valid indexes are 0 to 2.
        const val size = 3
    }

    override fun init(index: Int, data: CardData) {
        val parent = LayoutInflater.from(context)
            .inflate(layouts[index], this, false)
        parent.setRoundRect(12f.dp)
        addView(parent)

        val imgAvatar1 = parent.findViewById<TineAvatar>(R.id.imgAvatar1)
        val imgAvatar2 = parent.findViewById<TineAvatar>(R.id.imgAvatar2)

        val tvName1 = parent.findViewById<UTTextView>(R.id.tvName1)
        val tvName2 = parent.findViewById<UTTextView>(R.id.tvName2)

        val profile = data.friendInfo
        // Slot 1 shows the friend and slot 2 the current user; missing user fields fall back to
        // empty strings.
        imgAvatar1.setAvatar(profile?.avatar, profile?.showName())
        tvName1.text = profile?.showName()


        val avatar = UserCenter.getInstance(context).currUser?.profile?.imgData?.avatar ?: ""
        val nickName = UserCenter.getInstance(context).currUser?.profile?.nickname ?: ""
        imgAvatar2.setAvatar(avatar, nickName)

        tvName2.text = nickName


        val nowTime = System.currentTimeMillis()
        // Elapsed milliseconds since the friend's crateTime; a null friend or time counts from
        // epoch 0.
        val days = nowTime - (profile?.crateTime ?: 0L)
        // Less than a day counts as one day, otherwise round up to whole days
        val daysInt = if (days < 86400000) 1 else Math.round(days / 86400000f + 0.5f)

        // For example, 1.2 days gives round(1.7) = 2, and anything under 86400000 ms shows 1; the
        // count fills the localized title.
        parent.findViewById<UTTextView>(R.id.titleTv).text = "user_duration_share_title".i18nArgs(daysInt)

        val tvTime = parent.findViewById<UTTextView>(R.id.tvTime)
        // Shows the start date and today's date, both as yyyy.MM.dd in the default locale.
        tvTime.text = "${
            SimpleDateFormat(
                "yyyy.MM.dd",
                Locale.getDefault()
            ).format(Date(data.friendInfo?.crateTime ?: 0L))
        } ~ ${SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date())}"

        // The second style turns the date text 90 degrees about its top-left corner.
        if (index == 1) {
            tvTime.pivotX = 0f
            tvTime.pivotY = 0f
            tvTime.rotation = 90f
        }

        imgQRCode = parent.findViewById(R.id.imgQRCode)
        imgQRCode.setQRCode(data.content)
    }

    override fun updateQRCode(content: String?) {
        imgQRCode.setQRCode(content)
    }

    override fun getSnapshotBitmap(block: (Bitmap) -> Unit) {
        block.invoke(ImageUtils.view2Bitmap(this))
    }

    override fun getMapBitmap(block: (Bitmap, LifeFootstepMsgBean) -> Unit) {

    }

    override fun mapTouchDown(block: () -> Unit) {
    }

}
