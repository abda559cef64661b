/*
 * Binds and toggles section headers in the contact list. convert writes the ContactTitleNode title
 * into the header row, and onClick collapses or expands the section at the tapped position through
 * the owning BaseNodeAdapter while swapping the arrow icon.
 */
package io.telnonor.lite.im.contact

import android.view.View

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.modules.im.R

class ContactTitleNodeProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = R.layout.item_contact_head

    override val layoutId: Int
        get() = R.layout.item_contact_head

    /**
     * 在这里实现赋值数据
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val data = item as ContactTitleNode?
        helper.setText(R.id.contact_tv_list_title, data!!.mTitle)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val entity = data as ContactTitleNode
        // The current isExpanded state is read before toggling, so an open section gets the close
        // icon and collapses. If no adapter is attached, the icon still changes but the section
        // does not.
        if (entity.isExpanded) {
            helper.setImageResource(
                R.id.contact_iv_list_arrow, io.telnonor.lite.sinkmodule.R.mipmap.ic_im_list_close)
            val adapter: BaseNodeAdapter? = getAdapter()
            adapter?.collapse(position)
        } else {
            helper.setImageResource(
                R.id.contact_iv_list_arrow, io.telnonor.lite.sinkmodule.R.mipmap.ic_im_list_open)
            val adapter: BaseNodeAdapter? = getAdapter()
            adapter?.expand(position)
        }
    }
}
