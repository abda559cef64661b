package io.cybezo.ui.now.v110

import androidx.databinding.DataBindingUtil
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding

/**
 * Likes the given now from the preview: sends the quick emoji through the view model, on the row
 * that shows the now. Nothing is sent when that row is no longer the one on screen.
 */
internal fun LikeNowCoroutine(data: NowLocationResult, fragment: NowPreviewFragmentV110) {
    if (fragment.currItemNowData !== data) return
    val itemView = fragment.currItemView ?: return
    val itemBinding = DataBindingUtil.getBinding<ItemNowPerviewLayoutBinding>(itemView) ?: return
    fragment.viewModel.like(data, itemBinding, fragment.form)
}
