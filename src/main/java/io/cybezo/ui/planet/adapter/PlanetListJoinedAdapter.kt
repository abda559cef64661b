package io.cybezo.ui.planet.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.url
import io.cybezo.utils.NumberUtils
import io.cybezo.utwidget.utils.i18n

/**
 * Horizontal row of planets: the user's joined planets, or, with isCampus, the campus planets the
 * user is certified for (shown under the school name). A skeleton item shows only its
 * placeholder; the "more" item (plantId -100) shows the "my planets" entry.
 */
class PlanetListJoinedAdapter(private val isCampus: Boolean = false) :
    BaseQuickAdapter<MapStyleInfo, BaseViewHolder>(R.layout.item_planet_list_joined) {

    override fun convert(holder: BaseViewHolder, item: MapStyleInfo) {
        val cover = holder.getView<ImageView>(R.id.iv_cover)
        when {
            item.skeleton -> {
                holder.setVisible(R.id.skeleton_view, true)
                    .setGone(R.id.tv_name, true)
                    .setGone(R.id.tv_name_2, true)
                    .setGone(R.id.tv_count, true)
                cover.setImageDrawable(null)
                cover.background = null
            }

            item.isMore() -> {
                holder.setGone(R.id.skeleton_view, true)
                    .setGone(R.id.tv_name, true)
                    .setGone(R.id.tv_count, true)
                    .setVisible(R.id.tv_name_2, true)
                    .setText(R.id.tv_name_2, i18n("common_planet_my_list"))
                cover.setImageDrawable(null)
                cover.setBackgroundResource(R.drawable.bg_light15_r120)
            }

            else -> {
                holder.setGone(R.id.skeleton_view, true)
                    .setGone(R.id.tv_name_2, true)
                    .setVisible(R.id.tv_name, true)
                    .setText(R.id.tv_name, if (isCampus) item.getShowSchoolName() else item.name)
                cover.background = null
                cover.url(item.icon)
                // The online count is shown only when someone is online.
                if (item.onlineCount > 0) {
                    holder.setVisible(R.id.tv_count, true)
                        .setText(R.id.tv_count, NumberUtils.numberInsertComma(item.onlineCount))
                } else {
                    holder.setGone(R.id.tv_count, true)
                }
            }
        }
    }
}
