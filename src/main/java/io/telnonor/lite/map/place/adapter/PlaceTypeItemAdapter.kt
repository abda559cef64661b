/*
 * Binds place type entries as an icon, a name in the current language and a choice box. The box
 * shows only while multiChoice is on, and its selected state follows item.selected. LoadMoreModule
 * lets the list page in more entries.
 */
package io.telnonor.lite.map.place.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.map.data.place.PlaceTypeInfo
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.whiteTint
import io.cybezo.core.utils.ext.load

class PlaceTypeItemAdapter : BaseQuickAdapter<PlaceTypeInfo, BaseViewHolder>(R.layout.map_item_place_type), LoadMoreModule {

    private var multiChoice = false

    override fun convert(holder: BaseViewHolder, item: PlaceTypeInfo) {
        holder.getView<ImageView>(R.id.img_place_icon).apply {
            whiteTint(item.discoloration)
            load(item.icon)
        }

        holder.setText(R.id.tv_place_name, PlaceUtil.getNameByLanguage(item.name))
        holder.setGone(R.id.img_chose_box, multiChoice.not())
        holder.getView<View>(R.id.img_chose_box).isSelected = item.selected
    }

    /**
     * Only stores the flag and does not refresh, so rows already on screen change only when the
     * list is redrawn.
     */
    fun setMultiChoice(multiChoice: Boolean) {
        this.multiChoice = multiChoice
    }
}
