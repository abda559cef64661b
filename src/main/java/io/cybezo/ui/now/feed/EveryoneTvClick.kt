/*
 * Click action for the more-popup's everyone option: asks the feed view model, if set, to update
 * this item's permission with code 1; otherwise nothing happens.
 */
package io.cybezo.ui.now.feed

import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding

internal class EveryoneTvClick(
    val viewModel: NowFeedAdapterViewModel,
    val data: NowLocationResult,
    val itemBinding: ItemNowFeedLayoutBinding,
) : (() -> Unit) {

    override fun invoke() {
        viewModel.nowFeedViewModel?.updateNowPermission(
            1,
            data,
            itemBinding
        )
    }

}
