package io.cybezo.ui.planet.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.url
import io.cybezo.utils.NumberUtils
import io.cybezo.utwidget.utils.i18nArgs

/**
 * One planet per row: cover, name, online count, detail text and the join / joined button. Taps on
 * btn_add, btn_joined and iv_description go to the item child listener. Skeleton rows show only
 * their placeholders.
 */
class PlanetTypeListAdapter :
    BaseQuickAdapter<MapStyleInfo, BaseViewHolder>(R.layout.item_planet_type_list),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.btn_add, R.id.btn_joined, R.id.iv_description)
    }

    override fun convert(holder: BaseViewHolder, item: MapStyleInfo) {
        val cover = holder.getView<ImageView>(R.id.iv_cover)
        if (item.skeleton) {
            holder.setVisible(R.id.skeleton_view, true)
                .setVisible(R.id.skeleton_view_2, true)
                .setVisible(R.id.skeleton_view_3, true)
                .setGone(R.id.content_layout, true)
                .setGone(R.id.rl_button, true)
                .setGone(R.id.iv_description, true)
            cover.setImageDrawable(null)
            return
        }
        holder.setGone(R.id.skeleton_view, true)
            .setGone(R.id.skeleton_view_2, true)
            .setGone(R.id.skeleton_view_3, true)
            .setVisible(R.id.content_layout, true)
            .setVisible(R.id.rl_button, true)
            .setText(R.id.tv_name, item.name)
            .setText(R.id.tv_count, NumberUtils.numberInsertComma(item.onlineCount))
            .setText(R.id.tv_description, item.plantDetail ?: "")
            .setGone(R.id.tv_description, item.plantDetail.isNullOrEmpty())
            // The description button is offered only when the planet has an introduction page.
            .setGone(R.id.iv_description, item.publicity.isEmpty())
            // btn_add and btn_joined are mutually exclusive; exactly one is visible.
            .setGone(R.id.btn_add, item.joined)
            .setGone(R.id.btn_joined, !item.joined)
            .setText(R.id.tv_joined_time, "common_planet_button_day".i18nArgs(item.getJoinDay()))
        cover.url(item.icon)
    }
}
