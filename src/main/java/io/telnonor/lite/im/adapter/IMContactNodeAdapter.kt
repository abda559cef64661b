/*
 * Shows a contact list made of title nodes and contact nodes, each drawn by its own node provider,
 * and uses the node's layout id as its item type. The contact provider is kept in a field so a
 * click listener can be handed to it after construction.
 */
package io.telnonor.lite.im.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

import io.telnonor.lite.im.contact.ContactNode
import io.telnonor.lite.im.contact.ContactNodeProvider
import io.telnonor.lite.im.contact.ContactTitleNode
import io.telnonor.lite.im.contact.ContactTitleNodeProvider
import io.telnonor.lite.modules.im.R

class IMContactNodeAdapter : BaseNodeAdapter() {

    private var mContactNodeProvider: ContactNodeProvider? = null

    init {
        addNodeProvider(ContactTitleNodeProvider())
        mContactNodeProvider = ContactNodeProvider()
        addNodeProvider(mContactNodeProvider!!)
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is ContactTitleNode -> {
                R.layout.item_contact_head
            }

            is ContactNode -> {
                R.layout.item_contact_list_layout
            }

            else -> {
                // A node of any other class gets type 0.
                0
            }
        }
    }

    fun setOnContactItemClickListener(onContactItemClickListener: ContactNodeProvider.OnContactItemClickListener) {
        // The listener is stored on the provider created in init, so the field is already set when
        // this runs.
        mContactNodeProvider?.mOnContactItemClickListener = onContactItemClickListener
    }
}
