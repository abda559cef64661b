/*
 * After media permission is granted, shows a loading view and starts a video download through the
 * fragment's view model.
 */
package io.cybezo.ui.mine.planet

import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.telnonor.lite.view.ViewLoading

class PlanetPreviewVideoPermissionCallBack(
    private val fragment: PlanetPreviewFragment,
    private val data: NowLocationResult,
    private val itemBinding: ItemNowPerviewLayoutBinding,
) : PermissionCallBack{
    override fun onComplete() {
        // Loading is shown before the download begins, and DownloadCompleteCallback is passed to
        // the download.
        ViewLoading.show(fragment.requireContext())
        fragment.viewModel.downloadVideo(
            fragment.requireActivity(),
            data,
            itemBinding.dynamicLocation,
            DownloadCompleteCallback(fragment)
        )
    }
}
