/*
 * Lays out NowLocationResult items as square tiles, three per row, with load-more paging from
 * LoadMoreModule. Each bind shows the skeleton and loads the cover only for items with a positive
 * emotionDataId. When that load calls back, the cover is shown, the skeleton is hidden and the
 * data position is reported through imgLoadFinished.
 */
package io.telnonor.lite.map.main.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.modules.map.R
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.ext.toPX

class PlanetNowAdapter : BaseQuickAdapter<NowLocationResult, BaseViewHolder>(
    R.layout.item_planet_now
), LoadMoreModule {

    /**
     * For example, a 1080 px screen with 2 dp equal to 6 px gives (1080 - 6) / 3 = 358 px per tile
     * side.
     */
    private val width = (ScreenUtils.getScreenWidth() - 2f.toPX) / 3

    /**
     * Receives the item's index in the data list, not its adapter position.
     */
    var imgLoadFinished: ((position: Int) -> Unit)? = null


    override fun convert(holder: BaseViewHolder, item: NowLocationResult) {
        setSkeletonParams(holder.getView(R.id.root), holder)
        // A recycled view may have had its skeleton gone after an earlier load, so the skeleton is
        // shown again on every bind.
        holder.getView<View>(R.id.skeleton_view).let {
            if (!it.isVisible) {
                it.isVisible = true
            }
        }
        holder.getView<AppCompatImageView>(R.id.coverImage).let { coverImage ->
            if (!item.skeleton != (coverImage.isVisible)) {
                coverImage.isInvisible = item.skeleton
            }
            // Items with an emotionDataId of 0 or less start no load, so their skeleton stays and
            // imgLoadFinished is not called.
            if (item.emotionDataId > 0) {
                coverImage.url(getImageUrl(item)) {
                    // Subtracting headerLayoutCount turns the holder's layout position into the
                    // data index.
                    imgLoadFinished?.invoke(
                        holder.layoutPosition - headerLayoutCount
                    )
                    if (!coverImage.isVisible) {
                        coverImage.isVisible = true
                    }
                    if (holder.getView<View>(R.id.skeleton_view).isVisible) {
                        holder.setGone(R.id.skeleton_view, true)
                    }
                }
            }
        }
        holder.setGone(R.id.video_iv, !item.isVideo)
            .setText(
                R.id.like_count_tv,
                item.likedCountStr
            ).setVisible(R.id.bottom_layout, true)
    }

    private fun getImageUrl(item: NowLocationResult): String {
        val imgUrl = if (item.isVideo) {
            item.videoCoverImgUrl
        } else {
            item.bgImg
        }
        return if (imgUrl.startsWith("http")) "$imgUrl\$h_300,w_300" else imgUrl
    }

    private fun setSkeletonParams(view: View, holder: BaseViewHolder) {
        // Replaces the root's layout params on each bind with a fresh square of side width.
        view.layoutParams =
            ConstraintLayout.LayoutParams(width, width).apply {
                // Positions 0 to 2 after the headers form the first row and get a 1 dp top margin;
                // every tile gets a 1 dp bottom margin, so all rows are separated by 1 dp.
                topMargin = if (holder.layoutPosition - headerLayoutCount >= 3) {
                    0
                } else {
                    1f.toPX
                }
                bottomMargin = 1f.toPX
            }
    }

}
