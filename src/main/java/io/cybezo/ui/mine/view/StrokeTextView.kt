/*
 * Shows a string as outlined text over filled text, resized to fit this view. initView inflates a
 * container holding two text views, and setStoke makes one of them a stroke outline and the other
 * a fill. setText then runs in two posted steps: first it sizes the container to the measured
 * text, and after that layout it centers the container and scales it uniformly so it fits.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.cybezo.utwidget.UTTextView
import kotlin.math.min

class StrokeTextView : FrameLayout {
    private lateinit var container: View
    private lateinit var tvStroke: UTTextView
    private lateinit var tvContent: UTTextView

    constructor(context: Context): super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        initView()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        container = inflater.inflate(R.layout.view_stroke_textview, null)
        // The large initial size gives the text views a laid-out height before setText reads
        // tvStroke.height.
        val lp = LayoutParams(2000.getDp(), 2000.getDp())
        lp.gravity = Gravity.CENTER
        container.layoutParams = lp

        addView(container)

        // These are found through this view, since the inflated container is already added as a
        // child.
        tvStroke = findViewById(R.id.tvStroke)
        tvContent = findViewById(R.id.tvContent)

        setStoke()
    }

    private fun setStoke() {
        val paint = tvStroke.paint
        // STROKE style makes tvStroke draw only glyph outlines, 2.0f.getDp() wide; tvContent draws
        // the fill beneath or above it.
        paint.strokeWidth = 2.0f.getDp()
        paint.style = Paint.Style.STROKE
        tvStroke.setTextColor(ContextCompat.getColor(context, R.color.light_80))
        tvStroke.typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_bold)

        tvContent.setTextColor(ContextCompat.getColor(context, R.color.light_10))
        tvContent.typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_bold)
    }

    fun setText(text: String) {
       // Posted so that it runs after layout, when tvStroke.height is valid. The width comes from
       // measureText and the height from the current text view height.
       post {
           tvStroke.text = text
           tvContent.text = text
           val paint = tvStroke.paint
           val width = paint.measureText(text)
           val height = tvStroke.height

           val lp = container.layoutParams
           lp.width = width.toInt()
           lp.height = height
           container.layoutParams = lp

           // A second post waits for the resized container to be laid out before its width and
           // height are read.
           container.post {
               container.x = (measuredWidth - container.width) / 2.0f
               container.y = (measuredHeight - container.height) / 2.0f

               // Picks the smaller ratio so both sides fit. For this view at 200×50 and the
               // container at 400×50, the ratios are 1 and 0.5, so the scale is 0.5; the default
               // center pivot keeps the centered position.
               val min = min(measuredHeight.toFloat() / container.height, measuredWidth.toFloat() / container.width)

               container.scaleX = min
               container.scaleY = min
           }


        }

    }
}
