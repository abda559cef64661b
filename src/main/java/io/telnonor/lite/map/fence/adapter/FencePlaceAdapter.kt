/*
 * Binds each PlaceInfo row to a title and a cover icon. The title is the place name, and the icon
 * is loaded from its URL, with a white tint when discoloration is set.
 */
package io.telnonor.lite.map.fence.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.ex.whiteTint

class FencePlaceAdapter : BaseQuickAdapter<PlaceInfo, BaseViewHolder>(R.layout.item_fence_place_list) {

    override fun convert(holder: BaseViewHolder, item: PlaceInfo) {
        val imageView = holder.getView<AppCompatImageView>(R.id.iv_cover)
        // The tint is applied before the image loads, the same order FenceListAdapter uses for
        // custom fence icons.
        imageView.whiteTint(item.discoloration)
        imageView.url(item.icon)
        holder.setText(R.id.tv_title, item.placeName)
    }
}
