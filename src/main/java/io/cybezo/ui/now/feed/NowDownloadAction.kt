/*
 * Download action for the more-popup. It always dismisses the popup first. For videos it requests
 * media permission and then downloads through DownloadPermissionCallback. For other items it saves
 * through ImageDownloadLocalTools.
 */
package io.cybezo.ui.now.feed

import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.cybezo.ui.now.ImageDownloadLocalTools
import io.cybezo.ui.now.win.NowMorePop

internal class NowDownloadAction(
    private val data: NowLocationResult,
    private val nowMorePop: NowMorePop,
    private val viewModel: NowFeedAdapterViewModel,
    private val itemBinding: ItemNowFeedLayoutBinding
) : (() -> Unit) {

    override fun invoke() {
        if (data.isVideo) {
            nowMorePop.dismiss()
            MediaPermissionManage.requestPermission(
                viewModel.baseFragment!!,
                arrayListOf(MediaPermissionManage.PermissionType.MEDIA),
                DownloadPermissionCallback(
                    viewModel,
                    data,
                    itemBinding
                )
            )
        } else {
            nowMorePop.dismiss()
            // OpenCameraPermissionPage is handed over as a function, so ImageDownloadLocalTools
            // decides whether to open the camera-permission page and when.
            ImageDownloadLocalTools.saveNow(
                viewModel.baseFragment!!,
                data,
                OpenCameraPermissionPage(viewModel)
            )
        }
    }

}
