package io.cybezo.ui.now.feed

import android.os.Handler
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.NowFeedResult

/**
 * The first page under the draft header; the header stays as feedNowHeadOnMain set it.
 */
internal fun feedNowHeadResultOnMain(
    response: ApiResult.Success<NowFeedResult>,
    adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>,
    feedVm: NowFeedViewModel,
    playHandle: Handler
) {
    setFirstFeedPage(response.data, adapter, feedVm, playHandle)
}
