/*
 * Shows either an add button or an added label for one friend, driven by an integer state: 0 hides
 * the whole view, 1 shows the button with a click callback, and 2 shows the label instead.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.databinding.ViewAddFriendBinding
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick

class AddFriendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding =
        ViewAddFriendBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.btnAdd.setRoundRect(8f.dp)
        // Starts hidden until a caller passes state 1 or 2.
        updateState(0)
    }


    /**
     * Any state other than 0, 1 or 2 leaves every visibility unchanged; the callback is wired only
     * in state 1.
     */
    fun updateState(state: Int, callback: (() -> Unit)? = null) {
        when (state) {
            0 -> {
                visibility = GONE
            }
            1 -> {
                visibility = VISIBLE
                binding.btnAdd.apply {
                    visibility = VISIBLE
                    singleClick { callback?.invoke() }
                }
                binding.tvAdded.apply {
                    visibility = GONE
                }
            }
            2 -> {
                visibility = VISIBLE
                binding.btnAdd.apply {
                    visibility = GONE
                }
                binding.tvAdded.apply {
                    visibility = VISIBLE
                }
            }
        }
    }
}
