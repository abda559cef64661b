package io.telnonor.lite.map.footstep.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import io.cybezo.view.FlowViewGroup

/**
 * A FlowViewGroup whose children come from a FlowLayoutAdapter and report clicks with their item.
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlowViewGroup(context, attrs, defStyleAttr) {

    fun interface OnItemClickListener {
        fun onItemClick(flowLayout: FlowLayout, view: View, item: Any?, position: Int)
    }

    private var adapter: FlowLayoutAdapter? = null
    private var onItemClickListener: OnItemClickListener? = null

    fun setAdapter(adapter: FlowLayoutAdapter) {
        this.adapter?.setOnChanged(null)
        this.adapter = adapter
        adapter.setOnChanged { fillViews() }
        fillViews()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    private fun fillViews() {
        removeAllViews()
        val adapter = adapter ?: return
        for (position in 0 until adapter.getItemCount()) {
            val child = adapter.createView(context, this, position)
            child.setOnClickListener {
                onItemClickListener?.onItemClick(this, child, adapter.getItem(position), position)
            }
            addView(child)
        }
    }
}
