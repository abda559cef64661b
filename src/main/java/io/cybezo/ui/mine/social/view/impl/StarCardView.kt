/*
 * Builds a shareable card that pairs a friend's avatar and nickname from CardData with the
 * signed-in user's avatar and nickname, plus a QR code for data.content. The card uses one of
 * three layouts, chosen by index. init must run before updateQRCode, because imgQRCode is lateinit
 * and is assigned only inside init. getSnapshotBitmap renders this whole view to a bitmap, rounds
 * its corners and passes it to the callback synchronously.
 */
package io.cybezo.ui.mine.social.view.impl

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.ImageUtils
import io.telnonor.lite.ext.getDp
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

class StarCardView(context: Context) : BaseView(context), ICardView {

    companion object {
        /**
         * Equals the number of entries in layouts, so a valid init index runs from 0 to size - 1;
         * any other index throws ArrayIndexOutOfBoundsException.
         */
        const val size = 3
    }

    private val layouts = intArrayOf(
        R.layout.star_share_style1_layout,
        R.layout.star_share_style2_layout,
        R.layout.star_share_style3_layout
    )
    private lateinit var imgQRCode: QRCodeView

    override fun init(index: Int, data: CardData) {
        // attachToRoot is false, so the inflated tree is attached only by the addView below; each
        // extra call to init adds another layout on top.
        val view = LayoutInflater.from(context).inflate(layouts[index], this, false)
        addView(view)

        val imgAvatar1 = view.findViewById<TineAvatar>(R.id.imgAvatar1)
        val imgAvatar2 = view.findViewById<TineAvatar>(R.id.imgAvatar2)
        val tvName1 = view.findViewById<UTTextView>(R.id.tvName1)
        val tvName2 = view.findViewById<UTTextView>(R.id.tvName2)
        // When friendInfo is null, both the avatar and the name receive null.
        imgAvatar1.setAvatar(data.friendInfo?.avatar, data.friendInfo?.nickname)
        tvName1.text = data.friendInfo?.nickname

        // A missing user or profile falls back to empty strings through orEmpty.
        val url = UserCenter.getInstance(context).currUser?.profile?.imgData?.avatar.orEmpty()
        val name = UserCenter.getInstance(context).currUser?.profile?.nickname.orEmpty()
        imgAvatar2.setAvatar(url, name)
        tvName2.text = name

        imgQRCode = view.findViewById(R.id.imgQRCode)
        imgQRCode.setQRCode(data.content)

        val imgBg = view.findViewById<AppCompatImageView>(R.id.imgBg)
        // Rounds this container at 26dp, while the snapshot is rounded separately at 27dp.
        setRoundRect(this, 26f.getDp())
    }

    override fun updateQRCode(content: String?) {
        imgQRCode.setQRCode(content)
    }

    override fun getSnapshotBitmap(block: (Bitmap) -> Unit) {
        block(
            ImageUtils.toRoundCorner(ImageUtils.view2Bitmap(this), 27f.getDp())
        )
    }

    override fun getMapBitmap(block: (Bitmap, LifeFootstepMsgBean) -> Unit) {

    }

    override fun mapTouchDown(block: () -> Unit) {

    }
}
