package io.cybezo.ui.now.feed

import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.cybezo.ui.im.adapter.BaseBindAdapter

/**
 * A thrown load-more ends like a failed response.
 */
internal fun loadMoreErrorOnMain(adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>) {
    adapter.loadMoreModule.loadMoreFail()
}
