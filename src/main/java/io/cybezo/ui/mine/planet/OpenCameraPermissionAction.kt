/*
 * Opens the camera-permission screen from the preview fragment and attaches a callback that closes
 * the screens.
 */
package io.cybezo.ui.mine.planet

import io.telnonor.lite.nav.ex.navToFrag
import io.cybezo.ui.takePicture.HasNoTakePicturePermissionFragment

class OpenCameraPermissionAction(private val planetFragment: PlanetPreviewFragment) : () -> Unit {
    override fun invoke() {
        val permissionFragment = HasNoTakePicturePermissionFragment()
        permissionFragment.permissionType =
            HasNoTakePicturePermissionFragment.PermissionType.CAMERA
        planetFragment.navToFrag(permissionFragment)
        permissionFragment.show()
        // The callback is attached after show(), so it is not in place until this line runs.
        permissionFragment.mCallBack = NoTakePictureCallBack(permissionFragment, planetFragment)
    }
}
