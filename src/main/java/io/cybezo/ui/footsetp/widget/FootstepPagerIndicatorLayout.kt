/*
 * Draws a row of equal horizontal bars, one per item, with the bar at the selected index in
 * selectColor and the rest in unselectColor. setColor, setItemCount and selectItem store state and
 * request a redraw. onMeasure sets the bar's vertical bounds, and onDraw then divides the padded
 * width among the bars.
 */
package io.cybezo.ui.footsetp.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import io.cybezo.core.utils.SizeUtils

class FootstepPagerIndicatorLayout :
    View {

    constructor(context: Context,attrs: AttributeSet?,defStyleAttr: Int) : super(context,attrs,defStyleAttr)
    constructor(context:Context) : this(context,null)
    constructor(context:Context,attrs:AttributeSet?) : this(context,attrs,0)

    /**
     * Setting this directly, unlike setItemCount, does not request a redraw.
     */
    var itemCount = 0
    private var selectIndex = 0

    private var selectColor = Color.BLACK

    private var unselectColor = Color.parseColor("#33000000")

    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var indicatorHeight = SizeUtils.dp2px(2f)

    private var gapWidth = SizeUtils.dp2px(8f)

    private var rect = Rect()

    fun setColor(unSelectColor:Int,selectColor:Int){
        this.unselectColor = unSelectColor
        this.selectColor = selectColor
        postInvalidate()
    }

    fun setItemCount(itemCount:Int,selectIndex:Int = 0){
        this.itemCount = itemCount
        this.selectIndex = selectIndex
        postInvalidate()
    }

    fun selectItem(selectIndex:Int){

        // An unchanged index returns early and does not trigger a redraw.
        if(this.selectIndex == selectIndex){
            return
        }

        this.selectIndex = selectIndex
        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // The default width is the display width less the horizontal margins, and it is used
        // unless the spec is EXACTLY.
        var width: Int = resources.displayMetrics.widthPixels

        when (val lp: ViewGroup.LayoutParams? = this.layoutParams) {
            is ViewGroup.MarginLayoutParams -> {
                width -= lp.leftMargin + lp.rightMargin
            }
        }

        val height = indicatorHeight + paddingTop + paddingBottom
        val computedWidth = measureSize(widthMeasureSpec, width)
        val computedHeight = measureSize(heightMeasureSpec, height)
        setMeasuredDimension(computedWidth, computedHeight)

        // onDraw reuses these vertical bounds, so drawing depends on a prior measure.
        rect.top = paddingTop
        rect.bottom = paddingTop + indicatorHeight

    }

    private fun measureSize(measureSpec: Int, minSize: Int): Int {
        var result = minSize
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        when (mode) {
            MeasureSpec.EXACTLY -> result = size
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> result = minSize
            else -> result = 0
        }
        return result
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if(itemCount == 0){
            return
        }

        // 获取整个view的内在宽度
        val intrinsicWidth: Int = width - paddingLeft - paddingRight

        // For example, a 300px inner width with 4 items and a 24px gap gives (300 - 72) / 4 = 57px
        // per bar.
        val width = (intrinsicWidth - (itemCount - 1) * gapWidth)/itemCount

        for(idx in 0 until itemCount){

            if(idx == 0){
                rect.left = paddingLeft
            }else{
                // For example, bar 2 with a 57px bar and a 24px gap starts at paddingLeft + 114 +
                // 48. The idx 0 branch gives the same result as this formula.
                rect.left = paddingLeft + idx * width + gapWidth * idx
            }
            rect.right = rect.left + width

            if(idx == selectIndex){
                paint.color = selectColor
            }else{
                paint.color = unselectColor
            }

            canvas.drawRect(rect,paint)
        }

    }

}
