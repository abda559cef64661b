/*
 * Map marker for a chat board post that shows the post text, a capped reply count and a status
 * badge. loadContentView inflates the layout and records the content layout as the view whose
 * visibility changes. It also attaches throttled click listeners to the content and status areas
 * and raises the elevation. updateUI fills the texts and the badge from chatBoardInfo. visibleUI
 * switches between the small icon and the full content, along with its tag image, based on
 * isSmall.
 */
package io.telnonor.lite.map.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.modules.map.databinding.MarkerChatBoardBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.cybezo.utwidget.utils.i18nArgs

class ChatBoardMarker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseMarkerNew(context, attrs) {
    private lateinit var binding: MarkerChatBoardBinding
    override fun loadContentView() {
        binding = MarkerChatBoardBinding.inflate(LayoutInflater.from(context), this, true)

        views = arrayOf(
            binding.layoutChatBoardContent,
        )

        binding.layoutChatBoardContent.let {
            it.forbidSimulateClick()
            it.setOnClickListener(ChatBoardSingleClickListener(it, 800, this))
        }

        binding.layoutStatus.let {
            it.forbidSimulateClick()
            it.setOnClickListener(ChatBoardStatusSingleClickListener(it, 800, this))
        }

        // The dp extension converts 10 to pixels, so the marker sits above sibling views that have
        // a lower elevation.
        elevation = 10f.dp
    }

    override fun updateUI(markerData: MarkerDataNew) {
        markerData.chatBoardInfo?.let {
            setStatus(it)
            binding.tvChatBoardTitle.text = it.content
            val count = it.getReplyCount()
            // Counts above 99 are shown as "99+": a count of 150 shows 99+, while 42 shows 42.
            binding.tvChatBoardCommentsCount.text = i18nArgs("marker_comments", if(count > 99) "99+" else "$count")
        }
    }

    private fun setStatus(chatBoardInfo: ChatBoardData){
        // The badge appears only when zoomed in. At other zoom states it stays hidden, even when
        // there is an error or progress.
        if (!isZoomIn()) {
            binding.layoutStatus.hide()
        }else{
            // An error takes priority over any progress value.
            if (chatBoardInfo.isError) {
                binding.layoutStatus.showError()
            }else{
                // Only progress from 1 to 99 shows a bar. Values of 0, 100 and anything out of
                // range hide the badge.
                if (chatBoardInfo.progress in 1..99) {
                    binding.layoutStatus.showProgress(chatBoardInfo.progress)
                }else{
                    binding.layoutStatus.hide()
                }
            }
        }
    }

    override fun visibleUI() {
        super.visibleUI()
        applyVisible(binding.markerSmallIv, isSmall())

        applyVisible(binding.layoutChatBoardContent, !isSmall())

        // The tag image follows the same rule as the content layout, but it is not in views.
        applyVisible(binding.imgChatBoardTag, !isSmall())
    }

    override fun getSmallView() = binding.markerSmallIv

    override fun getVisibleChangeViews() = views

    private lateinit var views: Array<View>
}

// Changes the visibility only when it differs from the wanted state
private fun applyVisible(view: View, visible: Boolean) {
    // A view that is INVISIBLE counts as hidden and is left INVISIBLE when asked to hide. It is
    // only set to VISIBLE when asked to show.
    if (visible != (view.visibility == View.VISIBLE)) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
