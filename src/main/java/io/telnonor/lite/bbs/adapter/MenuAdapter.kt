package io.telnonor.lite.bbs.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.bbs.MenuData
import io.telnonor.lite.component.kxt.spanColor
import io.telnonor.lite.modules.now.R
import io.cybezo.utwidget.UTTextView

/**
 * One row per menu entry, showing its title; the cancel row is the fragment's footer.
 */
class MenuAdapter : BaseQuickAdapter<MenuData, BaseViewHolder>(R.layout.item_menu) {

    override fun convert(holder: BaseViewHolder, item: MenuData) {
        holder.getView<UTTextView>(R.id.tv_title).spanColor(item.title)
    }
}
