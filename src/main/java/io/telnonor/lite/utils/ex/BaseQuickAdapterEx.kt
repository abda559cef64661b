/*
 * Wraps an adapter's item and child click listeners so that a click within the time window (800 ms
 * by default) of the last accepted click is dropped. Both functions read and update the single
 * top-level lastClickTime, so one window is shared across every adapter and both kinds of click.
 */
package io.telnonor.lite.utils.ex

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Millis of the last click passed on. It starts at 0, so the first click gets through.
 */
var lastClickTime: Long = 0L

/**
 * 设置列表单item点击
 * 默认800毫秒内的重复点击不生效
 * @receiver BaseQuickAdapter<*, *>
 * @param time Long
 * @param onItemClickListener OnItemClickListener
 */
fun BaseQuickAdapter<*, *>.singleItemClickListener(
    time: Long = 800L,
    onItemClickListener: OnItemClickListener
) {
    this.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
        val now = System.currentTimeMillis()
        // Example: with time 800 and an accepted click at 1000, a click at 1700 is dropped and one
        // at 1801 passes. A dropped click does not move the window.
        if (now - lastClickTime > time) {
            lastClickTime = now
            onItemClickListener.onItemClick(adapter, view, position)
        }
    }
}

/**
 * 设置列表单item子view点击
 * 默认800毫秒内的重复点击不生效
 * @receiver BaseQuickAdapter<*, *>
 * @param time Long
 * @param onItemChildClickListener OnItemChildClickListener
 */
fun BaseQuickAdapter<*, *>.singleItemChildClickListener(
    time: Long = 800L,
    onItemChildClickListener: OnItemChildClickListener
) {
    this.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
        val now = System.currentTimeMillis()
        if (now - lastClickTime > time) {
            lastClickTime = now
            onItemChildClickListener.onItemChildClick(adapter, view, position)
        }
    }
}
