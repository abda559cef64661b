/*
 * Ends the main-map feed's paging after a successful load, using the same loadMoreEnd(true) call
 * as loadMoreNowByMainMapEnd.
 */
package io.cybezo.ui.now.feed

import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.cybezo.ui.im.adapter.BaseBindAdapter

internal fun loadMoreNowByMainMapSuccessEnd(adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>) {
    adapter.loadMoreModule.loadMoreEnd(true)
}
