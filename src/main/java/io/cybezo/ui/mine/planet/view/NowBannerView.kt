/*
 * Shows one of two empty-state placeholders and sends taps on it to an action the caller supplies.
 * showEmptyView hides both placeholders first, so calling it again with the other type switches
 * between them rather than showing both.
 */
package io.cybezo.ui.mine.planet.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.telnonor.lite.sinkmodule.databinding.ViewEmptyNowBinding
import io.telnonor.lite.utils.ex.singleClick

class NowBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding =
        ViewEmptyNowBinding.inflate(LayoutInflater.from((context)), this, true)

    fun showEmptyView(viewType: Int, click: () -> Unit) {
        binding.emptyNow.visibility = View.GONE
        binding.emptyPost.visibility = View.GONE
        when (viewType) {
            EMPTY_NOW -> {
                binding.emptyNow.visibility = View.VISIBLE
                binding.emptyNow.singleClick { click() }
            }

            EMPTY_POST -> {
                binding.emptyPost.visibility = View.VISIBLE
                binding.emptyPost.singleClick { click() }
            }

            else -> {
                // Any type other than EMPTY_NOW or EMPTY_POST leaves both placeholders hidden,
                // shows only the hint text and attaches no click action.
                binding.hintFont.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val EMPTY_NOW = 0
        const val EMPTY_POST = 1
    }
}
