/*
 * A base PopupWindow whose content is a data-binding layout chosen by the subclass. The
 * constructor inflates that layout without a parent and sizes the window to wrap its content. It
 * sets a transparent background with outside touch and focus enabled, so a tap outside dismisses
 * the popup. Only after binding is assigned does it call initView and initEvent. Three helpers
 * place the popup below, centred under or above an anchor view.
 */
package io.cybezo.ui.win

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BasePopWin<DB : ViewDataBinding> : PopupWindow {

    /**
     * getViewLayout, initView and initEvent run here, before the subclass's own property
     * initializers, so those overrides must not read subclass fields.
     */
    constructor(context: Context) : super(context) {
        val binding = DataBindingUtil.inflate<DB>(
            LayoutInflater.from(context), getViewLayout(),
            null, false
        )
        contentView = binding.root
        this.binding = binding
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        isFocusable = true
        initView()
        initEvent()
    }

    /**
     * Assigned in the constructor before initView, so subclasses may use it from initView onward.
     */
    lateinit var binding: DB

    abstract fun getViewLayout(): Int
    abstract fun initView()
    abstract fun initEvent()


    fun show(view: View) {
        PopupWindowCompat.showAsDropDown(this, view, 0, 0, Gravity.START)
    }

    fun showCenter(view: View) {
        PopupWindowCompat.showAsDropDown(this, view, 0, 0, Gravity.CENTER)
    }

    fun showTop(view: View) {
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)

        // The popup has not been laid out yet, so an UNSPECIFIED measure is used to get the
        // content's natural size.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        contentView.measure(spec, spec)

        val contentW = contentView.measuredWidth
        val contentH = contentView.measuredHeight

        // Centres the popup over the anchor and sets its bottom 20px above it. For an anchor at
        // x=100 with width 200 and content width 80, x = 100 + 100 - 40 = 160.
        val x = location[0] + (view.width / 2) - (contentW / 2)
        val y = location[1] - contentH - 20

        this.showAtLocation(view, Gravity.NO_GRAVITY, x, y)
    }
}
