package io.telnonor.lite.media.select

import android.view.View
import android.widget.Checkable
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.telnonor.lite.base.BaseBindAdapter
import io.telnonor.lite.modules.common.databinding.ItemCommonMediaSelectLayoutBinding
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast

/**
 * A tap on a picture or video of the picker: unselects it when selected, otherwise selects it.
 * With a single choice the new item replaces the old one; otherwise a full selection, a video
 * longer than the limit or a picture larger than the limit is refused with a toast. The grid is
 * redrawn so every badge shows its new number, and the select button follows the count.
 */
class MediaItemClickListener(
    private val singleClickInterval: Long,
    private val fragment: CommonMediaSelectFragment,
    private val data: LocalMedia,
    private val itemBinding: ItemCommonMediaSelectLayoutBinding,
    private val adapter: BaseBindAdapter<LocalMedia, ItemCommonMediaSelectLayoutBinding>,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - v.lastClickTime <= singleClickInterval && v !is Checkable) return
        v.lastClickTime = currentTime

        val selected = fragment.selectedMedia
        if (selected.contains(data)) {
            selected.remove(data)
        } else {
            val isVideo = PictureMimeType.getMimeType(data.mimeType) == 2
            if (fragment.maxCount != 1 && selected.size >= fragment.maxCount) {
                i18nArgs("common_photo_choose_max_note", fragment.maxCount).toast()
                return
            }
            if (isVideo && fragment.videoMaxLength > 0 && data.duration > fragment.videoMaxLength) {
                i18nArgs("im_video_max_toast", fragment.videoMaxLength / 60_000).toast()
                return
            }
            if (!isVideo && fragment.maxImageSize > 0 && data.size > fragment.maxImageSize) {
                i18n("im_image_size_large_toast").toast()
                return
            }
            if (fragment.maxCount == 1) {
                selected.clear()
            }
            selected.add(data)
        }
        adapter.notifyDataSetChanged()
        fragment.initSelectNumberUI()
    }
}
