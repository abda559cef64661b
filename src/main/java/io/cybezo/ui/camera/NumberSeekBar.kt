/*
 * A seek bar that shows its current progress number above the thumb while the user's finger is
 * down. onTouchEvent records whether a press is active and still passes the event to the base
 * class. onDraw draws the bar first and then the number, so the text sits on top.
 */
package io.cybezo.ui.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import io.telnonor.lite.ext.getDp

/**
 * JvmOverloads generates the one-, two- and three-argument constructors used by XML inflation and
 * by code.
 */
class NumberSeekBar @JvmOverloads constructor(context: Context,
                    attributeSet: AttributeSet? = null,
                    defStyleAttr: Int = 0) :
        AppCompatSeekBar(context, attributeSet, defStyleAttr) {

    //是否显示文字
    private var withText = false
    //字体大小
    private var textSize = 0f
    //字体颜色
    private var textColor = Color.BLACK
    //字体下边距
    private var textMarginBottom = 0

    //阴影半径
    private var textShadowRadius = 0

    //阴影偏移量
    private var textShadowOffsetX = 0
    private var textShadowOffsetY = 0

    //阴影色值
    private var textShadowColor = Color.BLACK

    //画笔
    private val textPaint = Paint()

    //是否开启阴影
    private var withTextShadow = false

    /**
     * This is true from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, and onDraw shows the number
     * only while it is set.
     */
    private var isActionDown = false


    init {
        init(context, attributeSet)
    }

    /**
     * The style is set in code here and attributeSet is not read: the text is white and centred,
     * with a bottom margin from getDp(5).
     */
    private fun init(context: Context, attributeSet: AttributeSet?) {
        withText = true
        textSize = getDp(14).toFloat()
        textColor = Color.WHITE
        textMarginBottom = getDp(5)

        withTextShadow = false

        if (withText) {
            textPaint.textSize = textSize
            textPaint.color = textColor
            textPaint.textAlign = Paint.Align.CENTER
        }

        if (withTextShadow) {
            textPaint.setShadowLayer(
                textShadowRadius.toFloat(),
                textShadowOffsetX.toFloat(),
                textShadowOffsetY.toFloat(),
                textShadowColor
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                isActionDown = true
            }
            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                isActionDown = false
            }
        }

        // The press state is only recorded here; the base class still handles dragging and
        // progress changes.
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (withText && isActionDown) {
            drawText(canvas)
        }
    }

    private fun drawText(canvas: Canvas) {
        //实例当前canvas状态
        val saveCount = canvas.save()
        // x maps progress onto the padded track width, and with centre alignment it is the text's
        // centre. For example, paddingStart 20, paddingEnd 20, width 220, progress 50 and max 100
        // give 20 + 0.5 × 180 = 110. The y passed to drawText is the baseline, set
        // textMarginBottom above the thumb's top edge.
        val bounds = thumb.bounds
        val top: Int = bounds.top
        // 计算文字中心X坐标
        val x: Float = paddingStart + (progress / max.toFloat()) * (width - paddingStart-paddingEnd)
        //绘制文字
        canvas.drawText(
            progress.toString(),
            x, //文字中心X坐标
            top - textMarginBottom.toFloat(), //文字中心Y坐标
            textPaint
        )
        //恢复canvas状态
        canvas.restoreToCount(saveCount)
    }
}
