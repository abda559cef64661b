/*
 * Custom view that inflates view_event_detail_bottom into itself through data binding and exposes
 * the binding to callers. In its constructor it also sets MATCH_PARENT width and height and runs
 * its setup hooks.
 */
package io.cybezo.ui.event.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewEventDetailBottomBinding
import io.telnonor.lite.view.BaseView

class EventDetailBottomView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView(context, attrs, defStyleAttr) {

    val binding: ViewEventDetailBottomBinding =
        DataBindingUtil.inflate<ViewEventDetailBottomBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_event_detail_bottom,
            this,
            true,
        )

    // The binding is declared above this block, so it is already inflated when initView and
    // initEvent run.
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        initView()
        initEvent()
    }

    private fun initView() {
    }

    private fun initEvent() {
    }
}
