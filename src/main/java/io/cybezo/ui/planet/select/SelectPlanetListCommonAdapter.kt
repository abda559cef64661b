/*
 * Binds each MapStyleInfo to a row with its name, a check-on or check-off icon chosen by its
 * selected flag, and a cover image loaded from its icon. It also mixes in the library's
 * LoadMoreModule.
 */
package io.cybezo.ui.planet.select

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.url

class SelectPlanetListCommonAdapter :
    BaseQuickAdapter<MapStyleInfo, BaseViewHolder>(R.layout.item_select_planet_list_common),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MapStyleInfo) {
        // The icon depends only on item.selected, so the flag must be set before the list is
        // handed to the adapter.
        holder.setText(R.id.tv_name, item.name)
            .setImageResource(
                R.id.iv_select,
                if (item.selected) io.telnonor.lite.modules.common.R.drawable.icon_app_widget_check_on else io.telnonor.lite.modules.common.R.drawable.icon_app_widget_check_off
            )
        holder.getView<ImageView>(R.id.iv_cover).url(item.icon)
    }
}
