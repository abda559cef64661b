/*
 * Renders one row per pending post upload, reading the post from each task's model. A row shows a
 * cover, a status line and the post text. The status is either a failure note in a red-toned color
 * or the uploading note with the progress percentage. The file icon and remove control are hidden
 * while there is no error. Taps on the cover and remove areas reach the child-click listener.
 */
package io.telnonor.lite.bbs.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.release.BbsTask
import io.telnonor.lite.modules.now.R
import io.telnonor.lite.utils.ex.url
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.modules.common.R as CommonR

class UploadUIAdapter : BaseQuickAdapter<BbsTask, BaseViewHolder>(R.layout.item_upload_ui) {

    init {
        addChildClickViewIds(R.id.rl_cover, R.id.rl_remove)
    }

    override fun convert(holder: BaseViewHolder, task: BbsTask) {
        val chatBoardData = task.model
        setCover(holder, chatBoardData)
        // For example, if getProgressValue() gives 40, the line ends in " 40%". An error replaces
        // the whole line with the failure note.
        val text = if (chatBoardData.isError) i18n("bbs_upload_failed_note")
            else "${i18n("bbs_uploading_note")} ${chatBoardData.getProgressValue()}%"

        val textColorId = if (chatBoardData.isError) CommonR.color.color_FF434B else CommonR.color.light_100

        holder.setText(R.id.tv_progress, text)
            .setTextColor(R.id.tv_progress, ContextCompat.getColor(context, textColorId))
            .setText(R.id.tv_content, chatBoardData.content)
            .setGone(R.id.iv_file, !chatBoardData.isError)
            .setGone(R.id.rl_remove, !chatBoardData.isError)
    }

    private fun setCover(holder: BaseViewHolder, item: ChatBoardData) {
        val coverView = holder.getView<AppCompatImageView>(R.id.iv_cover)

        val videoUrl = if (item.isVideo()) item.videoContent?.cover ?: "" else ""
        val imgUrl = if (item.isImage()) item.imgContent?.get(0) ?: "" else ""
        // Images take priority: an image post uses its first image URL, a video post uses its
        // cover, and any other post leaves the URL empty.
        val coverUrl = if (item.isImage()) imgUrl else videoUrl
        coverView.apply {
            // A blank URL, including a missing video cover or image entry, falls back to the
            // built-in vote icon for vote posts and the text icon otherwise.
            if (coverUrl.isBlank()) {
                val coverSrc = if (item.isVoteType()) CommonR.drawable.icon_upload_vote else CommonR.drawable.icon_upload_text
                setImageResource(coverSrc)
            } else {
                url(coverUrl, radius = 8f)
            }
        }
    }
}
