/*
 * Shows a chat-board post's media as square thumbnails whose side is imgWidth. imgWidth starts at
 * 0, so the owner must call setImgWidth before binding. Video entries get an icon, and a non-zero
 * moreCount adds a shade and a count label.
 */
package io.telnonor.lite.bbs.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.bbs.ChatBoardVideoData
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.modules.now.R
import io.telnonor.lite.utils.ex.url

class ChatBoardMediaAdapter :
    BaseQuickAdapter<ChatBoardVideoData, BaseViewHolder>(R.layout.item_chat_board_media) {
    private var imgWidth = 0

    fun setImgWidth(width: Int) {
        imgWidth = width
    }

    override fun convert(holder: BaseViewHolder, item: ChatBoardVideoData) {
        // The cast assumes item_layout's layout params are RecyclerView.LayoutParams; otherwise it
        // throws ClassCastException. Setting the params back applies the square size.
        holder.getView<ConstraintLayout>(R.id.item_layout).let {
            (it.layoutParams as RecyclerView.LayoutParams).let { layoutParams ->
                layoutParams.width = imgWidth
                layoutParams.height = imgWidth
                it.layoutParams = layoutParams
            }
            // A cell with neither cover nor video url is made fully transparent but still keeps
            // its slot in the list.
            it.alpha = if (item.cover.isNullOrBlank().not()
                || item.videoUrl.isNullOrBlank().not()) 1f else 0f
        }
        holder.setGone(R.id.iv_video, !item.isVideo)
            .getView<AppCompatImageView>(R.id.iv_cover).let {
                it.url(
                    when {
                        item.cover.isNullOrBlank() -> ""
                        item.cover!!.startsWith("http:") -> item.cover.getSizeUrl(imgWidth, imgWidth)
                        else -> item.cover
                    },
                    radius = 8f,
                    placeholderId = io.telnonor.lite.sinkmodule.R.drawable.bg_272727_r8,
                    errorId = io.telnonor.lite.sinkmodule.R.drawable.bg_272727_r8
                )
            }

        // For moreCount 3 the label reads "3+"; the text is still set when 0 hides both views.
        holder.setGone(R.id.iv_shade, item.moreCount == 0)
            .setGone(R.id.tv_media_count, item.moreCount == 0)
            .setText(R.id.tv_media_count, "${item.moreCount}+")
    }
}
