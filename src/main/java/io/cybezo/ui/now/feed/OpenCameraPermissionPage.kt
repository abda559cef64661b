/*
 * Opens a camera-permission page on top of the feed's host fragment and attaches
 * CameraPermissionCallBack, so the page can close itself or the host.
 */
package io.cybezo.ui.now.feed

import io.telnonor.lite.nav.ex.navToFrag
import io.cybezo.ui.takePicture.HasNoTakePicturePermissionFragment

internal class OpenCameraPermissionPage(
    val viewModel: NowFeedAdapterViewModel,
) : (() -> Unit) {

    override fun invoke() {
        val permission = HasNoTakePicturePermissionFragment()
        permission.permissionType = HasNoTakePicturePermissionFragment.PermissionType.CAMERA
        viewModel.baseFragment!!.navToFrag(
            permission
        )
        permission.show()
        // The callback keeps the page itself so that it can finish that page later.
        permission.mCallBack =
            CameraPermissionCallBack(
                permission,
                viewModel
            )
    }

}
