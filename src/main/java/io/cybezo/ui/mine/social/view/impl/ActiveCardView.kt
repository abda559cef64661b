/*
 * Builds an event share card and fills it from the event detail in the card data. init inflates
 * the layout straight into this view, fills in the user, time, place and planet fields, and draws
 * the card's QR code. The QR view is kept in a field so updateQRCode can redraw it later, which
 * means init has to run first. getSnapshotBitmap renders the whole view and rounds the bitmap's
 * corners to the same 16dp used on the view itself. The two map methods do nothing and never
 * invoke their callbacks.
 */
package io.cybezo.ui.mine.social.view.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.ImageUtils
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.view.QRCodeView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.user.data.UserSex
import io.cybezo.core.utils.TimeUtils
import io.cybezo.ui.mine.social.view.CardData
import io.cybezo.ui.mine.social.view.ICardView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs

class ActiveCardView(context: Context) : BaseView(context), ICardView {

    private lateinit var imgQRCode: QRCodeView

    override fun init(index: Int, data: CardData) {
        // Passing this as root attaches the inflated views directly, so contentView is this view
        // and no addView is needed.
        val contentView = LayoutInflater.from(context).inflate(R.layout.share_active_card_layout, this)
        val imgAvatar = contentView.findViewById<AvatarOnlineImageView>(R.id.imgAvatar)
        val tvName = contentView.findViewById<UTTextView>(R.id.tvName)
        val imgGender = contentView.findViewById<AppCompatImageView>(R.id.imgGender)
        val tvTitle = contentView.findViewById<UTTextView>(R.id.tvTitle)
        val tvWeek = contentView.findViewById<UTTextView>(R.id.tvWeek)
        val tvTime = contentView.findViewById<UTTextView>(R.id.tvTime)
        val tvAddress = contentView.findViewById<UTTextView>(R.id.tvAddress)
        val tvLocation = contentView.findViewById<UTTextView>(R.id.tvLocation)
        val imgMap = contentView.findViewById<AppCompatImageView>(R.id.imgMap)
        val lytPlanet = contentView.findViewById<View>(R.id.lytPlanet)
        val tvPlanet = contentView.findViewById<UTTextView>(R.id.tvPlanet)
        val tvID = contentView.findViewById<UTTextView>(R.id.tvID)
        val tvDescription = contentView.findViewById<UTTextView>(R.id.tvDescription)

        imgAvatar.setAvatarPadding(0)

        val eventDetail = data.eventDetail

        imgAvatar.setData(eventDetail?.user?.icon, eventDetail?.user?.name, 8F, false)
        tvName.text = eventDetail?.user?.name
        val sex = eventDetail?.user?.sex

        // A sex value that matches none of the three leaves the gender image unchanged.
        if (sex == UserSex.FEMALE.sex) {
            imgGender.setImageResource(R.mipmap.ic_user_gender_girl)
        } else if (sex == UserSex.MALE.sex) {
            imgGender.setImageResource(R.mipmap.ic_user_gender_boy)
        } else if (sex == UserSex.OTHER.sex) {
            imgGender.setImageResource(R.mipmap.ic_user_gender_other)
        }

        tvID.text = "ID：${eventDetail?.user?.userId}"

        GradientUtil.setHColors(
            tvTitle,
            intArrayOf(
                Color.parseColor("#FFD600"),
                Color.parseColor("#F1201F"),
                Color.parseColor("#F302D0")
            )
        )
        tvTitle.text = eventDetail?.title
        // A missing start or end time is passed on as 0L rather than null.
        tvWeek.text = TimeUtils.getDayOfWeekFromTimestamp(eventDetail?.startTime ?: 0L)
        tvTime.text = TimeUtils.formatEventTimeWithoutWeek(
            eventDetail?.startTime ?: 0L,
            eventDetail?.endTime ?: 0L
        )
        tvAddress.text = eventDetail?.address
        tvLocation.text = eventDetail?.location

        imgMap.setRoundRect(getDp(8f))
        imgMap.url(eventDetail?.eventsImg)

        // The planet row is hidden for a null or empty planet name.
        if (eventDetail?.plantName.isNullOrEmpty()) {
            lytPlanet.visibility = View.GONE
        } else {
            lytPlanet.visibility = View.VISIBLE
        }

        tvPlanet.text = eventDetail?.plantName.toString()
        // Falls back to an empty name when the event has no user, so the format argument is never
        // null.
        tvDescription.text = i18nArgs("event_invit_txt2", eventDetail?.user?.name ?: "")

        imgQRCode = contentView.findViewById<QRCodeView>(R.id.imgQRCode)
        // Assigned only here, so calling updateQRCode before init would throw because the lateinit
        // field is still unset.
        imgQRCode.setQRCode(data.content)


        // 添加圆角
        this@ActiveCardView.setRoundRect(getDp(16F))
    }

    override fun updateQRCode(content: String?) {
        imgQRCode.setQRCode(content)
    }

    override fun getSnapshotBitmap(block: (Bitmap) -> Unit) {
        val bmp = ImageUtils.view2Bitmap(this)
        // The radius matches the 16dp set on the view in init, so the saved image keeps the card's
        // rounded shape.
        block(ImageUtils.toRoundCorner(bmp, getDp(16F)))
    }

    /**
     * Empty, so a caller waiting on this callback gets nothing from this card.
     */
    override fun getMapBitmap(block: (Bitmap, LifeFootstepMsgBean) -> Unit) {
    }

    override fun mapTouchDown(block: () -> Unit) {
    }
}
