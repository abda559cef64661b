/*
 * Builds a share card for a plant clock-in record from one fixed layout. init fills it from
 * data.plantClockRecord with the split timestamp, the current user's nickname and ID, the plant
 * name in a horizontal gradient, the plant icon through Glide, and a notice and rank text chosen
 * by the record's sort value. init looks up the QR view but sets no content, so the code comes
 * only through updateQRCode, which needs init to have run first. getSnapshotBitmap draws the whole
 * view into a bitmap for the callback.
 */
package io.cybezo.ui.mine.social.view.impl

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.ext.toUTCTime
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.view.QRCodeView
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.mine.social.view.CardData
import io.cybezo.ui.mine.social.view.ICardView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.getToPX
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.view.StrokeTextView
import io.telnonor.lite.ext.dp
import io.cybezo.utwidget.utils.toPX

class PlantClockCardView(context: Context) : BaseView(context), ICardView {

    private lateinit var imgQRCode: QRCodeView

    @SuppressLint("SetTextI18n")
    override fun init(index: Int, data: CardData) {
        // The index argument is ignored and this single layout is always used.
        val layout = LayoutInflater.from(context).inflate(R.layout.view_share_star_lock, this, false)
        imgQRCode = layout.findViewById(R.id.imgQRCode)
        // With no plantClockRecord the card is left unfilled, but its QR code can still be updated.
        data.plantClockRecord?.let {
            val llTime = layout.findViewById<LinearLayout>(R.id.llTime)
            val tvTime1 = layout.findViewById<StrokeTextView>(R.id.tvTime1)
            val tvTime2 = layout.findViewById<StrokeTextView>(R.id.tvTime2)
            val tvTimeNotice = layout.findViewById<UTTextView>(R.id.tvTimeNotice)
            val tvClockNotice = layout.findViewById<UTTextView>(R.id.tvClockNotice)
            val tvRank = layout.findViewById<StrokeTextView>(R.id.tvRank)
            tvTime1.setGroundTextColor("#99FFFFFF")
            // The record's createTime is split across two views: the date as year.month.day here
            // and the time as hours:minutes:seconds below.
            tvTime1.text = it.createTime.toUTCTime("yyyy.MM.dd")

            tvTime2.setGroundTextColor("#99FFFFFF")
            tvTime2.text = it.createTime.toUTCTime("HH:mm:ss")

            // Turn the time block and its notice to run vertically
            llTime.setPivotX(0f)
            // The pivot sits on the left edge, 42 dp down, so the 90-degree turn swings the block
            // around that point. Rotation changes only drawing, not layout bounds.
            llTime.setPivotY(42f.toPX.toFloat())
            llTime.setRotation(90f)

            tvTimeNotice.setPivotX(0f)
            tvTimeNotice.setPivotY(42f.toPX.toFloat())
            tvTimeNotice.setRotation(90f)

            val tvPlantName = layout.findViewById<UTTextView>(R.id.tvPlantName)
            val tvUserName = layout.findViewById<UTTextView>(R.id.tvUserName)
            val tvUserId = layout.findViewById<UTTextView>(R.id.tvUserId)
            val imgPlanet = layout.findViewById<ImageView>(R.id.imgPlanet)

            // Falls back to an empty name when there is no current user or profile.
            tvUserName.text = UserCenter.getInstance(context).currUser?.profile?.nickname ?: ""
            tvUserId.setText("ID: ${UserCenter.getInstance(context).currUser?.profile?.userId?.toString()}")
            GradientUtil.setHColors(
                tvPlantName, intArrayOf(
                    Color.parseColor("#66FF00"),
                    Color.parseColor("#E3FF12"),
                    Color.parseColor("#FF5035"),
                    Color.parseColor("#FF19BA")
                )
            )

            // The sort value picks one of four tiers: exactly 1, 2 to 10, 11 to 100, and above
            // 100. A sort of 0 or below also falls into the second tier. For example, 57 gives
            // check_num_100 with "No.57", and 150 gives check_num_101 with the check_100_toast
            // text.
            if (it.sort == 1) {
                tvClockNotice.setText(
                    i18nArgs(
                        "check_num_1", it.plantName ?: ""
                    )
                )
                tvRank.setText("No.${it.sort}")
            } else if (it.sort <= 10) {
                tvClockNotice.setText(
                    i18nArgs(
                        "check_num_10", it.plantName ?: ""
                    )
                )
                tvRank.setText("No.${it.sort}")
            } else if (it.sort <= 100) {
                tvClockNotice.setText(
                    i18nArgs(
                        "check_num_100", it.plantName ?: ""
                    )
                )
                tvRank.setText("No.${it.sort}")
            } else {
                tvClockNotice.setText(
                    i18nArgs(
                        "check_num_101", it.plantName ?: ""
                    )
                )
                // Above 100 the rank view shows a localized message instead of a number, and this
                // longer text may wrap.
                tvRank.setText(i18n("check_100_toast"))
            }
            // Use a smaller text size once the rank text wraps
            tvRank.post {
                // Checked in post so the text has been laid out and lineCount is real. A single
                // line gets 36 sp and a wrapped line gets 20 sp.
                if (tvRank.lineCount == 1) {
                    tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
                } else {
                    tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                }

            }
            tvPlantName.text = it.plantName
            // The icon loads asynchronously, so it may appear after the card is first drawn or
            // snapshotted.
            Glide.with(context).load(it.icon).into(imgPlanet)
        }
        // Rounding and adding happen outside the let block, so the layout is attached even when
        // the record is null.
        layout.setRoundRect(12f.dp)
        addView(layout)
    }

    override fun updateQRCode(content: String?) {
        imgQRCode.setQRCode(content)
    }

    override fun getSnapshotBitmap(block: (bitmap: Bitmap) -> Unit) {
        block(ImageUtils.view2Bitmap(this))
    }

    override fun getMapBitmap(block: (bitmap: Bitmap, data: LifeFootstepMsgBean) -> Unit) {
    }

    override fun mapTouchDown(block: () -> Unit) {
    }

}
