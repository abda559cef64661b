package io.cybezo.ui.now.feed

import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.cybezo.ui.im.adapter.BaseBindAdapter

/**
 * Clears the waiting load-more state; the footer then offers a retry.
 */
internal fun loadMoreFailOnMain(adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>) {
    adapter.loadMoreModule.loadMoreFail()
}
