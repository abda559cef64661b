/*
 * Fills each row with a LocalData image resource and its title text, with no extra state,
 * callbacks or layout changes.
 */
package io.telnonor.lite.map.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.modules.map.R

class NoFriendsBlockAdapter : BaseQuickAdapter<LocalData, BaseViewHolder>(
    R.layout.adapter_no_friends_block
) {


    override fun convert(holder: BaseViewHolder, item: LocalData) {
        holder.apply {
            setImageResource(R.id.iv_cover, item.img)
            setText(R.id.tv_title, item.title)
        }
    }


}
