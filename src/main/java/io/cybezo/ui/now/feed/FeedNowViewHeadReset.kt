package io.cybezo.ui.now.feed

/**
 * Clears the paging cursors before a fresh first page, so paging restarts from that page.
 */
internal fun NowFeedViewModel.feedNowViewHeadReset() {
    maxId = 0
    maxTime = 0
    lastNowIdForMainMap = 0
    lastNowDistance = -1.0
}
