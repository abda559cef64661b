/*
 * Marks the main-map feed's paging as finished by calling loadMoreEnd(true) on the adapter's
 * load-more module.
 */
package io.cybezo.ui.now.feed

import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.cybezo.ui.im.adapter.BaseBindAdapter

internal fun loadMoreNowByMainMapEnd(adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>) {
    adapter.loadMoreModule.loadMoreEnd(true)
}
