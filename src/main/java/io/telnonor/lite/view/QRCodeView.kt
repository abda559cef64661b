/*
 * Renders a string as a QR code inside the inflated view_qrcode layout, with an optional avatar
 * card drawn over it. setQRCode goes through createQRCode, which posts a bitmap render with
 * AwesomeQrRenderer once imgCode has a width. The showQRCode overloads instead set a vector
 * QrCodeDrawable with round dots and rounded finder patterns. onMeasure resizes imgCode and
 * imgLogo1 in proportion to the width on every pass. The visibility of the child views carries
 * over between calls: the one- and two-argument overloads and createQRCode hide imgLogoRootView,
 * and no method here sets it back to VISIBLE.
 */
package io.telnonor.lite.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import com.github.alexzhirkevich.customqrgenerator.QrData
import com.github.alexzhirkevich.customqrgenerator.vector.QrCodeDrawable
import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorOptions
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBackground
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColors
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorShapes
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import io.telnonor.lite.ext.getDp
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.qrcode.AwesomeQrRenderer
import io.telnonor.lite.utils.qrcode.option.RenderOption
import io.telnonor.lite.utils.qrcode.option.color.Color
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.getToPX

import android.graphics.Color as AndroidColor

class QRCodeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    BaseView(context, attributeSet) {

    /**
     * Each lazy lookup runs on first access, which comes after init has inflated the layout, and
     * the result is cached from then on.
     */
    private val imgCode by lazy { findViewById<ImageView>(R.id.imgCode) }

    private val imgLogo by lazy { findViewById<AvatarOnlineImageView>(R.id.imgLogo) }
    /**
     * imgLogo1 is sized in onMeasure and hidden by the avatar overloads of showQRCode.
     */
    private val imgLogo1 by lazy { findViewById<AppCompatImageView>(R.id.imgLogo1) }

    /**
     * lytLogo only gets its corner radius, which onMeasure recomputes from the width.
     */
    private val lytLogo by lazy { findViewById<View>(R.id.lytLogo) }

    /**
     * imgLogoRootView is the card behind the avatar. The one- and two-argument paths hide it, and
     * the avatar overloads only colour and size it.
     */
    private val imgLogoRootView by lazy { findViewById<CardView>(R.id.imgLogoRootView) }

    init {
        // The layout is attached to this view, so the findViewById lookups above search its
        // children.
        inflate(context, R.layout.view_qrcode, this)
    }

    // Sizes are scaled from a 160dp reference width; the view is measured square.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Assuming getDp scales linearly, the code side is 146/160 of the width. For example, a
        // 320px width gives 292px.
        val codeSize = 146f.getDp() / 160f.getDp() * width
        val lp = imgCode.layoutParams
        lp.width = codeSize.toInt()
        lp.height = codeSize.toInt()
        imgCode.layoutParams = lp
        // The logo side is 33/160 of the width, which is 66px for a 320px width.
        val logoSize = 33f.getDp() / 160f.getDp() * width
        val lp1 = imgLogo1.layoutParams
        lp1.width = logoSize.toInt()
        lp1.height = logoSize.toInt()
        imgLogo1.layoutParams = lp1
        // The corner radius is 4/160 of the width, which is 8px for a 320px width.
        val radius = 4f.getDp() / 160f.getDp() * width
        lytLogo.setRoundRect(radius)
        // Child params are changed before super.onMeasure, so the children are measured at their
        // new sizes in this same pass.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    fun setQRCode(content: String?) {
        // Null content returns early and leaves whatever image is already shown.
        content ?: return
        createQRCode(content)
    }

    private fun createQRCode(content: String) {

        // The bitmap path never shows the avatar card.
        if (imgLogoRootView.visibility == View.VISIBLE) {
            imgLogoRootView.visibility = View.GONE
        }

        CTLog.d("QRCodeView", content)
        // Posting defers the render until after pending layout, so imgCode.width is read once it
        // is measured rather than as 0. Repeated calls queue renders that run in order on the main
        // thread, and the last one leaves its result.
        imgCode.post {
            val color = Color().apply {
                light = AndroidColor.WHITE
                dark = AndroidColor.BLACK
                background = AndroidColor.WHITE
                // isAuto is false, so the fixed black-on-white colours set here are used.
                isAuto = false
            }
            val renderOption = RenderOption().apply {
                this.content = content
                // The bitmap side equals imgCode's width at run time, which onMeasure derived from
                // this view's width.
                size = imgCode.width
                borderWidth = 0
                this.color = color
                patternScale = 1f
                // Level H is the highest QR error correction level, so the densest symbol is
                // produced for a given content.
                ecl = ErrorCorrectionLevel.H
            }
            try {
                val result = AwesomeQrRenderer.render(renderOption)
                // A null bitmap clears the previous image, as a thrown exception does.
                imgCode.setImageBitmap(result.bitmap)
            } catch (e: Exception) {
                // Rendering failures clear the current image so no code for older content stays shown.
                CTLog.d("QRCodeView", "render failed: ${e.message}")
                imgCode.setImageDrawable(null)
            }
        }
    }

    /**
     * This overload draws black on a white background with 0.1f padding, and it is the only
     * overload that rounds imgCode's corners.
     */
    fun showQRCode(content: String) {
        if (imgLogoRootView.visibility == View.VISIBLE) {
            imgLogoRootView.visibility = View.GONE
        }
        var options = QrVectorOptions.Builder()
            .setPadding(0.1f)
            .setBackground(
                QrVectorBackground(
                    color = QrVectorColor.Solid(AndroidColor.WHITE)
                )
            ).setColors(
                colors = QrVectorColors(
                    dark = QrVectorColor.Solid(AndroidColor.BLACK),
                    ball = QrVectorColor.Solid(AndroidColor.BLACK),
                    frame = QrVectorColor.LinearGradient(
                        colors = listOf(0f to AndroidColor.BLACK, 1f to AndroidColor.BLACK),
                        orientation = QrVectorColor.LinearGradient.Orientation.LeftDiagonal
                    )
                )
            ).setShapes(
                QrVectorShapes(
                    darkPixel = QrVectorPixelShape.Circle(size = .8f),
                    ball = QrVectorBallShape.RoundCorners(.25f),
                    frame = QrVectorFrameShape.RoundCorners(.25f)
                )
            ).build()
        // The content is passed to QrData.Url as given. The drawable is vector-based, so it is not
        // tied to a pixel size the way the posted bitmap is.
        val qrDrawable =
            QrCodeDrawable(data = QrData.Url(content), options = options)
        imgCode.setImageDrawable(
            qrDrawable
        )
        // The rounding set on imgCode remains after later calls to the other overloads.
        imgCode.setRoundRect(5f.getToPX())
    }

    /**
     * Like the first overload, but with no padding, a transparent background and one colour. A
     * gradient with the same colour at both ends draws the finder frames solid.
     */
    fun showQRCode(content: String, color: Int) {
        if (imgLogoRootView.visibility == View.VISIBLE) {
            imgLogoRootView.visibility = View.GONE
        }
        var options = QrVectorOptions.Builder()
            .setPadding(0f)
            .setBackground(
                QrVectorBackground(
                    color = QrVectorColor.Transparent
                )
            ).setColors(
                colors = QrVectorColors(
                    dark = QrVectorColor.Solid(color),
                    ball = QrVectorColor.Solid(color),
                    frame = QrVectorColor.LinearGradient(
                        colors = listOf(0f to color, 1f to color),
                        orientation = QrVectorColor.LinearGradient.Orientation.LeftDiagonal
                    )
                )
            ).setShapes(
                QrVectorShapes(
                    darkPixel = QrVectorPixelShape.Circle(size = .8f),
                    ball = QrVectorBallShape.RoundCorners(.25f),
                    frame = QrVectorFrameShape.RoundCorners(.25f)
                )
            ).build()
        val qrDrawable =
            QrCodeDrawable(data = QrData.Url(content), options = options)
        imgCode.setImageDrawable(
            qrDrawable
        )
    }

    /**
     * This overload colours the avatar card and fills it, but it does not change the card's
     * visibility, so the card shows only if it is still visible.
     */
    fun showQRCode(content: String, qrCodeColor: Int, avatarColor: Int) {
        var options = QrVectorOptions.Builder()
            .setPadding(0f)
            .setBackground(
                QrVectorBackground(
                    color = QrVectorColor.Transparent
                )
            ).setColors(
                colors = QrVectorColors(
                    dark = QrVectorColor.Solid(qrCodeColor),
                    ball = QrVectorColor.Solid(qrCodeColor),
                    frame = QrVectorColor.LinearGradient(
                        colors = listOf(0f to qrCodeColor, 1f to qrCodeColor),
                        orientation = QrVectorColor.LinearGradient.Orientation.LeftDiagonal
                    )
                )
            ).setShapes(
                QrVectorShapes(
                    darkPixel = QrVectorPixelShape.Circle(size = .8f),
                    ball = QrVectorBallShape.RoundCorners(.25f),
                    frame = QrVectorFrameShape.RoundCorners(.25f)
                )
            ).build()
        val qrDrawable =
            QrCodeDrawable(data = QrData.Url(content), options = options)
        imgCode.setImageDrawable(
            qrDrawable
        )
        imgLogoRootView.setCardBackgroundColor(avatarColor)
        // The avatar and nickname come from KVUser.
        imgLogo.setData(KVUser.getAvatar(), KVUser.getNikeName(), 8f)

        // imgLogo1 is hidden so that only the avatar sits over the code.
        if (imgLogo1.visibility == View.VISIBLE) {
            imgLogo1.visibility = View.GONE
        }

    }


    /**
     * headSize is applied directly as the card's layout width and height, so it is in pixels.
     */
    fun showQRCode(content: String, qrCodeColor: Int, headSize: Int, avatarColor: Int) {
        imgLogo.setData(KVUser.getAvatar(), KVUser.getNikeName(), 6f)

        imgLogoRootView.setCardBackgroundColor(avatarColor)
        val lp = imgLogoRootView.layoutParams
        lp.width = headSize
        lp.height = headSize
        // Reassigning the layout params makes the new card size take effect on the next layout.
        imgLogoRootView.layoutParams = lp

        if (imgLogo1.visibility == View.VISIBLE) {
            imgLogo1.visibility = View.GONE
        }

        var options = QrVectorOptions.Builder()
            .setPadding(0f)
            .setBackground(
                QrVectorBackground(
                    color = QrVectorColor.Transparent
                )
            ).setColors(
                colors = QrVectorColors(
                    dark = QrVectorColor.Solid(qrCodeColor),
                    ball = QrVectorColor.Solid(qrCodeColor),
                    frame = QrVectorColor.LinearGradient(
                        colors = listOf(0f to qrCodeColor, 1f to qrCodeColor),
                        orientation = QrVectorColor.LinearGradient.Orientation.LeftDiagonal
                    )
                )
            ).setShapes(
                QrVectorShapes(
                    darkPixel = QrVectorPixelShape.Circle(size = .8f),
                    ball = QrVectorBallShape.RoundCorners(.25f),
                    frame = QrVectorFrameShape.RoundCorners(.25f)
                )
            ).build()
        val qrDrawable =
            QrCodeDrawable(data = QrData.Url(content), options = options)
        imgCode.setImageDrawable(
            qrDrawable
        )
    }

    /**
     * This method returns an ARGB_8888 bitmap of the given size with every pixel set to
     * AndroidColor.RED. Bitmap.createBitmap throws IllegalArgumentException when width or height
     * is zero or negative.
     */
    fun createTransparentBitmap(width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(AndroidColor.RED)
        return bitmap
    }

}
