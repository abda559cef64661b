/*
 * Shows a notification avatar made of an image, a smile view and a status text, on top of a filled
 * circle drawn by this layout. setData loads the image with a circle crop and a default avatar,
 * and passes the smile string on. It then picks the circle colour from a fixed palette by user id
 * and calls postInvalidate. onDraw paints the circle before the children are drawn, so the avatar
 * sits above it.
 */
package io.telnonor.lite.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import io.cybezo.core.R
import io.cybezo.core.utils.ext.load

class AvatarNotificationImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Transparent until setData runs, so no circle is visible before then.
     */
    var paintColor: Int = Color.TRANSPARENT

    private val colorList = arrayListOf(
        Color.parseColor("#9586FB"),
        Color.parseColor("#ECB0CD"),
        Color.parseColor("#5DD8D0"),
        Color.parseColor("#FBAB4D"),
        Color.parseColor("#FF9B91"),
        Color.parseColor("#628CFF"),
        Color.parseColor("#DBE16A"),
        Color.parseColor("#95E284"),
        Color.parseColor("#8B93DC"),
        Color.parseColor("#D98CC2")
    )

    private var userAvatar: AppCompatImageView? = null
    private var userAvatarSmile: SmileImageView? = null
    private var userStatus: AppCompatTextView? = null

    var paint: Paint? = null

    init {
        // With a null root, the layout_ attributes of the inflated root are ignored, and addView
        // gives it default params.
        val view = LayoutInflater.from(context).inflate(R.layout.avatar_notification_layout, null)
        userAvatar = view.findViewById(R.id.avatar_img)
        userAvatarSmile = view.findViewById(R.id.avatar_smile)
        userStatus = view.findViewById(R.id.avatar_status)

        addView(view)

        // ViewGroups skip onDraw by default, so without this the background circle would never be
        // painted.
        setWillNotDraw(false)
        paint = Paint()
        paint?.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {
        paint?.color = paintColor
        paint?.let {
            // The circle is centred, with a radius of half the width, so a 40x40 view gets a
            // radius-20 circle that fills it.
            canvas.drawCircle(width / 2f, height / 2f, width / 2f, it)
        }
        // Children are drawn after onDraw, which keeps the circle behind the avatar image.
        super.onDraw(canvas)
    }

    fun setData(userid: Long, imgUrl : String?, context: Context, smile : String?) {
        userAvatar?.let {
            // A null imgUrl skips the load, leaving whatever image the view already shows.
            imgUrl?.let {
                userAvatar?.load(imgUrl) {
                    placeholder(R.mipmap.default_avatar)
                    circleCrop()
                    error(R.mipmap.default_avatar)
                }
            }
        }
        userAvatarSmile?.setData(context, smile)
        // Index is userid % colorList.size, so every color can be used, e.g. id 23 picks index 3;
        // Kotlin % keeps the sign, so ids must be non-negative.
        paintColor = colorList[(userid % colorList.size).toInt()]
        // This asks for a redraw so onDraw paints the circle in the new colour.
        postInvalidate()
    }
}
