package io.telnonor.lite.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import io.telnonor.lite.modules.common.R

/**
 * A still skeleton placeholder: a rounded block in bg_color with corners of sv_radius, shown while
 * the real content loads.
 */
class StaticSkeletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var radius = 0f

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StaticSkeletonView)
        paint.color = a.getColor(R.styleable.StaticSkeletonView_bg_color, Color.parseColor("#F2F2F2"))
        radius = a.getDimension(R.styleable.StaticSkeletonView_sv_radius, 0f)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
