/*
 * Shows a distance string in an inflated label and hides the whole view when there is nothing to
 * show.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewImChatDistanceBinding

/**
 * 聊天距离显示
 */
class ChatDistanceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mBinding: ViewImChatDistanceBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = DataBindingUtil.inflate(inflater, R.layout.view_im_chat_distance, this, true)

        // These wrap-content params only apply if the view is added in code without params; a
        // parent that supplies its own params replaces them.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * A null or empty distance sets GONE, so the view takes no space, and the label is still
     * cleared to an empty string.
     */
    fun showData(distance:String?){
        visibility = if (distance.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.tvDistance.text = distance ?: ""
    }
}
