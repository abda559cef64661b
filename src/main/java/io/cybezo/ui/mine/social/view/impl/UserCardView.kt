/*
 * Builds a share card for the signed-in user alone, in one of three layouts chosen by index. The
 * card shows the user's avatar, nickname and ID, an app-name label with a gradient, and a QR code
 * for data.content. Unlike StarCardView, the 12dp rounding goes on the inflated child instead of
 * this container, and the snapshot gets no extra corner rounding. imgQRCode is lateinit, so init
 * must come before updateQRCode.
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
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.view.QRCodeView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.mine.social.view.CardData
import io.cybezo.ui.mine.social.view.ICardView
import io.cybezo.utwidget.UTTextView

class UserCardView(context: Context) : BaseView(context), ICardView {

    companion object {
        /**
         * Matches the three entries in layouts; init accepts an index from 0 to size - 1 only.
         */
        const val size = 3
    }

    private val layouts = intArrayOf(
        R.layout.view_share_user_1,
        R.layout.view_share_user_2,
        R.layout.view_share_user_3
    )
    private lateinit var imgQRCode: QRCodeView

    override fun init(index: Int, data: CardData) {
        val view = LayoutInflater.from(context)
            .inflate(layouts[index], this, false)
        setRoundRect(view, 12f.getDp())
        addView(view)

        val avatar = view.findViewById<AvatarOnlineImageView>(R.id.imgUserAvatar)
        // Sets avatar padding to 0.
        avatar.setAvatarPadding(0)
        // Missing user or profile data becomes empty strings, so setData and the name label never
        // get null.
        val url = UserCenter.getInstance(context).currUser?.profile?.imgData?.avatar.orEmpty()
        val name = UserCenter.getInstance(context).currUser?.profile?.nickname.orEmpty()
        avatar.setData(url, name)
        view.findViewById<UTTextView>(R.id.tvName).text = name
        val tvAppNameTv = view.findViewById<UTTextView>(R.id.tvAppName)
        // Applies a horizontal gradient of four ARGB colours to the app-name text.
        GradientUtil.setHColors(
            tvAppNameTv, intArrayOf(
                Color.parseColor("#FFFF19BA"),
                Color.parseColor("#FFFF5035"),
                Color.parseColor("#FFE3FF12"),
                Color.parseColor("#FF66FF00")
            )
        )
        val tvID = view.findViewById<UTTextView>(R.id.tvID)
        // With no signed-in user the label reads "ID: 0".
        tvID.text = "ID: ${UserCenter.getInstance(context).currUser?.id ?: 0L}"
        imgQRCode = view.findViewById(R.id.imgQRCode)
        imgQRCode.setQRCode(data.content)
    }

    override fun updateQRCode(content: String?) {
        imgQRCode.setQRCode(content)
    }

    override fun getSnapshotBitmap(block: (Bitmap) -> Unit) {
        // Captures the view exactly as drawn, so the only corner rounding is the child's 12dp
        // clip.
        block(ImageUtils.view2Bitmap(this))
    }

    override fun getMapBitmap(block: (Bitmap, LifeFootstepMsgBean) -> Unit) {

    }

    override fun mapTouchDown(block: () -> Unit) {

    }
}
