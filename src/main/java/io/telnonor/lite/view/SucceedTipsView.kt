package io.telnonor.lite.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import io.telnonor.lite.modules.common.databinding.ViewSucceedTipsBinding

/**
 * A "saved" tip laid over a screen: a title and a line of content in the middle of the given
 * root view, taken away again after a short while.
 */
class SucceedTipsView(context: Context) : FrameLayout(context) {

    private val binding = ViewSucceedTipsBinding.inflate(LayoutInflater.from(context), this)

    fun showView(rootView: ViewGroup, title: String, content: String) {
        binding.tvTitle.text = title
        binding.tvContent.text = content
        (parent as? ViewGroup)?.removeView(this)
        rootView.addView(
            this,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        postDelayed({ rootView.removeView(this) }, SHOW_TIME)
    }

    companion object {
        private const val SHOW_TIME = 2000L
    }
}
