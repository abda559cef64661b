/*
 * Binds fence list rows, giving each FenceData a title, a cover icon, a bell icon, its user strip
 * and a background. Items flagged as init data are preset places: their drawables and localized
 * names are picked by category type, while other items use their own name, icon URL and tint.
 * Delete and bell taps go through the adapter's child-click callback. User-level events go to the
 * listener passed into each row's FenceUserView.
 */
package io.telnonor.lite.map.fence.adapter

import android.graphics.Color
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.fence.listener.FenceUserListener
import io.telnonor.lite.map.fence.view.FenceUserView
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.common.R as CommonR
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.ex.whiteTint
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

class FenceListAdapter(private val listener: FenceUserListener) :
    BaseQuickAdapter<FenceData, BaseViewHolder>(R.layout.item_fence_list),
    LoadMoreModule {

    /**
     * Both ids are registered for child-click callbacks, and the host tells them apart by view id.
     */
    init {
        addChildClickViewIds(R.id.iv_delete)
        addChildClickViewIds(R.id.iv_small_bell)
    }

    override fun convert(holder: BaseViewHolder, item: FenceData) {
        // The bell is hidden for preset items, and its drawable follows the highlighted flag.
        holder.setText(R.id.tv_title, getTitle(item))
            .setGone(R.id.iv_small_bell, item.isInitData())
            .setImageResource(
                R.id.iv_small_bell,
                if (item.isHighlightedValue()) {
                    CommonR.drawable.icon_place_small_bell_12
                } else {
                    CommonR.drawable.icon_place_small_bell_13
                }
            )
        setIcon(holder.getView<AppCompatImageView>(R.id.iv_cover), item)
        holder.getView<FenceUserView>(R.id.view_user).setData(item, listener)
        // Highlighted-user rows get a dark fill. Other rows are reset to transparent, so a
        // recycled row never keeps the fill.
        holder.itemView.setBackgroundColor(
            if (item.isUserHigh) {
                Color.parseColor("#272727")
            } else {
                Color.TRANSPARENT
            }
        )
    }

    private fun setIcon(imageView: AppCompatImageView, item: FenceData) {
        if (item.isInitData()) {
            // Categories 1, 2 and 3 map to the three preset drawables. Any other value returns
            // without touching the view, so it keeps its previous image and tint.
            val resId = when (item.getCategoryType()) {
                1 -> CommonR.drawable.ic_lpace_family
                2 -> CommonR.drawable.ic_place_3d_3
                3 -> CommonR.drawable.ic_place_3d_2
                else -> return
            }
            imageView.whiteTint(false)
            imageView.setImageResource(resId)
        } else {
            imageView.whiteTint(item.getDiscolorationValue())
            imageView.url(item.getIconValue())
        }
    }

    private fun getTitle(item: FenceData): String {
        return if (item.isInitData()) {
            // This uses the same category mapping as setIcon. The translated key is inserted into
            // the default-name template; for example, type 1 passes the home string as the
            // argument.
            val key = when (item.getCategoryType()) {
                1 -> "common_home"
                2 -> "common_company"
                3 -> "common_school"
                else -> ""
            }
            "map_rail_add_defult".i18nArgs(key.i18n())
        } else {
            item.getNameValue()
        }
    }
}
