/*
 * Binds NowLocationResult items into tiles for a cluster list, setting each tile's height from the
 * screen width. A skeleton view follows item.skeleton, and each cover image loads from the video
 * cover or the background image. Every load result is passed on through loadFinish.
 */
package io.telnonor.lite.map.main.adapter

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.ext.dp
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.mine.view.SkeletonView

class ClusterNowAdapter : BaseQuickAdapter<NowLocationResult, BaseViewHolder>(
    R.layout.item_cluster_now
) {

    /**
     * Computed once per adapter; for example, a 1080 px screen with 48 dp equal to 144 px gives
     * (1080 - 144) / 3 = 312 px.
     */
    private val width = (ScreenUtils.getScreenWidth() - 48f.toPX) / 3

    override fun convert(holder: BaseViewHolder, item: NowLocationResult) {
        // Only the height is overridden; the width stays as the layout declares it.
        holder.getView<ConstraintLayout>(R.id.root).let {
            it.layoutParams = (it.layoutParams as RecyclerView.LayoutParams).apply {
                height = this@ClusterNowAdapter.width
            }
        }
        holder.getView<SkeletonView>(R.id.skeleton_view).let {
            // The skeleton is toggled only when its visibility differs from item.skeleton.
            if (item.skeleton != (it.isVisible)) {
                it.isVisible = item.skeleton
            }
            // Runs after the current bind through the view's message queue and resets the
            // skeleton's corner radius to 0.
            it.post {
                it.resetRoundRect(0F)
            }
        }
        // The Boolean that url hands to its callback is forwarded unchanged to loadFinish.
        holder.getView<ImageView>(R.id.coverImage)
            .url(if (item.isVideo) item.videoCoverImgUrl else item.bgImg) {
                loadFinish?.invoke(it)
            }
        holder.getView<View>(R.id.root).setRoundRect(6f.dp)
        holder.setGone(R.id.video_iv, !item.isVideo)
    }

    /**
     * Set by the owner; while it is null, load results are dropped.
     */
    var loadFinish: ((Boolean) -> Unit)? = null
}
