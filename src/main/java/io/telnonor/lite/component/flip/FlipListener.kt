/*
 * Callbacks from FlipView when an item is clicked or becomes the displayed item.
 */
package io.telnonor.lite.component.flip

import android.view.View

interface FlipListener {
    /**
     * 点击
     */
    fun onItemClick(view: View, position: Int)

    /**
     * 选中回调
     */
    fun onSelected(view: View, data: Any?)
}
