package io.cybezo.ui.now.feed

import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.ui.mine.view.NowDraftView

/**
 * Puts the draft view above the feed. A null head view leaves the list without a header.
 */
internal fun feedNowHeadOnMain(
    headView: NowDraftView?,
    adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>
) {
    if (headView == null) return
    adapter.setHeaderView(headView)
}
