/*
 * Builds a row with a 16px-sized icon and a bold text label in code and shows a spark count in it.
 * showData hides the row for counts of zero or less; otherwise it picks an icon and text color by
 * count tier through getSparkRes. Interruption and recovery decide whether the tiered look or the
 * default first-tier look is used.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import io.telnonor.lite.sinkmodule.R
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.getToPX

/**
 * 聊天火花显示
 */
class ChatSparkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs) {

    private var imgView: ImageView
    private var textView: UTTextView

    init {
        setHorizontalGravity(Gravity.NO_GRAVITY)
        gravity = Gravity.CENTER_VERTICAL
        imgView = ImageView(context)
        textView = UTTextView(context)
        textView.setStyle(UTTextView.UTStyle.H7_Bold)
        addView(imgView)
        addView(textView)
        // The cast works because LinearLayout.addView fills in default layout params for a child
        // that has none.
        val params = imgView.layoutParams as ViewGroup.LayoutParams
        params.width = 16f.getToPX()
        params.height = 16f.getToPX()
        imgView.layoutParams = params
    }

    companion object {
        /**
         * Tiered resources are used when not interrupted, or when interrupted with recover 0;
         * interrupted with any other recover value falls back to the first-tier icon and color.
         * Example: num 20 interrupted with recover 1 gives the first tier, and with recover 0
         * gives the third tier.
         */
        fun getSparkRes(num: Int, isInterrupted: Boolean, recover: Int): Pair<Int, Int> {
            var icon = R.mipmap.icon_im_spark1
            var textColor = R.color.light_100
            if (isInterrupted && recover == 0) {
                val pairs = getResByDay(num)
                textColor = pairs.second
                icon = pairs.first
            } else if (!isInterrupted) {
                // 未中断情况
                val pairs = getResByDay(num)
                textColor = pairs.second
                icon = pairs.first
            }
            return icon to textColor
        }

        /**
         * Tiers: below 3 is the first, 3 to 14 the second, 15 to 59 the third and 60 or more the
         * fourth; negative counts fall into the first.
         */
        private fun getResByDay(num: Int): Pair<Int, Int> {
            var icon = R.mipmap.icon_im_spark1
            var textColor = R.color.light_100
            if (num < 3) {
                icon = R.mipmap.icon_im_spark1
                textColor = R.color.light_100
            } else if (num in 3 until 15) {
                icon = R.mipmap.icon_im_spark2
                textColor = R.color.color_f5a835
            } else if (num in 15 until 60) {
                icon = R.mipmap.icon_im_spark3
                textColor = R.color.color_eb6b5e
            } else {
                icon = R.mipmap.icon_im_spark4
                textColor = R.color.color_d049f5
            }
            return icon to textColor
        }
    }


    /**
     * A spark count pushed while the chat is open: the spark is running, so it is shown as not
     * interrupted.
     */
    fun updateDays(days: Int) {
        // A recover value of -1 has no effect here, because getSparkRes only reads recover when
        // isInterrupted is true.
        showData(days, false, -1)
    }

    fun showData(num: Int, isInterrupted: Boolean, recover: Int) {
        val isShow = num > 0
        // Visibility is written only when it actually changes.
        if (isShow != (visibility == VISIBLE)) {
            visibility = if (isShow) VISIBLE else GONE
        }
        // With a count of zero or less, the old icon and text stay in place behind GONE.
        if (num > 0) {
            try {
                val pairs = getSparkRes(num, isInterrupted, recover)
                imgView.setImageResource(pairs.first)
                // The leading space separates the number from the icon; for example, num 5, not
                // interrupted, shows " 5" with the second-tier icon and color.
                textView.text = " $num"
                textView.setTextColor(ContextCompat.getColor(context, pairs.second))
            } catch (e: Exception) {
                e.printStackTrace()
                textView.setTextColor(Color.parseColor("#FFFFFFFF"))
            }
        }
    }

}
