/*
 * Binds PlaceInfo rows that carry a single action button. The button's icon depends on the type
 * given at construction. Each row shows the tinted icon, distance, name and an address line that
 * is hidden when the address is empty. Taps on the action button reach the adapter's child click
 * listener, and the caller decides what the tap does.
 */
package io.telnonor.lite.map.place.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.whiteTint
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.utwidget.UTTextView

/**
 * type is fixed for the adapter's life. A value of 0 shows the collect-selected icon, and any
 * other value shows the delete icon.
 */
class PlaceOperateAdapter(val type: Int = 0) :
    BaseQuickAdapter<PlaceInfo, BaseViewHolder>(
        R.layout.map_item_place_operate
    ) {

    init {
        addChildClickViewIds(R.id.img_place_operate)
    }

    override fun convert(holder: BaseViewHolder, item: PlaceInfo) {
        val imgIcon = holder.getView<ImageView>(io.telnonor.lite.sinkmodule.R.id.img_icon)
        imgIcon.whiteTint(item.discoloration)
        imgIcon.load(item.icon)
        // A null distance is displayed as 0.0.
        val distance = item.distance ?: 0.0
        val address = item.addressData?.formattedAddress ?: ""
        val tvDistance = holder.getView<UTTextView>(io.telnonor.lite.sinkmodule.R.id.tv_distance)
        MetersUnitUtils.showDistance(tvDistance, distance)
        val tvAddress = holder.getView<UTTextView>(io.telnonor.lite.sinkmodule.R.id.tv_address)
        // Visibility is written only when it changes. A missing address or empty formatted address
        // hides the line.
        if (address.isEmpty()) {
            if (tvAddress.visibility == View.VISIBLE) {
                tvAddress.visibility = View.GONE
            }
        } else {
            if (tvAddress.visibility != View.VISIBLE) {
                tvAddress.visibility = View.VISIBLE
            }
        }
        // The text is set even when the line is hidden, so a hidden line holds an empty string.
        tvAddress.text = address
        holder.setText(R.id.tv_place_name, item.placeName)
        // For example, PlaceOperateAdapter() uses the collect icon, while PlaceOperateAdapter(1)
        // uses the delete icon.
        holder.setImageResource(
            R.id.img_place_operate,
            if (type == 0) R.drawable.map_ic_place_collect_selected else R.drawable.map_ic_place_delete
        )
    }
}
