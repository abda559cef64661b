/*
 * Draws outlined text by keeping a second text view, backGroundText, behind this one.
 * backGroundText gets the same text, size, gravity, layout params, measure specs and bounds, and
 * is painted with FILL_AND_STROKE in groundTextColor before the normal text is drawn over it. The
 * fill covers the inner half of the stroke, which leaves an outline around each glyph. The outline
 * colour and width come from setGroundTextColor and default to white and 6 px. Both views start
 * with the poppins_semibold font.
 */
package io.cybezo.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import io.cybezo.widget.lib.R

class StrokeTextView @JvmOverloads constructor(
    c: Context, attr: AttributeSet? = null, def: Int = 0
) : AppCompatTextView(c, attr, def) {

    /**
     * Built from the same attributes and style, so it starts with the same XML settings as this
     * view.
     */
    private val backGroundText: TextView = AppCompatTextView(context, attr, def)
    private var groundTextColor = Color.parseColor("#FFFFFF")
    private var strokeWidth = 6f

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        backGroundText.layoutParams = params
        super.setLayoutParams(params)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Text is copied before measuring so that both views size the same string.
        if (backGroundText.text == null || backGroundText.text != this.text) {
            backGroundText.text = this.text
            postInvalidate()
        }
        backGroundText.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        backGroundText.layout(left, top, right, bottom)
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * The outline is drawn first and super then draws the fill on top. initText reapplies size,
     * stroke, colour and gravity on every draw, so changes made to this view reach the outline at
     * the next frame.
     */
    override fun onDraw(canvas: Canvas) {
        if (backGroundText.text != this.text) {
            backGroundText.text = this.text
        }
        initText()
        backGroundText.draw(canvas)
        super.onDraw(canvas)
    }

    fun setGroundTextColor(color: String, strokeWidth: Float = 6f) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        this.groundTextColor = Color.parseColor(color)
        this.strokeWidth = strokeWidth
        postInvalidate()
    }

    /** The text's typeface; the outline takes strokeTypeface, or the same one when it is null. */
    fun setStrokeTypeface(typeface: Typeface?, strokeTypeface: Typeface?) {
        this.typeface = typeface
        backGroundText.typeface = strokeTypeface ?: typeface
        requestLayout()
        postInvalidate()
    }

    init {
        this.typeface = this.resources.getFont(R.font.poppins_semibold)
        backGroundText.typeface = this.typeface
    }

    private fun initText() {
        // textSize is in px, so it is passed on with the px unit and the outline keeps the exact
        // size of the fill text.
        backGroundText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, textSize
        )
        val paint: Paint = backGroundText.paint
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.FILL_AND_STROKE
        backGroundText.setTextColor(groundTextColor)
        backGroundText.gravity = this.gravity
    }

    private fun px2sp(context: Context, pxValue: Float): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }
}
