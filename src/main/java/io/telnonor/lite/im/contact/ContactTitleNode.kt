/*
 * Expandable section header node holding a title, an integer id and its child nodes. It starts
 * expanded, and childNode returns subNode, so reassigning subNode changes the section's children.
 */
package io.telnonor.lite.im.contact

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class ContactTitleNode(title: String, id:Int, node:MutableList<BaseNode>?) : BaseExpandNode() {
    val mTitle: String
    var id = 0
    var subNode: MutableList<BaseNode>?

    init {
        isExpanded = true
        mTitle = title
        this.id = id
        subNode = node
    }

    override val childNode: MutableList<BaseNode>?
        get() = this.subNode
}
