/*
 * Handles callbacks from the camera-permission page: resuming only closes that page, while its
 * finish button closes the page and then the feed's host fragment.
 */
package io.cybezo.ui.now.feed

import io.telnonor.lite.nav.ex.finish
import io.cybezo.ui.takePicture.HasNoTakePicturePermissionFragment

internal class CameraPermissionCallBack(
    private val permissionFragment: HasNoTakePicturePermissionFragment,
    private val viewModel: NowFeedAdapterViewModel
) : HasNoTakePicturePermissionFragment.CallBack {

    override fun onSetResume() {
        permissionFragment.finish()
    }

    override fun onClickFinish() {
        permissionFragment.finish()
        // Throws if the view model's baseFragment has been cleared by now.
        viewModel.baseFragment!!.finish()
    }

}
