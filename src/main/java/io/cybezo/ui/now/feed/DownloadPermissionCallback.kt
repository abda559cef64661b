/*
 * Runs once media permission is granted: shows a loading overlay on the host fragment, then starts
 * the video download for this feed item into its dynamicLocation view.
 */
package io.cybezo.ui.now.feed

import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.telnonor.lite.view.ViewLoading

internal class DownloadPermissionCallback(
    val viewModel: NowFeedAdapterViewModel,
    val data: NowLocationResult,
    val itemBinding: ItemNowFeedLayoutBinding,
) : PermissionCallBack {

    override fun onComplete() {
        ViewLoading.show(viewModel.baseFragment!!.requireContext())
        // DownloadResultCallback must dismiss the overlay shown above, on success and on failure
        // alike.
        viewModel.downloadVideo(
            viewModel.baseFragment!!.requireActivity(),
            data,
            itemBinding.dynamicLocation,
            DownloadResultCallback(viewModel)
        )
    }

}
