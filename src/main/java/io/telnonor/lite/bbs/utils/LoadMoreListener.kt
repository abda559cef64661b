package io.telnonor.lite.bbs.utils

/**
 * Asked by LoadMoreHelper to load the next page.
 */
interface LoadMoreListener {
    fun loadMore()
}
