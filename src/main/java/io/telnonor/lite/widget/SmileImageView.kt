/*
 * A RelativeLayout holding one centered inner image view that fills it, and it draws a filled
 * circle behind that image. setData parses a hex color into paintColor, loads a fixed drawable
 * cropped to a circle into the image, and asks for a redraw. onDraw reapplies paintColor on every
 * pass, so a new color takes effect on the next invalidate.
 */
package io.telnonor.lite.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import io.cybezo.core.R

class SmileImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var imgView: AppCompatImageView? = null

    var paint: Paint? = null
    var paintColor: Int = ContextCompat.getColor(context, R.color.transparent)


    init {

        imgView = AppCompatImageView(context) // 创建内部ImageView
        setLayoutParams(
            RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
        )

        // 创建并添加头像到SmileImageView的中间
        val avatarParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        avatarParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        imgView?.setLayoutParams(avatarParams)
        addView(imgView)

        // ViewGroups skip onDraw by default, and without this line the circle would never be
        // drawn.
        setWillNotDraw(false)
        paint = Paint().apply { isAntiAlias = true }
        paint?.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        paint?.color = paintColor
        paint?.let {
            // The radius is half the width. For example, a 100×100 view gets a circle of radius 50
            // centered at (50, 50). Children are drawn after onDraw, so the image sits on top.
            canvas.drawCircle(width / 2f, height / 2f, width / 2f, it)
        }
        super.onDraw(canvas)
    }


    fun setData(context: Context, color: String?) {
        paintColor = try {
            // The "#" is prepended, so the input must omit it. "FF0000" parses to red, while
            // "#FF0000" or null become unparsable strings that throw and fall back to primary_30.
            Color.parseColor("#${color}")
        } catch (e: Exception) {
            ContextCompat.getColor(context, R.color.primary_30)

        }
        imgView?.let {
            Glide.with(context).load(R.mipmap.noti_avatar_like_face_icon).circleCrop().into(it)
        }

        // postInvalidate works from any thread and leads to onDraw picking up the new paintColor.
        postInvalidate()
    }

}
