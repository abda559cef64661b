/*
 * Renders a compact button made of an icon over an optional label, inflated from a layout and
 * restyled in one of three appearances. The constructor reads the starting style from the
 * nfb_style attribute, inflates the children, then applies that style. setStyle can later swap the
 * appearance in place. Each appearance sets the label visibility, the icon's top margin, the
 * background, the icon image and the label colour together, so switching between the branches
 * leaves no leftovers from the previous one.
 */
package io.cybezo.ui.footsetp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.sinkmodule.R
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.getColor
import io.cybezo.utwidget.utils.toPX

class NewFootstepButton : LinearLayout, IFootstepStyle {

    companion object {
        const val STYLE_WHITE = 0
        const val STYLE_BLACK = 1
        const val STYLE_COLORFUL = 2
    }

    private var imgIcon: AppCompatImageView? = null
    private var tvNew: UTTextView? = null

    /**
     * Defaults to STYLE_BLACK here and when the attribute is absent. A value other than the three
     * constants is stored and returned by getStyle, but dealStyle matches no branch, so the
     * current look stays unchanged.
     */
    private var style = STYLE_BLACK

    constructor(context: Context) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val array = context?.obtainStyledAttributes(
            attrs,
            R.styleable.NewFootstepButton
        )
        // The value must be read before recycle on the next line, since a recycled TypedArray can
        // no longer be read.
        style = array?.getInt(R.styleable.NewFootstepButton_nfb_style, STYLE_BLACK) ?: STYLE_BLACK
        array?.recycle()
        // initView has to run before dealStyle. The style methods reach the children through
        // nullable fields and would silently do nothing if those were still null.
        initView()
        dealStyle()
    }

    private fun initView() {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        inflate(context, R.layout.layout_new_footstep_button, this)
        imgIcon = findViewById(R.id.img_icon)
        tvNew = findViewById(R.id.tv_new)
    }

    fun setStyle(style: Int) {
        this.style = style
        dealStyle()
    }

    override fun getStyle(): Int {
        return style
    }

    private fun dealStyle() {
        when (style) {
            STYLE_COLORFUL -> {
                showColorful()
            }

            STYLE_BLACK -> {
                showBlack()
            }

            STYLE_WHITE -> {
                showWhite()
            }
        }
    }

    private fun showWhite() {
        tvNew?.visibility = View.VISIBLE

        val param = imgIcon?.layoutParams
        if (param is MarginLayoutParams) {
            // A margin of minus 4 dp, converted to pixels, pulls the icon upward while the label
            // is shown. showBlack sets it back to 0 because it hides the label.
            param.topMargin = (-4f).toPX
        }

        setBackgroundResource(R.drawable.bg_white_corner)
        imgIcon?.setImageResource(R.drawable.ic_footstep_new_black)
        tvNew?.setTextColor(getColor(R.color.dark_100))
    }

    private fun showBlack() {
        tvNew?.visibility = View.GONE

        val param = imgIcon?.layoutParams
        if (param is MarginLayoutParams) {
            param.topMargin = 0
        }

        setBackgroundResource(R.drawable.bg_black_corner)
        imgIcon?.setImageResource(R.drawable.ic_footstep_new_white)
        tvNew?.setTextColor(getColor(R.color.light_100))
    }

    private fun showColorful() {
        tvNew?.visibility = View.VISIBLE

        val param = imgIcon?.layoutParams
        if (param is MarginLayoutParams) {
            param.topMargin = (-4f).toPX
        }

        setBackgroundResource(R.drawable.bg_map_im_count)
        imgIcon?.setImageResource(R.drawable.ic_footstep_new_black)
        tvNew?.setTextColor(getColor(R.color.dark_100))
    }

}
