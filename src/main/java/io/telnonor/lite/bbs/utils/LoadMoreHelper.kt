package io.telnonor.lite.bbs.utils

/**
 * Paging state of a list whose bottom is reported from outside (for example a nested scroll
 * reaching its end): loadMoreToLoading asks the listener for the next page only while enabled and
 * idle, so one page is requested at a time and none after the end.
 */
class LoadMoreHelper {

    private enum class State {
        COMPLETE, LOADING, END
    }

    private var state = State.COMPLETE
    private var enableLoadMore = true
    private var listener: LoadMoreListener? = null

    fun setOnLoadMoreListener(listener: LoadMoreListener) {
        this.listener = listener
    }

    fun setEnableLoadMore(enable: Boolean) {
        enableLoadMore = enable
    }

    /**
     * The bottom was reached: starts loading the next page unless disabled, already loading or at
     * the end.
     */
    fun loadMoreToLoading() {
        if (!enableLoadMore || state != State.COMPLETE) return
        val listener = listener ?: return
        state = State.LOADING
        listener.loadMore()
    }

    /**
     * The page arrived and more may follow.
     */
    fun loadMoreComplete() {
        state = State.COMPLETE
    }

    /**
     * The last page arrived; no more loading until reset.
     */
    fun loadMoreEnd() {
        state = State.END
    }

    /**
     * Paging starts over, as for a fresh list.
     */
    fun reset() {
        state = State.COMPLETE
    }
}
