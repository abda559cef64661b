/*
 * Fills each safety-tips row with the item's title and content, using the values the item exposes
 * through titleValue and contentValue.
 */
package io.telnonor.lite.map.treasureHunt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.map.data.treasureHunt.SecurityContent
import io.telnonor.lite.modules.map.R

class THSafeAdapter : BaseQuickAdapter<SecurityContent, BaseViewHolder>(R.layout.item_th_safe) {

    override fun convert(holder: BaseViewHolder, item: SecurityContent) {
        holder
            .setText(R.id.tv_title, item.titleValue)
            .setText(R.id.tv_content, item.contentValue)
    }
}
