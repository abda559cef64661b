/*
 * Handles the camera-permission screen's callbacks, closing it alone or together with the preview.
 */
package io.cybezo.ui.mine.planet

import io.telnonor.lite.nav.ex.finish
import io.cybezo.ui.takePicture.HasNoTakePicturePermissionFragment

class NoTakePictureCallBack(
    private val permissionFragment: HasNoTakePicturePermissionFragment,
    private val planetFragment: PlanetPreviewFragment
) :
    HasNoTakePicturePermissionFragment.CallBack {
    override fun onSetResume() {
        // On resume, only the permission screen closes, and the preview stays.
        permissionFragment.finish()
    }

    override fun onClickFinish() {
        permissionFragment.finish()
        // The permission screen closes first, then the preview fragment.
        planetFragment.finish()
    }
}
