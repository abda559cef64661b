/*
 * Lets a caller update an item's binding using only the given payloads.
 */
package io.telnonor.lite.base

/**
 * 支持局部刷新的adapter的item事件
 */
interface OnPartialRefresh<T, BD> {
    fun onPartialRefresh(
        itemBinding: BD,
        item: T,
        payloads: List<Any>
    )
}
