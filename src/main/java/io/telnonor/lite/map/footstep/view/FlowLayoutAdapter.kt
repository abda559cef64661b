package io.telnonor.lite.map.footstep.view

import android.content.Context
import android.view.View

/**
 * Supplies the chips of a FlowLayout; notifyChange rebuilds them.
 */
abstract class FlowLayoutAdapter {

    private var onChanged: (() -> Unit)? = null

    abstract fun createView(context: Context, flowLayout: FlowLayout, position: Int): View

    abstract fun getItemCount(): Int

    abstract fun getItem(position: Int): Any?

    fun notifyChange() {
        onChanged?.invoke()
    }

    internal fun setOnChanged(onChanged: (() -> Unit)?) {
        this.onChanged = onChanged
    }
}
